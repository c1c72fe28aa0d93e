package app.payment;

import android.util.Log;

/**
 * The SDK's entry: its session (with the logger that the session's callbacks report to, the
 * connection and the session listener they belong to) and the response handed to the
 * dispatcher.
 */
public class PaymentSdk {

    public static class Session {

        private static final Logger LOGGER = new Logger();

        public static Logger getLogger() {
            return LOGGER;
        }

        /** The connection whose requests yield no result value. */
        public static class Connection {
        }

        /** The listener of the session's token requests. */
        public static class SessionListener {
        }

        /** Writes the session's messages to the Android log. */
        public static class Logger {
            private static final String TAG = "PaymentSdk";

            public void log(String message, Throwable error) {
                Log.w(TAG, message, error);
            }
        }
    }

    /** What a token request hands to the dispatcher. */
    public static class Response {
        public Object token;
    }
}
