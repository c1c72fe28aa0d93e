package app.payment;

import android.content.Context;
import android.nfc.NfcAdapter;

import com.cysafen.cbp.application.Failure;

/**
 * Runs the device checks that a card request waits for (ServiceLocator.loadRequestExecutor): a
 * compromised device fails it as MOBILE_COMPROMISED, a device without its NFC controller as
 * HARDWARE_UNAVAILBLE (also ServiceLocator.loadCallbackRegistry, for the configuration callbacks).
 * It keeps the NFC adapter it found; reset (ServiceLocator.loadHardwareManager) drops it, so the
 * next request looks the controller up again.
 */
public final class CardRequestExecutor {

    private static CardRequestExecutor instance;

    private NfcAdapter adapter;

    private CardRequestExecutor() {
    }

    public static synchronized CardRequestExecutor getInstance() {
        if (instance == null) {
            instance = new CardRequestExecutor();
        }
        return instance;
    }

    public void execute(ConfigCallback callback) {
        Context context = AppContext.getContext();
        if (!EnvironmentCheck.isDeviceSafe(context)) {
            callback.onFailure(new Failure(Failure.Type.MOBILE_COMPROMISED, Failure.Type.MOBILE_COMPROMISED.name()));
            return;
        }
        if (getAdapter(context) == null) {
            callback.onFailure(new Failure(Failure.Type.HARDWARE_UNAVAILBLE, Failure.Type.HARDWARE_UNAVAILBLE.name()));
            return;
        }
        callback.onComplete();
    }

    /** A configuration callback (GacProcessor.registerListener) is told the checks' outcome too. */
    public void register(ConfigCallback callback) {
        execute(callback);
    }

    public synchronized void reset() {
        adapter = null;
    }

    private synchronized NfcAdapter getAdapter(Context context) {
        if (adapter == null) {
            adapter = NfcAdapter.getDefaultAdapter(context);
        }
        return adapter;
    }
}
