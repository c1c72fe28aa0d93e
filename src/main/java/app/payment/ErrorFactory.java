/*
 * Builds error objects that carry a numeric code, the object the error came from and a long taken
 * from that object's getTimeout(), and lets callers read these back. Each static factory starts
 * from a StatusHandler response, a ModelRecord, or an id or index resolved through the
 * BaseRegistry singleton, and all of them end in the constructor, which reports the error in the
 * ERROR category through showScreen. The "With" variants take a header map and the plain ones pass
 * a new empty HashMap, but the constructor does not store the map. The code, source and timestamp
 * getters and every factory also step the two shared static counters counterA and counterB, each
 * reduced % 128, and that arithmetic never feeds into the returned value.
 */
package app.payment;

import java.util.HashMap;
import java.util.Map;

public class ErrorFactory extends RequestContext {
    private static final byte[] stringData = {};
    private static int stringSeed = 145;
    /**
     * The two shared step counters; the static block starts counterA at 0 and counterB at 1, and
     * each method writes a new value into one of them.
     */
    private static int counterA;
    private static int counterB;
    private int value;
    private Object source;
    /**
     * Filled from the response's or record's getTimeout(), not read from a clock.
     */
    private long timestamp;

    public int getCode() {
        // The parity of next only chooses the branch; both branches take value as the result.
        int next = counterA + 84 - 1;
        counterB = next % 128;
        int result;
        if ((next % 2 == 0 ? 13 : 98) != 13) {
            result = value;
        } else {
            result = value;
            int length = ((Object[]) null).length;
        }
        return result;
    }

    /** The bus that the error was posted on (set when the bus hands it on). */
    public CachedModel getContext() {
        // The context is held as RequestContext's bus, so the setter and getter share that single
        // field.
        return getBus();
    }

    public void setContext(CachedModel context) {
        setBus(context);
    }

    public Object getSource() {
        int state = counterB;
        // The expression equals state + 0x33, for example counterB 1 gives 102 - 50 = 52 for
        // counterA.
        int mixed = ((state | 0x33) << 1) - (state ^ 0x33);
        counterA = mixed % 128;
        Object result;
        if ((mixed % 2 != 0 ? 12 : 11) != 12) {
            result = source;
        } else {
            result = source;
            int length = ((Object[]) null).length;
        }
        return result;
    }

    public long getTimestamp() {
        int state = counterA;
        // This is xor plus twice the carry, which equals state + 0x13; counterA 0 gives 19.
        int mixed = (state & ~0x13 | ~state & 0x13) + ((state & 0x13) << 1);
        counterB = mixed % 128;
        int parity = mixed % 2;
        long result = timestamp;
        int next = counterB;
        int xorPart = next & ~0x39 | ~next & 0x39;
        int carryPart = (next & 0x39) << 1;
        // Same xor-and-carry form, so sum equals next + 0x39.
        int sum = (xorPart ^ carryPart) + ((carryPart & xorPart) << 1);
        counterA = sum % 128;
        int sumParity = sum % 2;
        return result;
    }

    /**
     * The three fields are set before showScreen(EventCategory.ERROR) runs; receivedHeaders is
     * accepted but not kept.
     */
    public ErrorFactory(int code, Object source, long timestamp, Map<String, String> receivedHeaders) {
        this.value = code;
        this.source = source;
        this.timestamp = timestamp;
        showScreen(EventCategory.ERROR);
    }

    public static ErrorFactory fromCardWith(StatusHandler response, Map<String, String> receivedHeaders) {
        // The response itself becomes the source, its status value becomes the code and its
        // timeout becomes the timestamp.
        ErrorFactory error = new ErrorFactory(response.getStatus().getValue(), response, response.getTimeout(), receivedHeaders);
        int state = counterA;
        int low = state & 0x5f;
        // Since -(-y) is y and ~y is -y-1, mixed equals low + (state | 0x5f), which is state + 95;
        // counterA 0 gives counterB 95.
        int mixed = low - ~-(-(state ^ 0x5f | low)) - 1;
        counterB = mixed % 128;
        if ((mixed % 2 == 0 ? 5 : 7) != 7) {
            int quotient = 23 / 0;
            return error;
        }
        return error;
    }

    public static ErrorFactory fromCard(StatusHandler response) {
        ErrorFactory error = fromCardWith(response, new HashMap());
        int state = counterB;
        int low = state & 0xf;
        int high = -(-(state ^ 0xf | low));
        // low plus (state | 0xf) is state + 15, so counterB 1 gives counterA 16.
        int sum = (low ^ high) + ((high & low) << 1);
        counterA = sum % 128;
        int parity = sum % 2;
        return error;
    }

    public static ErrorFactory fromInfo(ModelRecord paymentOption) {
        // The record supplies both the code and the timeout, and it is also stored as the source.
        ErrorFactory error = new ErrorFactory(paymentOption.getCode(), paymentOption, paymentOption.getTimeout(), new HashMap<>());
        int state = counterB;
        int mixed = ((state | 0x69) << 1) - (state ^ 0x69);
        counterA = mixed % 128;
        if ((mixed % 2 != 0 ? 19 : 59) != 59) {
            int quotient = 63 / 0;
            return error;
        }
        return error;
    }

    public static ErrorFactory fromInfoWith(ModelRecord paymentOption, Map<String, String> receivedHeaders) {
        ErrorFactory error = new ErrorFactory(paymentOption.getCode(), paymentOption, paymentOption.getTimeout(), receivedHeaders);
        int state = counterA;
        int low = state & 0x5f;
        int xorPart = (state | 0x5f) & ~low;
        int carryPart = -(-(low << 1));
        // xorPart is state ^ 0x5f and carryPart is twice state & 0x5f, so sum comes out as state +
        // 0x5f.
        int sum = ((xorPart | carryPart) << 1) - (xorPart ^ carryPart);
        counterB = sum % 128;
        if ((sum % 2 == 0 ? 30 : 68) != 30) {
            return error;
        }
        int length = ((Object[]) null).length;
        return error;
    }

    public static ErrorFactory fromLookupWith(int paymentOptionId, Map<String, String> receivedHeaders) {
        try {
            int state = counterB;
            int doubled = ((state | 0x4a) << 1) - (state ^ 0x4a);
            // doubled is state + 0x4a, and OR-ing with all ones gives -1, so mixed is state + 73.
            int mixed = (doubled & ~0) + (doubled | 0xffffffff);
            counterA = mixed % 128;
            ErrorFactory create;
            if ((mixed % 2 != 0 ? 1 : 0) != 1) {
                // Both branches resolve the id through getMpaRecord and pass that StatusHandler to
                // fromCardWith.
                create = fromCardWith(BaseRegistry.getInstance().getMpaRecord(paymentOptionId), receivedHeaders);
            } else {
                create = fromCardWith(BaseRegistry.getInstance().getMpaRecord(paymentOptionId), receivedHeaders);
                try {
                    byte zero = 0;
                    ((Integer) Object.class.getMethod(buildString(zero, zero, zero), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                } catch (Throwable th) {
                    // Reflection wraps whatever the invoked method throws, so the cause is
                    // rethrown when one exists.
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
            }
            return create;
        } catch (Throwable th) {
            // rethrow lets any Throwable, checked or not, leave this method without a throws
            // clause.
            throw rethrow(th);
        }
    }

    public static ErrorFactory fromLookup(int paymentOptionId) {
        ErrorFactory error = fromLookupWith(paymentOptionId, new HashMap());
        int state = counterA;
        int sum = (state ^ 0x77) + ((state & 0x77) << 1);
        counterB = sum % 128;
        int parity = sum % 2;
        return error;
    }

    public static ErrorFactory fromRegistry(int index) {
        int state = counterB;
        int doubled = ((state | 0xa) << 1) - (state ^ 0xa);
        // ~doubled plus twice doubled equals doubled - 1, so counterA becomes state + 9.
        int mixed = ~doubled + ((doubled & ~0) << 1);
        counterA = mixed % 128;
        ErrorFactory error;
        if ((mixed % 2 != 0 ? 99 : 35) != 35) {
            // The index selects a card record, which fromInfo turns into the error.
            error = fromInfo(BaseRegistry.getInstance().getCardRecord(index));
            int quotient = 41 / 0;
        } else {
            error = fromInfo(BaseRegistry.getInstance().getCardRecord(index));
        }
        return error;
    }

    public static ErrorFactory fromRegistryWith(int index, Map<String, String> receivedHeaders) {
        int state = counterB;
        int sum = (state & 0x62) + (state | 0x62);
        // The sum is state + 0x62, and adding (sum | -1) subtracts 1, giving state + 97.
        int mixed = (sum & ~0) + (sum | 0xffffffff);
        counterA = mixed % 128;
        ErrorFactory error;
        if ((mixed % 2 != 0 ? 89 : 31) != 89) {
            error = fromInfoWith(BaseRegistry.getInstance().getCardRecord(index), receivedHeaders);
        } else {
            error = fromInfoWith(BaseRegistry.getInstance().getCardRecord(index), receivedHeaders);
            int quotient = 48 / 0;
        }
        return error;
    }

    static {
        counterA = 0;
        counterB = 1;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable error) throws T {
        // T is erased, so this cast is not checked and the argument is thrown as is; the return
        // type only lets callers write throw rethrow(th).
        throw (T) error;
    }

    // Rebuilds a name from the packed byte table.
    private static String buildString(int i, short s, short s2) {
        // Output has 8 - 4*s2 bytes and starts at 104 - 4*i; each later byte is the previous one
        // minus the next table byte plus 3, with reads starting at index 4 - 4*s.
        int current = 104 - i * 4;
        int length = 8 - s2 * 4;
        byte[] data = ErrorFactory.stringData;
        int index = 3 - s * 4;
        byte[] bArr = new byte[length];
        int position = -1;
        int last = length - 1;
        if (data == null) {
            current = current + -last + 3;
            position = -1;
        }
        while (true) {
            position++;
            bArr[position] = (byte) current;
            if (position == last) {
                // The high-byte constructor with 0 turns each byte into a char in the range 0 to
                // 255.
                return new String(bArr, 0);
            }
            index++;
            current = current + -data[index] + 3;
        }
    }
}
