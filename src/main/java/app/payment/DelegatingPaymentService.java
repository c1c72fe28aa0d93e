package app.payment;

public class DelegatingPaymentService extends CardPaymentService {
    /**
     * Holds the one shared object that getInstance creates while this field is still null.
     */
    private static DelegatingPaymentService instance;
    private static final byte[] key = new byte[]{111, 45, -106, -57, 10, -15, 14, 40, -41, 14, 2};
    private static int counter = 39;
    private static int phase = 0;
    private static int seed = 1;
    
    public static DelegatingPaymentService getInstance() {
        int next = seed + 91;
        // With seed at 1, next is 92, which is even, so the else branch runs and builds the
        // instance only when none exists yet.
        phase = next % 128;
        created: {
            if (next % 2 != 0) {
                DelegatingPaymentService existing = instance;
                int trap = 26 / 0;
                if (existing != null) {
                    break created;
                }
            } else if (instance != null) {
                break created;
            }
            instance = new DelegatingPaymentService();
            int after = seed + 10 - 1;
            phase = after % 128;
            int parity = after % 2;
        }
        DelegatingPaymentService result = instance;
        int current = seed;
        int mask = current & 0x43;
        // Works out to seed + 0x43: the bracketed part is seed XOR 0x43, and subtracting ~(mask <<
        // 1) then 1 adds back twice the shared bits. With seed 1 this gives 68.
        int last = ((current | 0x43) & ~mask) - ~(mask << 1) - 1;
        phase = last % 128;
        int parity = last % 2;
        return result;
    }
    
    private DelegatingPaymentService() {
    }
    
    /**
     * Returns what the CardRecordStore singleton reports for n; the extra reflective branch runs
     * only when seed + 73 is odd.
     */
    @Override
    public boolean rejectKey(String n) {
        int next = seed + 74;
        // next | 0xffffffff is -1, so this equals next - 1. With seed 1 it is 74, which is even,
        // so the test picks 65 and the plain else branch runs.
        int adjusted = (next & ~0) + (next | 0xffffffff);
        phase = adjusted % 128;
        boolean rejected;
        if ((adjusted % 2 != 0 ? 58 : 65) != 65) {
            rejected = CardRecordStore.getInstance().rejectKey(n);
            try {
                Class<Object> c = Object.class;
                byte b = (byte) -1;
                byte b1 = (byte) (b + 1);
                ((Integer) c.getMethod(decodeName(b, b1, (byte) b1), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
            } catch (Throwable e) {
                // Reflection wraps the invoked method's exception, so its cause is rethrown when
                // present.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw rethrow(cause);
                }
                throw rethrow(e);
            }
        } else {
            rejected = CardRecordStore.getInstance().rejectKey(n);
        }
        return rejected;
    }
    
    // Builds a method name from the running differences in the key table.
    private static String decodeName(int old, byte size, byte first) {
        // With arguments -1 and 0, n is 8, sec starts at 3 and fres at 104, so key bytes 4 through
        // 10 are read.
        int n = size * 4 + 8;
        int sec = old + 4;
        byte[] tmp = key;
        int fres = 104 - first * 2;
        byte[] res = new byte[n];
        int i = 0;
        if (tmp == null)
            fres = sec + -fres + 3;
        while (true) {
            res[i++] = (byte)fres;
            sec++;
            if (i == n) break;
            fres = fres - tmp[sec] + 3;
        }
        return new String(res, 0);
    }
    
    /**
     * Throws any Throwable unchecked through the generic cast; the return type only lets callers
     * write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T)t;
    }
}
