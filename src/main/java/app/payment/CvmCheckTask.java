/*
 * Represents the CVM check step. It carries a byte array, and the constructor attaches the
 * callback and the CVM_CHECK card status. equals, canEqual and hashCode compare and hash that
 * array by content through java.util.Arrays. Every method also advances the shared static
 * stateIndex and stateValue counters modulo 128, and their parity decides whether a guarded branch
 * runs. That state is static, so all instances and threads share it.
 */
package app.payment;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.generic.common.model.CardScreen;

import java.util.Arrays;

public class CvmCheckTask extends CvmTask {

    /**
     * Key table read only by decode; decode(0, 0, 0) yields 8 bytes and reads entries 4 through
     * 10, the last index of this 11-entry table.
     */
    private static final byte[] encodedBytes2;
    private static int keySeed;
    // Counters for the integrity checks; the branches they guard always throw.
    private static int stateIndex;
    private static int stateValue;
    /**
     * Package-private and stored by reference from the constructor, so later changes to the
     * caller's array show up here.
     */
    byte[] data;
    static {
        encodedBytes2 = new byte[]{
                28, -59, -52, 25, -10, 15, -14, -40, 41, -14, -2
        };
        keySeed = 219;
        stateIndex = 0;
        stateValue = 1;
    }


    @Override
    public boolean equals(Object other) {
        // Checks run in this order: identity, then type, then the other object's canEqual, then
        // array content.
        try {
            int check = stateValue + 83;
            stateIndex = check % 128;
            if (check % 2 != 0) {
                int quotient = 6 / 0;
            }
            if (other == this) {
                stateValue = (stateIndex + 33) % 128;
                stateIndex = (stateValue + 95) % 128;
                return true;
            }
            if (!(other instanceof CvmCheckTask)) {
                check = stateValue + 71;
                stateIndex = check % 128;
                boolean result = check % 2 != 0;
                stateIndex = (stateValue + 83) % 128;
                return result;
            }
            CvmCheckTask that = (CvmCheckTask) other;
            // Asking the other object's canEqual lets a subclass that overrides it refuse
            // equality, which keeps equals symmetric.
            if (that.canEqual(this)) {
                // Arrays.equals compares element by element and treats two null arrays as equal.
                if (Arrays.equals(getData(), that.getData())) {
                    check = stateIndex + 99;
                    stateValue = check % 128;
                    if (check % 2 == 0) {
                        try {
                            ((Integer) Object.class.getMethod(decode((byte) 0, (short) 0, 0), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    }
                    return true;
                }
                stateIndex = (stateValue + 119) % 128;
                check = stateValue + 7;
                stateIndex = check % 128;
                if (check % 2 != 0) {
                    try {
                        ((Integer) Object.class.getMethod(decode((byte) 0, (short) 0, 0), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                return false;
            }
            check = stateIndex + 89;
            stateValue = check % 128;
            boolean result = check % 2 == 0;
            stateIndex = (stateValue + 105) % 128;
            return result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }


    @Override
    public int hashCode() {
        // Arrays.hashCode yields 0 for a null array, so in the even branch a task with null data
        // hashes to 59. Equal contents give equal hashes, matching equals.
        int check = stateValue + 85;
        stateIndex = check % 128;
        int result;
        if (check % 2 != 0) {
            result = -28 % Arrays.hashCode(getData());
        } else {
            result = 59 + Arrays.hashCode(getData());
        }
        check = stateIndex + 51;
        stateValue = check % 128;
        if (check % 2 == 0) {
            Object[] nothing = null;
            int length = nothing.length;
        }
        return result;
    }

    /**
     * Returns true for this class and any subclass; equals calls it on the other operand.
     */
    protected boolean canEqual(Object other) {
        int check = stateValue + 23;
        stateIndex = check % 128;
        boolean result = other instanceof CvmCheckTask;
        if (check % 2 != 0) {
            Object[] nothing = null;
            int length = nothing.length;
        }
        check = stateIndex + 65;
        stateValue = check % 128;
        if (check % 2 == 0) {
            Object[] nothing = null;
            int length = nothing.length;
        }
        return result;
    }

    public CvmCheckTask() {
    }

    public byte[] getData() {
        // Returns the stored array itself, not a copy, so callers can change this task's content.
        int check = stateValue + 113;
        stateIndex = check % 128;
        byte[] result = this.data;
        if (check % 2 != 0) {
            int quotient = 3 / 0;
        }
        return result;
    }

    /**
     * Sets the callback and card status before storing data; data may be null, which equals and
     * hashCode handle through Arrays.
     */
    public CvmCheckTask(byte[] data, Callback callback) {
        setCallback(callback);
        setCardStatus(CardScreen.statusOf(CardScreen.CVM_CHECK));
        this.data = data;
    }

    /**
     * Unlike the decode in Credentials, this version adds each key entry plus 3 to the previous
     * byte. With all seeds 0, the length is 8, the reads start at index 4, and the loop reads one
     * entry per byte after the first.
     */
    private static String decode(byte indexSeed, short lengthSeed, int valueSeed) {
        byte[] key = encodedBytes2;
        int value = 104 - valueSeed * 3;
        int length = 8 - lengthSeed * 2;
        int index = 4 - indexSeed * 3;
        byte[] out = new byte[length];
        int pos = 0;
        // Without a key, the first byte is derived from length and index instead.
        if (key == null) {
            value = length + index + 3;
            index++;
        }
        while (true) {
            out[pos] = (byte) value;
            if (++pos == length) {
                return new String(out, 0);
            }
            value = value + key[index] + 3;
            index++;
        }
    }

    /**
     * Rethrows any Throwable unchecked through erasure of T; the return type lets callers write
     * throw sneakyThrow(t).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable e) throws T {
        throw (T) e;
    }

}
