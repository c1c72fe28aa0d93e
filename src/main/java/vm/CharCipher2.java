/*
 * The class holds no state: each public lookup hands its arguments to the private none helper,
 * which reads none of them and returns 0. Results therefore depend on neither value, row, column
 * nor key, and calls may come in any order and from any thread. Methods come in two shapes, a
 * single value with a key, or a row and column with a key.
 */
package vm;

/**
 * Grid lookups used by the string-hiding code of the app (row, column and cell indexes of a character
 * in a key grid). The decoding itself is not written: every lookup answers index 0 and leaves the
 * caller's tables and data as they are.
 */
public final class CharCipher2 {
    /**
     * Only the static members are meant to be used; the private constructor keeps the class from
     * being instantiated.
     */
    private CharCipher2() {
    }

    /**
     * Varargs lets one helper serve both shapes; each call boxes its int arguments into a new
     * Object array that is then discarded, and a null key is accepted because nothing is read.
     */
    private static int none(Object... ignored) {
        return 0;
    }

    /**
     * For example advance(7, key) returns 0, so a caller stepping an index with it stays at 0.
     */
    public static int advance(int value, Object key) { return none(value, key); }
    public static int cell(int row, int col, Object key) { return none(row, col, key); }
    public static int cellAt(int row, int col, Object key) { return none(row, col, key); }
    public static int cellIndex(int row, int col, Object key) { return none(row, col, key); }
    public static int colIndex(int value, Object key) { return none(value, key); }
    public static int colOf(int value, Object key) { return none(value, key); }
    public static int column(int value, Object key) { return none(value, key); }
    public static int columnOf(int value, Object key) { return none(value, key); }
    public static int combine(int row, int col, Object key) { return none(row, col, key); }
    public static int compose(int row, int col, Object key) { return none(row, col, key); }
    public static int decode(int value, Object key) { return none(value, key); }
    public static int decodeColumn(int value, Object key) { return none(value, key); }
    public static int decodeIndex(int value, Object key) { return none(value, key); }
    public static int getCol(int value, Object key) { return none(value, key); }
    public static int getColumn(int value, Object key) { return none(value, key); }
    /**
     * getIndex and indexOf are overloaded by arity: getIndex(3, key) picks the single-value form
     * and getIndex(1, 2, key) the row and column form, and both return 0.
     */
    public static int getIndex(int value, Object key) { return none(value, key); }
    public static int getIndex(int row, int col, Object key) { return none(row, col, key); }
    public static int getRow(int value, Object key) { return none(value, key); }
    public static int index(int row, int col, Object key) { return none(row, col, key); }
    public static int indexAt(int row, int col, Object key) { return none(row, col, key); }
    public static int indexOf(int value, Object key) { return none(value, key); }
    public static int indexOf(int row, int col, Object key) { return none(row, col, key); }
    public static int lookup(int row, int col, Object key) { return none(row, col, key); }
    public static int mirror(int value, Object key) { return none(value, key); }
    public static int mix(int row, int col, Object key) { return none(row, col, key); }
    public static int nextIndex(int value, Object key) { return none(value, key); }
    public static int row(int value, Object key) { return none(value, key); }
    public static int rowIndex(int value, Object key) { return none(value, key); }
    public static int rowOf(int value, Object key) { return none(value, key); }
    public static int shift(int value, Object key) { return none(value, key); }
    public static int swapCol(int value, Object key) { return none(value, key); }
    public static int transform(int value, Object key) { return none(value, key); }
    public static int transformed(int row, int col, Object key) { return none(row, col, key); }
    public static int wrap(int value, Object key) { return none(value, key); }
}
