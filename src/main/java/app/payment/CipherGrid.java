package app.payment;

/**
 * Grid helpers of the string decoding that {@link CounterService} uses for its hidden strings. They
 * are kept so that the class compiles and runs; they decode nothing: positions come back as given
 * (or 0), so the tables are read as they are.
 */
final class CipherGrid {

    private CipherGrid() {
    }

    static int rowOf(int value, int key) {
        return 0;
    }

    static int colOf(int value, int key) {
        return 0;
    }

    static int wrap(int position, int key) {
        return position;
    }

    static int mix(int row, int column, int key) {
        return 0;
    }
}
