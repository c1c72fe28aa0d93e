/*
 * Card-data request tagged with the MPA component identifier, whose JSON form adds the inherited
 * token under a key resolved once at class load. The static block reads that key from
 * ComponentIdentifier.MPA_INTERNAL_SIMPLE and seeds the static counters. A Throwable thrown there
 * escapes through sneakyThrow and fails class initialization, so every later use of the class
 * fails too. toJson builds on CardData's JSON and then inserts the token.
 */
package app.payment;

import com.cysafen.cbp.generic.common.model.ComponentIdentifier;

import org.json.JSONException;
import org.json.JSONObject;

public class MpaRequest extends CardData {
    /**
     * Delta table for decodeName; here each entry is subtracted from the previous byte before
     * adding 3.
     */
    private static final byte[] ENCODED_NAME = {19, -101, -93, -58, 10, -15, 14, 40, -41, 14, 2};
    private static int seed = 208;
    // Control-flow counters updated on every call.
    private static int flowIndex;
    private static int flowState;
    private static final String INTERNAL_SIMPLE_KEY;

    static {
        try {
            flowIndex = 0;
            flowState = 1;
            INTERNAL_SIMPLE_KEY = ComponentIdentifier.MPA_INTERNAL_SIMPLE.getValue();
            // next is flowState + 11, and with flowState just set to 1 it is 12, which is even, so
            // the branch is not entered.
            int value = flowState;
            int mixed = value ^ 0xb;
            int next = ((0xb & value | mixed) << 1) - mixed;
            flowIndex = next % 128;
            if ((next % 2 != 0 ? 0 : 1) != 1) {
                try {
                    Class<Object> type = Object.class;
                    byte zero = (byte) 0;
                    byte index = zero;
                    ((Integer) type.getMethod(decodeName(zero, index, index), null).invoke(null, null)).intValue();
                } catch (Throwable e) {
                    try {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    } catch (Throwable rethrown) {
                        throw rethrown;
                    }
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public MpaRequest(String cardRegionIdValue, String cif, String cipherAlgorithm) {
        // The third argument to CardData is the MPA component identifier value.
        super(cardRegionIdValue, cif, ComponentIdentifier.MPA.getValue(), cipherAlgorithm);
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // next is flowState + 109 and total is flowIndex + 9; flowState 1 gives 110 and then 119,
        // odd, so the first return is taken.
        int next = flowState + 109;
        flowIndex = next % 128;
        int parity = next % 2;
        JSONObject object = super.toJson();
        // put replaces any value that super.toJson already stored under the same key.
        object.put(INTERNAL_SIMPLE_KEY, getToken());
        int current = flowIndex;
        int total = (current ^ 9) + ((current & 9) << 1);
        flowState = total % 128;
        if ((total % 2 == 0 ? 36 : 48) != 36) {
            return object;
        }
        try {
            int crash = 42 / 0;
            return object;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Decodes a method name from ENCODED_NAME for the reflective call in the static initializer.
    private static String decodeName(int positionStep, short lengthStep, short valueStep) {
        // Builds 8 + 4*lengthStep bytes starting from 104 + 3*valueStep. position starts at 3 -
        // 4*positionStep and is incremented before each read, so all-zero arguments read indices 4
        // to 10, and the loop returns once the last byte is written, before any further read.
        byte[] data = MpaRequest.ENCODED_NAME;
        int current = valueStep * 3 + 104;
        int length = lengthStep * 4 + 8;
        int position = 3 - positionStep * 4;
        byte[] out = new byte[length];
        int index;
        if (data == null) {
            index = 0;
            current = length + -current + 3;
        } else {
            index = 0;
        }
        while (true) {
            position++;
            int following = index + 1;
            out[index] = (byte) current;
            if (following == length) {
                return new String(out, 0);
            }
            byte delta = data[position];
            index = following;
            current = current + -delta + 3;
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
