package sdk;

/**
 * Message carrying a command APDU received by the contactless service, dispatched on the
 * message bus so that the payment handlers answer it with the response APDU.
 */
public class ApduCommandMessage {
    private final byte[] command;

    public ApduCommandMessage(byte[] command) {
        this.command = command;
    }

    public byte[] getCommand() {
        return command;
    }
}
