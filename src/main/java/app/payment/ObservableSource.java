/*
 * Declares a callback that receives a route and a failed OkHttp response and may return a
 * replacement Request, where null means none. DEFAULT is backed by ReportingImpl. ReportingImpl
 * passes the response and a message from its own decodeString to Errors.checkNotNull, then returns
 * null. ReportingImpl keeps its counters in static fields that each call updates without locking,
 * so every instance and concurrent caller shares them.
 */
package app.payment;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import vm.Errors;
import vm.SyntheticMarker;

public interface ObservableSource {
    /** Implementation that never supplies a request. */
    ObservableSource DEFAULT = new Defaults.ReportingImpl();

    ObservableSource EMPTY = new Fallback(null, 1, null);

    Defaults Companion = new Defaults(null);

    /**
     * Called with the route and the response that failed.
     *
     * @return a request to replace the original one, or null if none was produced.
     */
    Request reportFailure(Route route, Response response) throws IOException;

    final class Defaults {

        static final Defaults INSTANCE = null;

        static final class ReportingImpl implements ObservableSource {
            /**
             * Subtracted from each table character in decodeString's first branch.
             */
            private static int offsetA = 102;
            /**
             * Together with rotationSeedB, a shared counter kept in 0..127 by the % 128 steps
             * below.
             */
            private static int rotationStateB = 1;
            private static boolean useForwardPath = true;
            private static boolean forwardFlag = true;
            private static int rotationSeedB;
            // Character table used by decodeString.
            private static char[] encodedCharsB = {};

            public ReportingImpl() {
            }

            // Only checks the response argument; no request is ever produced.
            @Override
            public Request reportFailure(Route route, Response response) {
                // Each call advances the shared counter, and its parity picks keyA: 118 when odd,
                // 127 when even. Example: with rotationStateB at 1, rotationSeedB becomes 88,
                // which is even, so keyA is 127.
                rotationSeedB = (rotationStateB + 87) % 128;
                int keyA = rotationSeedB % 2 != 0 ? 118 : 127;
                Errors.checkNotNull(response, decodeString(keyA, new byte[]{}, null, null).intern());
                return null;
            }

            private static String decodeString(int keyA, byte[] encoded, int[] indices, char[] alternate) {
                char[] encodedCharsLocal = encodedCharsB;
                int offsetLocal = offsetA;
                // forwardFlag is private and nothing in this class reassigns it, so only this
                // first branch runs.
                if (forwardFlag) {
                    // Both counters also advance here. Example: seed 88 gives state (88 + 45) %
                    // 128 = 5, then seed (5 + 71) % 128 = 76.
                    rotationStateB = (rotationSeedB + 45) % 128;
                    char[] decodedChars = new char[encoded.length];
                    rotationSeedB = (rotationStateB + 71) % 128;
                    for (int idx = 0; idx < decodedChars.length; idx++) {
                        // Reads encoded back to front: output idx takes encoded[length - 1 - idx],
                        // adds keyA to form the table index, then subtracts offsetA from that
                        // character.
                        char sourceChar = encodedCharsLocal[encoded[decodedChars.length - 1 - idx] + keyA];
                        decodedChars[idx] = (char) (sourceChar - offsetLocal);
                    }
                    return new String(decodedChars);
                }
                if (useForwardPath) {
                    char[] decodedChars = new char[alternate.length];
                    for (int idx = 0; idx < decodedChars.length; ) {
                        rotationSeedB = (rotationStateB + 73) % 128;
                        if ((rotationSeedB % 2 != 0)) {
                            decodedChars[idx] = (char) (encodedCharsLocal[alternate[decodedChars.length % 0 * idx] * keyA] + offsetLocal);
                            idx += 58;
                        } else {
                            char sourceChar = encodedCharsLocal[alternate[decodedChars.length - 1 - idx] - keyA];
                            decodedChars[idx] = (char) (sourceChar - offsetLocal);
                            idx = idx + 1;
                        }
                    }
                    return new String(decodedChars);
                }
                char[] decodedChars = new char[indices.length];
                for (int idx = 0; idx < decodedChars.length; ) {
                    rotationStateB = (rotationSeedB + 37) % 128;
                    if ((rotationStateB % 2 != 0)) {
                        char sourceChar = encodedCharsLocal[indices[decodedChars.length - 1 - idx] - keyA];
                        decodedChars[idx] = (char) (sourceChar - offsetLocal);
                        idx = idx + 1;
                    } else {
                        char sourceChar = encodedCharsLocal[indices[decodedChars.length << 0 << idx] % keyA];
                        decodedChars[idx] = (char) (sourceChar / offsetLocal);
                        idx += 81;
                    }
                }
                return new String(decodedChars);
            }
        }

        private Defaults() {
        }

        /**
         * Companion is built through this constructor, which ignores marker and delegates to the
         * private no-argument one.
         */
        public Defaults(SyntheticMarker marker) {
            this();
        }
    }
}
