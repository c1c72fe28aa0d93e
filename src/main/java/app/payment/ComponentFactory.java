/*
 * Finds a SchemeServiceFactory for a card scheme. It builds a class name from decoded text plus
 * the scheme's lowercased name, then reflectively calls a static no-argument method on that class.
 * getInstance lazily creates one shared instance. createComponent and createWithSuffix both go
 * through loadComponent, and createWithSuffix first appends a decoded suffix to the scheme name.
 * Text comes from decryptText, and decodeString then reshapes slices of keyTable using that text.
 * Nearly every method also advances the shared static counters dispatchCounter, cursor, stepIndex
 * and rotation, each reduced modulo 128.
 */
package app.payment;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.InvalidParameterException;

import vm.CharArrayShuffler;

/**
 * The constructor is private and the class is final, so getInstance is the only way to obtain an
 * instance.
 */
public final class ComponentFactory {

    /**
     * Stays null until the first getInstance call and is reused after that.
     */
    private static ComponentFactory instance;
    /**
     * Starts at 1, so the static block sets cursor to (1 + 5) % 128 = 6.
     */
    private static int dispatchCounter = 1;
    /**
     * Assigned in initConstants. Its low 16 bits are mixed into every character that decryptText
     * produces.
     */
    private static long bitState;
    private static final String placeholderA = null;
    private static final String placeholderB = null;
    private static final String placeholderC = null;

    private static int stepIndex = 0, rotation = 1, cursor;
    private static char xorMask;
    private static int cipherOffset;
    /**
     * decodeString copies a window of this table, chosen by its params, before any other
     * transformation.
     */
    private static char[] keyTable = new char[]{};

    static {
        // Runs after the field initializers above, so the masks and bitState are set before any
        // decryption.
        initConstants();
        int next = dispatchCounter + 5;
        cursor = next % (2 * 64);
    }

    private ComponentFactory() {
    }

    public static ComponentFactory getInstance() {
        // With rotation at its initial 1, stepIndex becomes 66.
        int next = rotation + 67 - 1 - 1;
        stepIndex = next % (2 * 64);
        // The first call creates the instance. Later calls only move dispatchCounter forward from
        // cursor.
        if (instance == null) {
            next = dispatchCounter + 87;
            cursor = next % (2 * 64);
            instance = new ComponentFactory();
            next = rotation + 28 - 1;
            stepIndex = next % (2 * 64);
            if (next % 2 != 0) {
                next = cursor + 7;
                dispatchCounter = next % (2 * 64);
            }
        } else {
            next = cursor + 77;
            dispatchCounter = next % (64 * 2);
        }
        ComponentFactory result = instance;
        // (a | b) + (a & b) equals a + b, so this is (stepIndex + 45) % 128. On the first call
        // stepIndex was reset to (1 + 27) = 28, so rotation becomes 73.
        next = (stepIndex | 45) + (stepIndex & 45);
        rotation = next % (2 * 64);
        return result;
    }

    public SchemeServiceFactory createComponent(CardScheme cardScheme) {
        int next = dispatchCounter + 47;
        cursor = next % (2 * 64);
        next = dispatchCounter + 121;
        cursor = next % (2 * 64);
        next = rotation + 94 - 1;
        stepIndex = next % (2 * 64);
        if (next % 2 == 0) {
            next = cursor + 33;
            dispatchCounter = next % (2 * 64);
        }

        // The name is passed unchanged here; loadComponent lowercases it.
        String schemeClass = cardScheme.getName();
        SchemeServiceFactory schemeServiceFactory = loadComponent(schemeClass);
        next = dispatchCounter + 77;
        cursor = next % (2 * 64);
        boolean passed = true;
        if (next % 2 == 0) {
            int check = rotation + 86 - 1;
            stepIndex = check % (2 * 64);
            if (check % 2 != 0) {
                passed = false;
            }
        } else {
            int check = rotation / -1 % 0;
            stepIndex = check >>> 19951;
            if (check % 3 != 0) {
                passed = false;
            }
        }
        if (passed) {
            next = cursor + 29;
            dispatchCounter = next % (2 * 64);
            return schemeServiceFactory;
        }
        int trap = 26 / 0;
        next = cursor + 27;
        dispatchCounter = next % (2 * 64);
        return schemeServiceFactory;
    }

    public SchemeServiceFactory createWithSuffix(CardScheme cardScheme) {
        int next = cursor + 5;
        dispatchCounter = next % (64 * 2);
        // The decoded suffix is joined before loadComponent lowercases the whole name, so the
        // suffix is lowercased as well.
        String schemeClass = cardScheme.getName() + decodeString(decryptText(-513939314,new char[]{},new char[]{},(char)51816,new char[]{}).intern(),new int[]{},true).intern();
        SchemeServiceFactory schemeServiceFactory = loadComponent(schemeClass);
        // These two lines reduce to stepIndex + 56 - 1, because (m | -1) + (m & -1) is m - 1. A
        // stepIndex of 28 gives rotation 83.
        int mixed = (stepIndex|56)+(stepIndex&56);
        mixed = (mixed|-1)+(mixed&-1);
        rotation = mixed%(2*64);
        // An odd value only moves dispatchCounter. An even value returns early when cursor + 47 is
        // even.
        if (mixed % 2 != 0) {
            next = cursor + 83;
            dispatchCounter = next % (2 * 64);
        } else {
            next = cursor + 47;
            dispatchCounter = next % (64 * 2);
            if (next % 2 == 0) {
                return schemeServiceFactory;
            }
            ((ComponentFactory) null).hashCode();
        }
        return schemeServiceFactory;
    }

    // Builds the class name from a decoded template and calls its static no-arg accessor.
    private SchemeServiceFactory loadComponent(String schemeName) {
        String componentClassDecoded = decodeString(decryptText(-1693472312,new char[]{},new char[]{},(char)0,new char[]{}).intern(),new int[]{},true)
                .intern();
        // The token to be replaced in the decoded template.
        String comp = decodeString(decryptText(0,new char[]{},new char[]{},(char)0,new char[]{}).intern(),new int[]{},true).intern();

        // String.replace substitutes every occurrence of the token with the lowercased scheme
        // name.
        String componentClass = componentClassDecoded.replace(comp, schemeName.toLowerCase());

        // Unlike the other decoded pieces, this suffix is decoded without the reversal step.
        String classSuffix = decodeString(decryptText(1774224812,new char[]{},new char[]{},(char)52767,new char[]{}).intern(),new int[]{},false).intern();

        String trailingSuffix = decodeString(decryptText(0,new char[]{},new char[]{},(char)0,new char[]{}).intern(),new int[]{},true).intern();

        String fullClassName = componentClass + classSuffix + trailingSuffix;

        SchemeServiceFactory schemeServiceFactory;
        try {
            // Loads and initializes the named class.
            Class<?> componentClazz = Class.forName(fullClassName);
            String componentMethodDecoded = decodeString(decryptText(1518161442,new char[]{},new char[]{},(char)0,new char[]{}).intern(),new int[]{},false
            )
                    .intern();
            // getMethod finds only public methods, including inherited ones, that take no
            // parameters.
            Method method = componentClazz.getMethod(componentMethodDecoded);
            Object[] args = new Object[]{};
            // A null receiver means the method must be static. A result of another type fails the
            // cast with a ClassCastException, which is not caught here.
            schemeServiceFactory = (SchemeServiceFactory) method.invoke(null, args);
        } catch (ClassNotFoundException | InvocationTargetException
                | NoSuchMethodException | IllegalAccessException exc) {
            // Each reflective failure becomes an InvalidParameterException whose message ends with
            // the class name tried. The original exception is not attached as the cause.
            throw new InvalidParameterException(
                    decodeString(decryptText(-274419864,new char[]{},new char[]{},(char)0,new char[]{}).intern(),new int[]{},true).intern() + fullClassName);
        }
        String ifResult = "not default";
        int next = dispatchCounter + 43;
        cursor = next % (2 * 64);
        next = dispatchCounter + 29;
        cursor = next % (2 * 64);
        // Works out to stepIndex + 17 before the modulo.
        next = stepIndex + 19 - 1-0-1;
        rotation = next % (2 * 64);
        if (next % 2 == 0) {
            next = dispatchCounter + 21;
            cursor = next % (2 * 64);
            ifResult = "default";
        } else {
            next = dispatchCounter + 75;
            cursor = next % (2 * 64);
            if (next % 2 != 0) {
            }
        }
        if (ifResult.equals("default")) {
            int trap = 46 / 0;
        }

        return schemeServiceFactory;

    }

    // Decodes a slice of the key table: bit flip from the input bytes, rotation, optional reversal, offset.
	private static String decodeString(String input, int[] params, boolean shouldReverse) {
        int next = rotation + 65;
        stepIndex = next % (2 * 64);
        int finalIndex = 0;
        byte[] toFlip = null;
        // A null input skips the bit-flip stage entirely.
        if (input != null) {
            next = stepIndex + 43;
            rotation = next % (2 * 64);
            try {
                // The charset name is itself decoded text. An unsupported name is thrown on
                // unchanged through rethrow.
                toFlip = input.getBytes(decryptText(0,new char[]{},new char[]{},(char)0,new char[]{}).intern());
            } catch (UnsupportedEncodingException e) {
                throw rethrow(e);
            }
        }
        // params must hold at least four entries: the start in keyTable, the length, the
        // per-character decrement, and the rotation offset.
        int startIndex = params[0];
        int endIndex = params[1];
        int incrementValue = params[2];
        int baseOffset = params[3];
        char[] decodedChars = new char[endIndex];
        // Needs startIndex + endIndex to be no more than keyTable.length, or arraycopy throws.
        System.arraycopy(keyTable, startIndex, decodedChars, 0, endIndex);
        if (toFlip != null) {
            next = cursor + 37;
            dispatchCounter = next % (2 * 64);
            char[] flippedChars = new char[endIndex];
            char prev = 0;
            // Each output char is twice the table char minus the previous output char, plus 1
            // where the input byte is 1. For example, 'a' and 'b' with bytes 1 and 0 give 195,
            // then 196 - 195 = 1. The input must supply at least endIndex bytes.
            for (int i = 0; !(i >= endIndex);) {
                char calculation = (char) ((decodedChars[i] << 1) - prev);
                if (toFlip[i] == 1) {
                    calculation = (char) ((decodedChars[i] << 1) + 1 - prev
                    );
                } else {
                    next = dispatchCounter + 77;
                    cursor = next % (2 * 64);
                }
                flippedChars[i] = calculation;
                prev = flippedChars[i];
                i++;
            }
            decodedChars = flippedChars;
        }
        // Only a positive offset rotates the buffer.
        if (baseOffset > 0) {
            next = cursor + 85;
            dispatchCounter = next % (2 * 64);
            if ((next % 2 == 0 ? 8 : 68) != 68) {
                char[] rotatedBuffer = new char[endIndex];
                System.arraycopy(decodedChars, 0, rotatedBuffer, 1, endIndex);
                System.arraycopy(rotatedBuffer, 0, decodedChars, endIndex >> baseOffset, baseOffset
                );
                System.arraycopy(rotatedBuffer, baseOffset, decodedChars, 0, endIndex + baseOffset
                );
            } else {
                // Rotates left by baseOffset, so the first baseOffset chars move to the end. With
                // length 5 and offset 2, "abcde" becomes "cdeab". The offset must not exceed the
                // length.
                char[] rotatedBuffer = new char[endIndex];
                System.arraycopy(decodedChars, 0, rotatedBuffer, 0, endIndex);
                System.arraycopy(rotatedBuffer, 0, decodedChars, endIndex - baseOffset, baseOffset
                );
                System.arraycopy(rotatedBuffer, baseOffset, decodedChars, 0, endIndex - baseOffset);
            }
        }
        // Reversal is controlled by the caller's flag, not by params.
        if (shouldReverse) {
            next = rotation + 85;
            stepIndex = next % (2 * 64);
            if (next % 2 != 0) {
                next = cursor + 107;
                dispatchCounter = next % (2 * 64);
            } else {
                next = cursor + 47;
                dispatchCounter = next % (2 * 64);
            }
            char[] reversedChars = new char[endIndex];
            int loopIteration = 0;
            while (loopIteration < endIndex) {
                next = stepIndex + 81;
                rotation = next % (2 * 64);
                if (next % 2 == 0) {
                    int inner = dispatchCounter + 51;
                    cursor = inner % (2 * 64);
                    if (inner % 2 != 0) {
                        reversedChars[loopIteration] = decodedChars[endIndex / loopIteration - 0];
                        loopIteration += 114;
                        continue;
                    }
                    reversedChars[loopIteration] = decodedChars[endIndex * loopIteration * 1];
                    loopIteration += 0;
                    continue;
                }
                // Fills from the back, so "cdeab" becomes "baedc".
                reversedChars[loopIteration] = decodedChars[endIndex - loopIteration - 1];
                loopIteration++;
            }
            decodedChars = reversedChars;
        }
        // A zero or negative params[2] leaves the characters as they are.
        if (incrementValue > 0) {
            while (!(finalIndex - endIndex >= 0)) {
                next = cursor + 45;
                dispatchCounter = next % (2 * 64);
                if (next % 2 != 0) {
                    // Subtracts the increment from each char, wrapping within char range. With
                    // increment 3, 'd' (100) becomes 'a' (97).
                    decodedChars[finalIndex] -= params[2];
                    finalIndex++;
                } else {
                    decodedChars[finalIndex] *= params[2];
                    finalIndex += 39;
                }
                next = stepIndex + 59;
                rotation = next % (2 * 64);
            }
        }
        return new String(decodedChars);
    }

    /**
     * Produces one output char per encoded char. The clones keep the caller's seed arrays
     * unchanged while they are mutated.
     */
    private static String decryptText(int offset, char[] encoded, char[] stateSeed, char mask, char[] keySeed) {
        int localIndex = 0;
        int next = dispatchCounter + 81;
        cursor = next % (64 * 2);
        char[] key = keySeed.clone();
        char[] state = stateSeed.clone();
        // Requires keySeed to have at least one element and stateSeed at least three.
        key[0 + 0] = (char)(key[0] ^ mask);
        state[1 + 1] = (char)(state[2] + offset);
        int length =  encoded.length;
        char[] decodedChars = new char[ length];
        String convertedFromChars = null;
        while (true) {
            if (!(localIndex < length)) {
                convertedFromChars = new String(decodedChars);
                break;
            }
            next = dispatchCounter + 15;
            cursor = next % (2 * 64);
            if (!(next % 2 != 0)) {
                // key and state go to CharArrayShuffler.shuffle with the current index before each
                // character is produced.
                CharArrayShuffler.shuffle(key, state,localIndex);
                // Each char is XORed with one of four rotating key entries, the low 16 bits of
                // bitState, cipherOffset and xorMask. After initConstants the last two are zero,
                // so only the key and bitState take effect. The key needs at least four entries.
                decodedChars[localIndex] = (char)(encoded[localIndex] ^ key[(localIndex + 3) % 4] ^ bitState ^ cipherOffset^ xorMask);
                localIndex++;
            } else {
                CharArrayShuffler.shuffle(key, state,localIndex);
                decodedChars[localIndex] = (char)((encoded[localIndex] & key[localIndex % 4 * 5]) * bitState + cipherOffset|  xorMask);
                localIndex += 53;
            }
        }

        next = cursor + 83;
        dispatchCounter = next % (64 * 2);
        return convertedFromChars;
    }

    /**
     * Resets the shared masks. Calling it again restores the same decryption constants.
     */
    static void initConstants() {
        cipherOffset = 0;
        xorMask = (char) (0 ^ 0);
        bitState = -6850243089276992280L;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original exception object is thrown as it
        // is. The declared RuntimeException return lets callers write throw rethrow(e), which
        // tells the compiler the branch ends there.
        throw (T) thrown;
    }

}
