/*
 * Models a co-branding group card component and serializes it to JSON. The constructor hands the
 * labels and the co-branding component identifier's value to CardData and keeps the caller's list
 * of EncodedRecord items. toJson adds those items, converted by collectionToJsonArray, to the
 * parent's JSON under a key built at run time. getKey unmixes packed int pairs with ArrayMixer
 * against a clone of readHashField, and decode maps the resulting text through charTable using a
 * seed and the stateC shift. The static counters indexA, tempIndex, stateA and stateB are shared
 * by every instance, and their parity chooses between branches.
 */
package app.payment;

import com.cysafen.cbp.generic.common.model.ComponentIdentifier;

import java.util.List;

import vm.ArrayMixer;

import org.json.JSONException;
import org.json.JSONObject;

public class CoBrandingGroup extends CardData {
    /**
     * Seed array for ArrayMixer; getKey clones it on each call, so mixing leaves this shared copy
     * as it was.
     */
    private static int[] readHashField;
    private static final String defaultText = null;
    /**
     * Byte table read by getKeys and by the guard step in decode; it is assigned once in the
     * static initializer.
     */
    private static final byte[] byteKeys;
    private static boolean flagB;
    private static boolean flagA;
    private static int tempIndex;
    private static int stateA;
    private static int stateB;
    /**
     * Rolling counters: each step adds a constant and reduces modulo 128, so values that start
     * non-negative stay in 0 to 127.
     */
    private static int indexA = 1;
    private static int stateC;

    static {
        // initKeys runs first so readHashField is set before any later static step could reach
        // getKey.
        initKeys();
        byteKeys = new byte[] {};
        counter = 202;
        stateA = 0;
        stateB = 1;
        stateC = 26;
        flagA = true;
        flagB = true;
        charTable = new char[] {};
        // Advances the rolling counter once at class load: indexA 1 plus 31 gives 32, so tempIndex
        // starts at 32.
        int next = indexA + 31;
        tempIndex = next % 128;
        int parity = next % 2;
    }

    private List<EncodedRecord> items;
    private static char[] charTable;
    private static int counter;

    /**
     * The caller supplies only the labels, the commercial name and the items; the component id is
     * fixed to the co-branding group value, and the list reference is kept as passed.
     */
    public CoBrandingGroup(String externalLabel, String superLabel, String commercialName, List<EncodedRecord> items) {
        super(externalLabel, superLabel, ComponentIdentifier.CO_BRANDING_GROUP.getValue(), commercialName);
        this.items = items;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // Steps the shared counters; these values feed later branch choices, not the JSON content.
        int first = tempIndex + 81;
        indexA = first % 128;
        int firstParity = first % 2;
        int second = indexA + 17;
        tempIndex = second % 128;
        int secondParity = second % 2;
        int third = indexA + 91;
        tempIndex = third % 128;
        int thirdParity = third % 2;
        int current = stateB;
        // ((c | 89) << 1) - (c ^ 89) equals c + 89; for example stateB 1 gives 90, so stateA
        // becomes 90 and the even branch runs.
        int shifted = ((current | 89) << 1) - (current ^ 89);
        stateA = shifted % 128;
        JSONObject object;
        String encoded;
        int seed;
        // Both branches build the same parent JSON and the same 9-character key text; they differ
        // only in the seed, 127 when even and 110 when odd, which decode applies before each table
        // lookup.
        if (shifted % 2 == 0) {
            object = super.toJson();
            encoded = getKey(9, new int[] {}).intern();
            seed = 127;
        } else {
            object = super.toJson();
            encoded = getKey(9, new int[] {}).intern();
            seed = 110;
        }
        // put returns the same JSONObject, so the caller receives the parent JSON with the items
        // array added under the decoded key.
        return object.put(decode(null, encoded, null, seed).intern(), collectionToJsonArray(items));
    }

    // Maps encoded bytes, characters or codes back through the character table.
    private static String decode(String str1, String str2, int[] array, int seed) {
        // Chooses one of three mappings from the static flags: byte mode when flagB is set,
        // character mode when flagA is set, and int-array mode otherwise; every mode reads its
        // input from last to first, so the output comes out reversed.
        try {
            Object encodedData = str2;
            Object textData = str1;
            int next = indexA + 125;
            tempIndex = next % 128;
            int parity = next % 2;
            // The labelled block may run a reflective call before decoding; the counter parity
            // decides whether break skips it.
            jumbled: {
                if (parity != 0) {
                    int quotient = stateA / 112;
                    stateB = quotient - 27513;
                    if (quotient >>> 5 != 0) {
                        break jumbled;
                    }
                } else {
                    int step = stateA + 27;
                    stateB = step % 128;
                    if (step % 2 != 0) {
                        break jumbled;
                    }
                }
                try {
                    Class<Object> objectClass = Object.class;
                    byte first = (byte) (byteKeys[10] + 1);
                    byte second = (byte) (first + 1);
                    ((Integer) objectClass.getMethod(getKeys(first, second, (byte) second), null)
                            .invoke(null, null)).intValue();
                } catch (Throwable t) {
                    // Reflection wraps a thrown exception in InvocationTargetException; rethrowing
                    // the cause surfaces the exception the invoked method itself raised.
                    Throwable ex = t.getCause();
                    if (ex != null) {
                        throw ex;
                    }
                    throw t;
                }
            }
            // The bytes come from str2, encoded with a charset name that getKey produces; when
            // str2 is null, encodedData stays null.
            if (str2 != null) {
                encodedData = str2.getBytes(getKey(10, new int[] {}).intern());
            }

            byte[] byteBuffer = (byte[]) encodedData;
            char[] inputString = (char[]) (str1 != null ? str1.toCharArray() : textData);
            char[] byteChars = charTable;
            // stateC, 26 after class load, is subtracted from each character looked up in the
            // table.
            int shift = stateC;

            if (flagB) {
                int bufferLength = byteBuffer.length;
                char[] result = new char[bufferLength];
                int i = 0;
                while (i < bufferLength) {
                    int step = tempIndex + 105;
                    indexA = step % 128;
                    int stepParity = step % 2;
                    // Byte mode adds the seed to each byte; for example, a last byte of 5 with
                    // seed 127 reads charTable[132], and 26 is subtracted from it.
                    result[i] = (char) (byteChars[byteBuffer[bufferLength - 1 - i] + seed] - shift);
                    i++;
                    int after = indexA + 119;
                    tempIndex = after % 128;
                    int afterParity = after % 2;
                }
                return new String(result);
            }

            int mode;
            // With flagA set, mode becomes 8 or 15 depending on parity, and both values take the
            // character path; mode 2, the int-array path, is reached only when flagA is false.
            if (flagA) {
                int step = tempIndex + 71;
                indexA = step % 128;
                mode = step % 2 == 0 ? 8 : 15;
            } else {
                mode = 2;
            }
            if (mode != 2) {
                int strLength = inputString.length;
                char[] output = new char[strLength];
                for (int i = 0; i < strLength; i++) {
                    int step = stateB + 101;
                    stateA = step % 128;
                    int stepParity = step % 2;
                    // Character mode subtracts the seed from each input char instead of adding it
                    // as byte mode does.
                    output[i] = (char) (byteChars[inputString[strLength - 1 - i] - seed] - shift);
                }
                return new String(output);
            }

            int arrayLength = array.length;
            char[] mixed = new char[arrayLength];
            for (int i = 0; i < arrayLength; i++) {
                int step = indexA + 43;
                tempIndex = step % 128;
                int stepParity = step % 2;
                mixed[i] = (char) (byteChars[array[arrayLength - 1 - i] - seed] - shift);
            }
            // The int-array result is fixed here; the counter steps below do not change it.
            String result = new String(mixed);
            int check = stateA + 63;
            stateB = check % 128;
            if (check % 2 == 0) {
                int step = indexA + 81;
                tempIndex = step % 128;
                int branch = step % 2 != 0 ? 66 : 39;
                if (branch != 39) {
                    int size = ((Object[]) null).length;
                    int otherSize = ((Object[]) null).length;
                } else {
                    int size = ((Object[]) null).length;
                }
                return result;
            }
            int step = tempIndex + 71;
            indexA = step % 128;
            if (step % 2 == 0) {
                ((CoBrandingGroup) null).superHashCode();
                return result;
            }
            return result;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Unmixes the key pairs block by block and keeps the first length characters.
    private static String getKey(int length, int[] keys) {
        try {
            // Each int packs two chars, the high 16 bits first and then the low 16; two ints fill
            // the 4-char block passed to ArrayMixer.mix with the cloned seed, and the block is
            // then copied out.
            char[] block = new char[4];
            // Output holds two chars per int; every pass also reads keys[i + 1], so keys is walked
            // in pairs.
            char[] output = new char[keys.length << 1];
            int[] seed = readHashField.clone();
            int i = 0;
            while (i < keys.length) {
                int step = indexA + 21;
                tempIndex = step % 128;
                int stepParity = step % 2;
                block[0] = (char) (keys[i] >> 16);
                block[1] = (char) keys[i];
                int following = i + 1;
                block[2] = (char) (keys[following] >> 16);
                block[3] = (char) keys[following];
                ArrayMixer.mix(block, seed, false);
                // The block for the pair that starts at i lands at output index i * 2; for
                // example, i 2 writes output[4] to output[7].
                int target = i << 1;
                output[target] = block[0];
                output[target + 1] = block[1];
                output[target + 2] = block[2];
                output[target + 3] = block[3];
                i += 2;
            }
            // Keeps only the first length chars, so length must not exceed twice keys.length;
            // toJson asks for 9.
            String result = new String(output, 0, length);
            int step = indexA + 53;
            tempIndex = step % 128;
            int stepParity = step % 2;
            return result;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Called from the static initializer before byteKeys is assigned.
     */
    static void initKeys() {
        readHashField = new int[] {};
    }

    // Builds a short name from the byte key table.
    private static String getKeys(short offset, int valueSeed, int lengthSeed) {
        // Produces 8 - 2 * lengthSeed bytes: the first is 104 - 2 * valueSeed, and each next one
        // adds the table byte from index offset + 5 onward, plus 3; lengthSeed 1 gives 6 bytes.
        byte[] readKeys = CoBrandingGroup.byteKeys;
        int currentValue = 104 - valueSeed * 2;
        int length = 8 - lengthSeed * 2;
        int position = offset + 4;
        byte[] finalKeys = new byte[length];
        int lastIdx = length - 1;
        int startIdx;
        if (readKeys == null) {
            int step = indexA + 41;
            tempIndex = step % 128;
            if (step % 2 != 0) {
                int size = ((Object[]) null).length;
            }
            currentValue = lastIdx + currentValue + 3;
            int after = indexA + 37;
            tempIndex = after % 128;
            int afterParity = after % 2;
            startIdx = 0;
        } else {
            startIdx = 0;
        }

        while (true) {
            position++;
            finalKeys[startIdx] = (byte) currentValue;
            if (startIdx == lastIdx) {
                // The String(byte[], hibyte) constructor with hibyte 0 turns each byte into the
                // char with its unsigned value, from 0 to 255.
                return new String(finalKeys, 0);
            }
            startIdx++;
            currentValue = currentValue + readKeys[position] + 3;
            int step = indexA + 37;
            tempIndex = step % 128;
            int stepParity = step % 2;
        }
    }

    /**
     * The erased cast to T lets a checked Throwable escape without a throws clause; the
     * RuntimeException return type lets callers write throw sneakyThrow(t).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives access to the parent class's hashCode.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
