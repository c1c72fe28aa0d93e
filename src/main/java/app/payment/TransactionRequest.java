/*
 * Holds a card transaction request: the constructor records the card id, callback, resolved
 * default cards and an enabled flag that isEnabled returns. equals and hashCode are built on that
 * flag, and isSameType lets a subclass refuse equality. Each method also advances the static
 * counters stateC and stateD by fixed amounts modulo 128. The parity of those sums selects
 * branches, constants in hashCode, or a reflective call on Object by a name from decodeName.
 * Checked exceptions from that call escape through sneakyThrow.
 */
package app.payment;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.generic.common.model.CardScreen;

public class TransactionRequest extends CvmTask {

    /**
     * Read only by decodeName, which subtracts each entry from the running character value.
     */
    private static final byte[] encodedNameBytes = { 47, -33, -19, 86, 10, -15, 14, 40, -41, 14, 2 };
    private static int seedB = 113;

    // Rolling counters updated by the methods of this class.
    private static int stateC = 1;
    /**
     * Both stay in 0..127, since they start at 1 and 0 and every write is a non-negative sum
     * modulo 128.
     */
    private static int stateD = 0;

    /**
     * The flag returned by {@link #isEnabled()}.
     */
    boolean enabled;

    /**
     * @inheritDoc
     */
    @Override
    public boolean equals(final Object object) {
        final int entryState = stateD;
        // Reduces to stateD + 13, so stateD 0 gives stateC 13.
        final int entryNext = (entryState & ~0xd | ~entryState & 0xd) + ((entryState & 0xd) << 1);
        stateC = entryNext % 128;
        final int entryParity = entryNext % 2;

        if (object != this) {
            if (!(object instanceof TransactionRequest)) {
                final int state = stateD;
                final int and = state & 0x21;
                final int xor = (state | 0x21) & ~and;
                final int carry = -(-(and << 1));
                final int sum = (xor & carry) + (xor | carry);
                stateC = sum % 128;
                final boolean equals = sum % 2 == 0;
                final int next = stateD + 33 - 1 - 0 - 1;
                stateC = next % 128;
                final int parity = next % 2;
                return equals;
            }

            final TransactionRequest request = (TransactionRequest) object;

            // The other object's isSameType is asked, so a subclass overriding it can refuse
            // equality with a plain TransactionRequest; the base implementation always accepts
            // this.
            if (request.isSameType(this)) {
                // Requests of matching type are equal exactly when their enabled flags match; card
                // id and callback are not compared.
                if (isEnabled() != request.isEnabled()) {
                    final int state = stateC;
                    // Adds 123 to stateC into stateD.
                    final int sum = (state & 0x7b) + (state | 0x7b);
                    stateD = sum % 128;
                    return false;
                }
                final int state = stateD;
                final int and = state & 0x45;
                // Adds 69 to stateD into stateC.
                final int sum = ((state | 0x45) & ~and) + (and << 1);
                stateC = sum % 128;
                final int parity = sum % 2;
                return true;
            }

            // Reached only when isSameType rejected this. Both sums add 121, first from stateC
            // into stateD and then from stateD into stateC.
            final int next = stateC + 121;
            stateD = next % 128;
            final int parity = next % 2;
            final int state = stateD;
            final int and = state & 0x79;
            final int sum = ((state ^ 0x79 | and) << 1) - ~-((state | 0x79) & ~and) - 1;
            stateC = sum % 128;
            if (sum % 2 == 0) {
                final int trap = 5 / 0;
            }
            return false;
        }

        final int state = stateD;
        // On the same-instance path, stateC becomes stateD + 119 and then stateD + 101. With
        // stateD 0 the second sum is 101, which is odd, and the method answers true.
        final int mixed = state & ~0x77 | ~state & 0x77;
        final int carry = -(-((state & 0x77) << 1));
        final int sum = ((mixed | carry) << 1) - (carry ^ mixed);
        stateC = sum % 128;
        final int parity = sum % 2;
        final int nextState = stateD;
        final int next = (nextState & 0x65) + (nextState | 0x65);
        stateC = next % 128;
        if (next % 2 == 0) {
            final int trap = 96 / 0;
        }
        return true;
    }

    /**
     * @inheritDoc
     */
    @Override
    public int hashCode() {
        // Reduces to stateC + 37. An even result sets extra to 59 and an odd one leaves it 0; for
        // example, stateC 1 gives 38 and extra 59.
        final int entryState = stateC;
        final int and = entryState & 0x25;
        final int mixed = entryState ^ 0x25 | and;
        final int sum = (and & mixed) + (mixed | and);
        stateD = sum % 128;
        final int parity = sum % 2;
        int base = 79;
        int extra = 0;
        done:
        {
            disabled:
            {
                if (parity != 0) {
                    if (!isEnabled()) {
                        break disabled;
                    }
                } else {
                    extra = 59;
                    if (!isEnabled()) {
                        break disabled;
                    }
                }
                // For an enabled request, base is 79, or 35 when stateD + 85 is even. For example,
                // stateD 38 gives 123, which is odd, so base stays 79.
                final int state = stateD;
                final int stateAnd = state & 0x55;
                final int next = ((state ^ 0x55 | stateAnd) << 1) - ~-((state | 0x55) & ~stateAnd) - 1;
                stateC = next % 128;
                if (next % 2 == 0) {
                    base = 35;
                }
                break done;
            }
            // A disabled request takes base 97 and moves stateC to stateD + 7.
            base = 97;
            final int state = stateD;
            final int xor = state ^ 7;
            final int doubled = (state & 7 | xor) << 1;
            final int negated = -xor;
            final int next = (doubled & negated) + (doubled | negated);
            stateC = next % 128;
            final int nextParity = next % 2;
        }
        final int both = extra & base;
        final int either = base | extra;
        // Since both is contained in either, this equals either + both, which is base + extra; the
        // example above yields 79 + 59 = 138.
        final int hash = ((both | either) << 1) - (either ^ both);
        final int exitState = stateC;
        final int exitAnd = exitState & 0x59;
        // Adds 89 to stateC into stateD on the way out.
        final int exit = ((exitState | 0x59) & ~exitAnd) + (exitAnd << 1);
        stateD = exit % 128;
        final int exitParity = exit % 2;
        return hash;
    }

    /**
     * Tells whether the given object is a {@link TransactionRequest}.
     */
    protected boolean isSameType(final Object object) {
        final int state = stateC;
        // Stores stateC + 107 and then stateC + 125 in stateD; the answer itself is only the
        // instanceof test.
        final int next = ((state | 0x6b) << 1) - ~-(~state & 0x6b | state & ~0x6b) - 1;
        stateD = next % 128;
        final int parity = next % 2;
        final boolean sameType = object instanceof TransactionRequest;
        final int exitState = stateC;
        final int and = exitState & 0x7d;
        final int or = exitState | 0x7d;
        final int exit = (and & or) + (or | and);
        stateD = exit % 128;
        final int exitParity = exit % 2;
        return sameType;
    }

    /**
     * Creates a request for the given card.
     *
     * @param cardId the identifier of the card.
     * @param enabled the flag returned by {@link #isEnabled()}.
     * @param callback the callback of the request.
     */
    public TransactionRequest(final String cardId, final boolean enabled, final Callback callback) {
        // The cards come from resolving CardScreen.DEFAULT, not from an argument.
        setCardId(cardId);
        setCallback(callback);
        setCards(CardScreen.resolve(CardScreen.DEFAULT));

        this.enabled = enabled;
    }

    public boolean isEnabled() {
        try {
            final int plainStateC = stateC;
            // Reduces to stateC + 77. With the initial stateC 1 this is 78, which is even, so no
            // reflective call is made. Either way the enabled field is returned.
            final int stateCEncoded = ((plainStateC | 0x4d) << 1) - (plainStateC ^ 0x4d);
            stateD = stateCEncoded % 128;
            final boolean localEnable;
            if (stateCEncoded % 2 != 0) {
                localEnable = enabled;
                // Invokes a method resolved from the encoded name; any failure is rethrown.
                try {
                    // Invoked with a null receiver, so the looked-up method has to be static; its
                    // return is cast to Integer and dropped.
                    final Class<Object> type = Object.class;
                    final byte zero = (byte) 0;
                    final byte minusOne = (byte) (zero - 1);
                    ((Integer) type.getMethod(decodeName(zero, minusOne, (byte) (minusOne + 1)), (Class<?>[]) null)
                            .invoke(null, (Object[]) null)).intValue();
                } catch (final Throwable e) {
                    final Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } else {
                localEnable = enabled;
            }
            // Adds 35 to stateC into stateD.
            final int exit = stateC + 36 - 1;
            stateD = exit % 128;
            final int exitParity = exit % 2;
            return localEnable;
        } catch (final Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Decodes a name from {@link #encodedNameBytes}.
     */
	private static String decodeName(short startLength, short lengthOffset, int nameLength){
        final byte[] bArr = encodedNameBytes;
		// Starts at 104 - 3 * startLength, and each later byte subtracts the next table entry and
		// adds 3, reading from index lengthOffset + 5; with nameLength 0 the result has 8 bytes.
		int chs4encode = 104-(startLength*3);
        int sourceOffset = lengthOffset + 4;
        final int length = nameLength * 3 + 8;

		byte[] decodedName = new byte[length];

		int decodedOffset = length-1;
        int offset;

        if (bArr == null) {
            chs4encode = sourceOffset + -chs4encode + 3;
            offset = 0;
        } else {
            offset = 0;
        }

        while(true){
            sourceOffset++;
            decodedName[offset] = (byte) chs4encode;
            final int nextOffset = offset + 1;
            if(offset == decodedOffset){
                // Returns once the last slot, length - 1, has been written, before any further
                // table entry is read.
                return new String(decodedName, 0);
            }

	        chs4encode = chs4encode + -bArr[sourceOffset] + 3;
            offset = nextOffset;
        }
	}

    private static <T extends Throwable> RuntimeException sneakyThrow(
            Throwable paramT) throws T {
        // Erasure makes the cast unchecked, so any Throwable leaves the caller without a throws
        // clause.
        throw (T) paramT;
    }
}
