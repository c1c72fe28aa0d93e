/*
 * Holds the data for a payment request: source and target identifiers, a reference, a label, card
 * and PIN bytes, a CVM type and optional transaction data. toJson adds these to the parent's JSON,
 * with hex text for the byte arrays. Each JSON key is built at run time: decodeSlice reads a range
 * of decodeChars, and decodeString reworks the result. The static counters are shared by every
 * instance and call, and nearly every method steps them. The static initializer must run pushTable
 * before decodeSlice can read its tables.
 */
package app.payment;

import com.cysafen.cbp.generic.common.model.ComponentIdentifier;
import com.cysafen.cbp.wallet.common.model.CvmType;
import com.cysafen.cbp.wallet.common.model.TransactionData;
import com.cysafen.cbp.wallet.online.payment.model.PaymentModel;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentRequest3 extends CardData {

    // Decoding tables

    private static char[] decodeChars;
    /**
     * Multiplied by the character index and XORed into each table character in decodeSlice.
     */
    private static long decodeKey;

    // Counters stepped along the obfuscated control flow
    private static int guardSeed = 1;
    /**
     * decodeName reads these bytes as steps added to its running byte value.
     */
    private static final byte[] decodeBytes;
    private static int mixValue;
    private static int mixSeed;
    /**
     * decodeString copies its starting characters from this array at the offset given in params.
     */
    private static char[] encodedChars;
    private static int guardValue;

    /**
     * source
     */
    private String sourceId;

    /**
     * target
     */
    private String targetId;

    /**
     * toJson calls getValueStr on this field, so a null here throws NullPointerException there.
     * The four-argument constructor sets NONE to avoid that.
     */
    private CvmType cvmType;

    private PaymentModel paymentModel;

    private String reference;

    private String label;

    /**
     * Stored as the caller's array, not a copy, and written out as hex text.
     */
    private byte[] cardData;

    private byte[] pinData;

    private TransactionData transactionData;

    static {
        // Must come first, because decodeSlice reads decodeChars and decodeKey.
        pushTable();
        decodeBytes = new byte[]{};
        mixValue = 0;
        mixSeed = 1;
        encodedChars = new char[]{};
        int next = guardSeed + 7;
        guardValue = next % 128;
        if (next % 2 != 0) {
            int trap = 69 / 0;
        }
    }

    public PaymentRequest3(String mpaReference, String sourceId, String targetId, String entityRef, String terminalId, byte[] cardData, byte[] pinData, CvmType cvmType, TransactionData transactionData) {

        // The parent gets two empty strings, the MPA_INTERNAL_SIMPLE component value and the
        // caller's MPA reference.
        super("", "", ComponentIdentifier.MPA_INTERNAL_SIMPLE.getValue(), mpaReference);

        this.sourceId = sourceId;
        this.targetId = targetId;
        // entityRef is stored as reference and terminalId as label.
        this.reference = entityRef;
        this.label = terminalId;
        this.cardData = cardData;
        this.pinData = pinData;
        this.transactionData = transactionData;
        this.cvmType = cvmType;

        paymentModel = PaymentModel.DEFAULT;
    }

    public PaymentRequest3(String mpaReference, String sourceId, String targetId, PaymentModel model) {
        // reference, label, cardData, pinData and transactionData stay null with this constructor.
        super("", "", ComponentIdentifier.MPA_INTERNAL_SIMPLE.getValue(), mpaReference);
        this.sourceId = sourceId;
        this.targetId = targetId;
        cvmType = CvmType.NONE;
        paymentModel = model;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // Each counter update keeps the value in 0..127 for non-negative inputs. With mixSeed at
        // its initial 1, mixed is 98, mixValue becomes 98, and the even result skips the branch.
        int mixed = mixSeed + 0x62 - 1;
        mixValue = mixed % 128;
        if (mixed % 2 != 0) {
            int step = guardSeed + 15;
            guardValue = step % 128;
        }
        // The key ranges in decodeChars follow each other: each offset plus count gives the next
        // offset (0+13=13, 13+14=27, up to 86+15=101). With org.json, putting a null value leaves
        // the key out, so requests without transaction data have no such entry.
        JSONObject json = super.toJson()
                .put(decodeString(new int[]{}, decodeSlice('\udcd7', 0, 13).intern(), false).intern(), sourceId)
                .put(decodeString(new int[]{}, decodeSlice('\u7539', 13, 14).intern(), false).intern(), targetId)
                .put(decodeString(new int[]{}, decodeSlice('\uc275', 27, 16).intern(), true).intern(), reference)
                .put(decodeString(new int[]{}, decodeSlice('\0', 43, 11).intern(), false).intern(), label)
                .put(decodeString(new int[]{}, decodeSlice('\u7234', 54, 13).intern(), true).intern(), ByteCodec.bytesToHexText(cardData))
                .put(decodeString(new int[]{}, decodeSlice('\u8b82', 67, 12).intern(), false).intern(), ByteCodec.bytesToHexText(pinData))
                .put(decodeString(new int[]{}, decodeSlice('\0', 79, 7).intern(), false).intern(), cvmType.getValueStr())
                .put(decodeString(new int[]{}, decodeSlice('\0', 86, 15).intern(), true).intern(), transactionData == null ? null : transactionData.toJson());
        int next = guardValue + 81;
        guardSeed = next % 128;
        int mixedAgain = mixValue + 0x58 - 1;
        mixSeed = mixedAgain % 128;
        if (mixedAgain % 2 == 0) {
            int step = guardSeed + 59;
            guardValue = step % 128;
            int trap = 79 / 0;
        }
        return json;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getSourceId() {
        int next = guardValue + 123;
        guardSeed = next % 128;
        int mixed = mixSeed + 0x79;
        mixValue = mixed % 128;
        // An odd result looks up a method on Object by a name built by decodeName and calls it
        // with no arguments.
        if (mixed % 2 != 0) {
            // Reflective call on a decoded method name
            try {
                byte zero = (byte) 0;
                byte minusOne = (byte) (zero - 1);
                ((Integer) Object.class.getMethod(decodeName(zero, minusOne, (byte) (minusOne + 1)), null).invoke(null, null)).intValue();
            } catch (Throwable thrown) {
                // Unwraps the cause so that an exception raised inside the invoked method is
                // thrown instead of the reflection wrapper.
                Throwable cause = thrown.getCause();
                throw sneakyThrow(cause != null ? cause : thrown);
            }
        } else {
            int step = guardSeed + 3;
            guardValue = step % 128;
        }
        return this.sourceId;
    }

    // params: offset into encodedChars, length, value to subtract, rotation
    private static String decodeString(int[] params, String placeholder, boolean switchDecoding) {
        byte[] ref = null;
        int mixed = mixSeed + 23;
        mixValue = mixed % 128;
        if (mixed % 2 != 0) {
            // Reflective call on a decoded method name
            try {
                byte zero = (byte) 0;
                byte minusOne = (byte) (zero - 1);
                ((Integer) Object.class.getMethod(decodeName(zero, minusOne, (byte) (minusOne + 1)), null).invoke(null, null)).intValue();
            } catch (Throwable thrown) {
                Throwable cause = thrown.getCause();
                throw sneakyThrow(cause != null ? cause : thrown);
            }
        } else {
            int step = guardValue + 31;
            guardSeed = step % 128;
        }
        // The placeholder's bytes, in the charset named by decodeSlice at offset 101, mark the
        // positions whose decoded character gets an extra +1.
        if (placeholder != null) {
            int mixedAgain = mixValue + 87;
            mixSeed = mixedAgain % 128;
            try {
                ref = placeholder.getBytes(decodeSlice('\0', 101, 10).intern());
            } catch (UnsupportedEncodingException e) {
                throw sneakyThrow(e);
            }
            if (mixedAgain % 2 == 0) {
                int length = ((Object[]) null).length;
            }
        }

        // params needs at least four entries, and offset plus length must lie inside encodedChars,
        // or arraycopy throws.
        int offset = params[0];
        int length = params[1];
        int subtract = params[2];
        int rotation = params[3];
        char[] a = new char[length];
        System.arraycopy(encodedChars, offset, a, 0, length);
        if (ref != null) {
            char[] b = new char[length];
            int mixStep = mixSeed + 71;
            mixValue = mixStep % 128;
            if (mixStep % 2 != 0) {
                int step = guardSeed + 39;
                guardValue = step % 128;
            }

            // Each output character is twice the input minus the previous output, plus 1 where the
            // byte is 1. For example, with a = {3, 5} and ref = {1, 0}: b0 = 6+1-0 = 7 and b1 =
            // 10-7 = 3. ref must be at least length long.
            char previous = 0;
            for (int i = 0; i < length; i++) {
                int step = guardValue + 53;
                guardSeed = step % 128;
                if (ref[i] == 1) {
                    int bitStep = guardSeed + 115;
                    guardValue = bitStep % 128;
                    b[i] = (char) ((a[i] << 1) + 1 - previous);
                } else {
                    b[i] = (char) ((a[i] << 1) - previous);
                }
                previous = b[i];
                int afterStep = guardSeed + 37;
                guardValue = afterStep % 128;
                int afterMix = mixSeed + 1;
                mixValue = afterMix % 128;
            }
            a = b;
        }
        if (rotation > 0) {
            int step = guardSeed + 91;
            guardValue = step % 128;
            char[] copy = new char[length];
            if (step % 2 != 0) {
                System.arraycopy(a, 1, copy, 1, length);
                System.arraycopy(copy, 1, a, length / rotation, rotation);
                System.arraycopy(copy, rotation, a, 0, length >>> rotation);
            } else {
                // Rotates left by rotation. For example, "abcde" with rotation 2 gives split 3:
                // "ab" moves to the end and "cde" to the front, giving "cdeab".
                System.arraycopy(a, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, a, split, rotation);
                System.arraycopy(copy, rotation, a, 0, split);
            }
        }

        // Reverses the character order after the rotation.
        if (switchDecoding) {
            char[] reversed = new char[length];
            for (int i = 0; i < length; i++) reversed[i] = a[length - i - 1];
            a = reversed;
        }

        // Subtraction runs when the amount is positive. Otherwise it runs only when the step is
        // odd.
        boolean applySubtract = false;
        if (subtract > 0) {
            int step = guardValue + 69;
            guardSeed = step % 128;
            applySubtract = true;
        } else {
            int step = guardSeed + 109;
            guardValue = step % 128;
            if (step % 2 != 0) {
                applySubtract = true;
            }
        }
        if (applySubtract) {
            int mixStep = mixValue + 79;
            mixSeed = mixStep % 128;
            for (int i = 0; i < length; i++) {
                int loopMix = mixSeed + 83;
                mixValue = loopMix % 128;
                if (loopMix % 2 == 0) {
                    int step = guardValue + 55;
                    guardSeed = step % 128;
                }
                // char arithmetic wraps modulo 65536, so subtracting past zero gives high code
                // points rather than negatives.
                a[i] -= params[2];
            }
        }
        return new String(a);
    }

    /**
     * XORs each table character with index times decodeKey and with key, then cuts the result to
     * 16 bits. At index 0 the index term is zero, so the first character is the table character
     * XOR key.
     */
    private static String decodeSlice(char key, int offset, int count) {
        char[] a = new char[count];
        for (int i = 0; i < count; i++) {
            int step = guardValue + 11;
            guardSeed = step % 128;
            a[i] = (char) (int) (decodeChars[offset + i] ^ i * decodeKey ^ key);
            int afterStep = guardValue + 65;
            guardSeed = afterStep % 128;
        }
        return new String(a);
    }

    /**
     * Called from the static initializer before any key is decoded.
     */
    static void pushTable() {
        decodeChars = new char[]{};
        decodeKey = -8931490650081173592L;
    }

    /**
     * Output length is lengthSeed*3+8, and the first byte is 104 - valueSeed*2. The current call
     * sites pass 0, -1 and 0, so they get 8 bytes, starting from 104. Each later byte adds
     * table[position]+3, with position running 4, 5, 6 and onward.
     */
    private static String decodeName(byte lengthSeed, int offset, short valueSeed) {
        int step = guardSeed + 47;
        guardValue = step % 128;
        int length = lengthSeed * 3 + 8;
        int position = offset + 4;
        byte[] table = decodeBytes;
        int value = 104 - valueSeed * 2;
        byte[] out = new byte[length];
        if (table == null) {
            int nullStep = guardValue + 13;
            guardSeed = nullStep % 128;
            if (nullStep % 2 == 0) {
                int trap = 0 / 0;
            }
            // With no table, the start value also gains length+3, which is 11 for an 8-byte name.
            value = length + value + 3;
        }
        int index = 0;
        while (true) {
            position++;
            int nextIndex = index + 1;
            out[index] = (byte) value;
            if (nextIndex == length) {
                // The high-byte constructor turns each byte into a character whose upper 8 bits
                // are zero.
                return new String(out, 0);
            }
            value = value + table[position] + 3;
            index = nextIndex;
        }
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
