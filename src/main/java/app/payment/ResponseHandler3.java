/*
 * Reports response handling through an analytics request that is built once per instance, at
 * construction, and flushed on each call. handleResponse flushes it directly, while handleFailure
 * first attaches the failure and then flushes. Two static counters, shared by all instances,
 * advance on each call, and their parity picks the path taken in handleResponse.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

import org.json.JSONObject;

/**
 * Flushes an analytics request when a response is handled; on failure,
 * the failure is attached to the request before flushing.
 */
public abstract class ResponseHandler3 extends ParameterHolder {

    private static final byte[] textBytes = {};
    private static int spareState = 173;
    private static int stateA = 0;
    private static int stateB = 1;

    /**
     * Created and executed at construction, so each handler instance owns one request that both
     * handle methods reuse.
     */
    private final Analytics.RequestBuilder requestSender =
        Analytics.create(EventCategory.RESPONSE, Action.HANDLE)
            .setType(ServiceLocator.loadAch().getType())
            .execute();

    public void handleResponse(JSONObject response) {
        try {
            int next = stateB + 71;
            stateA = next % 128;
            // With the initial stateB of 1, next is 72, so the first call takes the plain flush
            // branch.
            if (next % 2 == 0) {
                requestSender.flush();
            } else {
                requestSender.flush();
                // Trap: reflective call on a method name that cannot be resolved
                try {
                    Class<Object> type = Object.class;
                    byte zero = (byte) 0;
                    byte zeroCopy = (byte) zero;
                    ((Integer) type.getMethod(unpackText(zero, zeroCopy, (byte) zeroCopy), null).invoke(null, null)).intValue();
                } catch (Throwable e) {
                    // Reflection wraps exceptions thrown by the invoked method, so the cause, when
                    // present, is rethrown in place of the wrapper.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public void handleFailure(Failure failure) {
        stateA = (stateB + 15) % 128;
        requestSender.setFailure(failure).flush();
        stateB = (stateA + 67) % 128;
    }

    private static String unpackText(int start, byte base, int count) {
        byte[] data = textBytes;
        // Each output byte is the previous one plus the next data byte plus 3, starting from 104 -
        // 2 * base; the output length is count * 4 + 8, so base 0 and count 0 give 8 bytes
        // starting at 104.
        int value = 104 - base * 2;
        int size = count * 4 + 8;
        int index = 3 - start * 2;
        byte[] out = new byte[size];
        int pos = 0;
        if (data == null) {
            value = size + value + 3;
        }
        while (true) {
            index++;
            out[pos] = (byte) value;
            if (++pos == size) {
                // This high-byte constructor sets the upper eight bits of every char to 0, so each
                // char equals the unsigned value of its byte.
                return new String(out, 0);
            }
            value = value + data[index] + 3;
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
