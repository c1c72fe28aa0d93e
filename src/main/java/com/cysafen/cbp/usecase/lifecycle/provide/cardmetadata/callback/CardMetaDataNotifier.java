/*
 * Passes card metadata results to a CardMetaDataCallback and records each outcome through one
 * request builder per instance, created with the CARD_META_DATA tag, the RESULT level and the
 * default parameters from ServiceRegistry.loadAch(). notifyDone and notifyError each call the
 * callback first, ignore a RemoteException from it, and then flush that builder; notifyError sets
 * the failure as the builder's action before flushing. Both methods also update the static
 * stateIndex and stateCounter fields, which every instance shares, each value reduced modulo 128.
 */
package com.cysafen.cbp.usecase.lifecycle.provide.cardmetadata.callback;

import app.payment.LogLevel;
import app.payment.LogTag;
import app.payment.ParameterHolder;
import app.payment.RequestFactory;
import app.payment.ServiceRegistry;

import android.os.RemoteException;

import com.cysafen.cbp.application.Failure;

public class CardMetaDataNotifier extends ParameterHolder {

    /**
     * Public and not final, so it can be replaced between calls; a null value makes either notify
     * method throw a NullPointerException before anything is flushed.
     */
    public CardMetaDataCallback callback;

    public CardMetaDataNotifier(CardMetaDataCallback callback) {
        this.callback = callback;
    }

    public void notifyDone(String description) {
        try {
            // Branch state: the parity of the mixed value picks the path taken below.
            int counter = stateCounter;
            // Worked example: with stateCounter at 1, (1 ^ 15) = 14 and (1 & 15) << 1 = 2, so next
            // is 16, stateIndex becomes 16 and direct is true.
            int next = (counter ^ 0xf) + ((counter & 0xf) << 1);
            stateIndex = next % 128;
            boolean direct = next % 2 == 0;
            try {
                this.callback.onCardMetaDataDone(description);
                if (!direct) {
                    // Reflective call on a decoded method name; its result is discarded.
                    try {
                        byte start = (byte) -1;
                        byte size = (byte) (start + 1);
                        ((Integer) Object.class.getMethod(decodeString(start, size, size), null).invoke(null, null)).intValue();
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                }
            } catch (RemoteException ignored) {
            }

            // Reached whether or not the callback threw a RemoteException, so the outcome is still
            // recorded when the remote side has gone away.
            pendingRequest.flush();
            int after = stateCounter;
            // Equals after + 0x65, because -~x - 1 is x; with stateCounter at 1 this stores 102 in
            // stateIndex.
            int afterNext = (after ^ 0x65) - ~((after & 0x65) << 1) - 1;
            stateIndex = afterNext % 128;
            int parity = afterNext % 2;
        } catch (Throwable undeclared) {
            // Lets the Throwable rethrown from the reflective block leave this method without a
            // throws clause.
            throw rethrow(undeclared);
        }
    }

    public void notifyError(Failure failure) {
        int state = stateIndex;
        int masked = state & 0x45;
        // Simplifies to stateIndex + 0x45; from stateIndex 16 this gives 85, which is odd, so
        // direct is true.
        int next = masked - ~(state ^ 0x45 | masked) - 1;
        stateCounter = next % 128;
        boolean direct = next % 2 != 0;
        try {
            this.callback.onCardMetaDataError(failure);
            if (!direct) {
                int length = ((Object[]) null).length;
            }
        } catch (RemoteException ignored) {
        }
        // Same builder that notifyDone flushes, so both outcomes of an instance go through one
        // request.
        pendingRequest.setAction(failure).flush();
        int sum = stateIndex + 53 - 1;
        // Reduces to sum - 1, that is stateIndex + 51.
        int afterNext = ((sum | 0xffffffff) << 1) - ~sum;
        stateCounter = afterNext % 128;
        int parity = afterNext % 2;
    }

    /**
     * Field initialisers run before the constructor body, so every instance builds its request
     * first.
     */
    private final RequestFactory.RequestBuilder pendingRequest = RequestFactory.
            create(LogTag.CARD_META_DATA, LogLevel.RESULT).setParams(ServiceRegistry.loadAch().getDefaultParams()).execute();

    private static final byte[] encodedBytes = {};
    private static int seedOffset = 146;
    private static int stateIndex = 0;
    private static int stateCounter = 1;

    /**
     * Yields flag * 3 + 8 bytes, starting at 104 - base * 4; each later byte is the previous value
     * plus 3 minus source[offset + 5 + k], and String(bytes, 0) maps every byte to a char with
     * high byte 0.
     */
    private static String decodeString(int offset, byte base, byte flag) {
        int value = 104 - base * 4;
        int length = flag * 3 + 8;
        int index = offset + 4;
        byte[] source = encodedBytes;
        byte[] bytes = new byte[length];
        int count;
        if (source == null) {
            count = 0;
            value = value + -index + 3;
        } else {
            count = 0;
        }
        while (true) {
            index++;
            int next = count + 1;
            bytes[count] = (byte) value;
            if (next == length) {
                return new String(bytes, 0);
            }
            byte delta = source[index];
            count = next;
            value = value + -delta + 3;
        }
    }

    /**
     * The cast to T is erased, so the original Throwable is thrown unchanged and the compiler
     * treats it as unchecked; the RuntimeException return type only lets callers write throw
     * rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
