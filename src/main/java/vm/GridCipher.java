package vm;

/**
 * Grid lookups used by the string-hiding code of the app (row, column and cell indexes of a
 * character in a key grid). The decoding itself is not written: every lookup answers index 0.
 */
public final class GridCipher {
    private GridCipher() {
    }

    public static int rowOf(int value, Object key) { return 0; }
    public static int columnOf(int value, Object key) { return 0; }
    public static int shift(int value, Object key) { return 0; }
    public static int indexAt(int row, int col, Object key) { return 0; }
    public static int cellIndex(int row, int col, Object key) { return 0; }
}
