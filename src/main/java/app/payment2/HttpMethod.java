package app.payment2;

/**
 * HTTP methods that RequestSender uses.
 */
public enum HttpMethod {
    GET,
    POST;

    public boolean permitsRequestBody() {
        return this != GET;
    }
}
