package app.payment;

/**
 * The transform that a caller hands to {@link ReplenishmentGateway#encryptData(byte[], ByteTransform)}.
 * None of the gateways calls a member of it.
 */
public interface ByteTransform {
}
