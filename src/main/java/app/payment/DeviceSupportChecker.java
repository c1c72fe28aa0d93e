/*
 * Answers whether the device is supported from the parity of supportState + 63; supportState is
 * never assigned here and stays 0, so next is 63, odd, and false is returned.
 */
package app.payment;

import android.content.Context;

public class DeviceSupportChecker extends DeviceCheck {

    private static int supportState;
    private static int supportStep = 1;

    public static boolean isSupported(Context ctx) {
        int value = supportState;
        int next = (value & ~0x3f | ~value & 0x3f) + ((value & 0x3f) << 1);
        supportStep = next % 128;
        return next % 2 == 0;
    }
}
