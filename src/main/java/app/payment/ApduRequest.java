package app.payment;

/**
 * A command APDU that the contactless service received, posted on a card's bus so that its
 * handler answers with the response APDU (the reply travels in the request's payload, see
 * {@link RequestContext#get}).
 */
public class ApduRequest extends RequestContext {
    private final byte[] command;
    private final Meta meta;

    /** A command as the contactless service received it, before a card is chosen to answer it. */
    public ApduRequest(byte[] command) {
        this.command = command;
        this.meta = new Meta(ApduFields.readType(command));
    }

    public ApduRequest(byte[] command, Transaction3 card) {
        super(card);
        this.command = command;
        this.meta = new Meta(ApduFields.readType(command));
    }

    /** The command APDU. */
    @Override
    public byte[] getPayload() {
        return command;
    }

    public byte[] getData() {
        return command;
    }

    public void setCard(Transaction3 card) {
        copyFrom(card);
    }

    public Meta getMeta() {
        return meta;
    }

    /** What the command is: its instruction byte. */
    public static final class Meta {
        private final int type;

        Meta(byte instruction) {
            this.type = instruction & 0xff;
        }

        public int getType() {
            return type;
        }
    }
}
