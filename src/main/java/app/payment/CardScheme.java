package app.payment;

/**
 * Payment schemes that a card can belong to. Each scheme keeps the name under which the wallet
 * server and the stored profiles name it.
 */
public enum CardScheme {
    NONE(""),
    VISA("VISA"),
    MASTERCARD("MASTERCARD"),
    MDES("MDES"),
    VTS("VTS"),
    PURE("PURE");

    private final String value;

    CardScheme(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /** The name of the constant, as the event bus keys its subscriptions. */
    public String getName() {
        return name();
    }

    public String getLabel() {
        return value;
    }

    public String getDefaultValue() {
        return value;
    }

    /** The scheme with this name (case ignored), or NONE when no scheme has it. */
    public static CardScheme fromName(String name) {
        if (name != null) {
            for (CardScheme scheme : values()) {
                if (scheme.value.equalsIgnoreCase(name.trim())) {
                    return scheme;
                }
            }
        }
        return NONE;
    }

    public static CardScheme fromString(String name) {
        return fromName(name);
    }

    public static CardScheme of(String name) {
        return fromName(name);
    }

    public static CardScheme forId(String name) {
        return fromName(name);
    }
}
