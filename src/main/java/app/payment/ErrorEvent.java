package app.payment;

/**
 * Event posted on the bus of one key (a card or journal entry) to tell its handlers of an error
 * about that key; its name is the key.
 */
public class ErrorEvent extends RequestContext {

    public ErrorEvent(String key) {
        setName(key);
    }
}
