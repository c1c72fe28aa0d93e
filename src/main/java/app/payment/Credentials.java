/*
 * Holds a user and password pair per instance, plus one card id and one model kept in static
 * fields that every instance and thread shares. The static register, getUsername, hasUsername,
 * setListener and getListenerModel calls read and write those two fields directly, and the last
 * write wins. The instance setters and getters also advance the static opCounter and opMarker
 * counters, keeping both in 0..127. Their parity decides whether the guarded branch runs.
 */
package app.payment;

/*
  Single aggregate for credentials.
 */
public class Credentials extends Binding {
    /**
     * Key table read only by decode; decode(0, 0, 0) builds 8 output bytes and reads entries 4
     * through 10, which is exactly the end of this 11-entry table.
     */
    private static final byte[] encodedBytes;
    private static int opSeed;
    // Counters for the integrity checks; the branches they guard always throw.
    private static int opCounter;
    private static int opMarker;
    private String user;
    private String password;

    static {
        encodedBytes = new byte[]{78, -39, 76, 99, 10, -15, 14, 40, -41, 14, 2};
        opSeed = 151;
        opCounter = 0;
        opMarker = 1;
    }

    /**
     * Stores both values as given with no null or empty check; the no-argument constructor leaves
     * both fields null.
     */
    public Credentials(String user, String password) {
        this.user = user;
        this.password = password;
    }

    public Credentials() {
    }

    // The id of the card last registered (the card a payment runs with), and the model last read
    // for it; both stay null until set.
    private static String username;
    private static Describable listener;

    /**
     * Overwrites any earlier card id, so only the most recent registration is kept; register(null)
     * clears it.
     */
    public static void register(String cardId) {
        username = cardId;
    }

    public static String getUsername() {
        return username;
    }

    /**
     * Becomes true after register with a non-null id and turns false again after register(null).
     */
    public static boolean hasUsername() {
        return username != null;
    }

    /**
     * Replaces the shared model; passing null clears it, and getListenerModel then returns null.
     */
    public static void setListener(Describable model) {
        listener = model;
    }

    // Not getListener(): Credentials is a PaymentFlowBase, whose instance getListener() gives its bus.
    public static Describable getListenerModel() {
        return listener;
    }

    /*
        Update password.
     */
    public void setPassword(String s) {
        // The password is stored before the parity check, so the new value is already kept if that
        // branch runs. Any Throwable caught here is rethrown unchanged through sneakyThrow.
        try {
            opMarker = (opCounter + 51) % 128;
            password = s;
            int check = opCounter + 1;
            opMarker = check % 128;
            // The check is opCounter + 1, so the branch runs only when opCounter is odd; with the
            // initial opCounter of 0, check is 1 and the branch is skipped.
            if (check % 2 == 0) {
                try {
                    ((Integer) Object.class.getMethod(decode(0, (short) 0, 0), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                } catch (Throwable e) {
                    // Reflective invoke wraps the callee's exception, so the cause is rethrown in
                    // preference to the wrapper.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public void setUser(String s) {
        opMarker = (opCounter + 35) % 128;
        user = s;
        opCounter = (opMarker + 41) % 128;
    }

    public String getUser() {
        try {
            // The field is read before the parity check, so the value returned is the one present
            // at entry.
            int check = opCounter + 51;
            opMarker = check % 128;
            String s = user;
            if (check % 2 == 0) {
                try {
                    ((Integer) Object.class.getMethod(decode(0, (short) 0, 0), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            return s;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public String getPassword() {
        // The check uses opMarker, not the value just written to opCounter; with the initial
        // opMarker of 1, check is 76, which is even, so the branch is skipped.
        opCounter = (opMarker + 79) % 128;
        String s = password;
        int check = opMarker + 75;
        opCounter = check % 128;
        if (check % 2 != 0) {
            Object[] nothing = null;
            int length = nothing.length;
        }
        return s;
    }

    /**
     * The cast to T is erased at run time, so any Throwable, checked or not, leaves without a
     * throws clause. The RuntimeException return type lets callers write throw sneakyThrow(t).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable e) throws T {
        throw (T) e;
    }

    /**
     * With all seeds 0, index starts at 4 and length at 8. Each later byte is the previous byte
     * minus the current key entry plus 3.
     */
    private static String decode(int lengthSeed, short valueSeed, int indexSeed) {
        int index = indexSeed * 4 + 4;
        int value = valueSeed * 3 + 104;
        int length = lengthSeed * 3 + 8;
        byte[] key = encodedBytes;
        byte[] out = new byte[length];
        int pos = -1;
        int current = length - 1;
        int delta;
        int last;
        if (key == null) {
            delta = value;
            last = current;
        } else {
            pos++;
            out[pos] = (byte) value;
            if (pos == current) {
                // new String(bytes, 0) maps each byte to a char whose high byte is 0.
                return new String(out, 0);
            }
            delta = key[index];
            last = current;
            current = value;
        }
        while (true) {
            index++;
            current = current - delta + 3;
            pos++;
            out[pos] = (byte) current;
            if (pos == last) {
                break;
            }
            delta = key[index];
        }
        return new String(out, 0);
    }
}
