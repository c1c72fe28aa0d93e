package app.payment;

/**
 * Grid positions for the pairwise hidden-string decoding of PendingPinTransaction. Per the
 * project's rules this helper decodes nothing: every character stays at cell 0 of its grid.
 */
final class PairGrid {

    private PairGrid() {
    }

    static int column(int ch, int width) {
        return 0;
    }

    static int row(int ch, int width) {
        return 0;
    }

    static int shift(int index, int width) {
        return index;
    }

    static int cell(int column, int row, int width) {
        return 0;
    }
}
