/*
 * Holds one shared checker that reports whether a failure map contains a key and, when run, yields
 * Failure.CHECK_FAILED. getInstance creates the instance on first use and then overwrites its map
 * and key on every call, so all callers share whichever values were passed last. Two static
 * counters, stepIndex and rotationIndex, are rewritten modulo 128 by every method, and their
 * parities choose each method's branch.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

import java.util.Map;

public final class FailureChecker extends BaseChecker {
    /**
     * Created lazily by getInstance and reused for every later call.
     */
    private static FailureChecker instance;
    /**
     * Map that process searches for key; replaced on each getInstance call.
     */
    private Map<String, CacheEntry> failures;
    private String key;

    /**
     * Data table read by decryptString.
     */
    private static final byte[] emptyBytes = "".getBytes();
    private static int seedValue = 113;
    private static int rotationIndex = 0;
    private static int stepIndex = 1;

    /**
     * Private, so instances come only from getInstance.
     */
    private FailureChecker() {
    }

    @Override
    public boolean process() {
        stepIndex = (rotationIndex + 91) % 128;
        // The lookup runs before the branch, so both paths return the same value.
        boolean containsKey = failures.containsKey(key);
        int probe = stepIndex + 9;
        rotationIndex = probe % 128;
        if (probe % 2 == 0) {
            return containsKey;
        }
        // Reflective call whose result is discarded
        try {
            ((Integer) Object.class.getMethod(decryptString(0, 0, (byte) 0), (Class<?>[]) null)
                    .invoke(null, (Object[]) null)).intValue();
            return containsKey;
        } catch (Throwable t) {
            // Method.invoke wraps an exception thrown by the target in InvocationTargetException.
            // Its cause is rethrown when present, so callers see the target's own exception.
            Throwable cause = t.getCause();
            if (cause != null) {
                throw rethrow(cause);
            }
            throw rethrow(t);
        }
    }

    @Override
    public Object run() {
        int probe = stepIndex + 73;
        rotationIndex = probe % 128;
        Failure failure;
        // Both branches build the same Failure value.
        if (probe % 2 == 0) {
            failure = buildFailure();
        } else {
            failure = buildFailure();
            // Division by zero: throws ArithmeticException on this path
            int fault = 73 / 0;
        }
        return failure;
    }

    public Failure buildFailure() {
        int probe = rotationIndex + 83;
        stepIndex = probe % 128;
        Failure result;
        // result is Failure.CHECK_FAILED whichever branch runs; only the even branch also makes
        // the reflective call.
        if (probe % 2 == 0) {
            result = Failure.CHECK_FAILED;
            // Reflective call whose result is discarded
            try {
                ((Integer) Object.class.getMethod(decryptString(0, 0, (byte) 0), (Class<?>[]) null)
                        .invoke(null, (Object[]) null)).intValue();
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw rethrow(cause);
                }
                throw rethrow(t);
            }
        } else {
            result = Failure.CHECK_FAILED;
        }
        rotationIndex = (stepIndex + 11) % 128;
        return result;
    }

    public void setFailures(Map<String, CacheEntry> failures) {
        int probe = rotationIndex + 77;
        stepIndex = probe % 128;
        boolean odd = probe % 2 != 0;
        // The map is stored before the parity check below.
        this.failures = failures;
        if (!odd) {
            // Division by zero: throws ArithmeticException on this path
            int fault = 29 / 0;
        }
    }

    public void setKey(String key) {
        rotationIndex = (stepIndex + 35) % 128;
        this.key = key;
        stepIndex = (rotationIndex + 57) % 128;
    }

    /**
     * Repeated calls return the same object but rebind its map and key, so an earlier holder of
     * the instance sees the new values.
     */
    public static FailureChecker getInstance(final Map<String, CacheEntry> failures, final String key) {
        int probe = stepIndex + 45;
        rotationIndex = probe % 128;
        boolean create;
        if (probe % 2 != 0) {
            FailureChecker current = instance;
            // Division by zero: throws ArithmeticException on this path
            int fault = 16 / 0;
            create = current == null;
        } else {
            create = instance == null;
        }
        if (create) {
            instance = new FailureChecker();
            stepIndex = (rotationIndex + 97) % 128;
        }

        // setFailures runs before setKey on every call, including the first.
        instance.setFailures(failures);
        instance.setKey(key);

        FailureChecker result = instance;
        rotationIndex = (stepIndex + 5) % 128;
        return result;
    }

    // Builds a string from the packed byte table
    private static String decryptString(int index, int additional, byte value) {
        // The output length is index * 2 + 8 and the first byte is 104 - value * 3. Each later
        // byte equals the previous one plus 3 minus a step read from data.
        int step = 4 - additional * 2;
        final byte[] data = emptyBytes;
        final int length = index * 2 + 8;
        int current = 104 - value * 3;
        final byte[] result = new byte[length];
        final int finalIndex = length - 1;
        decode:
        {
            int resultIndex;
            int position;
            if (data == null) {
                resultIndex = 0;
                position = step;
            } else {
                result[0] = (byte) current;
                resultIndex = 1;
                if (0 == finalIndex) {
                    break decode;
                }
                byte next = data[step];
                position = step;
                step = next;
            }
            while (true) {
                position++;
                int slot = resultIndex;
                current = current + -step + 3;
                result[slot] = (byte) current;
                resultIndex = slot + 1;
                if (slot == finalIndex) {
                    break;
                }
                step = data[position];
            }
        }
        // The hibyte constructor with 0 maps each byte to the char of the same unsigned value, 0
        // to 255.
        return new String(result, 0);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked, so the original throwable, checked or not, is
        // thrown unchanged. The RuntimeException return type only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
