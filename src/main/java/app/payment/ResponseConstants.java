package app.payment;

/** PureResponseHandler's name for the response that no command produced (StringCipher.payload). */
final class ResponseConstants {

    static final byte[] PAYLOAD = StringCipher.payload;

    private ResponseConstants() {
    }
}
