package app.payment;

public class EncodedBlock extends BaseProvider {

    private static EncodedBlock instance;
    private static final byte[] blob = new byte[] {};
    private static int sizeA = 136;
    private static int counterA = 0;
    private static int counterB = 1;

    private ResultCode body;

    @Override
    public Object run() {
        int step = counterB + 105;
        counterA = step % 128;
        ResultCode result;
        if (step % 2 != 0) {
            result = getBody();
            int trap = 77 / 0;
        } else {
            result = getBody();
        }
        return result;
    }

    public static EncodedBlock fromBytes(byte[] bArr) {
        if (instance == null) {
            instance = new EncodedBlock();
            int step = counterB + 77;
            counterA = step % 128;
        }
        instance.setData(bArr);
        EncodedBlock result = instance;
        int step = counterB + 97;
        counterA = step % 128;
        if (step % 2 != 0) {
            try {
                Class<Object> type = Object.class;
                byte first = (byte) (blob[10] + 1);
                byte second = (byte) (first + 1);
                ((Integer) type.getMethod(decodeName(first, second, (byte) second), (Class<?>[]) null)
                        .invoke(null, (Object[]) null)).intValue();
                return result;
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                throw rethrow(cause != null ? cause : e);
            }
        }
        return result;
    }

    @Override
    public boolean process() {
        int step = counterA + 71;
        counterB = step % 128;
        byte[] data = getBytes();
        boolean flag = true;
        if ((data[1] & 0x20) == 0) {
            int check = counterA + 41;
            counterB = check % 128;
        } else {
            flag = false;
        }
        return flag;
    }

    public ResultCode getBody() {
        int step = counterB + 99;
        counterA = step % 128;
        ResultCode result;
        if (step % 2 != 0) {
            result = body;
            int trap = 83 / 0;
        } else {
            result = body;
        }
        return result;
    }

    // Builds a name from the running sum over the blob bytes.
    private static String decodeName(int count, byte starting, int constant) {
        byte[] payload = blob;
        int length = starting * 2 + 8;
        int poly = count + 4;
        int xor = constant * 4 + 104;
        byte[] chars = new byte[length];
        int ordinal = length - 1;
        int idx = 0;
        if (payload == null) {
            xor = ordinal + xor + 3;
        }
        while (true) {
            chars[idx] = (byte) xor;
            if (idx == ordinal) {
                return new String(chars, 0);
            }
            poly++;
            idx++;
            xor = xor + payload[poly] + 3;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
