package app.payment;

import com.cysafen.cbp.generic.common.model.ComponentIdentifier;

import vm.CharCipher2;

import org.json.JSONException;
import org.json.JSONObject;

public class MpaRequest2 extends CardData {

    private static char[] charTable;
    private static final String EMPTY = null;
    private static int counterA = 1;
    private static char charSeed;
    private static int stateIndex;
    private static int stateIndexB;
    private static long xorKey;
    private static int counterB;

    private String value;

    static {
        initTables();
        stateIndex = 0;
        stateIndexB = 1;
        xorKey = 8688116059392010133L;
        int step = counterA + 97;
        counterB = step % 128;
        if (step % 2 != 0) {
            int trap = 3 / 0;
        }
    }

    public MpaRequest2(String recipient, String secretKey, String countryId, String value) {
        super(recipient, secretKey, ComponentIdentifier.MPA.getValue(), countryId);
        this.value = value;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        int step = counterB + 89;
        counterA = step % 128;
        step = counterB + 39;
        counterA = step % 128;
        if (step % 2 == 0) {
            int base = stateIndexB;
            int mixed = base ^ 0x27;
            int combined = base | 0x27 | mixed;
            int sum = (mixed & combined) - 1 + (combined | mixed);
            stateIndex = sum << 1052;
        } else {
            int base = stateIndexB;
            int masked = base & 0xd;
            int combined = base ^ 0xd | masked;
            int sum = ((masked | combined) << 1) - (combined ^ masked);
            stateIndex = sum % 128;
        }

        JSONObject json = super.toJson();
        int marker = 54;
        JSONObject result = json.put(decodeString(decodeBlock(8, new char[]{}, (byte) 54).intern()).intern(), value);

        int next = stateIndex + 91 - 1;
        int mixed = ~next + ((next & ~0) << 1);
        stateIndexB = mixed % 128;
        if (mixed % 2 == 0) {
            int check = counterA + 57;
            counterB = check % 128;
            if (check % 2 == 0) {
                marker = 5;
            }
        } else {
            marker = 75;
        }
        if (marker != 75) {
            int length = ((Object[]) null).length;
        }
        return result;
    }

    // The first character is the key; every following one is xored with its position times the key.
    private static String decodeString(String input) {
        int step = stateIndexB + 23;
        stateIndex = step % 128;
        char[] encoded = null;
        if (input != null) {
            int next = counterA + 67;
            counterB = next % 128;
            encoded = input.toCharArray();
        }
        char key = encoded[0];
        char[] decoded = new char[encoded.length - 1];
        step = counterA + 35;
        counterB = step % 128;
        int i = 1;
        while (true) {
            if (i >= encoded.length) {
                int check = counterA + 51;
                counterB = check % 128;
                if (check % 2 == 0) {
                    return new String(decoded);
                }
            }
            int round = stateIndex + 3;
            stateIndexB = round % 128;
            decoded[i - 1] = (char) (encoded[i] ^ i * key ^ xorKey);
            i++;
        }
    }

    // Characters are decoded in pairs through the lookup table.
    private static String decodeBlock(int length, char[] encoded, byte offset) {
        char[] table = charTable;
        char seed = charSeed;
        char[] decoded = new char[length];
        if (length % 2 != 0) {
            length--;
            decoded[length] = (char) (encoded[length] - offset);
        }
        if (length > 1) {
            int step = counterB + 87;
            counterA = step % 128;
            for (int i = 0; i < length; i += 2) {
                int round = counterB + 45;
                counterA = round % 128;
                char curr = encoded[i];
                int nextIndex = i + 1;
                char nextChar = encoded[nextIndex];
                if (curr != nextChar) {
                    int row1 = CharCipher2.decode(curr, seed);
                    int column1 = CharCipher2.decodeColumn(curr, seed);
                    int row2 = CharCipher2.decode(nextChar, seed);
                    int column2 = CharCipher2.decodeColumn(nextChar, seed);
                    if (column1 == column2) {
                        int value1 = CharCipher2.advance(row1, seed);
                        int value2 = CharCipher2.advance(row2, seed);
                        int i1 = CharCipher2.transformed(value1, column1, seed);
                        int i2 = CharCipher2.transformed(value2, column2, seed);
                        decoded[i] = table[i1];
                        decoded[nextIndex] = table[i2];
                        int check = counterA + 95;
                        counterB = check % 128;
                        continue;
                    }
                    if (row1 == row2) {
                        int value1 = CharCipher2.advance(column1, seed);
                        int value2 = CharCipher2.advance(column2, seed);
                        int i1 = CharCipher2.transformed(row1, value1, seed);
                        int i2 = CharCipher2.transformed(row2, value2, seed);
                        decoded[i] = table[i1];
                        decoded[nextIndex] = table[i2];
                        continue;
                    }
                    int transformed = CharCipher2.transformed(row1, column2, seed);
                    int transformed1 = CharCipher2.transformed(row2, column1, seed);
                    decoded[i] = table[transformed];
                    decoded[nextIndex] = table[transformed1];
                    continue;
                }
                int check = counterA + 53;
                counterB = check % 128;
                if (check % 2 != 0) {
                    decoded[i] = (char) (curr * offset);
                    decoded[i + 0] = (char) (nextChar >>> offset);
                } else {
                    decoded[i] = (char) (curr - offset);
                    decoded[nextIndex] = (char) (nextChar - offset);
                }
            }
        }
        return new String(decoded);
    }

    static void initTables() {
        charSeed = '\u0003';
        charTable = new char[]{};
    }
}
