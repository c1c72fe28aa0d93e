package app.payment;

import com.cysafen.cbp.application.Callback;

/**
 * The request for the wallet's status (WalletOperations), posted on the SDK's bus once the SDK is
 * available; its handler answers through the callback.
 */
public class StatusRequestCommand extends CardPresenterBase {

    public StatusRequestCommand(Callback callback) {
        setCallback(callback);
        setScreen(EventCategory.WALLET);
        showCurrentScreen();
    }
}
