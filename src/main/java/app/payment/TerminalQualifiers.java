package app.payment;

/**
 * The reader's four qualifier bytes that CardTransaction receives: which cardholder
 * verifications the terminal supports.
 */
public class TerminalQualifiers {

    private final byte[] bytes;

    private TerminalQualifiers(byte[] bytes) {
        this.bytes = bytes;
    }

    public static TerminalQualifiers fromBytes(byte[] bytes) {
        return new TerminalQualifiers(bytes);
    }

    /**
     * A: consumer device CVM supported (byte 3, 0x40); B: online PIN supported (byte 1, 0x04);
     * C: signature supported (byte 1, 0x02).
     */
    public FlagTriple toRecord() {
        return new FlagTriple((bytes[2] & 0x40) != 0, (bytes[0] & 0x04) != 0, (bytes[0] & 0x02) != 0);
    }
}
