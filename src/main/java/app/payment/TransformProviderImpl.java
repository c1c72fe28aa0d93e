/*
 * Implements TransformProvider.transform through reflection: it takes a name from the
 * ProviderInput, obtains a provider object for that name from a static factory method, passes the
 * container bytes to one method of that object and returns the byte array another method yields.
 * The three calls must run in that order on the same provider. Class and method names are produced
 * at run time by decodeChars, which uses decodeKey set by initDecodeKey in the static initialiser,
 * followed by unscramble. The helpers update the static index fields modulo 128 on each call, and
 * exceptions from the reflective calls are unwrapped to their cause and rethrown unchecked.
 */
package app.payment;

import java.security.GeneralSecurityException;

import vm.CharCipher3;

public class TransformProviderImpl implements TransformProvider {
    /**
     * Holds 0 until initDecodeKey runs; the static initialiser calls it before any method can use
     * decodeChars.
     */
    private static long decodeKey;
    private static int indexProducerO = 1;
    private static int indexConsumerO;
    private static int indexProducerE;
    /**
     * Only the low 16 bits matter in unscramble, because the XOR result there is cast to char.
     */
    private static long indexConsumerE;
    private static int indexProducerN;

    static {
        initDecodeKey();
        indexConsumerO = 0;
        indexProducerE = 1;
        indexConsumerE = 3363009520430971363L;
        // indexProducerO starts at 1, so i is 32 and indexProducerN begins at 32.
        int i = indexProducerO + 31;
        indexProducerN = i % 128;
        int i1 = i % 2;
    }

    /**
     * Only input.getName() is read from the ProviderInput; it is the single argument to the
     * factory method.
     */
    @Override
    public byte[] transform(final byte[] container, ProviderInput input) throws GeneralSecurityException {
        try {
            int i = indexProducerN + 77;
            indexProducerO = i % 128;
            int i1 = i % 2;
            String alg = input.getName();
            int i2 = indexConsumerO + 123;
            indexProducerE = i2 % 128;
            int i3 = i2 % 2;
            // Get a provider instance for the name through a static factory method
            Object provider;
            try {
                // The class and method names each pass through decodeChars, then unscramble;
                // intern returns the canonical String instance, and invoke with a null receiver
                // calls a static method.
                Object[] args = {alg};
                provider = Class.forName(unscramble(decodeChars(new char[]{}).intern())
                        .intern())
                        .getMethod(unscramble(decodeChars(new char[]{}).intern()).intern(), String.class).invoke(null, args);
            } catch (Throwable e) {
                // Reflection wraps exceptions thrown by the invoked method, so the cause is thrown
                // to keep the original type visible to callers.
                Throwable cause = e.getCause();
                if (cause != null) {
                    int i4 = indexProducerN + 69;
                    indexProducerO = i4 % 128;
                    int i5 = i4 % 2;
                    throw cause;
                }
                throw e;
            }
            int i4 = indexProducerN + 27;
            indexProducerO = i4 % 128;
            if ((i4 % 2 == 0 ? 1 : 0) != 1) {
                int i5 = indexProducerE + 63;
                indexConsumerO = i5 % 128;
                int i6 = i5 % 2;
            } else {
                int i5 = indexProducerE * 111;
                // An int shift distance uses only its low five bits, so >>> 5020 shifts by 28.
                indexConsumerO = i5 >>> 5020;
                int i6 = i5 * 5;
            }
            // Feed the input bytes to the provider
            try {
                // The container array is passed unchanged as the single byte[] argument.
                Object[] args = {container};
                Class.forName(unscramble(decodeChars(new char[]{}).intern()).intern())
                        .getMethod(unscramble(decodeChars(new char[]{}).intern()).intern(), byte[].class)
                        .invoke(provider, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    int i5 = indexProducerO + 9;
                    indexProducerN = i5 % 128;
                    int i6 = i5 % 2;
                    throw cause;
                }
                int i5 = indexProducerN + 29;
                indexProducerO = i5 % 128;
                int i6 = i5 % 2;
                throw e;
            }
            int i5 = indexProducerN + 29;
            indexProducerO = i5 % 128;
            int i6 = i5 % 2;
            // Read the result from the provider
            try {
                // The returned object is cast to byte[] and handed back as is; any other return
                // type raises ClassCastException, which is rethrown.
                return (byte[]) Class.forName(unscramble(decodeChars(new char[]{})
                        .intern()).intern())
                        .getMethod(unscramble(decodeChars(new char[]{}).intern()).intern(), null).invoke(provider, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause == null) {
                    int i7 = indexProducerN + 99;
                    indexProducerO = i7 % 128;
                    int i8 = i7 % 2;
                    throw e;
                }
                throw cause;
            }
        } catch (Throwable undeclared) {
            // rethrow lets any checked throwable escape, not only the declared
            // GeneralSecurityException.
            throw rethrow(undeclared);
        }
    }

    private static String unscramble(String scrambled) {
        // Returns a string one char shorter than its input: char k (from 1) becomes inputChars[k]
        // ^ k * magic ^ indexConsumerE, keeping the low 16 bits. Example: for k = 2 the key part
        // is 2 * magic XOR the low 16 bits of indexConsumerE.
        Object source = scrambled;
        int i = indexProducerN + 119;
        indexProducerO = i % 128;
        int i1 = i % 2;
        int i2 = indexProducerN + 15;
        indexProducerO = i2 % 128;
        int i3 = i2 % 2;
        int i4 = 1;
        if ((i3 == 0 ? 1 : 0) != 0) {
            int i5 = indexProducerE >>> 0;
            // >> 9754 shifts by 26, since only the low five bits of the distance count.
            indexConsumerO = i5 >> 9754;
            int i6 = i5 % 5;
        } else {
            int i5 = indexProducerE + 109;
            indexConsumerO = i5 % 128;
            int i6 = i5 % 2;
        }
        if ((scrambled != null ? 68 : 92) != 92) {
            int i5 = indexProducerE + 3;
            indexConsumerO = i5 % 128;
            int i6;
            if (i5 % 2 != 0) {
                int i7 = indexProducerN + 85;
                indexProducerO = i7 % 128;
                int i8 = i7 % 2;
                i6 = 77;
            } else {
                i6 = 57;
            }
            if (i6 != 77) {
                try {
                    source = scrambled.toCharArray();
                } catch (Exception e) {
                    throw e;
                }
            } else {
                source = scrambled.toCharArray();
                try {
                    ((TransformProviderImpl) null).superHashCode();
                } catch (Throwable e) {
                    throw e;
                }
            }
        }
        char[] inputChars = (char[]) source;
        // The first char is the key for the rest
        char magic = inputChars[0];
        char[] result = new char[inputChars.length - 1];
        while (true) {
            int i5;
            // The loop covers indexes 1 through length - 1; i5 of 34 continues the loop and 56
            // ends it.
            if (i4 < inputChars.length) {
                i5 = 34;
            } else {
                int i6 = indexProducerN + 77;
                indexProducerO = i6 % 128;
                int i7 = i6 % 2;
                int i8 = indexProducerN + 125;
                indexProducerO = i8 % 128;
                int i9 = i8 % 2;
                i5 = 56;
            }
            if (i5 != 34) {
                return new String(result);
            }
            int i6 = indexProducerE + 35;
            indexConsumerO = i6 % 128;
            int i7 = i6 % 2;
            // Multiplication binds tighter than ^, and the expression is computed as a long
            // because indexConsumerE is long.
            result[i4 - 1] = (char) (inputChars[i4] ^ i4 * magic ^ indexConsumerE);
            i4++;
        }
    }

    // Decrypts the chars and drops the first four of the result
    private static String decodeChars(final char[] chars) {
        // The parity of indexProducerN + 113 selects a start index of 4 or 3 for the pass over the
        // array returned by CharCipher3.decrypt.
        int i = indexProducerN + 113;
        indexProducerO = i % 128;
        char[] unscrambled;
        int i1;
        if ((i % 2 == 0 ? 38 : 81) != 38) {
            unscrambled = CharCipher3.decrypt(decodeKey, chars);
            i1 = 4;
        } else {
            unscrambled = CharCipher3.decrypt(decodeKey, chars);
            i1 = 3;
        }
        while ((i1 < unscrambled.length ? 0 : 1) != 1) {
            int i2 = indexProducerN + 47;
            indexProducerO = i2 % 128;
            if (i2 % 2 == 0) {
                // The even branch combines differently and steps by 54.
                unscrambled[i1] = (char) ((unscrambled[i1] | unscrambled[i1 >> 5]) + (i1 >> 4) % decodeKey);
                i1 += 54;
                continue;
            }
            // The odd branch XORs each char with one of the first four chars and with the low 16
            // bits of (i - 4) * decodeKey; at i = 4 the key term is 0, so char 4 is XORed only
            // with char 0.
            unscrambled[i1] = (char) (unscrambled[i1] ^ unscrambled[i1 % 4] ^ (i1 - 4) * decodeKey);
            i1++;
        }
        // Requires at least four chars; a shorter array makes the count negative and the String
        // constructor throws IndexOutOfBoundsException.
        return new String(unscrambled, 4, unscrambled.length - 4);
    }

    static void initDecodeKey() {
        // Package-private, so code in the same package can call it again, which stores the same
        // constant.
        decodeKey = -5245354364515221229L;
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Same unchecked rethrow as in TerminalContext: T is erased, so any throwable passes
        // without being declared.
        throw (T) thrown;
    }

    private int superHashCode() {
        // Calls Object.hashCode through super for this instance.
        return super.hashCode();
    }
}
