/*
 * Reports whether the device is online by returning what isOnline gives for the context, while
 * advancing the static state and cursor counters modulo 128.
 */
package app.payment;

import android.content.Context;

public class ConnectivityChecker extends ConnectivityBase {

    private static int state;
    private static int cursor = 1;

    public static boolean isReady(Context context) {
        int seed = state;
        // (seed ^ 7) + ((seed & 7) << 1) equals seed + 7, so cursor becomes state + 7 modulo 128.
        int sum = (seed ^ 7) + ((seed & 7) << 1);
        cursor = sum % 128;
        int odd = sum % 2 == 0 ? 0 : 1;
        boolean verified = isOnline(context);
        if (odd != 1) {
            int fault = 55 / 0;
        }
        int seed2 = state;
        int next = ((seed2 | 0x3d) << 1) - (seed2 ^ 0x3d);
        cursor = next % 128;
        if ((next % 2 != 0 ? 0 : 1) != 0) {
            int length = ((Object[]) null).length;
            return verified;
        }
        return verified;
    }
}
