/*
 * Models a card request that adds a list of labels and an optional RecordSink to CardData, writes
 * both into the parent's JSON and compares instances by those two fields. The nested Builder
 * gathers the five constructor arguments through chained setters. Its toString joins field values
 * with text decoded from int pairs by CharBlockCipher. The JSON keys come from decodeString, which
 * rebuilds characters from static tables. It then reads the text back through a reflective call
 * whose method name methodName rebuilds from keyBytes, and rethrow passes any failure on
 * unchecked.
 */
package app.payment;

import com.cysafen.cbp.generic.common.model.ComponentIdentifier;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

import org.json.JSONException;
import org.json.JSONObject;

@Getter
@Setter
public class CardRequest3 extends CardData {

    private List<String> labels;

    /**
     * May be null; toJson then leaves its key out entirely rather than writing a null value.
     */
    private RecordSink extras;

    public CardRequest3(String holderName, String cardId, String cardType, List<String> labels, RecordSink extras) {
        // The third parent argument is fixed to the CARD component identifier, so callers choose
        // only holder, id and type.
        super(holderName, cardId, ComponentIdentifier.CARD.getValue(), cardType);
        this.labels = labels;
        this.extras = extras;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // Builds on the parent's JSON and adds the labels array under a key rebuilt by
        // decodeString; intern returns the pooled copy of that key.
        JSONObject object = super.toJson().put(decodeString(-33, (byte)0, -119823373, (short)-32, -26652616).intern(), collectionToJsonArray(this.labels));
        if (this.extras != null) {
            object.put(decodeString(-33, (byte)0, -119823358, (short)-75, -26652607).intern(), this.extras.toJson());
        }
        return object;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CardRequest3)) {
            return false;
        }
        CardRequest3 other = (CardRequest3) o;
        // Checking canEqual on the other object lets a subclass that overrides canEqual refuse
        // equality, keeping equals symmetric.
        if (!other.canEqual(this)) {
            return false;
        }
        // Only labels and extras are compared; super.equals is not called, so instances differing
        // only in CardData fields compare equal here.
        List<String> thisLabels = getLabels();
        List<String> otherLabels = other.getLabels();
        if (thisLabels == null ? otherLabels != null : !thisLabels.equals(otherLabels)) {
            return false;
        }
        RecordSink thisExtras = getExtras();
        RecordSink otherExtras = other.getExtras();
        if (thisExtras == null ? otherExtras != null : !thisExtras.equals(otherExtras)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal objects hash alike; with both null the
        // result is (1*59+43)*59+43 = 6061.
        int result = 1;
        List<String> thisLabels = getLabels();
        result = result * 59 + (thisLabels == null ? 43 : thisLabels.hashCode());
        RecordSink thisExtras = getExtras();
        result = result * 59 + (thisExtras == null ? 43 : thisExtras.hashCode());
        return result;
    }

    @Override
    public boolean canEqual(Object other) {
        return other instanceof CardRequest3;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        /**
         * Key table for CharBlockCipher; decode hands transform a clone, so the static array keeps
         * its values across calls.
         */
        private static int[] decodeTable = {-2007073264, -631924813, -623144571, -821752882, 1523179460, 126736712,
                544117886, -1205226378, 1923093909, -2114549186, 1293056948, 418746774, -407246180, -974117490,
                209835154, 1587223657, 605849468, -132215491};

        private String holderName;
        private String cardId;
        private String cardType;
        private List<String> labels;
        private RecordSink extras;

        /**
         * Package-private, so code outside app.payment starts from builder().
         */
        Builder() {
        }

        @Override
        public String toString() {
            // Each decode call's second argument is how many of its decoded chars are kept; field
            // values, null included, are concatenated between the fragments.
            return decode(new int[]{-324356442, -347903903, -483663930, 2015813881, 1845578183, 1031509059, 1192916461,
                    -1531369140, -201724567, -1169225671, -541906064, 58463406, -2076885919, 1073790544, 1183766124,
                    1340056196, 1626794700, -1790313323, -328796242, -1594404481, -208758546, 1738428442, 235575406,
                    1708170554, -93426266, -1395413346, -777493395, 351644110, 198888644, 1534465611, -1983230444,
                    -1984979139, 1313450905, 1516202201, 931900625, 632907379, -497086796, 1517568488}, 76).intern()
                    + holderName + decode(new int[]{294151647, -2104365204, -1256544485, -1021796305, 1009035792,
                    -2005107681, -929146473, -2085961932}, 16).intern() + cardId
                    + decode(new int[]{-386910702, -1367894448, 684031814, 1413275159}, 7).intern() + cardType
                    + decode(new int[]{739119994, -971103767, -562844457, 209504336, -1221628071, 1372318136,
                    -322650143, -405950744, 748599447, -590661369}, 18).intern() + labels
                    + decode(new int[]{-1271351425, 1552982314, -1321118234, 619863794, -1028222634, -1820234280,
                    1161881316, 1004199633, 1168855937, -233831950, 159091718, 1294497143}, 24).intern() + extras
                    + decode(new int[]{-556934166, -588908049}, 1).intern();
        }

        /**
         * Each setter returns this for chaining; a field never set reaches the constructor as
         * null.
         */
        public Builder withHolderName(String holderName) {
            this.holderName = holderName;
            return this;
        }

        public Builder withCardId(String cardId) {
            this.cardId = cardId;
            return this;
        }

        public Builder withCardType(String cardType) {
            this.cardType = cardType;
            return this;
        }

        public Builder withLabels(List<String> labels) {
            this.labels = labels;
            return this;
        }

        public Builder withExtras(RecordSink extras) {
            this.extras = extras;
            return this;
        }

        public CardRequest3 build() {
            // Each build makes a new instance, but the labels list and extras object are shared by
            // reference, not copied.
            return new CardRequest3(holderName, cardId, cardType, labels, extras);
        }

        // Decodes pairs of ints into chars, four at a time, using the block cipher.
        private static String decode(int[] data, int length) {
            char[] block = new char[4];
            // data must have an even count, or data[next] runs past the end; length may be at most
            // twice that count, e.g. 4 ints give 8 chars and length 7 drops the last.
            char[] chars = new char[data.length << 1];
            int[] table = (int[]) decodeTable.clone();
            for (int i = 0; i < data.length; i += 2) {
                // The shift takes the upper 16 bits of each int and the plain cast the lower 16,
                // so every int gives two chars.
                block[0] = (char) (data[i] >> 16);
                block[1] = (char) data[i];
                int next = i + 1;
                block[2] = (char) (data[next] >> 16);
                block[3] = (char) data[next];
                CharBlockCipher.transform(block, table, false);
                int pos = i << 1;
                chars[pos] = block[0];
                chars[pos + 1] = block[1];
                chars[pos + 2] = block[2];
                chars[pos + 3] = block[3];
            }
            return new String(chars, 0, length);
        }

    }

    private static final String unusedText = null;
    private static final String unusedLabel = null;

    /**
     * Read by decodeString in place of byteTable only when byteTable is null.
     */
    private static short[] shortKeys;

    /**
     * Added to decodeString's length code; both calls pass -33, giving -1, which means the length
     * is read from the table.
     */
    private static int offset = 32;


    private static byte[] byteTable = {

            (byte)-17, (byte)25, (byte)42, (byte)33,

            (byte)21, (byte)35, (byte)40, (byte)11,

            (byte)85, (byte)248, (byte)25, (byte)79,

            (byte)0, (byte)17, (byte)35, (byte)245,

            (byte)56, (byte)94, (byte)104,

            (byte)27, (byte)81, (byte)84,

            (byte)67, (byte)80, (byte)64,

            (byte)85, (byte)70, (byte)84,

            (byte)68, (byte)71, (byte)86,

            (byte)94, (byte)60, (byte)57,

            (byte)85, (byte)62, (byte)230, (byte)108,

            (byte)112, (byte)81, (byte)105,

            (byte)113, (byte)232, (byte)118,

            (byte)106, (byte)161, (byte)80,

            (byte)106, (byte)135, (byte)110

    };

    /**
     * Added to decodeString's start to turn it into a table index; for the labels key start plus
     * saltA is 0.
     */
    private static int saltA = 119823373;

    private final static byte[] keyBytes = (new byte[] {


            99, 31, -23, -16, 10, -15, 14, 40,

            -41, 14, 2, 8, 31, -30, 5, 12, -2,

            10 });

    /**
     * Added to firstChar to give the first character of each decoded string.
     */
    private static int saltB = 26652725;

    // Builds a string from the byte table, walking backwards from the given start; a length code of -1
    // reads the length from the table itself.
    private static String decodeString(int lengthCode, byte mask, int start, short shift, int firstChar) {
        try {
            StringBuilder builder = new StringBuilder();
            // A result above zero is used directly as the character count; -1 switches to the
            // table entry at start plus saltA.
            int length = lengthCode + offset;
            boolean lengthFromTable = length == -1;
            if (lengthFromTable) {
                byte[] table = byteTable;
                if (table != null) {
                    // The sum is cast to byte, so it wraps into -128..127; a value of zero or less
                    // yields an empty string.
                    length = (byte) (table[saltA + start] + offset);
                } else {
                    length = (short) (shortKeys[saltA + start] + offset);
                }
            }
            if (length > 0) {
                // With a table length, entries base+1 to base+length-1 give the length-1 deltas,
                // read from highest down, so the length entry at base is not reused.
                int index = start + length - 2 + saltA + (lengthFromTable ? 1 : 0);
                char c = (char) (firstChar + saltB);
                builder.append(c);
                for (int count = 1; count < length; count++) {
                    byte[] table = byteTable;
                    int nextIndex;
                    short delta;
                    if (table != null) {
                        nextIndex = index - 1;
                        delta = (byte) (table[index] + shift);
                    } else {
                        short[] shorts = shortKeys;
                        nextIndex = index - 1;
                        delta = (short) (shorts[index] + shift);
                    }
                    // Each char is the previous one plus delta xor mask; both calls pass mask 0,
                    // and char arithmetic wraps modulo 65536.
                    c += delta ^ mask;
                    index = nextIndex;
                    builder.append(c);
                }
            }
            try {
                byte zero = (byte) 0;
                // Calls a no-argument public Object method, named by methodName with all-zero
                // arguments, on the builder and casts its result to String.
                return (String) Object.class.getMethod(methodName(zero, zero, zero), (Class<?>[]) null)
                        .invoke(builder, (Object[]) null);
            } catch (Throwable e) {
                // Invocation failures arrive wrapped, so the cause is thrown instead; a throwable
                // with no cause is thrown as is.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Builds a method name from the byte table used for reflective calls.
    private static String methodName(int first, byte second, short third) {
        // With all arguments zero, as in the only call, index starts at 10 and length is 8, so
        // keyBytes[11] through keyBytes[17], its last entry, are read.
        int index = 10 - third * 7;
        int length = 8 - second * 4;
        int value = 116 - first * 12;
        byte[] table = keyBytes;
        byte[] out = new byte[length];
        int pos;
        if (table == null) {
            pos = 0;
            value = index + -length + 3;
        } else {
            pos = 0;
        }
        while (true) {
            int nextPos = pos + 1;
            // Each output byte is the running value; the next one is that value minus the next
            // keyBytes entry plus 3.
            out[pos] = (byte) value;
            if (nextPos == length) {
                // This String constructor takes 0 as the high byte of each char, so every byte
                // maps to a char from 0 to 255.
                return new String(out, 0);
            }
            index++;
            byte delta = table[index];
            pos = nextPos;
            value = value + -delta + 3;
        }
    }

    // Throws a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at run time, so a checked throwable leaves without
        // being declared; the RuntimeException return type lets callers write throw rethrow(x).
        throw (T) thrown;
    }
}
