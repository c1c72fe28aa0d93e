/*
 * Extends CardData with a CVM type and an AuthToken4 payment context and serializes all of it to
 * JSON. toJson adds two entries to the parent's JSON, with keys rebuilt at run time by
 * decodeString. decodeString gets the name of the method that turns its builder into a String from
 * buildLookupName and calls that method reflectively. Static counters stateIndex and stateSlot are
 * shared by every instance and advanced on each call, and their parity decides whether extra
 * reflective calls run.
 */
package app.payment;

import com.cysafen.cbp.generic.common.model.ComponentIdentifier;
import com.cysafen.cbp.wallet.common.model.CvmType;

import org.json.JSONException;
import org.json.JSONObject;

public class MpaCvmRequest extends CardData {


    private CvmType cvmType;

    private AuthToken4 paymentContext;




    /**
     * The component argument to CardData is fixed to the MPA identifier's value; the caller
     * supplies the other three, and cvmType and paymentContext are stored as given.
     */
    public MpaCvmRequest(String cardToken, String tokenType, String id, CvmType cvmType, AuthToken4 paymentContext) {
        super(cardToken, tokenType, ComponentIdentifier.MPA.getValue(), id);
        this.cvmType = cvmType;
        this.paymentContext = paymentContext;
    }


    @Override
    public JSONObject toJson() throws JSONException {
        try {
            stateSlot = (stateIndex + 23) % 128;
            // The parent's fields come first and both puts extend that same object; a null cvmType
            // or paymentContext fails here with NullPointerException, which the outer catch
            // rethrows as is.
            JSONObject json = super.toJson()
                    .put(decodeString(-115, (byte) 112, -1620139875, (short) 0, 404717140).intern(), cvmType.getValueStr())
                    .put(decodeString(-114, (byte) 73, -1620139869, (short) 0, 404717153).intern(), paymentContext.toJson());
            // Example: if stateSlot is 23, next is 118, which is even, so the reflective block
            // below is skipped.
            int next = stateSlot + 95;
            stateIndex = next % 128;
            // Integrity trap: only taken when the counter parity is odd
            if (next % 2 != 0) {
                try {
                    ((Integer) Object.class.getMethod(buildLookupName((byte) 0, (short) 1, (short) 1), (Class<?>[]) null)
                            .invoke(null, (Object[]) null)).intValue();
                } catch (Throwable e) {
                    // Reflection wraps the target's exception in InvocationTargetException, so
                    // rethrowing the cause surfaces the original error instead of the wrapper.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            return json;
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }
    /**
     * All tables, salts and counters are static, so every instance and thread reads and updates
     * the same values.
     */
    private static short[] shortTable = null;
    private static int seedA = 225;
    private static int saltA = 1620139875;
    private static final byte[] keyBytes = {17, -79, 106, 25, 10, -15, 14, 40, -41, 14, 2, 8, 31, -30, 5, 12, -2, 10};
    private static int saltB = -404717041;
    private static int stateIndex = 0, stateSlot = 1, offsetBase = 122;
    private static byte[] byteTable = {-123, -121, 85, -105, -121, 99, 65, -67, 74, 99, -99, 76, -80, 0, 0};
    private static final String cachedNameA = null;
    private static final String cachedNameB = null;

    // Rebuilds an encoded string from the byte (or short) table
    private static String decodeString(final int lengthOffset, final byte mask, final int tableOffset, final short delta, final int firstChar) {
        try {
            final StringBuilder sb = new StringBuilder();
            // A counter of -1 means the length is read from the table at saltA + tableOffset; any
            // other value is itself the number of characters, and 0 or less yields an empty
            // builder.
            int counter = lengthOffset + offsetBase;
            boolean branch;
            if (counter == -1) {
                branch = true;
            } else {
                stateIndex = (stateSlot + 23) % 128;
                branch = false;
            }
            if (branch) {
                if (byteTable != null) {
                    counter = (byte) (byteTable[saltA + tableOffset] + offsetBase);
                } else {
                    counter = (short) (shortTable[saltA + tableOffset] + offsetBase);
                }
            }

            if (counter > 0) {
                stateSlot = (stateIndex + 89) % 128;
                int pos = tableOffset + counter - 2 + saltA;
                int adjust;
                if (branch) {
                    int next = stateSlot + 125;
                    stateIndex = next % 128;
                    adjust = next % 2 == 0 ? 1 : 0;
                } else {
                    adjust = 0;
                }
                pos += adjust;
                // The first char is firstChar plus saltB; each later one adds (table byte + delta)
                // XOR mask to the running char while pos walks backwards.
                char c = (char) (firstChar + saltB);
                sb.append(c);
                for (int count = 1; count < counter; count++) {
                    stateIndex = (stateSlot + 13) % 128;
                    short step;
                    if (byteTable != null) {
                        step = (byte) (byteTable[pos] + delta);
                    } else {
                        step = (short) (shortTable[pos] + delta);
                    }
                    pos--;
                    c += step ^ mask;
                    sb.append(c);
                    stateIndex = (stateSlot + 73) % 128;
                }
            }

            try {
                return (String) Object.class.getMethod(buildLookupName((byte) 0, (short) 0, (short) 0), (Class<?>[]) null)
                        .invoke(sb, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (final Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    // Builds a method name used for reflective lookup
    private static String buildLookupName(final byte sizeStep, final short indexStep, final short valueStep) {
        // With arguments (0, 0, 0) the name is 8 bytes and the loop reads keyBytes 11 through 17,
        // each byte being the previous one minus the next key plus 3.
        int arraySize = 8 - sizeStep * 2;
        int accumulator = 10 - indexStep * 7;
        final byte[] keyBytes = MpaCvmRequest.keyBytes;
        int offset = 116 - valueStep * 12;
        final byte[] lookupName = new byte[arraySize];
        int index = 0;
        if (keyBytes == null) {
            offset = accumulator + -arraySize + 3;
        }
        while (true) {
            int next = index + 1;
            lookupName[index] = (byte) offset;
            if (next == arraySize) {
                return new String(lookupName, 0);
            }
            accumulator++;
            byte key = keyBytes[accumulator];
            index = next;
            offset = offset + -key + 3;
        }
    }

    /**
     * The generic cast is erased, so any Throwable, checked ones included, escapes undeclared; the
     * RuntimeException return type only lets callers write throw before the call.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
