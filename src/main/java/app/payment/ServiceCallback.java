/*
 * Base callback for card-service requests that reports results through one analytics request
 * builder created when the callback is constructed. The constructor starts an ADD_CARD result
 * record with the configured headers; send adds the function path and payload and flushes, and
 * onFailure sets the failure and flushes. Each instance holds its own builder, and constructing
 * one requires ServiceLocator's configuration to be available. Subclasses may override send and
 * onFailure, and an override that skips super leaves the builder unflushed.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

import java.lang.reflect.Method;

import org.json.JSONObject;

public abstract class ServiceCallback extends ParameterHolder {
    private static final byte[] key = {22, 89, -50, -116, 10, -15, 14, 40, -41, 14, 2};
    private static int seed = 241;
    private static int nextIndex = 0;
    private static int index = 1;
    /**
     * One builder per callback instance, shared by send and onFailure.
     */
    private final Analytics.RequestBuilder sender;

    public ServiceCallback() {
        // Runs for every subclass, including anonymous ones, so the header lookup and the
        // builder's execute call happen as soon as the callback is created, before any response
        // arrives.
        this.sender = Analytics.create(EventCategory.ADD_CARD, Action.RESULT).setHeaders(ServiceLocator.getConfiguration().getHeaders()).execute();
    }

    /**
     * Both branches add the same two extras and flush; the parity only decides what runs after the
     * flush.
     */
    public void send(String functionPath, JSONObject payload) {
        int counter = index + 59;
        nextIndex = counter % 128;
        if (counter % 2 == 0) {
            this.sender.put(ExtraKeys.FUNCTION_PATH, functionPath).put(ExtraKeys.PAYLOAD, payload).flush();
        } else {
            this.sender.put(ExtraKeys.FUNCTION_PATH, functionPath).put(ExtraKeys.PAYLOAD, payload).flush();
            // always throws NullPointerException
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Sets the failure on the same builder that send uses, then flushes.
     */
    public void onFailure(Failure failure) {
        try {
            int counter = index + 63;
            nextIndex = counter % 128;
            if (counter % 2 == 0) {
                this.sender.setFailure(failure).flush();
            } else {
                this.sender.setFailure(failure).flush();
                // always throws ArithmeticException
                int quotient = 34 / 0;
            }
            int counter2 = index + 105;
            nextIndex = counter2 % 128;
            if (counter2 % 2 != 0) {
                // looks up and invokes a method of Object by a decoded name
                try {
                    Class<Object> nc = Object.class;
                    byte zero = 0;
                    byte zero2 = 0;
                    // The third argument is (byte)(0-1) = -1, so decode's position starts at 3 and
                    // its first key read is key[4], with a length of 8.
                    Method findMethod = nc.getMethod(decode(zero, zero2, (byte) (zero2 - 1)), null);
                    int result = ((Integer) findMethod.invoke(null, null)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // decodes a method name from the key bytes
    private static String decode(int a, int b, int c) {
        int length = a * 2 + 8;
        int position = c + 4;
        int value = 104 - b * 3;
        byte[] keyTemp = key;
        byte[] decoded = new byte[length];
        int current;
        if (keyTemp == null) {
            value = length + -position + 3;
            current = 0;
        } else {
            current = 0;
        }
        while (true) {
            int next = current + 1;
            decoded[current] = (byte) value;
            position++;
            if (next == length) {
                return new String(decoded, 0);
            }
            value += (-1 * keyTemp[position]) + 3;
            current = next;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
