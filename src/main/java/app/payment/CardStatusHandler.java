package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.broadcast.EventCause;
import com.cysafen.cbp.generic.common.model.CardScreen;
import com.cysafen.cbp.wallet.common.model.CardStatus;
import com.snappydb.SnappydbException;

import java.util.Objects;

@Service2
public class CardStatusHandler extends BaseActionHandler {

    private static char[] charTable;

    private static long charKey;

    private static int textBase;

    static {
        initTables();
        textBase = 120;
    }

    @LookupAnnotation(ids = 8)
    public void handleTokenError(LabelHolder bundle) {
        if (bundle.getEventName().equals(EventCause.ERROR.name())) {
            SilentLog.logFine(decodeText(203, 60, decodeChars('\u619c', 0, 74).intern(), 74, true).intern() + bundle.getExtras().get(ExtraKeys.HOLDER));
            Analytics.Builder event = Analytics.create(AnalyticsCategory.CARDS, AnalyticsAction.SEND)
                    .putString(AnalyticsParam.STATUS, EventCause.ERROR.name());
            Object holder = Objects.requireNonNull(bundle.getExtras().get(ExtraKeys.HOLDER));
            String holderText;
            try {
                // The method name is stored encoded and resolved by reflection
                holderText = (String) Object.class.getMethod(decodeText(227, 8, decodeChars('\0', 74, 8).intern(), 8, true).intern(), (Class<?>[]) null)
                        .invoke(holder, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                throw rethrow(cause != null ? cause : e);
            }
            event.setFailure(new Failure(Failure.Type.TOKEN_STATE_CHANGED_ERROR, holderText))
                    .close();
        } else {
            String id = (String) bundle.getExtras().get(ExtraKeys.CARD_ID);
            String statusToUpdate = (String) bundle.getExtras().get(ExtraKeys.STATUS);
            String serviceType = (String) bundle.getExtras().get(ExtraKeys.SOURCE);
            CardStatus status;
            try{
                status = CardStatus.valueOf(statusToUpdate);
                ServiceLocator.loadCardStatusUpdater().updateStatus(id, status, serviceType);
            } catch (IllegalArgumentException e) {
                return;
            }
        }

    }

    @LookupAnnotation(ids = 8)
    public void handleCardCommand(CallbackRecord action) {
        String key = action.getKey();
        try {
            if (hasCardNamed(key)) {
                ServiceLocator.loadCardSelection().setSelectedCardId(key);
                refreshCardList();
                EventBus.getInstance().publish(new BusEvent(CardScreen.CARD_STATUS));
                return;
            }
            if (hasGroupNamed(key)) {
                CardGroup groupCards = ServiceLocator.loadCardGroups().readEntity(key);
                if (groupCards.getStatus() == CardStatus.STOPPED) {
                    EventBus.getInstance().publish(new BusEvent(CardScreen.CARD_STATUS, Failure.CARD_NOT_FOUND));
                } else {
                    for (Transaction3 card : groupCards.getCards()) {
                        if (card.isEnabled()) {
                            ServiceLocator.loadCardSelection().setSelectedCardId(card.getTitle());
                        }
                    }
                    ServiceLocator.loadCardSelection().setSelectedCardId(DefaultCardPicker.pick(groupCards.getCards()).getTitle());
                    refreshCardList();
                    EventBus.getInstance().publish(new BusEvent(CardScreen.CARD_STATUS));
                    return;
                }
            }
        } catch (SnappydbException | CardStoreException e) {
            // Storage errors end in the generic failure below
        }

        EventBus.getInstance().publish(new BusEvent(CardScreen.CARD_STATUS, Failure.UNKNOWN));
    }

    // Shifts each char, rotates the result left by the given amount and optionally reverses it
    private static String decodeText(int shift, int rotation, String encoded, int length, boolean reverse) {
        char[] source = encoded != null ? encoded.toCharArray() : null;
        char[] result = new char[length];

        for (int idx = 0; idx < length; idx++) {
            result[idx] = (char) (source[idx] + shift);
            result[idx] -= textBase;
        }

        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(result, 0, copy, 0, length);
            int tail = length - rotation;
            System.arraycopy(copy, 0, result, tail, rotation);
            System.arraycopy(copy, rotation, result, 0, tail);
        }

        if (reverse) {
            char[] reversed = new char[length];
            for (int idx = 0; idx < length; idx++) {
                reversed[idx] = result[length - idx - 1];
            }
            result = reversed;
        }

        return new String(result);
    }

    // XORs a slice of the char table with a position-dependent key
    private static String decodeChars(char key, int offset, int length) {
        char[] result = new char[length];

        for (int idx = 0; idx < length; idx++) {
            result[idx] = (char) (charTable[offset + idx] ^ idx * charKey ^ key);
        }

        return new String(result);
    }

    static void initTables() {
        charTable = new char[] {};
        charKey = 3695035018084064914L;
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
