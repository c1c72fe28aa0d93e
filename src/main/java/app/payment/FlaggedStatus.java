package app.payment;

/**
 * Singleton holding a flag byte; {@link #check()} tests its flag bits
 * together with the terminal session key.
 */
public class FlaggedStatus extends BaseProvider {

    private static int tickC = 1;
    private static int mixSeedA = 108;
    private static int tickB = 0;

    /**
     * Only the 0x30 bits of this byte affect check().
     */
    private byte flags;

    private ResultCode status;

    private static FlaggedStatus instance;

    @Override
    public Object run() {
        tickB = (tickC + 85) % 128;
        ResultCode output = getStatus();
        int after = tickC + 123;
        tickB = after % 128;
        if (after % 2 != 0) {
            // Obfuscation guard: deliberate NullPointerException
            int length = ((Object[]) null).length;
        }
        return output;
    }

    /**
     * There is one shared instance, and every call overwrites its flags, so any earlier holder of
     * the instance sees the new value.
     */
    public static FlaggedStatus withFlags(byte flags) {
        int next = tickB + 93;
        tickC = next % 128;
        if (next % 2 == 0) {
            // Obfuscation guard: reflective call on a decoded method name
            try {
                ((Integer) Object.class.getMethod(decodeString((short) 0, (byte) 0, (short) 0), (Class<?>[]) null)
                        .invoke(null, (Object[]) null)).intValue();
            } catch (Throwable e) {
                // Reflection wraps the invoked method's exception in an InvocationTargetException;
                // unwrapping rethrows the original cause.
                Throwable cause = e.getCause();
                throw rethrow(cause != null ? cause : e);
            }
        }
        if (instance == null) {
            instance = new FlaggedStatus();
        }
        instance.setFlags(flags);
        FlaggedStatus current = instance;
        int after = tickC + 11;
        tickB = after % 128;
        if (after % 2 != 0) {
            // Obfuscation guard: reflective call on a decoded method name
            try {
                ((Integer) Object.class.getMethod(decodeString((short) 0, (byte) 0, (short) 0), (Class<?>[]) null)
                        .invoke(null, (Object[]) null)).intValue();
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                throw rethrow(cause != null ? cause : e);
            }
        }
        return current;
    }

    @Override
    public boolean process() {
        int next = tickC + 101;
        tickB = next % 128;
        boolean flagged = false;
        // The counter's parity picks which session-key byte is tested. The key must have at least
        // four bytes, or indexing throws.
        boolean primary = next % 2 == 0
                ? (TerminalContext.getSessionKey()[2] & 0x40) != 0
                : (TerminalContext.getSessionKey()[3] | 0x3e) != 0;
        // Flagged only when flags has bit 0x10 or 0x20 set and either primary holds or bit 0x40 of
        // key byte 1 is clear.
        if ((primary || (TerminalContext.getSessionKey()[1] & 0x40) == 0) && (flags & 0x30) != 0) {
            int after = tickC + 29;
            tickB = after % 128;
            flagged = true;
        }
        return flagged;
    }

    /**
     * This changes only this instance. withFlags is the path that also creates the shared one.
     */
    public void setFlags(byte flags) {
        tickB = (tickC + 57) % 128;
        this.flags = flags;
        tickC = (tickB + 69) % 128;
    }

    public ResultCode getStatus() {
        tickB = (tickC + 71) % 128;
        ResultCode output = status;
        int after = tickB + 43;
        tickC = after % 128;
        if (after % 2 == 0) {
            // Obfuscation guard: deliberate ArithmeticException
            int trap = 84 / 0;
        }
        return output;
    }


    private static final byte[] encodedBytes = {29, -87, 95, 82, 10, -15, 14, 40, -41, 14, 2};

    // Decodes a method name from encodedBytes
    private static String decodeString(short value, byte shift, short length) {
        int position = 3 - length * 3;
        int size = 8 - shift * 3;
        byte[] encoded = encodedBytes;
        int accumulator = value * 2 + 104;
        byte[] decoded = new byte[size];
        int limit = size - 1;
        if (encoded == null) {
            accumulator = accumulator + -position + 3;
        }
        for (int j = 0; ; j++) {
            decoded[j] = (byte) accumulator;
            if (j == limit) {
                // The deprecated hibyte constructor with 0 sets each char's high byte to zero, so
                // each output byte becomes one char.
                return new String(decoded, 0);
            }
            position++;
            accumulator = accumulator + -encoded[position] + 3;
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception escape without a throws clause. The return
        // type lets callers write "throw rethrow(...)" so the branch ends.
        throw (T) thrown;
    }
}
