package app.payment2;

/**
 * Posted when the device is found compromised; carries the message to show.
 */
public class CompromiseEvent {

    private final String message;

    public CompromiseEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public String getText() {
        return message;
    }
}
