package app.payment;

import android.os.RemoteException;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.application.CardCommands;
import com.cysafen.cbp.wallet.common.model.MpaStatus;

/**
 * Whether the wallet SDK is ready, for the service entry point, and the two requests of it that
 * only depend on that: without a ready SDK the callback gets the failure of its category.
 */
public final class WalletState extends CardCommands {

    private WalletState() {
    }

    public static boolean isReady() {
        return startReplenishment();
    }

    /** Whether the wallet got through registration: its MPA status is past ELIGIBLE and SIGNED_UP. */
    public static boolean isRegistered() {
        MpaStatus status = SessionController.getStatus();
        return status != null && status != MpaStatus.ELIGIBLE && status != MpaStatus.SIGNED_UP;
    }

    /** Whether the wallet is blocked: its MPA status is SUSPENDED or STOPPED. */
    public static boolean isBlocked() {
        MpaStatus status = SessionController.getStatus();
        return status == MpaStatus.SUSPENDED || status == MpaStatus.STOPPED;
    }

    /**
     * Asks the event bus again for the cards of the wallet (CardQueryHandler); the callback waits
     * under the card list request's screen and is answered when the list comes.
     */
    public static void reset(Callback callback) {
        if (callback == null) {
            return;
        }
        if (!startReplenishment()) {
            reportFailure(EventCategory.CARD, callback);
            return;
        }
        CardListQuery request = new CardListQuery(null);
        request.setCallback(callback);
        EventBus.getInstance().attach(request);
    }

    /** Answers the callback with the readiness of the SDK. */
    public static void checkReady(Callback callback) {
        if (callback == null) {
            return;
        }
        if (!startReplenishment()) {
            reportFailure(EventCategory.CVM, callback);
            return;
        }
        try {
            callback.onSuccess();
        } catch (RemoteException e) {
            // the caller is gone: nothing to answer
        }
    }
}
