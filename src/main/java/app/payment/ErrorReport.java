/*
 * Represents an error-reporting task in the CvmTask family. It records a Failure, merges event
 * parameters into its attributes and then calls applyState. Equality treats any ErrorReport that
 * passes canEqual as equal to any other, and hashCode returns a constant to match. Every method
 * also advances two static counters, opIndex and opState, which are shared by all instances and
 * reduced modulo 128; the parity of each new value picks between plain paths and paths that also
 * invoke a reflectively looked-up method. decodeMethodName builds that method's name, and
 * sneakyThrow lets checked throwables escape methods that declare none.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

import java.util.Map;

public class ErrorReport extends CvmTask {

    /**
     * Byte table read by decodeMethodName; each output byte after the first adds one entry from
     * it.
     */
    private static final byte[] KEY_BYTES = {};

    private static int seed9 = 37;
    /**
     * Counter written with results reduced modulo 128 and read back to seed the next step; one
     * value is shared by every instance.
     */
    private static int opIndex = 0;
    private static int opState = 1;

    @Override
    public boolean equals(Object o) {
        // The outer try lets any throwable from the reflective branches leave through sneakyThrow
        // without a throws clause.
        try {
            int state = opState;
            boolean result = true;
            // Worked case: with opState at its initial 1, (1^69)+((1&69)<<1) = 68+2 = 70, so
            // opIndex becomes 70 and the even parity selects the plain identity test below.
            int next = (state ^ 69) + ((state & 69) << 1);
            opIndex = next % 128;
            // Breaking out of this labelled block means the argument is this same object; every
            // path that stays inside the block ends in a return.
            identical: {
                if ((next % 2 != 0 ? 1 : 0) != 1) {
                    if ((o == this ? 31 : 88) != 88) {
                        break identical;
                    }
                } else {
                    int same;
                    try {
                        int length = ((Object[]) null).length;
                        same = o == this ? 1 : 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (same == 1) {
                        break identical;
                    }
                }
                // A non-ErrorReport argument, null included, is unequal; instanceof is false for
                // null, so the cast below is never reached with null.
                if ((!(o instanceof ErrorReport) ? 0 : 1) != 1) {
                    int step = opState + 5 - 1;
                    int updated = ((step | -1) << 1) - ~step;
                    opIndex = updated % 128;
                    if (updated % 2 != 0) {}
                    return false;
                }
                // canEqual is called on the other object with this as its argument, so a subclass
                // that narrows canEqual can refuse equality from either side.
                if ((!((ErrorReport) o).canEqual(this) ? 4 : 39) != 39) {
                    int current = opState;
                    int updated = ((current | 105) << 1) - ~-(current ^ 105) - 1;
                    opIndex = updated % 128;
                    if (updated % 2 != 0) {}
                    int index = opIndex;
                    int flipped = index & ~55 | ~index & 55;
                    int carry = (index & 55) << 1;
                    int sum = ((flipped | carry) << 1) - (carry ^ flipped);
                    opState = sum % 128;
                    if ((sum % 2 == 0 ? 0 : 1) != 1) {
                        try {
                            Class<Object> cls = Object.class;
                            byte zero = (byte) 0;
                            byte b = (byte) (zero - 1);
                            ((Integer) cls.getMethod(decodeMethodName(zero, b, (byte) (b + 1)), null).invoke(null, null)).intValue();
                            return false;
                        } catch (Throwable e) {
                            try {
                                // Reflection wraps exceptions thrown by the invoked method, so the
                                // cause is rethrown to surface the original exception instead of
                                // the wrapper.
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            } catch (Throwable rethrown) {
                                throw rethrown;
                            }
                        }
                    }
                    return false;
                }
                // Reaching here means the argument is an ErrorReport that accepts this one, so the
                // result is true whatever the counter parity.
                int current = opIndex;
                int common = current & 121;
                int updated = ((current | 121) & ~common) - ~-(-(common << 1)) - 1;
                opState = updated % 128;
                int parity = updated % 2;
                return true;
            }
            // Identity path: result starts true and is cleared only on the odd-parity case.
            int after = opState;
            int shifted = ((after | 122) << 1) - (after ^ 122) - 0 - 1;
            opIndex = shifted % 128;
            if ((shifted % 2 != 0 ? 54 : 49) != 49) {
                result = false;
            }
            int last = opState;
            int common = last & 105;
            int combined = -(-(last | 105));
            int sum = (common & combined) + (combined | common);
            opIndex = sum % 128;
            if ((sum % 2 != 0 ? 57 : 22) != 22) {
                try {
                    Class<Object> cls = Object.class;
                    byte zero = (byte) 0;
                    byte b = (byte) (zero - 1);
                    ((Integer) cls.getMethod(decodeMethodName(zero, b, (byte) (b + 1)), null).invoke(null, null)).intValue();
                    return result;
                } catch (Throwable e) {
                    try {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    } catch (Throwable rethrown) {
                        throw rethrown;
                    }
                }
            }
            return result;
        } catch (Throwable undeclared) {
            // sneakyThrow always throws; the throw keyword only tells the compiler that this path
            // ends.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns the constant 1 so that ErrorReports that equals considers equal share a hash code;
     * the counter updates do not affect the result. Starting from opState 1, step is 54.
     */
    @Override
    public int hashCode() {
        int step = opState + 53;
        opIndex = step % 128;
        int stepParity = step % 2;
        int current = opIndex;
        int next = ((current ^ 25 | current & 25) << 1) - ~-(~current & 25 | current & ~25) - 1;
        opState = next % 128;
        int nextParity = next % 2;
        return 1;
    }

    /**
     * Returns whether obj is an ErrorReport; the surrounding arithmetic only advances opIndex and
     * opState.
     */
    protected boolean canEqual(Object obj) {
        int state = opState;
        int common = state & 1;
        int doubled = (state ^ 1 | common) << 1;
        int negated = -((state | 1) & ~common);
        int next = (doubled ^ negated) + ((negated & doubled) << 1);
        opIndex = next % 128;
        int nextParity = next % 2;
        boolean z = obj instanceof ErrorReport;
        int current = opIndex;
        int flipped = current ^ 25;
        int shifted = (current & 25 | flipped) << 1;
        int negatedFlip = -flipped;
        int sum = (shifted ^ negatedFlip) + ((shifted & negatedFlip) << 1);
        opState = sum % 128;
        int sumParity = sum % 2;
        return z;
    }

    public ErrorReport() {
    }

    /**
     * Named constructor: stores the name and selects the default screen category; the no-argument
     * constructor sets neither.
     */
    public ErrorReport(String name) {
        setName(name);
        setScreen(EventCategory.SCREEN_DEFAULT);
    }

    /**
     * On both parity paths the failure is recorded before params are merged.
     */
    public void handleFailure(Failure failure, Map<EventField, Object> params) {
        int state = opIndex;
        int flipped = state ^ 3;
        int next = ((state & 3 | flipped) << 1) - ~-flipped - 1;
        opState = next % 128;
        if ((next % 2 == 0 ? 1 : 0) != 1) {
            setFailure(failure);
            applyParams(params);
        } else {
            setFailure(failure);
            applyParams(params);
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        int current = opState;
        int sum = (current & 63) + (current | 63);
        opIndex = sum % 128;
        int sumParity = sum % 2;
    }

    /**
     * Copies every entry of params into the attributes map, replacing values for keys already
     * present, and only then calls applyState, so applyState runs after the merge.
     */
    public void applyParams(Map<EventField, Object> params) {
        int state = opState;
        int next = ((state ^ 39 | state & 39) << 1) - (~state & 39 | state & ~39);
        opIndex = next % 128;
        int nextParity = next % 2;
        getAttributes().putAll(params);
        applyState();
        int current = opIndex;
        int doubled = (current ^ 61 | current & 61) << 1;
        int negated = -(~current & 61 | current & ~61);
        int sum = (doubled ^ negated) + ((negated & doubled) << 1);
        opState = sum % 128;
        int sumParity = sum % 2;
    }

    // Rebuilds the name of a method that is looked up reflectively.
    private static String decodeMethodName(byte lengthSeed, int indexSeed, int valueSeed) {
        // The output length is lengthSeed*3+8, so the zero seed that equals passes gives 8 bytes;
        // index starts at indexSeed+4.
        int length = lengthSeed * 3 + 8;
        byte[] data = KEY_BYTES;
        int index = indexSeed + 4;
        int value = valueSeed * 2 + 104;
        byte[] out = new byte[length];
        int last = length - 1;
        int pos;
        if (data == null) {
            pos = 0;
            value = value + last + 3;
        } else {
            pos = 0;
        }
        // Each pass writes the low byte of value and stops after position length-1; otherwise it
        // advances index and adds the next table entry plus 3 to value.
        while (true) {
            out[pos] = (byte) value;
            if (pos == last) {
                // The String(byte[], int) constructor uses its second argument as the high byte of
                // every char, so 0 yields chars equal to the unsigned byte values.
                return new String(out, 0);
            }
            index++;
            pos++;
            value = value + data[index] + 3;
        }
    }

    /**
     * Rethrows any throwable unchecked: the cast to the inferred type T is erased, so checked
     * exceptions pass through methods that do not declare them.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
