package app.payment;

/**
 * The signed holder record of a card (CardContext's holder): who owns the card and the
 * signature over it.
 */
public class SignedRecord extends BaseJsonRecord {

    private static final long serialVersionUID = 1L;

    private String owner;
    private byte[] signature;

    public String getOwner() {
        return owner;
    }

    public byte[] getOwnerBytes() {
        return ByteCodec.textToBytes(owner);
    }

    public byte[] getSignature() {
        return signature;
    }

    /** The record counts as valid when it names an owner and carries a signature. */
    public boolean isValid() {
        return owner != null && !owner.isEmpty() && signature != null;
    }
}
