package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.broadcast.EventCause;
import com.snappydb.SnappydbException;

import java.util.Iterator;
import java.util.Objects;

/**
 * Event handlers working on the stored keys.
 */
public class ReplenishmentSyncHandler {
    private static int cycleCount;
    private static int charOffset;
    private static int stepCount;
    private static int stepState;
    private static long xorKey;
    private static int cycleState;

    static {
        cycleState = 1;
        initCharOffset();
        stepCount = 0;
        stepState = 1;
        xorKey = 7420082380296376308L;
        int sum = cycleCount + 97;
        cycleState = sum % 128;
        if (sum % 2 == 0) {
            int quotient = 40 / 0;
        }
    }

    /**
     * For each stored key, posts a {@link CardActionEvent} and a {@link CvmSettings} event to the channel of that key.
     *
     * @param info event carrying the values for the posted events
     */
    @LookupAnnotation(ids = 8)
    public void syncCachedKeys(final RequestParams info) {
        int sum = stepState + 3;
        stepCount = sum % 128;
        boolean odd = sum % 2 != 0;
        if (!odd) {
            cycleCount = (cycleState + 63) % 128;
        }
        try {
            final Iterator<String> keys = Storage.keyStore().listKeys().iterator();
            if (odd) {
                // throws NullPointerException on this path
                ((ReplenishmentSyncHandler) null).hashCode();
            }
            while (keys.hasNext()) {
                final String key = keys.next();
                EventBus.obtain(key).post(new CardActionEvent(key, false, info.getParams()));
                EventBus.obtain(key).post(new CvmSettings(Storage.transactionStore().get(key), info.getSettings()));
                int next = cycleCount + 105;
                cycleState = next % 128;
                if (next % 2 == 0) {
                    int value = (stepState ^ 0x48) % ((stepState | 0x48) * 0);
                    stepCount = value / 14770;
                    if (value / 4 != 0) {
                        continue;
                    }
                } else {
                    int value = stepState + 0x43;
                    stepCount = value % 128;
                    if (value % 2 != 0) {
                        continue;
                    }
                }
                cycleCount = (cycleState + 41) % 128;
            }
            int end = stepCount + 0x41;
            stepState = end % 128;
            if (end % 2 == 0) {
                cycleState = (cycleCount + 3) % 128;
            }
        } catch (SnappydbException | RetryException | LookupException e) {
            // a storage or lookup error ends the sync without further handling
        }
        int tail = cycleCount + 11;
        cycleState = tail % 128;
        if (tail % 2 != 0) {
            stepCount = (stepState + 0x75) % 128;
        } else {
            int masked = stepState & 0x33;
            int value = (masked >>> 1) - masked;
            stepCount = value * 18083;
        }
    }

    /**
     * Logs and reports an error event, otherwise forwards the event to the channel named by its target.
     *
     * @param result event to report or forward
     */
    @LookupAnnotation(ids = 8)
    public void handleEvent(final NameHolder result) {
        int sum = stepCount + 89;
        stepState = sum % 128;
        boolean even = sum % 2 == 0;
        if (!even) {
            cycleCount = (cycleState + 1) % 128;
        }
        boolean isError = result.getEventCause().equals(EventCause.ERROR.name());
        if (even) {
            // throws NullPointerException on this path
            ((ReplenishmentSyncHandler) null).hashCode();
        }
        if (isError) {
            AppLog.log(decryptString(decodeChars(32, new char[]{}, true, 64, 33499).intern()).intern()
                    + result.getExtras().get(ExtraKeys.ERROR_DETAIL));
            Analytics.event(EventCategory.REPLENISHMENT, Action.FAILURE)
                    .put(EventField.CAUSE, EventCause.ERROR.name())
                    .failure(new Failure(Failure.Type.GET_REPLENISHMENT_ERROR,
                            Objects.requireNonNull(result.getExtras().get(ExtraKeys.ERROR_DETAIL)).toString())).send();
            cycleState = (cycleCount + 17) % 128;
            stepState = (stepCount + 53) % 128;
            cycleState = (cycleCount + 23) % 128;
        } else {
            final String target = (String) result.getExtras().get(ExtraKeys.TARGET);
            result.setTarget(target);
            EventBus.obtain(target).post(result);
            cycleState = (cycleCount + 31) % 128;
            int value = stepCount + 0x1d;
            stepState = value % 128;
            if (value % 2 != 0) {
                cycleCount = (cycleState + 117) % 128;
            }
        }
        int last = stepState + 0x36 - 1;
        stepCount = last % 128;
        if (last % 2 != 0) {
            // throws NullPointerException on this path
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Runs the gateway of each stored key's transaction for that key.
     *
     * @param information triggering event
     */
    @LookupAnnotation(ids = 8)
    public void processPendingKeys(final PendingKeyBatch information) {
        cycleCount = (cycleState + 11) % 128;
        int sum = stepState + 0x35;
        stepCount = sum % 128;
        try {
            final Iterator<String> keys = Storage.keyStore().listKeys().iterator();
            if (sum % 2 != 0) {
                // throws NullPointerException on this path
                int length = ((Object[]) null).length;
            }
            stepState = (stepCount + 53) % 128;
            cycleState = (cycleCount + 31) % 128;
            while (true) {
                int marker;
                if (keys.hasNext()) {
                    int next = cycleState + 125;
                    cycleCount = next % 128;
                    marker = next % 2 != 0 ? 117 : 72;
                } else {
                    marker = 87;
                }
                if (marker != 72) {
                    stepCount = (stepState + 81) % 128;
                    break;
                }
                stepState = (stepCount + 0x65) % 128;
                final String key = keys.next();
                loadEntry(Storage.transactionStore().get(key)).process(key);
                stepState = (stepCount + 0x45) % 128;
            }
        } catch (SnappydbException | RetryException | LookupException | ApiPath e) {
            // an error ends the processing without further handling
        }
        cycleState = (cycleCount + 119) % 128;
        int value = stepState + 1;
        stepCount = value % 128;
        if (value % 2 != 0) {
            return;
        }
        cycleState = (cycleCount + 39) % 128;
    }

    private ReplenishmentGateway loadEntry(final Transaction3 transaction) throws ApiPath {
        cycleState = (cycleCount + 75) % 128;
        cycleCount = (cycleState + 35) % 128;
        stepCount = (stepState + 0x17) % 128;
        final ReplenishmentGateway gateway = ProviderRegistry.getInstance().findHandleForCard(transaction);
        stepCount = (stepState + 0x21) % 128;
        int next = cycleState + 77;
        cycleCount = next % 128;
        if (next % 2 != 0) {
            // throws NullPointerException on this path
            int length = ((Object[]) null).length;
        }
        return gateway;
    }

    private static String decryptString(final String encoded) {
        stepCount = (stepState + 125) % 128;
        char[] chars = null;
        if (encoded != null) {
            cycleCount = (cycleState + 61) % 128;
            chars = encoded.toCharArray();
            cycleCount = (cycleState + 83) % 128;
        }
        char key = chars[0];
        char[] decoded = new char[chars.length - 1];
        int i = 1;
        while (true) {
            if (i >= chars.length) {
                cycleCount = (cycleState + 17) % 128;
                String result = new String(decoded);
                int next = cycleState + 23;
                cycleCount = next % 128;
                if (next % 2 != 0) {
                    int quotient = 65 / 0;
                }
                return result;
            }
            int step = stepCount + 57;
            stepState = step % 128;
            if (step % 2 == 0) {
                decoded[i << 1] = (char) (int) ((chars[i] ^ i % key) & xorKey);
                i += 56;
                continue;
            }
            decoded[i - 1] = (char) (int) (chars[i] ^ i * key ^ xorKey);
            i++;
            cycleState = (cycleCount + 29) % 128;
        }
    }

    private static String decodeChars(int rotation, char[] chars, boolean reverse, int length, int offset) {
        cycleState = (cycleCount + 29) % 128;
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            cycleCount = (cycleState + 113) % 128;
            result[i] = (char) (chars[i] + offset);
            result[i] -= charOffset;
        }
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(result, 0, copy, 0, length);
            int split = length - rotation;
            System.arraycopy(copy, 0, result, split, rotation);
            System.arraycopy(copy, rotation, result, 0, split);
        }
        if (reverse) {
            char[] reversed = new char[length];
            for (int i = 0; i < length; i++) {
                reversed[i] = result[length - i - 1];
            }
            result = reversed;
        }
        return new String(result);
    }

    static void initCharOffset() {
        charOffset = 198;
    }
}
