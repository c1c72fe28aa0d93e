package app.payment;

/**
 * The reader's four qualifier bytes that CardTransaction receives: which cardholder
 * verifications the terminal supports.
 */
public class Flags4 {

    private final byte[] bytes;

    private Flags4(byte[] bytes) {
        this.bytes = bytes;
    }

    public static Flags4 fromBytes(byte[] bytes) {
        return new Flags4(bytes);
    }

    /**
     * A: consumer device CVM supported (byte 3, 0x40); B: online PIN supported (byte 1, 0x04);
     * C: signature supported (byte 1, 0x02).
     */
    public FlagTriple toRecord() {
        return new FlagTriple((bytes[2] & 0x40) != 0, (bytes[0] & 0x04) != 0, (bytes[0] & 0x02) != 0);
    }
}
