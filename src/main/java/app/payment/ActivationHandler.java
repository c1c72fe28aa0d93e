/*
 * Activation requests are resolved here: a start request's callback receives either an immediate
 * failure or, after an asynchronous readiness check and a messaging request, success or the
 * reported failure. Each outcome also posts an event for the card screen. All methods, including
 * decodeString, share the static counters sTemp and sSeq. Each step rewrites them with an
 * arithmetic form of "add a constant, reduce mod 128", and the parity of the result picks between
 * branches. onAlreadyRegistered reports the already-registered failure and also forwards the
 * callback's parameters.
 */
package app.payment;

import android.content.Context;
import android.os.RemoteException;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;

@Annotated
public class ActivationHandler {
    /**
     * Handed to CharBlockCipher.transform as the key table; each decodeString call gets its own
     * clone.
     */
    private static int[] decodeTable = {};
    // Rolling counters that only steer the opaque branches below
    private static int sTemp = 0, sSeq = 1;

    @LookupAnnotation(ids = 10)
    public void activate(final StartRequest callback) {
        int seq = sTemp;
        // Together with the next line this computes sTemp + 107, since the first form is seq + 108
        // and the second is seq - 1; starting from 0 it gives 107, which is odd.
        seq = (seq ^ 108) + ((seq & 108) << 1);
        seq = ((seq | 0xffffffff) << 1) - ~seq;
        // The modulo keeps the stored counter within 0..127 for the non-negative sums produced
        // here.
        sSeq = seq % 128;
        Context ctx;
        boolean environmentValid;
        if (seq % 2 != 0) {
            ctx = AppContext.getContext();
            environmentValid = NetworkChecker.isEnvironmentValid(ctx);
        } else {
            ctx = AppContext.getContext();
            environmentValid = NetworkChecker.isEnvironmentValid(ctx);
            ((ActivationHandler) null).superHashCode();
        }
        // A passing environment check does not lead to activation: the screen event is posted and
        // the caller gets DEFAULT_FAILURE. Only the final else branch reaches the service.
        if (environmentValid) {
            EventBus.getInstance().post(new ServiceEvent(CardScreen.ID));
            callback.onFailure(Failure.DEFAULT_FAILURE);
            seq = sTemp;
            seq = (seq ^ 13) + ((seq & 13) << 1);
            sSeq = seq % 128;
            int parity = seq % 2;
        } else if (DeviceProbeUtil.isSupported(ctx)) {
            EventBus.getInstance().post(new ServiceEvent(CardScreen.ID));
            callback.onFailure(Failure.DEFAULT_FAILURE);
            seq = sSeq;
            int low = seq & 79;
            int high = (seq ^ 79) | low;
            // low + high equals (seq & 79) + (seq | 79), which is seq + 79; with sSeq 107 this
            // gives 186, stored as 58.
            seq = (low & high) + (high | low);
            sTemp = seq % 128;
            int parity = seq % 2;
        } else {
            // Runs when neither check succeeds; the caller is answered later from the TaskCallback
            // rather than before activate returns.
            new AsyncTaskRunner(new ReadyCheckTask(CardScreen.ID) {
                private static int tick = 0, phase = 1;

                @Override
                public void ensureReady() throws RemoteException {
                    // The base readiness check must finish before the messaging request is issued.
                    super.ensureReady();
                    // The request is keyed by the caller's id; its outcome is forwarded to the
                    // same StartRequest.
                    ServiceLocator.loadMessagingInterface().request(callback.getId(), new TaskCallback() {
                        private static final byte[] keyBytes = {};
                        private static int seed = 239, counter = 0, phase = 1;

                        @Override
                        public void onComplete() {
                            try {
                                // The caller is told first; RequestCompletedEvent is posted only
                                // after onSuccess returns without throwing.
                                callback.onSuccess();
                                EventBus.getInstance().post(new RequestCompletedEvent());
                                int c = counter;
                                c = (c ^ 119) + ((c & 119) << 1);
                                phase = c % 128;
                                if (c % 2 != 0) {
                                    return;
                                }
                                try {
                                    Class<Object> type = Object.class;
                                    byte zero = (byte) 0;
                                    ((Integer) type.getMethod(decodeString(zero, zero, zero), (Class<?>[]) null)
                                            .invoke(null, (Object[]) null)).intValue();
                                    return;
                                } catch (Throwable e1) {
                                    // Reflection wraps errors from the invoked method, so the
                                    // underlying cause is rethrown when one exists.
                                    Throwable cause = e1.getCause();
                                    if (cause != null) throw cause;
                                    throw e1;
                                }
                            } catch (Throwable undeclared) {
                                // Rethrows any Throwable unchanged through a method that declares
                                // none.
                                throw rethrow(undeclared);
                            }
                        }

                        @Override
                        public void onFailure(final Failure failure) {
                            EventBus.getDefault();
                            // The same Failure object goes to the caller and to the bus event for
                            // the card screen.
                            callback.onFailure(failure);
                            EventBus.getInstance().post(new BusEvent(CardScreen.ID, failure));
                            int c = counter;
                            c = (c ^ 111) + ((c & 111) << 1);
                            phase = c % 128;
                            if (c % 2 == 0) {
                                int len = ((Object[]) null).length;
                            }
                        }

                        // Produces size * 4 + 8 bytes: the first is 104 - start * 4, and each
                        // later byte is the previous one plus the next key byte plus 3.
                        private static String decodeString(byte offset, short start, short size) {
                            int prev = 104 - start * 4;
                            byte[] enc = keyBytes;
                            int cipherStart = 4 - offset * 2;
                            int count = size * 4 + 8;
                            byte[] result = new byte[count];
                            int last = count - 1;
                            int idx;
                            if (enc == null) {
                                int skipped = last + cipherStart;
                                cipherStart++;
                                prev = skipped + 3;
                                idx = 0;
                            } else {
                                idx = 0;
                            }
                            while (true) {
                                result[idx] = (byte) prev;
                                int nextIdx = idx + 1;
                                if (idx == last) {
                                    return new String(result, 0);
                                }
                                byte delta = enc[cipherStart];
                                cipherStart++;
                                prev = prev + delta + 3;
                                idx = nextIdx;
                            }
                        }

                        @SuppressWarnings("unchecked")
                        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                            throw (T) thrown;
                        }
                    });
                    int state = tick;
                    int low = state & 31;
                    int rest = (state | 31) & ~low;
                    int carry = low << 1;
                    // (state ^ 31) + ((state & 31) << 1) equals state + 31; for tick 0 this gives
                    // 31, which is odd, so the method returns normally.
                    state = ((rest | carry) << 1) - (rest ^ carry);
                    phase = state % 128;
                    if (state % 2 == 0) {
                        int len = ((Object[]) null).length;
                        return;
                    }
                }
            }).execute(new Void[0]);
            seq = sTemp;
            // This line and the next give sTemp + 63, because the second form is seq - 1.
            seq = (seq ^ 64) + ((seq & 64) << 1);
            seq = ~seq + ((seq & ~0) << 1);
            sSeq = seq % 128;
            int parity = seq % 2;
        }
        seq = sTemp;
        // part + carry is seq + 103, so sTemp 0 yields 103.
        int part = seq ^ 103;
        int carry = (seq & 103) << 1;
        seq = (part & carry) + (carry | part);
        sSeq = seq % 128;
        int parity = seq % 2;
    }

    @LookupAnnotation(ids = 8)
    public void onAlreadyRegistered(final StartRequest callback) {
        Failure failure = new Failure(Failure.Type.ALREADY_REGISTERED,
                decodeString(new int[] {}, 46).intern());
        callback.onFailure(failure);
        // Unlike activate's failure events, this one also carries the callback's parameters.
        EventBus.getInstance().post(new BusEvent(CardScreen.ID, failure, callback.getParameters()));
        int seq = sSeq;
        // (seq & 77) + (seq | 77) equals seq + 77.
        seq = (seq & 77) + (seq | 77);
        sTemp = seq % 128;
        int parity = seq % 2;
    }

    /**
     * Each pair of ints becomes four chars: an int gives its high 16 bits, then its low 16 bits.
     * The cipher length must therefore be even.
     */
    private static String decodeString(int[] cipher, int length) {
        char[] pad = new char[4];
        char[] data = new char[cipher.length << 1];
        // Cloning lets transform alter its table without changing the shared decodeTable.
        int[] table = (int[]) decodeTable.clone();
        for (int pos = 0; pos < cipher.length; pos += 2) {
            int seq = sSeq + 31;
            sTemp = seq % 128;
            int parity = seq % 2;
            pad[0] = (char) (cipher[pos] >> 16);
            pad[1] = (char) cipher[pos];
            int nextPos = pos + 1;
            pad[2] = (char) (cipher[nextPos] >> 16);
            pad[3] = (char) cipher[nextPos];
            CharBlockCipher.transform(pad, table, false);
            int out = pos << 1;
            data[out] = pad[0];
            data[out + 1] = pad[1];
            data[out + 2] = pad[2];
            data[out + 3] = pad[3];
        }
        // Only the first length chars are kept, which drops any padding from the last block.
        String result = new String(data, 0, length);
        int seq = sTemp + 1;
        sSeq = seq % 128;
        int parity = seq % 2;
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
