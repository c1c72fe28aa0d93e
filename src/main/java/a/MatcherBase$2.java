/*
 * Wraps one signature check as a BooleanSupplier, holding the outer matcher, a transaction, the
 * data bytes and the signature bytes, and forwarding all three to the outer object's
 * checkSignature when getAsBoolean runs. The checked DecodeException4 that check can throw is
 * passed out through sneakyThrow, because BooleanSupplier cannot declare checked exceptions. The
 * static step and counter fields are shared by every instance and updated on each call.
 */
package a;

import core.MatcherBase;
import app.payment.DecodeException4;
import app.payment.Transaction3;

import java.util.function.BooleanSupplier;

class MatcherBase$2 implements BooleanSupplier {
    // control-flow counters driving the parity checks below
    private static int step = 1;
    private static int counter;
    final MatcherBase outer;
    final Transaction3 transaction;
    final byte[] data;
    final byte[] signature;

    /**
     * The arrays are stored by reference, so changes the caller makes to them after construction
     * are seen by the check.
     */
    MatcherBase$2(MatcherBase outer, Transaction3 transaction, byte[] data, byte[] signature) {
        this.outer = outer;
        this.transaction = transaction;
        this.data = data;
        this.signature = signature;
    }

    @Override
    public boolean getAsBoolean() {
        int current = counter;
        int common = current & 0x15;
        int merged = current ^ 0x15 | common;
        // This reduces to counter + 21, because common | merged equals counter | 0x15 and merged ^
        // common equals counter ^ 0x15; a counter of 0 gives next 21 and step 21.
        int next = ((common | merged) << 1) - (merged ^ common);
        step = next % 128;
        boolean result;
        if (next % 2 != 0) {
            result = checkSignature();
        } else {
            result = checkSignature();
            int trap = 57 / 0;
        }
        // Adds 13 to step, so a step of 21 gives later 34 and counter 34.
        int later = step + 14 - 0 - 1;
        counter = later % 128;
        if (later % 2 != 0) {
            ((MatcherBase$2) null).baseHashCode();
            return result;
        }
        return result;
    }

    // The bytecode lets checkSignature's DecodeException4 leave getAsBoolean as it is.
    private boolean checkSignature() {
        try {
            return this.outer.checkSignature(this.transaction, this.data, this.signature);
        } catch (DecodeException4 e) {
            // The type argument makes the checked exception look unchecked to the compiler;
            // sneakyThrow never returns, so this throw is never reached.
            throw MatcherBase$2.<RuntimeException>sneakyThrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original exception object is thrown unchanged.
        throw (T) thrown;
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
