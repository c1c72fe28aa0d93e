package app.payment;

class FailureTask extends AbstractConfigurer {
    final ResponseCallback responseCallback;
    final Throwable error;
    private static final byte[] keyBytes = {};
    private static int seed = 213;
    private static int stateA = 0;
    private static int stateB = 1;

    FailureTask(ResponseCallback responseCallback2, Throwable th) {
        this.responseCallback = responseCallback2;
        this.error = th;
    }

    @Override
    public void prepare() {
        int i = stateA + 71;
        stateB = i % 128;
        responseCallback.callback.onFailure(
                RemoteApi.ApiCall.callFailure(responseCallback.apiCall, error));
        if (i % 2 == 0) {
            try {
                byte b = (byte) -1;
                byte b1 = (byte) (b + 1);
                ((Integer) Object.class
                        .getMethod(decodeString(b, b1, b1), (Class<?>[]) null)
                        .invoke(null, (Object[]) null)).intValue();
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                throw sneakyThrow(cause != null ? cause : e);
            }
        }
        int i4 = stateB + 39;
        stateA = i4 % 128;
        if (i4 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    private static String decodeString(byte b, byte b2, int i) {
        int length = 8 - b2 * 4;
        byte[] bArr = keyBytes;
        int index = b + 4;
        int i9 = i * 4 + 104;
        byte[] bytes = new byte[length];
        int i2 = -1;
        int last = length - 1;
        if (bArr == null) {
            i9 = last + -i9 + 3;
        }
        while (true) {
            i2++;
            index++;
            bytes[i2] = (byte) i9;
            if (i2 == last) {
                return new String(bytes, 0);
            }
            i9 = i9 + -bArr[index] + 3;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
