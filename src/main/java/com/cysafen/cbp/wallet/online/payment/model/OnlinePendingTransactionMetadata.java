/*
 * Stores metadata in a raw HashMap and returns values as Strings, with get delegating to lookup,
 * which reads the entry through HashMap.get and casts it. Around each read, both methods turn the
 * static counter selfcall3 into a sum, keep it mod 128 in selfcall2 and branch on its parity, with
 * odd sums leading into throwing statements. Any throwable from lookup leaves it unchecked through
 * rethrow.
 */
package com.cysafen.cbp.wallet.online.payment.model;

import java.util.HashMap;
import java.util.Map;

public class OnlinePendingTransactionMetadata extends HashMap {
    private static final long serialVersionUID = -4662169869523184598L;

    /**
     * Read only by decodeString, which adds successive entries to a running byte value.
     */
    private static final byte[] keyBytes = new byte[]{75, 51, -43, -76, -10, 15, -14, -40, 41, -14, -2};

    // Control-flow counters; some parities lead into deliberate faults.
    private static int selfcall = 102;
    private static int selfcall2 = 0;
    private static int selfcall3 = 1;

    @Override
    public Object get(Object key) {
        int counter = selfcall3;
        int diff = counter & ~0x59 | ~counter & 0x59;
        int carry = (counter & 0x59) << 1;
        // diff and carry are the XOR and doubled AND of counter and 0x59, so sum equals counter +
        // 0x59, which is 90 when selfcall3 is 1, so branch is 28.
        int sum = ((diff | carry) << 1) - (carry ^ diff);
        selfcall2 = sum % 128;
        int branch = sum % 2 != 0 ? 47 : 28;
        String data = lookup(key);
        if (branch != 28) {
            int tempTry = 19 / 0;
        }
        int next = selfcall3;
        int nextSum = (next & 0x66) + (next | 0x66);
        // nextSum is next + 0x66 (103 from 1), and adding nextSum | 0xffffffff, which is -1, gives
        // 102, an even value.
        int adjusted = (nextSum & ~0) + (nextSum | 0xffffffff);
        selfcall2 = adjusted % 128;
        if (adjusted % 2 != 0) {
            int length = ((Object[]) null).length;
            return data;
        }
        return data;
    }

    public OnlinePendingTransactionMetadata(int initialCapacity, float loadFactor) {
        super(initialCapacity, loadFactor);
    }

    public OnlinePendingTransactionMetadata(int initialCapacity) {
        super(initialCapacity);
    }

    public OnlinePendingTransactionMetadata() {
        super();
    }

    public OnlinePendingTransactionMetadata(Map m) {
        super(m);
    }

    public String lookup (Object key) {
        try {
            int counter = selfcall3;
            // Equals counter + 0x73, which is 116 from a counter of 1, so branch is 5 and the
            // reflective block is skipped.
            int sum = ((counter | 0x73) << 1) - (counter ^ 0x73);
            selfcall2 = sum % 128;
            int branch = sum % 2 != 0 ? 20 : 5;
            // An absent key yields null, and a non-String value throws ClassCastException, which
            // the outer catch rethrows unchanged.
            String data = (String) super.get(key);
            if (branch == 20) {
                // Deliberate fault path: reflective call without a receiver.
                try {
                    Class<Object> cls = Object.class;
                    byte zero = (byte) 0;
                    ((Integer) cls.getMethod(decodeString(zero, zero, zero), null).invoke(null, null)).intValue();
                } catch (Throwable e) {
                    // When reflection wraps the invoked method's exception in
                    // InvocationTargetException, the cause is thrown instead of the wrapper.
                    Throwable t = e.getCause();
                    if (t != null) {
                        throw t;
                    }
                    throw e;
                }
            }
            int next = selfcall3;
            // XOR plus doubled AND, so this is next + 0x75, which is 118 from 1.
            int nextSum = (next & ~0x75 | ~next & 0x75) + ((next & 0x75) << 1);
            selfcall2 = nextSum % 128;
            if (nextSum % 2 != 0) {
                int length = ((Object[]) null).length;
                return data;
            }
            return data;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Decodes a string from keyBytes.
    private static String decodeString(int param1, int param2, short param3) {
        int length = 8 - param3 * 2;
        int index = param2 * 2 + 4;
        byte[] data = keyBytes;
        int value = param1 * 4 + 104;
        byte[] out = new byte[length];
        int last = length - 1;
        int pos;
        if (data == null) {
            value = index + value + 3;
            index++;
            pos = 0;
        } else {
            pos = 0;
        }

        while (true) {
            out[pos] = (byte) value;
            int nextPos = pos + 1;
            if (pos == last) {
                // The hibyte constructor sets each char's upper 8 bits to 0, so each byte maps to
                // one char.
                return new String(out, 0);
            }

            // The loop writes length bytes, reading one keyBytes entry at a time from the starting
            // index.
            value = value + data[index] + 3;
            index++;
            pos = nextPos;
        }
    }

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast is not checked at runtime and any throwable, checked ones
        // included, propagates as is. The RuntimeException return type lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
