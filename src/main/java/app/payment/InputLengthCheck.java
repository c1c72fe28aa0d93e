/*
 * Checks a stored input string against length bounds. withInput places the string on one shared
 * instance, and process reports whether it is non-null, non-empty and between MIN_LENGTH and
 * MAX_LENGTH characters; getFailure and run return Failure.INVALID_INPUT. process reads the stored
 * field, so withInput or setInput must come first. Each method also moves the static counters
 * lastIndex and nextIndex by a constant and branches on the parity of the result, and some
 * branches throw.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

public final class InputLengthCheck extends CheckStep
{
    /**
     * Held by the single shared instance, so each withInput call replaces the value seen by every
     * holder of that instance.
     */
    private String input;

    /**
     * Both bounds are inclusive: lengths 8 and 128 pass, while 7 and 129 fail.
     */
    public static final int MAX_LENGTH = 128;
    public static final int MIN_LENGTH = 8;

    private static InputLengthCheck instance;

    private static final byte[] encodedBytes = {100, 39, 47, 53, -10, 15, -14, -40, 41, -14, -2};
    private static int seed = 105;
    // Scrambling counters; branches chosen by their parity deliberately throw.
    private static int lastIndex = 0;
    private static int nextIndex = 1;

    @Override
    public Object run()
    {
        int current = nextIndex;
        int sum = (current & 0x42) + (current | 0x42);
        // ~sum is -sum - 1, so step is sum - 1, which is nextIndex + 0x41. From 1 this gives 66,
        // which is even, so the branch without the division is taken.
        int step = ~sum + ((sum & ~0) << 1);
        lastIndex = step % 128;
        Failure failure;
        if (step % 2 == 0)
        {
            failure = getFailure();
        } else {
            failure = getFailure();
            int trap = 22 / 0;
        }
        current = nextIndex;
        int masked = current & 0x53;
        int merged = -(-(current ^ 0x53 | masked));
        // Reduces to nextIndex + 0x53. After getFailure has left nextIndex at 19, this gives 102,
        // which is even, so the failure is returned directly.
        step = (masked & merged) + (merged | masked);
        lastIndex = step % 128;
        if (step % 2 == 0)
        {
            return failure;
        }
        try {
            Class<Object> objectClass = Object.class;
            // The offsets for decode are computed from the table's last byte rather than written
            // as literals.
            byte first = (byte) (encodedBytes[10] + 1);
            byte second = (byte) (first + 1);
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

    /**
     * Private, so instances come only from withInput.
     */
    private InputLengthCheck()
    {
    }

    public static InputLengthCheck withInput(String input)
    {
        int current = nextIndex;
        // Reduces to nextIndex + 0x77.
        int step = ((current | 0x78) << 1) - (current ^ 0x78) + 0 - 1;
        lastIndex = step % 128;
        if (instance == null)
        {
            instance = new InputLengthCheck();
            current = nextIndex;
            int flipped = current & ~0x27 | ~current & 0x27;
            int carry = -(-((current & 0x27) << 1));
            step = ((flipped | carry) << 1) - (carry ^ flipped);
            lastIndex = step % 128;
        }

        // The input is stored before the parity test, so it is kept even when the reflective path
        // below throws.
        instance.setInput(input);
        InputLengthCheck inputValidator = instance;
        current = lastIndex;
        step = ((current ^ 0x69 | current & 0x69) << 1) - (~current & 0x69 | current & ~0x69);
        nextIndex = step % 128;
        if (step % 2 != 0) {
            return inputValidator;
        }
        try {
            Class<Object> objectClass = Object.class;
            byte first = (byte) (encodedBytes[10] + 1);
            byte second = (byte) (first + 1);
            ((Integer) objectClass.getMethod(decode(first, second, second), null).invoke(null, null)).intValue();
            return inputValidator;
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
                throw sneakyThrow(cause);
            }
            throw sneakyThrow(e);
        }
    }

    @Override
    public boolean process()
    {
        int current;
        int masked;
        int sum;
        int step;
        boolean valid = false;
        // step is nextIndex + 35. An odd value divides by zero before the null test is reached, so
        // a null input never gets a result on that path.
        step = nextIndex + 37 - 1 - 1;
        lastIndex = step % 128;
        boolean hasInput;
        if (step % 2 == 0)
        {
            hasInput = input != null;
        } else {
            String value = input;
            int trap = 99 / 0;
            hasInput = value != null;
        }
        if (hasInput)
        {
            current = nextIndex;
            step = ((current | 0x73) << 1) - (current ^ 0x73);
            lastIndex = step % 128;
            // An empty string fails here. It would also fail the MIN_LENGTH test, so dropping this
            // test alone would not change the result.
            if (!input.isEmpty())
            {
                current = nextIndex;
                step = ((current | 9) << 1) - (current ^ 9);
                lastIndex = step % 128;

                if (input.length() <= MAX_LENGTH)
                {
                    step = nextIndex + 116 - 1;
                    lastIndex = step % 128;

                    // Reached only for non-null, non-empty input no longer than MAX_LENGTH.
                    // Meeting MIN_LENGTH is the only path that sets valid to true.
                    if (input.length() >= MIN_LENGTH)
                    {
                        current = lastIndex;
                        sum = (current ^ 0x1e) + ((current & 0x1e) << 1);
                        step = ~sum + ((sum & ~0) << 1);
                        nextIndex = step % 128;
                        current = nextIndex;
                        masked = current & 0x2d;
                        step = ((current | 0x2d) & ~masked) - ~(masked << 1) - 1;
                        lastIndex = step % 128;
                        valid = true;
                    }
                }
            }
        }
        // Any failed test leaves valid false and runs this extra counter step. The counters never
        // change the returned value.
        if (!valid)
        {
            current = nextIndex;
            step = (current ^ 0x59) - ~((current & 0x59) << 1) - 1;
            lastIndex = step % 128;
        }
        current = lastIndex;
        masked = current & 0x5d;
        step = ((current | 0x5d) & ~masked) + (masked << 1);
        nextIndex = step % 128;
        return valid;
    }

    public Failure getFailure()
    {
        int current = nextIndex;
        int doubled = (current | 0x49) << 1;
        int negated = -(~current & 0x49 | current & ~0x49);
        int step = (doubled & negated) + (negated | doubled);
        lastIndex = step % 128;
        // The same constant is returned on every path that does not throw.
        Failure failure = Failure.INVALID_INPUT;
        int sum = lastIndex + 74;
        // Adds 74 and then subtracts 1. From nextIndex 1 the first sum is 74, and this one is 147
        // % 128 = 19, which is odd, so the division is skipped.
        step = ~sum + ((sum & ~0) << 1);
        nextIndex = step % 128;
        if (step % 2 == 0)
        {
            int trap = 1 / 0;
        }
        return failure;
    }

    public void setInput(String input)
    {
        int current = nextIndex;
        int flipped = current ^ 0x7d;
        int step = ((current & 0x7d | flipped) << 1) - flipped;
        lastIndex = step % 128;
        // Stored before the reflective call, which runs when nextIndex + 0x7d is odd.
        this.input = input;
        if (step % 2 != 0)
        {
            try {
                Class<Object> objectClass = Object.class;
                byte first = (byte) (encodedBytes[10] + 1);
                byte second = (byte) (first + 1);
                ((Integer) objectClass.getMethod(decode(first, second, second), null).invoke(null, null)).intValue();
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(e);
            }
        }
        current = lastIndex;
        step = (current ^ 5) + ((current & 5) << 1);
        nextIndex = step % 128;
    }

    /**
     * Uses the same scheme as the other decode. It builds 8 - 3 * encodedIndex3 bytes, starting
     * from 104 + 4 * encodedIndex2, and each later byte adds 3 plus the table byte read from
     * position encodedIndex1 + 5 onward.
     */
    private static String decode(short encodedIndex1, int encodedIndex2, byte encodedIndex3) {
        int encodedIndex = encodedIndex1 + 4;
        byte[] encodedBytes = InputLengthCheck.encodedBytes;
        int current = encodedIndex2 * 4 + 104;
        int length = 8 - encodedIndex3 * 3;
        byte[] decodedBytes = new byte[length];
        int lastPosition = length - 1;
        int decodedIndex = 0;
        if (encodedBytes == null) {
            current = lastPosition + encodedIndex + 3;
        }
        while (true) {
            encodedIndex++;
            decodedBytes[decodedIndex] = (byte) current;
            if (decodedIndex == lastPosition) {
                return new String(decodedBytes, 0);
            }
            decodedIndex++;
            current = current + encodedBytes[encodedIndex] + 3;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
