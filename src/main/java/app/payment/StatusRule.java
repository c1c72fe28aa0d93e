package app.payment;

import java.util.Map;

/**
 * Decides whether a trace event, given as its stored fields, is kept.
 */
public interface StatusRule {

    boolean isEligible(Map<String, String> data);

    /** Whether the finished trace event is saved (and then sent): it is when it is eligible. */
    default boolean saveEvent(Map<String, String> data) {
        return isEligible(data);
    }
}
