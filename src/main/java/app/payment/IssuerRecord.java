package app.payment;

/**
 * The issuer part of a {@link PaymentCard}, kept as the JSON object it is read from.
 */
public class IssuerRecord extends JsonModel {
}
