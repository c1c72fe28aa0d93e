package app.payment;

import java.util.logging.Logger;

/**
 * Debug log of the card crypto (GacProcessor): messages go to java.util.logging at level FINE.
 */
final class LogTag2 {
    private static final Logger LOGGER = Logger.getLogger(LogTag2.class.getName());

    private LogTag2() {
    }

    static void logFine(String message) {
        LOGGER.fine(message);
    }
}
