package app.payment;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class MatchState {

    protected static String baseUrl;
    protected static ArrayList<FileEntry> items;
    protected static FileInfo handler;
    protected static final String EMPTY = null;
    private static long keyLong;
    protected static String[] names;
    protected static ArrayList<ScanResult> entries;
    private static long keySeed;
    protected static String label;
    private static int stateA;
    private static int stateB;
    private static int counterA;
    protected static boolean flagA;
    protected static boolean flagB;
    protected static boolean flagC;
    protected static String prefix;
    protected static String suffix;
    protected static Pattern pattern;
    private static int counterB;

    static {
        counterA = 1;
        initKeySeed();
        stateA = 0;
        stateB = 1;
        int step = counterB + 59;
        counterA = step % 128;
        initKeyLong();
        flagA = false;
        flagB = false;
        flagC = false;

        prefix = "";
        suffix = "";

        pattern = Pattern.compile(decodeString(decodeChars(new char[]{}).intern()).intern());

        int base = stateA;
        int masked = base & 0x57;
        int doubled = (base ^ 0x57 | masked) << 1;
        int negated = -((base | 0x57) & ~masked);
        int sum = (doubled & negated) + (negated | doubled);
        stateB = sum % 128;
        int marker;
        if (sum % 2 == 0) {
            int check = counterB + 61;
            counterA = check % 128;
            marker = (check % 2 == 0 ? 70 : 89) != 70 ? 81 : 75;
        } else {
            int check = counterA + 65;
            counterB = check % 128;
            marker = 95;
        }
        if (marker != 95) {
            ((MatchState) null).superHashCode();
        }
    }

    // The first character is the key; every following one is xored with its position times the key.
    private static String decodeString(String in) {
        int step = counterB + 25;
        counterA = step % 128;
        char[] code = null;
        if (in != null) {
            int next = stateB + 7;
            stateA = next % 128;
            if (next % 2 != 0) {
                code = in.toCharArray();
                int length = ((Object[]) null).length;
            } else {
                code = in.toCharArray();
            }
        }
        char key = code[0];
        char[] out = new char[code.length - 1];
        int i = 1;
        while (i < code.length) {
            int shift = stateB + 67;
            stateA = shift % 128;
            if (shift % 2 != 0) {
                out[i / 1] = (char) ((code[i] | i >>> key) ^ keyLong);
                i += 79;
            } else {
                int round = counterB + 59;
                counterA = round % 128;
                out[i - 1] = (char) (code[i] ^ i * key ^ keyLong);
                i++;
            }
        }
        return new String(out);
    }

    private static String decodeChars(char[] in) {
        int step = counterB + 25;
        counterA = step % 128;
        char key = in[0];
        char[] out = new char[in.length - 1];
        step = counterA + 41;
        counterB = step % 128;
        for (int i = 1; i < in.length; i++) {
            out[i - 1] = (char) (in[i] ^ i * key ^ keySeed);
        }
        return new String(out);
    }

    static void initKeySeed() {
        keySeed = -2047562285780130877L;
    }

    static void initKeyLong() {
        int step = counterB + 95;
        counterA = step % 128;
        keyLong = -5551972159144172261L;
        if (step % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
