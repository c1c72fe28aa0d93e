/*
 * An unchecked exception carrying a message and, optionally, a cause.
 */
package vm;

public final class WalletException extends RuntimeException {

    public WalletException(String msg) {
        super(msg);
    }

    public WalletException(String msg, Exception e) {
        super(msg, e);
    }
}
