package app.payment;

/**
 * How long a request waits before it is sent again (BaseRequest.waitBeforeRetry: 1, 3 or 5
 * seconds): the wait grows as the retries left (from BaseRequest.MAX_RETRIES down) run out.
 */
public enum RetryDelay {
    SHORT,
    MEDIUM,
    LONG;

    public static RetryDelay forAttempt(int retriesLeft) {
        if (retriesLeft > 5) {
            return SHORT;
        }
        if (retriesLeft > 2) {
            return MEDIUM;
        }
        return LONG;
    }
}
