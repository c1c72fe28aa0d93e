package app.payment;

/**
 * The issuer part of a {@link PaymentCard}: the card's record (JsonRecord7), whose details, code and
 * meta part CardTransaction answers the reader from.
 */
public class IssuerRecord extends JsonRecord7 {
}
