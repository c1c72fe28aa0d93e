/*
 * Unchecked wrapper that carries an IOException through code that cannot throw checked exceptions.
 * The first IOException is fixed as the cause. Each one passed to recordCause is added as
 * suppressed to that first cause and becomes the latest. For example, wrapping A and then
 * recording B and C leaves A as the original cause with B and C suppressed, and C as the latest.
 */
package app.payment;

import java.io.IOException;

import vm.ArrayMixer;
import vm.ThrowableUtils;

public final class WrappedIoException extends RuntimeException {

    private static int flagA = 0;
    private static int flagB = 1;
    private static int[] decodeKeys = {};
    /**
     * Set once in the constructor and also handed to super, so getCause reports the same
     * exception.
     */
    private final IOException cause;
    /**
     * Starts equal to cause and moves to each exception passed to recordCause.
     */
    private IOException lastIo;

    public final IOException getOriginalCause() {
        int n = flagA + 125;
        flagB = n % 128;
        IOException iOException = cause;
        int n2 = flagB + 111;
        flagA = n2 % 128;
        if (n2 % 2 != 0) {
            int zero = 1 / 0;
        }
        return iOException;
    }

    /**
     * The non-null check runs after super, so a null argument still reaches the RuntimeException
     * constructor before the check fails.
     */
    public WrappedIoException(IOException iOException) {
        super(iOException);
        vm.Errors.checkNotNull(iOException, decodeString(21, new int[]{}).intern());
        cause = iOException;
        lastIo = iOException;
    }

    public final IOException getLatestCause() {
        int n = flagA + 79;
        flagB = n % 128;
        boolean z = n % 2 == 0;
        IOException result;
        if (z) {
            result = lastIo;
            throw null;
        }
        return lastIo;
    }

    public final void recordCause(IOException iOException) {
        int n = flagA + 107;
        flagB = n % 128;
        int n2 = n % 2;
        vm.Errors.checkNotNull(iOException, "");
        ThrowableUtils.addSuppressed(cause, iOException);
        lastIo = iOException;
        int n3 = flagB + 63;
        flagA = n3 % 128;
        if (n3 % 2 != 0) {
            throw null;
        }
    }

    // Decodes an obfuscated string constant.
    private static String decodeString(int length, int[] data) {
        char[] out = new char[data.length * 2];
        char[] temp = new char[4];
        int[] keysCopy = ((int[]) decodeKeys.clone());
        for (int i = 0; i < data.length; i += 2) {
            int n = flagA + 31;
            flagB = n % 128;
            int n2 = n % 2;
            temp[0] = (char) (data[i] >> 16);
            temp[1] = (char) data[i];
            temp[2] = (char) (data[i + 1] >> 16);
            temp[3] = (char) data[i + 1];
            ArrayMixer.mix(temp, keysCopy, false);
            int i2 = i * 2;
            out[i2] = temp[0];
            out[i2 + 1] = temp[1];
            out[i2 + 2] = temp[2];
            out[i2 + 3] = temp[3];
            int n3 = flagB + 119;
            flagA = n3 % 128;
            int n4 = n3 % 2;
        }
        return new String(out, 0, length);
    }
}
