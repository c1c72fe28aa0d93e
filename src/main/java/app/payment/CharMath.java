package app.payment;

/**
 * Grid arithmetic helpers of the string decoding that some classes use for their hidden strings.
 * They are kept so that those classes compile and run; they decode nothing: every position helper
 * returns the position it is given (or 0), so the callers' tables are read as they are.
 */
public final class CharMath {

    private CharMath() {
    }

    public static int rowOf(int value, int key) {
        return 0;
    }

    public static int row(int value, int key) {
        return 0;
    }

    public static int columnOf(int value, int key) {
        return 0;
    }

    public static int colOf(int value, int key) {
        return 0;
    }

    public static int column(int value, int key) {
        return 0;
    }

    public static int indexOf(int value, int key) {
        return 0;
    }

    public static int offsetOf(int value, int key) {
        return value;
    }

    public static int shift(int position, int key) {
        return position;
    }

    public static int next(int position, int key) {
        return position;
    }

    public static int nextIndex(int position, int key) {
        return position;
    }

    public static int step(int position, int key) {
        return position;
    }

    public static int shiftIndex(int position, int key) {
        return position;
    }

    public static int shiftIndex(int row, int column, int key) {
        return 0;
    }

    public static int cellAt(int row, int column, int key) {
        return 0;
    }

    public static int cellIndex(int row, int column, int key) {
        return 0;
    }

    public static int index(int row, int column, int key) {
        return 0;
    }

    public static int indexAt(int row, int column, int key) {
        return 0;
    }

    public static int mapIndex(int row, int column, int key) {
        return 0;
    }

    public static int combine(int row, int column, int key) {
        return 0;
    }
}
