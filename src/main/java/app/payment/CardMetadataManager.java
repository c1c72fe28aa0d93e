/*
 * Gives out one shared instance that forwards card metadata requests to a service from
 * MetadataRepository, stores key/value pairs through ServiceLocator storage, and checks whether a
 * JSON response holds an entry of a wanted kind. Four static counters are stepped on nearly every
 * call, and their odd or even value picks between branches, so call order changes which branch
 * runs. The JSON field names and values used in the check are built at run time. unscrambleChars
 * and then unscrambleString derive them from the keys that initConstants sets in the static block.
 */
package app.payment;

import vm.CharCipher;

import com.cysafen.cbp.usecase.lifecycle.provide.cardmetadata.callback.CardMetaDataNotifier;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.payment.CardMetadataApi.MetadataRepository;

public class CardMetadataManager {

    // Parity counters; their odd/even state selects the code paths below.
    private static int stateA;
    /**
     * Each counter is only ever stored as (counter + constant) % 128, so all four stay within
     * 0..127.
     */
    private static int stateB;
    private static int stateC;
    private static int stateD;

    /**
     * Null until the first getInstance call creates it, and reused by every later call.
     */
    private static CardMetadataManager instance;

    /**
     * Subtracted from every char in unscrambleString after the base is added.
     */
    private static int offset;
    private static char keyA;
    private static char keyB;
    private static char keyC;
    private static char keyD;

    static {
        stateB = 1;
        // Must run before any unscrambleChars call, because the cipher keys it sets start as char
        // zero.
        initConstants();
        stateD = 0;
        stateC = 1;
        offset = 118;
        // With stateA at its default of 0, init is 87, so stateB becomes 87 and the even branch is
        // skipped.
        int init = stateA + 87;
        stateB = init % 128;
        if (init % 2 == 0) {
            int crash = 60 / 0;
        }
    }

    private CardMetadataManager() {
    }

    /**
     * On the first call stateD is 0, so step is 51. That is odd, so the else branch checks
     * instance, finds it null, and falls through to create it.
     */
    public static CardMetadataManager getInstance() {
        int step = stateD + 51;
        stateC = step % 128;
        boolean create;
        if (step % 2 == 0) {
            CardMetadataManager current = instance;
            int crash = 22 / 0;
            create = current == null;
        } else {
            int next = stateA + 37;
            stateB = next % 128;
            create = instance == null;
            if (create) {
                int reset = stateA + 63;
                stateB = reset % 128;
            }
        }
        if (create) {
            instance = new CardMetadataManager();
            int after = stateD + 39;
            stateC = after % 128;
            if (after % 2 == 0) {
                int extra = stateA + 51;
                stateB = extra % 128;
            }
        }
        // stateC + 45 updates stateD for the parity of the next call.
        CardMetadataManager result = instance;
        int last = stateC + 45;
        stateD = last % 128;
        return result;
    }

    /**
     * Builds a fresh service through newTextCodec().createService() on each call and hands it the
     * card id and callback. Nothing is returned here, so any answer must come through the
     * callback.
     */
    public void requestMetadata(String cardId, CardMetaDataNotifier callback) {
        int step = stateD + 29;
        stateC = step % 128;
        if (step % 2 == 0) {
            MetadataRepository.newTextCodec().createService().fetchMetadata(cardId, callback);
            // Deliberate null dereference: throws NullPointerException.
            ((CardMetadataManager) null).hashCode();
        } else {
            int next = stateA + 59;
            stateB = next % 128;
            MetadataRepository.newTextCodec().createService().fetchMetadata(cardId, callback);
        }
        int tail = stateD + 37;
        stateC = tail % 128;
        if (tail % 2 != 0) {
            int next = stateB + 3;
            stateA = next % 128;
        }
    }

    /**
     * Passes the pair straight to the storage from ServiceLocator. The counter steps before and
     * after do not affect the write.
     */
    public void storeEntry(String key, String value) {
        int first = stateB + 13;
        stateA = first % 128;
        int step = stateC + 33;
        stateD = step % 128;
        ServiceLocator.storage().putValue(key, value);
        int next = stateA + 7;
        stateB = next % 128;
        int last = stateC + 71;
        stateD = last % 128;
    }

    /**
     * Returns false when the response cannot be parsed or an entry cannot be read, true when the
     * array is walked to its end, and a parity-chosen value when a matching entry has an empty
     * field.
     */
    public boolean isValidResponse(String jsonResponse) {
        int first = stateB + 89;
        stateA = first % 128;
        int flag = 0;
        JSONArray contents;
        try {
            // Any of the caught exceptions while parsing or finding the top-level array makes the
            // response count as invalid.
            contents = new JSONObject(jsonResponse)
                    .getJSONArray(unscrambleString(227, 3,
                    unscrambleChars(new char[]{}).intern(), 8, true).intern());
        } catch (MetadataParseException | NullPointerException | JSONException e) {
            return false;
        }
        int second = stateD + 111;
        stateC = second % 128;
        int index = 0;
        while (true) {
            // Reached only after every entry either failed to match or had a non-empty field. Both
            // parity paths below end in return true.
            if (index >= contents.length()) {
                int done = stateA + 75;
                stateB = done % 128;
                int mark = stateD + 123;
                stateC = mark % 128;
                int remark = stateD + 3;
                stateC = remark % 128;
                int choice = stateA + 123;
                stateB = choice % 128;
                if (choice % 2 != 0) {
                    int check = stateD + 69;
                    stateC = check % 128;
                    if (check % 2 != 0) {
                        flag = 1;
                    }
                } else {
                    int value = stateD;
                    int mixed = value & ~0x4e | (~value | 0x4e);
                    int divided = -(-((value ^ 0x4e) % 0));
                    int folded = ((mixed ^ divided) >>> 1) % (divided & mixed);
                    stateC = folded * 5739;
                    if (folded + 2 != 0) {
                        flag = 1;
                    }
                }
                if (flag != 1) {
                    // Deliberate null dereference: throws NullPointerException.
                    ((CardMetadataManager) null).hashCode();
                    return true;
                }
                return true;
            }
            // The parity of pick chooses which of two field name and expected value pairs is
            // compared, ignoring case, for this entry.
            int pick = stateD + 81;
            stateC = pick % 128;
            boolean evenPick = pick % 2 == 0;
            if (evenPick) {
                int step = stateA + 93;
                stateB = step % 128;
            }
            JSONObject entry;
            boolean matches;
            try {
                entry = contents.getJSONObject(index);
                if (!evenPick) {
                    matches = entry.getString(unscrambleString(230, 1,
                            unscrambleChars(new char[]{}).intern(), 4,
                            true).intern())
                            .equalsIgnoreCase(unscrambleString(218, 8,
                            unscrambleChars(new char[]{}).intern(), 14, true).intern());
                } else {
                    matches = entry.getString(unscrambleString(7220, 0,
                            unscrambleChars(new char[]{}).intern(), 3,
                            true).intern())
                            .equalsIgnoreCase(unscrambleString(21712, 82,
                            unscrambleChars(new char[]{}).intern(), 18, false).intern());
                }
            } catch (MetadataParseException | NullPointerException | JSONException e) {
                // Breaking out of the loop skips the remaining entries and lands on the final
                // return false.
                break;
            }
            // For a match, the first object of the entry's inner array is read. optString's ""
            // default makes a missing field count the same as an empty one.
            if (matches) {
                int step = stateC + 113;
                stateD = step % 128;
                boolean empty;
                try {
                    empty = entry.getJSONArray(unscrambleString(227, 5,
                            unscrambleChars(new char[]{}).intern(), 7, true).intern()).getJSONObject(0)
                            .optString(unscrambleString(218, 1,
                            unscrambleChars(new char[]{}).intern(), 11, false).intern(), "")
                            .isEmpty();
                } catch (MetadataParseException | NullPointerException | JSONException e) {
                    break;
                }
                if (empty) {
                    int emptyStep = stateA + 109;
                    stateB = emptyStep % 128;
                    int parity = stateC + 13;
                    stateD = parity % 128;
                    boolean evenPath;
                    if (parity % 2 != 0) {
                        evenPath = false;
                    } else {
                        int next = stateA + 95;
                        stateB = next % 128;
                        evenPath = true;
                    }
                    // An odd parity leaves evenPath false, so valid is true. An even parity makes
                    // it false.
                    boolean valid = !evenPath;
                    int outcome = stateD + 105;
                    stateC = outcome % 128;
                    boolean crash;
                    if (outcome % 2 == 0) {
                        int next = stateB + 77;
                        stateA = next % 128;
                        int after = stateA + 101;
                        stateB = after % 128;
                        crash = after % 2 != 0;
                    } else {
                        int next = stateB + 123;
                        stateA = next % 128;
                        crash = false;
                    }
                    if (!crash) {
                        return valid;
                    }
                    // Deliberate null dereference: throws NullPointerException.
                    ((CardMetadataManager) null).hashCode();
                    int last = stateA + 93;
                    stateB = last % 128;
                    if (last % 2 != 0) {
                        return valid;
                    }
                    int fail = 26 / 0;
                    return valid;
                }
            }
            // Entries that do not match, or whose field is non-empty, move the loop on to the next
            // index.
            index++;
            int advance = stateC + 65;
            stateD = advance % 128;
        }
        return false;
    }

    public class JsonKeys {
        public static final String DIGITAL_CARD_ART = "digitalCardArt";
        public static final String TYPE = "type";
        public static final String CONTENT = "content";
        public static final String ENCODED_DATA = "encodedData";
        public static final String CONTENTS = "contents";
    }

    /**
     * Sets the four keys that unscrambleChars passes to CharCipher.decrypt. It is package-visible,
     * so calling it again just restores the same values.
     */
    static void initConstants() {
        keyD = '\u7FDF';
        keyB = '\u0CC6';
        keyA = '\u7B1D';
        keyC = '\uB710';
    }

    /**
     * Decrypts the input two chars at a time through a two-char buffer. Because it reads cipher[i
     * + 1] for every even i, the input length must be even.
     */
    private static String unscrambleChars(char[] cipher) {
        int i = 0;
        char[] key = new char[2];
        char[] out = new char[cipher.length];
        while (i < cipher.length) {
            int before = stateA + 73;
            stateB = before % 128;
            key[0] = cipher[i];
            int next = i + 1;
            key[1] = cipher[next];
            CharCipher.decrypt(key, keyA, keyB, keyD, keyC);
            out[i] = key[0];
            out[next] = key[1];
            i += 2;
            int after = stateB + 103;
            stateA = after % 128;
        }
        // The first decoded char holds the length of the string that follows it.
        int stringSize = out[0];
        return new String(out, 1, stringSize);
    }

    /**
     * Builds a string in three stages: shift each of the first size chars, optionally rotate them
     * left, and optionally reverse them. encoded must hold at least size chars.
     */
    private static String unscrambleString(int base, int rotation, String encoded, int size, boolean invert) {
        char[] chars = null;
        if (encoded != null) {
            int first = stateB + 61;
            stateA = first % 128;
            int second = stateC + 113;
            stateD = second % 128;
            chars = encoded.toCharArray();
        }

        char[] unscrambled = new char[size];

        int third = stateC + 95;
        stateD = third % 128;
        if (third % 2 != 0) {
            int fourth = stateB + 1;
            stateA = fourth % 128;
        }

        int start = 0;
        for (int i = 0; i < size; i++) {
            // The char cast wraps the sum. With base 227 and offset 118, each char rises by 109,
            // taken modulo 65536.
            unscrambled[i] = (char) (chars[i] + base);
            unscrambled[i] -= offset;
        }

        boolean rotate;
        // A positive rotation always rotates. Otherwise the parity of stateA + 23 decides, and a
        // rotation of 0 copies the array back unchanged.
        if (rotation > 0) {
            rotate = true;
        } else {
            int fifth = stateA + 23;
            stateB = fifth % 128;
            rotate = fifth % 2 == 0;
        }

        if (rotate) {
            int sixth = stateC + 77;
            stateD = sixth % 128;
            if (sixth % 2 != 0) {
                int seventh = stateB + 95;
                stateA = seventh % 128;
            }

            // This is a left rotation by rotation places. With size 4 and rotation 1, "abcd"
            // becomes "bcda".
            char[] temp = new char[size];
            System.arraycopy(unscrambled, 0, temp, 0, size);
            System.arraycopy(temp, 0, unscrambled, size - rotation, rotation);
            System.arraycopy(temp, rotation, unscrambled, 0, size - rotation);

            int eighth = stateB + 15;
            stateA = eighth % 128;
            int ninth = stateA + 71;
            stateB = ninth % 128;
        }

        if (invert) {
            int tenth = stateC + 57;
            stateD = tenth % 128;
            char[] invertedArray;
            if (tenth % 2 != 0) {
                invertedArray = new char[size];
                start = 1;
            } else {
                int eleventh = stateB + 67;
                stateA = eleventh % 128;
                invertedArray = new char[size];
            }
            // Fills the new array from the back of unscrambled, so with start 0 "abc" becomes
            // "cba". When tenth is odd, the fill starts at index 1 instead.
            while (start < size) {
                invertedArray[start] = unscrambled[size - start - 1];
                start++;
                int twelfth = stateB + 1;
                stateA = twelfth % 128;
            }

            unscrambled = invertedArray;
        }

        return new String(unscrambled);
    }
}
