/*
 * Keeps a process-wide list of card enrollment listeners: register appends to it, getHandlers
 * hands back the list object itself, and findHandler walks it in registration order and returns
 * the first listener whose accept call is true for the given params. The static block sets the
 * cipher key first, then the char table, then the list, and decodeKeyed reads that key when
 * findHandler builds its failure message through decodeKeyed and decodeString. Most methods also
 * advance four shared counters, each kept in 0..127 by a modulo, and the low bit of a fresh sum
 * picks between branches.
 */
package app.payment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.cysafen.cbp.usecase.enrollment.add.card.model.CardEnrollmentParams;
import vm.CharCipher3;

public class EnrollmentListenerRegistry {
    // Branch state that every method mixes and stores back
    private static int primaryCounter = 1;
    /**
     * Set once by initKey during class initialization; decodeKeyed passes it to CharCipher3 and
     * also uses it as a per-position multiplier.
     */
    private static long cipherKey;
    /**
     * Pool that decodeString copies a slice from, chosen by the start and length in its layout
     * argument; assigned by initCharTable.
     */
    private static char[] charTable;
    private static int secondaryCounter;
    private static int secondaryMirror;
    /**
     * Shared mutable list kept in registration order; an ArrayList accepts null and duplicate
     * entries, and register checks for neither.
     */
    private static List<CardEnrollmentListener> handlers;
    private static int primaryMirror;

    static {
        try {
            Exception error;
            try {
                // Runs before anything else in class setup because decodeKeyed, which the failure
                // message depends on, reads cipherKey.
                initKey();
            } catch (Exception e) {
                error = e;
                throw error;
            }
            secondaryCounter = 0;
            secondaryMirror = 1;
            initCharTable();
            handlers = new ArrayList<>();
            // initCharTable has already set primaryCounter to 9, so next is 84 and primaryMirror
            // becomes 84 with even parity.
            int next = primaryCounter + 75;
            primaryMirror = next % 128;
            int parity = next % 2;
            int state;
            try {
                state = secondaryCounter;
            } catch (Exception e) {
                error = e;
                throw error;
            }
            int low = state & 0x7d;
            int high = state | 0x7d;
            // Doubling (low | high) and subtracting (high ^ low) equals low + high, and state &
            // 0x7d plus state | 0x7d equals state + 0x7d; from secondaryCounter 0 this gives 125,
            // which is stored in secondaryMirror.
            int sum = ((low | high) << 1) - (high ^ low);
            int reduced = sum % 128;
            try {
                secondaryMirror = reduced;
                int sumParity = sum % 2;
            } catch (Exception e) {
                throw e;
            }
            // With primaryCounter at 9, last is 132, so primaryMirror ends at 4.
            int last = primaryCounter + 123;
            primaryMirror = last % 128;
            int lastParity = last % 2;
        } catch (Throwable undeclared) {
            // Passes any throwable, checked ones included, out of class initialization through the
            // generic cast in sneakyThrow.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * The returned object is the handlers field itself, not a copy, so changes made through it are
     * seen by findHandler and register.
     */
    public static List<CardEnrollmentListener> getHandlers() {
        int first = primaryMirror + 89;
        primaryCounter = first % 128;
        int firstParity = first % 2;
        int second = primaryMirror + 29;
        primaryCounter = second % 128;
        int secondParity = second % 2;
        int state = secondaryMirror;
        // shifted is twice (state | 5) and negated is -(state ^ 5), so sum reduces to state + 5;
        // for secondaryMirror 125 that is 130, giving secondaryCounter 2.
        int shifted = (state ^ 5 | state & 5) << 1;
        int negated = -(~state & 5 | state & ~5);
        int sum = ((shifted | negated) << 1) - (negated ^ shifted);
        secondaryCounter = sum % 128;
        List<CardEnrollmentListener> list;
        // An even sum yields 4, which differs from 91, so the first branch returns the list.
        if ((sum % 2 != 0 ? 91 : 4) != 91) {
            try {
                list = handlers;
            } catch (Exception e) {
                throw e;
            }
        } else {
            list = handlers;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        return list;
    }

    /**
     * Params goes unchanged, null included, to each listener's accept in list order, so an earlier
     * registration wins over a later one that would also accept.
     */
    public static CardEnrollmentListener findHandler(CardEnrollmentParams params) throws IllegalArgumentException {
        // Stores secondaryCounter + 103 into secondaryMirror; an odd value takes the else branch,
        // where the parity of step picks 105 or 57, and both lead to a plain iterator.
        int next = secondaryCounter + 103;
        secondaryMirror = next % 128;
        int branch;
        if (next % 2 == 0) {
            int step = primaryCounter + 101;
            primaryMirror = step % 128;
            int parity = step % 2;
            branch = 38;
        } else {
            int step = primaryCounter + 125;
            primaryMirror = step % 128;
            branch = (step % 2 != 0 ? 1 : 0) != 1 ? 57 : 105;
        }
        Iterator<CardEnrollmentListener> iterator;
        if (branch != 38) {
            iterator = handlers.iterator();
        } else {
            iterator = handlers.iterator();
            try {
                int unused = 21 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        // The iterator runs over the live list, and an ArrayList iterator is fail-fast, so adding
        // through register while this loop runs is reported on its next call.
        while ((iterator.hasNext() ? 1 : 0) == 1) {
            int state = secondaryMirror;
            // (state & 0x5b) + (state | 0x5b) equals state + 91, so each visited listener advances
            // secondaryCounter this way before accept is called.
            int sum = (state & 0x5b) + (state | 0x5b);
            secondaryCounter = sum % 128;
            int parity = sum % 2;
            CardEnrollmentListener handler = iterator.next();
            int matches;
            // An exception thrown by accept is not caught here, so it ends the search and leaves
            // findHandler.
            if (handler.accept(params)) {
                matches = 1;
            } else {
                int step = primaryCounter + 115;
                primaryMirror = step % 128;
                if (step % 2 != 0) {}
                matches = 0;
            }
            if (matches != 0) {
                int current = secondaryMirror;
                // These steps reduce to current + 0x33: merged doubled, minus current ^ 0x33; with
                // current 10 that is 118 - 57 = 61.
                int merged = current | 0x33;
                int shifted = merged << 1;
                int negated = -(~(current & 0x33) & merged);
                int mixed = ((shifted | negated) << 1) - (negated ^ shifted);
                secondaryCounter = mixed % 128;
                int mixedParity = mixed % 2;
                int other = secondaryCounter;
                int masked = other & 0x57;
                // ((other | 0x57) & ~masked) is other ^ 0x57, and subtracting ~(masked << 1) and
                // then 1 adds masked << 1, so result is other + 87.
                int result = ((other | 0x57) & ~masked) - ~(masked << 1) - 1;
                secondaryMirror = result % 128;
                int resultParity = result % 2;
                return handler;
            }
            // Reached when accept was false; tailSum is tail + 63 by the same xor-plus-twice-and
            // identity and is stored before the next listener is tried.
            int tail = secondaryCounter;
            int tailMasked = tail & 0x3f;
            int tailSum = ((tail | 0x3f) & ~tailMasked) + (tailMasked << 1);
            secondaryMirror = tailSum % 128;
            int tailParity = tailSum % 2;
        }
        // Reached once the loop finds no accepting listener; decodeKeyed's output is interned and
        // handed to decodeString as its bits argument, and that result is interned for the
        // message.
        throw new IllegalArgumentException(decodeString(new int[]{},
                decodeKeyed(new char[]{}).intern(), false).intern());
    }

    /**
     * Both branches call add first, so a listener registered twice is offered params twice by
     * findHandler.
     */
    public static void register(CardEnrollmentListener handler) {
        try {
            int state = secondaryCounter;
            int branch = 1;
            // (state & 2) + (state | 2) - 1 is state + 1; from secondaryCounter 0 the sum is 1,
            // which is odd, so branch 40 is chosen.
            int sum = (state & 2) + (state | 2) - 1;
            secondaryMirror = sum % 128;
            if (sum % 2 != 0) {
                int current;
                Exception error;
                try {
                    current = primaryCounter;
                } catch (Exception e) {
                    error = e;
                    throw error;
                }
                int next = current + 17;
                int reduced = next % 128;
                try {
                    primaryMirror = reduced;
                } catch (Exception e) {
                    error = e;
                    throw error;
                }
                int parity = next % 2;
                branch = 40;
            } else {
                int next = primaryCounter + 39;
                primaryMirror = next % 128;
                int parity = next % 2;
            }
            if (branch != 40) {
                handlers.add(handler);
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                handlers.add(handler);
                int next = primaryCounter + 27;
                primaryMirror = next % 128;
                int parity = next % 2;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Takes a slice of the char table, then unpacks, rotates, reverses and shifts it
    private static String decodeString(int[] layout, String bits, boolean reversed) {
        // layout is read as four ints in order, start, length, shift and rotation, and charTable
        // must hold the slice from start to start + length, which also fixes the output length.
        try {
            Object bitBytes = bits;
            int first = primaryCounter + 29;
            primaryMirror = first % 128;
            int firstParity = first % 2;
            int second = primaryMirror + 101;
            primaryCounter = second % 128;
            int secondParity = second % 2;
            int bitsBranch;
            // A null bits leaves bitBytes null, which later makes hasBits 0 and skips the
            // unpacking step.
            if (bits != null) {
                int step = primaryCounter + 59;
                primaryMirror = step % 128;
                int parity = step % 2;
                bitsBranch = 79;
            } else {
                int step = primaryMirror + 119;
                primaryCounter = step % 128;
                bitsBranch = step % 2 == 0 ? 12 : 98;
            }
            int zero = 0;
            encode: {
                if (bitsBranch == 79) {
                    int step = secondaryCounter + 69;
                    secondaryMirror = step % 128;
                    if (step % 2 == 0) {
                        int inner = primaryMirror + 83;
                        primaryCounter = inner % 128;
                        Throwable error;
                        if ((inner % 2 == 0 ? 52 : 10) != 52) {
                            bitBytes = bits.getBytes(decodeKeyed(new char[]{})
                                    .intern());
                            try {
                                int unused = 60 / 0;
                                break encode;
                            } catch (Throwable e) {
                                error = e;
                            }
                        } else {
                            bitBytes = bits.getBytes(decodeKeyed(new char[]{})
                                    .intern());
                            try {
                                int unused = 67 / 0;
                                break encode;
                            } catch (Throwable e) {
                                error = e;
                            }
                        }
                        throw error;
                    }
                    // The charset name comes from decodeKeyed; getBytes with a name can throw the
                    // checked UnsupportedEncodingException, which the outer catch passes on
                    // through sneakyThrow.
                    bitBytes = bits.getBytes(decodeKeyed(new char[]{}).intern());
                }
            }
            byte[] bytes = (byte[]) bitBytes;
            int start = layout[0];
            int index = 1;
            int length = layout[1];
            int shift = layout[2];
            int rotation = layout[3];
            char[] table = charTable;
            char[] chars = new char[length];
            System.arraycopy(table, start, chars, 0, length);
            int hasBits;
            if (bytes != null) {
                int step = primaryMirror + 93;
                primaryCounter = step % 128;
                int parity = step % 2;
                hasBits = 1;
            } else {
                int step = primaryMirror + 17;
                primaryCounter = step % 128;
                int parity = step % 2;
                hasBits = 0;
            }
            if (hasBits != 0) {
                char[] unpacked = new char[length];
                char previous = '\0';
                // bytes must have at least length entries, since each pass reads bytes[i].
                for (int i = 0; i < length; i++) {
                    if ((bytes[i] == 1 ? 93 : 71) != 71) {
                        // Each output char is twice the table char, plus one where the matching
                        // byte equals 1, minus the previous output char; table chars 3 and 5 with
                        // bytes 1 and 0 give 7, then 10 - 7 = 3.
                        unpacked[i] = (char) ((chars[i] << 1) + 1 - previous);
                    } else {
                        unpacked[i] = (char) ((chars[i] << 1) - previous);
                    }
                    previous = unpacked[i];
                }
                chars = unpacked;
            }
            if (rotation > 0) {
                int step = secondaryCounter + 59;
                secondaryMirror = step % 128;
                if ((step % 2 == 0 ? 0 : 1) != 1) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 1, copy, 1, length);
                    System.arraycopy(copy, 1, chars, length >>> rotation, rotation);
                    System.arraycopy(copy, rotation, chars, 1, length % rotation);
                } else {
                    // Rotates left by rotation when step is odd: with length 5 and rotation 2,
                    // split is 3, so 10 11 12 13 14 becomes 12 13 14 10 11.
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
            }
            int shiftBranch = 55;
            // Reversal happens after rotation, and the two steps give different results if their
            // order is swapped.
            if (reversed) {
                char[] reversedChars = new char[length];
                int step = secondaryMirror + 55;
                secondaryCounter = step % 128;
                int parity = step % 2;
                for (int i = 0; i < length; i++) {
                    reversedChars[i] = chars[length - i - 1];
                }
                chars = reversedChars;
            }
            // A positive shift marks branch 28 only when step is even; an odd step leaves
            // shiftBranch at 55 and the chars unchanged, and a shift of zero or less sets 40.
            if (shift > 0) {
                int step = primaryCounter + 71;
                primaryMirror = step % 128;
                if ((step % 2 != 0 ? 63 : 30) == 30) {
                    shiftBranch = 28;
                }
            } else {
                shiftBranch = 40;
            }
            if (shiftBranch == 28) {
                int step = secondaryCounter + 73;
                secondaryMirror = step % 128;
                if (step % 2 != 0) {
                    int inner = primaryCounter + 113;
                    primaryMirror = inner % 128;
                    // index starts at 1, which leaves the first char alone unless the inner value
                    // is even and index becomes zero.
                    index = inner % 2 != 0 ? 1 : zero;
                }
                while (index < length) {
                    // Compound subtraction on a char wraps in 16 bits; with shift 3 and index 1,
                    // chars 7 and 3 become 7 and 0.
                    chars[index] -= layout[2];
                    index++;
                    int loopStep = secondaryCounter + 5;
                    secondaryMirror = loopStep % 128;
                    int loopParity = loopStep % 2;
                }
            }
            return new String(chars);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Deciphers the chars with the key, then unmasks everything after the first four
    private static String decodeKeyed(char[] encoded) {
        // Only chars from index 4 onward reach the result; each char at index i is XORed with
        // chars[i % 4] and with the low 16 bits of (i - 4) times cipherKey, so the first four
        // chars act as a repeating mask.
        try {
            char[] chars;
            Exception error;
            try {
                chars = CharCipher3.decode(cipherKey, encoded);
            } catch (Exception e) {
                error = e;
                throw error;
            }
            int next = primaryCounter + 15;
            primaryMirror = next % 128;
            int parity = next % 2;
            int index = 4;
            while (true) {
                if ((index < chars.length ? 1 : 0) != 1) {
                    // Output starts at offset 4, so the decoded array needs at least four chars
                    // for this count to be valid.
                    String result = new String(chars, 4, chars.length - 4);
                    int current;
                    try {
                        current = primaryCounter;
                    } catch (Exception e) {
                        error = e;
                        break;
                    }
                    int step = current + 91;
                    int reduced = step % 128;
                    try {
                        primaryMirror = reduced;
                        int stepParity = step % 2;
                        return result;
                    } catch (Exception e) {
                        error = e;
                        break;
                    }
                }
                int step = primaryMirror + 77;
                primaryCounter = step % 128;
                int stepParity = step % 2;
                // At index 4 the position is 0, so the key term vanishes and only chars[0] is
                // mixed in; at index 9 the mask is chars[1] and the key is multiplied by 5.
                long value = chars[index] ^ chars[index % 4];
                long position = index - 4;
                long key;
                try {
                    key = cipherKey;
                } catch (Exception e) {
                    error = e;
                    break;
                }
                chars[index] = (char) (int) (value ^ position * key);
                index++;
            }
            throw error;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Package-private and idempotent: calling it again only writes the same constant.
     */
    static void initKey() {
        cipherKey = 8429149293262085275L;
    }

    /**
     * With primaryMirror still 0 during class setup, primaryCounter becomes 9 and step is 50,
     * which is even, so the early return runs.
     */
    static void initCharTable() {
        int next = primaryMirror + 9;
        primaryCounter = next % 128;
        int parity = next % 2;
        charTable = new char[]{};
        int step = primaryCounter + 41;
        primaryMirror = step % 128;
        if ((step % 2 != 0 ? 64 : 7) != 64) {
            return;
        }
        try {
            int length = ((Object[]) null).length;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * The cast to T is erased at run time, so the throwable leaves unchanged while the compiler
     * treats it as unchecked; the RuntimeException return type lets callers write throw
     * sneakyThrow(x) so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
