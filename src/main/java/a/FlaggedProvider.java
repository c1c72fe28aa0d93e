package a;

import app.payment.BaseProvider;
import app.payment.ResultCode;
import app.payment.TerminalContext;

public class FlaggedProvider extends BaseProvider {
    private static final byte[] NAME_TABLE = {125, 65, -48, -56, -10, 15, -14, -40, 41, -14, -2};
    private static int spareCounter = 106;
    private static int stateCounter = 0;
    private static int stateIndex = 1;
    /**
     * This single shared instance is created on first use by getInstance.
     */
    private static FlaggedProvider stateCounter2;
    private byte stateCounter3;
    private ResultCode stateCounter4;

    @Override
    public Object run() {
        // Only an odd step makes the reflective call after reading the handler. Its failures are
        // rethrown unchecked, with the cause preferred.
        int i = stateIndex + 65;
        stateCounter = i % 128;
        ResultCode result;
        if (i % 2 == 0) {
            result = getHandler();
        } else {
            result = getHandler();
            try {
                ((Integer) Object.class.getMethod(decode(0, (short) 0, 0), (Class<?>[]) null)
                        .invoke(null, (Object[]) null)).intValue();
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(th);
            }
        }
        stateIndex = (stateCounter + 91) % 128;
        return result;
    }

    /**
     * Every call returns the same instance and overwrites its flags, so earlier holders see the
     * new flags.
     */
    public static FlaggedProvider getInstance(byte flags) {
        int i = stateCounter + 105;
        stateIndex = i % 128;
        if (stateCounter2 == null) {
            stateCounter2 = new FlaggedProvider();
        }
        stateCounter2.setFlags(flags);
        FlaggedProvider provider = stateCounter2;
        int i2 = stateIndex + 25;
        stateCounter = i2 % 128;
        if (i2 % 2 == 0) {
            return provider;
        }
        try {
            ((Integer) Object.class.getMethod(decode(0, (short) 0, 0), (Class<?>[]) null)
                    .invoke(null, (Object[]) null)).intValue();
            return provider;
        } catch (Throwable th) {
            Throwable cause = th.getCause();
            if (cause != null) {
                throw sneakyThrow(cause);
            }
            throw sneakyThrow(th);
        }
    }

    @Override
    public boolean process() {
        boolean z = false;
        // Only bit 0x04 of the first session key byte enables the flag test. The key must hold at
        // least one byte.
        if ((TerminalContext.getSessionKey()[0] & 4) != 0) {
            int i = stateIndex + 79;
            stateCounter = i % 128;
            // Parity changes the test. With flags 4, XOR gives false and AND gives true; with
            // flags 5, both give true.
            z = i % 2 != 0 ? (this.stateCounter3 ^ 4) != 0 : (this.stateCounter3 & 4) != 0;
        }
        int i = stateCounter + 101;
        stateIndex = i % 128;
        if (i % 2 != 0) {
            return z;
        }
        try {
            ((Integer) Object.class.getMethod(decode(0, (short) 0, 0), (Class<?>[]) null)
                    .invoke(null, (Object[]) null)).intValue();
            return z;
        } catch (Throwable th) {
            Throwable cause = th.getCause();
            if (cause != null) {
                throw sneakyThrow(cause);
            }
            throw sneakyThrow(th);
        }
    }

    public void setFlags(byte flags) {
        int i = stateCounter + 105;
        stateIndex = i % 128;
        this.stateCounter3 = flags;
        int i2 = stateIndex + 87;
        stateCounter = i2 % 128;
    }

    public ResultCode getHandler() {
        int i = stateIndex + 35;
        stateCounter = i % 128;
        if (i % 2 == 0) {
            return this.stateCounter4;
        }
        ResultCode result = this.stateCounter4;
        int length = ((Object[]) null).length;
        return result;
    }

    /**
     * Decodes a method name from the encoded byte table.
     */
    private static String decode(int lengthSeed, short valueSeed, int offsetSeed) {
        // With all seeds 0, offset is 3, length 8 and value 104, reading table indices 4 to 10. A
        // negative lengthSeed lengthens the name and reads past the 11-byte table.
        int offset = 3 - (offsetSeed * 3);
        int length = 8 - (lengthSeed * 2);
        byte[] table = NAME_TABLE;
        int value = 104 - (valueSeed * 3);
        byte[] out = new byte[length];
        int pos = 0;
        if (table == null) {
            value = value + offset + 3;
        }
        while (true) {
            int next = pos + 1;
            out[pos] = (byte) value;
            if (next == length) {
                // The high byte is 0, so each char is the byte read as unsigned.
                return new String(out, 0);
            }
            offset++;
            value += table[offset] + 3;
            pos = next;
        }
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
