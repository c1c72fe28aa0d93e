package app.payment;

/**
 * Holds the last value that the signature check set before it runs.
 */
final class FieldStore {
    private static volatile String field;

    private FieldStore() {
    }

    static void setField(String value) {
        field = value;
    }
}
