package app.payment;

/**
 * Keys of the extras that a card action, an event or a server response carries, each with the
 * JSON key it is read from (the constant's name in lower camel case).
 */
public enum ExtraKeys {
    ATTRIBUTES("attributes"),
    CARD_ID("cardId"),
    DATA("data"),
    ENVIRONMENT("environment"),
    ERROR_DETAIL("errorDetail"),
    FUNCTION_PATH("functionPath"),
    HEADERS("headers"),
    HOLDER("holder"),
    INTEGER_MAP("integerMap"),
    LABEL("label"),
    NAME("name"),
    NAME_KEY("nameKey"),
    PAYLOAD("payload"),
    REFERENCE("reference"),
    REQUEST_ID("requestId"),
    SCHEME("scheme"),
    SOURCE("source"),
    STATUS("status"),
    STRING_LIST("stringList"),
    TARGET("target");

    private final String key;

    ExtraKeys(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
