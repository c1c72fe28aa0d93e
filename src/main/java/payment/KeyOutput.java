package payment;

import app.payment.CryptoException;

/**
 * The encoded forms of a key: the legacy layout, the form sent on the wire, and the plain bytes.
 */
public interface KeyOutput {
    byte[] toLegacyBytes() throws CryptoException;

    byte[] toWireBytes() throws CryptoException;

    byte[] toBytes() throws CryptoException;
}
