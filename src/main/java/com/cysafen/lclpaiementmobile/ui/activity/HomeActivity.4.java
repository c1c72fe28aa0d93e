package com.cysafen.lclpaiementmobile.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.view.View;

import app.payment2.AppConstants;
import app.payment2.BaseDrawerActivity;
import app.payment2.ButtonConfig;
import app.payment2.ConfigKeys;
import app.payment2.DialogHelper;
import app.payment2.Item;
import app.payment2.PaymentPanel;
import app.payment2.PaymentView;
import app.payment2.PhotoPagerAdapter;
import app.payment2.TrackerLog;
import vm.ActionHandler;

public class HomeActivity extends BaseDrawerActivity implements PaymentPanel, ActionHandler.ActionCallbacks {

    // Counters stepped on every call; the parity of each step picks the branch taken
    static int dispatchState;
    private static final PaymentView<PaymentPanel> viewListener;
    static int flowIndex;
    //card selector position
    private int currentPage;
    private final PhotoPagerAdapter cardsAdapter;

    /**
     * Triggered when user clicks on payment button
     */
    public void onClickPayButton(View view) {
        try {
            int counter = dispatchState;
            // This reduces to counter + 0x27. From 0 it gives 39, so flowIndex becomes 39 and the
            // parity is odd. The % 128 keeps each counter in 0..127 while it stays non-negative.
            int next = ((counter ^ 0x27 | counter & 0x27) << 1) - (~counter & 0x27 | counter & ~0x27);
            flowIndex = next % 128;
            int parity = next % 2;
            String category = AppConstants.PAY_BUTTON.getValue();
            ApplicationInfo applicationInfo = getApplicationInfo();
            counter = flowIndex;
            int xorPart = counter ^ 0x65;
            int carry = -(-((counter & 0x65) << 1));
            next = (xorPart & carry) + (carry | xorPart);
            dispatchState = next % 128;
            parity = next % 2;
            int sdkVersion = -(-applicationInfo.targetSdkVersion);
            // Because sdkVersion | -1 is -1 and sdkVersion & ~0 is sdkVersion, this reduces to
            // sdkVersion + 1.
            int negatedSdk = -((sdkVersion | 0xffffffff) & ~(sdkVersion & ~0));
            int keyBase = ((0xe0e | negatedSdk) << 1) - (0xe0e ^ negatedSdk);
            // keyBase is 0xe0e + sdkVersion + 1, and this line subtracts 1. So key is 3598 plus
            // the target SDK; a target of 33 gives 3631.
            char key = (char) ((keyBase & ~0) + (keyBase | 0xffffffff));
            String labelText = getResources().getString(2131820927);
            counter = dispatchState;
            next = (counter ^ 0x1f) + ((counter & 0x1f) << 1);
            flowIndex = next % 128;
            parity = next % 2;
            int prefixLength = labelText.substring(0, 4).length() - 3;
            // substring(0, 4) has length 4, so prefixLength is 1 and offset is prefixLength - 1,
            // which is 0. The resource string must hold at least 4 characters or substring throws.
            int offset = ((prefixLength | 0xffffffff) << 1) - ~prefixLength;
            Resources resources = getResources();
            counter = dispatchState;
            int andPart = counter & 0x55;
            int orPart = counter ^ 0x55 | andPart;
            // orPart equals counter | 0x55, so next is counter + 0x55.
            next = (andPart & orPart) + (orPart | andPart);
            flowIndex = next % 128;
            int length;
            if (next % 2 == 0) {
                // The string must have at least 11 characters here and at least 40 in the other
                // branch, or substring throws.
                length = resources.getString(2131820930).substring(0, 11).length();
            } else {
                length = resources.getString(2131820930).substring(0, 40).length();
            }
            counter = flowIndex;
            next = (counter ^ 0x33) + ((counter & 0x33) << 1);
            dispatchState = next % 128;
            String label;
            String action;
            if (next % 2 != 0) {
                // The argument reduces to length + 4. That gives 15 when length is 11 and 44 when
                // it is 40.
                label = decodeString3(key, offset, (length & ~4 | ~length & 4) + ((length & 4) << 1)).intern();
                action = ConfigKeys.PAY_ACTION.getValue();
            } else {
                label = decodeString3(key, offset, length * 5).intern();
                action = ConfigKeys.PAY_ACTION.getValue();
            }
            counter = flowIndex;
            andPart = counter & 0x77;
            orPart = -(-(counter | 0x77));
            next = (andPart ^ orPart) + ((orPart & andPart) << 1);
            dispatchState = next % 128;
            // The click is logged before the payment starts, so it is recorded even if
            // startPayment throws.
            TrackerLog.logClick(category, label, action);
            viewListener.startPayment();
            PhotoPagerAdapter adapter = this.cardsAdapter;
            if (next % 2 == 0) {
                int crash = ((Object[]) null).length;
            }
            // With no cards, the click is already logged and startPayment already called, but
            // payWith is never reached.
            if (!adapter.isEmpty()) {
                counter = flowIndex;
                andPart = counter & 0x35;
                orPart = (counter | 0x35) & ~andPart;
                carry = -(-(andPart << 1));
                next = (orPart & carry) + (orPart | carry);
                dispatchState = next % 128;
                // currentPage must be a valid position in cardsAdapter.
                Item item = this.cardsAdapter.getItem(this.currentPage);
                PaymentView<PaymentPanel> listener = viewListener;
                if (next % 2 == 0) {
                    ((HomeActivity) null).superHashCode();
                }
                counter = flowIndex;
                xorPart = counter ^ 0x21;
                int shifted = (counter & 0x21 | xorPart) << 1;
                int negated = -xorPart;
                next = (shifted ^ negated) + ((shifted & negated) << 1);
                dispatchState = next % 128;
                parity = next % 2;
                listener.payWith(item);
                counter = flowIndex;
                andPart = counter & 0xb;
                orPart = (counter | 0xb) & ~andPart;
                shifted = andPart << 1;
                next = ((orPart | shifted) << 1) - (orPart ^ shifted);
                dispatchState = next % 128;
                parity = next % 2;
            }
            counter = dispatchState;
            orPart = counter | 0x15;
            int shifted = orPart << 1;
            int negated = -(~(counter & 0x15) & orPart);
            next = (shifted ^ negated) + ((negated & shifted) << 1);
            flowIndex = next % 128;
            if (next % 2 != 0) {
                ((HomeActivity) null).superHashCode();
            }
        } catch (Throwable thrown) {
            // Any Throwable, checked or not, is passed to rethrowUnchecked. Throwing its result
            // lets the compiler see that the method ends here.
            throw rethrowUnchecked(thrown);
        }
    }

    private void openSettings() {
        try {
            Intent intent = new Intent(this, SettingsActivity.class);
            int counter = dispatchState;
            int andPart = counter & 0x67;
            int orPart = -(-(counter ^ 0x67 | andPart));
            // This reduces to counter + 0x67. Both branches start SettingsActivity and finish this
            // activity, so Back does not return here.
            int next = ((andPart | orPart) << 1) - (orPart ^ andPart);
            flowIndex = next % 128;
            if (next % 2 != 0) {
                startActivity(intent);
                finish();
                ((HomeActivity) null).superHashCode();
                return;
            }
            startActivity(intent);
            finish();
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Logs the event and shows the alert dialog.
     */
    @Override
    public void showSpinner() {
        try {
            int counter = flowIndex;
            int andPart = counter & 0x75;
            // andPart - ~x - 1 equals andPart + x, so next is counter + 0x75.
            int next = andPart - ~(counter ^ 0x75 | andPart) - 1;
            dispatchState = next % 128;
            int parity = next % 2;
            String category = AppConstants.HOME_DIALOG.getValue();
            String labelText = getResources().getString(2131820928);
            counter = dispatchState;
            int doubled = ((counter | 0x3a) << 1) - (counter ^ 0x3a);
            // doubled is counter + 0x3a and this line yields doubled - 1, so next is counter + 57.
            next = ~doubled + ((doubled & ~0) << 1);
            flowIndex = next % 128;
            char key;
            Resources resources;
            int seed;
            if (next % 2 != 0) {
                key = (char) (labelText.substring(0, 14).codePointAt(10) / 7513);
                resources = getResources();
                seed = 16;
            } else {
                int codePoint = labelText.substring(0, 14).codePointAt(10);
                // The two bitwise terms sum to codePoint + 0xdb3.
                key = (char) ((codePoint & 0xdb3) + (codePoint | 0xdb3));
                resources = getResources();
                seed = -101;
            }
            int step = flowIndex + 24;
            next = (step & ~0) + (step | 0xffffffff);
            dispatchState = next % 128;
            parity = next % 2;
            // The string needs at least 21 characters, and codePointAt(16) reads inside that
            // prefix.
            int rawOffset = -(-resources.getString(2131820926).substring(0, 21).codePointAt(16));
            int orPart = seed | rawOffset;
            int shifted = orPart << 1;
            int negated = -(~(rawOffset & seed) & orPart);
            // This reduces to seed + rawOffset, so the offsets of the two branches differ by 117.
            int offset = (shifted & negated) + (negated | shifted);
            counter = flowIndex;
            andPart = counter & 0x13;
            orPart = -(-(counter ^ 0x13 | andPart));
            next = (andPart ^ orPart) + ((orPart & andPart) << 1);
            dispatchState = next % 128;
            String label;
            if (next % 2 == 0) {
                // substring(1, 5) always has length 4, so integer division makes this 11 / 4 = 2.
                label = decodeString3(key, offset, 11 / getResources().getString(2131820927).substring(1, 5).length());
            } else {
                int length = getResources().getString(2131820927).substring(0, 4).length();
                // This reduces to length + 11, which is 15.
                label = decodeString3(key, offset, (length & 0xb) + (0xb | length));
            }
            TrackerLog.logDisplay(category, label.intern(), ConfigKeys.DIALOG_ACTION.getValue());
            ButtonConfig buttonConfig = new ButtonConfig(
                    Integer.valueOf(2131230893),
                    Integer.valueOf(2131820648),
                    Integer.valueOf(2131820647),
                    Integer.valueOf(2131820854),
                    Integer.valueOf(2131820822),
                    this::onDismissClicked,
                    this::onCancelClicked);
            counter = flowIndex;
            andPart = counter & 0x77;
            next = ((counter | 0x77) & ~andPart) + (andPart << 1);
            dispatchState = next % 128;
            if (next % 2 != 0) {
                dialogHelper.show(buttonConfig, this);
            } else {
                dialogHelper.show(buttonConfig, this);
                int crash = 31 / 0;
            }
            next = dispatchState + 78 - 1;
            flowIndex = next % 128;
            parity = next % 2;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Action on click on settings from dialog.
     */
    final void onDismissClicked(View view) {
        try {
            int counter = flowIndex;
            int andPart = counter & 0x67;
            int next = andPart + (counter ^ 0x67 | andPart);
            dispatchState = next % 128;
            DialogHelper helper = this.dialogHelper;
            //dismiss dialog
            AlertDialog dialog = helper.getDialog();
            // The dialog is dismissed before openSettings finishes this activity, so its window is
            // not left attached to a finishing activity.
            dialog.dismiss();
            //open settings
            openSettings();
            if (next % 2 == 0) {
                int crash = 96 / 0;
            }
            counter = flowIndex;
            int orPart = counter | 0x25;
            // ~-x equals x - 1, so next reduces to counter + 0x25.
            next = (orPart << 1) - ~-(~(counter & 0x25) & orPart) - 1;
            dispatchState = next % 128;
            if (next % 2 != 0) {
                return;
            }
            int crash = 6 / 0;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }
}
