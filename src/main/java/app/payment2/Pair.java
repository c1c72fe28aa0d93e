/*
 * Holds two strings that cannot change once built; the Builder collects them with chainable
 * setters, and build copies them into a new Pair.
 */
package app.payment2;

/**
 * The two enrolment values (partner id and contract number), built with newBuilder().
 */
public final class Pair {

    private final String first;
    private final String second;

    private Pair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }

    public static final class Builder {
        private String first;
        private String second;

        public Builder setFirst(String first) {
            this.first = first;
            return this;
        }

        public Builder setSecond(String second) {
            this.second = second;
            return this;
        }

        /**
         * Fields never set stay null, and build can be called again to make more Pairs from the
         * same values.
         */
        public Pair build() {
            return new Pair(first, second);
        }
    }
}
