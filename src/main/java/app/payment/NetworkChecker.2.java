package app.payment;

import android.content.Context;

public class NetworkChecker extends SignatureChecker {
    private static int stateA = 1;
    private static int stateB = 0;

    public static boolean isEnvironmentValid(Context context) {
        stateA = (stateB + 87) % 128;
        boolean hasValidSignature = hasValidSignature(context);
        int next = ((stateA | 106) << 1) - (stateA ^ 106) - 1;
        stateB = next % 128;
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return hasValidSignature;
    }
}
