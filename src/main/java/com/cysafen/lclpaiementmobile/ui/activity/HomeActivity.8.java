package com.cysafen.lclpaiementmobile.ui.activity;

import android.view.View;

import app.payment2.BaseDrawerActivity;
import app.payment2.ButtonConfig;
import payment.CardDatabase;
import payment.PaymentSessionClient;

import vm.ActionHandler;
import vm.HomeClickListener;

public class HomeActivity extends BaseDrawerActivity implements PaymentSessionClient, ActionHandler.ActionCallbacks {
    private static final CardDatabase preferenceStore;
    private static char[] keyChars;
    private static long decryptKey;

    private int paymentListener;
    static int flowIndex;
    static int dispatchState;

    private void finishAffinityDialog(View v) {
        int next = flowIndex + 41;
        dispatchState = next % 128;
        if (next % 2 != 0) {
            statusDialog.getDialog().dismiss();
            finishAndRemoveTask();
        } else {
            statusDialog.getDialog().dismiss();
            finishAndRemoveTask();
            // deliberate fault on this counter path
            ((HomeActivity) null).hashCode();
        }
    }

    /**
     * Shows the status dialog for the given button config and message.
     *
     * @param type    button config of the dialog
     * @param message message shown in the dialog
     */
    private void dispatchRequest(ButtonConfig type, String message) {
        int next = flowIndex + 85;
        dispatchState = next % 128;
        if (next % 2 != 0) {
            this.statusDialog.show(type, this, message);
        } else {
            this.statusDialog.show(type, this, message);
            // deliberate fault on this counter path
            int trap = 11 / 0;
        }
        dispatchState = (flowIndex + 37) % 128;
    }

    @Override
    public void reset() {
        ButtonConfig build = new ButtonConfig(2131230892, 2131820925, 2131820924, 2131820825, null, new HomeClickListener(this), null);
        dispatchState = (flowIndex + 55) % 128;
        this.statusDialog.buildView(build, this);
        int next = dispatchState + 5;
        flowIndex = next % 128;
        if (next % 2 != 0) {
            // deliberate fault on this counter path
            int trap = 52 / 0;
        }
    }

    /**
     * Dismisses the status dialog.
     */
    private void onRetryClicked(View view) {
        flowIndex = (dispatchState + 45) % 128;
        this.statusDialog.getDialog().dismiss();
        int next = dispatchState + 57;
        flowIndex = next % 128;
        if (next % 2 != 0) {
            // deliberate fault on this counter path
            int trap = 66 / 0;
        }
    }

    // Decodes len chars of keyChars starting at v, xored with the position-scaled key and c
    private static String decodeString3(char c, int v, int len) {
        flowIndex = (dispatchState + 77) % 128;
        char[] destination = new char[len];
        flowIndex = (dispatchState + 85) % 128;
        for (int i3 = 0; i3 < len; i3++) {
            dispatchState = (flowIndex + 11) % 128;
            destination[i3] = (char) (int) (keyChars[v + i3] ^ i3 * decryptKey ^ c);
        }
        return new String(destination);
    }

    public static void handleClick(HomeActivity homeActivity, View v) {
        int next = dispatchState + 97;
        flowIndex = next % 128;
        if (next % 2 == 0) {
            homeActivity.onRetryClicked(v);
        } else {
            homeActivity.onRetryClicked(v);
            // deliberate fault on this counter path
            ((HomeActivity) null).hashCode();
        }
    }

    static void initKeys() {
        keyChars = new char[]{};
        decryptKey = 378301448246722246L;
    }

    public static void dispatch(HomeActivity activity, ButtonConfig buttonConfig, String str) {
        dispatchState = (flowIndex + 117) % 128;
        activity.dispatchRequest(buttonConfig, str);
        flowIndex = (dispatchState + 45) % 128;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        flowIndex = (dispatchState + 35) % 128;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int next = flowIndex + 69;
        dispatchState = next % 128;
        if (next % 2 != 0) {
            return;
        }
        // deliberate fault on this counter path
        ((HomeActivity) null).hashCode();
    }
}
