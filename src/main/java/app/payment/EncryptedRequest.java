/*
 * Extends the parent's card JSON with two byte arrays, each written as hex text under a field name
 * that is rebuilt at call time: expandString turns a packed table into characters, and unscramble
 * then decodes those characters in pairs against a grid. Four static counters (cursor,
 * stepCounter, phase, rotation) are shared by all instances and rewritten by every method. Their
 * parities pick the branch each method takes, so the outcome of a call depends on what ran before
 * it. The static block must run initStatics before expandString reads table and seed.
 */
package app.payment;

import vm.CharCipher2;

import com.cysafen.cbp.generic.common.model.ComponentIdentifier;

import org.json.JSONException;
import org.json.JSONObject;

public class EncryptedRequest extends CardData {

    /**
     * Bytes passed to the constructor as lastCvv, kept by reference; hex-encoded into the first
     * field that toJson adds.
     */
    private byte[] keyBytes;

    /**
     * Bytes passed to the constructor as lastCreationDate, kept by reference; hex-encoded into the
     * second field that toJson adds.
     */
    private byte[] valueBytes;
    /**
     * Multiplier that expandString mixes into each character; assigned by initStatics.
     */
    private static long seed;
    private static char[] table;
    private static final String reservedName = null;
    private static int cursor = 1;
    private static final String reservedLabel = null;
    /**
     * Starts at 0, because 32 shifted right by 8 is 0.
     */
    private static int stepCounter = (1 << 5) >> (2 << 2);
    private static int phase = 1;
    /**
     * Passed as the second argument to every CharCipher2 grid call in unscramble.
     */
    private static char separator = (char) (1 << 2);
    private static char[] alphabet = "".toCharArray();
    /**
     * With rotation at 29, the first probe in toJson is 150, which is even.
     */
    private static int rotation = 29;

    static {
        initStatics();
    }

    public EncryptedRequest(String name, String type, ComponentIdentifier cardNumber,
                            String expirationDate, byte[] lastCvv, byte[] lastCreationDate) {
        // cardNumber must be non-null, because only its getValue() result reaches the parent
        // constructor.
        super(name, type, cardNumber.getValue(), expirationDate);
        this.keyBytes = lastCvv;
        this.valueBytes = lastCreationDate;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // With the initial statics (rotation 29, phase 1), probe is 150 and stepCounter becomes
        // 22. The even branch then sets shifted to -14 and cursor to -14 / 31981, which is 0, and
        // narrowKey stays false.
        int probe = rotation + 121;
        stepCounter = probe % 128;
        boolean narrowKey = false;
        if (probe % 2 == 0) {
            int shifted = phase - 15;
            cursor = shifted / 31981;
            if (shifted - 4 == 0) {
                narrowKey = true;
            }
        } else {
            int shifted = phase + 9;
            cursor = shifted % 128;
            if (shifted % 2 == 0) {
                narrowKey = true;
            }
        }
        JSONObject jsonObject;
        String keyName;
        Object keyValue;
        boolean encodeKey;
        // Both branches start from the parent's JSON and differ only in the length and delta
        // passed to unscramble for the first field name.
        if (!narrowKey) {
            jsonObject = super.toJson();
            keyName = unscramble(expandString((char) 25774, 0, 8).intern(), 69, (byte) 4).intern();
            if (keyBytes != null) {
                encodeKey = true;
            } else {
                int step = rotation + 67;
                stepCounter = step % 128;
                encodeKey = step % 2 == 0;
            }
        } else {
            jsonObject = super.toJson();
            keyName = unscramble(expandString((char) 25774, 0, 8).intern(), 8, (byte) 70).intern();
            if (keyBytes != null) {
                rotation = (stepCounter + 33) % 128;
                encodeKey = true;
            } else {
                stepCounter = (rotation + 47) % 128;
                encodeKey = false;
            }
        }
        if (encodeKey) {
            // The key bytes are stored as hex text, not as a raw array.
            keyValue = ByteCodec.bytesToHexText(keyBytes);
            int current = cursor;
            int step = current + 33;
            phase = step % 128;
            if (step % 2 != 0) {
                rotation = (current + 77) % 128;
            }
        } else {
            rotation = (stepCounter + 59) % 128;
            phase = (cursor + 39) % 128;
            keyValue = null;
        }
        // org.json's put returns the same object, so withKey and jsonObject are one instance; a
        // null value removes the key instead of storing null.
        JSONObject withKey = jsonObject.put(keyName, keyValue);
        String valueName = unscramble(expandString((char) 55313, 8, 11).intern(), 11, (byte) 87).intern();
        Object valueValue = null;
        // A null valueBytes leaves valueValue null, so the second field is removed from the object
        // rather than written.
        if (valueBytes != null) {
            rotation = (stepCounter + 95) % 128;
            phase = (cursor + 5) % 128;
            valueValue = ByteCodec.bytesToHexText(valueBytes);
            cursor = (phase + 83) % 128;
        } else {
            phase = (cursor + 63) % 128;
        }
        JSONObject result = withKey.put(valueName, valueValue);
        // trap stays true only if neither parity test below clears it.
        int check = rotation + 101;
        stepCounter = check % 128;
        boolean trap = true;
        if (check % 2 == 0) {
            int current = cursor;
            int shifted = (current ^ 0x24) >> (current | 0x24);
            phase = shifted >>> 26227;
            if (shifted - 3 != 0) {
                trap = false;
            }
        } else {
            int sum = cursor + 43;
            phase = sum % 128;
            if (sum % 2 != 0) {
                trap = false;
            }
        }
        if (trap) {
            // Division by zero: throws ArithmeticException on this path
            int fault = 35 / 0;
        }
        return result;
    }

    // Decodes the characters pairwise against the alphabet grid
    private static String unscramble(String input, int length, byte delta) {
        Object source = input;
        int marker;
        if (input != null) {
            int probe = rotation + 9;
            stepCounter = probe % 128;
            marker = probe % 2 == 0 ? 114 : 59;
        } else {
            marker = 52;
        }
        // The input string is turned into a char array only when marker is 59, which happens for
        // non-null input when rotation + 9 is odd.
        char[] chars = (char[]) (marker == 59 ? input.toCharArray() : source);
        final char[] alphabetData = alphabet;
        final char sep = separator;
        char[] result = new char[length];

        // An odd length is handled by decoding one trailing character on its own first. On the
        // subtracting path, length 11 becomes 10, result[10] becomes chars[10] - delta, and the
        // pair loop then covers indexes 0 to 9.
        if ((length % 2) != 0) {
            int probe = stepCounter + 63;
            phase = probe % 128;
            boolean subtract;
            if (probe % 2 == 0) {
                subtract = false;
            } else {
                stepCounter = (rotation + 121) % 128;
                subtract = true;
            }
            if (!subtract) {
                length += 92;
                result[length] = (char) (chars[length] * delta);
            } else {
                length--;
                result[length] = (char) (chars[length] - delta);
            }
        }

        if (length > 1) {
            int probe = stepCounter + 99;
            phase = probe % 128;
            if (probe % 2 == 0) {
                rotation = (stepCounter + 23) % 128;
            } else {
                stepCounter = (rotation + 95) % 128;
            }
            // Characters are decoded two at a time, and each pass writes result[index] and
            // result[index + 1].
            for (int index = 0; index < length; index += 2) {
                int step = rotation + 119;
                stepCounter = step % 128;
                char firstChar = chars[index];
                char secondChar;
                if (step % 2 == 0) {
                    secondChar = chars[index >>> 1];
                } else {
                    secondChar = chars[index + 1];
                }

                // A pair of identical characters bypasses the grid, and each character is shifted
                // back by delta.
                if (firstChar == secondChar) {
                    result[index] = (char) (firstChar - delta);
                    result[index + 1] = (char) (secondChar - delta);
                    phase = (stepCounter + 119) % 128;
                } else {
                    int position1 = CharCipher2.columnOf(firstChar, sep);
                    int value1 = CharCipher2.rowOf(firstChar, sep);
                    int position2 = CharCipher2.columnOf(secondChar, sep);
                    int value2 = CharCipher2.rowOf(secondChar, sep);

                    // When both characters have the same rowOf value, each columnOf value is moved
                    // with shift and looked up again in that same row of alphabet.
                    if (value1 == value2) {
                        stepCounter = (phase + 67) % 128;
                        int pos1 = CharCipher2.shift(position1, sep);
                        int pos2 = CharCipher2.shift(position2, sep);
                        pos1 = CharCipher2.cellIndex(pos1, value1, sep);
                        pos2 = CharCipher2.cellIndex(pos2, value2, sep);
                        result[index] = alphabetData[pos1];
                        result[index + 1] = alphabetData[pos2];
                    } else {
                        int check = stepCounter + 49;
                        rotation = check % 128;
                        if (check % 2 != 0) {
                            // Division by zero: throws ArithmeticException on this path
                            int fault = 13 / 0;
                        }
                        boolean crossed;
                        // Different columns take the rectangle case, where each character keeps
                        // its column and takes the other's row. Equal columns shift the row values
                        // instead, unless the parity of stepCounter + 99 picks the rectangle case.
                        if (position1 != position2) {
                            rotation = (stepCounter + 121) % 128;
                            crossed = true;
                        } else {
                            int next = stepCounter + 99;
                            rotation = next % 128;
                            crossed = next % 2 != 0;
                        }
                        if (!crossed) {
                            int pos1 = CharCipher2.shift(value1, sep);
                            int pos2 = CharCipher2.shift(value2, sep);
                            pos1 = CharCipher2.cellIndex(position1, pos1, sep);
                            pos2 = CharCipher2.cellIndex(position2, pos2, sep);
                            result[index] = alphabetData[pos1];
                            result[index + 1] = alphabetData[pos2];
                        } else {
                            int pos1 = CharCipher2.cellIndex(position1, value2, sep);
                            int pos2 = CharCipher2.cellIndex(position2, value1, sep);
                            result[index] = alphabetData[pos1];
                            result[index + 1] = alphabetData[pos2];
                        }
                    }
                }
            }
        }

        return new String(result);
    }

    // Builds a string from the packed character table
    private static String expandString(char base, int startIndex, int endIndex) {
        // The output always has endIndex characters, whatever startIndex is; table is read from
        // startIndex onward.
        char[] result = new char[endIndex];
        int i = 0;

        while (!(i >= endIndex)) {
            int probe = cursor + 7;
            rotation = probe % 128;
            if (probe % 2 != 0) {
                result[i] = (char) (int) (table[startIndex % i] / (i & seed) + base);
                i += 96;
                continue;
            }

            // i * seed is a long, so the XOR is done in 64 bits, and the casts keep only the low
            // 16 bits as the character.
            result[i] = (char) (int) (table[startIndex + i] ^ i * seed ^ base);
            i = 1 + i;
        }

        String finalResult = new String(result);
        rotation = (cursor + 125) % 128;
        return finalResult;
    }

    /**
     * Runs once from the static initializer, so table and seed are set before toJson calls
     * expandString.
     */
    static void initStatics() {
        table = "".toCharArray();
        seed = -6853497855799451214L;
    }
}
