package app.payment;

/**
 * Query posted on the bus for the payload bytes that a card enrollment sends; it carries nothing
 * and gets the bytes as its payload.
 */
public class EnrollmentPayloadRequest extends RequestContext {

    public EnrollmentPayloadRequest() {
    }
}
