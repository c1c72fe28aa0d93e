package com.cysafen.lclpaiementmobile.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.payment2.CardManager;
import app.payment2.CardMapper;
import app.payment2.CardParser;
import app.payment2.CardValidator;
import app.payment2.CvmSettingRequiredEvent;
import app.payment2.EventBusHolder;
import app.payment2.PaymentPresenterImpl;
import app.payment2.SharedPrefsStore;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.broadcast.Event;
import com.cysafen.cbp.generic.broadcast.EventParameter;
import com.cysafen.cbp.infrastructure.broadcast.model.Information;
import com.cysafen.lclpaiementmobile.ui.activity.LandingActivity;
import com.cysafen.lclpaiementmobile.ui.activity.PaymentActivity;

/**
 * Receives the events that the payment SDK broadcasts to the app (EventBroadcaster), each mapped
 * by HceReceiver$1: a payment that waits for the cardholder opens the payment screen with its
 * amount and merchant, and the terminal's answer is shown there; a status, card or CVM change
 * has the card list read again for the home carousel; a CVM to set or an activated CVM reaches
 * the CVM screens on the bus; a wrong mobile PIN reaches the home screen (CardParser, or
 * CardMapper once the PIN is blocked); a compromised device sends the user back to the launcher,
 * which shows why.
 */
public class HceReceiver extends BroadcastReceiver {

    /** Extra names of the payment screen's intent: a holds the amount, b the merchant. */
    public enum HceEvent {
        a,
        b
    }

    /** The PIN try counter of a wrong-PIN event once no try is left. */
    private static final String NO_TRY_LEFT = "0";

    @Override
    public void onReceive(Context context, Intent intent) {
        Event event = intent.getParcelableExtra(EventParameter.TYPE.name());
        if (event == null) {
            return;
        }
        Failure failure = intent.getParcelableExtra(EventParameter.FAILURE.name());
        int failureCase = failure == null ? 0
                : HceReceiver$1.$SwitchMap$com$cysafen$cbp$application$Failure$Type[failure.type.ordinal()];
        switch (HceReceiver$1.$SwitchMap$com$cysafen$cbp$generic$broadcast$Event[event.ordinal()]) {
            case 1: // FUNCTIONAL_STATUS_UPDATED
            case 2: // MPA_STATE_CHANGE
            case 3: // CVM_STATE_CHANGED
            case 5: // CARD_STATE_CHANGED
            case 9: // REPLENISHMENT_DONE
            case 11: // DEACTIVATE_CVM_TERMINATED
                CardManager manager = CardManager.getInstance();
                manager.execute(manager::startListening);
                break;
            case 4: // CVM_SETTING_REQUIRED: the PIN set on SetPinActivity goes to this card
                SharedPrefsStore.getInstance().setPendingRequest(intent.getStringExtra(EventParameter.DC_ID.name()));
                EventBusHolder.eventBus.post(new CvmSettingRequiredEvent());
                break;
            case 6: // AUTHENTICATION_REQUIRED
                PaymentActivity.start(context, intent.getStringExtra(EventParameter.AMOUNT.name()),
                        intent.getStringExtra(EventParameter.MERCHANT.name()));
                break;
            case 7: // PAY_OK
            case 8: // PAY_KO
                PaymentPresenterImpl.getInstance().onPaymentResult(event == Event.PAY_OK);
                break;
            case 10: // ACTIVATE_CVM_TERMINATED
                if (failure == null || failureCase == 1) { // none, or CVM_ALREADY_ACTIVATED
                    EventBusHolder.eventBus.postSticky(new CardValidator());
                }
                break;
            case 12: // INFORMATION
                if (intent.getParcelableExtra(EventParameter.CAUSE.name()) == Information.WRONG_PIN) {
                    if (NO_TRY_LEFT.equals(intent.getStringExtra(EventParameter.PIN_TRY_COUNTER.name()))) {
                        EventBusHolder.eventBus.postSticky(new CardMapper());
                    } else {
                        EventBusHolder.eventBus.post(new CardParser());
                    }
                }
                break;
            case 13: // MOBILE_COMPROMISED
                Intent landing = new Intent(context, LandingActivity.class);
                landing.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(landing);
                break;
            default:
                break;
        }
    }
}
