/*
 * Handles a completed HTTP response for a payment card request. A successful response has its JSON
 * body passed to the card request through sendJson. Any other response is turned into a Failure by
 * PaymentRequester.responseFailure and reported through notifyFailure. ResponseCallback.onResponse
 * creates it with the response and configures it with the chosen parameters. The static OFFSETB
 * and OFFSETC are shared by all instances and advance on each prepare call.
 */
package app.payment;

import org.json.JSONObject;

class SuccessTask extends AbstractConfigurer {
    private static final byte[] encodedBytes = {};
    private static int seed = 41;
    private static int OFFSETC = 0;
    private static int OFFSETB = 1;
    /**
     * Through owner the task reaches both the waiting card request and the requester that converts
     * failures.
     */
    final PaymentService.PaymentRequester.ResponseCallback owner;
    final retrofit2.Response response;

    SuccessTask(PaymentService.PaymentRequester.ResponseCallback callback, retrofit2.Response response) {
        this.owner = callback;
        this.response = response;
    }

    @Override
    public void prepare() {
        try {
            int i = OFFSETC;
            int i1 = i & 0x3b;
            // (i ^ m) + 2(i & m) equals i + m, so from OFFSETC 0 this gives 59.
            int i2 = ((i | 0x3b) & ~i1) - ~(i1 << 1) - 1;
            OFFSETB = i2 % 128;
            int i3 = i2 % 2;
            // In Retrofit, isSuccessful is true for a status code from 200 to 299.
            if ((response.isSuccessful() ? 1 : 0) != 1) {
                // A non-2xx response never reaches sendJson; the requester turns it into a
                // Failure, which is reported instead.
                owner.request.notifyFailure(PaymentService.PaymentRequester.responseFailure(owner.outer, response));
                int i4 = OFFSETB;
                int i5 = i4 & 0xf;
                int i6 = ((i4 | 0xf) & ~i5) + (i5 << 1);
                OFFSETC = i6 % 128;
                int i7 = i6 % 2;
            } else {
                int i4 = OFFSETB;
                int i5 = i4 & 0x27;
                int i6 = i4 ^ 0x27 | i5;
                // This adds 0x27 to OFFSETB: 59 + 39 = 98, which is even, so the 3 branch only
                // sends the body.
                int i7 = (i5 ^ i6) + ((i6 & i5) << 1);
                OFFSETC = i7 % 128;
                if ((i7 % 2 != 0 ? 99 : 3) != 3) {
                    owner.request.sendJson((JSONObject) response.body());
                    try {
                        Class<Object> c = Object.class;
                        byte b = (byte) 0;
                        byte b1 = (byte) b;
                        ((Integer) c.getMethod(decodeName(b, b1, (byte) b1), null).invoke(null, null)).intValue();
                    } catch (Throwable e) {
                        try {
                            // Reflective invoke wraps the invoked method's exception, so its cause
                            // is thrown in place of the wrapper.
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        } catch (Throwable e1) {
                            throw e1;
                        }
                    }
                } else {
                    owner.request.sendJson((JSONObject) response.body());
                }
                int i8 = OFFSETB;
                // This again adds 15 to OFFSETB, giving 74 from 59.
                int i9 = (i8 ^ 0xf) - ~((i8 & 0xf) << 1) - 1;
                OFFSETC = i9 % 128;
                int i10 = i9 % 2;
            }
            int i4 = OFFSETB;
            // 2(i | m) - (i ^ m) equals i + m, so with OFFSETB at 59, OFFSETC ends at 74 whichever
            // branch ran.
            int i5 = ((i4 | 0xf) << 1) - (~i4 & 0xf | i4 & ~0xf);
            OFFSETC = i5 % 128;
            int i6 = i5 % 2;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Builds a method name from the embedded byte table.
    private static String decodeName(int indexBase, int lengthBase, byte valueBase) {
        byte[] bs = encodedBytes;
        // With every argument 0: length 8, index 3, value 104.
        int length = lengthBase * 2 + 8;
        int index = 3 - indexBase * 4;
        int value = 104 - valueBase * 3;
        byte[] result = new byte[length];
        int pos;
        if (bs == null) {
            value = index + -length + 3;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            int next = pos + 1;
            result[pos] = (byte) value;
            // index is advanced before the table read, so with indexBase 0 the first read is at
            // index 4.
            index++;
            if (next == length) {
                return new String(result, 0);
            }
            // Each step subtracts the table byte and adds 3, the reverse of
            // FailureTask.decodeName, which adds it.
            value = value + -bs[index] + 3;
            pos = next;
        }
    }

    /**
     * The erased cast throws the original Throwable unchanged, and the return type lets prepare
     * write throw rethrow(th).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
