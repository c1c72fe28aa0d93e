/*
 * Vibrates the device from a Context: vibrate gives one 500 ms pulse, and vibratePattern plays
 * PATTERN once. Both get the Vibrator through a reflective call on the context, whose class name,
 * method name and String argument all come from decode. That is why initStrings must run before
 * PATTERN is set and before any call. API 26 and later use VibrationEffect, and older levels use
 * the long-based overloads. Any failure, checked or not, leaves through rethrow unchanged.
 */
package app.payment;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

public final class VibratorHelper {
    private static int lengthOffset;
    private static int indexBase;
    private static byte[] encoded;
    private static int charBase;
    private static short[] encodedWide;
    /**
     * Waveform timings alternate off and on, starting with off. This gives a 100 ms wait, then
     * three 150 ms pulses separated by 120 ms pauses, 910 ms in all.
     */
    private static final long[] PATTERN;

    static {
        initStrings();
        PATTERN = new long[]{100L, 150L, 120L, 150L, 120L, 150L, 120L};
    }

    private VibratorHelper() {
        throw new UnsupportedOperationException(decode(-5, (byte) 0, -1481091412, (short) -7, 172326498).intern());
    }

    public static final void vibrate(Context context) {
        try {
            String service = decode(-5, (byte) 0, -1481091459, (short) 41, 172326532).intern();
            Vibrator vibrator;
            try {
                // A Class for the decoded name is loaded, and a public method taking one String is
                // found on it. That method is invoked on the context with the decoded service
                // string, and the result is cast to Vibrator.
                vibrator = (Vibrator) Class.forName(decode(-5, (byte) 0, -1481091451, (short) 23, 172326511).intern())
                        .getMethod(decode(-5, (byte) 0, -1481091428, (short) 83, 172326517).intern(), String.class)
                        .invoke(context, service);
            } catch (Throwable e) {
                // Reflection wraps the target's own exception in InvocationTargetException.
                // Throwing the cause surfaces that original error; a throwable without a cause is
                // rethrown itself.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            assert vibrator != null;
            if (Build.VERSION.SDK_INT >= 26) {
                // An amplitude of -1 is VibrationEffect.DEFAULT_AMPLITUDE, so the device chooses
                // the strength.
                vibrator.vibrate(VibrationEffect.createOneShot(500L, -1));
            } else {
                vibrator.vibrate(500L);
            }
        } catch (Throwable thrown) {
            // Checked exceptions from reflection can leave this method even though it declares
            // none.
            throw rethrow(thrown);
        }
    }

    public static final void vibratePattern(Context context) {
        try {
            String service = decode(-5, (byte) 0, -1481091459, (short) 41, 172326532).intern();
            Vibrator vibrator;
            try {
                vibrator = (Vibrator) Class.forName(decode(-5, (byte) 0, -1481091451, (short) 23, 172326511).intern())
                        .getMethod(decode(-5, (byte) 0, -1481091428, (short) 83, 172326517).intern(), String.class)
                        .invoke(context, service);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            assert vibrator != null;
            if (Build.VERSION.SDK_INT >= 26) {
                // A repeat index of -1 plays the waveform once with no looping.
                vibrator.vibrate(VibrationEffect.createWaveform(PATTERN, -1));
            } else {
                vibrator.vibrate(PATTERN, -1);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Decodes an obfuscated string constant from the encoded table.
    private static String decode(int length, byte mask, int offset, short shift, int first) {
        StringBuilder builder = new StringBuilder();
        // A sum of exactly -1 takes the count from the table at indexBase + offset, and reading
        // then starts one slot further along.
        int count = length + lengthOffset;
        boolean lookup = count == -1;
        if (lookup) {
            if (encoded != null) {
                count = (byte) (encoded[indexBase + offset] + lengthOffset);
            } else {
                count = (short) (encodedWide[indexBase + offset] + lengthOffset);
            }
        }
        if (count > 0) {
            // Values are walked backwards. Each one plus shift, XORed with mask, is added to the
            // running char that began at first + charBase.
            int index = offset + count - 2 + indexBase + (lookup ? 1 : 0);
            char c = (char) (first + charBase);
            builder.append(c);
            for (int n = 1; n < count; n++) {
                short delta;
                if (encoded != null) {
                    delta = (byte) (encoded[index] + shift);
                } else {
                    delta = (short) (encodedWide[index] + shift);
                }
                index--;
                c += delta ^ mask;
                builder.append(c);
            }
        }
        return builder.toString();
    }

    static void initStrings() {
        lengthOffset = 4;
        encoded = new byte[]{4, -38, -46, -22, -58, -25, -48, -54, 19, -27, -4, -38, -17, -24, 21, -2, -93, -17, -14, -38,
                -17, -24, -11, 30, -77, -28, -29, -26, -9, -33, -10, 12, -81, -89, -96, -79, -70, -65, -109, -75, -98,
                -82, -89, -45, -116, -68, -85, 46, 6, -8, 26, -1, -4, 13, 20, -12, 8, 12, 12, 80, -62, 10, 73, -77, 12,
                8, 7, 20, 5, 74, -61, -3, 20, 72, -76, 7, 25, -4, 16, 74, -82, 12, 18, 4, 10, -4, 6, 92, -58, 72, -76,
                17, 80, -76, 17, 8, 27};
        indexBase = 1481091459;
        charBase = -172326414;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw rethrow(thrown) so the
        // compiler sees the branch end.
        throw (T) thrown;
    }
}
