package app.payment;

import android.content.Context;

public class EnvironmentCheck extends RootCheckBase {
    private static final byte[] ENCODED = {};
    private static int seed = 77;
    private static int state = 0;
    private static int step = 1;

    public static boolean isDeviceSafe(Context context) {
        try {
            int i = state;
            int i1 = i & 0x71;
            int i2 = i1 - ~-(-(i ^ 0x71 | i1)) - 1;
            step = i2 % 128;
            int i3 = i2 % 2 == 0 ? 1 : 0;
            boolean z = checkDevice(context);
            if (i3 == 1) {
                int i4 = 17 / 0;
            }
            int i4 = step;
            int i5 = i4 & ~0x53 | ~i4 & 0x53;
            int i6 = -(-((i4 & 0x53) << 1));
            int i7 = (i5 ^ i6) + ((i6 & i5) << 1);
            state = i7 % 128;
            if ((i7 % 2 != 0 ? 87 : 17) != 87) {
                return z;
            }
            // Reflective call that fails when reached
            try {
                Class<Object> c = Object.class;
                ((Integer) c.getMethod(decode((byte) 0, (byte) 0, (byte) 0), null).invoke(null, null)).intValue();
                return z;
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rebuilds a method name from the encoded table
    private static String decode(short s, byte b, short s1) {
        int i = 8 - s * 2;
        int i1 = 4 - b * 3;
        int i2 = 104 - s1 * 3;
        byte[] bs = ENCODED;
        byte[] bs1 = new byte[i];
        int i3 = i - 1;
        fill:
        {
            int i4;
            int i5;
            if (bs == null) {
                i4 = i1;
                i5 = 0;
            } else {
                i5 = 0;
                bs1[i5] = (byte) i2;
                if (i5 == i3) {
                    break fill;
                }
                i5++;
                i4 = bs[i1];
            }
            while (true) {
                i1++;
                i2 = i2 + -i4 + 3;
                bs1[i5] = (byte) i2;
                if (i5 == i3) {
                    break;
                }
                i5++;
                i4 = bs[i1];
            }
        }
        return new String(bs1, 0);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
