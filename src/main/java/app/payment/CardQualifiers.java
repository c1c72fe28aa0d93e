package app.payment;

/**
 * The card's two qualifier bytes that CardTransaction sends back, with the cardholder
 * verification it chose set in them.
 */
public class CardQualifiers {

    private final byte[] bytes;

    private CardQualifiers(byte[] bytes) {
        this.bytes = new byte[]{bytes[0], bytes[1]};
    }

    public static CardQualifiers fromBytes(byte[] bytes) {
        return new CardQualifiers(bytes);
    }

    /** Online PIN required. */
    public void setFirstHighBit() {
        bytes[0] |= (byte) 0x80;
    }

    /** Signature required. */
    public void setFirstBit6() {
        bytes[0] |= 0x40;
    }

    /** Consumer device CVM performed. */
    public void setSecondHighBit() {
        bytes[1] |= (byte) 0x80;
    }

    /** Clears the three verification bits above; the card's other bits stay. */
    public void reset() {
        bytes[0] &= 0x3f;
        bytes[1] &= 0x7f;
    }

    public byte[] toBytes() {
        return bytes.clone();
    }
}
