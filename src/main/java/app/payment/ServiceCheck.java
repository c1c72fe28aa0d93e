/*
 * Reports whether the app is debuggable by calling the inherited isDebuggable check, updating the
 * shared flowState and flowCounter around it; the check's result is returned unchanged.
 */
package app.payment;

import android.content.Context;

public class ServiceCheck extends IntegrityGuard {
	private static int flowState;

	private static int flowCounter = 1;

	public static boolean isEnabled(Context context) {
		int i = flowState;
		int i1 = i & 0x79;
		int i2 = (i | 0x79) & ~i1;
		// -(-x) is x, and the XOR part plus twice the shared bits is an addition, so i4 works out
		// to flowState + 121.
		int i3 = -(-(i1 << 1));
		int i4 = (i2 & i3) + (i2 | i3);
		flowCounter = i4 % 128;
		int i5 = i4 % 2;
		boolean isAppDebuggable = isDebuggable(context);
		int i6 = flowState;
		int i7 = i6 & 0x25;
		int i8 = i7 - ~-(-(i6 ^ 0x25 | i7)) - 1;
		flowCounter = i8 % 128;
		if ((i8 % 2 == 0 ? 1 : 0) != 1) {
			return isAppDebuggable;
		}
		try {
			int length = ((Object[]) null).length;
			return isAppDebuggable;
		} catch (Throwable th) {
			throw th;
		}
	}
}
