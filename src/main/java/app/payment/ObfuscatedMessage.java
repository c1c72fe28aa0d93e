package app.payment;

/**
 * Thrown when a stored value read from the wallet store is missing or cannot be read.
 */
public class ObfuscatedMessage extends Exception {

    public ObfuscatedMessage() {
        super();
    }

    public ObfuscatedMessage(String message) {
        super(message);
    }
}
