package app.payment;

import com.cysafen.cbp.application.Callback;

/**
 * The request to submit the payload that the app hands over (WalletOperations.submitPayload),
 * posted on the SDK's bus once the SDK is available; its handler answers through the callback.
 */
public class SubmitPayloadCommand extends CardPresenterBase {

    public SubmitPayloadCommand(byte[] payload, Callback callback) {
        setPayload(payload);
        setCallback(callback);
        setScreen(EventCategory.AUTHENTICATION);
        showCurrentScreen();
    }
}
