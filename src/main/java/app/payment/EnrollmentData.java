package app.payment;

/**
 * Encrypted enrollment data that {@link ResponseParser} attaches to an {@link ActivationAction}:
 * the card identifier, the encrypted blob, the wrapped card content (hex) and the reference value.
 */
public class EnrollmentData {

    private final String identifier;
    private final String encrypted;
    private final String wrapped;
    private final String reference;

    public EnrollmentData(String identifier, String encrypted, String wrapped, String reference) {
        this.identifier = identifier;
        this.encrypted = encrypted;
        this.wrapped = wrapped;
        this.reference = reference;
    }
}
