package app.payment;

public class FingerprintChecker extends BaseProvider {
    private static FingerprintChecker instance = null;
    private static final byte[] lookupBytes = new byte[]{};
    private static int maxLength = 248;
    private static int stateC = 0;
    private static int stateD = 1;
    private ResultCode response = null;
    private EntryRequest transaction;

    @Override
    public Object run() {
        int i = stateC + 23;
        stateD = i % 128;
        ResultCode resultCode;
        if (i % 2 != 0) {
            resultCode = getResponse();
        } else {
            resultCode = getResponse();
            Object[] objArr = null;
            int length = objArr.length;
        }
        int i2 = stateD + 7;
        stateC = i2 % 128;
        int i3 = i2 % 2;
        return resultCode;
    }

    public static FingerprintChecker getInstance(EntryRequest entryRequest) {
        int i = stateD + 71;
        stateC = i % 128;
        int i1 = i % 2;
        if (instance == null) {
            instance = new FingerprintChecker();
            int i2 = stateD + 97;
            stateC = i2 % 128;
            int i3 = i2 % 2;
        }
        instance.setSession(entryRequest);
        return instance;
    }

    @Override
    public boolean process() {
        int i = stateC + 125;
        stateD = i % 128;
        boolean z = i % 2 == 0
                ? ((transaction.getContent().getModel().getPayload().getSecureBundle().getPadding()[0] ^ 1) != 0 ? 94 : 43) == 94
                : ((transaction.getContent().getModel().getPayload().getSecureBundle().getPadding()[1] & 1) != 0 ? 76 : 81) != 81;
        int i1 = stateD + 7;
        stateC = i1 % 128;
        int i2 = i1 % 2;
        return z;
    }

    public void setSession(EntryRequest entryRequest) {
        int i = stateC + 7;
        stateD = i % 128;
        int i1 = i % 2;
        transaction = entryRequest;
        int i2 = stateD + 51;
        stateC = i2 % 128;
        if (i2 % 2 != 0) {
            try {
                ((Integer) Object.class.getMethod(buildString((byte) 0, (byte) 0, (byte) 0), new Class[0]).invoke(null, new Object[0])).intValue();
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(e);
            }
        }
    }

    public ResultCode getResponse() {
        int i = stateD + 117;
        stateC = i % 128;
        int i1 = i % 2;
        ResultCode resultCode = response;
        int i2 = stateC + 45;
        stateD = i2 % 128;
        int i3 = i2 % 2;
        return resultCode;
    }

    private static String buildString(short lengthSeed, short offsetSeed, short valueSeed) {
        int offset = 4 - offsetSeed * 4;
        byte[] source = lookupBytes;
        int length = 8 - lengthSeed * 4;
        int value = valueSeed * 3 + 104;
        byte[] out = new byte[length];
        int pos = -1;
        int last = length - 1;
        if (source == null) {
            pos = -1;
            value = offset + last + 3;
            offset++;
        }
        while (true) {
            pos++;
            out[pos] = (byte) value;
            if (pos == last) {
                return new String(out, 0);
            }
            value = value + source[offset] + 3;
            offset++;
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
