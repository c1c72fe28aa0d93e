package app.payment;

/**
 * A component of a card request: the name under which the component is sent and its value.
 */
public class CardComponent {
    private final String name;
    private final String value;

    public CardComponent(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
