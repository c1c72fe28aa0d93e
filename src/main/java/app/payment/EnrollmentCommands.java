/*
 * Starts card enrollment and card registration by posting requests on the EventBus singleton,
 * gated by a non-null callback and the inherited startReplenishment check. dispatchCardRequest
 * checks the card type and payload; each rejection goes to analytics and to an error
 * OperationResult, and success posts CardEnrollmentData. registerCard opens an analytics request,
 * attaches a CardEnrollmentRequest carrying that request's card, then flushes it. fetchPayload
 * supplies the payload bytes from the same bus. The static counters tempState and flowState are
 * advanced on each path by adding a constant modulo 128, and at some steps their parity decides
 * whether a call throws.
 */
package app.payment;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.application.CardCommands;
import com.cysafen.cbp.usecase.enrollment.add.card.model.CardEnrollmentInfo;
import com.cysafen.cbp.usecase.enrollment.add.card.model.CardEnrollmentParams;
import com.cysafen.cbp.generic.common.model.CardScreen;

public class EnrollmentCommands extends CardCommands {
    private static final byte[] ENCODED_DATA = {37, -11, -11, -67,
            -10, 15, -14, -40, 41, -14, -2};
    private static int SEED = 141;
    /**
     * Shared with flowState by every method; each update adds a constant to the other counter and
     * reduces modulo 128, so from a non-negative start both stay in 0..127.
     */
    private static int tempState = 0;
    private static int flowState = 1;

    public static byte[] fetchPayload() {
        byte[] payload = EventBus.getInstance().obtain(new EnrollmentPayloadRequest()).getPayloadAs(byte[].class);
        int current = flowState;
        // Since (a|b)*2 - (a^b) equals a+b, this stores (flowState + 0x35) % 128; from the initial
        // flowState of 1 it gives 1 + 53 = 54.
        tempState = (((current | 0x35) << 1) - (current ^ 0x35)) % 128;
        return payload;
    }

    /**
     * Rejections go to analytics and to an error-screen OperationResult, not to the callback; a null
     * callback does nothing but update state.
     */
    public static void dispatchCardRequest(byte[] payload, String cardType, String appId, Callback callback) {
        int current = tempState;
        int common = current & 0x51;
        int shifted = (current ^ 0x51 | common) << 1;
        int negated = -((current | 0x51) & ~common);
        // The shifted and negated terms reduce to 2*(c|0x51) - (c^0x51), which is c + 0x51, so
        // flowState becomes (tempState + 81) % 128; with tempState 54 that is 135 % 128 = 7, odd,
        // so the throwing branch is skipped.
        int next = (shifted ^ negated) + ((negated & shifted) << 1);
        flowState = next % 128;
        if (next % 2 == 0) {
            // Reflective call that is expected to fail; its error is rethrown.
            try {
                Class<Object> type = Object.class;
                byte zero = (byte) 0;
                ((Integer) type.getMethod(decodeString(zero, zero, zero), (Class<?>[]) null)
                        .invoke(null, (Object[]) null)).intValue();
            } catch (Throwable error) {
                Throwable cause = error.getCause();
                // Reflection wraps the invoked method's failure in an InvocationTargetException,
                // so the cause is unwrapped and rethrown unchanged when present.
                throw sneakyThrow(cause != null ? cause : error);
            }
        }

        // With no callback nothing is posted or reported; the counter only advances by 39.
        if (callback == null) {
            current = flowState;
            tempState = ((current & 0x27) + (current | 0x27)) % 128;
        } else if (startReplenishment()) {
            // The scheme is resolved before the null check below, so fromString receives cardType
            // even when it is null.
            CardScheme scheme = CardScheme.fromString(cardType);

            if (ArrayHelper.anyNull(new Object[]{cardType})) {
                Analytics.create(EventCategory.ENROLLMENT, Action.START).send()
                        .put(EventField.KEY, cardType)
                        .setFailure(Failure.INVALID_CARD_TYPE).close();
                EventBus.getInstance().post(new OperationResult(CardScreen.ERROR, Failure.INVALID_CARD_TYPE));

                current = tempState;
                int doubled = (current | 7) << 1;
                int negatedXor = -(current ^ 7);
                // Both terms sum to (tempState + 7) % 128; the same step ends both card-type
                // rejections.
                flowState = ((doubled ^ negatedXor) + ((negatedXor & doubled) << 1)) % 128;
                return;
            }

            current = flowState + 23 - 1;
            // ~x + 2x equals x - 1, so with x = flowState + 22 this sets tempState to (flowState +
            // 21) % 128.
            tempState = (~current + ((current & ~0) << 1)) % 128;

            if (scheme.equals(CardScheme.NONE)) {
                Analytics.create(EventCategory.ENROLLMENT, Action.START).send()
                        .put(EventField.KEY, cardType)
                        .setFailure(Failure.INVALID_CARD_TYPE).close();
                EventBus.getInstance().post(new OperationResult(CardScreen.ERROR, Failure.INVALID_CARD_TYPE));

                current = tempState;
                int doubled = (current | 7) << 1;
                int negatedXor = -(current ^ 7);
                flowState = ((doubled ^ negatedXor) + ((negatedXor & doubled) << 1)) % 128;
                return;
            }

            if (payload != null) {
                current = tempState;
                int both = current & 0x6b;
                int either = (current | 0x6b) & ~both;
                int doubled = -(-(both << 1));
                // This advances the counter by 107 only for a non-null payload; an empty array
                // still falls into the rejection below.
                flowState = ((either & doubled) + (either | doubled)) % 128;
            }

            if (payload == null || payload.length == 0) {
                Analytics.create(EventCategory.ENROLLMENT, Action.START).send()
                        .put(EventField.KEY, cardType)
                        .setFailure(Failure.MISSING_PAYLOAD).close();
                EventBus.getInstance().post(new OperationResult(CardScreen.ERROR, Failure.MISSING_PAYLOAD));

                current = tempState;
                int flipped = current & ~0x3d | ~current & 0x3d;
                int doubled = (current & 0x3d) << 1;
                // The flipped and doubled parts add up to tempState + 61.
                flowState = (((flipped | doubled) << 1) - (doubled ^ flipped)) % 128;
                return;
            }

            // This is the only successful exit; the payload, the resolved scheme and appId travel
            // together with the callback.
            EventBus.getInstance().post(new CardEnrollmentData(payload,
                    new CardEnrollmentInfo(scheme, appId), callback));
            tempState = (flowState + 107) % 128;
        } else {
            current = tempState;
            int sum = (current & 0x79) + (current | 0x79);
            flowState = sum % 128;
            if (sum % 2 != 0) {
                // Both parity branches report the failure to the callback; only the even branch
                // then throws.
                reportFailure(EventCategory.ENROLLMENT, callback);
            } else {
                reportFailure(EventCategory.ENROLLMENT, callback);
                // Reflective call that is expected to fail; its error is rethrown.
                try {
                    Class<Object> type = Object.class;
                    byte zero = (byte) 0;
                    ((Integer) type.getMethod(decodeString(zero, zero, zero), (Class<?>[]) null)
                            .invoke(null, (Object[]) null)).intValue();
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    throw sneakyThrow(cause != null ? cause : error);
                }
            }
        }

        current = flowState;
        int both = current & 0x69;
        int combined = current ^ 0x69 | both;
        // The sum equals flowState + 105, and this runs after every path that did not return or
        // throw.
        tempState = ((both ^ combined) + ((combined & both) << 1)) % 128;
    }

    public static void registerCard(CardEnrollmentParams params, Callback callback) {
        int current = tempState;
        int both = current & 0x4f;
        int either = (current | 0x4f) & ~both;
        int doubled = both << 1;
        // Reduces to tempState + 79; an even result makes the division below throw before any
        // callback or analytics work.
        int next = ((either | doubled) << 1) - (either ^ doubled);
        flowState = next % 128;
        if (next % 2 == 0) {
            // Deliberately throws an ArithmeticException.
            int quotient = 8 / 0;
        }

        if (callback == null) {
            current = flowState;
            int masked = current & 0x31;
            // Adds 49, since (c & m) + (c | m) equals c + m.
            tempState = (masked + (current ^ 0x31 | masked)) % 128;
        } else if (!startReplenishment()) {
            current = tempState;
            int flipped = current ^ 0x29;
            int shifted = (current & 0x29 | flipped) << 1;
            int negated = -flipped;
            int mixed = ((shifted | negated) << 1) - (shifted ^ negated);
            // The expression equals tempState + 41, and its parity picks the branch below.
            flowState = mixed % 128;
            if (mixed % 2 != 0) {
                reportFailure(EventCategory.REGISTRATION, callback);
            } else {
                reportFailure(EventCategory.REGISTRATION, callback);
                // Dereferencing null here deliberately throws a NullPointerException.
                int length = ((Object[]) null).length;
            }
        } else {
            Analytics.RequestBuilder analyticsRequest = Analytics
                    .create(EventCategory.REGISTRATION, Action.START)
                    .send()
                    .execute();

            CardEnrollmentRequest request = new CardEnrollmentRequest(params, callback,
                    analyticsRequest.getCard());
            // The request is attached before flush, so the analytics card it carries is taken
            // while the analytics request is still open.
            EventBus.getInstance().attach(request);

            analyticsRequest.flush();
            current = tempState;
            flowState = ((current ^ 0x35) + ((current & 0x35) << 1)) % 128;
        }

        current = tempState;
        // Reads tempState, not the flowState just set, and adds 3; an even result throws after the
        // work above has already happened.
        int last = ((current | 3) << 1) - (current ^ 3);
        flowState = last % 128;
        if (last % 2 == 0) {
            // Dereferencing null here deliberately throws a NullPointerException.
            int length = ((Object[]) null).length;
        }
    }

    // Decodes a string from ENCODED_DATA.
    private static String decodeString(int param,
                                       short index, short structure) {
        // Each output byte is the running value; after a byte is written the value grows by the
        // next ENCODED_DATA entry plus 3. With all-zero arguments, length is 8 and entries 4
        // through 10 are read.
        int value = 104 - index * 4;
        int length = structure * 2 + 8;
        int offset = 3 - param * 3;
        byte[] dataBytes = ENCODED_DATA;
        byte[] resultBytes = new byte[length];
        int i;
        if (dataBytes == null) {
            i = 0;
            value = offset + value + 3;
        } else {
            i = 0;
        }
        while (true) {
            int nextIndex = i + 1;
            resultBytes[i] = (byte) value;
            offset++;
            if (nextIndex == length) {
                // The hibyte constructor maps each byte b to the char (b & 0xff), with no charset
                // involved.
                return new String(resultBytes, 0);
            }
            byte delta = dataBytes[offset];
            i = nextIndex;
            value = value + delta + 3;
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast is unchecked and the throwable leaves undeclared; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
