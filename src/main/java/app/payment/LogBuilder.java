/*
 * Collects text events into a newline-separated log and reports the libraryCode inherited from
 * NativeLibPath. Each onTextEvent call appends one line to a per-instance buffer, and getText
 * returns the whole buffer. The constructor hands its arguments straight to the parent, which
 * declares reflective exceptions. Two private helpers build a method name from the byte table and
 * rethrow checked throwables unchecked; getStatus and onCodeEvent use them.
 */
package app.payment;

import android.content.Context;

public class LogBuilder extends NativeLibPath {

    private static final byte[] seed = {59, -78, -59, -42, -10, 15, -14, -40, 41, -14, -2};

    private static int seedBase = 187;

    private StringBuilder record = new StringBuilder();

    @Override
    public void onTextEvent(int id, String text) {
        int step = counterOffset + 39;
        counter = step % 128;
        int parity = step % 2;
        // Each text gets a trailing newline, so events "a" then "b" give "a\nb\n"; a null text
        // appends the characters null.
        this.record.append(text).append('\n');
        int nextStep = counterOffset + 71;
        counter = nextStep % 128;
        if (nextStep % 2 != 0) {
            return;
        }
        try {
            int length = ((Object[]) null).length;
        } catch (Throwable exception) {
            throw exception;
        }
    }

    public LogBuilder(Context context, String firstValue, String secondValue) throws ClassNotFoundException,
            IllegalAccessException, NoSuchFieldException {
        super(context, firstValue, secondValue);
    }

    public String getText() {
        int step = counterOffset + 89;
        counter = step % 128;
        int parity = step % 2;
        String text = this.record.toString();
        int nextStep = counter + 121;
        counterOffset = nextStep % 128;
        if (nextStep % 2 != 0) {
            try {
                int result = 24 / 0;
            } catch (Throwable exception) {
                throw exception;
            }
        }

        return text;
    }

    public int getStatus() {
        int step = counterOffset + 61;
        counter = step % 128;
        int result;
        if (step % 2 == 0) {
            result = this.libraryCode;
            // On this branch a public no-argument method named by getMethodText is looked up on
            // Object and invoked with no receiver; the Integer result is dropped, and libraryCode
            // is still returned.
            try {
                Class<Object> type = Object.class;
                byte zero = (byte) 0;
                byte minusOne = (byte) (zero - 1);
                ((Integer) type.getMethod(getMethodText(zero, minusOne, (byte) (minusOne + 1)), null).invoke(null, null)).intValue();
            } catch (Throwable exception) {
                Throwable cause = exception.getCause();
                if (cause != null) {
                    throw rethrow(cause);
                }
                throw rethrow(exception);
            }
        } else {
            result = this.libraryCode;
        }
        int nextStep = counterOffset + 21;
        counter = nextStep % 128;
        int parity = nextStep % 2;
        return result;
    }

    @Override
    public void onCodeEvent(int id, int code) {
        // Only the odd-step branch acts, running the same reflective lookup as getStatus; the id
        // and code arguments are never read.
        int step = counter + 3;
        counterOffset = step % 128;
        if (step % 2 != 0) {
            try {
                Class<Object> type = Object.class;
                byte zero = (byte) 0;
                byte minusOne = (byte) (zero - 1);
                ((Integer) type.getMethod(getMethodText(zero, minusOne, (byte) (minusOne + 1)), null).invoke(null, null)).intValue();
                return;
            } catch (Throwable exception) {
                Throwable cause = exception.getCause();
                if (cause != null) {
                    throw rethrow(cause);
                }
                throw rethrow(exception);
            }
        }

    }

    private static int counter = 1;

    private static int counterOffset = 0;

    // Builds a method name from the seed table.
    private static String getMethodText(int sizeStep, short start, short base) {
        int value = base * 4 + 104;
        byte[] table = seed;
        int size = 8 - sizeStep * 2;
        int position = start + 4;
        byte[] out = new byte[size];
        int last = size - 1;
        int written;
        if (table == null) {
            written = 0;
            value = last + value + 3;
        } else {
            written = 0;
        }
        while (true) {
            out[written] = (byte) value;
            position++;
            int next = written + 1;
            if (written == last) {
                // This String constructor takes each byte as the low eight bits of a char whose
                // high byte is 0.
                return new String(out, 0);
            }
            byte delta = table[position];
            written = next;
            value = value + delta + 3;
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
