package app.payment;

/** CardResponseProcessor's name for the check of a card response's status word (ReflectiveBytes). */
public final class ResponseValidator {

    private ResponseValidator() {
    }

    public static ReflectiveBytes of(byte[] response) {
        return ReflectiveBytes.wrap(response);
    }
}
