package a;

import app.payment.Analytics;
import app.payment.Action;
import app.payment.ApduRequest;
import app.payment.TransactionKey;
import app.payment.TransactionRef;

import app.payment.ArrayHelper;
import app.payment.CardScheme;
import app.payment.EventBroadcaster;
import app.payment.EventBus;
import app.payment.EventCategory;
import app.payment.NotFoundException;
import app.payment.PaymentRequest;
import app.payment.RequestProcessor;
import app.payment.LookupAnnotation;
import app.payment.ServiceLocator;
import app.payment.SessionHolder2;
import app.payment.Transaction3;

import com.cysafen.cbp.generic.broadcast.EventCause;

/**
 * The static counters below are shared by all instances. Every call steps them modulo 128, so they
 * stay within 0 to 127, and their parity picks the branch later methods take.
 */
public class CardEventProcessor extends RequestProcessor {
    private static final byte[] NAME_TABLE = {50, 18, -7, 4, -10, 15, -14, -40, 41, -14, -2};
    private static int spareCounter = 89;
    private static int stateCounter6 = 0;
    private static int stateIndex = 1;

    @LookupAnnotation(ids = {3, 1, 4, 5, 9}, status = CardScheme.MASTERCARD)
    public byte[] buildNoCardResponse(ApduRequest request) {
        int i = stateCounter6 + 61;
        stateIndex = i % 128;
        Transaction3 tr = request.getTransaction();
        EventBroadcaster broadcaster = ServiceLocator.getEventBroadcaster();
        String cardId;
        // When a note is present it is used as the card id instead of the title.
        if (!tr.hasNote()) {
            cardId = tr.getTitle();
            int i2 = stateCounter6 + 81;
            stateIndex = i2 % 128;
        } else {
            cardId = tr.getNote();
        }
        broadcaster.broadcastEvent(EventCause.NO_ACTIVATED_CARD_FOUND, cardId);
        // 27013 is 0x6985, which fits in a short without overflow.
        return ArrayHelper.encodeShort((short) 27013);
    }

    @LookupAnnotation(ids = {7, 8, 10}, status = CardScheme.MASTERCARD)
    public void activateCard(TransactionRef cardEvent) {
        int i = stateIndex + 19;
        stateCounter6 = i % 128;
        setPending(cardEvent.getCardId(), true);
        Analytics.create(EventCategory.CARD, Action.PROCESS).withDetail(cardEvent.getDetails().getTitle()).send();
        int i3 = stateCounter6 + 35;
        stateIndex = i3 % 128;
        // The reflective call runs only on an even step. Any failure is rethrown unchecked, with
        // the underlying cause preferred over the wrapper.
        if (i3 % 2 == 0) {
            try {
                ((Integer) Object.class.getMethod(decode((short) 0, (byte) 0, 0), (Class<?>[]) null)
                        .invoke(null, (Object[]) null)).intValue();
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(th);
            }
        }
    }

    @LookupAnnotation(ids = {5, 6}, status = CardScheme.MASTERCARD)
    public void deactivateCard(TransactionRef cardEvent) {
        int i = stateCounter6 + 113;
        stateIndex = i % 128;
        setPending(cardEvent.getCardId(), false);
        Analytics.create(EventCategory.CARD, Action.PROCESS).withDetail(cardEvent.getDetails().getTitle()).send();
        int i2 = stateIndex + 35;
        stateCounter6 = i2 % 128;
        if (i2 % 2 != 0) {
            int crash = 42 / 0;
        }
    }

    @LookupAnnotation(sticky = true, ids = {5, 6, 7, 8, 10}, status = CardScheme.MASTERCARD)
    public void processCardEvent(TransactionKey cardEvent) {
        int i = stateCounter6 + 79;
        stateIndex = i % 128;
        // Without an open session the event is dropped and the session is left as it is.
        if (!SessionHolder2.hasSession()) {
            return;
        }
        stateIndex = (stateCounter6 + 99) % 128;
        // A NotFoundException anywhere in this block is swallowed. If it is thrown before the
        // session is cleared, the session is kept.
        try {
            Transaction3 tr = getTransaction();
            // A null transaction skips the label check and goes straight to clearing the session
            // and running the handler.
            if (!ArrayHelper.anyNull(new Object[]{tr})) {
                boolean result;
                int i2 = stateIndex + 83;
                stateCounter6 = i2 % 128;
                // Both branches compare title and label the same way; only the odd one also makes
                // the reflective call.
                if (i2 % 2 == 0) {
                    result = tr.getTitle().equals(cardEvent.getKey());
                } else {
                    result = tr.getTitle().equals(cardEvent.getKey());
                    try {
                        ((Integer) Object.class.getMethod(decode((short) 0, (byte) 0, 0), (Class<?>[]) null)
                                .invoke(null, (Object[]) null)).intValue();
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw sneakyThrow(cause);
                        }
                        throw sneakyThrow(th);
                    }
                }
                if (!result) {
                    // Another card is concerned: hand the request over to that card's processor
                    EventBus.obtain(cardEvent.getKey()).postEvent(new PaymentRequest(cardEvent.getPayload()));
                    return;
                }
            }
            // The session is cleared before the handler runs, and only for events that belong to
            // this card.
            SessionHolder2.setSession(null);
            cardEvent.getHandler().handle();
            stateCounter6 = (stateIndex + 71) % 128;
        } catch (NotFoundException th2) {
        }
    }

    /**
     * Decodes a method name from the encoded byte table.
     */
    private static String decode(short offsetSeed, byte lengthSeed, int valueSeed) {
        // With all seeds 0, offset is 3, length 8 and value 104. The loop reads table indices 4
        // through 10, the last entry of the 11-byte table, so a larger length runs past it.
        int offset = 3 - (offsetSeed * 2);
        int length = (lengthSeed * 2) + 8;
        int value = (valueSeed * 4) + 104;
        byte[] table = NAME_TABLE;
        byte[] out = new byte[length];
        int pos = 0;
        if (table == null) {
            value = length + offset + 3;
        }
        while (true) {
            int next = pos + 1;
            out[pos] = (byte) value;
            if (next == length) {
                // The high byte is 0, so each char is the byte read as unsigned.
                return new String(out, 0);
            }
            offset++;
            value += table[offset] + 3;
            pos = next;
        }
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
