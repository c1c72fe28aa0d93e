package app.payment;

/**
 * Simple holder of three int values.
 */
public class IntTriple implements Dimensions {

    /** First value. */
    private int first;

    /** Second value. */
    private int second;

    /** Third value. */
    private int third;

    /**
     * Construct a triple with three values.
     *
     * @param first the first value
     * @param second the second value
     * @param third the third value
     */
    public IntTriple(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public int getFirst() {
        return this.first;
    }

    public int getSecond() {
        return this.second;
    }

    public int getThird() {
        return this.third;
    }
}
