package app.payment;

import com.cysafen.cbp.generic.broadcast.EventCause;
import com.snappydb.SnappydbException;

import java.io.IOException;
import payment.CardContext;
import java.util.Arrays;

/**
 * Builds responses to APDU requests. Failures are returned as a two-byte value produced by
 * encodeShort.
 */
public class ResponseHandler extends RequestProcessor {

    private static int mixSeedA = 11;
    private static int tickC = 1;
    private static int tickB = 0;

    private static final byte[] encodedBytes = {71, -49, 117, 114, -10, 15, -14, -40, 41, -14, -2};

    // Decodes a method name from encodedBytes
    private static String decodeString(short shift, int index, int caesarShift) {
        int length = 8 - caesarShift * 4;
        byte[] bytes = encodedBytes;
        int accumulator = shift * 4 + 104;
        int position = index + 4;
        byte[] decoded = new byte[length];
        int limit = length - 1;
        if (bytes == null) {
            accumulator = limit + accumulator + 3;
        }
        for (int i = 0; ; i++) {
            position++;
            decoded[i] = (byte) accumulator;
            if (i == limit) {
                return new String(decoded, 0);
            }
            accumulator = accumulator + bytes[position] + 3;
        }
    }

    @Override
    @LookupAnnotation(ids = 6, status = CardScheme.MASTERCARD, sticky = true)
    public byte[] processMessage(ApduRequest request) {
        tickB = (tickC + 13) % 128;
        // Response building is left entirely to the parent; this override only adds counter
        // updates.
        byte[] response = super.processMessage(request);
        int after = tickC + 109;
        tickB = after % 128;
        if (after % 2 != 0) {
            // Obfuscation guard: reflective call on a decoded method name
            try {
                ((Integer) Object.class.getMethod(decodeString((short) 0, -1, 0), (Class<?>[]) null)
                        .invoke(null, (Object[]) null)).intValue();
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                throw rethrow(cause != null ? cause : e);
            }
        }
        return response;
    }

    @Override
    public byte[] buildRequest(byte[] requestBytes, Transaction3 data) {
        String title = data.getTitle();
        // This holder is shared by every gate below. Each setValue replaces the checked value, so
        // isSuccess always reflects the most recent one.
        RequestResult<ResultCode> output = ServiceLocator.getRequestResult();
        // First gate: if this result fails, the response is just the two-byte form of its payload.
        output.setValue(CachedInstance.getInstance(requestBytes));
        byte[] response;
        if (output.isSuccess()) {
            int next = tickB + 43;
            tickC = next % 128;
            try {
                // A matching digest takes the direct dispatch path. Any other digest is used to
                // derive key state.
                byte[] digest = ServiceLocator.initStatics().computeDigest(requestBytes);
                boolean isMatch = Arrays.equals(digest, Constants.getExpectedDigest());
                if (next % 2 == 0) {
                    // Obfuscation guard: reflective call on a decoded method name
                    try {
                        ((Integer) Object.class.getMethod(decodeString((short) 0, -1, 0), (Class<?>[]) null)
                                .invoke(null, (Object[]) null)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        throw rethrow(cause != null ? cause : e);
                    }
                }
                if (isMatch) {
                    prepareState();
                    refreshSession();
                    loadCard(data);
                    response = Dispatcher.getInstance().dispatchWith(requestBytes, data);
                } else {
                    KeyStateManager service = KeyStateManager.getInstance(digest, (CardContext) data);
                    output.setValue(service);
                    if (output.isSuccess()) {
                        prepareState();
                        // The config is set before isConfigured is queried. The card is only
                        // validated when no card session is set.
                        SessionHolder2.setConfig(service.getKeys());
                        if (!SessionHolder2.isConfigured()) {
                            int step = tickB + 5;
                            tickC = step % 128;
                            boolean cardValid = ServiceLocator.getCardValidator().isCardValid(data);
                            if (step % 2 == 0) {
                                // Obfuscation guard: deliberate NullPointerException
                                int length = ((Object[]) null).length;
                            }
                            if (!cardValid) {
                                showNotification(title, data.hasNote() ? data.getNote() : title);
                                // This returns at once, so the StringCipher.payload and validity
                                // checks at the end are skipped.
                                return ArrayHelper.encodeShort((short) 27013);
                            }
                        }
                        response = Dispatcher.getInstance().dispatchOrSend(requestBytes, data);
                        // The dispatched response is itself checked, and notification 7 is shown
                        // only if it passes.
                        output.setValue(ReflectiveBytes.wrap(response));
                        if (output.isSuccess()) {
                            showNotification(title, 7);
                        }
                    } else {
                        response = ArrayHelper.encodeShort((short) 27266);
                    }
                }
            } catch (SecurityException | IOException | SnappydbException e) {
                // All three listed exception types collapse into one fixed code. Other runtime
                // exceptions propagate out of the method.
                logError(data.hasNote() ? data.getNote() : title);
                response = ArrayHelper.encodeShort((short) 27012);
            }
        } else {
            response = ArrayHelper.encodeShort(output.getResult().getStatusWord());
        }
        // This is a reference comparison: only that exact array object triggers it, not a copy
        // with equal contents.
        if (response == StringCipher.payload) {
            response = ArrayHelper.encodeShort((short) 27014);
            clearPending(title);
            EventNotifier notifier = ServiceLocator.getEventNotifier();
            // When a note is present, it replaces the title in the error event.
            if (data.hasNote()) {
                tickB = (tickC + 77) % 128;
                title = data.getNote();
            }
            notifier.notifyError(EventCause.INVALID_SCREEN_STATE, title);
        } else if (!ReflectiveBytes.wrap(response).isValid()) {
            clearPending(title);
            EventNotifier notifier = ServiceLocator.getEventNotifier();
            if (!data.hasNote()) {
                tickC = (tickB + 97) % 128;
            } else {
                title = data.getNote();
            }
            // Any response that fails the wrapper's validity check clears pending state for the
            // title and is reported as a transaction error.
            notifier.reportTransactionError(title);
        }
        return response;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
