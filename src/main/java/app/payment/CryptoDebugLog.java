package app.payment;

import java.util.logging.Logger;

/**
 * Debug log of the card crypto (GacProcessor): messages go to java.util.logging at level FINE.
 */
final class CryptoDebugLog {
    private static final Logger LOGGER = Logger.getLogger(CryptoDebugLog.class.getName());

    private CryptoDebugLog() {
    }

    static void logFine(String message) {
        LOGGER.fine(message);
    }
}
