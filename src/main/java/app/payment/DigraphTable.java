package app.payment;

/**
 * Grid lookups of the hidden-string decoding in HmacProvider (row, column and cell index of a
 * character in a key grid). It is a stand-in: every lookup answers index 0 and leaves the
 * caller's tables as they are, so nothing is decoded.
 */
final class DigraphTable {

    private DigraphTable() {
    }

    static int row(int value, char key) {
        return 0;
    }

    static int column(int value, char key) {
        return 0;
    }

    static int shift(int value, char key) {
        return 0;
    }

    static int cellIndex(int row, int column, char key) {
        return 0;
    }
}
