package app.payment;

/**
 * The output or the parameters of a cipher: the encrypted data (or the IV) and the tag that goes
 * with it (the MAC, or the salt). The arrays are held as given, not copied.
 */
public class CipherParams {
    private final byte[] first;
    private final byte[] second;

    public CipherParams(byte[] first, byte[] second) {
        this.first = first;
        this.second = second;
    }

    public byte[] getCiphertext() {
        return first;
    }

    public byte[] getEncData() {
        return first;
    }

    public byte[] getIv() {
        return first;
    }

    public byte[] getTag() {
        return second;
    }

    public byte[] getAuthData() {
        return second;
    }

    public byte[] getSalt() {
        return second;
    }
}
