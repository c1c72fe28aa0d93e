package app.payment;

/**
 * Listener that appends every received text, followed by a separator character, to a buffer.
 */
public class TextAccumulator extends AbstractRequest {

    private final StringBuilder stringBuilder;

    private static final byte[] STRING_DATA = {};
    private static int stringSeed = 52;
    private static int stepCount = 0;
    private static int stepState = 1;

    /**
     * Create an accumulating listener.
     *
     * @param fields fields handed to the superclass
     */
    public TextAccumulator(String... fields) {
        super(fields);
        this.stringBuilder = new StringBuilder();
    }

    @Override
    public void onTextEvent(final int id, final String text) {
        int sum = stepCount + 0x67;
        stepState = sum % 128;
        if (sum % 2 == 0) {
            this.stringBuilder.append(text).append((char) 18);
        } else {
            this.stringBuilder.append(text).append((char) 0x0A);
        }
        stepCount = (stepState + 0x50 - 1) % 128;
    }

    public String build() {
        int sum = stepCount + 113;
        stepState = sum % 128;
        String result = this.stringBuilder.toString();
        if (sum % 2 == 0) {
            // throws NullPointerException on this path
            int length = ((Object[]) null).length;
        }
        sum = stepCount + 0x0F;
        stepState = sum % 128;
        if (sum % 2 == 0) {
            try {
                byte zero = 0;
                ((Integer) Object.class.getMethod(decode(zero, zero, zero), (Class<?>[]) null)
                        .invoke(null, (Object[]) null)).intValue();
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw rethrow(cause);
                }
                throw rethrow(e);
            }
        }
        return result;
    }

    public int getIndex() {
        stepCount = (stepState + 11) % 128;
        int value = code;
        stepCount = (stepState + 97) % 128;
        return value;
    }

    private static String decode(short lengthShift, int start, short dataOffset) {
        int length = Byte.SIZE - lengthShift * 2;
        int value = start * 3 + 104;
        byte[] data = STRING_DATA;
        int dataIndex = dataOffset * 2 + 4;
        byte[] bytes = new byte[length];
        int position = 0;
        if (data == null) {
            dataIndex++;
            value = value + length + 3;
        } else {
            position = 0;
        }
        for (;;) {
            int next = position + 1;
            bytes[position] = (byte) value;
            if (next == length) {
                return new String(bytes, 0);
            }
            byte delta = data[dataIndex];
            dataIndex++;
            value = value + delta + 3;
            position = next;
        }
    }

    @Override
    public void onCodeEvent(final int id, final int code) {
        stepCount = (stepState + 0x2b) % 128;
    }

    // lets a checked throwable leave a method that does not declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
