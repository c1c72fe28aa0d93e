/*
 * Builds and broadcasts an information event for a payment. The run method copies optional entries
 * of the params map into the extras of an Android Intent, and copies some of them into a log
 * request built by RequestFactory. It then starts that request and hands the intent to the
 * broadcaster. A key missing from the map adds nothing. Values are cast to String, so a value of
 * another type fails with a ClassCastException at its cast. The static counters KX and KY are
 * shared by all instances and keep their values from one run to the next.
 */
package app.payment;

import android.content.Intent;
import android.os.Parcelable;

import com.cysafen.cbp.generic.broadcast.Event;
import com.cysafen.cbp.generic.broadcast.EventParameter;
import com.cysafen.cbp.infrastructure.broadcast.model.Information;

import java.util.Map;

class InformationIntentTask implements Runnable {
    private final EventBroadcaster broadcaster;
    private final Information information;
    /**
     * Raw map keyed by AttributeKey constants; run reads each value it uses as a String.
     */
    private final Map params;
    // Shared counters; their parity selects between a normal and a failing variant of each branch
    private static int KX = 0;
    private static int KY = 1;

    /**
     * Stores the references as given, so changes made to the params map before run executes are
     * seen by run.
     */
    InformationIntentTask(EventBroadcaster eventBroadcaster, Information information, Map params) {
        this.broadcaster = eventBroadcaster;
        this.information = information;
        this.params = params;
    }

    @Override
    public void run() {
        Intent intent = new Intent();
        // The action comes from the broadcaster's target action, so the intent is delivered only
        // to receivers registered for that action.
        intent.setAction(this.broadcaster.targetAction);
        // The casts pick the Parcelable overload of putExtra, so a receiver reads the type and
        // cause back as Parcelables, while the log request gets their enum names as strings.
        intent.putExtra(EventParameter.TYPE.name(), (Parcelable) Event.INFORMATION);
        intent.putExtra(EventParameter.CAUSE.name(), (Parcelable) this.information);
        // The log request starts with the event type and cause, and each optional key handled
        // below may add to it.
        RequestFactory.RequestBuilder requestBuilder = RequestFactory.create(LogTag.INFO_TAG, LogLevel.INFO).putString(ParamKey.TYPE, Event.INFORMATION.name()).putString(ParamKey.CAUSE, this.information.name());
        if (this.params.containsKey(AttributeKey.FINANCIAL_STATUS)) {
            // On the first run, with KY at its initial 1, KX becomes (1 + 17) % 128 = 18, which is
            // even, so the first branch is taken.
            KX = (KY + 17) % 128;
            if (KX % 2 == 0) {
                String financialStatus = (String) this.params.get(AttributeKey.FINANCIAL_STATUS);
                intent.putExtra(EventParameter.FINANCIAL_STATUS.name(), financialStatus);
                requestBuilder.putString(ParamKey.FINANCIAL_STATUS, financialStatus);
            } else {
                String financialStatus = (String) this.params.get(AttributeKey.FINANCIAL_STATUS);
                intent.putExtra(EventParameter.FINANCIAL_STATUS.name(), financialStatus);
                requestBuilder.putString(ParamKey.FINANCIAL_STATUS, financialStatus);
                try {
                    ((InformationIntentTask) null).hashCode();
                } catch (Throwable e) {
                    throw e;
                }
            }
            KX = (KY + 7) % 128;
        }
        if (this.params.containsKey(AttributeKey.PIN_TRY_COUNTER)) {
            // KY is derived from whatever value of KX is current at this point, so this choice
            // depends on which keys were present earlier in this run and in earlier runs.
            KY = (KX + 45) % 128;
            if (KY % 2 != 0) {
                String pinTryCounter = (String) this.params.get(AttributeKey.PIN_TRY_COUNTER);
                intent.putExtra(EventParameter.PIN_TRY_COUNTER.name(), pinTryCounter);
                requestBuilder.putString(ParamKey.PIN_TRY_COUNTER, pinTryCounter);
            } else {
                String pinTryCounter = (String) this.params.get(AttributeKey.PIN_TRY_COUNTER);
                intent.putExtra(EventParameter.PIN_TRY_COUNTER.name(), pinTryCounter);
                requestBuilder.putString(ParamKey.PIN_TRY_COUNTER, pinTryCounter);
                try {
                    int quotient = 26 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }
        // The DC_ID entry is not copied as is: it is used to look up a card, and the intent gets
        // text taken from that card.
        if (this.params.containsKey(AttributeKey.DC_ID)) {
            KY = (KX + 29) % 128;
            try {
                String dcId = (String) this.params.get(AttributeKey.DC_ID);
                // If the lookup, or anything else in this block, throws LookupException, the DC_ID
                // extra and the payload are both left out and processing goes on with the next
                // key.
                Transaction3 card = ServiceRegistry.getCardRepository().getCard(dcId);
                String parameterName = EventParameter.DC_ID.name();
                String cardLabel;
                // A card's note is preferred over its title, so the receiver sees the note
                // whenever one is set.
                if (card.hasNote()) {
                    KY = (KX + 113) % 128;
                    cardLabel = card.getNote();
                    KX = (KY + 31) % 128;
                } else {
                    cardLabel = card.getTitle();
                    KY = (KX + 79) % 128;
                }
                intent.putExtra(parameterName, cardLabel);
                // The log payload is the raw identifier, while the intent carries the card's note
                // or title.
                requestBuilder.setPayload(dcId);
                KX = (KY + 25) % 128;
            } catch (LookupException ignored) {
            }
        }
        // ATC goes to both the intent and the log request, with no choice between branches.
        if (this.params.containsKey(AttributeKey.ATC)) {
            KX = (KY + 37) % 128;
            String atc = (String) this.params.get(AttributeKey.ATC);
            intent.putExtra(EventParameter.ATC.name(), atc);
            requestBuilder.putString(ParamKey.ATC, atc);
            KX = (KY + 95) % 128;
        }
        if (this.params.containsKey(AttributeKey.SCHEME)) {
            KX = (KY + 123) % 128;
            if (KX % 2 != 0) {
                String scheme = (String) this.params.get(AttributeKey.SCHEME);
                intent.putExtra(EventParameter.SCHEME.name(), scheme);
                requestBuilder.putString(ParamKey.SCHEME, scheme);
                try {
                    ((InformationIntentTask) null).hashCode();
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                String scheme = (String) this.params.get(AttributeKey.SCHEME);
                intent.putExtra(EventParameter.SCHEME.name(), scheme);
                requestBuilder.putString(ParamKey.SCHEME, scheme);
            }
        }
        if (this.params.containsKey(AttributeKey.AMOUNT)) {
            KY = (KX + 15) % 128;
            if (KY % 2 != 0) {
                String amount = (String) this.params.get(AttributeKey.AMOUNT);
                intent.putExtra(EventParameter.AMOUNT.name(), amount);
                requestBuilder.putString(ParamKey.AMOUNT, amount);
            } else {
                String amount = (String) this.params.get(AttributeKey.AMOUNT);
                intent.putExtra(EventParameter.AMOUNT.name(), amount);
                requestBuilder.putString(ParamKey.AMOUNT, amount);
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }
        if (this.params.containsKey(AttributeKey.AMOUNT_BILLING)) {
            KY = (KX + 1) % 128;
            if (KY % 2 != 0) {
                // The billing amount, merchant name, currency and technical status are added only
                // to the intent and never to the log request.
                intent.putExtra(EventParameter.AMOUNT_BILLING.name(), (String) this.params.get(AttributeKey.AMOUNT_BILLING));
            } else {
                intent.putExtra(EventParameter.AMOUNT_BILLING.name(), (String) this.params.get(AttributeKey.AMOUNT_BILLING));
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
            }
            KY = (KX + 109) % 128;
        }
        if (this.params.containsKey(AttributeKey.MERCHANT_NAME)) {
            KX = (KY + 113) % 128;
            String merchantName = (String) this.params.get(AttributeKey.MERCHANT_NAME);
            intent.putExtra(EventParameter.MERCHANT_NAME.name(), merchantName);
            KY = (KX + 43) % 128;
        }
        if (this.params.containsKey(AttributeKey.CURRENCY)) {
            KX = (KY + 25) % 128;
            String currency = (String) this.params.get(AttributeKey.CURRENCY);
            intent.putExtra(EventParameter.CURRENCY.name(), currency);
            KX = (KY + 23) % 128;
        }
        if (this.params.containsKey(AttributeKey.TECHNICAL_STATUS)) {
            KY = (KX + 117) % 128;
            String technicalStatus = (String) this.params.get(AttributeKey.TECHNICAL_STATUS);
            intent.putExtra(EventParameter.TECHNICAL_STATUS.name(), technicalStatus);
            KY = (KX + 55) % 128;
        }
        // The log request is dispatched first through runAsync and the intent is sent afterwards.
        // Both carry the same values for the keys they share.
        requestBuilder.runAsync();
        this.broadcaster.sendIntent(intent);
        KY = (KX + 69) % 128;
    }
}
