/*
 * Routes card-enrollment, add-card and upload events to payment services and reports the outcome.
 * Enrollment events go to a card handler chosen by the event's scheme. If the scheme cannot be
 * served, an analytics record is sent and a NOT_SUPPORTED failure is posted to the registration
 * screen. Add-card events go to the card service with a callback that forwards responses back to
 * that service or posts failures to the add-card screen. Upload messages are rewrapped as add-card
 * events. The static counters index and nextIndex are shared by all instances and are rewritten
 * modulo 128 on most calls.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;

import java.lang.reflect.Method;

import org.json.JSONObject;

@Service2
public class CardRegistrationHandler {
    /**
     * Static, so every handler instance reads and writes the same value, kept in the range 0 to
     * 127 by the modulo in each update.
     */
    private static int index = 1;
    private static int nextIndex;

    @LookupAnnotation(ids = {8, 11})
    public void handleRequest(CardEnrollmentData cardRegistrationBusEvent) {
        // With the initial index of 1, this sets nextIndex to (1 + 75) % 128 = 76.
        nextIndex = (index + 75) % 128;
        try {
            // The registry picks a handler from the event's scheme, and that handler gets the raw
            // data and the card. Only ApiPath and UnsupportedOperationException fall into the
            // fallback below; any other exception leaves this method.
            ProviderRegistry.getInstance().getCardHandle(cardRegistrationBusEvent.getScheme()).handleResponse(cardRegistrationBusEvent.getData(), cardRegistrationBusEvent.getCard());
            nextIndex = (index + 85) % 128;
        } catch (ApiPath | UnsupportedOperationException unused) {
            // Records the failure with the scheme's name, sent asynchronously so the caller is not
            // held up.
            Analytics.create(EventCategory.CARD_REGISTRATION, Action.ERROR).put(ExtraKeys.SCHEME, cardRegistrationBusEvent.getScheme().getName()).setFailure(Failure.NOT_SUPPORTED).runAsync();
            // Tells the registration screen the scheme is not supported, so it does not wait for a
            // response that will never come.
            EventBus.getInstance().post(new BusEvent(CardScreen.REGISTRATION, Failure.NOT_SUPPORTED));
        }
        nextIndex = (index + 11) % 128;
    }

    @LookupAnnotation(ids = {8, 11})
    public void handleEvent(FileSpec addCardBusEvent) {
        // The cast throws ClassCastException if the stored identifier is not a String.
        final String identifier = (String) addCardBusEvent.getProperties().get(AttributeKey.IDENTIFIER);
        CardSessionParams addCardModel = addCardBusEvent.getHandler();
        // The card service reports back through this callback: send for a response, onFailure for
        // an error.
        ServiceLocator.getCardService().handleRequest(identifier, addCardModel, new ServiceCallback() {
            // Read only by decode below.
            private static final byte[] callbackKey = {17, -79, 106, 25, 10, -15, 14, 40, -41, 14, 2};
            private static int callbackSeed = 165;
            private static int callbackIndex = 0;
            private static int callbackNextIndex = 1;

            @Override
            public void send(String str, JSONObject payload) {
                try {
                    // With callbackIndex at its initial 0, counter is 57, which is odd, so the
                    // else branch is taken.
                    int counter = callbackIndex + 57;
                    callbackNextIndex = counter % 128;
                    if (counter % 2 == 0) {
                        ServiceLocator.getCardService().onResponse(this, str, payload);
                        // looks up and invokes a method of Object by a decoded name
                        try {
                            Class<Object> nc = Object.class;
                            byte zero = 0;
                            byte zero2 = 0;
                            Method findMethod = nc.getMethod(decode(zero, zero2, zero2), null);
                            int result = ((Integer) findMethod.invoke(null, null)).intValue();
                        } catch (Throwable e) {
                            // Reflection wraps an exception thrown by the invoked method, so the
                            // cause is rethrown to surface the original error.
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    } else {
                        ServiceLocator.getCardService().onResponse(this, str, payload);
                    }
                    callbackNextIndex = (callbackIndex + 103) % 128;
                } catch (Throwable undeclared) {
                    // send declares no checked exceptions, so anything caught is rethrown
                    // unchanged through sneakyThrow.
                    throw sneakyThrow(undeclared);
                }
            }

            @Override
            public void onFailure(Failure errorModel) {
                // The screen is notified first, then the failure is logged with the identifier as
                // its type.
                EventBus.getInstance().post(new BusEvent(CardScreen.ADD_CARD, errorModel));
                Analytics.create(EventCategory.ADD_CARD, Action.RESULT).setType(identifier).setFailure(errorModel).close();
                callbackNextIndex = (callbackIndex + 111) % 128;
            }

            // decodes a method name from the key bytes
            private static String decode(short a, short b, int c) {
                // The first key index read is position + 1, because position is incremented before
                // each read. With b = 0, reading starts at index 4.
                int position = 3 - b * 4;
                int value = 104 - c * 2;
                // With a = 0 the result is 8 characters long.
                int length = a * 3 + 8;
                byte[] keyCopy = callbackKey;
                byte[] decoded = new byte[length];
                int current;
                if (keyCopy == null) {
                    value = position + -value + 3;
                    current = 0;
                } else {
                    current = 0;
                }
                while (true) {
                    position++;
                    int next = current + 1;
                    decoded[current] = (byte) value;
                    if (next == length) {
                        // The hibyte argument of 0 maps each byte straight to a char.
                        return new String(decoded, 0);
                    }
                    // Each following character is the previous one plus 3 minus the next key byte.
                    value += (-1 * keyCopy[position]) + 3;
                    current = next;
                }
            }

            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
        int counter = index + 59;
        nextIndex = counter % 128;
        if (counter % 2 != 0) {
            // always throws NullPointerException
            ((CardRegistrationHandler) null).superHashCode();
        }
    }

    @LookupAnnotation(ids = 8)
    public void handleMessage(ReflectiveKeyCompare uploadFileBusEvent) {
        // Copies label, source, handler and properties into a FileSpec, so uploads take the same
        // path as add-card events.
        handleEvent(new FileSpec(uploadFileBusEvent.getLabel(), uploadFileBusEvent.getSource(), uploadFileBusEvent.getHandler(), uploadFileBusEvent.getProperties()));
        int counter = nextIndex + 97;
        index = counter % 128;
        if (counter % 2 == 0) {
            // always throws NullPointerException
            ((CardRegistrationHandler) null).superHashCode();
        }
    }

    /**
     * Returns the identity hash inherited from Object.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
