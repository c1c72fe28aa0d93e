package vm;

/**
 * The callbacks handed along with a result.
 */
public final class ResultCallbacks {
    private ResultCallbacks() {
    }

    /** Receives one result. */
    public interface ResultCallback {
    }
}
