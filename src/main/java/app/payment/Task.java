package app.payment;

import java.util.Map;

public class Task extends MessageAction {
    private String label;
    private HandlerRegistry handler;
    private Object target;

    private static final byte[] keyBytes = { 38, (byte) 211, (byte) 151, (byte) 218, (byte) 246, 15, (byte) 242, (byte) 216, 41, (byte) 242, (byte) 254 };

    /**
     * These counters are shared by every Task and updated by each accessor without locking, so
     * which calls reach invokeDecoded depends on call order across instances.
     */
    private static int seedValue = 180;
    private static int decodeIndex = 0;
    private static int state = 1;

    public Task(String label, HandlerRegistry handler, Object target) {
        this.label = label;
        this.handler = handler;
        this.target = target;
    }

    public String getLabel() {
        int index = decodeIndex;
        int eff = (index ^ 0x5B | index & 0x5B) << 1;
        int t = -(~index & 0x5B | index & ~0x5B);
        // This adds eff and t. From decodeIndex 0 it gives 182 - 91 = 91, and % 128 keeps state
        // within -127..127.
        int sum = (eff ^ t) + ((t & eff) << 1);
        state = sum % 128;
        String result;
        if ((sum % 2 == 0 ? 9 : 60) != 60) {
            result = label;
            int length = ((Object[]) null).length;
        } else {
            result = label;
        }
        int curr = state;
        int next = ((curr | 0x48) << 1) - (curr ^ 0x48) + 0 - 1;
        decodeIndex = next % 128;
        int parity = next % 2;
        return result;
    }

    public HandlerRegistry getHandler() {
        try {
            int a = state;
            // This computes state + 0x23. An odd result triggers the reflective call.
            int m = (a ^ 0x23) + ((a & 0x23) << 1);
            decodeIndex = m % 128;
            int odd = m % 2 == 0 ? 0 : 1;
            HandlerRegistry registry = handler;
            if (odd != 0) {
                invokeDecoded();
            }
            return registry;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public Object getTarget() {
        try {
            int a = state;
            int x = a ^ 0x19;
            int doubled = (a & 0x19 | x) << 1;
            int negated = -x;
            int sum = ((doubled | negated) << 1) - (doubled ^ negated);
            decodeIndex = sum % 128;
            Object result;
            if ((sum % 2 != 0 ? 41 : 98) != 41) {
                result = target;
            } else {
                result = target;
                invokeDecoded();
            }
            int shifted = decodeIndex + 126;
            int next = ((shifted | 0xffffffff) << 1) - ~shifted;
            state = next % 128;
            if ((next % 2 == 0 ? 0 : 1) != 1) {
                invokeDecoded();
                return result;
            }
            return result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public Task(String label, HandlerRegistry handler, Object target,
             Map<String, String> options) {
        this(label, handler, target);
        // Runs only after the delegated constructor has assigned all three fields.
        applyOptions(options);
    }

    @Override
    public boolean isActive() {
        int a = state;
        int sum = (a & 0x57) + (a | 0x57);
        decodeIndex = sum % 128;
        int parity = sum % 2;
        int index = decodeIndex;
        int common = index & 0x15;
        int differing = (index | 0x15) & ~common;
        int carry = common << 1;
        int next = ((differing | carry) << 1) - (differing ^ carry);
        state = next % 128;
        if ((next % 2 == 0 ? 32 : 42) != 42) {
            int length = ((Object[]) null).length;
            return false;
        }
        return false;
    }

    // Reflectively calls the method whose name is decoded from the key table, unwrapping the cause on failure.
    private static void invokeDecoded() throws Throwable {
        try {
            Class<Object> type = Object.class;
            ((Integer) type.getMethod(decodeString((short) 0, 0, (short) 0), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
        } catch (Throwable e) {
            // Unwraps the invoked method's own exception from its reflective wrapper. A lookup or
            // access failure has no cause and is rethrown as is.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        }
    }

    // Decodes a string from keyBytes by accumulating table deltas.
    private static String decodeString(short index, int length, short xorKey) {
        byte[] src = keyBytes;
        int first = 104 - xorKey * 4;
        int size = length * 3 + 8;
        // With all-zero arguments, size is 8 and reading starts at keyBytes[4]. Bytes 4 through 10
        // are used, which exactly fills the 11-byte table.
        int pos = index * 4 + 4;
        byte[] dst = new byte[size];
        int current = size - 1;
        decode: {
            int written;
            int delta;
            int end;
            if (src == null) {
                written = 0;
                delta = pos;
                end = current;
            } else {
                int i = 0;
                dst[i] = (byte) first;
                written = i + 1;
                if (i == current) {
                    break decode;
                }
                delta = src[pos];
                end = current;
                current = first;
            }
            while (true) {
                pos++;
                int i = written;
                // Each byte after the first is the previous byte plus the next table delta plus 3,
                // truncated to a byte.
                current = current + delta + 3;
                dst[i] = (byte) current;
                written = i + 1;
                if (i == end) {
                    break;
                }
                delta = src[pos];
            }
        }
        // The hibyte constructor sets each char's high byte to 0, so every byte maps to a char
        // 0–255.
        return new String(dst, 0);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so any Throwable, checked ones included, leaves unchanged
        // without a throws clause. The RuntimeException return type lets callers write "throw
        // rethrow(e)".
        throw (T) thrown;
    }
}
