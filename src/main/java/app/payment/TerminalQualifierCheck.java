package app.payment;

/**
 * The reader's GET PROCESSING OPTIONS as CardTransaction reads it: valid when its terminal transaction
 * qualifiers (the first four bytes of the PDOL data) let the card approve offline, that is when the
 * reader does not require an online cryptogram (byte 2, bit 8).
 */
public final class TerminalQualifierCheck {

    private final byte[] pdol;

    private TerminalQualifierCheck(byte[] pdol) {
        this.pdol = pdol;
    }

    public static TerminalQualifierCheck create(byte[] command) {
        return new TerminalQualifierCheck(Session.pdolData(command));
    }

    public boolean isValid() {
        return pdol.length >= 4 && (pdol[1] & 0x80) == 0;
    }
}
