package core;

import android.content.pm.PackageManager;

import com.cysafen.lclpaiementmobile.app.App;

/**
 * Whether the device can hold a payment card: it must emulate a contactless card (NFC host card
 * emulation).
 */
public final class Eligibility {
    private Eligibility() {
    }

    public static boolean isDeviceEligible() {
        return App.getAppContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION);
    }
}
