/*
 * Offers static entry points that request, reset and query a CBP session: apart from a request
 * without a callback, each one asks startReplenishment whether to proceed, then attaches a
 * CardSession to the EventBus, sends a PinPromptFlow prompt or obtains an MpaStatus through the
 * EventBus, or else cancels or reports the matching EventCategory. Two static counters, stateSlot
 * and nextSlot, are rewritten before and after most steps, and their parity picks branches, some
 * of which make a reflective no-argument call on Object named by buildKeyName.
 */
package app.payment;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.application.CardCommands;
import com.cysafen.cbp.wallet.common.model.MpaStatus;

import java.lang.reflect.Method;

/**
 * Session controller that manages the lifecycle of a CBP session.
 */
public final class SessionController extends CardCommands {

    private SessionController() {
        // Construction always throws, so the class is used only through its static methods; the
        // message comes from decodeString.
        throw new UnsupportedOperationException(decodeString(-91, (byte) -126, -1886614678, (short) -36, -938153064).intern());
    }

    /**
     * Request a new session for the specified callback.
     *
     * @param callback CBP callback
     */
    public static void requestSession(final Callback callback) {
        try {
            // With nextSlot at its initial 1, step is 70, even, so the reflective branch below is
            // skipped.
            int step = nextSlot + 69;
            stateSlot = step % 128;
            if (step % 2 != 0) {
                // Calls the method named by buildKeyName on Object through reflection
                try {
                    Class<Object> holder = Object.class;
                    ((Integer) holder.getMethod(buildKeyName((byte) 0, (byte) 1, (byte) 0), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                } catch (Throwable thrown) {
                    // The cause is rethrown when present so callers see the target's own
                    // exception.
                    Throwable underlying = thrown.getCause();
                    if (underlying != null) {
                        throw underlying;
                    }
                    throw thrown;
                }
            }
            // A null callback attaches a CardSession built without one and never consults
            // startReplenishment.
            if (callback == null) {
                EventBus
                    .getInstance()
                    .attach(new CardSession());
                stateSlot = (nextSlot + 77) % 128;
            } else if (!startReplenishment()) {
                // Reached when a callback is given but startReplenishment returns false; the
                // failure goes to that callback under SESSION_REQUEST instead of a session being
                // attached.
                nextSlot = (stateSlot + 83) % 128;
                reportFailure(EventCategory.SESSION_REQUEST,
                        callback);
                nextSlot = (stateSlot + 99) % 128;
            } else {
                EventBus
                    .getInstance()
                    .attach(new CardSession(
                            callback));
                stateSlot = (nextSlot + 95) % 128;
            }
            nextSlot = (stateSlot + 71) % 128;
        } catch (Throwable failure) {
            throw rethrow(failure);
        }
    }

    public static void resetSession() {
        // From nextSlot 1, step is 90 and stateSlot becomes 90.
        int step = nextSlot + 89;
        stateSlot = step % 128;
        boolean ready = startReplenishment();
        if (step % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        // A false result cancels the SESSION_RESET event; a true one sends a PIN prompt through a
        // new PinPromptFlow.
        if (!ready) {
            cancelEvent(EventCategory.SESSION_RESET);
            nextSlot = (stateSlot + 5) % 128;
        } else {
            new PinPromptFlow().sendPrompt();
            nextSlot = (stateSlot + 41) % 128;
        }
        stateSlot = (nextSlot + 51) % 128;
    }

    public static MpaStatus getStatus() {
        try {
            // From stateSlot 0, step is 59 and nextSlot becomes 59.
            int step = stateSlot + 59;
            nextSlot = step % 128;
            boolean ready = startReplenishment();
            if (step % 2 == 0) {
                int quotient = 80 / 0;
            }
            if (ready) {
                // The status is the payload of the EventBus reply to a fresh query record, read as
                // MpaStatus, and is then stored back on that record.
                MpaStatusQuery record = new MpaStatusQuery();
                MpaStatus status = EventBus
                        .getInstance()
                        .obtain(record)
                        .getPayloadAs(MpaStatus.class);
                record.setStatus(status);
                int next = stateSlot + 23;
                nextSlot = next % 128;
                if (next % 2 == 0) {
                    try {
                        Class<Object> holder = Object.class;
                        ((Integer) holder.getMethod(buildKeyName((byte) 0, (byte) 1, (byte) 0), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                    } catch (Throwable thrown) {
                        Throwable underlying = thrown.getCause();
                        if (underlying != null) {
                            throw underlying;
                        }
                        throw thrown;
                    }
                }
                return status;
            }
            // When startReplenishment returns false, STATUS_REQUEST is cancelled and STOPPED is
            // returned in place of a queried status.
            nextSlot = (stateSlot + 75) % 128;
            cancelEvent(EventCategory.STATUS_REQUEST);
            stateSlot = (nextSlot + 39) % 128;
            int next = stateSlot + 35;
            nextSlot = next % 128;
            if (next % 2 == 0) {
                try {
                    Class<Object> holder = Object.class;
                    ((Integer) holder.getMethod(buildKeyName((byte) 0, (byte) 1, (byte) 0), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                } catch (Throwable thrown) {
                    Throwable underlying = thrown.getCause();
                    if (underlying != null) {
                        throw underlying;
                    }
                    throw thrown;
                }
            }
            return MpaStatus.STOPPED;
        } catch (Throwable failure) {
            throw rethrow(failure);
        }
    }

    /**
     * offset is added to lengthBase in decodeString; a sum of -1 makes the length come from a key
     * table instead.
     */
    private static int offset = 90;
    private static int mask2 = 0xae;
    private static byte[] byteKey = {};
    private static short[] shortTable;
    private static final byte[] byteTable = {};
    /**
     * nextSlot and stateSlot always hold 0..127, since every write to them reduces modulo 128.
     */
    private static int nextSlot = 1;
    private static int stateSlot = 0;
    /**
     * keyOffset plus tableIndex selects the length entry in byteKey or shortTable; the
     * constructor's tableIndex cancels it to index 0.
     */
    private static int keyOffset = 1886614678;
    private static int keyBase = 938153148;

    /**
     * Builds a byte string of length 8 minus two per lengthShift; the first byte is 104 plus
     * twelve per startShift, and each later byte adds table[value] + 3 after value, starting at 10
     * minus seven per indexShift, is incremented. The calls here pass (0, 1, 0), giving length 8
     * and value 3, or (0, 0, 1), giving length 8 and value 10.
     */
    private static String buildKeyName(byte lengthShift, short indexShift, byte startShift) {
        int value = 10 - indexShift * 7;
        byte[] table = byteTable;
        int length = 8 - lengthShift * 2;
        byte[] out = new byte[length];
        int fill = length - 1;
        int index = 0;
        int addend = startShift * 12 + 104;
        if (table == null) {
            int shift = value + 3;
            addend += shift;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            out[index] = (byte)(addend);
            int endCheck = index + 1;
            if (index == fill) {
                break;
            }
            value++;
            int addEntry = table[value] + addend + 3;
            addend = addEntry;
            index = endCheck;
        }
        return new String(out, 0);
    }

    /**
     * Decodes a string of length lengthBase + offset, or of a table-read length when that sum is
     * -1, as with the constructor's -91 + 90.
     */
    private static String decodeString(int lengthBase, byte xorKey, int tableIndex, short deltaBase, int firstChar) {
        try {
            StringBuilder builder = new StringBuilder();
            int length = lengthBase;
            length += offset;
            boolean fromTable;
            if (length == -1) {
                stateSlot = (nextSlot + 49) % 128;
                fromTable = true;
            } else {
                nextSlot = (stateSlot + 31) % 128;
                fromTable = false;
            }
            if (fromTable) {
                byte[] kb = byteKey;
                if (kb != null) {
                    byte byteLength = (byte)(kb[keyOffset + tableIndex] + offset);
                    length = byteLength;
                } else {
                    short shortLength = (short)(shortTable[keyOffset + tableIndex] + offset);
                    length = shortLength;
                }
            }
            if (length > 0) {
                int step = nextSlot + 7;
                stateSlot = step % 128;
                int index;
                if (step % 2 != 0) {
                    // Java uses only the low five bits of the shift count, so shifting by
                    // keyOffset shifts by 22.
                    index = tableIndex - length - 2 >>> keyOffset;
                } else {
                    index = tableIndex + length - 2 + keyOffset;
                }
                if (fromTable) {
                    index += 1;
                }
                char decodedChar = (char)(firstChar + keyBase);
                builder.append(decodedChar);
                // Each later character adds (table entry + deltaBase) XOR xorKey to the previous
                // one, reading the table downward from index.
                for (int i = 1; i < length; i++) {
                    int delta;
                    if (byteKey != null) {
                        nextSlot = (stateSlot + 111) % 128;
                        byte byteDelta = (byte)(byteKey[index] + deltaBase);
                        delta = byteDelta;
                    } else {
                        short shortEntry = (short)(shortTable[index] + deltaBase);
                        delta = shortEntry;
                    }
                    index--;
                    decodedChar += delta ^ xorKey;
                    builder.append(decodedChar);
                }
            }
            try {
                Class<Object> stringHolder = Object.class;
                byte methodChoiceA = (byte)0;
                byte methodChoiceB = methodChoiceA;
                byte methodChoiceC = (byte)(methodChoiceB + 1);
                // The finished builder is passed to a no-argument Object method named by
                // buildKeyName(0, 0, 1), and its result is returned as the String.
                Method keyMethod = stringHolder.getMethod(buildKeyName(methodChoiceA, methodChoiceB, methodChoiceC), (Class<?>[])null);
                Object result = keyMethod.invoke(builder, (Object[])null);
                return (String) result;
            } catch (Throwable thrown) {
                Throwable underlying = thrown.getCause();
                if (underlying != null) {
                    throw underlying;
                } else {
                    throw thrown;
                }
            }
        } catch (Throwable failure) {
            throw rethrow(failure);
        }
    }

    /**
     * The unchecked cast lets checked throwables leave undeclared; callers write throw
     * rethrow(...) so the compiler treats the path as ending.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
