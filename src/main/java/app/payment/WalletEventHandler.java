/*
 * Reacts to wallet and payment events delivered to methods tagged with @LookupAnnotation.
 * Depending on the handler, it sends outgoing requests through the request manager, sets the MPA
 * status, registers cards or stores key/value pairs in the card store, or posts per-card status
 * holders on buses obtained by card id. Most handlers also rewrite the shared static ints i and j
 * from each other with % 128, and several choose a branch by the parity of the value before that
 * reduction. ResponseCallback carries the originating SendRequest so that analytics on success or
 * failure can cite its transaction id.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.broadcast.EventCause;
import com.cysafen.cbp.wallet.common.model.CardStatus;
import com.cysafen.cbp.wallet.common.model.MpaStatus;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@Service2
public class WalletEventHandler extends BaseActionHandler {

    /**
     * Written from j, and j from i, inside the handlers; the arithmetic masks reduce to plain
     * additions, traced at each use below.
     */
    private static int i;

    static {
        // Writing j before its declaration is legal because it is only assigned here; j has no
        // initializer of its own, so it keeps the value 1.
        WalletEventHandler.i = 0;
        WalletEventHandler.j = 1;
    }

    private static int j;

    private static int spare = 54;

    private static byte[] key;

    static {
        // Read only by decodeString, which walks it from a start index computed from its offset
        // argument.
        WalletEventHandler.key = new byte[] {106, -29, 109, 2, 10, -15, 14, 40, -41, 14, 2};
    }

    @LookupAnnotation(type = 0, ids = 4)
    public void handleError(final int error_code, final int correlationId, final RequestContext ctx) {
        // ((a | b) << 1) - (a ^ b) equals a + b, so y is j + 13; from the initial j = 1, y is 14,
        // i becomes 14, and the even y selects registry entry 9 instead of 28.
        final int x = WalletEventHandler.j;
        final int y = ((x | 13) << 1) - (x ^ 13);
        WalletEventHandler.i = y % 128;
        this.populateAllCardsSafe(ErrorFactory.fromRegistry((y % 2 != 0) ? 28 : 9));
    }

    // Rebuilds a string from the key table: each character is derived from the previous one and a table byte
    private static String decodeString(final byte seed, final byte offset, final byte size) {
        final int value = seed * 3 + 104;
        // Both callers pass zeros, giving start index 4 and an output length of 8, so the loop
        // reads key indexes 4 through 10 of the 11-byte table.
        final int index = 4 - offset * 3;
        final int length = size * 2 + 8;
        final byte[] source = WalletEventHandler.key;
        final byte[] out = new byte[length];
        decode: {
            int pos;
            int count;
            int acc;
            int step;
            if (source == null) {
                pos = index;
                count = 0;
                acc = length;
                step = index;
            } else {
                out[0] = (byte) value;
                count = 1;
                if (count == length) {
                    break decode;
                }
                pos = index;
                acc = value;
                step = source[index];
            }
            while (true) {
                pos++;
                // Each output byte is the previous one minus the current table byte plus 3; the
                // next table byte is fetched only after the length check, so no index past the
                // last needed one is read.
                acc = acc - step + 3;
                out[count++] = (byte) acc;
                if (count == length) {
                    break;
                }
                step = source[pos];
            }
        }
        // The two-argument String(byte[], int) constructor uses 0 as the high byte of every char,
        // so each byte maps to one char in the range 0 to 255.
        return new String(out, 0);
    }

    @LookupAnnotation(ids = 8)
    public void sendRequest(final SendRequest sendRequest) {
        try {
            // The session id must be copied from the extras before dispatch so the request carries
            // it.
            sendRequest.setSessionId((String) sendRequest.getExtras().get(EventKeys.SESSION_ID));
            dispatch: {
                try {
                    // The outcome arrives later through ResponseCallback, which keeps this request
                    // for its analytics.
                    ServiceRegistry.getRequestManager().dispatch(ServiceRegistry.getIdentityProvider().getId(), sendRequest.getRequestData(), new ResponseCallback(this, sendRequest));
                }
                catch (RequestException ex) {
                    // A RequestException skips only the counter update in this block; control then
                    // continues to the shared update below.
                    break dispatch;
                }
                final int x = WalletEventHandler.j;
                final int y = (x & 0x66) + (x | 0x66);
                // (x & b) + (x | b) equals x + b and ~y + 2y equals y - 1, so i becomes (j + 101)
                // % 128.
                final int z = ~y + ((y & ~0) << 1);
                WalletEventHandler.i = z % 128;
            }
            final int x = WalletEventHandler.j;
            final int y = x ^ 0xD;
            final int z = ((x & 0xD) | y) << 1;
            final int w = -y;
            // z is twice (j | 13) and w is -(j ^ 13), so v is j + 13; an odd v leads to the
            // reflective call below.
            final int v = (z & w) + (z | w);
            WalletEventHandler.i = v % 128;
            if (v % 2 != 0) {
                try {
                    ((Integer) Object.class.getMethod(decodeString((byte) 0, (byte) 0, (byte) 0), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                    return;
                }
                catch (Throwable t) {
                    // Method.invoke wraps exceptions from the target in InvocationTargetException,
                    // so its cause is rethrown in place of the wrapper.
                    final Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
            }
        }
        catch (Throwable thrown) {
            // sneakyThrow never returns; its declared return type only lets this throw statement
            // compile for checked throwables.
            throw sneakyThrow(thrown);
        }
    }

    @LookupAnnotation(ids = 8)
    public void updateMpaStatus(final MpaStatusEvent mpaStatusEvent) {
        int x = WalletEventHandler.i;
        int y = ((x | 0x2A) << 1) - (x ^ 0x2A);
        // y | -1 is -1, so z is y - 1, which is i + 41, and j takes z % 128.
        final int z = (y & ~0) + (y | 0xFFFFFFFF);
        WalletEventHandler.j = z % 128;
        // Enum valueOf needs the payload string to match a constant name exactly.
        ServiceRegistry.getMpaManager().setMpaStatus(MpaStatus.valueOf((String) mpaStatusEvent.getPayload().get(EventKeys.MPA_STATUS)));
        if (z % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        x = WalletEventHandler.i;
        y = ((x | 0x45) << 1) - (x ^ 0x45);
        // The same addition pattern sets j to (i + 69) % 128, replacing the value written above.
        WalletEventHandler.j = y % 128;
    }

    @LookupAnnotation(ids = 8)
    public void publishTransaction(final CardSession cardSession) {
        // Posts the session parameters with the card store, addressed to EventDispatcher.ROOT, on
        // the default bus.
        EventBus.getInstance().post(new Envelope(EventDispatcher.ROOT, ServiceRegistry.getCardStore(), cardSession.getParameters()));
        final int x = WalletEventHandler.j;
        final int y = x & 0x1D;
        final int z = ((x ^ 0x1D) | y) << 1;
        final int w = -((x | 0x1D) & ~y);
        // The masks reduce to v = j + 29; an even v returns at once.
        final int v = ((z | w) << 1) - (w ^ z);
        WalletEventHandler.i = v % 128;
        if (v % 2 == 0) {
            return;
        }
        int zero = 19 / 0;
    }

    @LookupAnnotation(ids = 8)
    public void updateCard(final CardUpdateEvent cardUpdateEvent) {
        final int x = WalletEventHandler.i;
        final int y = (x ^ 0x46) + ((x & 0x46) << 1);
        // y is i + 70 and z is y - 1, so j takes (i + 69) % 128 before the card is registered.
        final int z = ~y + ((y & ~0) << 1);
        WalletEventHandler.j = z % 128;
        ServiceRegistry.getCardStore().register(cardUpdateEvent.getCard());
        if (z % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        // The adjustments amount to i + 93.
        final int w = WalletEventHandler.i + 95 - 1 + 0 - 1;
        WalletEventHandler.j = w % 128;
    }

    @LookupAnnotation(ids = 8)
    public void storeData(final StoreRecordRequest request) {
        final int start = WalletEventHandler.i + 43;
        // From start = i + 43, j is set before the store is written and set again on both exits.
        WalletEventHandler.j = start % 128;
        store: {
            try {
                ServiceRegistry.getCardStore().putValue(request.getKey(), request.getValue());
            }
            catch (Exception ex) {
                // Any Exception from putValue skips the inner update without being reported.
                break store;
            }
            final int x = WalletEventHandler.i;
            final int y = x & 0x49;
            final int z = (x ^ 0x49) | y;
            final int w = (y ^ z) + ((z & y) << 1);
            WalletEventHandler.j = w % 128;
        }
        final int x = WalletEventHandler.i;
        // (x ^ 0x4F) plus twice (x & 0x4F) is x + 79, so both exits end with j = (i + 79) % 128.
        final int y = ((x & ~0x4F) | (~x & 0x4F)) - ~((x & 0x4F) << 1) - 1;
        WalletEventHandler.j = y % 128;
    }

    @LookupAnnotation(ids = 8)
    public void handleCardSuspension(final CardEvent cardEvent) {
        int x = WalletEventHandler.i;
        // Reduces to x + 7, so j = (i + 7) % 128.
        int y = (x ^ 7) - ~-(-((x & 7) << 1)) - 1;
        WalletEventHandler.j = y % 128;
        // Any cause other than the USER_ACTION name suspends every card id in the payload list; a
        // user action instead requests details for the event's own card.
        if (!cardEvent.getCause().equals(EventCause.USER_ACTION.name())) {
            final Iterator<String> iterator = ((List<String>) cardEvent.getPayload().get(EventKeys.CARD_IDS)).iterator();
            x = WalletEventHandler.j;
            y = x ^ 7;
            int step = (((x & 7) | y) << 1) - y;
            while (true) {
                // i is written at the top of every pass, including the final one that exits, so it
                // ends as (j + 93) % 128 after one or more ids, or as (j + 7) % 128 for an empty
                // list.
                WalletEventHandler.i = step % 128;
                if (!iterator.hasNext()) {
                    break;
                }
                final String s = iterator.next();
                // Each id gets its own bus from EventBus.obtain, and the suspended status is
                // posted there.
                EventBus.obtain(s).post(new CardStatusHolder(s, CardStatus.SUSPENDED));
                step = WalletEventHandler.j + 93;
            }
        } else {
            EventBus.getInstance().post(new CardDetailsRequest(cardEvent.getCardId()));
            x = WalletEventHandler.i;
            y = x & 0x11;
            final int z = -(-((x ^ 0x11) | y));
            final int w = (y ^ z) + ((z & y) << 1);
            // y ^ z plus twice y & z equals y + z, which is (x & 0x11) + (x | 0x11), so j = (i +
            // 17) % 128.
            WalletEventHandler.j = w % 128;
        }
        x = WalletEventHandler.j;
        y = x & 0x79;
        final int z = (x ^ 0x79) | y;
        // Since y is a subset of z, w is (x & 0x79) + (x | 0x79), so i = (j + 121) % 128 on both
        // branches.
        final int w = (y & z) + (z | y);
        WalletEventHandler.i = w % 128;
    }

    @LookupAnnotation(ids = 8)
    public void updateCardStatuses(final CardStatusEvent cardStatusEvent) {
        try {
            int x = WalletEventHandler.i;
            int y = ((x | 0xF) << 1) - ((~x & 0xF) | (x & ~0xF));
            WalletEventHandler.j = y % 128;
            // The payload entry is cast without checking; each value is unboxed to an int before
            // CardStatus.fromInt.
            final Iterator<Map.Entry<String, Integer>> iterator = ((HashMap<String, Integer>) cardStatusEvent.getPayload().get(EventKeys.CARD_STATUSES)).entrySet().iterator();
            int step = WalletEventHandler.i + 101;
            while (true) {
                WalletEventHandler.j = step % 128;
                if (iterator.hasNext()) {
                    final Map.Entry<String, Integer> entry = iterator.next();
                    EventBus.obtain(entry.getKey()).post(new CardStatusHolder(entry.getKey(), CardStatus.fromInt((int) entry.getValue())));
                    x = WalletEventHandler.i;
                    y = ((x | 0x40) << 1) - (x ^ 0x40);
                    // ((y | -1) << 1) is -2, and -2 - ~y is y - 1, so step becomes i + 63 for the
                    // next pass.
                    step = ((y | 0xFFFFFFFF) << 1) - ~y;
                    continue;
                }
                x = WalletEventHandler.j;
                y = (x & 0x76) + (x | 0x76);
                // z is (j + 118) - 1; an even z returns, and an odd one takes the same reflective
                // call as sendRequest.
                final int z = ((y | 0xFFFFFFFF) << 1) - ~y;
                WalletEventHandler.i = z % 128;
                if (z % 2 == 0) {
                    return;
                }
                try {
                    ((Integer) Object.class.getMethod(decodeString((byte) 0, (byte) 0, (byte) 0), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                    return;
                }
                catch (Throwable t) {
                    final Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
            }
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable leaves unchanged with no checked
        // exception declared.
        throw (T) thrown;
    }


    @LookupAnnotation(ids = {3, 1, 4, 5, 9}, status = CardScheme.PURE)
    public byte[] getDefaultBytes(ApduRequest request) {
        // The request is not read; each call encodes the same short value, and 27013 lies within
        // the range of short, so the cast keeps it.
        return ArrayHelper.encodeShort((short) 27013);
    }

    @LookupAnnotation(ids = {7, 8}, status = CardScheme.PURE)
    public void onCardEvent(TransactionRef event) {
        // Marks the card as present; onCardRemoved writes false for the same card id.
        CardPaymentService.getInstance().putStatus(event.getCardId(), true);

        RequestFactory.create(LogTag.PAYMENT, LogLevel.INFO)
                .withCode(event.getDetails().getCode()).send();
    }

    @LookupAnnotation(ids = {5, 6}, status = CardScheme.PURE)
    public void onCardRemoved(TransactionRef event) {
        CardPaymentService.getInstance().putStatus(event.getCardId(), false);
        RequestFactory.create(LogTag.PAYMENT, LogLevel.INFO)
                .withCode(event.getDetails().getCode()).send();
    }

    @LookupAnnotation(sticky = true, ids = {5, 6, 7, 8}, status = CardScheme.PURE)
    public void handleRequest(TransactionKey event) {
        // Nothing is forwarded or reset until the card session is ready.
        if (!TerminalContext.isCardSessionReady()) {
            return;
        }
        try {
            // anyNull on a one-element array checks only that a current transaction exists; a
            // different title sends the payload to the bus for the event's key, while no
            // transaction or a matching title resets the terminal and the handler's state.
            if (!ArrayHelper.anyNull(new Object[]{currentTransaction()}) && !currentTransaction().getTitle()
                    .equals(event.getKey())) {
                EventBus.obtain(event.getKey()).postEvent(new PaymentRequest(
                        event.getPayload()));
            } else {
                TerminalContext.reset();
                event.getHandler().resetState();
            }
        } catch (NotFoundException exception) {
            // ignored
        }
    }

    /**
     * Has its own i and j, separate from the outer class's, and keeps the handler and request
     * passed at creation.
     */
    static class ResponseCallback implements DataListener
    {
        private static int i;
        private static int j;
        final WalletEventHandler handler;
        final SendRequest sendRequest;

        static {
            ResponseCallback.i = 0;
            ResponseCallback.j = 1;
        }

        ResponseCallback(final WalletEventHandler handler, final SendRequest sendRequest) {
            this.handler = handler;
            this.sendRequest = sendRequest;
        }

        @Override
        public void onFailure(final Failure failure) {
            // x is j + 15, and i takes x % 128.
            final int x = ResponseCallback.j + 17 - 1 - 1;
            ResponseCallback.i = x % 128;
            if (x % 2 == 0) {
                // Reports the failure at high priority, tagged with the request's transaction id.
                Analytics.create(EventCategory.PAYMENT, Action.SUBMIT).withFailure(failure).withId(this.sendRequest.getTransactionId()).withPriority(EventPriority.HIGH).send();
            } else {
                Analytics.create(EventCategory.PAYMENT, Action.SUBMIT).withFailure(failure).withId(this.sendRequest.getTransactionId()).withPriority(EventPriority.HIGH).send();
                int zero = 72 / 0;
            }
            final int y = ResponseCallback.j;
            final int z = y & 0x57;
            // z + ((y ^ 0x57) | z) equals (y & 0x57) + (y | 0x57), which is y + 87.
            final int w = z + ((y ^ 0x57) | z);
            ResponseCallback.i = w % 128;
        }

        @Override
        public void onSuccess(final JSONObject jsonObject) {
            final int x = ResponseCallback.i;
            final int y = x & 0x23;
            final int z = ((x ^ 0x23) | y) << 1;
            final int w = -((x | 0x23) & ~y);
            // The same reduction as in publishTransaction gives v = i + 35.
            final int v = (z & w) + (w | z);
            ResponseCallback.j = v % 128;
            if (v % 2 == 0) {
                // The response JSON is stored before the analytics event is sent, in both
                // branches.
                ServiceRegistry.getRequestManager().store(jsonObject);
                Analytics.create(EventCategory.PAYMENT, Action.SUBMIT).withId(this.sendRequest.getTransactionId()).withPriority(EventPriority.HIGH).send();
                ((ResponseCallback) null).superHashCode();
            } else {
                ServiceRegistry.getRequestManager().store(jsonObject);
                Analytics.create(EventCategory.PAYMENT, Action.SUBMIT).withId(this.sendRequest.getTransactionId()).withPriority(EventPriority.HIGH).send();
            }
        }

        private int superHashCode() {
            // Returns Object's hashCode for this instance.
            return super.hashCode();
        }
    }
}
