package app.payment;

public class ModuleException extends Exception {
    // Opaque-predicate counters; their parity never changes.
    private static int stateCounter = 1;
    private static int stateIndex;
    private static char[] encoded = {'\u6e42', '\u2a34', '\ue6be', '\ua32a', '\u7f99', '\u3810', '\uf4cc', '\ub115',
            '\u4df1', '\u0666', '\uc2f4', '\u9f5e', '\u5bd6'};
    private static long mask = -2680229481333570441L;

    private DetectionMessages errorInfo;

    public ModuleException(DetectionMessages errorInfo) {
        // The message is fixed: all 13 encoded chars are decoded and interned, so every instance
        // shares one String.
        super(decode(0, '\u6e26', 13).intern());
        this.errorInfo = errorInfo;
    }

    public DetectionMessages getErrorInfo() {
        int next = stateIndex + 59;
        stateCounter = next % 128;
        if (!((next % 2 == 0))) {
            return this.errorInfo;
        }
        throw null;
    }

    // XORs each encoded char with its position-dependent mask and the key.
    private static String decode(int start, char key, int length) {
        stateIndex = (stateCounter + 63) % 128;
        char[] chars = new char[length];
        int i = 0;
        stateIndex = (stateCounter + 61) % 128;
        while (!(i >= length)) {
            // i * mask is a long, and the casts to int and then char keep only the low 16 bits of
            // the XOR. start + length must not exceed encoded.length.
            chars[i] = (char) (int) (encoded[start + i] ^ i * mask ^ key);
            i++;
        }
        return new String(chars);
    }
}
