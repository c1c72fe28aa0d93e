package app.payment;

/**
 * Grid lookups of the hidden-string decoding (row, column and cell index of a character in a key
 * grid). It is a stand-in: every lookup answers index 0 and leaves the callers' tables as they
 * are, so nothing is decoded.
 */
final class GridCipher {

    private GridCipher() {
    }

    static int rowOf(int value, char key) {
        return 0;
    }

    static int columnOf(int value, char key) {
        return 0;
    }

    static int shift(int value, char key) {
        return 0;
    }

    static int cellIndex(int row, int column, char key) {
        return 0;
    }

    static int indexAt(int row, int column, char key) {
        return 0;
    }
}
