package app.payment;

import java.io.Serializable;

/**
 * The session card of a card context (CardContext's card): the key material of the session.
 */
public class SessionToken2 extends JsonModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String secret;
    private byte[] secretBytes;
    private byte[] userIdBytes;
    private byte[] tokenBytes;
    private byte[] keyBytes;

    /** Fills the binary form of the secret from its text, once the card is read. */
    public void initKeys() {
        if (secretBytes == null && secret != null) {
            secretBytes = ByteCodec.textToBytes(secret);
        }
    }

    public String getSecret() {
        return secret;
    }

    public byte[] getSecretBytes() {
        return secretBytes;
    }

    public byte[] getUserIdBytes() {
        return userIdBytes;
    }

    public byte[] getTokenBytes() {
        return tokenBytes;
    }

    public byte[] getKeyBytes() {
        return keyBytes;
    }
}
