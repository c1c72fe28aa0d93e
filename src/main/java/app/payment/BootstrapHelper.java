package app.payment;

import com.cysafen.cbp.generic.broadcast.RiskParameterError;

/**
 * The risk-management error of the contactless transaction under way: the risk checks report it,
 * the payment flow reads it when it asks for the cardholder's authentication, and stop() clears it
 * when the SDK shuts down.
 */
public final class BootstrapHelper {
    private static RiskParameterError riskError;

    private BootstrapHelper() {
    }

    public static synchronized void report(RiskParameterError error) {
        riskError = error;
    }

    public static synchronized RiskParameterError getRiskError() {
        return riskError;
    }

    public static synchronized void stop() {
        riskError = null;
    }
}
