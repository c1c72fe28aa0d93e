package app.payment;

import com.cysafen.cbp.application.Failure;

/**
 * Service handling transaction events: analytics reporting, bus notifications and forwarding.
 */
@Service2
public class TransactionService extends BaseActionHandler {

    // table used by decodeString
    private static final byte[] encodedBytes = {87, -25, -58, -115, 10, -15, 14, 40, -41, 14, 2};

    /**
     * Counters shared by all instances. Every update keeps a sum modulo 128, so they stay in
     * 0..127, and only their parity chooses a branch.
     */
    private static int decodeSeed = 62;
    private static int phase = 0;
    private static int stateIndex = 1;

    /**
     * Reports the request to analytics and returns the token bytes supplied by the service locator.
     */
    @LookupAnnotation(ids = {8, 11})
    public byte[] execute(TransactionRequest req) {
        try {
            // From phase 0, next is 5 and odd, so the first call skips the reflective lookup. Both
            // branches report the same event and return the same token bytes.
            int next = phase + 5;
            stateIndex = next % 128;
            byte[] tokenBytes;
            if (next % 2 == 0) {
                Analytics.create(EventCategory.EXECUTE, Action.DEFAULT)
                        .put(EventField.IDENTIFIER, req.getCardId())
                        .runAsync();
                tokenBytes = ServiceLocator.getTokenSource().read();
                // reflective lookup of a decoded method name on Object; any failure is rethrown
                try {
                    ((Integer) Object.class.getMethod(decodeString(0, (short) 0, (short) 0)).invoke((Object) null)).intValue();
                } catch (Throwable t) {
                    // Method.invoke wraps an exception thrown by the target in
                    // InvocationTargetException. Rethrowing the cause lets the target's own
                    // exception propagate. A lookup failure has no cause and is rethrown as is.
                    if (t.getCause() != null) {
                        throw t.getCause();
                    }
                    throw t;
                }
            } else {
                Analytics.create(EventCategory.EXECUTE, Action.DEFAULT)
                        .put(EventField.IDENTIFIER, req.getCardId())
                        .runAsync();
                tokenBytes = ServiceLocator.getTokenSource().read();
            }
            return tokenBytes;
        } catch (Throwable thrown) {
            // Lets checked throwables through unchanged, although execute declares none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sends the analytics event for the record and posts a {@link DispatchEvent} on the bus.
     */
    @LookupAnnotation(ids = {8, 11})
    public void dispatch(TransactionRecord record) {
        Analytics.RequestBuilder analytics = Analytics.create(EventCategory.DISPATCH, Action.DEFAULT)
                .send()
                .put(EventField.IDENTIFIER, record.getEntity().getId())
                .execute();
        EventBus.getInstance()
                .post(new DispatchEvent(
                        record.getType(),
                        record.getStatus(),
                        analytics.getReference()));
        // Flushed only after the post, so the reference carried by DispatchEvent is read from the
        // builder first.
        analytics.flush();
        int next = stateIndex + 0x4f;
        phase = next % 128;
        if (next % 2 == 0) {
            return;
        }
        // deliberately throws ArithmeticException
        int trap = 95 / 0;
    }

    /**
     * Reports a failure to analytics and posts it on the bus.
     */
    @LookupAnnotation(ids = {9, 10, 11, 4})
    public void reportFailure(TransactionRecord record) {
        Analytics.create(EventCategory.DISPATCH, Action.DEFAULT)
                .send()
                .put(EventField.IDENTIFIER, record.getEntity().getId())
                .setFailure(Failure.TRANSACTION_FAILED)
                .close();
        // The analytics report comes first. If it throws, nothing is posted on the bus.
        EventBus.getInstance()
                .post(new BusEvent(
                        com.cysafen.cbp.generic.common.model.CardScreen.FAILURE,
                        Failure.TRANSACTION_FAILED));
        int next = stateIndex + 0x15;
        phase = next % 128;
    }

    /**
     * Hands the record to the forwarder from the service locator.
     */
    @LookupAnnotation(ids = {8, 11})
    public void forward(ForwardRecord record) {
        // The record is handled in both branches. Phase is updated only after handle returns, so
        // an exception from the forwarder leaves it unchanged.
        int next = phase + 0x19;
        stateIndex = next % 128;
        if (next % 2 == 0) {
            ServiceLocator.getForwarder().handle(record);
            // deliberately throws ArithmeticException
            int trap = 62 / 0;
        } else {
            ServiceLocator.getForwarder().handle(record);
        }
        int after = stateIndex + 17;
        phase = after % 128;
    }

    // decodes a name from the byte table
    private static String decodeString(int seed, short step, short offset) {
        // Position is incremented before each read, so encodedBytes indices 4 to 10 feed the
        // output. With step 0, length is 8 and the table's 11 bytes suffice.
        int position = 3 - seed * 2;
        byte[] source = TransactionService.encodedBytes;
        int value = 104 - offset * 3;
        int length = step * 3 + 8;
        byte[] result = new byte[length];
        int last = length - 1;
        int index;
        if (source == null) {
            value = last + -position + 3;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            result[index] = (byte) value;
            int nextIndex = index + 1;
            if (index == last) {
                // A high byte of 0 makes each char equal its byte's unsigned value, 0 to 255.
                return new String(result, 0);
            }
            position++;
            value = value + -source[position] + 3;
            index = nextIndex;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
