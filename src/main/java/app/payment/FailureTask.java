package app.payment;

class FailureTask extends AsyncAction {
    private static final byte[] encodedBytes = {};
    private static int nameSeed = 0;
    private static int OFFSETC = 0;
    private static int OFFSETB = 1;
    final ResponseCallback owner;
    final Throwable error;

    FailureTask(ResponseCallback callback, Throwable failThr) {
        owner = callback;
        error = failThr;
    }

    @Override
    public void prepare() {
        try {
            int client = OFFSETB;
            int state = (client & 0x17) + (client | 0x17);
            OFFSETC = state % 128;
            if ((state % 2 != 0 ? 27 : 16) != 27) {
                owner.request.notifyFailure(PaymentService.PaymentRequester.callFailure(owner.outer, error));
            } else {
                owner.request.notifyFailure(PaymentService.PaymentRequester.callFailure(owner.outer, error));
                try {
                    Class<Object> c = Object.class;
                    byte b = (byte) nameSeed;
                    byte b1 = (byte) b;
                    ((Integer) c.getMethod(decodeName(b, b1, (byte) b1), null).invoke(null, null)).intValue();
                } catch (Throwable th) {
                    try {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    } catch (Throwable thr2) {
                        throw thr2;
                    }
                }
            }
            int state3 = OFFSETC;
            int i3 = state3 & 0x4b;
            int i4 = state3 ^ 0x4b | i3;
            int result = (i3 & i4) + (i4 | i3);
            OFFSETB = result % 128;
            int i5 = result % 2;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Builds a method name from the embedded byte table.
    private static String decodeName(short valueBase, int lengthBase, byte indexBase) {
        int length = lengthBase * 2 + 8;
        int value = valueBase * 4 + 104;
        int index = indexBase * 4 + 4;
        byte[] bs = encodedBytes;
        byte[] result = new byte[length];
        int pos;
        if (bs == null) {
            value = index + length + 3;
            index++;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            int next = pos + 1;
            result[pos] = (byte) value;
            if (next == length) {
                return new String(result, 0);
            }
            byte delta = bs[index];
            index++;
            pos = next;
            value = value + delta + 3;
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
