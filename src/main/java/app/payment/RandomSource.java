/*
 * Supplies long values from a SecureRandom that is built by reflection when the class loads, using
 * a class name that decrypt produces. The static block calls init before decrypt because decrypt
 * reads the table, offset and branch flags that init sets. nextLong looks up a class and a method
 * by decrypted names and invokes that method on the shared instance. Both places unwrap reflective
 * exceptions to their cause and pass them through rethrow, so checked exceptions leave without
 * being declared.
 */
package app.payment;

import java.security.SecureRandom;

public final class RandomSource {
    /**
     * decrypt indexes this table with an input element shifted by key, then subtracts offset from
     * the char it finds.
     */
    private static char[] table;
    /**
     * decrypt checks ready first and then decoding; these two flags choose whether it reads the
     * byte[], char[] or int[] argument.
     */
    private static boolean ready;
    private static int offset;
    private static boolean decoding;
    /**
     * counter and state start at 1 and 0, only grow by positive steps and are reduced with % 128,
     * so they stay within 0..127; each update reads one of them and writes the other.
     */
    private static int counter;
    private static int state;
    /**
     * Assigned once in the static block, then used by nextLong as the target of the reflective
     * call.
     */
    private static final SecureRandom random;

    static {
        try {
            counter = 1;
            init();
            int step = state + 93;
            counter = step % 128;
            SecureRandom created;
            try {
                // The decrypted class name is interned and its no-argument constructor is called;
                // the cast throws ClassCastException unless the new object is a SecureRandom.
                created = (SecureRandom) Class.forName(decrypt(127,
                        new byte[]{}, null, null).intern())
                        .getDeclaredConstructor((Class<?>[]) null).newInstance((Object[]) null);
            } catch (Throwable e) {
                // Reflection wraps an exception thrown by the constructor itself, so that cause is
                // thrown in place of the wrapper when there is one.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            random = created;
            int next = state + 19;
            counter = next % 128;
        } catch (Throwable thrown) {
            // rethrow never returns, and the throw keyword lets the compiler see that this block
            // cannot finish normally, which keeps the final field random definitely assigned.
            throw rethrow(thrown);
        }
    }

    /**
     * Walks the chosen array from its last element to its first, so the output is reversed; for
     * example, with three elements, chars[0] comes from element 2. The arguments that the flags do
     * not select may be null.
     */
    private static String decrypt(int key, byte[] input, int[] input2, char[] input3) {
        int step = counter + 35;
        state = step % 128;
        char[] table = RandomSource.table;
        int offset = RandomSource.offset;
        int index = 0;
        if (ready) {
            int length = input.length;
            char[] chars = new char[length];
            for (int i = 0; i < length; i++) {
                chars[i] = (char) (table[input[length - 1 - i] + key] - offset);
            }
            return new String(chars);
        }
        if (decoding) {
            int next = state + 105;
            counter = next % 128;
            int length = input3.length;
            char[] chars = new char[length];
            if (next % 2 == 0) {
                index = 1;
            }
            for (; index < length; index++) {
                int loopStep = state + 123;
                counter = loopStep % 128;
                chars[index] = (char) (table[input3[length - 1 - index] - key] - offset);
            }
            return new String(chars);
        }
        int length = input2.length;
        char[] chars = new char[length];
        for (; index < length; index++) {
            int loopStep = counter + 25;
            state = loopStep % 128;
            chars[index] = (char) (table[input2[length - 1 - index] - key] - offset);
        }
        return new String(chars);
    }

    /**
     * Because ready is set to true here and decrypt tests it first, every later decrypt call takes
     * the byte[] branch.
     */
    static void init() {
        offset = 296;
        decoding = true;
        ready = true;
        table = new char[]{};
    }

    /**
     * Invokes the method named by decrypt on the shared random, casts the result to Long, and
     * passes any cause on unchecked, as the static block does.
     */
    public static Long nextLong() {
        try {
            int step = state + 109;
            counter = step % 128;
            SecureRandom random1 = random;
            if (step % 2 == 0) {
                // always throws an ArithmeticException
                int fault = 78 / 0;
            }
            int next = counter + 67;
            state = next % 128;
            long longValue;
            try {
                longValue = (Long) Class.forName(decrypt(127,
                        new byte[]{}, null, null).intern())
                        .getMethod(decrypt(127, new byte[]{}, null, null)
                        .intern(), (Class<?>[]) null).invoke(random1, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            return longValue;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
