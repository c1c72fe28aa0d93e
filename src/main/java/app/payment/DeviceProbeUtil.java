/*
 * Reports support for a context by delegating to the inherited verifySignature and returning its
 * result unchanged; the counter updates around the call do not alter that result.
 */
package app.payment;

import android.content.Context;

public class DeviceProbeUtil extends SignatureVerifier {

    // Call counters driving the parity checks.
    private static int savedIndex;
    private static int index = 1;

    public static boolean isSupported(Context context) {
        savedIndex = (index + 65) % 128;
        boolean verifySignature = verifySignature(context);
        index = (savedIndex + 113) % 128;
        return verifySignature;
    }
}
