/*
 * Returns Failure.NOT_AVAILABLE as a check step's failure, and in process passes on the
 * availability answer from ServiceLocator's shared instance. getInstance creates one shared
 * FailureProvider on first use, and run gets its result through getFailure. Each method first
 * moves the static counters lastIndex and nextIndex by a constant, using bitwise arithmetic, and
 * then branches on the parity of the sum. The throwing branches end in a division by zero, a
 * null-array access, or an exception rethrown from a reflective call.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

public class FailureProvider extends CheckStep
{
    /**
     * Set by the first getInstance call that finds it null, and returned by every later call.
     */
    private static FailureProvider instance;

    /**
     * Read only by decode, which walks it by index, so changing its length or order changes what
     * decode returns.
     */
    private static final byte[] encodedData = {86, -67, 0, -118, -10, 15, -14, -40, 41, -14, -2};
    private static int guard = 106;
    // Scrambling counters; branches chosen by their parity deliberately throw.
    private static int lastIndex = 0;
    private static int nextIndex = 1;

    @Override
    public Object run() {
        int current = lastIndex;
        int flipped = current & ~0x65 | ~current & 0x65;
        int carry = (current & 0x65) << 1;
        // The bit operations reduce to lastIndex + 0x65. From the starting lastIndex of 0 this
        // gives 101, which is odd, so the null-array branch is skipped.
        int step = (flipped & carry) + (carry | flipped);
        nextIndex = step % 128;

        // getFailure runs before the parity test, so its counter updates happen even when this
        // method then throws.
        Failure failure = getFailure();

        if (step % 2 == 0) {
            int length = ((Object[]) null).length;
        }

        return failure;
    }

    public static FailureProvider getInstance()
    {
        int current = lastIndex;
        int masked = current & 0x33;
        int doubled = (current ^ 0x33 | masked) << 1;
        int negated = -((current | 0x33) & ~masked);
        // Reduces to lastIndex + 0x33. From 0 this gives 51, which is odd, so the division by zero
        // is skipped.
        int step = ((doubled | negated) << 1) - (negated ^ doubled);
        nextIndex = step % 128;
        if (step % 2 == 0)
        {
            int trap = 15 / 0;
        }
        if (instance == null) {
            instance = new FailureProvider();
            current = lastIndex;
            step = ((current | 0x2e) << 1) - (current ^ 0x2e) - 0 - 1;
            nextIndex = step % 128;
        }

        FailureProvider fp = instance;
        current = lastIndex;
        int sum = (current & 8) + (current | 8);
        // (sum | 0xffffffff) is -1, so step is lastIndex + 7. From 0 that is 7, which is odd, so
        // the shared instance is returned at once.
        step = (sum & ~0) + (sum | 0xffffffff);
        nextIndex = step % 128;

        if (step % 2 != 0)
        {
            return fp;
        }
        // On the even path, decode's result is looked up as a method name on Object and invoked
        // with no target and no arguments. A wrapped cause is unwrapped so that the original
        // exception reaches the caller.
        try {
            Class<Object> objectClass = Object.class;
            byte first = encodedData[2];
            byte second = first;
            ((Integer) objectClass.getMethod(decode(first, second, second), null).invoke(null, null)).intValue();
            return fp;
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
                throw sneakyThrow(cause);
            }
            throw sneakyThrow(e);
        }
    }

    @Override
    public boolean process() {
        int current = nextIndex;
        int masked = current & 0x53;
        int merged = current ^ 0x53 | masked;
        // Reduces to nextIndex + 0x53. From the starting nextIndex of 1 this gives 84, which is
        // even, so the branch without the division answers.
        int step = ((masked | merged) << 1) - (merged ^ masked);
        lastIndex = step % 128;

        boolean available;
        if (step % 2 == 0)
        {
            available = ServiceLocator.getInstance().isAvailable();
        } else {
            available = ServiceLocator.getInstance().isAvailable();
            int trap = 35 / 0;
        }

        return available;
    }

    public Failure getFailure()
    {
        int current = nextIndex;
        int flipped = current ^ 0x33;
        int doubled = (current & 0x33 | flipped) << 1;
        int negated = -flipped;
        // Reduces to nextIndex + 0x33, and the next sum adds 0x69. From nextIndex 1 these give 52
        // and then 157 % 128 = 29, which is odd, so the failure is returned without the reflective
        // call.
        int step = ((doubled | negated) << 1) - (doubled ^ negated);
        lastIndex = step % 128;

        Failure failure = Failure.NOT_AVAILABLE;
        current = lastIndex;
        int masked = current & 0x69;
        doubled = (current ^ 0x69 | masked) << 1;
        negated = -((current | 0x69) & ~masked);
        step = (doubled ^ negated) + ((negated & doubled) << 1);
        nextIndex = step % 128;

        if (step % 2 == 0) {
            try {
                Class<Object> objectClass = Object.class;
                byte first = encodedData[2];
                byte second = first;
                ((Integer) objectClass.getMethod(decode(first, second, second), null).invoke(null, null)).intValue();
                return failure;
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(e);
            }
        }

        return failure;
    }

    /**
     * Builds 8 - 3 * encodedIndex2 bytes. The first is 104 - 2 * encodedIndex, and each later one
     * adds the next table byte plus 3. String(byte[], 0) turns each byte into a char with a zero
     * high byte. A negative length throws NegativeArraySizeException.
     */
    private static String decode(short encodedIndex, short encodedIndex2, byte encodedIndex3) {
        byte[] encodedBytes = FailureProvider.encodedData;
        int length = 8 - encodedIndex2 * 3;
        int current = 104 - encodedIndex * 2;
        int sourceIndex = 3 - encodedIndex3 * 4;
        byte[] decodedBytes = new byte[length];
        int decodedIndex = -1;
        int lastPosition = length - 1;
        if (encodedBytes == null) {
            current = sourceIndex + lastPosition + 3;
            decodedIndex = -1;
        }
        while (true) {
            decodedIndex++;
            sourceIndex++;
            decodedBytes[decodedIndex] = (byte) current;
            if (decodedIndex == lastPosition) {
                return new String(decodedBytes, 0);
            }
            current = current + encodedBytes[sourceIndex] + 3;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
