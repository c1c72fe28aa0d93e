package app.payment2;

/**
 * The request line of an HTTP call: its method and JSON content type.
 */
public class Header {

    private final HttpMethod method;

    public Header(HttpMethod method) {
        this.method = method;
    }

    HttpMethod getMethod() {
        return method;
    }
}
