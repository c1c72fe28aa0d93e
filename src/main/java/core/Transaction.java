package core;

/**
 * A transaction of the SDK, as its callbacks see it.
 */
public class Transaction {

    /** Told when the transaction's work is over. */
    public interface Callback2 {
        void finish();
    }
}
