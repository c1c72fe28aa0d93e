/*
 * Holds a record of title, label, summary and count that is written to and read from a JSONObject
 * on top of the fields JsonModel handles itself. toJson and fromJson get their four keys from
 * decodeText, whose input comes from decodeChars; decodeChars maps character pairs through
 * charTable using row and column lookups from CharCipher2. Every accessor and both JSON methods
 * also advance the static counters stepIndex, stepCounter, mixState and mixIndex, which every
 * instance shares, and the parity of those counters chooses between branches that store or return
 * the same field value. The static initializer must call initTables before any decoding reads
 * charTable or charKey.
 */
package app.payment;

import vm.CharCipher2;

import org.json.JSONException;
import org.json.JSONObject;

public class Account4 extends JsonModel {

    // The four counters below only steer opaque branches; they carry no model data.
    private static int stepCounter;

    /**
     * Substitution table that decodeChars indexes with CharCipher2.cellIndex; assigned by
     * initTables.
     */
    private static char[] charTable;

    private static final String stateTag;

    private static final String valueTag;

    private static final String keyTag;

    /**
     * Key passed to every CharCipher2 lookup in decodeChars; initTables sets it to 4.
     */
    private static char charKey;

    private static final String nameTag;

    /**
     * Per-step offsets that decodeName adds while building its byte sequence.
     */
    private static final byte[] keyBytes;

    private static int delay;

    /**
     * mixState and mixIndex update each other: each write stores a sum reduced with % 128, so a
     * value stays below 128 as long as the sums feeding it are non-negative.
     */
    private static int mixState;

    private static int mixIndex;

    /**
     * Source characters that decodeText copies from, starting at the offset in its lengths[0].
     */
    private static char[] charBuffer;

    /**
     * Partner of stepCounter; each method moves one of the two by adding a constant to the other
     * and reducing modulo 128.
     */
    private static int stepIndex;

    /**
     * The four record values that the getters, setters and JSON methods read and write.
     */
    private String title;
    private String label;
    private String summary;
    private int count;

    static {
        stepIndex = 1;
        stateTag = null;
        valueTag = null;
        keyTag = null;
        nameTag = null;
        // Must run before anything calls decodeChars, which reads charTable and charKey on entry.
        initTables();
        keyBytes = new byte[]{};
        delay = 80;
        mixState = 0;
        mixIndex = 1;
        charBuffer = new char[]{};
        // stepCounter still holds its default 0 here, so next is 29, stepIndex becomes 29, and
        // since 29 is odd the branch below is skipped.
        int next = stepCounter + 29;
        stepIndex = next % 128;
        if (next % 2 == 0) {
            int failure = 51 / 0;
        }
    }

    /**
     * Stores the four values as given, with no null or range checks and no counter updates.
     */
    public Account4(String title, String label, String summary, int count) {
        this.title = title;
        this.label = label;
        this.summary = summary;
        this.count = count;
    }

    public void setLabel(String label) {
        int next = stepIndex + 103;
        stepCounter = next % 128;
        // With mixState at 0, mixed is 35, so mixIndex becomes 35 and, 35 being odd, stepCounter
        // is moved a second time.
        int mixed = mixState + 36 - 1;
        mixIndex = mixed % 128;
        if (mixed % 2 != 0) {
            next = stepIndex + 11;
            stepCounter = next % 128;
        }
        this.label = label;
        int source = mixIndex;
        // 2·(s|0x26) − (s^0x26) equals s + 0x26, and the next line subtracts 1, so mixState
        // becomes (mixIndex + 37) % 128; for mixIndex 35 that is 72.
        int doubled = ((source | 0x26) << 1) - (source ^ 0x26);
        int result = (doubled & ~0) + (doubled | 0xffffffff);
        mixState = result % 128;
    }

    public void setSummary(String summary) {
        int next = stepIndex + 65;
        stepCounter = next % 128;
        int mixed = mixState + 25 - 1;
        // ~m + 2m equals m − 1, so mixIndex ends up as (mixState + 23) % 128.
        mixed = ~mixed + ((mixed & ~0) << 1);
        mixIndex = mixed % 128;
        boolean failing = true;
        // failing stays true only when both mixed and the following next are even; every other
        // case clears it, and both arms below store summary.
        if (mixed % 2 == 0) {
            next = stepCounter + 93;
            stepIndex = next % 128;
            if (next % 2 == 0) {
                failing = false;
            }
        } else {
            next = stepIndex + 81;
            stepCounter = next % 128;
            failing = false;
        }
        if (failing) {
            this.summary = summary;
            int length = ((Object[]) null).length;
            next = stepCounter + 83;
            stepIndex = next % 128;
        } else {
            this.summary = summary;
        }
    }

    public void setTitle(String title) {
        try {
            int next = stepCounter + 59;
            stepIndex = next % 128;
            // (a^b) + ((a&b)<<1) is a plain sum, so mixState becomes (mixIndex + 29) % 128.
            int mixed = (mixIndex ^ 0x1d) + ((mixIndex & 0x1d) << 1);
            mixState = mixed % 128;
            // The title is stored before any of the reflective calls below, so it is in place even
            // if one of them throws.
            this.title = title;
            next = stepCounter + 89;
            stepIndex = next % 128;
            int shared = mixIndex & 0x59;
            // The left part equals mixIndex ^ 0x59 and subtracting ~(shared<<1) then 1 adds
            // 2·shared, giving (mixIndex + 89) % 128 in all; an odd result sets check.
            mixed = ((mixIndex | 0x59) & ~shared) - ~(shared << 1) - 1;
            mixState = mixed % 128;
            boolean check;
            if (mixed % 2 != 0) {
                check = true;
            } else {
                next = stepCounter + 45;
                stepIndex = next % 128;
                check = false;
            }
            if (check) {
                next = stepCounter + 117;
                stepIndex = next % 128;
                try {
                    if (next % 2 == 0) {
                        ((Integer) Object.class.getMethod(decodeName(1, (byte) 1, 1), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                        return;
                    }
                    ((Integer) Object.class.getMethod(decodeName(0, (byte) 0, 0), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                    return;
                } catch (Throwable e) {
                    // Method.invoke wraps anything the called method throws in an
                    // InvocationTargetException, so its cause is rethrown in place of the wrapper.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
        } catch (Throwable th) {
            // rethrow lets a checked Throwable leave this method without being wrapped, even
            // though the method declares no checked exceptions.
            throw rethrow(th);
        }
    }

    public void setCount(int count) {
        int next = stepCounter + 103;
        stepIndex = next % 128;
        // (a&b) + (a|b) equals a + b, so mixState becomes (mixIndex + 93) % 128 and an even result
        // selects the plain arm.
        int mixed = (mixIndex & 0x5d) + (mixIndex | 0x5d);
        mixState = mixed % 128;
        boolean plain;
        if (mixed % 2 != 0) {
            next = stepCounter + 65;
            stepIndex = next % 128;
            plain = false;
        } else {
            next = stepIndex + 87;
            stepCounter = next % 128;
            plain = true;
        }
        // Both arms assign count first; only the counter parity decides which one runs.
        if (plain) {
            this.count = count;
        } else {
            this.count = count;
            int failure = 85 / 0;
        }
    }

    public String getTitle() {
        try {
            int next = stepCounter + 21;
            stepIndex = next % 128;
            int source = mixState;
            int shared = source & 0x5f;
            // Negating twice is a no-op and (s^0x5f)|(s&0x5f) is s|0x5f, so merged is s|0x5f and
            // the next step yields mixIndex = (mixState + 95) % 128.
            int merged = -(-(source ^ 0x5f | shared));
            boolean check = true;
            int mixed = ((shared | merged) << 1) - (merged ^ shared);
            mixIndex = mixed % 128;
            if (mixed % 2 == 0) {
                next = stepCounter + 21;
                stepIndex = next % 128;
            }
            // The field is read before the reflective call so that exactly this value is returned
            // afterwards.
            String title = this.title;
            next = stepCounter + 117;
            stepIndex = next % 128;
            // Same sum pattern: mixState becomes (mixIndex + 45) % 128; an even result clears
            // check and skips the reflective call.
            mixed = (mixIndex & 0x2d) + (mixIndex | 0x2d);
            mixState = mixed % 128;
            if (mixed % 2 != 0) {
                next = stepCounter + 87;
                stepIndex = next % 128;
            } else {
                check = false;
            }
            if (check) {
                next = stepCounter + 51;
                stepIndex = next % 128;
                try {
                    ((Integer) Object.class.getMethod(decodeName(0, (byte) 0, 0), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                    return title;
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            return title;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public String getLabel() {
        try {
            int next = stepCounter + 101;
            stepIndex = next % 128;
            // mixIndex becomes (mixState + 47) % 128; an even sum sets check, an odd one moves
            // stepCounter twice instead.
            int mixed = mixState + 47;
            mixIndex = mixed % 128;
            boolean check;
            if (mixed % 2 == 0) {
                check = true;
            } else {
                next = stepIndex + 71;
                stepCounter = next % 128;
                check = false;
                next = stepIndex + 81;
                stepCounter = next % 128;
            }
            String label;
            // Both arms return the current label; check only decides whether the reflective call
            // also runs.
            if (!check) {
                label = this.label;
            } else {
                label = this.label;
                try {
                    ((Integer) Object.class.getMethod(decodeName(0, (byte) 0, 0), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            return label;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public String getSummary() {
        try {
            boolean check;
            int next = stepCounter + 91;
            stepIndex = next % 128;
            if (next % 2 == 0) {
                int mixed = (mixState ^ 9 | mixState & 9) % 0 * (mixState | 9);
                mixIndex = mixed + 18829;
                check = mixed << 3 == 0;
            } else {
                // 2·(s|7) − (s^7) equals s + 7, so mixIndex becomes (mixState + 7) % 128 and an
                // even sum sets check.
                int xored = mixState ^ 7;
                int mixed = ((mixState & 7 | xored) << 1) - xored;
                mixIndex = mixed % 128;
                check = mixed % 2 == 0;
            }
            // When check is still false, the parity of a fresh stepCounter value gets a second
            // chance to set it.
            if (!check) {
                next = stepIndex + 125;
                stepCounter = next % 128;
                check = next % 2 != 0;
            }
            String summary;
            if (!check) {
                summary = this.summary;
            } else {
                summary = this.summary;
                next = stepCounter + 75;
                stepIndex = next % 128;
                try {
                    Integer value;
                    if (next % 2 != 0) {
                        value = (Integer) Object.class.getMethod(decodeName(0, (byte) 0, 0), (Class<?>[]) null).invoke(null, (Object[]) null);
                    } else {
                        value = (Integer) Object.class.getMethod(decodeName(0, (byte) 0, 0), (Class<?>[]) null).invoke(null, (Object[]) null);
                    }
                    value.intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            int source = mixState;
            int shared = source & 0x3f;
            // This form equals s^0x3f plus 2·(s&0x3f), which is s + 63, so mixIndex becomes
            // (mixState + 63) % 128.
            int mixed = ((source | 0x3f) & ~shared) - ~(shared << 1) - 1;
            mixIndex = mixed % 128;
            if (mixed % 2 == 0) {
                next = stepIndex + 115;
                stepCounter = next % 128;
            }
            return summary;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public int getCount() {
        int next = stepCounter + 93;
        stepIndex = next % 128;
        next = stepCounter + 35;
        stepIndex = next % 128;
        int source = mixState;
        int shared = source & 0x33;
        // rest is s^0x33 and carry is 2·(s&0x33), and their sum below is s + 51, so mixIndex
        // becomes (mixState + 51) % 128.
        int rest = (source | 0x33) & ~shared;
        int carry = -(-(shared << 1));
        int mixed = (rest ^ carry) + ((rest & carry) << 1);
        mixIndex = mixed % 128;
        // The counters change around this read but never touch count, so the returned value is the
        // stored field.
        int count = this.count;
        source = mixState;
        shared = source & 0x61;
        // Equals mixState + 97; the result only steers whether stepCounter is advanced.
        mixed = ((source | 0x61) & ~shared) + (shared << 1);
        mixIndex = mixed % 128;
        if (mixed % 2 == 0) {
            next = stepIndex + 41;
            stepCounter = next % 128;
        }
        return count;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        int next = mixState + 117 - 1;
        // (n|−1)<<1 is −2 and −~n is n + 1, so mixed is n − 1 and mixIndex becomes (mixState +
        // 115) % 128.
        int mixed = ((next | 0xffffffff) << 1) - ~next;
        mixIndex = mixed % 128;
        // Starts from the object JsonModel builds and chains put, which returns that same
        // JSONObject; the key arguments match those in fromJson so a round trip reads the keys it
        // wrote, and org.json drops a key whose value is null.
        JSONObject object = super.toJson()
                .put(decodeText(new int[]{},
                decodeChars(7, new char[]{}, (byte) 87).intern(), true).intern(), title)
                .put(decodeText(new int[]{},
                decodeChars(9, new char[]{},
                (byte) 41).intern(), false).intern(), label)
                .put(decodeText(new int[]{},
                decodeChars(7, new char[]{}, (byte) 8).intern(), true).intern(),
                summary)
                .put(decodeText(new int[]{},
                decodeChars(6, new char[]{}, (byte) 37).intern(), false).intern(),
                count);
        next = stepCounter + 13;
        stepIndex = next % 128;
        int source = mixIndex;
        // doubled is 2·(s|0x39) and negated is −(s^0x39), so their sum is mixIndex + 57 and
        // mixState becomes (mixIndex + 57) % 128.
        int doubled = (source ^ 0x39 | source & 0x39) << 1;
        int negated = -(~source & 0x39 | source & ~0x39);
        mixed = (doubled ^ negated) + ((negated & doubled) << 1);
        mixState = mixed % 128;
        if (mixed % 2 != 0) {
            next = stepIndex + 83;
            stepCounter = next % 128;
        }
        return object;
    }

    @Override
    public JsonModel fromJson(JSONObject json) throws JSONException {
        int source = mixState;
        int shared = source & 0x4f;
        // shared − ~(s|0x4f) − 1 is (s&0x4f) + (s|0x4f), which is s + 79.
        int mixed = shared - ~(source ^ 0x4f | shared) - 1;
        mixIndex = mixed % 128;
        // The superclass reads its part first, before the four fields below are read.
        super.fromJson(json);
        // Each key is built with the same decodeText and decodeChars arguments that toJson uses
        // for that field.
        title = getString(decodeText(new int[]{},
                decodeChars(7, new char[]{}, (byte) 87).intern(), true).intern());
        label = getString(decodeText(new int[]{},
                decodeChars(9, new char[]{},
                (byte) 41).intern(), false).intern());
        summary = getString(decodeText(new int[]{},
                decodeChars(7, new char[]{}, (byte) 8).intern(), true).intern());
        count = getInt(decodeText(new int[]{},
                decodeChars(6, new char[]{}, (byte) 37).intern(), false).intern(),
                false);
        int next = stepIndex + 43;
        stepCounter = next % 128;
        source = mixState;
        // (s&0x75) + (s|0x75) equals s + 117; the parity only steers a stepCounter update.
        mixed = (source & 0x75) + (source | 0x75);
        mixIndex = mixed % 128;
        if (mixed % 2 != 0) {
            next = stepIndex + 109;
            stepCounter = next % 128;
        }
        // Returns this same instance, now filled, rather than a new model.
        return this;
    }

    /**
     * lengths must hold at least four entries: start offset into charBuffer, output length, a
     * value subtracted from every char, and a left rotation amount.
     */
    private static String decodeText(int[] lengths, String text, boolean reverse) {
        try {
            byte[] texts = null;
            // With a null text the byte-driven step below is skipped and the copied chars pass
            // straight to the rotation.
            if (text != null) {
                int next = mixIndex + 41;
                mixState = next % 128;
                texts = text.getBytes(decodeChars(10,
                        new char[]{}, (byte) 88).intern());
            }
            int start = lengths[0];
            int end = lengths[1];
            int mode = lengths[2];
            int shift = lengths[3];
            char[] chars = new char[end];
            System.arraycopy(charBuffer, start, chars, 0, end);
            if (texts != null) {
                int next = stepCounter + 53;
                stepIndex = next % 128;
                if (next % 2 != 0) {
                    int mixed = mixState + 23;
                    mixIndex = mixed % 128;
                } else {
                    int mixed = mixState % 72;
                    mixIndex = mixed >> 16157;
                }
                char[] decoded = new char[end];
                char last = '\0';
                // Each output char is twice the input char minus the previous output char, plus 1
                // where the text byte is 1; chars {3,5} with bytes {0,1} give 6 and then 10 + 1 −
                // 6 = 5. The text must supply at least end bytes.
                for (int index = 0; index < end; index++) {
                    if (texts[index] == 1) {
                        int mixed = mixState + 83;
                        mixIndex = mixed % 128;
                        decoded[index] = (char) ((chars[index] << 1) + 1 - last);
                    } else {
                        decoded[index] = (char) ((chars[index] << 1) - last);
                    }
                    last = decoded[index];
                }
                chars = decoded;
            }
            // Rotates left by shift, which must not exceed end: "abcde" with shift 2 becomes
            // "cdeab".
            if (shift > 0) {
                char[] temp = new char[end];
                System.arraycopy(chars, 0, temp, 0, end);
                int rest = end - shift;
                System.arraycopy(temp, 0, chars, rest, shift);
                System.arraycopy(temp, shift, chars, 0, rest);
                int next = stepIndex + 83;
                stepCounter = next % 128;
            }
            if (reverse) {
                char[] temp = new char[end];
                for (int i = 0; i < end; i++) {
                    int next = stepCounter + 103;
                    stepIndex = next % 128;
                    temp[i] = chars[end - i - 1];
                }
                chars = temp;
            }
            // The amount subtracted from each char is lengths[2], the same value as mode.
            if (mode > 0) {
                for (int i = 0; i < end; i++) {
                    chars[i] -= lengths[2];
                }
            }
            String result = new String(chars);
            int mixed = mixIndex + 109;
            mixState = mixed % 128;
            if (mixed % 2 != 0) {
                int failure = 34 / 0;
                return result;
            }
            int next = stepIndex + 125;
            stepCounter = next % 128;
            if (next % 2 == 0) {
                return result;
            }
            int length = ((Object[]) null).length;
            return result;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Substitutes the input pairwise through charTable, keyed by charKey.
    private static String decodeChars(int end, char[] input, byte append) {
        char[] table = charTable;
        char key = charKey;
        char[] result = new char[end];
        // For an odd length the last char is handled on its own so the pair loop sees an even
        // count; with end 7 in the decrement arm, result[6] is input[6] − append and pairs cover 0
        // to 5.
        if (end % 2 != 0) {
            int next = stepCounter + 55;
            stepIndex = next % 128;
            if (next % 2 == 0) {
                end += 87;
                result[end] = (char) (input[end] << append);
            } else {
                end--;
                result[end] = (char) (input[end] - append);
            }
        }
        // Fewer than two remaining chars means no pair, so the loop is skipped.
        if (end > 1) {
            int next = stepCounter + 73;
            stepIndex = next % 128;
            int index = 0;
            while (index < end) {
                next = stepCounter + 57;
                stepIndex = next % 128;
                char first;
                char second;
                if (next % 2 == 0) {
                    first = input[index];
                    second = input[index % 0];
                } else {
                    first = input[index];
                    second = input[index + 1];
                }
                // A pair of equal chars skips the table and just has append subtracted from each.
                if (first == second) {
                    next = stepCounter + 59;
                    stepIndex = next % 128;
                    if (next % 2 == 0) {
                        result[index] = (char) (first % append);
                        result[index << 1] = (char) (second >>> append);
                    } else {
                        result[index] = (char) (first - append);
                        result[index + 1] = (char) (second - append);
                    }
                } else {
                    int firstRow = CharCipher2.rowOf(first, key);
                    int firstColumn = CharCipher2.columnOf(first, key);
                    int secondRow = CharCipher2.rowOf(second, key);
                    int secondColumn = CharCipher2.columnOf(second, key);
                    // Same column: each char moves to the next row in its own column; different
                    // row and column: the two swap columns; same row: each moves to the next
                    // column in its own row.
                    if (firstColumn == secondColumn) {
                        int firstShifted = CharCipher2.nextIndex(firstRow, key);
                        int secondShifted = CharCipher2.nextIndex(secondRow, key);
                        result[index] = table[CharCipher2.cellIndex(firstShifted, firstColumn, key)];
                        result[index + 1] = table[CharCipher2.cellIndex(secondShifted, secondColumn, key)];
                    } else if (firstRow != secondRow) {
                        result[index] = table[CharCipher2.cellIndex(firstRow, secondColumn, key)];
                        result[index + 1] = table[CharCipher2.cellIndex(secondRow, firstColumn, key)];
                    } else {
                        next = stepIndex + 93;
                        stepCounter = next % 128;
                        int firstShifted = CharCipher2.nextIndex(firstColumn, key);
                        int secondShifted = CharCipher2.nextIndex(secondColumn, key);
                        result[index] = table[CharCipher2.cellIndex(firstRow, firstShifted, key)];
                        result[index + 1] = table[CharCipher2.cellIndex(secondRow, secondShifted, key)];
                    }
                }
                index += 2;
                next = stepCounter + 21;
                stepIndex = next % 128;
            }
        }
        return new String(result);
    }

    /**
     * Builds size = magic·2 + 8 bytes: the first is 104 − key·4 and each later one adds
     * keys[position] + 3, with position starting at 4 − position·2.
     */
    private static String decodeName(int key, byte magic, int position) {
        int next = stepCounter + 65;
        stepIndex = next % 128;
        int b = 104 - key * 4;
        byte[] keys = keyBytes;
        position = 4 - position * 2;
        int size = magic * 2 + 8;
        byte[] name = new byte[size];
        int last = size - 1;
        int i;
        // A null key array moves the starting byte and position forward once before the loop.
        if (keys != null) {
            i = 0;
        } else {
            next = stepIndex + 57;
            stepCounter = next % 128;
            i = 0;
            b = position + b + 3;
            position++;
        }
        while (true) {
            name[i] = (byte) b;
            if (i == last) {
                // This String constructor uses the given value as the high byte of every char, so
                // with 0 each byte becomes a char from 0 to 255.
                String result = new String(name, 0);
                next = stepCounter + 69;
                stepIndex = next % 128;
                return result;
            }
            i++;
            b = b + keys[position] + 3;
            position++;
        }
    }

    /**
     * Sets the key and table that decodeChars reads; the static initializer calls it before any
     * decoding.
     */
    static void initTables() {
        charKey = (char) 4;
        charTable = new char[]{};
    }

    /**
     * The cast to T is erased, so any Throwable, checked or not, escapes unchanged; the method
     * never returns, and its return type lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        throw (T) x;
    }
}
