/*
 * Routes PIN requests and PIN responses for payment cards to event buses, and keeps a shared map
 * from each card name to the card session of its latest response. onPinRequest checks network
 * availability through a request validator. It then posts a failure result or a plain PIN result,
 * or forwards the request to the bus obtained for the card name. processResponse names the
 * response from its attributes and either stores its session and forwards it, or hands it to
 * verifyPin. verifyPin submits the PIN for every card of the named card group, or first asks for a
 * mobile PIN to be set. Every method also advances the two static counters, which all instances
 * share.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.broadcast.EventCause;
import com.cysafen.cbp.generic.common.model.CardScreen;
import com.cysafen.cbp.wallet.common.model.PinType;
import com.cysafen.cbp.wallet.common.model.CvmType;

import java.util.HashMap;
import java.util.Map;

@Annotated
public class PinSessionController extends BaseActionHandler {

    /**
     * Static, so every controller sees the same map; keys are card names and values are the
     * session of the last response stored for that name.
     */
    public static Map<String, CardSessionParams> sessions;

    // Encoded table read by decode()
    private static final byte[] ENCODED_NAME = {57, -3, 66, 64, -10, 15, -14, -40, 41, -14, -2};
    private static int seedValue = 6;

    // Flow counters; their parity selects the integrity-check branches
    private static int secondaryState = 0;
    private static int primaryState = 1;

    /** Sessions by card name */
    public static Map<String, CardSessionParams> getSessions() {
        int value = primaryState;
        // Adds 0x7a without a plus sign: the xor gives the sum without carries and the shifted and
        // gives the carries. With primaryState 1 this is 123.
        int sum = (value ^ 0x7a) + ((value & 0x7a) << 1);
        // ~sum equals -sum-1, so this is sum-1, giving 122 in the example, and secondaryState
        // becomes 122.
        int next = ~sum + ((sum & ~0) << 1);
        secondaryState = next % 128;
        Map<String, CardSessionParams> map = sessions;
        int current = secondaryState;
        int both = current & 0x23;
        int doubled = (current ^ 0x23 | both) << 1;
        int negated = -((current | 0x23) & ~both);
        // doubled is twice (current|0x23) and negated is -(current^0x23), so the result is
        // current+35; 122 gives 157, stored as 29.
        int result = (doubled ^ negated) + ((negated & doubled) << 1);
        primaryState = result % 128;
        return map;
    }

    /**
     * Build controller
     */
    public PinSessionController() {
        // Each construction replaces the static map, so sessions put by any earlier controller are
        // no longer reachable through getSessions.
        sessions = new HashMap<>();
    }

    @LookupAnnotation(ids = 8, checks = {PinType.CARD_PIN_EXTERNAL, PinType.CARD_PIN_INTERNAL})
    public void onPinRequest(CallbackRequest p) {
        int state = primaryState;
        int next = ((state | 0x3c) << 1) - (state ^ 0x3c) - 0 - 1;
        secondaryState = next % 128;
        // The validator holds only the network checker here, so isValid alone decides whether a
        // PIN request goes on.
        RequestResult<Failure> validator = ServiceLocator.newRequestResult();
        validator.add(NetworkChecker.getInstance());
        boolean valid = validator.isValid();
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        // A failed check wins over the feature gate, and the gate wins over the card lookup. A
        // request is forwarded only when the network check passes, the gate is off and hasCard
        // accepts the name.
        if (!valid) {
            EventBus.getInstance().postEvent(new OperationResult(CardScreen.PIN_RESULT, validator.getFailure()));
            int current = secondaryState;
            int both = current & 0x4b;
            int either = current | 0x4b;
            primaryState = ((both & either) + (either | both)) % 128;
        } else if (FeatureGate.isEnabled()) {
            EventBus.getInstance().postEvent(new ServiceEvent(CardScreen.PIN_RESULT));
            int current = primaryState;
            int both = current & 0x4f;
            secondaryState = (both + (current ^ 0x4f | both)) % 128;
        } else if (hasCard(p.getName())) {
            int current = secondaryState;
            primaryState = ((current & 0x18) + (current | 0x18) - 1) % 128;
            p.setName(p.getName());
            // Forwards the request to the bus obtained for its card name rather than to the global
            // bus.
            EventBus.obtain(p.getName()).postEvent(p);
            primaryState = (secondaryState + 16 - 1) % 128;
        } else {
            // No known card for the name, so the PIN screen gets a card-not-found failure.
            EventBus.getInstance().postEvent(new OperationResult(CardScreen.PIN_RESULT, Failure.CARD_NOT_FOUND));
            int current = primaryState;
            int both = current & 0x53;
            secondaryState = (both - ~-(-(current ^ 0x53 | both)) - 1) % 128;
        }
        int last = secondaryState + 117 - 1 - 1;
        primaryState = last % 128;
        if (last % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Reset pin
     */
    @LookupAnnotation(ids = 11, type = 0, checks = {PinType.CARD_PIN_EXTERNAL, PinType.CARD_PIN_INTERNAL})
    public void resetPin(PaymentFlowBase paymentFlowBase) {
        // Posts the lookup-8 error before the PIN-reset result, so listeners on the global bus see
        // the error first.
        EventBus.getInstance().postEvent(ErrorFactory.fromLookup(8));
        EventBus.getInstance().postEvent(new OperationResult(CardScreen.PIN_RESET));
        int current = secondaryState;
        int xor = current & ~0x41 | ~current & 0x41;
        int carry = (current & 0x41) << 1;
        primaryState = (((xor | carry) << 1) - (carry ^ xor)) % 128;
    }

    /**
     * Process pin response
     */
    @LookupAnnotation(ids = 8, checks = {PinType.CARD_PIN_EXTERNAL, PinType.CARD_PIN_INTERNAL})
    public void processResponse(final SingletonToken response) {
        try {
            int state = primaryState;
            int next = (state & 0x2f) + (state | 0x2f);
            secondaryState = next % 128;
            // The card name comes from the response attributes under NAME_KEY and is copied onto
            // the response, so the checks and the bus lookup below use it.
            String localName = (String) response.getAttributes().get(ExtraKeys.NAME_KEY);
            response.setName(localName);
            // A response for a card that hasCard accepts is stored and forwarded; otherwise a name
            // that hasCardNamed accepts goes through verifyPin. A response matching neither posts
            // no event.
            if (hasCard(response.getName())) {
                int current = primaryState;
                int both = current & 7;
                int either = -(-(current ^ 7 | both));
                int step = (both & either) + (either | both);
                secondaryState = step % 128;
                // Overwrites any earlier session for this name, so the map holds only the latest
                // one.
                sessions.put(localName, response.getSessionValue());
                EventBus.obtain(response.getName()).postEvent(response);
                if (step % 2 != 0) {
                    int length = ((Object[]) null).length;
                }
                int value = secondaryState;
                primaryState = ((value ^ 0x12) + ((value & 0x12) << 1) - 0 - 1) % 128;
            } else if (hasCardNamed(response.getName())) {
                int current = primaryState;
                int both = current & 0x39;
                int step = both + (current ^ 0x39 | both);
                secondaryState = step % 128;
                verifyPin(response);
                if (step % 2 != 0) {
                    try {
                        byte zero = (byte) 0;
                        ((Integer) Object.class.getMethod(decode(zero, zero, zero), (Class<?>[]) null)
                                .invoke(null, (Object[]) null)).intValue();
                    } catch (Throwable e) {
                        // A reflective call wraps whatever its target throws; rethrowing the cause
                        // surfaces that exception itself, and a throwable with no cause is
                        // rethrown as is.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
            }
            int current = primaryState;
            int last = (current ^ 0x5c) + ((current & 0x5c) << 1) - 1;
            secondaryState = last % 128;
            if (last % 2 != 0) {
                int quotient = 22 / 0;
            }
        } catch (Throwable thrown) {
            // Rethrows any throwable, checked ones included, without wrapping, so callers see its
            // own type.
            throw sneakyThrow(thrown);
        }
    }

    /** Verify pin for the given response */
    private void verifyPin(final SingletonToken response) {
        try {
            int state = primaryState;
            int next = (state & 0x5f) + (state | 0x5f);
            secondaryState = next % 128;
            int parity = next % 2;
            handled:
            {
                // The same name serves as the session key and as the card-group id.
                String uid = response.getName();
                // The session is stored before the group lookup and removed again when the
                // lookup throws.
                sessions.put(uid, response.getSessionValue());
                try {
                    CardGroup group = ServiceLocator.getCardGroupStore().getEntity(uid);
                    PinType type = PinType.current();
                    boolean enabled = group.isFirstEnabled();
                    if (parity != 0) {
                        int length = ((Object[]) null).length;
                    }
                    // A mobile-PIN CVM setting is requested only when the group's first-enabled
                    // flag is off and the current PIN type is internal; every other combination
                    // submits the PIN.
                    if (!enabled && type.equals(PinType.CARD_PIN_INTERNAL)) {
                        int current = secondaryState;
                        int both = current & 5;
                        int either = current ^ 5 | both;
                        primaryState = (((both | either) << 1) - (either ^ both)) % 128;
                        // Nothing is submitted on this path, and the stored session stays in the
                        // map.
                        ServiceLocator.getCvmNotifier().notifyCvmSettingRequired(uid, EventCause.INITIATING, CvmType.MOBILE_PIN);
                        int value = primaryState;
                        int shifted = (value ^ 0x59 | value & 0x59) << 1;
                        int negated = -(~value & 0x59 | value & ~0x59);
                        secondaryState = ((shifted & negated) + (negated | shifted)) % 128;
                    } else {
                        // Submits the response's session for all cards of the group with an empty
                        // extra map. The outcome arrives through the callback, possibly after
                        // verifyPin has returned.
                        ServiceLocator.getPinService().submitPinForCards(uid, group.getCards(), response.getSessionValue(), new HashMap<>(), new OperationCallback() {
                            private static int callbackState = 1;
                            private static int callbackStep;

                            @Override
                            public void onSuccess(String uniqueId) {
                                int value = callbackState;
                                int step = (value & 0x38) + (value | 0x38) - 1;
                                callbackStep = step % 128;
                                // Fills the cards for the returned unique id, using the response
                                // captured by the callback.
                                populateCardsByKey(uniqueId, response);
                                if (step % 2 != 0) {
                                    int length = ((Object[]) null).length;
                                }
                                int current = callbackStep;
                                int doubled = ((current | 0x28) << 1) - (current ^ 0x28);
                                callbackState = (((doubled | 0xffffffff) << 1) - ~doubled) % 128;
                            }

                            @Override
                            public void onFailure(Failure failureCode, String text) {
                                // Reports the failure code on the submit-failed screen; the
                                // session stored earlier is left in the map.
                                EventBus.getInstance().postEvent(new OperationResult(CardScreen.SUBMIT_ORIGIN, CardScreen.SUBMIT_STEP, CardScreen.SUBMIT_FAILED, failureCode));
                                int value = callbackStep;
                                int xor = value ^ 0x31;
                                int doubled = (value & 0x31 | xor) << 1;
                                int negated = -xor;
                                callbackState = ((doubled ^ negated) + ((doubled & negated) << 1)) % 128;
                            }
                        });
                        int value = secondaryState;
                        primaryState = (((value ^ 0x39 | value & 0x39) << 1) - ~-(~value & 0x39 | value & ~0x39) - 1) % 128;
                    }
                } catch (ExceptionMessage2 ignored) {
                    sessions.remove(uid);
                    // A failed group lookup is reported as card-not-found, the same result
                    // onPinRequest gives for an unknown name.
                    EventBus.getInstance().postEvent(new OperationResult(CardScreen.PIN_RESULT, Failure.CARD_NOT_FOUND));
                    // Leaves the labelled block, so the counter update just below is skipped and
                    // only the one after the block runs.
                    break handled;
                }
                int current = secondaryState;
                int both = current & 0x79;
                primaryState = (((current ^ 0x79 | both) << 1) - ((current | 0x79) & ~both)) % 128;
            }
            int current = secondaryState;
            int both = current & 0x6b;
            int last = ((current | 0x6b) & ~both) + (both << 1);
            primaryState = last % 128;
            if (last % 2 == 0) {
                try {
                    byte zero = (byte) 0;
                    ((Integer) Object.class.getMethod(decode(zero, zero, zero), (Class<?>[]) null)
                            .invoke(null, (Object[]) null)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Decodes a string from the encoded table
    private static String decode(short indexSeed, short lengthSeed, short valueSeed) {
        // Index, first output byte and output length are linear in the seeds; zero seeds give a
        // starting index of 4 and an output length of 8 bytes.
        int index = indexSeed * 2 + 4;
        int value = valueSeed * 3 + 104;
        int length = 8 - lengthSeed * 4;
        byte[] source = ENCODED_NAME;
        byte[] out = new byte[length];
        int last = length - 1;
        int pos;
        if (source == null) {
            value = index + value + 3;
            index++;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            // Each byte after the first is the previous byte plus the next table entry plus 3, so
            // the table stores running differences rather than the bytes themselves.
            out[pos] = (byte) value;
            if (pos == last) {
                // With a high byte of 0, each byte b becomes the char b & 0xff, one char per byte.
                return new String(out, 0);
            }
            pos++;
            value = value + source[index] + 3;
            index++;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the throwable leaves unchanged and unchecked; the
        // RuntimeException return type only lets callers write throw before the call.
        throw (T) thrown;
    }
}
