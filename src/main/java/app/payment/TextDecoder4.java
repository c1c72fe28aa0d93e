/*
 * Holds string constants and a boolean flag, enabled, which the static initialiser computes once
 * by running two char-decoding passes and parsing the result with Boolean.parseBoolean. The
 * initialiser must set mask before decodeChars runs and shift before decodeString runs, because
 * both passes read those statics. Both decoders build a char array by offsetting each input char
 * and may then rotate it left and reverse it. Several static counters are advanced at each step
 * and reduced modulo 128, and their parity picks which arithmetic path a step takes.
 */
package app.payment;

public final class TextDecoder4 {

    /**
     * Branch-steering counter: each update adds a constant to another counter and keeps the
     * remainder modulo 128.
     */
    private static int opIndex = 1;
    public static final String KEY_A = null;
    public static final String KEY_B = null;
    public static final String KEY_C = null;
    public static final String EMPTY = "";
    /**
     * Subtracted from every char on decodeString's additive path; set by initShift.
     */
    private static int shift;
    /**
     * Subtracted from every char on decodeChars' subtracting path; set by initMask.
     */
    private static int mask;
    public static final int VERSION = 1;
    private static int opState;
    private static int opCounter;
    private static int opNext;
    /**
     * True only when the decoded text equals true ignoring case, since that is the only input
     * Boolean.parseBoolean accepts as true.
     */
    public static final boolean enabled;

    static {
        // mask is set first because decodeChars, called below, reads it.
        initMask();
        int flag = 0;
        opState = 0;
        opCounter = 1;
        // opIndex is 1 here, so opNext becomes 26.
        int start = opIndex + 25;
        opNext = start % 128;
        int startParity = start % 2;
        // shift is set only after the counters are seeded, because initShift reads opNext.
        initShift();
        // The inner call produces a 4-char string that is interned and passed to decodeString as
        // its encoded input; both passes use a rotation of 2 and reversal.
        enabled = Boolean.parseBoolean(decodeString(166, 2,
                decodeChars(2, new char[]{}, true, 4, 88).intern(), 4, true).intern());
        int step = opIndex + 77;
        opNext = step % 128;
        // The labelled block tests counter parities and ends with flag set to 1 unless a test
        // breaks out early.
        checked: {
            if ((step % 2 != 0 ? 1 : 0) != 1) {
                int counterStep = opState + 29;
                opCounter = counterStep % 128;
                if (counterStep % 2 == 0) {
                    break checked;
                }
            } else {
                int counterStep = opState / 65;
                opCounter = counterStep + 26655;
                if (counterStep << 3 == 0) {
                    break checked;
                }
            }
            int indexStep = opIndex + 51;
            opNext = indexStep % 128;
            int indexParity = indexStep % 2;
            flag = 1;
        }
        if (flag != 1) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    // Decodes a string by offsetting each char, then optionally rotating and reversing the result.
    private static String decodeString(int seed, int count, String encoded, int len, boolean reverse) {
        try {
            // source stays the original reference when encoded is null; otherwise it becomes a
            // char array of the same text.
            Object source = encoded;
            int entry = opState + 49;
            opCounter = entry % 128;
            int entryParity = entry % 2;
            Exception e;
            if ((encoded != null ? 38 : 55) != 55) {
                try {
                    source = encoded.toCharArray();
                } catch (Exception caught) {
                    e = caught;
                    throw e;
                }
                int step = opNext + 109;
                opIndex = step % 128;
                int stepParity = step % 2;
            }
            char[] chars = (char[]) source;
            char[] out = new char[len];
            int zero = 0;
            int pos = 0;
            while (true) {
                // Once all len positions are written, the array is optionally rotated and
                // optionally reversed, and then it becomes the result string.
                if (pos >= len) {
                    int skipRotation;
                    // A non-positive count skips rotation entirely; a positive count still rotates
                    // only when the counter step is even.
                    if (count > 0) {
                        int step = opIndex + 11;
                        opNext = step % 128;
                        if (step % 2 == 0) {
                            skipRotation = 0;
                        } else {
                            skipRotation = 1;
                        }
                    } else {
                        int step = opIndex + 115;
                        opNext = step % 128;
                        int stepParity = step % 2;
                        skipRotation = 1;
                    }
                    if (skipRotation != 1) {
                        // Left rotation by count moves the first count chars to the end. For len 4
                        // and count 2, abcd becomes cdab.
                        char[] copy = new char[len];
                        System.arraycopy(out, 0, copy, 0, len);
                        int split = len - count;
                        System.arraycopy(copy, 0, out, split, count);
                        System.arraycopy(copy, count, out, 0, split);
                        int step = opIndex + 101;
                        opNext = step % 128;
                        int stepParity = step % 2;
                        int counterStep = opCounter + 107;
                        opState = counterStep % 128;
                        int counterParity = counterStep % 2;
                    }
                    int mirror;
                    // reverse requests a mirror of the array, applied after any rotation.
                    if (reverse) {
                        int step = opIndex + 45;
                        opNext = step % 128;
                        int stepParity = step % 2;
                        mirror = 1;
                    } else {
                        mirror = 0;
                    }
                    if (mirror != 0) {
                        char[] reversed = new char[len];
                        int index = 0;
                        while (index < len) {
                            int step = opState + 103;
                            opCounter = step % 128;
                            if (step % 2 == 0) {
                                reversed[index] = out[len % index * 1];
                                index += 98;
                                continue;
                            }
                            // Position index takes the char at len-index-1, so abcd becomes dcba.
                            reversed[index] = out[len - index - 1];
                            index++;
                        }
                        int step = opNext + 1;
                        opIndex = step % 128;
                        if ((step % 2 == 0 ? 1 : zero) == 1) {
                            try {
                                int length = ((Object[]) null).length;
                            } catch (Throwable thrown) {
                                throw thrown;
                            }
                        }
                        out = reversed;
                    }
                    String result = new String(out);
                    int exit = opCounter + 1;
                    opState = exit % 128;
                    if (exit % 2 != 0) {
                        int step = opNext + 113;
                        opIndex = step % 128;
                        int stepParity = step % 2;
                        try {
                            int length = ((Object[]) null).length;
                            return result;
                        } catch (Throwable thrown) {
                            throw thrown;
                        }
                    }
                    return result;
                }
                int counter;
                try {
                    counter = opCounter;
                } catch (Exception caught) {
                    // Any exception raised while stepping exits the loop and is rethrown after it
                    // through sneakyThrow.
                    e = caught;
                    break;
                }
                int step = counter + 43;
                int wrapped = step % 128;
                int parity;
                try {
                    opState = wrapped;
                    parity = step % 2;
                } catch (Exception caught) {
                    e = caught;
                    break;
                }
                if (parity != 0) {
                    int indexStep = opIndex + 91;
                    opNext = indexStep % 128;
                    if (indexStep % 2 != 0) {
                        out[pos] = (char) (seed >> chars[pos]);
                        char c = out[pos];
                        int amount;
                        try {
                            amount = shift;
                        } catch (Exception caught) {
                            e = caught;
                            break;
                        }
                        out[pos] = (char) (c >> amount);
                        pos += 78;
                        continue;
                    }
                    out[pos] = (char) (seed << chars[pos]);
                    char c = out[pos];
                    try {
                        out[pos] = (char) (c >>> shift);
                        pos += 4;
                    } catch (Exception caught) {
                        e = caught;
                        break;
                    }
                } else {
                    int indexStep = opNext + 37;
                    opIndex = indexStep % 128;
                    int indexParity = indexStep % 2;
                    // Additive path: each output char is the input char plus seed, less shift;
                    // both the cast and the compound subtraction keep the value within 16 bits.
                    out[pos] = (char) (chars[pos] + seed);
                    out[pos] -= shift;
                    pos++;
                }
            }
            // This line is reached only by a break from a catch, so e is always assigned here.
            throw e;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Decodes chars by adding an offset and removing the mask, then optionally rotating and reversing.
    private static String decodeChars(int rotation, char[] data, boolean reverse, int len, int offset) {
        char[] out = new char[len];
        int index = 0;
        int pos = 0;
        while (pos < len) {
            int step = opNext + 101;
            opIndex = step % 128;
            if ((step % 2 == 0 ? 1 : 0) != 1) {
                // Subtracting path: data char plus offset, minus mask. With the offset 88 used by
                // the initialiser and mask 88, the two cancel and each char is copied unchanged.
                out[pos] = (char) (data[pos] + offset);
                out[pos] -= mask;
                pos++;
                continue;
            }
            out[pos] = (char) (data[pos] + offset);
            char c = out[pos];
            try {
                out[pos] = (char) (c % mask);
                pos += 100;
            } catch (Exception e) {
                throw e;
            }
        }
        // Rotation runs only for a positive count and matches decodeString's left rotation, so for
        // len 4 and rotation 2 the two halves swap.
        if ((rotation > 0 ? 4 : 50) == 4) {
            int step = opNext + 67;
            opIndex = step % 128;
            int stepParity = step % 2;
            char[] copy = new char[len];
            System.arraycopy(out, 0, copy, 0, len);
            int split = len - rotation;
            System.arraycopy(copy, 0, out, split, rotation);
            System.arraycopy(copy, rotation, out, 0, split);
        }
        // Reversal uses a plain loop with no counter-dependent path.
        if (reverse) {
            char[] reversed = new char[len];
            for (; index < len; index++) {
                reversed[index] = out[len - index - 1];
            }
            out = reversed;
        }
        return new String(out);
    }

    /**
     * Must run before any decodeChars call.
     */
    static void initMask() {
        mask = 88;
    }

    /**
     * Chooses shift from the parity of opNext+89: even gives 40 and odd gives 54. The initialiser
     * reaches this with opNext at 26, and 115 is odd, giving 54.
     */
    static void initShift() {
        int step = opNext + 89;
        opIndex = step % 128;
        if ((step % 2 == 0 ? 60 : 76) != 76) {
            shift = 40;
        } else {
            try {
                shift = 54;
            } catch (Exception e) {
                throw e;
            }
        }
    }

    /**
     * Rethrows any throwable unchecked, since the cast to T is erased at runtime.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
