package app.payment;

import com.cysafen.cbp.application.Callback;

/**
 * The request to process the callback that the app hands over (WalletOperations.processCallback),
 * posted on the SDK's bus once the SDK is available; its handler ends it through the callback.
 */
public class ProcessCallbackCommand extends CardPresenterBase {

    public ProcessCallbackCommand(Callback callback) {
        setCallback(callback);
        setScreen(EventCategory.AUTHENTICATION);
        showCurrentScreen();
    }
}
