/*
 * Delivers the Throwable of a failed request to one waiting party: the card request of a payment
 * requester, the callback of a remote API call, or the notifier of a card metadata request. Each
 * constructor fills one of the three target fields and leaves the other two null. prepare picks
 * the route by testing parent first, then owner, and otherwise uses apiOwner. The payment route
 * turns the error into a Failure with PaymentRequester.callFailure, the metadata route with the
 * repository's toFailure, and the API route with ApiCall.callFailure. Each route also advances its
 * own pair of static counters, so the branch taken depends on earlier calls.
 */
package app.payment;

/**
 * Reports the failure of a request to whoever waits for it: the card request of a payment
 * requester, the callback of a remote API call (both through a ResponseCallback), or the
 * notifier of a card metadata request (through a MetadataCallback).
 */
class FailureTask extends AbstractConfigurer {
    private static final byte[] encodedBytes = {};
    /**
     * nameSeed supplies all three arguments of decodeName in the payment route; with its initial 0
     * the name length works out to 8.
     */
    private static int nameSeed = 0;
    /**
     * OFFSETC and OFFSETB alternate: a payment call computes OFFSETC from OFFSETB, then OFFSETB
     * from the new OFFSETC, each reduced modulo 128.
     */
    private static int OFFSETC = 0;
    private static int OFFSETB = 1;
    private static final byte[] keyBytes = {};
    private static int seed = 213;
    /**
     * stateA and stateB play the same alternating role for the API route, as lastValue and
     * nextValue do for the metadata route.
     */
    private static int stateA = 0;
    private static int stateB = 1;
    private static int lastValue = 0;
    private static int nextValue = 1;
    /**
     * A constructor sets only one of these three targets, and prepare relies on that to choose a
     * route.
     */
    final PaymentService.PaymentRequester.ResponseCallback owner;
    final RemoteApi.ApiCall.ResponseCallback apiOwner;
    final MetadataCallback parent;
    final Throwable error;

    FailureTask(PaymentService.PaymentRequester.ResponseCallback callback, Throwable failThr) {
        owner = callback;
        apiOwner = null;
        parent = null;
        error = failThr;
    }

    FailureTask(RemoteApi.ApiCall.ResponseCallback callback, Throwable failThr) {
        owner = null;
        apiOwner = callback;
        parent = null;
        error = failThr;
    }

    FailureTask(MetadataCallback parent, Throwable error) {
        this.owner = null;
        this.apiOwner = null;
        this.parent = parent;
        this.error = error;
    }

    @Override
    public void prepare() {
        // parent is tested before owner, so the API route runs only when both are null.
        if (parent != null) {
            prepareMetadata();
        } else if (owner != null) {
            preparePayment();
        } else {
            prepareApiCall();
        }
    }

    // Payment requester: its card request is told of the failure.
    private void preparePayment() {
        try {
            int client = OFFSETB;
            // (x & m) + (x | m) equals x + m, so from the initial OFFSETB of 1 this is 1 + 23 =
            // 24, which is even and takes the 16 branch.
            int state = (client & 0x17) + (client | 0x17);
            OFFSETC = state % 128;
            if ((state % 2 != 0 ? 27 : 16) != 27) {
                // The card request is told through notifyFailure, after callFailure has turned the
                // Throwable into a Failure for this requester.
                owner.request.notifyFailure(PaymentService.PaymentRequester.callFailure(owner.outer, error));
            } else {
                owner.request.notifyFailure(PaymentService.PaymentRequester.callFailure(owner.outer, error));
                try {
                    Class<Object> c = Object.class;
                    byte b = (byte) nameSeed;
                    byte b1 = (byte) b;
                    ((Integer) c.getMethod(decodeName(b, b1, (byte) b1), null).invoke(null, null)).intValue();
                } catch (Throwable th) {
                    try {
                        // Reflective invoke wraps whatever the invoked method throws in an
                        // InvocationTargetException, so throwing its cause brings up the original
                        // exception.
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    } catch (Throwable thr2) {
                        throw thr2;
                    }
                }
            }
            int state3 = OFFSETC;
            int i3 = state3 & 0x4b;
            int i4 = state3 ^ 0x4b | i3;
            // The same identity gives OFFSETC + 0x4b, so 24 becomes 99 for the next call's
            // OFFSETB.
            int result = (i3 & i4) + (i4 | i3);
            OFFSETB = result % 128;
            int i5 = result % 2;
        } catch (Throwable th) {
            // rethrow lets any Throwable leave this method, which declares no checked exceptions.
            throw rethrow(th);
        }
    }

    // Remote API call: its callback is told of the failure.
    private void prepareApiCall() {
        // From stateA 0, i is 71 and odd, so the first call skips the reflective step; stateB
        // becomes 71 and stateA becomes 110.
        int i = stateA + 71;
        stateB = i % 128;
        // The callback is told before any parity check, so it hears of the failure on every path.
        apiOwner.callback.onFailure(
                RemoteApi.ApiCall.callFailure(apiOwner.apiCall, error));
        if (i % 2 == 0) {
            try {
                byte b = (byte) -1;
                byte b1 = (byte) (b + 1);
                ((Integer) Object.class
                        .getMethod(decodeString(b, b1, b1), (Class<?>[]) null)
                        .invoke(null, (Object[]) null)).intValue();
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                throw sneakyThrow(cause != null ? cause : e);
            }
        }
        int i4 = stateB + 39;
        stateA = i4 % 128;
        if (i4 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    // Card metadata request: its notifier is told of the failure.
    private void prepareMetadata() {
        // From nextValue 1 this gives 94, which is even, so the first call only notifies;
        // nextValue then becomes 113.
        lastValue = (nextValue + 93) % 128;
        if (lastValue % 2 == 0) {
            parent.notifier.notifyError(parent.repository.toFailure(error));
        } else {
            parent.notifier.notifyError(parent.repository.toFailure(error));
            int trap = 14 / 0;
        }
        nextValue = (lastValue + 19) % 128;
    }

    // Builds a method name from the embedded byte table.
    private static String decodeName(short valueBase, int lengthBase, byte indexBase) {
        // With every argument 0 this yields length 8, first value 104 and table index 4.
        int length = lengthBase * 2 + 8;
        int value = valueBase * 4 + 104;
        int index = indexBase * 4 + 4;
        byte[] bs = encodedBytes;
        byte[] result = new byte[length];
        int pos;
        if (bs == null) {
            value = index + length + 3;
            index++;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            int next = pos + 1;
            // Each later byte is the previous value plus the next table byte plus 3, truncated to
            // a byte.
            result[pos] = (byte) value;
            if (next == length) {
                // The String(byte[], int hibyte) constructor sets each char's high byte to 0, so
                // every byte maps to a char in 0..255.
                return new String(result, 0);
            }
            byte delta = bs[index];
            index++;
            pos = next;
            value = value + delta + 3;
        }
    }

    private static String decodeString(byte b, byte b2, int i) {
        // The length shrinks by 4 for each unit of b2; with b2 at 0 it is 8.
        int length = 8 - b2 * 4;
        byte[] bArr = keyBytes;
        int index = b + 4;
        int i9 = i * 4 + 104;
        byte[] bytes = new byte[length];
        int i2 = -1;
        int last = length - 1;
        if (bArr == null) {
            i9 = last + -i9 + 3;
        }
        while (true) {
            i2++;
            index++;
            bytes[i2] = (byte) i9;
            if (i2 == last) {
                return new String(bytes, 0);
            }
            // Unlike decodeName, each step subtracts the table byte before adding 3, and because
            // index is advanced first, reading starts at b + 5.
            i9 = i9 + -bArr[index] + 3;
        }
    }

    /**
     * The cast is erased, so the original Throwable is thrown unchanged; the RuntimeException
     * return type only lets callers write throw rethrow(th).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
