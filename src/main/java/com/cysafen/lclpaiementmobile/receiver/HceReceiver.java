package com.cysafen.lclpaiementmobile.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cysafen.cbp.generic.broadcast.Event;
import com.cysafen.cbp.generic.broadcast.EventParameter;
import com.cysafen.lclpaiementmobile.ui.activity.LandingActivity;
import com.cysafen.lclpaiementmobile.ui.activity.PaymentActivity;

import app.payment2.CardValidator;
import app.payment2.CvmSettingRequiredEvent;
import app.payment2.EventBusHolder;
import app.payment2.SharedPrefsStore;

/**
 * Receives the events that the payment SDK broadcasts to the app (EventBroadcaster). A payment
 * that reached the terminal, or that waits for the cardholder, opens the payment screen with its
 * amount and merchant; the end of the fingerprint's activation goes to the settings
 * (Transaction2.onActivateCVMTerminatedSuccess); a compromised device sends the user back to the
 * launcher, which shows why.
 */
public class HceReceiver extends BroadcastReceiver {

    /** Extra names of the payment screen's intent: a holds the amount, b the merchant. */
    public enum HceEvent {
        a,
        b
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Event event = intent.getParcelableExtra(EventParameter.TYPE.name());
        if (event == null) {
            return;
        }
        String amount = intent.getStringExtra(EventParameter.AMOUNT.name());
        String merchant = intent.getStringExtra(EventParameter.MERCHANT.name());
        switch (HceReceiver$1.$SwitchMap$com$cysafen$cbp$generic$broadcast$Event[event.ordinal()]) {
            case 6: // AUTHENTICATION_REQUIRED
            case 7: // PAY_OK
            case 8: // PAY_KO
                PaymentActivity.start(context, amount, merchant);
                break;
            case 10: // ACTIVATE_CVM_TERMINATED
                // The fingerprint's activation has ended; without a failure the settings show it.
                if (intent.getParcelableExtra(EventParameter.FAILURE.name()) == null) {
                    EventBusHolder.eventBus.postSticky(new CardValidator());
                }
                break;
            case 4: // CVM_SETTING_REQUIRED: the PIN set on SetPinActivity goes to this card
                SharedPrefsStore.getInstance().setPendingRequest(intent.getStringExtra(EventParameter.DC_ID.name()));
                EventBusHolder.eventBus.post(new CvmSettingRequiredEvent());
                break;
            case 13: // MOBILE_COMPROMISED
                Intent landing = new Intent(context, LandingActivity.class);
                landing.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(landing);
                break;
            default:
                // Status, other CVM and card-state events change nothing on screen here: the screens
                // read that state from the SDK when they are shown.
                break;
        }
    }
}
