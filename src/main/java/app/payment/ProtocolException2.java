package app.payment;

import com.cysafen.cbp.generic.common.model.BaseException;

import java.lang.reflect.Method;

import vm.CharCipher2;

public class ProtocolException2 extends BaseException {

    private static char[] state;
    private static long seed;
    private static char[] alphabet;
    private static char separator;

    private final String detail;

    public ProtocolException2(String message) {
        super();
        this.detail = message;
    }

    @Override
    public String getMessage() {
        String msg = decodeText((byte) 59, 8, xorKeyed('\0', 0, 8).intern()).intern();
        StringBuilder sb = new StringBuilder(msg);

        Class<?> authCls = null;
        try {
            Method getClass = Object.class.getMethod(
                    decodeText((byte) 72, 8, xorKeyed('\0', 8, 8).intern()).intern());
            authCls = (Class<?>) getClass.invoke(this);
        } catch (Throwable t) {
            Throwable cause = t.getCause();
            if (cause == null) throw sneakyThrow(t);
            else throw sneakyThrow(cause);
        }

        msg = decodeText((byte) 75, 17, xorKeyed('\u9570', 16, 17).intern()).intern();
        sb.append(authCls.getName()).append(msg).append(detail);

        return sb.toString();
    }

    private static String xorKeyed(char zero, int start, int length) {
        char[] dst = new char[length];
        for (int i = 0; (i < length ? 0 : 1) != 1; i++) {
            dst[i] = (char) (state[start + i] ^ (i * seed) ^ zero);
        }
        return new String(dst);
    }

    private static String decodeText(byte b, int length, String input) {
        char[] src = input != null ? input.toCharArray() : null;

        char[] a = alphabet;
        char c = separator;
        char[] out = new char[length];

        if (length % 2 != 0) {
            length -= 1;
            out[length] = (char) (src[length] - b);
        }

        if (length > 1) {
            int j = 0;
            while (j < length) {
                char a0 = src[j];
                char a1 = src[j + 1];

                // equal pairs are only shifted, other pairs are looked up in the grid
                if (a0 != a1) {
                    int row0 = CharCipher2.rowOf(a0, c);
                    int col0 = CharCipher2.columnOf(a0, c);
                    int row1 = CharCipher2.rowOf(a1, c);
                    int col1 = CharCipher2.columnOf(a1, c);

                    if (col0 == col1) {
                        int next0 = CharCipher2.shift(row0, c);
                        int next1 = CharCipher2.shift(row1, c);
                        out[j] = a[CharCipher2.cellIndex(next0, col0, c)];
                        out[j + 1] = a[CharCipher2.cellIndex(next1, col1, c)];
                    } else if (row0 == row1) {
                        int next0 = CharCipher2.shift(col0, c);
                        int next1 = CharCipher2.shift(col1, c);
                        out[j] = a[CharCipher2.cellIndex(row0, next0, c)];
                        out[j + 1] = a[CharCipher2.cellIndex(row1, next1, c)];
                    } else {
                        out[j] = a[CharCipher2.cellIndex(row0, col1, c)];
                        out[j + 1] = a[CharCipher2.cellIndex(row1, col0, c)];
                    }
                } else {
                    out[j] = (char) (a0 - b);
                    out[j + 1] = (char) (a1 - b);
                }
                j += 2;
            }
        }

        return new String(out);
    }

    static void initSeed() {
        state = new char[]{};
        seed = -6614866961183026781L;
    }

    // lets checked throwables pass through getMessage unchanged
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        initSeed();

        separator = '\u0005';
        alphabet = new char[]{};
    }
}
