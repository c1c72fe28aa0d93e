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
 * by SwitchMaps: a payment that waits for the cardholder opens the payment screen with its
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
                : SwitchMaps.$SwitchMap$com$cysafen$cbp$application$Failure$Type[failure.type.ordinal()];
        switch (SwitchMaps.$SwitchMap$com$cysafen$cbp$generic$broadcast$Event[event.ordinal()]) {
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

    /**
     * Lookup tables from enum ordinal to case number, 1 upward. An ordinal that gets no entry keeps 0,
     * which matches no case.
     */
    static class SwitchMaps {
        static final int[] $SwitchMap$com$cysafen$cbp$generic$broadcast$Event;
        private static int switchCursor;
        private static int switchState;
        static final int[] $SwitchMap$com$cysafen$cbp$application$Failure$Type;

        static {
            switchState = 1;
            // Sized from the enum loaded at run time, so every ordinal present then has a slot.
            $SwitchMap$com$cysafen$cbp$generic$broadcast$Event = new int[Event.values().length];
            // Catching NoSuchFieldError lets a constant missing from the loaded enum be skipped
            // without failing class initialisation. Its slot stays 0.
            try {
                int ordinal = Event.FUNCTIONAL_STATUS_UPDATED.ordinal();
                // Both counters are reduced modulo 128, so they stay in 0..127. With switchCursor
                // still at its default 0, switchState becomes 31.
                switchState = (switchCursor + 31) % 128;
                $SwitchMap$com$cysafen$cbp$generic$broadcast$Event[ordinal] = 1;
                switchCursor = (switchState + 0x49) % 128;
            } catch (NoSuchFieldError e) {
            }
            try {
                $SwitchMap$com$cysafen$cbp$generic$broadcast$Event[Event.MPA_STATE_CHANGE.ordinal()] = 2;
                switchCursor = (switchState + 0x17) % 128;
            } catch (NoSuchFieldError e) {
            }
            try {
                $SwitchMap$com$cysafen$cbp$generic$broadcast$Event[Event.CVM_STATE_CHANGED.ordinal()] = 3;
                switchState = (switchCursor + 0x3f) % 128;
            } catch (NoSuchFieldError e) {
            }
            try {
                $SwitchMap$com$cysafen$cbp$generic$broadcast$Event[Event.CVM_SETTING_REQUIRED.ordinal()] = 4;
                switchCursor = (switchState + 0x17) % 128;
            } catch (NoSuchFieldError e) {
            }
            try {
                $SwitchMap$com$cysafen$cbp$generic$broadcast$Event[Event.CARD_STATE_CHANGED.ordinal()] = 5;
                switchState = (switchCursor + 33) % 128;
            } catch (NoSuchFieldError e) {
            }
            try {
                $SwitchMap$com$cysafen$cbp$generic$broadcast$Event[Event.AUTHENTICATION_REQUIRED.ordinal()] = 6;
                switchCursor = (switchState + 0x59) % 128;
            } catch (NoSuchFieldError e) {
            }
            try {
                int ordinal = Event.PAY_OK.ordinal();
                switchState = (switchCursor + 0x23) % 128;
                $SwitchMap$com$cysafen$cbp$generic$broadcast$Event[ordinal] = 7;
                switchState = (switchCursor + 69) % 128;
            } catch (NoSuchFieldError e) {
            }
            try {
                $SwitchMap$com$cysafen$cbp$generic$broadcast$Event[Event.PAY_KO.ordinal()] = 8;
                switchCursor = (switchState + 5) % 128;
            } catch (NoSuchFieldError e) {
            }
            try {
                $SwitchMap$com$cysafen$cbp$generic$broadcast$Event[Event.REPLENISHMENT_DONE.ordinal()] = 9;
                switchState = (switchCursor + 0xd) % 128;
            } catch (NoSuchFieldError e) {
            }
            try {
                $SwitchMap$com$cysafen$cbp$generic$broadcast$Event[Event.ACTIVATE_CVM_TERMINATED.ordinal()] = 10;
                switchCursor = (switchState + 79) % 128;
            } catch (NoSuchFieldError e) {
            }
            try {
                $SwitchMap$com$cysafen$cbp$generic$broadcast$Event[Event.DEACTIVATE_CVM_TERMINATED.ordinal()] = 11;
                switchCursor = (switchState + 89) % 128;
            } catch (NoSuchFieldError e) {
            }
            try {
                $SwitchMap$com$cysafen$cbp$generic$broadcast$Event[Event.INFORMATION.ordinal()] = 12;
                switchCursor = (switchState + 125) % 128;
            } catch (NoSuchFieldError e) {
            }
            try {
                int ordinal = Event.MOBILE_COMPROMISED.ordinal();
                // 128 is even, so next and switchState always have the same parity.
                int next = switchCursor + 99;
                switchState = next % 128;
                $SwitchMap$com$cysafen$cbp$generic$broadcast$Event[ordinal] = 13;
                // An even counter ends in a NullPointerException
                if (next % 2 == 0) {
                    int length = ((Object[]) null).length;
                }
                switchCursor = (switchState + 0x15) % 128;
            } catch (NoSuchFieldError e) {
            }
            // Built the same way as the Event table, with the three Failure.Type constants mapped to
            // 1, 2 and 3.
            $SwitchMap$com$cysafen$cbp$application$Failure$Type = new int[Failure.Type.values().length];
            switchCursor = (switchState + 0x79) % 128;
            try {
                $SwitchMap$com$cysafen$cbp$application$Failure$Type[Failure.Type.CVM_ALREADY_ACTIVATED.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
            }
            try {
                $SwitchMap$com$cysafen$cbp$application$Failure$Type[Failure.Type.CVM_ALREADY_DEACTIVATED.ordinal()] = 2;
                switchState = (switchCursor + 0x41) % 128;
            } catch (NoSuchFieldError e) {
            }
            try {
                $SwitchMap$com$cysafen$cbp$application$Failure$Type[Failure.Type.CVM_NOT_AVAILABLE_FOR_THIS_CARD.ordinal()] = 3;
                switchState = (switchCursor + 0x2f) % 128;
            } catch (NoSuchFieldError e) {
            }
            switchState = (switchCursor + 0x47) % 128;
        }
    }
}
