/*
 * Lazily created shared provider that says whether the current session key permits it and exposes
 * a stored ResultCode. getInstance creates the object on first use and returns that same object
 * afterwards. run just returns getData, which returns the data field on either counter branch.
 * process reads the key from TerminalContext anew on each access. Two private helpers build a
 * method name from the byte table and rethrow checked throwables unchecked for the reflective
 * lookup in run and getInstance.
 */
package app.payment;

public class SessionProvider2 extends BaseProvider {

    /**
     * Assigned by getInstance while still null; once set, later calls return this stored object.
     */
    private static SessionProvider2 instance;

    @Override
    public Object run() {
        int step = offset + 57;
        index = step % 128;
        int parity = step % 2;
        ResultCode ret = getData();
        int nextStep = offset + 59;
        index = nextStep % 128;
        if (nextStep % 2 != 0) {
            return ret;
        }
        try {
            Class<Object> type = Object.class;
            byte zero = (byte) 0;
            ((Integer) type.getMethod(getSeed(zero, zero, zero), null).invoke(null, null)).intValue();
            return ret;
        } catch (Throwable exception) {
            Throwable cause = exception.getCause();
            if (cause != null) {
                throw rethrow(cause);
            }
            throw rethrow(exception);
        }
    }

    public static SessionProvider2 getInstance() {
        int step = offset + 77;
        index = step % 128;
        // Both parities give the same outcome: an existing instance is returned, otherwise a new
        // one is stored and returned. The even branch first performs the reflective lookup named
        // by getSeed.
        if (step % 2 == 0) {
            SessionProvider2 current = SessionProvider2.instance;
            try {
                Class<Object> type = Object.class;
                byte zero = (byte) 0;
                ((Integer) type.getMethod(getSeed(zero, zero, zero), null).invoke(null, null)).intValue();
            } catch (Throwable exception) {
                Throwable cause = exception.getCause();
                if (cause != null) {
                    throw rethrow(cause);
                }
                throw rethrow(exception);
            }
            if (current != null) {
                return SessionProvider2.instance;
            }
        } else if (SessionProvider2.instance != null) {
            return SessionProvider2.instance;
        }
        instance = new SessionProvider2();
        int nextStep = offset + 45;
        index = nextStep % 128;
        int parity = nextStep % 2;
        return instance;
    }

    @Override
    public boolean process() {
        // Returns false when no session key exists; otherwise true only when the value-4 bit of
        // the key's second byte is set. For example, 0x06 gives 6 & 4 = 4, so true, while 0x03
        // gives 0, so false. A non-null key needs at least two bytes, or the index access throws.
        int step = index + 73;
        offset = step % 128;
        boolean ready = false;
        if (step % 2 == 0) {
            if (TerminalContext.getSessionKey() == null) {
                return ready;
            }
        } else {
            byte[] sessionKey = TerminalContext.getSessionKey();
            int present;
            try {
                int length = ((Object[]) null).length;
                present = sessionKey != null ? 1 : 0;
            } catch (Throwable exception) {
                throw exception;
            }
            if (present == 0) {
                return ready;
            }
        }
        if ((TerminalContext.getSessionKey()[1] & 4) != 0) {
            int nextStep = offset + 3;
            index = nextStep % 128;
            int parity = nextStep % 2;
            ready = true;
        }
        return ready;
    }

    public ResultCode getData() {
        int step = offset + 123;
        index = step % 128;
        ResultCode ret;
        if (step % 2 == 0) {
            ret = data;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable exception) {
                throw exception;
            }
        } else {
            ret = data;
        }
        int nextStep = offset + 119;
        index = nextStep % 128;
        int parity = nextStep % 2;
        return ret;
    }

    private ResultCode data;

    private static final byte[] seed;

    private static int seedBase = 41;

    private static int offset = 0;

    private static int index = 1;

    // Builds a method name from the seed table.
    private static String getSeed(int base, int start, int sizeStep) {
        int position = 4 - start * 3;
        int value = 104 - base * 4;
        int size = 8 - sizeStep * 4;
        byte[] table = SessionProvider2.seed;
        byte[] out = new byte[size];
        int last = size - 1;
        int written;
        int next;
        if (table == null) {
            next = position + 1;
            value = position + value + 3;
            written = 0;
        } else {
            written = 0;
            next = position;
        }
        while (true) {
            out[written] = (byte) value;
            if (written == last) {
                return new String(out, 0);
            }
            written++;
            byte delta = table[next];
            next++;
            value = value + delta + 3;
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable escape without a throws clause; callers
        // write throw rethrow(...) so the compiler treats the branch as ending.
        throw (T) thrown;
    }

    static {
        // Values above 127 need the byte cast and are stored as two's-complement negatives, e.g.
        // 206 becomes -50 and 254 becomes -2.
        seed = new byte[]{((byte) 22), ((byte) 89), ((byte) 206), ((byte) 140), ((byte) 246), ((byte) 15), ((byte) 242), ((byte) 216), ((byte) 41), ((byte) 242), ((byte) 254)};
    }
}
