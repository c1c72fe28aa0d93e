package com.cysafen.lclpaiementmobile.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import app.payment2.BaseDrawerActivity;
import app.payment2.ButtonConfig;
import payment.PaymentSessionClient;
import app.payment2.StatusDialog;
import vm.ActionHandler;

/**
 * Home screen that turns session and action callbacks into status dialogs, and can leave the app
 * by opening a link built from a format string.
 */
public class HomeActivity extends BaseDrawerActivity implements PaymentSessionClient, ActionHandler.ActionCallbacks {
    // Flow counters; the arithmetic around them only keeps them moving.
    static int flowIndex;
    static int dispatchState;
    private int currentPage;

    final void onDialogCloseClicked(View view) {
        try {
            int i = dispatchState + 34;
            // ((i | -1) << 1) - ~i equals i - 1, so flowIndex becomes dispatchState + 33; starting
            // from 0 it is 33.
            int i2 = ((i | 0xffffffff) << 1) - ~i;
            try {
                // Java's % keeps the dividend's sign, so the counters stay in 0..127 only while
                // the sums stay non-negative.
                flowIndex = i2 % 128;
            } catch (NumberFormatException e) {
                throw e;
            }
            // Both parities dismiss the status dialog.
            if ((i2 % 2 == 0 ? 80 : 78) != 78) {
                try {
                    AlertDialog dialog = statusDialog.getDialog();
                    dialog.dismiss();
                } catch (IndexOutOfBoundsException e) {
                    throw e;
                }
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable th) {
                    throw th;
                }
            } else {
                try {
                    AlertDialog dialog = statusDialog.getDialog();
                    dialog.dismiss();
                } catch (Exception e) {
                    throw e;
                }
            }
            int i3 = flowIndex + 122 - 1;
            dispatchState = i3 % 128;
            if (i3 % 2 != 0) {
                try {
                    int i4 = 67 / 0;
                } catch (Throwable th) {
                    throw th;
                }
            }
        } catch (Throwable th) {
            // Every throwable from the body leaves through rethrowUnchecked.
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public void onError(String message) {
        try {
            Integer iconId = 2131230942;
            Integer titleId = 2131820797;
            Integer messageId = 2131820796;
            Integer buttonId = 2131820728;
            ButtonConfig buttonConfig;
            try {
                ErrorDialogListener listener = new ErrorDialogListener(this);
                buttonConfig = new ButtonConfig(iconId, titleId, messageId, buttonId, null, listener, null);
            } catch (NumberFormatException | IndexOutOfBoundsException e) {
                throw e;
            }
            ShowDialogTask task = new ShowDialogTask(this, buttonConfig);
            int i = dispatchState;
            int i2 = i & ~5 | ~i & 5;
            int i3 = (i & 5) << 1;
            // i4 equals dispatchState + 5; a dispatchState of 10 gives 15.
            int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
            flowIndex = i4 % 128;
            int i5 = i4 % 2;
            // onError hands the dialog to runOnUiThread, which runs it on the main thread.
            // showInfoDialog and showWarningDialog build theirs on the calling thread.
            runOnUiThread(task);
            int i6 = dispatchState + 82;
            int i7 = ~i6 + ((i6 & ~0) << 1);
            flowIndex = i7 % 128;
            if ((i7 % 2 == 0 ? 12 : 24) != 24) {
                try {
                    int i8 = 28 / 0;
                } catch (Throwable th) {
                    throw th;
                }
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    final void openLinkAndFinish(View view) {
        int i = flowIndex;
        int i1 = (i & 0x64) + (i | 0x64);
        int i2 = (i1 & ~0) + (i1 | 0xffffffff);
        dispatchState = i2 % 128;
        int i3 = i2 % 2;
        AlertDialog dialog = statusDialog.getDialog();
        dialog.dismiss();
        String format = getString(2131820848);
        Object[] args = new Object[1];
        int i4 = dispatchState;
        int i5 = ((i4 | 0x59) << 1) - (i4 ^ 0x59);
        flowIndex = i5 % 128;
        int i6 = i5 % 2;
        // The key c is targetSdkVersion + 0xefe7, truncated to 16 bits (33 gives 0xf008). Raising
        // targetSdkVersion changes the string passed as the link argument.
        int targetSdk = -(-getApplicationInfo().targetSdkVersion);
        int i7 = ~targetSdk & 0xefe7 | ~0xefe7 & targetSdk;
        int i8 = -(-((0xefe7 & targetSdk) << 1));
        char c = (char) (((i7 | i8) << 1) - (i8 ^ i7));
        Resources resources = getResources();
        int i9;
        try {
            int i10 = flowIndex;
            int i11 = i10 & 0x33;
            int i12 = i10 ^ 0x33 | i11;
            // i9 equals flowIndex + 51, and its parity selects the offset formula below.
            i9 = ((i11 | i12) << 1) - (i12 ^ i11);
            dispatchState = i9 % 128;
        } catch (RuntimeException e) {
            throw e;
        }
        String text = resources.getString(2131820928);
        int offset;
        if (i9 % 2 == 0) {
            // Resource 2131820928 must have at least 14 characters or substring throws. The even
            // branch adds 11 to its second code point, and the odd branch multiplies it by 11.
            int i13 = -(-text.substring(0, 14).codePointAt(1));
            int i14 = i13 & 0xb;
            int i15 = i13 ^ 0xb | i14;
            offset = (i14 ^ i15) + ((i15 & i14) << 1);
        } else {
            offset = text.substring(0, 8).codePointAt(1) * 11;
        }
        int length = getResources().getString(2131820928).substring(0, 14).length();
        // length is always 14 here, so the last argument works out to 14 + 8 = 22.
        args[0] = decodeString3(c, offset, (length & ~8 | ~length & 8) - ~-(-((length & 8) << 1)) - 1).intern();
        String link = String.format(format, args);
        Uri uri = Uri.parse(link);
        // The package name needs at least 10 characters. c1 is its tenth code point minus 100, so
        // renaming the package changes the decoded intent action.
        int codePointAt = getPackageName().codePointAt(9);
        char c1 = (char) (((codePointAt | 0xffffff9c) << 1) - (codePointAt ^ 0xffffff9c));
        Resources resources1 = getResources();
        Intent intent;
        try {
            // Strings 2131820926 and 2131820927 need at least 21 and 4 characters. Those lengths
            // fix the arguments at 21 + 123 = 144 and 4 + 22 = 26.
            int length1 = resources1.getString(2131820926).substring(0, 21).length();
            int length2 = getResources().getString(2131820927).substring(0, 4).length();
            int i13 = length2 & 0x16;
            int i14 = -(-(length2 | 0x16));
            String action = decodeString3(c1, (length1 ^ 0x7b) + ((length1 & 0x7b) << 1),
                    (i13 ^ i14) + ((i14 & i13) << 1)).intern();
            intent = new Intent(action, uri);
        } catch (IndexOutOfBoundsException e) {
            throw e;
        }
        int i15 = flowIndex;
        int i16 = (i15 ^ 0x24) + ((i15 & 0x24) << 1);
        int i17 = (i16 & ~0) + (i16 | 0xffffffff);
        dispatchState = i17 % 128;
        int i18 = i17 % 2;
        // The intent is started before finishAffinity closes this activity and those below it in
        // the task.
        startActivity(intent);
        finishAffinity();
        int i19 = dispatchState;
        int i20 = i19 & 0x25;
        int i21 = i20 - ~-(-(i19 ^ 0x25 | i20)) - 1;
        flowIndex = i21 % 128;
        int i22 = i21 % 2;
    }

    private void showDialog(ButtonConfig buttonConfig) {
        try {
            int i = dispatchState + 127 - 1;
            int i2 = ((i | 0xffffffff) << 1) - ~i;
            flowIndex = i2 % 128;
            // Either parity builds the dialog with this activity passed as the second argument.
            if ((i2 % 2 == 0 ? 12 : 72) != 72) {
                try {
                    statusDialog.buildView(buttonConfig, this);
                } catch (NumberFormatException e) {
                    throw e;
                }
                try {
                    ((HomeActivity) null).superHashCode();
                } catch (Throwable th) {
                    throw th;
                }
            } else {
                try {
                    statusDialog.buildView(buttonConfig, this);
                } catch (IllegalStateException e) {
                    throw e;
                }
            }
            int i3 = flowIndex;
            int i4 = (i3 ^ 0x2d | i3 & 0x2d) << 1;
            int i5 = -(~i3 & 0x2d | i3 & ~0x2d);
            int i6 = (i4 & i5) + (i5 | i4);
            dispatchState = i6 % 128;
            int i7 = i6 % 2;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public void showInfoDialog() {
        try {
            Integer iconId = 2131230895;
            Integer titleId = 2131820857;
            Integer messageId = 2131820856;
            Integer buttonId = 2131820825;
            ButtonConfig buttonConfig;
            try {
                InfoDialogListener listener = new InfoDialogListener(this);
                buttonConfig = new ButtonConfig(iconId, titleId, messageId, buttonId, null, listener, null);
            } catch (UnsupportedOperationException e) {
                throw e;
            }
            int i = flowIndex;
            int i2 = ((i | 0x34) << 1) - (i ^ 0x34);
            int i3 = ~i2 + ((i2 & ~0) << 1);
            dispatchState = i3 % 128;
            int i4 = i3 % 2;
            statusDialog.buildView(buttonConfig, this);
            int i5 = dispatchState + 63;
            flowIndex = i5 % 128;
            int i6 = i5 % 2;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    final void onDialogDismissClicked(View view) {
        int i = flowIndex;
        int i2 = i | 0x65;
        int i3 = i2 << 1;
        int i4 = -(~(i & 0x65) & i2);
        // i5 equals flowIndex + 101; starting from 27 this gives 128, and % 128 leaves 0.
        int i5 = (i3 & i4) + (i4 | i3);
        dispatchState = i5 % 128;
        int i6 = i5 % 2;
        AlertDialog dialog;
        try {
            dialog = statusDialog.getDialog();
        } catch (IllegalArgumentException e) {
            throw e;
        }
        try {
            dialog.dismiss();
        } catch (RuntimeException e) {
            throw e;
        }
        int i7 = dispatchState;
        int i8 = ((i7 ^ 0x41 | i7 & 0x41) << 1) - ~-(~i7 & 0x41 | i7 & ~0x41) - 1;
        flowIndex = i8 % 128;
        int i9 = i8 % 2;
    }

    @Override
    public void showWarningDialog() {
        Integer iconId = 2131230895;
        Integer titleId = 2131820888;
        Integer messageId = 2131820887;
        Integer buttonId = 2131820825;
        ButtonConfig buttonConfig;
        try {
            WarningDialogListener listener = new WarningDialogListener(this);
            buttonConfig = new ButtonConfig(iconId, titleId, messageId, buttonId, null, listener, null);
        } catch (IllegalStateException e) {
            throw e;
        }
        int i = dispatchState;
        int i1 = i & 0x49;
        int i2 = -(-(i | 0x49));
        // i3 equals dispatchState + 73.
        int i3 = (i1 & i2) + (i2 | i1);
        flowIndex = i3 % 128;
        int i4 = i3 % 2;
        statusDialog.buildView(buttonConfig, this);
        int i5 = flowIndex + 44 - 1;
        dispatchState = i5 % 128;
        if ((i5 % 2 != 0 ? 0 : 1) == 0) {
            try {
                int i6 = 64 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
    }
}
