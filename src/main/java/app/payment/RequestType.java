package app.payment;

/**
 * Kind of a request that a RequestParams subscriber stands for (HandlerRegistry's default one).
 */
public enum RequestType {
    DEFAULT
}
