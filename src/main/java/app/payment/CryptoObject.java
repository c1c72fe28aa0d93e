package app.payment;

/**
 * The kind of key that a CVM, a credential or a transaction record is bound to. It is stored under
 * its value.
 */
public enum CryptoObject {
    DEFAULT("DEFAULT"),
    PRIMARY("PRIMARY"),
    STANDARD("STANDARD"),
    DEFAULT_KEY("DEFAULT_KEY"),
    ALTERNATE("ALTERNATE");

    private final String value;

    CryptoObject(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /** The value under which the kind is stored. */
    public String serialize() {
        return value;
    }

    public String toJson() {
        return value;
    }

    /** The kind stored under this value; DEFAULT when none is. */
    public static CryptoObject fromValue(String value) {
        if (value != null) {
            for (CryptoObject kind : values()) {
                if (kind.value.equals(value)) {
                    return kind;
                }
            }
        }
        return DEFAULT;
    }

    public static CryptoObject parse(String value) {
        return fromValue(value);
    }
}
