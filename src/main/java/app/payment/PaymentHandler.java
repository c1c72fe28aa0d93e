/*
 * Starts payment requests through CbpManager and reports their outcome back to a target object by
 * reflection. startPayment sends an envelope's service and payload under the current session id,
 * and startSecurePayment sends a task's label and handler through processSecure. Each passes an
 * anonymous TaskListener: its execute invokes the target's CompletionCallback methods, and its
 * onFailure invokes the target's FailureCallback methods with the failure. Each then sends a
 * PAYMENT REQUEST analytics event tagged with the service code. A RequestException thrown while
 * starting is reported to the target as Failure.GENERIC. Static int counters shared across all
 * calls are advanced by fixed amounts modulo 128 around these calls.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

@Service2
public class PaymentHandler {
    /**
     * Both fields are static, so every PaymentHandler instance and both start methods share them.
     * Each update keeps them in 0 to 127 through % 128 for non-negative sums.
     */
    private static int dispatchState = 1;
    private static int dispatchIndex;

    @LookupAnnotation(ids = {8, 11})
    public void startPayment(Envelope envelope) {
        // The listener below captures this, so the callbacks run on the envelope's source object
        // and not on this handler.
        Object createTarget = envelope.getSource();
        try {
            String sessionId = ServiceLocator.getSession().getId();
            // process receives the session id, service and payload. Success is reported through
            // execute and failure through onFailure of the listener created here.
            CbpManager.getInstance().process(sessionId, envelope.getService(), envelope.getPayload(), new TaskListener() {
                private static int callbackState = 1;
                private static int callbackIndex;

                @Override
                public void execute() {
                    int current = callbackIndex;
                    // The mask steps compute callbackIndex + 0x61: diff is the XOR and doubled is
                    // the carry. With callbackIndex 0 the sum is 97, so callbackState becomes 97.
                    int common = current & 0x61;
                    int diff = (current | 0x61) & ~common;
                    int doubled = -(-(common << 1));
                    int sum = (diff ^ doubled) + ((diff & doubled) << 1);
                    callbackState = sum % 128;
                    int parity = sum % 2;
                    // The CompletionCallback methods are invoked before the event is built, so an
                    // exception escaping invokeAnnotated stops the event from being sent.
                    ReflectionHelper.invokeAnnotated(createTarget, CompletionCallback.class);
                    Analytics.create(EventCategory.PAYMENT, Action.REQUEST).withRequestId(envelope.getRequestId()).withField(EventField.SERVICE_CODE, envelope.getService().getCode()).send();
                    // Adds 19 to callbackState; continuing the trace above, 97 + 19 = 116 is
                    // stored in callbackIndex.
                    int next = callbackState + 20 - 1;
                    callbackIndex = next % 128;
                    int nextParity = next % 2;
                }

                @Override
                public void onFailure(Failure failure) {
                    int current = callbackIndex;
                    int common = current & 0x71;
                    // merged equals callbackIndex | 0x71, and common plus merged equals
                    // callbackIndex + 0x71. From 116 (common 112, merged 117) that gives 229,
                    // which leaves callbackState at 101.
                    int merged = current ^ 0x71 | common;
                    int sum = (common & merged) + (merged | common);
                    callbackState = sum % 128;
                    int parity = sum % 2;
                    // The same failure instance goes to the FailureCallback methods and is then
                    // attached to the event.
                    ReflectionHelper.invokeAnnotated(createTarget, FailureCallback.class, failure);
                    Analytics.create(EventCategory.PAYMENT, Action.REQUEST).withRequestId(envelope.getRequestId()).withFailure(failure).withField(EventField.SERVICE_CODE, envelope.getService().getCode()).send();
                    int state = callbackIndex;
                    int masked = state | 9;
                    // The shift-and-subtract form reduces to callbackIndex + 9, so 116 becomes
                    // 125.
                    int next = (masked << 1) - (~(state & 9) & masked);
                    callbackState = next % 128;
                    int nextParity = next % 2;
                }
            });
            int current = dispatchIndex;
            int common = current & 0x65;
            // Uses the same identity as the listeners: dispatchIndex + 0x65, so 0 becomes 101.
            // This line is reached only when process returned without throwing.
            int sum = common + (current ^ 0x65 | common);
            dispatchState = sum % 128;
            int parity = sum % 2;
        } catch (RequestException e) {
            // A RequestException from the session lookup or from process reaches the source as
            // Failure.GENERIC, and this method sends no analytics event for it. Other exception
            // types are not caught here.
            ReflectionHelper.invokeAnnotated(createTarget, FailureCallback.class, Failure.GENERIC);
        }
        int current = dispatchState;
        // (a & b) + (a | b) equals a + b, and the next line subtracts one, so dispatchIndex
        // becomes dispatchState + 105. From 1 that is 106.
        int sum = (current & 0x6a) + (current | 0x6a);
        int next = ((sum | 0xffffffff) << 1) - ~sum;
        dispatchIndex = next % 128;
        // An even result returns here; 106 from the trace above is even, so the method ends.
        if ((next % 2 != 0 ? 86 : 97) != 86) {
            return;
        }
        try {
            ((PaymentHandler) null).baseHashCode();
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    @LookupAnnotation(ids = {8, 11})
    public void startSecurePayment(final Task task) {
        // As in startPayment, the callbacks are reflected onto this object rather than onto the
        // handler.
        final Object target = task.getTarget();
        try {
            String sessionId = ServiceLocator.getSession().getId();
            // processSecure takes the task label ahead of the session id, and the task's handler
            // in place of a service. This listener's events carry the label as both token and
            // token info, and are sent with HIGH priority.
            CbpManager.getInstance().processSecure(task.getLabel(), sessionId, task.getHandler(), new TaskListener() {
                private static final byte[] NAME_BYTES = {89, 74, -94, -85, 10, -15, 14, 40, -41, 14, 2};
                // Each anonymous listener class has its own static pair, separate from the other
                // listener and from dispatchState and dispatchIndex.
                private static int callbackIndex = 0;
                private static int callbackState = 1;

                @Override
                public void execute() {
                    try {
                        int current = callbackState;
                        // toggled is the XOR with 0x37 and carry is the doubled common bits, so
                        // the result is callbackState + 55. From 1 that is 56.
                        int toggled = current & ~0x37 | ~current & 0x37;
                        int carry = (current & 0x37) << 1;
                        int sum = ((toggled | carry) << 1) - (carry ^ toggled);
                        callbackIndex = sum % 128;
                        int parity = sum % 2;
                        ReflectionHelper.invokeAnnotated(target, CompletionCallback.class);
                        Analytics.create(EventCategory.PAYMENT, Action.REQUEST).withToken(task.getLabel()).withTokenInfo(task.getLabel()).withField(EventField.SERVICE_CODE, task.getHandler().getCode()).withPriority(EventPriority.HIGH).send();
                        int state = callbackState;
                        // added is state + 0x46. Adding (added | 0xffffffff), which is -1,
                        // subtracts one, so callbackIndex becomes callbackState + 69; from 1 that
                        // is 70.
                        int added = (state ^ 0x46) + ((state & 0x46) << 1);
                        int next = (added & ~0) + (added | 0xffffffff);
                        callbackIndex = next % 128;
                        // Even results skip the reflective call; 70 from the trace above is even.
                        if ((next % 2 == 0 ? 0 : 1) != 0) {
                            try {
                                ((Integer) Object.class.getMethod(decodeName((byte) 0, (byte) 0, (byte) 0), null).invoke(null, null)).intValue();
                                return;
                            } catch (Throwable th) {
                                // Reflection wraps an exception thrown by the invoked method in
                                // InvocationTargetException, so the cause is rethrown when present
                                // to surface the underlying error.
                                Throwable cause = th.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw th;
                            }
                        }
                    } catch (Throwable thrown) {
                        // rethrow lets checked throwables leave execute, which declares none,
                        // without wrapping them.
                        throw rethrow(thrown);
                    }
                }

                @Override
                public void onFailure(Failure failure) {
                    int current = callbackIndex;
                    int common = current & 0x71;
                    // Gives callbackIndex + 0x71; for example 70 + 113 = 183, which is stored as
                    // 55.
                    int sum = common + (current ^ 0x71 | common);
                    callbackState = sum % 128;
                    int parity = sum % 2;
                    ReflectionHelper.invokeAnnotated(target, FailureCallback.class, failure);
                    Analytics.create(EventCategory.PAYMENT, Action.REQUEST).withFailure(failure).withToken(task.getLabel()).withTokenInfo(task.getLabel()).withField(EventField.SERVICE_CODE, task.getHandler().getCode()).withPriority(EventPriority.HIGH).send();
                    int added = callbackIndex + 58;
                    // Together with the line above this adds 57 to callbackIndex, because OR-ing
                    // with 0xffffffff yields -1.
                    int next = (added & ~0) + (added | 0xffffffff);
                    callbackState = next % 128;
                    int nextParity = next % 2;
                }

                // Rebuilds a name from the byte table as a running difference sequence.
                private static String decodeName(int base, int offset, int size) {
                    // The output has count = 8 - size * 4 bytes. The first byte is start, and each
                    // later byte is the previous value minus the next table entry plus 3, read
                    // from index position onward. With all arguments 0, eight bytes are built from
                    // table entries 4 through 10.
                    int start = 104 - base * 4;
                    byte[] data = NAME_BYTES;
                    int position = offset * 3 + 4;
                    int count = 8 - size * 4;
                    byte[] out = new byte[count];
                    int current = count - 1;
                    fill: {
                        int delta;
                        int end;
                        int written;
                        if (data == null) {
                            delta = position;
                            end = current;
                            written = 0;
                        } else {
                            int slot = 0;
                            out[slot] = (byte) start;
                            written = slot + 1;
                            // With a count of one, the start byte is the whole result and no table
                            // entry is read.
                            if (slot == current) {
                                break fill;
                            }
                            delta = data[position];
                            end = current;
                            current = start;
                        }
                        while (true) {
                            position++;
                            int slot = written;
                            current = current + -delta + 3;
                            out[slot] = (byte) current;
                            written = slot + 1;
                            if (slot == end) {
                                break;
                            }
                            delta = data[position];
                        }
                    }
                    // A hibyte of 0 turns each byte into the char with the same low eight bits, so
                    // negative bytes become chars 128 to 255.
                    return new String(out, 0);
                }

                // Never returns normally. The unchecked cast to T lets the compiler treat any
                // throwable as unchecked, and the RuntimeException return type only lets callers
                // write throw.
                private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            });
            int current = dispatchState;
            // Adds 0x16 and subtracts one, so dispatchIndex becomes dispatchState + 21.
            int sum = (current & 0x16) + (current | 0x16) - 0 - 1;
            dispatchIndex = sum % 128;
            int parity = sum % 2;
        } catch (RequestException e) {
            // As in startPayment, only a RequestException is turned into Failure.GENERIC here.
            ReflectionHelper.invokeAnnotated(target, FailureCallback.class, Failure.GENERIC);
        }
        int current = dispatchState;
        int sum = (current & 0x7c) + (current | 0x7c);
        // Works out to dispatchState + 0x7c - 1, that is + 123; from 1 that is 124.
        int next = (sum & ~0) + (sum | 0xffffffff);
        dispatchIndex = next % 128;
        int parity = next % 2;
    }

    /**
     * Goes through super, so Object's hashCode runs even if a subclass overrides hashCode.
     */
    private int baseHashCode() {
        return super.hashCode();
    }
}
