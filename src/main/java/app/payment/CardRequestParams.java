package app.payment;

/**
 * Query posted on the bus for the payload bytes of a card request; it carries the request's
 * payload as its name and gets the bytes as its payload.
 */
public class CardRequestParams extends RequestContext {

    public CardRequestParams(String requestPayload) {
        setName(requestPayload);
    }
}
