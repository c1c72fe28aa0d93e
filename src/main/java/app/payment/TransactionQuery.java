/*
 * TransactionQuery carries a transaction reference string and an integer index, stored by the
 * constructor alongside a default card status and a callback service passed to CvmTask setters.
 * Every accessor, equals and hashCode also advances two static counters, stateIndex and stateSlot,
 * kept in 0..127 by modulo 128 and shared by all instances, and several branches take a path
 * chosen by their parity. equals and hashCode reach the reference's own methods by reflection,
 * using names rebuilt at run time by decodeString from the static tables. Checked exceptions from
 * those reflective calls are rethrown undeclared through rethrowUnchecked.
 */
package app.payment;

import com.cysafen.cbp.generic.common.model.CardScreen;
import com.cysafen.cbp.usecase.lifecycle.transaction.rf.callback.GetTransactionCallback;

public class TransactionQuery extends CvmTask {

    /**
     * Compared and hashed through reflective calls; null is allowed, and equals and hashCode
     * handle it as its own case.
     */
    private String reference;
    /**
     * Compared with != in equals and added last in hashCode.
     */
    private int index;


    public TransactionQuery(String reference, int index, GetTransactionCallback getTransactionCallback) {
        // The card status comes from the default code rather than from any argument, so every
        // query starts in the same screen state.
        setCardStatus(CardScreen.fromCode(CardScreen.DEFAULT_CODE));
        setService(getTransactionCallback);
        this.reference = reference;
        this.index = index;
    }

    public String getReference()
    {
        // Starting from the initial counters (stateIndex 0, stateSlot 1), this gives stateSlot 51
        // and then stateIndex 76; the returned value never depends on the counters.
        stateSlot = (stateIndex + 51) % 128;
        String string = this.reference;
        stateIndex = (stateSlot + 25) % 128;
        return string;
    }

    public int getIndex()
    {
        stateIndex = (stateSlot + 79) % 128;
        int n = this.index;
        // next is kept unreduced so that its parity, not that of the stored remainder, decides the
        // branch below.
        int next = stateIndex + 43;
        stateSlot = next % 128;
        // Integrity trap: only taken when the counter parity is even
        if (next % 2 == 0)
        {
            int length = ((Object[]) null).length;
        }
        return n;
    }

    // Rebuilds an encoded string from the byte (or short) table
    private static String decodeString(final int lengthOffset, final byte mask, final int tableOffset, final short delta, final int firstChar) {
        try {
            final StringBuilder sb = new StringBuilder();
            // offsetBase is 48, so a lengthOffset of -49 gives -1, which means the length is read
            // from the table, while 57 or 80 give the length directly as 105 or 128.
            int counter = lengthOffset + offsetBase;
            boolean branch = counter == -1;
            if (branch) {
                if (byteTable != null) {
                    stateSlot = (stateIndex + 65) % 128;
                    // saltA plus the tableOffset passed by the callers is 0 or 6, so the salt
                    // cancels and the index falls inside the table.
                    counter = (byte) (byteTable[saltA + tableOffset] + offsetBase);
                } else {
                    counter = (short) (shortTable[saltA + tableOffset] + offsetBase);
                }
            }
            if (counter > 0) {
                // Characters after the first are read starting near the end of the run and walking
                // backward; when the length came from the table, the extra 1 skips the length
                // entry itself.
                int pos = tableOffset + counter - 2 + saltA;
                int adjust;
                if (branch) {
                    stateSlot = (stateIndex + 49) % 128;
                    adjust = 1;
                } else {
                    adjust = 0;
                }
                pos += adjust;
                // The first character needs no table entry; it is firstChar shifted by saltB.
                char c = (char) (firstChar + saltB);
                sb.append(c);
                for (int count = 1; count < counter; count++) {
                    int nextPos;
                    if (byteTable != null) {
                        int next = stateSlot + 71;
                        stateIndex = next % 128;
                        // The parity of the updated counter picks between two transforms; only the
                        // even path steps pos back by one, matching the non-byte path.
                        if (next % 2 != 0) {
                            nextPos = pos + 17;
                            c >>= (byte) (byteTable[pos] << delta) | mask;
                        } else {
                            nextPos = pos - 1;
                            c += (byte) (byteTable[pos] + delta) ^ mask;
                        }
                    } else {
                        nextPos = pos - 1;
                        c += (short) (shortTable[pos] + delta) ^ mask;
                        stateSlot = (stateIndex + 117) % 128;
                    }
                    pos = nextPos;
                    sb.append(c);
                }
            }
            try {
                // The builder is turned into the result through a no-argument method whose name
                // buildLookupName produces, looked up on Object and invoked on sb.
                return (String) Object.class.getMethod(buildLookupName((short) 0, (byte) 0, (short) 0), (Class<?>[]) null)
                        .invoke(sb, (Object[]) null);
            } catch (Throwable e) {
                // Reflection wraps exceptions thrown by the target method, so the cause is
                // rethrown when present to surface the original exception.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (final Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Because of erasure the cast to T does nothing at run time, letting a checked Throwable leave
     * a method that does not declare it; the RuntimeException return type lets callers write throw
     * for flow analysis.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private static int saltB = 1920885305;
    private static short[] shortTable = null;
    private static final byte[] keyBytes = {(byte)0x18, (byte)0x88, (byte)0xb1, (byte)0x86, (byte)0x07, (byte)0x1e, (byte)0xe1, (byte)0x04, (byte)0x0b, (byte)0xfd, (byte)0x09};
    private static int stateIndex = 0, stateSlot = 1, offsetBase = 48;
    private static byte[] byteTable = {(byte)-0x2a, (byte)0x46, (byte)0x4a, (byte)-0x53, (byte)0x45, (byte)0x4d, (byte)-0x28, (byte)-0x13, (byte)0x19, (byte)-0x40, (byte)0x37, (byte)0x19, (byte)-0x2, (byte)0x15};
    private static int saltA = 684649113;
    private static int seedA = 8;

    // Builds a method name used for reflective lookup
    private static String buildLookupName(final short valueStep, final byte sizeStep, final short indexStep) {
        // With all steps 0, as at the only call site, this gives 8 bytes, starting value 116 and
        // key position 3.
        int arraySize = sizeStep * 3 + 8;
        int offset = valueStep * 4 + 116;
        int accumulator = 3 - indexStep * 3;
        final byte[] keyBytes = TransactionQuery.keyBytes;
        final byte[] lookupName = new byte[arraySize];
        int last = arraySize - 1;
        int index = 0;
        // Never true for the static table, which is non-null; in that case the start value would
        // be derived from the length instead.
        if (keyBytes == null) {
            offset = last + -accumulator + 2;
        }
        while (true) {
            // The increment happens before use, so the first key byte read is at position 4; with
            // 8 output bytes positions 4 through 10 are read, the last index of the 11-entry
            // table.
            accumulator++;
            lookupName[index] = (byte) offset;
            if (index == last) {
                // The high-byte constructor maps each byte to a character with a zero high byte.
                return new String(lookupName, 0);
            }
            index++;
            // Each following byte is the previous one minus the next key byte plus 2.
            offset = offset + -keyBytes[accumulator] + 2;
        }
    }
    @Override
    public boolean equals(Object o) {
        try {
            stateSlot = (stateIndex + 23) % 128;
            // Order of checks is identity, type, canEqual, reference, then index; each failure
            // returns at once.
            if (o == this) {
                stateIndex = (stateSlot + 45) % 128;
                stateSlot = (stateIndex + 73) % 128;
                return true;
            }
            if (!(o instanceof TransactionQuery)) {
                int next = stateIndex + 45;
                stateSlot = next % 128;
                return !(next % 2 != 0);
            }
            final TransactionQuery other = (TransactionQuery) o;
            // Asking the other object lets a subclass that narrows canEqual refuse equality in
            // both directions.
            if (!other.canEqual(this)) {
                stateIndex = (stateSlot + 95) % 128;
                int next = stateSlot + 9;
                stateIndex = next % 128;
                // Integrity trap: only taken when the counter parity is odd
                if (next % 2 != 0) {
                    int length = ((Object[]) null).length;
                }
                return false;
            }
            final String thisReference = this.getReference();
            final String otherReference = other.getReference();
            // Breaking out of this block means the references matched; falling through to the end
            // of the block means they differ and returns false.
            sameReference:
            {
                if (thisReference != null) {
                    stateIndex = (stateSlot + 119) % 128;
                    int next = stateSlot + 45;
                    stateIndex = next % 128;
                    try {
                        if (next % 2 == 0) {
                            Object[] args = {otherReference};
                            // The comparison method is named by decodeString and invoked on this
                            // reference with the other reference as its only argument.
                            if (((Boolean) Object.class
                                    .getMethod(decodeString(-49, (byte) 65, -684649113, (short) 0, -1920885204).intern(), Object.class)
                                    .invoke(thisReference, args)).booleanValue()) {
                                break sameReference;
                            }
                        } else {
                            Object[] args = {otherReference};
                            String name = decodeString(57, (byte) 47, -684649113, (short) 0, -1920885204).intern();
                            Class<?>[] types = new Class[0];
                            types[1] = Object.class;
                            if (((Boolean) Object.class.getMethod(name, types).invoke(thisReference, args)).booleanValue()) {
                                break sameReference;
                            }
                        }
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                } else {
                    int next = stateSlot + 71;
                    stateIndex = next % 128;
                    if (next % 2 != 0) {
                        int length = ((Object[]) null).length;
                    }
                    // Two null references count as matching.
                    if (otherReference == null) {
                        break sameReference;
                    }
                    stateSlot = (stateIndex + 19) % 128;
                }
                int next = stateIndex + 3;
                stateSlot = next % 128;
                if (next % 2 == 0) {
                    int length = ((Object[]) null).length;
                }
                return false;
            }
            // Reached only after the references matched.
            if (this.getIndex() != other.getIndex()) {
                stateSlot = (stateIndex + 69) % 128;
                return false;
            }
            int next = stateIndex + 79;
            stateSlot = next % 128;
            if (next % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            return true;
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * A subclass overriding this to require its own type stays unequal to plain TransactionQuery
     * instances.
     */
    protected boolean canEqual(Object other) {
        stateSlot = (stateIndex + 3) % 128;
        boolean result = other instanceof TransactionQuery;
        stateSlot = (stateIndex + 61) % 128;
        return result;
    }

    @Override
    public int hashCode() {
        try {
            int next = stateIndex + 15;
            stateSlot = next % 128;
            // result starts at 59 or 0 depending on counter parity; for a null reference the hash
            // is then (59 + 43) * 59 + index = 6018 + index, or 43 * 59 + index = 2537 + index.
            int result = 0;
            int referenceHash;
            final String $reference = this.getReference();
            if (next % 2 != 0) {
                result = 59;
            }
            if ($reference == null) {
                referenceHash = 43;
                stateSlot = (stateIndex + 105) % 128;
            } else {
                stateIndex = (stateSlot + 99) % 128;
                int check = stateIndex + 13;
                stateSlot = check % 128;
                try {
                    // Both branches invoke a no-argument method on the reference, named by
                    // decodeString with different arguments, and unbox its Integer result.
                    referenceHash = check % 2 == 0
                            ? (Integer) Object.class
                            .getMethod(decodeString(80, (byte) 75, -684649107, (short) 1, -1920885201).intern(), (Class<?>[]) null)
                            .invoke($reference, (Object[]) null)
                            : (Integer) Object.class
                            .getMethod(decodeString(-49, (byte) -20, -684649107, (short) 0, -1920885201).intern(), (Class<?>[]) null)
                            .invoke($reference, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                stateSlot = (stateIndex + 119) % 128;
            }
            // Multiplying by 59 before adding the index keeps reference and index contributions
            // apart, as in the usual 59-based combination.
            result = (result + referenceHash) * 59;
            int indexValue = this.getIndex();
            stateIndex = (stateSlot + 43) % 128;
            return result + indexValue;
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }
}
