/*
 * Card data model that adds a card value to the fields CardData holds and moves it to and from
 * JSON under a key built at run time by decodeChunks followed by decodeString. readJson and
 * fromJson both delegate to loadFrom, which fills the inherited fields first and then the card
 * value, changing and returning this same instance. The static int fields are counters shared
 * across all instances and threads; nearly every method advances them with additions modulo 128,
 * and their parity picks branches. The key material (keyBuffer, table, alphabet, delimiter) is set
 * once in the static initializer.
 */
package app.payment;

import com.cysafen.cbp.generic.common.model.ComponentIdentifier;

import vm.ArrayMixer;

import org.json.JSONException;
import org.json.JSONObject;

public class CardRecord7 extends CardData {
    private static int[] keyBuffer;
    private static int offsetCounter = 0;
    private static final String placeholder;
    private static final byte[] table;
    private static int initialValue;
    private static int flipCounter;
    private static int stateCounter5;
    private static char delimiter;
    private static char[] alphabet;
    private static int phase;
    /**
     * Card value, set by the constructor and replaced by loadFrom.
     */
    private String cardValue;

    static {
        phase = 1;
        placeholder = null;
        // initKeys must run here so that keyBuffer is set before decodeChunks clones it.
        initKeys();
        table = new byte[]{};
        initialValue = 190;
        flipCounter = 0;
        stateCounter5 = 1;
        delimiter = (char) 3;
        alphabet = new char[]{};
        phase = (offsetCounter + 61) % 128;
    }

    public String getCardValue() {
        phase = (offsetCounter + 103) % 128;
        offsetCounter = (phase + 51) % 128;
        flipCounter = (stateCounter5 + 71) % 128;
        String value = this.cardValue;
        phase = (offsetCounter + 43) % 128;
        phase = (offsetCounter + 65) % 128;
        int next = flipCounter + 45;
        stateCounter5 = next % 128;
        if (next % 2 == 0) {
            phase = (offsetCounter + 51) % 128;
            int fail = 67 / 0;
        }
        return value;
    }

    public CardRecord7(String parameter, String parameter2, String parameter3) {
        // The component type passed to CardData is fixed to the card identifier; parameter3 goes
        // to CardData and is also kept in cardValue.
        super(parameter, parameter2, ComponentIdentifier.CARD.getValue(), parameter3);
        this.cardValue = parameter3;
    }

    @Override
    public CardData readJson(JSONObject json) throws JSONException {
        offsetCounter = (phase + 5) % 128;
        offsetCounter = (phase + 121) % 128;
        int next = stateCounter5 + 25;
        flipCounter = next % 128;
        boolean fail = false;
        if (next % 2 != 0) {
            offsetCounter = (phase + 103) % 128;
            fail = true;
        }
        // Delegates to loadFrom, so the returned record is this same object, refilled from json.
        CardRecord7 record = loadFrom(json);
        if (fail) {
            int length = ((Object[]) null).length;
        }
        return record;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        offsetCounter = (phase + 123) % 128;
        flipCounter = (stateCounter5 + 37) % 128;
        // Adds the card value to the JSON built by CardData, under the same run-time key that
        // loadFrom reads, so a written object can be read back.
        JSONObject object = super.toJson().put(decodeString(decodeChunks(7, new int[]{}).intern(), 7, (byte) 26).intern(), this.cardValue);
        int next = flipCounter + 115;
        stateCounter5 = next % 128;
        if (next % 2 == 0) {
            phase = (offsetCounter + 51) % 128;
            int fail = 57 / 0;
        } else {
            phase = (offsetCounter + 35) % 128;
        }
        return object;
    }

    @Override
    public JsonModel fromJson(JSONObject json) throws JSONException {
        int next = stateCounter5 + 91;
        flipCounter = next % 128;
        boolean fail = false;
        if (next % 2 != 0) {
            offsetCounter = (phase + 9) % 128;
            fail = true;
        }
        CardRecord7 record = loadFrom(json);
        if (fail) {
            int result = 41 / 0;
        }
        phase = (offsetCounter + 123) % 128;
        return record;
    }

    public CardRecord7 loadFrom(JSONObject json) throws JSONException {
        int next = stateCounter5 + 53;
        flipCounter = next % 128;
        if (next % 2 != 0) {
            offsetCounter = (phase + 109) % 128;
        }
        // Inherited fields are filled first, then the card value is read with getString under the
        // key that toJson also writes.
        super.readJson(json);
        this.cardValue = getString(decodeString(decodeChunks(7, new int[]{}).intern(), 7, (byte) 26).intern());
        next = stateCounter5 + 9;
        flipCounter = next % 128;
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
            int after = offsetCounter + 123;
            phase = after % 128;
            if (after % 2 == 0) {
                int fail = 84 / 0;
            }
        } else {
            offsetCounter = (phase + 107) % 128;
        }
        return this;
    }

    /**
     * Rebuilds outLen chars from encoded by looking character pairs up in the alphabet grid, whose
     * geometry CharMath derives from delimiter; characters that are not looked up only have keyMod
     * subtracted. encoded must hold at least outLen chars.
     */
    private static String decodeString(String encoded, int outLen, byte keyMod) {
        phase = (offsetCounter + 9) % 128;
        offsetCounter = (phase + 35) % 128;

        int next = stateCounter5 + 87;
        flipCounter = next % 128;
        if (next % 2 != 0) {
            // Reflective call whose result is ignored; failures are rethrown unwrapped
            try {
                ((Integer) Object.class.getMethod(buildName((byte) 0, (short) 0, 0), (Class<?>[]) null)
                        .invoke(null, (Object[]) null)).intValue();
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                // getCause holds the exception thrown inside the invoked method; failures that
                // have no cause, such as a missing method, are rethrown as they are.
                throw sneakyThrow(cause != null ? cause : e);
            }
        }
        char[] arrayToClean = null;
        if (encoded != null) {
            next = stateCounter5 + 43;
            flipCounter = next % 128;
            arrayToClean = encoded.toCharArray();
            if (next % 2 != 0) {
                int fail = 0 / 0;
            }
        }

        char[] alpha = alphabet;
        char sep = delimiter;
        // Example: an outLen of 7 treats chars 0..5 as three pairs and shifts char 6 on its own.
        char[] out = new char[outLen];

        // An odd trailing character is only shifted by keyMod
        if (outLen % 2 != 0) {
            outLen--;
            out[outLen] = (char) (arrayToClean[outLen] - keyMod);
        }
        if (outLen > 1) {
            next = stateCounter5 + 121;
            flipCounter = next % 128;
            int idx = 0;
            if (next % 2 != 0) {
                int start = offsetCounter + 101;
                phase = start % 128;
                if (start % 2 != 0) {
                    idx = 1;
                }
            }
            // Characters are decoded in pairs through the alphabet grid
            while (idx < outLen) {
                offsetCounter = (phase + 91) % 128;
                char a = arrayToClean[idx];
                char b = arrayToClean[idx + 1];
                // A pair of identical characters is not looked up; both are only shifted by
                // keyMod.
                if (a == b) {
                    out[idx] = (char) (arrayToClean[idx] - keyMod);
                    out[idx + 1] = (char) (arrayToClean[idx + 1] - keyMod);
                } else {
                    int step = phase + 95;
                    offsetCounter = step % 128;
                    int rowA = CharMath.rowOf(a, sep);
                    int colA = CharMath.columnOf(a, sep);
                    int rowB = CharMath.rowOf(b, sep);
                    int colB = CharMath.columnOf(b, sep);
                    if (step % 2 != 0) {
                        int fail = 99 / 0;
                    }
                    if (colA != colB) {
                        // Same row: each column is moved by shiftIndex, and the char is taken from
                        // the new cell in its own row.
                        if (rowA == rowB) {
                            int shiftedA = CharMath.shiftIndex(colA, sep);
                            int shiftedB = CharMath.shiftIndex(colB, sep);
                            int first = CharMath.mapIndex(rowA, shiftedA, sep);
                            int second = CharMath.mapIndex(rowB, shiftedB, sep);
                            out[idx] = alpha[first];
                            out[idx + 1] = alpha[second];
                        } else {
                            // Different row and column: the two characters swap columns, each
                            // keeping its own row.
                            int swap = offsetCounter + 49;
                            phase = swap % 128;
                            int first = CharMath.mapIndex(rowA, colB, sep);
                            int second = CharMath.mapIndex(rowB, colA, sep);
                            out[idx] = alpha[first];
                            if (swap % 2 == 0) {
                                out[0] = alpha[second];
                            } else {
                                out[idx + 1] = alpha[second];
                            }
                        }
                    } else {
                        // Same column: the rows are moved by shiftIndex instead, and each column
                        // is kept.
                        flipCounter = (stateCounter5 + 47) % 128;
                        int shiftedA = CharMath.shiftIndex(rowA, sep);
                        int shiftedB = CharMath.shiftIndex(rowB, sep);
                        int first = CharMath.mapIndex(shiftedA, colA, sep);
                        int second = CharMath.mapIndex(shiftedB, colB, sep);
                        out[idx] = alpha[first];
                        out[idx + 1] = alpha[second];
                    }
                }
                idx += 2;
            }
            offsetCounter = (phase + 23) % 128;
        }

        return new String(out);
    }

    /**
     * Unpacks each pair of ints into four 16-bit chars (the high half, then the low half of each),
     * passes them through ArrayMixer.mix with a copy of keyBuffer, and writes them in order; the
     * result is cut to usableChars. chunks must have an even length.
     */
    private static String decodeChunks(int usableChars, int[] chunks) {
        phase = (offsetCounter + 7) % 128;
        char[] scratch = new char[4];
        char[] content = new char[chunks.length * 2];
        // Cloning lets mix change its key copy without touching keyBuffer for later calls.
        int[] keys = keyBuffer.clone();
        offsetCounter = (phase + 25) % 128;

        for (int i = 0; i < chunks.length; i += 2) {
            // Example: 0x00410042 gives scratch[0] = 0x0041 and scratch[1] = 0x0042.
            scratch[0] = (char) (chunks[i] >>> 16);
            scratch[1] = (char) chunks[i];
            scratch[2] = (char) (chunks[i + 1] >>> 16);
            scratch[3] = (char) chunks[i + 1];

            ArrayMixer.mix(scratch, keys, false);
            // Because i steps by 2, pair i fills content[2i..2i+3]: i = 0 fills 0..3 and i = 2
            // fills 4..7.
            content[2 * i] = scratch[0];
            content[2 * i + 1] = scratch[1];
            content[2 * i + 2] = scratch[2];
            content[2 * i + 3] = scratch[3];
        }

        return new String(content, 0, usableChars);
    }

    static void initKeys() {
        keyBuffer = new int[]{};
    }

    /**
     * Builds a name of 8 - 2*length bytes. The first byte is seed*4 + 104, and each following byte
     * adds 3 plus the next table entry, read from position 4 - 3*offset onward.
     */
    private static String buildName(byte offset, short seed, int length) {
        byte[] table = CardRecord7.table;
        int size = 8 - length * 2;
        int start = seed * 4 + 104;
        int cursor = 4 - offset * 3;
        byte[] buf = new byte[size];
        int last = size - 1;
        if (table == null) {
            phase = (offsetCounter + 81) % 128;
            start = cursor + last + 3;
            cursor++;
        }
        int i = 0;
        while (true) {
            buf[i] = (byte) start;
            if (i == last) {
                // This String constructor uses each byte as the low 8 bits of a char whose high
                // byte is 0.
                String name = new String(buf, 0);
                offsetCounter = (phase + 5) % 128;
                return name;
            }
            i++;
            start = start + 3 + table[cursor++];
        }
    }

    /**
     * Rethrows any Throwable, checked or not, without declaring it, because the cast to T is
     * erased at run time; the return type only lets callers write throw in front of the call.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
