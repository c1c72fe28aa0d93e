/*
 * Reports whether this app's ContactlessEntryPoint service may take contactless payments, and
 * supplies the Failure to use when it may not. process() asks the NFC CardEmulation API whether
 * that component is the default service for a category, and returns true when it is or when the
 * category allows a foreground preference. run() returns the failure object built by getFailure().
 * Category names come from transformChars applied to mixChars output, and reflective method names
 * come from buildString. Every method also reads and rewrites the shared static values counter,
 * stateB, stateC and stateD, whose parities choose between branches, so the order of calls changes
 * which branches run.
 */
package app.payment;

import android.content.ComponentName;
import android.content.Context;
import android.nfc.NfcAdapter;
import android.nfc.cardemulation.CardEmulation;

import com.cysafen.cbp.application.ContactlessEntryPoint;
import com.cysafen.cbp.application.Failure;

import vm.CharCipher2;

/**
 *  Title: CardEmulationChecker<p>
 *
 * Description: CardEmulationChecker Singleton class. Allow to check if CBP being checked is the default wallet application on the device <p>
 */
public final class CardEmulationChecker extends Result {

    // the unique instance of CardEmulationChecker class
    private static CardEmulationChecker instance;

    /**
     * Get instance method
     *
     * @return instance
     */
    public static CardEmulationChecker getInstance() {
        int b = stateB;
        // The next steps are an addition written bitwise: (b | 0x67) << 1 minus (b ^ 0x67) equals
        // b + 0x67, so stateB 0 gives stateC 103.
        int common = b & 0x67;
        int doubled = (b ^ 0x67 | common) << 1;
        int negated = -((b | 0x67) & ~common);
        int sum = (doubled ^ negated) + ((negated & doubled) << 1);
        stateC = sum % 128;
        int parity = sum % 2;

        // create a new instance of the CardEmulationChecker
        if (instance == null) {
            // Created on the first call only; every later call returns this same object.
            instance = new CardEmulationChecker();
            int step = stateB + 37 - 1;
            // ((step | -1) << 1) is -2, and subtracting ~step (that is, -step - 1) leaves step -
            // 1, so next is stateB + 35.
            int next = ((step | 0xffffffff) << 1) - ~step;
            stateC = next % 128;
            if (next % 2 != 0) {
                int other = stateD + 3;
                counter = other % 128;
                int otherParity = other % 2;
            }
        }
        CardEmulationChecker result = instance;
        int step = stateD + 63;
        counter = step % 128;
        parity = step % 2;
        b = stateB;
        // doubledSum is (b | 0x7d) * 2 and negatedSum is -(b ^ 0x7d), so their sum is stateB +
        // 125.
        int doubledSum = (b ^ 0x7d | b & 0x7d) << 1;
        int negatedSum = -(~b & 0x7d | b & ~0x7d);
        sum = (doubledSum & negatedSum) + (negatedSum | doubledSum);
        stateC = sum % 128;
        parity = sum % 2;
        step = counter + 79;
        stateD = step % 128;
        parity = step % 2;
        return result;
    }

    /**
     * Return the Failure object of the default payment service check
     *
     * @return Failure object with reason error
     */
    @Override
    public Object run() {
        int step = counter + 49;
        stateD = step % 128;
        int parity = step % 2;
        step = counter + 33;
        stateD = step % 128;
        parity = step % 2;
        int b = stateB;
        // xor plus carry is b + 0x5f, that is stateB + 95; its parity only picks the marker, and
        // both markers lead to getFailure().
        int xor = b ^ 0x5f;
        int carry = -(-((b & 0x5f) << 1));
        int sum = (xor & carry) + (carry | xor);
        stateC = sum % 128;
        int marker;
        if (sum % 2 == 0) {
            int next = counter + 93;
            stateD = next % 128;
            int nextParity = next % 2;
            marker = 44;
        } else {
            marker = 57;
        }
        Failure failure;
        if (marker != 44) {
            failure = getFailure();
        } else {
            failure = getFailure();
            int trap = 26 / 0;
        }
        return failure;
    }

    /**
     * Return the Failure object used when the default payment service is not the CBP
     *
     * @return Failure object with reason error
     */
    public Failure getFailure() {
        try {
            int c = stateC;
            // Since ~x equals -x - 1, the expression reduces to (c & 0x69) + (c | 0x69), which is
            // stateC + 105.
            int sum = (c & 0x69) - ~-(-(c | 0x69)) - 1;
            stateB = sum % 128;
            if (sum % 2 != 0) {
                int step = counter + 79;
                stateD = step % 128;
                int parity = step % 2;
            }

            // the failure for default payment service error
            Failure failure = Failure.DEFAULT_PAYMENT_NOT_VALID;
            // Adding (step | -1) adds -1, so next is stateB + 121; an even next takes the
            // reflective branch before returning, an odd one returns the failure at once.
            int step = stateB + 123 - 1;
            int next = (step & ~0) + (step | 0xffffffff);
            stateC = next % 128;
            if ((next % 2 == 0 ? 21 : 18) != 18) {
                int other = counter + 119;
                stateD = other % 128;
                int branch = other % 2 == 0 ? 25 : 83;
                try {
                    Integer value;
                    if (branch != 25) {
                        Class<Object> objectClass = Object.class;
                        byte zero = (byte) 0;
                        // Looks up a no-argument method of Object by the name buildString produces
                        // and invokes it with a null receiver; the Integer result is unboxed and
                        // discarded.
                        value = (Integer) objectClass.getMethod(buildString(zero, zero, zero), (Class<?>[]) null).invoke(null, (Object[]) null);
                    } else {
                        Class<Object> objectClass = Object.class;
                        byte zero = (byte) 0;
                        value = (Integer) objectClass.getMethod(buildString(zero, zero, zero), (Class<?>[]) null).invoke(null, (Object[]) null);
                    }
                    value.intValue();
                    return failure;
                } catch (Throwable e) {
                    // Method.invoke wraps an exception thrown by the invoked method in an
                    // InvocationTargetException, so its cause is rethrown in place of the wrapper
                    // when present.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            return failure;
        } catch (Throwable thrown) {
            // rethrow lets checked throwables, including those from the reflective block, leave
            // this method without a throws clause.
            throw rethrow(thrown);
        }
    }

    /**
     * Check if the CBP is the default payment service on the device
     *
     * @return true if CBP is the default payment service or the payment category allows a foreground preference
     */
    @Override
    public boolean process() {
        try {
            // get the context
            Context context = AppContext.getContext();

            // get the CardEmulation object
            CardEmulation cardEmulation = CardEmulation.getInstance(NfcAdapter.getDefaultAdapter(context));

            // Asks whether this app's ContactlessEntryPoint component is the default service for
            // the category named by the decoded string; each categoryAllowsForegroundPreference
            // call below decodes the same name.
            boolean isDefaultPayment = cardEmulation.isDefaultServiceForCategory(new ComponentName(context, ContactlessEntryPoint.class),
                    transformChars(new int[]{}, mixChars(7, new char[]{}, (byte) 116).intern(), false).intern());
            int oddFlag = 1;
            int defaultFlag;
            // The boolean is turned into defaultFlag, 1 or 0; each side also advances a different
            // shared value.
            if (isDefaultPayment) {
                int step = stateD + 113;
                counter = step % 128;
                int parity = step % 2;
                defaultFlag = 1;
            } else {
                int step = counter + 107;
                stateD = step % 128;
                int parity = step % 2;
                defaultFlag = 0;
            }
            boolean result;
            decided:
            {
                // Leaving the granted block, by break or by falling off its end, sets result to
                // true; only the break to decided yields false. A default service reaches true
                // either by a break or through the repeated foreground check, and a non-default
                // one depends on that check alone.
                granted:
                {
                    // if CBP is the default payment service
                    if (defaultFlag != 0) {
                        // diff plus doubled is (b ^ 0x2f) + 2 * (b & 0x2f), that is stateB + 47;
                        // its parity only picks which of two foreground checks runs.
                        int b = stateB;
                        int common = b & 0x2f;
                        int diff = (b | 0x2f) & ~common;
                        int doubled = -(-(common << 1));
                        int sum = (diff ^ doubled) + ((diff & doubled) << 1);
                        stateC = sum % 128;
                        int branch;
                        if (sum % 2 == 0) {
                            int step = counter + 63;
                            stateD = step % 128;
                            int parity = step % 2;
                            branch = 61;
                        } else {
                            branch = 91;
                        }
                        // In this arm a category that allows a foreground preference falls through
                        // to the shared check below, which queries it again, while a refusing one
                        // breaks straight to true.
                        if (branch != 91) {
                            int outcome;
                            if (cardEmulation.categoryAllowsForegroundPreference(transformChars(new int[]{},
                                    mixChars(7, new char[]{}, (byte) 116).intern(), false).intern())) {
                                int step = stateD + 121;
                                counter = step % 128;
                                int parity = step % 2;
                                outcome = 80;
                            } else {
                                outcome = 25;
                            }
                            if (outcome != 80) {
                                break granted;
                            }
                        } else {
                            int outcome;
                            if (cardEmulation.categoryAllowsForegroundPreference(transformChars(new int[]{},
                                    mixChars(7, new char[]{}, (byte) 116).intern(), false).intern())) {
                                int step = stateD + 99;
                                counter = step % 128;
                                // An odd step gives 44 and an even one 16; only 16 falls through
                                // to the shared check, while 44 and 97 both break to true.
                                outcome = (step % 2 != 0 ? 49 : 95) != 95 ? 44 : 16;
                            } else {
                                int step = stateD + 123;
                                counter = step % 128;
                                int parity = step % 2;
                                outcome = 97;
                            }
                            if (outcome != 16) {
                                break granted;
                            }
                        }
                    }

                    // check if a foreground payment application may be set on the device
                    if ((cardEmulation.categoryAllowsForegroundPreference(transformChars(new int[]{},
                            mixChars(7, new char[]{}, (byte) 116).intern(), false).intern()) ? 1 : 0) == 0) {
                        // Reached when the category refuses a foreground preference, giving false.
                        // Adding (step | -1) subtracts one, so next is stateC + 11.
                        int step = stateC + 12;
                        int next = (step & ~0) + (step | 0xffffffff);
                        stateB = next % 128;
                        if (next % 2 != 0) {
                            int other = stateD + 11;
                            counter = other % 128;
                            if (other % 2 != 0) {}
                        }
                        result = false;
                        break decided;
                    }
                }
                // Reached by any break out of granted or by passing the foreground check.
                int step = stateC + 123;
                stateB = step % 128;
                int parity = step % 2;
                result = true;
            }
            int step = stateD + 93;
            counter = step % 128;
            int parity = step % 2;
            int b = stateB;
            // ((b | 0x69) << 1) - (b ^ 0x69) is stateB + 105; an odd sum returns result at once,
            // an even one first makes the reflective call.
            int sum = ((b | 0x69) << 1) - (b ^ 0x69);
            stateC = sum % 128;
            if ((sum % 2 == 0 ? 0 : oddFlag) != 0) {
                return result;
            }
            try {
                Class<Object> objectClass = Object.class;
                byte zero = (byte) 0;
                ((Integer) objectClass.getMethod(buildString(zero, zero, zero), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                return result;
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * counter, stateB, stateC and stateD are the shared values each method reads and overwrites,
     * each assignment taking a sum modulo 128; their parities steer branches across calls.
     */
    private static int counter;
    /**
     * Characters that mixChars outputs, indexed through CharCipher2.getIndex; set by initStatics.
     */
    private static char[] charTable;
    private static int seedA;
    private static final byte[] byteTable;
    private static int stateD;
    /**
     * Source characters that transformChars slices by offset and length.
     */
    private static char[] charBuffer;
    private static int stateC;
    private static int stateB;
    /**
     * Passed to every CharCipher2 call in mixChars; set by initStatics.
     */
    private static char key;

    // throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked through erasure, so any Throwable, checked or not, is thrown
        // unchanged; the RuntimeException return type lets callers write throw rethrow(t) even
        // though it never returns.
        throw (T) thrown;
    }

    private int superHashCode() {
        // Calls Object.hashCode through super, bypassing any override.
        return super.hashCode();
    }

    /**
     * Runs from the static initializer, before any method reads key or charTable.
     */
    static void initStatics() {
        key = (char) 4;
        charTable = new char[]{};
    }

    // decodes a string from the character buffer using the given layout (offset, length, delta, rotation)
    private static String transformChars(int[] layout, String text, boolean reverse) {
        try {
            Object data = text;
            int step = counter + 55;
            stateD = step % 128;
            int parity = step % 2;
            // nextParity, from stateC + 85, chooses whether the text is only null-checked or has
            // the reflective call made first.
            int next = stateC + 85;
            stateB = next % 128;
            int nextParity = next % 2;
            int index = 0;
            encode:
            {
                if ((nextParity != 0 ? 0 : 1) != 0) {
                    if (text == null) {
                        break encode;
                    }
                } else {
                    int other = counter + 57;
                    stateD = other % 128;
                    int otherParity = other % 2;
                    try {
                        Class<Object> objectClass = Object.class;
                        byte zero = (byte) 0;
                        ((Integer) objectClass.getMethod(buildString(zero, zero, zero), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    if (text == null) {
                        break encode;
                    }
                }
                int other = stateB + 9;
                stateC = other % 128;
                int otherParity = other % 2;
                // The text is converted to bytes with the charset whose name mixChars returns;
                // null text leaves data null, so the character step below is skipped.
                data = text.getBytes(mixChars(10, new char[]{}, (byte) 39).intern());
            }
            byte[] bytes = (byte[]) data;
            // layout must hold at least four ints, in order offset into charBuffer, length, delta
            // and rotation, and offset + length must fit inside charBuffer.
            int offset = layout[0];
            int length = layout[1];
            int delta = layout[2];
            int rotation = layout[3];
            char[] source = charBuffer;
            char[] chars = new char[length];
            System.arraycopy(source, offset, chars, 0, length);
            if (bytes != null) {
                char[] decoded = new char[length];
                step = counter + 89;
                stateD = step % 128;
                parity = step % 2;
                char previous = '\0';
                // Each output char is twice the source char, plus 1 where the matching byte is 1,
                // minus the previous output char (0 before the first). Example: chars {3, 5} with
                // bytes {1, 0} give 6 + 1 - 0 = 7, then 10 - 7 = 3. bytes must be at least length
                // long.
                for (int i = 0; (i < length ? 99 : 7) == 99; i++) {
                    int marker;
                    if (bytes[i] == 1) {
                        step = stateD + 29;
                        counter = step % 128;
                        marker = step % 2 != 0 ? 54 : 78;
                    } else {
                        marker = 1;
                    }
                    if (marker != 1) {
                        decoded[i] = (char) ((chars[i] << 1) + 1 - previous);
                        step = stateC + 105;
                        stateB = step % 128;
                        parity = step % 2;
                    } else {
                        decoded[i] = (char) ((chars[i] << 1) - previous);
                    }
                    previous = decoded[i];
                }
                chars = decoded;
            }
            // Rotates left by rotation places: with length 5 and rotation 2, abcde becomes cdeab.
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, chars, split, rotation);
                System.arraycopy(copy, rotation, chars, 0, split);
            }
            int marker;
            // Only reverse true yields marker 86; the false branch yields 68 or 6, so no reversal
            // happens then.
            if (reverse) {
                step = counter + 49;
                stateD = step % 128;
                parity = step % 2;
                marker = 86;
            } else {
                step = counter + 21;
                stateD = step % 128;
                marker = (step % 2 == 0 ? 24 : 71) != 71 ? 68 : 6;
            }
            if (marker == 86) {
                char[] reversed = new char[length];
                for (int i = 0; i < length; i++) {
                    reversed[i] = chars[length - i - 1];
                }
                step = counter + 23;
                stateD = step % 128;
                if ((step % 2 == 0 ? 0 : 1) == 0) {
                    ((CardEmulationChecker) null).superHashCode();
                }
                chars = reversed;
            }
            // Subtracts delta from each char from index onward; index starts at 0 but is set to 1
            // when stateD + 101 is odd, leaving the first char as it was.
            if (delta > 0) {
                step = stateD + 101;
                counter = step % 128;
                if (step % 2 != 0) {
                    index = 1;
                }
                step = stateB + 93;
                stateC = step % 128;
                parity = step % 2;
                while (true) {
                    int loopMarker;
                    if (index < length) {
                        step = counter + 27;
                        stateD = step % 128;
                        parity = step % 2;
                        loopMarker = 14;
                    } else {
                        loopMarker = 22;
                    }
                    if (loopMarker != 14) {
                        break;
                    }
                    chars[index] -= layout[2];
                    index++;
                }
            }
            return new String(chars);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // digraph substitution of the input characters over the character table
    private static String mixChars(int length, char[] input, byte offset) {
        try {
            int step = stateD + 13;
            counter = step % 128;
            int parity = step % 2;
            char[] table = charTable;
            char cipherKey = key;
            char[] output = new char[length];
            // With an odd length the final char is only shifted down by offset and is left out of
            // the pair loop.
            if (length % 2 != 0) {
                step = stateD + 111;
                counter = step % 128;
                parity = step % 2;
                length--;
                output[length] = (char) (input[length] - offset);
            }
            if (length > 1) {
                step = counter + 103;
                stateD = step % 128;
                parity = step % 2;
                // Chars are substituted two at a time, so input must hold at least length chars.
                for (int i = 0; i < length; i += 2) {
                    step = stateD + 49;
                    counter = step % 128;
                    char first;
                    char second;
                    if ((step % 2 != 0 ? 76 : 74) != 74) {
                        first = input[i];
                        second = input[i - 1];
                        if ((first == second ? 0 : 1) != 1) {
                            output[i] = (char) (first - offset);
                            output[i + 1] = (char) (second - offset);
                            continue;
                        }
                    } else {
                        first = input[i];
                        second = input[i + 1];
                        // An equal pair is not looked up; both chars are only shifted down by
                        // offset.
                        if ((first == second ? 1 : 0) != 0) {
                            output[i] = (char) (first - offset);
                            output[i + 1] = (char) (second - offset);
                            continue;
                        }
                    }
                    // The row and column of both chars decide the rule: a shared column, a shared
                    // row, or neither.
                    int firstRow = CharCipher2.getRow(first, cipherKey);
                    int firstColumn = CharCipher2.getColumn(first, cipherKey);
                    int secondRow = CharCipher2.getRow(second, cipherKey);
                    int secondColumn = CharCipher2.getColumn(second, cipherKey);
                    if ((firstColumn == secondColumn ? 1 : 0) == 0) {
                        if (firstRow != secondRow) {
                            // Different row and column: each char takes the table entry at its own
                            // row and the other char's column.
                            int firstIndex = CharCipher2.getIndex(firstRow, secondColumn, cipherKey);
                            int secondIndex = CharCipher2.getIndex(secondRow, firstColumn, cipherKey);
                            output[i] = table[firstIndex];
                            output[i + 1] = table[secondIndex];
                            continue;
                        }
                        step = stateD + 61;
                        counter = step % 128;
                        parity = step % 2;
                        // Same row: each column is passed through CharCipher2.shift and looked up
                        // in that row.
                        int firstShifted = CharCipher2.shift(firstColumn, cipherKey);
                        int secondShifted = CharCipher2.shift(secondColumn, cipherKey);
                        int firstIndex = CharCipher2.getIndex(firstRow, firstShifted, cipherKey);
                        int secondIndex = CharCipher2.getIndex(secondRow, secondShifted, cipherKey);
                        output[i] = table[firstIndex];
                        output[i + 1] = table[secondIndex];
                        continue;
                    }
                    step = stateD + 7;
                    counter = step % 128;
                    parity = step % 2;
                    // Same column: each row is shifted instead, keeping the column.
                    int firstShifted = CharCipher2.shift(firstRow, cipherKey);
                    int secondShifted = CharCipher2.shift(secondRow, cipherKey);
                    int firstIndex = CharCipher2.getIndex(firstShifted, firstColumn, cipherKey);
                    int secondIndex = CharCipher2.getIndex(secondShifted, secondColumn, cipherKey);
                    output[i] = table[firstIndex];
                    output[i + 1] = table[secondIndex];
                }
            }
            return new String(output);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // builds a string from the running sum of the byte table deltas
    private static String buildString(short count, int start, byte seed) {
        int step = counter + 39;
        stateD = step % 128;
        int parity = step % 2;
        int position = -1;
        byte[] result;
        byte[] table;
        int last;
        int value;
        int tableIndex;
        computed:
        {
            // parity, from counter + 39, picks one of two setups for the start index, first value,
            // result size and last position.
            if (parity == 0) {
                tableIndex = (4 - start) * 2;
                value = 20 - 2 % seed;
                table = byteTable;
                int size = 5 - count + 58;
                result = new byte[size];
                last = size + 35;
                if ((table == null ? 1 : 0) != 1) {
                    break computed;
                }
            } else {
                tableIndex = 4 - start * 4;
                value = 104 - seed * 2;
                table = byteTable;
                // Example: count 1 gives a 12-byte result with last 11, so the loop below fills
                // the whole array.
                int size = count * 4 + 8;
                result = new byte[size];
                last = size - 1;
                // A non-null table skips the adjustment below and keeps value as just set.
                if ((table == null ? 13 : 60) != 13) {
                    break computed;
                }
            }
            step = stateD + 101;
            counter = step % 128;
            parity = step % 2;
            // Otherwise the first value is recomputed from last and the start index, and the index
            // moves one step ahead.
            int current = tableIndex;
            tableIndex = current + 1;
            value = last + current + 3;
        }
        // Stores value at each position, then adds the next table byte plus 3; it stops right
        // after writing position last.
        while (true) {
            position++;
            result[position] = (byte) value;
            if (position == last) {
                // The String constructor taking a high byte of 0 maps each byte to the char with
                // its unsigned value.
                return new String(result, 0);
            }
            byte delta = table[tableIndex];
            tableIndex++;
            value = value + delta + 3;
        }
    }

    static {
        // Sets the shared state before any method runs; initStatics supplies key and charTable.
        stateD = 1;
        initStatics();
        byteTable = new byte[]{};
        seedA = 211;
        stateB = 0;
        stateC = 1;
        charBuffer = new char[]{};
        // counter is still 0 here, so step is 3 and stateD becomes 3; 3 is odd, so the following
        // branch is skipped.
        int step = counter + 3;
        stateD = step % 128;
        if ((step % 2 == 0 ? 1 : 0) == 1) {
            ((CardEmulationChecker) null).superHashCode();
        }
    }
}
