package app.payment;

import android.content.Context;

public abstract class ConnectivityBase {
    private static short[] encodedShorts;
    private static final String LABEL = null;
    private static int offset = 106;
    private static int step = 1;
    private static int state;
    private static byte[] encodedBytes = {};
    private static int indexBase = -821041624;
    private static int charBase = -1299604703;

    protected ConnectivityBase() {}

    protected static boolean isOnline(Context context) {
        int i = step;
        int i1 = (i & 0x2b) + (i | 0x2b);
        state = i1 % 128;
        int i2 = i1 % 2;
        ClassLoaderHelper.setValue(decode(-100, (byte) 0, 821041624, (short) 0, 1299604752).intern());
        int i3 = ZipCrcReader.getOffset(context);
        int i4 = 1;
        boolean z;
        if ((i3 != 0 ? 0 : 1) != 1) {
            int i5 = step;
            int i6 = i5 & 0x19;
            int i7 = i6 - ~-(-(i5 ^ 0x19 | i6)) - 1;
            state = i7 % 128;
            z = !(i7 % 2 != 0);
        } else {
            int current = state;
            int i5 = current & 1;
            int i6 = ((current ^ 1 | i5) << 1) - ((current | 1) & ~i5);
            step = i6 % 128;
            int i7 = i6 % 2;
            z = false;
        }
        int current = state;
        int i5 = (current ^ 0x4b | current & 0x4b) << 1;
        int i6 = -(~current & 0x4b | current & ~0x4b);
        int i7 = ((i5 | i6) << 1) - (i6 ^ i5);
        step = i7 % 128;
        if ((i7 % 2 == 0 ? 0 : i4) != 0) {
            return z;
        }
        int i8 = 0 / 0;
        return z;
    }

    // Rebuilds a string from the encoded tables
    private static String decode(int i, byte b, int i1, short s, int i2) {
        StringBuilder builder = new StringBuilder();
        int i3 = i + offset;
        int i4 = 0;
        int i5 = 1;
        int i6;
        if (i3 == -1) {
            i6 = 1;
        } else {
            i6 = 0;
        }
        if (i6 != 0) {
            int i7 = state + 53;
            step = i7 % 128;
            int i8 = i7 % 2;
            if ((encodedBytes != null ? 0 : 1) != 0) {
                i3 = (short) (encodedShorts[indexBase + i1] + offset);
            } else {
                int i9 = state + 117;
                step = i9 % 128;
                int i10 = i9 % 2;
                i3 = (byte) (encodedBytes[indexBase + i1] + offset);
                int i11 = state + 81;
                step = i11 % 128;
                int i12 = i11 % 2;
            }
        }
        int i7 = 91;
        if ((i3 > 0 ? 91 : 94) == 91) {
            int i8 = i1 + i3 - 2 + indexBase + ((i6 != 0 ? 86 : i7) == 86 ? 1 : i4);
            char c = (char) (i2 + charBase);
            builder.append(c);
            for (; (i5 < i3 ? 11 : 76) == 11; i5++) {
                byte[] bs = encodedBytes;
                int i9;
                short s1;
                if (bs != null) {
                    i9 = i8 - 1;
                    s1 = (byte) (bs[i8] + s);
                } else {
                    short[] ss = encodedShorts;
                    i9 = i8 - 1;
                    s1 = (short) (ss[i8] + s);
                }
                c += s1 ^ b;
                i8 = i9;
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
