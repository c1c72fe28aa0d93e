package app.payment;

import java.util.Map;

/**
 * Decides whether a trace event, given as its stored fields, is kept.
 */
public interface StatusRule {

    boolean isEligible(Map<String, String> data);
}
