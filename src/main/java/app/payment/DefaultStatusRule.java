package app.payment;

import java.util.Map;

/**
 * The tracing configuration's default {@link StatusRule}: every record is sent.
 */
public class DefaultStatusRule implements StatusRule {
    @Override
    public boolean isEligible(Map<String, String> data) {
        return true;
    }
}
