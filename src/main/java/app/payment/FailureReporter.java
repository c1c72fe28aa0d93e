/*
 * Runs the enrollment step for a request: execute calls the inherited stop, asks
 * EnrollmentListenerRegistry for the listener that accepts the request's card, and calls that
 * listener's onFinished. An IllegalArgumentException from either call is handled as an unsupported
 * card: the parent's onComplete runs, and an ENROLLMENT event carrying UNSUPPORTED_CARD is posted
 * on the EventBus instance. The overriding onComplete posts REQUEST_FAILED instead. getInstance
 * creates a single instance lazily, and the shared counter and mirror pick branches by parity.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;

/**
 * Passes an enrollment request to the handler registered for its card and reports failures.
 */
public class FailureReporter extends RequestTimer {
    /**
     * Assigned only inside getInstance and never cleared.
     */
    private static FailureReporter instance;
    private static final byte[] ENCODED_BYTES = {};
    private static int decodeSeed = 236;
    // Branch state that every method mixes and stores back
    private static int counter = 0;
    private static int mirror = 1;
    /**
     * Template key for decodeChars, which clones it before each use.
     */
    private static int[] blockKey = {};

    private FailureReporter() {
    }

    public static FailureReporter getInstance() {
        int seed = mirror;
        int masked = seed & 0x59;
        // Reduces to seed + 0x59; from the initial mirror of 1 this is 90, which is even, so the
        // else-if path checks instance and creates it on the first call.
        int mixed = ((seed ^ 0x59 | masked) << 1) - ((seed | 0x59) & ~masked);
        counter = mixed % 128;
        create: {
            if ((mixed % 2 != 0 ? 65 : 66) != 66) {
                FailureReporter current = instance;
                try {
                    int unused = 90 / 0;
                } catch (Throwable e) {
                    throw e;
                }
                if (current != null) {
                    break create;
                }
            } else if (instance != null) {
                break create;
            }
            instance = new FailureReporter();
            int state = counter;
            // low is state ^ 0x15 and high is twice state & 0x15, so next is state + 21; after a
            // first call's counter of 90, mirror becomes 111 and the closing mix leaves counter at
            // 72.
            int low = state & ~0x15 | ~state & 0x15;
            int high = -(-((state & 0x15) << 1));
            int next = ((low | high) << 1) - (high ^ low);
            mirror = next % 128;
            int parity = next % 2;
        }
        FailureReporter result = instance;
        int last = mirror;
        int lastMasked = last & 0x59;
        int shifted = (last ^ 0x59 | lastMasked) << 1;
        int negated = -((last | 0x59) & ~lastMasked);
        int sum = ((shifted | negated) << 1) - (negated ^ shifted);
        counter = sum % 128;
        int lastParity = sum % 2;
        return result;
    }

    public void execute(CardEnrollmentRequest request) {
        try {
            int seed = mirror;
            int masked = seed & 0x7d;
            int combined = seed ^ 0x7d | masked;
            // masked & combined is masked and combined | masked is seed | 0x7d, so mixed is seed +
            // 125; an even value takes the else branch.
            int mixed = (masked & combined) + (combined | masked);
            counter = mixed % 128;
            done: {
                dispatched: {
                    failed: {
                        IllegalArgumentException error;
                        if ((mixed % 2 != 0 ? 37 : 3) != 3) {
                            stop();
                            try {
                                EnrollmentListenerRegistry.findHandler(request.getCard()).onFinished();
                            } catch (IllegalArgumentException e) {
                                error = e;
                                break failed;
                            }
                            try {
                                Class<Object> objectClass = Object.class;
                                byte zero = (byte) 0;
                                byte minusOne = (byte) (zero - 1);
                                ((Integer) objectClass.getMethod(decodeBytes(zero, minusOne, (byte) (minusOne + 1)), null).invoke(null, null)).intValue();
                                break dispatched;
                            } catch (Throwable e) {
                                try {
                                    try {
                                        Throwable cause = e.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw e;
                                    } catch (IllegalArgumentException e2) {
                                        error = e2;
                                    }
                                } catch (Throwable e2) {
                                    throw e2;
                                }
                            }
                        } else {
                            stop();
                            try {
                                // onFinished sits inside the same try as findHandler, so an
                                // IllegalArgumentException thrown by the listener is also reported
                                // as an unsupported card.
                                EnrollmentListenerRegistry.findHandler(request.getCard()).onFinished();
                                break dispatched;
                            } catch (IllegalArgumentException e) {
                                error = e;
                            }
                        }
                    }
                    // The super call bypasses the override below, so REQUEST_FAILED is not posted
                    // on this path.
                    super.onComplete();
                    EventBus.getInstance().post(new BusEvent(CardScreen.ENROLLMENT, Failure.UNSUPPORTED_CARD));
                    break done;
                }
                int state = mirror;
                // The negations cancel, leaving mirror + 0x41 in counter.
                int next = (state ^ 0x41) - ~-(-((state & 0x41) << 1)) - 1;
                counter = next % 128;
                int parity = next % 2;
            }
            int last = mirror;
            // Equals mirror + 49; an odd sum leads into the reflective call below, and an even one
            // lets execute return normally.
            int sum = (last & 0x31) + (last | 0x31);
            counter = sum % 128;
            if ((sum % 2 != 0 ? 50 : 36) != 36) {
                try {
                    Class<Object> objectClass = Object.class;
                    byte zero = (byte) 0;
                    byte minusOne = (byte) (zero - 1);
                    ((Integer) objectClass.getMethod(decodeBytes(zero, minusOne, (byte) (minusOne + 1)), null).invoke(null, null)).intValue();
                    return;
                } catch (Throwable e) {
                    try {
                        // Unwraps the cause of a reflective failure, so callers see the invoked
                        // method's own exception rather than its wrapper.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    } catch (Throwable e1) {
                        throw e1;
                    }
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    protected void onComplete() {
        // Posts REQUEST_FAILED on each call and never invokes the parent's onComplete.
        EventBus.getInstance().post(new BusEvent(CardScreen.ENROLLMENT, Failure.REQUEST_FAILED));
        int next = counter + 83;
        mirror = next % 128;
        int parity = next % 2;
    }

    @Override
    public String toString() {
        try {
            // Chains three mixes: mirror = counter + 17, then counter = mirror + 85, then mirror =
            // counter + 73, because ~offset plus twice offset is offset - 1; from counter 0 this
            // ends at 175, which is odd, so branch 97 passes 8 to decodeChars.
            int state = counter;
            int shifted = (state | 0x11) << 1;
            int negated = -(~state & 0x11 | state & ~0x11);
            int sum = (shifted & negated) + (negated | shifted);
            mirror = sum % 128;
            int parity = sum % 2;
            int current = mirror;
            int next = (current & 0x55) + (current | 0x55);
            counter = next % 128;
            int nextParity = next % 2;
            int offset = counter + 74;
            int mixed = ~offset + ((offset & ~0) << 1);
            mirror = mixed % 128;
            int branch = mixed % 2 == 0 ? 11 : 97;
            Class type;
            try {
                // Calls, on this instance, a no-argument public method whose name decodeChars
                // yields, and treats the result as a Class whose simple name is returned.
                type = (Class) (branch != 97
                        ? Object.class
                        .getMethod(decodeChars(new int[]{}, 38).intern(), null)
                        .invoke(this, null)
                        : Object.class
                        .getMethod(decodeChars(new int[]{}, 8).intern(), null)
                        .invoke(this, null));
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            return type.getSimpleName();
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Decodes pairs of ints into blocks of four chars with the block cipher
    private static String decodeChars(int[] encoded, int length) {
        // Each pair of ints yields four chars: the high and then the low 16 bits of the first int,
        // followed by those of the second, so 0x00030005 gives 3 and 5; encoded needs an even
        // length.
        char[] block = new char[4];
        char[] decoded = new char[encoded.length << 1];
        // Works on a clone, so the cipher call never receives the blockKey array itself.
        int[] key = (int[]) blockKey.clone();
        int index = 0;
        while ((index < encoded.length ? 0 : 1) != 1) {
            int next = mirror + 115;
            counter = next % 128;
            int parity = next % 2;
            block[0] = (char) (encoded[index] >> 16);
            block[1] = (char) encoded[index];
            int second = index + 1;
            block[2] = (char) (encoded[second] >> 16);
            block[3] = (char) encoded[second];
            // Processes the block in place with the flag false, reusing the same key copy for
            // every block.
            CharBlockCipher.process(block, key, false);
            int offset = index << 1;
            decoded[offset] = block[0];
            decoded[offset + 1] = block[1];
            decoded[offset + 2] = block[2];
            decoded[offset + 3] = block[3];
            index += 2;
            int after = mirror + 79;
            counter = after % 128;
            int afterParity = after % 2;
        }
        // length may not exceed twice encoded.length; trailing chars of the last block beyond it
        // are dropped.
        return new String(decoded, 0, length);
    }

    // Builds a string from running sums over the encoded bytes
    private static String decodeBytes(short lengthSeed, int offset, byte valueSeed) {
        // The output holds 8 minus twice lengthSeed bytes, and the first one is 104 minus three
        // times valueSeed; each later byte adds source[position] + 3 to the one before, with the
        // first read at offset + 5.
        byte[] source = ENCODED_BYTES;
        int position = offset + 4;
        int length = 8 - lengthSeed * 2;
        int value = 104 - valueSeed * 3;
        byte[] decoded = new byte[length];
        int index;
        if (source == null) {
            index = 0;
            value = value + position + 3;
        } else {
            index = 0;
        }
        while (true) {
            position++;
            int next = index + 1;
            decoded[index] = (byte) value;
            if (next == length) {
                // new String(bytes, 0) puts a high byte of 0 above each byte, so each char is that
                // byte read unsigned.
                return new String(decoded, 0);
            }
            byte delta = source[position];
            index = next;
            // With deltas 2 and 0, the values run v, v + 5, v + 8.
            value = value + delta + 3;
        }
    }

    /**
     * The same erased-cast rethrow as in EnrollmentListenerRegistry, used by execute and toString.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
