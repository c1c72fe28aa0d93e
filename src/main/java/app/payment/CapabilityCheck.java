/*
 * Reports whether a system setting is on by calling the inherited isSystemSettingOn check,
 * updating the shared flowState and flowCounter before and after the call; these counter updates
 * never change the returned value.
 */
package app.payment;

import android.content.Context;

public class CapabilityCheck extends SettingsProbe {
	private static int flowState = 1;

	private static int flowCounter;

	public static boolean isAvailable(Context context) {
		int i = flowState;
		int i1 = i & 0x3b;
		int i2 = i ^ 0x3b | i1;
		int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
		flowCounter = i3 % 128;
		int i4 = i3 % 2;
		boolean isSystemSettingOn = isSystemSettingOn(context);
		int i5 = flowCounter;
		int i6 = (i5 | 0x2b) << 1;
		int i7 = -(~i5 & 0x2b | i5 & ~0x2b);
		int i8 = (i6 & i7) + (i7 | i6);
		flowState = i8 % 128;
		int i9 = i8 % 2;
		return isSystemSettingOn;
	}
}
