/*
 * Runs the settings screen of the payment app: it builds the views, reports the screen to
 * TrackerLog, and turns taps on its rows into presenter calls, PIN-check launches or dialogs. Two
 * presenters are involved: the static presenter9, which is attached in onCreate and receives the
 * business actions, and the inherited presenter field, whose buildView and getDialog show and
 * dismiss every dialog described by a ButtonConfig. The dialog listeners and posted tasks reach
 * back into private handlers through the static access$ forwarders at the end. Unsubscribing calls
 * presenter9.unsubscribe, flushes AppDatabase and then launches an external component, falling
 * back to an error dialog if no activity matches. Nearly every method also updates the shared
 * static counters opFlagA and opFlagB, and a few choices depend on their parity, so which branch
 * runs depends on the order of earlier calls.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;

import app.payment2.AppConstants;
import app.payment2.BaseDrawerActivity;
import app.payment2.ButtonConfig;
import app.payment2.ConfigKeys;
import app.payment2.ConfirmPresenter;
import presenter.SettingsPresenter;
import app.payment2.SettingsView;
import app.payment2.LogHelper;
import app.payment2.TrackerLog;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.cysafen.lclpaiementmobile.data.db.AppDatabase;

import vm.u131u285;
import vm.BottomNavigationBar;
import vm.CharCipher3;

public class SettingsActivity extends BaseDrawerActivity implements SettingsView {
    /**
     * Set once in the static initializer from LogHelper.tagFor applied to this class.
     */
    private static final String logTag;
    /**
     * Shared by every instance because it is static and taken once from
     * SettingsPresenter.getInstance(); onCreate attaches the current instance, so after a
     * recreation it points at the newest activity.
     */
    private static final ConfirmPresenter<SettingsView> presenter9;
    /**
     * ButterKnife fills this field and the other bound views in onCreate, only after
     * setContentView; until then they are null.
     */
    @BindView(2131361879)
    u131u285 bioSettingLayout;
    @BindView(2131361884)
    BottomNavigationBar bottomNavigationView;
    @BindView(2131361914)
    u131u285 constraintLayoutToggleBio;
    @BindView(2131361932)
    u131u285 defaultCardSettingLayout;
    @BindView(2131362187)
    Switch toggleBioIndicator;
    /**
     * Starts false in the constructor and becomes true in onActivityResult as soon as an accepted
     * request code comes back, whatever the result code.
     */
    private boolean pinVerified;
    /**
     * opFlagA starts at 1 and opFlagB at the default 0; each method derives a new value from one
     * of them and stores it modulo 128 in the other. Because onActivityResult and
     * setBioToggleChecked choose their behaviour from the parity of such values, their outcome
     * depends on which methods ran before.
     */
    static int opFlagA = 1;
    /**
     * Written only by initKey and read by decodeString, so initKey must have run before any string
     * is decoded.
     */
    private static long decodeKey;
    static int opFlagB;

    static {
        // Runs first so that decodeKey is set before any later step in class initialisation could
        // decode a string.
        initKey();
        String tag = LogHelper.tagFor(SettingsActivity.class);
        int i = opFlagA + 22;
        // ((i | -1) << 1) - ~i reduces to i - 1: with opFlagA at 1, i is 23, (-1 << 1) is -2, ~23
        // is -24, giving 22, so opFlagB becomes 22.
        int i1 = ((i | 0xffffffff) << 1) - ~i;
        opFlagB = i1 % 128;
        int i2 = i1 % 2;
        logTag = tag;
        presenter9 = SettingsPresenter.getInstance();
        int a = opFlagA;
        int i3 = (a ^ 0x59 | a & 0x59) << 1;
        int i4 = -(~a & 0x59 | a & ~0x59);
        // i3 is twice (a | 0x59), i4 is minus (a ^ 0x59), and ((x | y) << 1) - (x ^ y) equals x +
        // y, so the whole result is a + 0x59; with opFlagA at 1 this is 90.
        int i5 = ((i3 | i4) << 1) - (i4 ^ i3);
        opFlagB = i5 % 128;
        int i6 = i5 % 2;
    }

    /**
     * pinVerified stays false until a matching result reaches onActivityResult; each new instance
     * starts unverified.
     */
    public SettingsActivity() {
        try {
            this.pinVerified = false;
        } catch (ArrayStoreException e) {
            throw e;
        }
    }

    /**
     * The order of steps matters: super.onCreate, then the layout, then ButterKnife.bind so the
     * fields exist, then attaching this view to presenter9, then the TrackerLog screen report and
     * initViews, which needs bottomNavigationView bound.
     */
    @Override
    public void onCreate(Bundle bundle) {
        int i = opFlagB + 21;
        opFlagA = i % 128;
        int i1 = i % 2;
        super.onCreate(bundle);
        setContentView(2131558483);
        ButterKnife.bind(this);
        int b = opFlagB;
        // (b & 0x3b) - ~(b | 0x3b) - 1 is AND plus OR plus 1 minus 1, which equals b + 0x3b; with
        // opFlagB at 22 it gives 81.
        int i2 = (b & 0x3b) - ~(b | 0x3b) - 1;
        opFlagA = i2 % 128;
        int i3 = i2 % 2;
        // Attaching here, before initViews and before onResume, lets presenter9 call back into the
        // view methods of this class, such as setBioToggleChecked or showDefaultCardSetting.
        presenter9.attach(this);
        String str = AppConstants.SETTINGS_SCREEN.getValue();
        int b1 = opFlagB;
        int i4 = b1 ^ 0x47;
        int i5 = (b1 & 0x47 | i4) << 1;
        int i6 = -i4;
        int i7 = ((i5 | i6) << 1) - (i5 ^ i6);
        opFlagA = i7 % 128;
        if (i7 % 2 != 0) {
            TrackerLog.logScreen(str, decodeString(new char[0]).intern());
            initViews();
        } else {
            TrackerLog.logScreen(str, decodeString(new char[0]).intern());
            initViews();
            int length = ((Object[]) null).length;
        }
        int i8 = opFlagB + 13 - 1;
        int i9 = ~i8 + ((i8 & ~0) << 1);
        opFlagA = i9 % 128;
        if (i9 % 2 != 0) {
            return;
        }
        ((SettingsActivity) null).superHashCode();
    }

    /**
     * Marks the settings entry as selected in the bottom bar and registers this activity as the
     * item-selection listener, so taps on other entries are delivered back to this activity.
     */
    @Override
    public void initViews() {
        int i2 = opFlagB + 22;
        // (i2 & ~0) + (i2 | -1) is i2 + (-1), so the stored value is opFlagB + 21.
        int i = (i2 & ~0) + (i2 | 0xffffffff);
        opFlagA = i % 128;
        int i1 = i % 2;
        this.bottomNavigationView.setSelectedItemId(2131361850);
        this.bottomNavigationView.setOnNavigationItemSelectedListener(this);
        int b = opFlagB;
        int i3 = b & 0x6d;
        int i4 = b | 0x6d;
        int i5 = (i3 ^ i4) + ((i4 & i3) << 1);
        opFlagA = i5 % 128;
        if (i5 % 2 == 0) {
            int i6 = 42 / 0;
        }
    }

    /**
     * presenter9.onPay runs after super.onResume each time the screen returns to the foreground,
     * including the return from CheckPinActivity; Android delivers onActivityResult before
     * onResume, so pinVerified is already updated when onPay runs.
     */
    @Override
    public void onResume() {
        int a = opFlagA;
        int i3 = a & 0x69;
        int i1 = ((a ^ 0x69 | i3) << 1) - ((a | 0x69) & ~i3);
        opFlagB = i1 % 128;
        if (i1 % 2 == 0) {
            super.onResume();
            presenter9.onPay();
        } else {
            super.onResume();
            presenter9.onPay();
            int length = ((Object[]) null).length;
        }
        int a1 = opFlagA;
        int i6 = a1 & 0x47;
        int i7 = (a1 ^ 0x47 | i6) << 1;
        int i8 = -((a1 | 0x47) & ~i6);
        int i4 = ((i7 | i8) << 1) - (i8 ^ i7);
        opFlagB = i4 % 128;
        if (i4 % 2 == 0) {
            return;
        }
        int length = ((Object[]) null).length;
    }

    /**
     * Only one request code is accepted per call, chosen by parity: when opFlagA + 0x51 is even
     * the code must be 100, otherwise 5. A match sets pinVerified; only result code 1, which is
     * Activity.RESULT_FIRST_USER, goes on to presenter9.setEnabled, and any other code leaves the
     * presenter untouched.
     */
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        int a = opFlagA;
        // (a & 0x51) + (a | 0x51) equals a + 0x51; for opFlagA at 1 it is 82, which is even, so a
        // result for request code 100 is accepted and one for 5 is ignored.
        int i3 = (a & 0x51) + (a | 0x51);
        opFlagB = i3 % 128;
        boolean requestMatches = i3 % 2 == 0 ? i == 100 : i == 5;
        if (requestMatches) {
            int a1 = opFlagA;
            int i4 = (a1 & 0x19) + (a1 | 0x19);
            opFlagB = i4 % 128;
            int i5 = i4 % 2;
            this.pinVerified = true;
            if (i2 == 1) {
                int b = opFlagB;
                int i6 = b & ~0x43 | ~b & 0x43;
                int i7 = (b & 0x43) << 1;
                // i6 is b XOR 0x43 and i7 is twice their AND, and their sum is b + 0x43; with
                // opFlagB at 82 the value is 149, which is odd, so setEnabled(false) is the call
                // made.
                int i8 = (i6 ^ i7) + ((i7 & i6) << 1);
                opFlagA = i8 % 128;
                if (i8 % 2 == 0) {
                    presenter9.setEnabled(true);
                } else {
                    presenter9.setEnabled(false);
                }
                int b1 = opFlagB;
                int i9 = (b1 & 0x78) + (b1 | 0x78);
                int i10 = ((i9 | 0xffffffff) << 1) - ~i9;
                opFlagA = i10 % 128;
                int i11 = i10 % 2;
            }
        }
        int b2 = opFlagB;
        int i12 = b2 & 3;
        int i13 = (b2 | 3) & ~i12;
        int i14 = i12 << 1;
        int i15 = (i13 & i14) + (i13 | i14);
        opFlagA = i15 % 128;
        int i16 = i15 % 2;
    }

    /**
     * Launches CheckPinActivity with str as an extra and i as the request code; the outcome only
     * takes effect if i equals the code that onActivityResult accepts at the moment the result
     * arrives.
     */
    @Override
    public void startCheckPinForResult(String str, int i) {
        Intent intent = new Intent(this, CheckPinActivity.class);
        int i2 = opFlagA;
        int i1 = i2 & ~0x45 | ~i2 & 0x45;
        int i5 = -(-((i2 & 0x45) << 1));
        int i3 = (i1 ^ i5) + ((i5 & i1) << 1);
        opFlagB = i3 % 128;
        int i4 = i3 % 2;
        // The extra's key is decoded and interned on every call; the receiving activity has to
        // read the value under this same key.
        intent.putExtra(decodeString(new char[0]).intern(), str);
        startActivityForResult(intent, i);
        int a = opFlagA;
        int i6 = (a & 0x47) + (a | 0x47);
        opFlagB = i6 % 128;
        if (i6 % 2 == 0) {
            return;
        }
        int length = ((Object[]) null).length;
    }

    /**
     * Launches the same PIN screen without a request code, so no result comes back and pinVerified
     * is not changed by it.
     */
    @Override
    public void startCheckPin(String str) {
        Intent intent = new Intent(this, CheckPinActivity.class);
        char[] cArr = new char[0];
        int a = opFlagA;
        int i = (a & 0x41) + (a | 0x41);
        opFlagB = i % 128;
        if (i % 2 == 0) {
            intent.putExtra(decodeString(cArr).intern(), str);
            startActivity(intent);
        } else {
            intent.putExtra(decodeString(cArr).intern(), str);
            startActivity(intent);
            int length = ((Object[]) null).length;
        }
    }

    /**
     * The visibility of bioSettingLayout is chosen by the parity of opFlagB + 0x79: an odd sum
     * passes 0, View.VISIBLE. The switch is then set from bool, which is unboxed, so a null
     * argument throws NullPointerException.
     */
    @Override
    public void setBioToggleChecked(Boolean bool) {
        int b = opFlagB;
        int i1 = (b & ~0x79 | ~b & 0x79) + ((b & 0x79) << 1);
        opFlagA = i1 % 128;
        if (i1 % 2 == 0) {
            this.bioSettingLayout.setVisibility(1);
        } else {
            this.bioSettingLayout.setVisibility(0);
        }
        this.toggleBioIndicator.setChecked(bool.booleanValue());
        int a = opFlagA;
        int i3 = a ^ 7;
        int i4 = -(-((a & 7) << 1));
        int i5 = (i3 ^ i4) + ((i4 & i3) << 1);
        opFlagB = i5 % 128;
        if (i5 % 2 == 0) {
            return;
        }
        int i6 = 46 / 0;
    }

    /**
     * Passes 0, View.VISIBLE; no method in this class hides defaultCardSettingLayout again, so it
     * stays visible for the life of the activity.
     */
    @Override
    public void showDefaultCardSetting() {
        int b = opFlagB;
        int i = (b ^ 0x2b | b & 0x2b) << 1;
        int i1 = -(~b & 0x2b | b & ~0x2b);
        int i2 = (i & i1) + (i1 | i);
        opFlagA = i2 % 128;
        int i3 = i2 % 2;
        this.defaultCardSettingLayout.setVisibility(0);
        int i4 = opFlagB + 83;
        opFlagA = i4 % 128;
        int i5 = i4 % 2;
    }

    /**
     * Uses the inherited presenter field, the same object whose buildView shows every dialog here,
     * not presenter9.
     */
    @Override
    public void dismissDialog() {
        int b = opFlagB;
        int i = b & 0x1b;
        int i2 = i - ~-(-(b ^ 0x1b | i)) - 1;
        opFlagA = i2 % 128;
        int i3 = i2 % 2;
        this.presenter.getDialog().dismiss();
        int a = opFlagA;
        int i5 = a & 0x1b;
        int i6 = a | 0x1b;
        int i7 = ((i5 | i6) << 1) - (i6 ^ i5);
        opFlagB = i7 % 128;
        if (i7 % 2 == 0) {
            return;
        }
        ((SettingsActivity) null).superHashCode();
    }

    /**
     * Both parity branches enable the switch, so the result does not depend on the counters.
     * onClickToggleBio reads this enabled flag to choose its path.
     */
    @Override
    public void enableBioToggle() {
        int i = opFlagB;
        int i1 = ((i | 0x32) << 1) - (i ^ 0x32) - 1;
        opFlagA = i1 % 128;
        if (i1 % 2 != 0) {
            this.toggleBioIndicator.setEnabled(true);
        } else {
            this.toggleBioIndicator.setEnabled(true);
        }
        int a = opFlagA;
        int i4 = a & 0x29;
        int i5 = a ^ 0x29 | i4;
        int i6 = ((i4 | i5) << 1) - (i5 ^ i4);
        opFlagB = i6 % 128;
        if (i6 % 2 == 0) {
            return;
        }
        int length = ((Object[]) null).length;
    }

    /**
     * Once the switch is disabled, onClickToggleBio shows the unavailable notice instead of
     * forwarding to presenter9.
     */
    @Override
    public void disableBioToggle() {
        int a = opFlagA;
        int i = ((a ^ 0x33 | a & 0x33) << 1) - (~a & 0x33 | a & ~0x33);
        opFlagB = i % 128;
        int i2 = i % 2;
        this.toggleBioIndicator.setEnabled(false);
        int b = opFlagB;
        int i3 = ((b | 0x34) << 1) - (b ^ 0x34) - 1;
        opFlagA = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Sends a TrackerLog event named by AppConstants.CHANGE_DEFAULT_CARD under
     * ConfigKeys.EVENT_CATEGORY, then opens ChangeDefaultCardActivity with no extras and no
     * request code, so nothing is returned to this screen.
     */
    public void onClickChangeDefaultCard(View view) {
        int a = opFlagA;
        int i = a & 0x15;
        int i1 = -(-(a ^ 0x15 | i));
        int i2 = (i ^ i1) + ((i1 & i) << 1);
        opFlagB = i2 % 128;
        int i3 = i2 % 2;
        String s = AppConstants.CHANGE_DEFAULT_CARD.getValue();
        String s1 = decodeString(new char[0]);
        int a1 = opFlagA;
        int i4 = a1 | 0x27;
        int i5 = i4 << 1;
        int i6 = -(~(a1 & 0x27) & i4);
        int i7 = (i5 & i6) + (i6 | i5);
        opFlagB = i7 % 128;
        if (i7 % 2 != 0) {
            TrackerLog.logEvent(s, s1.intern(), ConfigKeys.EVENT_CATEGORY.getValue());
            int i8 = 72 / 0;
        } else {
            TrackerLog.logEvent(s, s1.intern(), ConfigKeys.EVENT_CATEGORY.getValue());
        }
        Intent intent = new Intent(this, ChangeDefaultCardActivity.class);
        int a2 = opFlagA;
        int i8 = a2 & 0x65;
        int i9 = (a2 | 0x65) & ~i8;
        int i10 = -(-(i8 << 1));
        int i11 = ((i9 | i10) << 1) - (i9 ^ i10);
        opFlagB = i11 % 128;
        int i12 = i11 % 2;
        startActivity(intent);
        int b = opFlagB;
        int i13 = (b ^ 0x59) + ((b & 0x59) << 1);
        opFlagA = i13 % 128;
        int i14 = i13 % 2;
    }

    /**
     * Logs the AppConstants.CHANGE_PIN event and hands the action to presenter9.onChangePin; this
     * method starts no activity itself.
     */
    public void onClickChangePin(View view) {
        String str;
        String str2;
        int b = opFlagB;
        int i = b ^ 0x3b;
        int i1 = -(-((b & 0x3b) << 1));
        int i2 = (i & i1) + (i1 | i);
        opFlagA = i2 % 128;
        if (i2 % 2 != 0) {
            str = AppConstants.CHANGE_PIN.getValue();
            str2 = decodeString(new char[0]);
        } else {
            str = AppConstants.CHANGE_PIN.getValue();
            str2 = decodeString(new char[0]);
            int length = ((Object[]) null).length;
        }
        TrackerLog.logEvent(str, str2.intern(), ConfigKeys.EVENT_CATEGORY.getValue());
        int b1 = opFlagB;
        int i3 = b1 & 9;
        int i4 = ((b1 | 9) & ~i3) - ~(i3 << 1) - 1;
        opFlagA = i4 % 128;
        int i5 = i4 % 2;
        presenter9.onChangePin();
        int a = opFlagA;
        int i6 = ((a | 0xe) << 1) - (a ^ 0xe);
        int i7 = (i6 & ~0) + (i6 | 0xffffffff);
        opFlagB = i7 % 128;
        int i8 = i7 % 2;
    }

    /**
     * Branches on whether the switch is enabled, not on whether it is checked: a disabled switch
     * leads to showBioUnavailableDialog, an enabled one to presenter9.onToggleBio. The checked
     * state changes only through setBioToggleChecked.
     */
    public void onClickToggleBio(View view) {
        int a = opFlagA;
        int i = a & ~0x35 | ~a & 0x35;
        int i1 = -(-((a & 0x35) << 1));
        int i2 = (i ^ i1) + ((i1 & i) << 1);
        opFlagB = i2 % 128;
        int i3 = i2 % 2;
        if (!this.toggleBioIndicator.isEnabled()) {
            showBioUnavailableDialog();
            int b = opFlagB;
            int i4 = b & 7;
            int i5 = b ^ 7 | i4;
            int i6 = (i4 & i5) + (i5 | i4);
            opFlagA = i6 % 128;
            int i7 = i6 % 2;
        } else {
            int a1 = opFlagA;
            int i4 = a1 ^ 0x79;
            int i5 = ((a1 & 0x79 | i4) << 1) - ~-i4 - 1;
            opFlagB = i5 % 128;
            int i6 = i5 % 2;
            presenter9.onToggleBio();
            int a2 = opFlagA;
            int i7 = (a2 & 0xd) + (a2 | 0xd);
            opFlagB = i7 % 128;
            int i8 = i7 % 2;
        }
        int a3 = opFlagA;
        int i9 = a3 ^ 0x41;
        int i10 = ((a3 & 0x41 | i9) << 1) - i9;
        opFlagB = i10 % 128;
        if (i10 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Only logs the tap and asks for confirmation; nothing is unsubscribed here, because
     * presenter9.unsubscribe is called only from onClickOpenSettings.
     */
    public void onClickUnsubscribe(View view) {
        String str;
        String str2;
        int a = opFlagA;
        int i = a & 0x65;
        int i1 = ((a ^ 0x65 | i) << 1) - ((a | 0x65) & ~i);
        opFlagB = i1 % 128;
        if (i1 % 2 == 0) {
            str = AppConstants.UNSUBSCRIBE.getValue();
            str2 = decodeString(new char[0]).intern();
        } else {
            str = AppConstants.UNSUBSCRIBE.getValue();
            str2 = decodeString(new char[0]).intern();
            int i2 = 38 / 0;
        }
        int b = opFlagB;
        int i3 = ((b | 0x69) << 1) - (b ^ 0x69);
        opFlagA = i3 % 128;
        int i4 = i3 % 2;
        TrackerLog.logEvent(str, str2, ConfigKeys.EVENT_CATEGORY.getValue());
        showUnsubscribeDialog();
        int i5 = opFlagB + 3 - 1;
        int i6 = ~i5 + ((i5 & ~0) << 1);
        opFlagA = i6 % 128;
        if (i6 % 2 != 0) {
            return;
        }
        int length = ((Object[]) null).length;
    }

    /**
     * The ButtonConfig leaves its fifth and seventh arguments null, unlike showUnsubscribeDialog,
     * and uses SettingsBackClickListener. It is posted through runOnUiThread, so the dialog is
     * built on the UI thread even when this method is called from another thread.
     */
    private void showBioUnavailableDialog() {
        ButtonConfig buttonConfig = new ButtonConfig(Integer.valueOf(2131230895), Integer.valueOf(2131820895), Integer.valueOf(2131820894), Integer.valueOf(2131820825), null, new SettingsBackClickListener(this), null);
        SettingsShowNoticeTask settingsTask2900 = new SettingsShowNoticeTask(this, buttonConfig);
        int i = opFlagB + 125;
        opFlagA = i % 128;
        int i1 = i % 2;
        runOnUiThread(settingsTask2900);
        int a = opFlagA;
        int i4 = a & 0x63;
        int i2 = ((a ^ 0x63 | i4) << 1) - ~-((a | 0x63) & ~i4) - 1;
        opFlagB = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Dismisses the current dialog and starts nothing else; reached through access$2700.
     */
    final void onClickDismiss(View view) {
        int b = opFlagB;
        int i = ((b ^ 0x19 | b & 0x19) << 1) - (~b & 0x19 | b & ~0x19);
        opFlagA = i % 128;
        int i1 = i % 2;
        this.presenter.getDialog().dismiss();
        int b1 = opFlagB;
        int i4 = b1 & ~0x79 | ~b1 & 0x79;
        int i5 = (b1 & 0x79) << 1;
        int i6 = ((i4 | i5) << 1) - (i5 ^ i4);
        opFlagA = i6 % 128;
        if (i6 % 2 != 0) {
            return;
        }
        int i7 = 48 / 0;
    }

    /**
     * Private, so the posted SettingsShowNoticeTask reaches it through access$2900; it hands the
     * config to the inherited presenter's buildView.
     */
    private void showNotice(ButtonConfig buttonConfig) {
        int b = opFlagB;
        int i = b & 0x1f;
        int i1 = ((b ^ 0x1f | i) << 1) - ((b | 0x1f) & ~i);
        opFlagA = i1 % 128;
        if (i1 % 2 == 0) {
            this.presenter.buildView(buttonConfig, this);
            int i2 = 2 / 0;
        } else {
            this.presenter.buildView(buttonConfig, this);
        }
        int i3 = opFlagB + 83;
        opFlagA = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Unlike the notice dialogs, fills all seven ButtonConfig slots, with
     * SettingsActivityClickListener and SettingsCancelClickListener as the two listeners, and is
     * shown through SettingsShowSheetTask on the UI thread.
     */
    private void showUnsubscribeDialog() {
        ButtonConfig buttonConfig = new ButtonConfig(Integer.valueOf(2131230895), Integer.valueOf(2131820893), Integer.valueOf(2131820892), Integer.valueOf(2131820825), Integer.valueOf(2131820650), new SettingsActivityClickListener(this), new SettingsCancelClickListener(this));
        SettingsShowSheetTask settingsTask2400 = new SettingsShowSheetTask(this, buttonConfig);
        runOnUiThread(settingsTask2400);
        int a = opFlagA;
        int i = a ^ 0x67;
        int i1 = (a & 0x67 | i) << 1;
        int i2 = -i;
        int i3 = (i1 ^ i2) + ((i1 & i2) << 1);
        opFlagB = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Runs in a fixed order: presenter9.unsubscribe, dismissing the dialog, flushing AppDatabase
     * through onUnsubscribed, then starting an external component in a new task. If that component
     * cannot be found, the catch shows showOpenAppErrorDialog, but the unsubscribe and flush have
     * already run and are not undone.
     */
    final void onClickOpenSettings(View view) {
        int a = opFlagA;
        int i = (a ^ 0xd) + ((a & 0xd) << 1);
        opFlagB = i % 128;
        int i1 = i % 2;
        try {
            AlertDialog dialog;
            if (i1 == 0) {
                presenter9.unsubscribe();
                dialog = this.presenter.getDialog();
            } else {
                presenter9.unsubscribe();
                dialog = this.presenter.getDialog();
                ((SettingsActivity) null).superHashCode();
            }
            dialog.dismiss();
            onUnsubscribed();
            Intent intent = new Intent();
            intent.addFlags(268435456);
            // The package and class names are decoded when this line runs; a pair that no
            // installed activity matches makes startActivity throw ActivityNotFoundException,
            // which lands in the catch below.
            ComponentName componentName = new ComponentName(decodeString(new char[0]).intern(), decodeString(new char[0]).intern());
            int a1 = opFlagA;
            int i3 = (a1 & 0x6d) + (a1 | 0x6d);
            opFlagB = i3 % 128;
            int i4 = i3 % 2;
            intent.setComponent(componentName);
            startActivity(intent);
            int b = opFlagB;
            int i5 = ((b | 0x52) << 1) - (b ^ 0x52) - 1;
            opFlagA = i5 % 128;
            int i6 = i5 % 2;
        } catch (ActivityNotFoundException unused) {
            showOpenAppErrorDialog();
        }
        int a2 = opFlagA;
        int i7 = ((a2 | 0x7b) << 1) - (a2 ^ 0x7b);
        opFlagB = i7 % 128;
        if (i7 % 2 != 0) {
            ((SettingsActivity) null).superHashCode();
        }
    }

    /**
     * The wallet is unsubscribed: the cards stored on the device are deleted in the background.
     */
    private void onUnsubscribed() {
        AppDatabase.getInstance().flushPending();
    }

    /**
     * Closes the confirmation dialog without calling presenter9.unsubscribe, so cancelling leaves
     * the subscription as it was; reached through access$2200.
     */
    final void onClickCancel(View view) {
        int i = opFlagA + 65;
        opFlagB = i % 128;
        if (i % 2 != 0) {
            this.presenter.getDialog().dismiss();
            int length = ((Object[]) null).length;
        } else {
            this.presenter.getDialog().dismiss();
        }
    }

    /**
     * Only builds and shows the given ButtonConfig through the inherited presenter and starts no
     * activity; reached through access$2400.
     */
    private void openExternalApp(ButtonConfig buttonConfig) {
        int i = opFlagA + 93;
        opFlagB = i % 128;
        int i1 = i % 2;
        this.presenter.buildView(buttonConfig, this);
        int a = opFlagA;
        int i3 = a & 3;
        int i4 = ((a ^ 3 | i3) << 1) - ((a | 3) & ~i3);
        opFlagB = i4 % 128;
        int i5 = i4 % 2;
    }

    /**
     * Shown from the catch in onClickOpenSettings; its SettingsDismissAlertListener leads to
     * dismissAlert, and SettingsSaveRunnable posts the build onto the UI thread.
     */
    private void showOpenAppErrorDialog() {
        ButtonConfig buttonConfig = new ButtonConfig(Integer.valueOf(2131230892), Integer.valueOf(2131820584), Integer.valueOf(2131820583), Integer.valueOf(2131820825), null, new SettingsDismissAlertListener(this), null);
        SettingsSaveRunnable settingsTask2600 = new SettingsSaveRunnable(this, buttonConfig);
        int b = opFlagB;
        int i = b + 46 - 1;
        opFlagA = i % 128;
        int i1 = i % 2;
        runOnUiThread(settingsTask2600);
        int b1 = opFlagB;
        int i5 = b1 ^ 0x45;
        int i6 = -(-((b1 & 0x45) << 1));
        int i3 = ((i5 | i6) << 1) - (i6 ^ i5);
        opFlagA = i3 % 128;
        if (i3 % 2 != 0) {
            return;
        }
        int length = ((Object[]) null).length;
    }

    /**
     * Closes the open-app error dialog; reached through access$2300.
     */
    final void dismissAlert(View view) {
        int b = opFlagB;
        int i = b & 0x49;
        int i1 = (b | 0x49) & ~i;
        int i3 = -(-(i << 1));
        int i4 = (i1 ^ i3) + ((i1 & i3) << 1);
        opFlagA = i4 % 128;
        int i5 = i4 % 2;
        this.presenter.getDialog().dismiss();
        int a = opFlagA;
        int i8 = a & 1;
        int i6 = ((a | 1) & ~i8) + (i8 << 1);
        opFlagB = i6 % 128;
        if (i6 % 2 != 0) {
            ((SettingsActivity) null).superHashCode();
        }
    }

    /**
     * Builds the given config through the inherited presenter, just like openExternalApp; reached
     * through access$2600.
     */
    private void presentDialogOnce(ButtonConfig buttonConfig) {
        int a = opFlagA;
        int i = a & 0x11;
        int i1 = i + (a ^ 0x11 | i);
        opFlagB = i1 % 128;
        int i2 = i1 % 2;
        this.presenter.buildView(buttonConfig, this);
        int a1 = opFlagA;
        int i3 = a1 & ~3 | ~a1 & 3;
        int i5 = -(-((a1 & 3) << 1));
        int i6 = (i3 & i5) + (i5 | i3);
        opFlagB = i6 % 128;
        if (i6 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Unlike showBioUnavailableDialog, builds the dialog directly on the calling thread instead of
     * posting it through runOnUiThread.
     */
    @Override
    public void showBioErrorDialog() {
        ButtonConfig buttonConfig = new ButtonConfig(Integer.valueOf(2131230904), Integer.valueOf(2131820817), Integer.valueOf(2131820816), Integer.valueOf(2131820825), null, new SettingsOpenExternalAppListener(this), null);
        int b = opFlagB;
        int i2 = b & 0x5d;
        int i = i2 - ~-(-(b ^ 0x5d | i2)) - 1;
        opFlagA = i % 128;
        if (i % 2 != 0) {
            this.presenter.buildView(buttonConfig, this);
        } else {
            this.presenter.buildView(buttonConfig, this);
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Dismisses the current dialog only; reached through access$2800.
     */
    final void onClickDismissDialog(View view) {
        int i1 = opFlagA + 7;
        opFlagB = i1 % 128;
        if (i1 % 2 == 0) {
            this.presenter.getDialog().dismiss();
        } else {
            this.presenter.getDialog().dismiss();
            ((SettingsActivity) null).superHashCode();
        }
    }

    /**
     * The last slot takes the shared SettingsStaticClickListener.INSTANCE instead of a listener
     * built with this activity, which every other dialog in this class uses; the fourth and sixth
     * slots are null.
     */
    @Override
    public void showBioSetupDialog() {
        ButtonConfig buttonConfig = new ButtonConfig(Integer.valueOf(2131230893), Integer.valueOf(2131820643), Integer.valueOf(2131820642), null, Integer.valueOf(2131820650), null, SettingsStaticClickListener.INSTANCE);
        int b = opFlagB;
        int i = b ^ 0x4b;
        int i1 = ((b & 0x4b | i) << 1) - i;
        opFlagA = i1 % 128;
        if (i1 % 2 == 0) {
            this.presenter.buildView(buttonConfig, this);
            int i6 = 25 / 0;
        } else {
            this.presenter.buildView(buttonConfig, this);
        }
        int b1 = opFlagB;
        int i2 = b1 & 5;
        int i3 = -(-(b1 ^ 5 | i2));
        int i4 = (i2 & i3) + (i3 | i2);
        opFlagA = i4 % 128;
        int i5 = i4 % 2;
    }

    /**
     * Static because it touches only the static presenter9, so no activity instance is needed;
     * reached through access$2100.
     */
    private static void onCloseClicked(View view) {
        int b = opFlagB;
        int i = (b | 0x13) << 1;
        int i1 = -(~b & 0x13 | b & ~0x13);
        int i2 = (i ^ i1) + ((i1 & i) << 1);
        opFlagA = i2 % 128;
        if (i2 % 2 == 0) {
            presenter9.onBack();
            ((SettingsActivity) null).superHashCode();
            return;
        }
        presenter9.onBack();
    }

    /**
     * Forwards to playAnimation on the inherited presenter, the object that also holds the dialog.
     */
    @Override
    public void playDialogAnimation() {
        int a = opFlagA;
        int i = ((a | 0x30) << 1) - (a ^ 0x30);
        int i1 = ~i + ((i & ~0) << 1);
        opFlagB = i1 % 128;
        int i2 = i1 % 2;
        this.presenter.playAnimation();
        int a1 = opFlagA;
        int i5 = a1 & 0x61;
        int i3 = ((a1 | 0x61) & ~i5) + (i5 << 1);
        opFlagB = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Dismisses whatever dialog the presenter currently holds before building the replacement with
     * SettingsOptionClickListener.
     */
    @Override
    public void showRetryDialog() {
        this.presenter.getDialog().dismiss();
        ButtonConfig buttonConfig = new ButtonConfig(Integer.valueOf(2131230904), Integer.valueOf(2131820711), Integer.valueOf(2131820718), Integer.valueOf(2131820825), null, new SettingsOptionClickListener(this), null);
        int b = opFlagB;
        int i2 = (b & 0x3e) + (b | 0x3e);
        int i = ((i2 | 0xffffffff) << 1) - ~i2;
        opFlagA = i % 128;
        if (i % 2 == 0) {
            this.presenter.buildView(buttonConfig, this);
            int length = ((Object[]) null).length;
        } else {
            this.presenter.buildView(buttonConfig, this);
        }
    }

    /**
     * Closes the dialog before calling presenter9.onBack, so the dialog is gone by the time the
     * presenter acts; reached through access$3000.
     */
    private void dismissAndGoBack(View view) {
        int i = opFlagB + 67;
        opFlagA = i % 128;
        int i1 = i % 2;
        this.presenter.getDialog().dismiss();
        ConfirmPresenter<SettingsView> presenter2 = presenter9;
        int i2 = opFlagB + 35 - 1 - 1;
        opFlagA = i2 % 128;
        if (i2 % 2 == 0) {
            presenter2.onBack();
            ((SettingsActivity) null).superHashCode();
        } else {
            presenter2.onBack();
        }
    }

    /**
     * Shares the icon and title resources with showRetryDialog but uses a different message and
     * button, and closes through SettingsCloseClickListener.
     */
    @Override
    public void showErrorDialog() {
        ButtonConfig buttonConfig = new ButtonConfig(Integer.valueOf(2131230904), Integer.valueOf(2131820711), Integer.valueOf(2131820720), Integer.valueOf(2131820679), null, new SettingsCloseClickListener(this), null);
        int b = opFlagB;
        int i = (b ^ 3) + ((b & 3) << 1);
        opFlagA = i % 128;
        int i1 = i % 2;
        this.presenter.buildView(buttonConfig, this);
        int i4 = opFlagA + 110;
        int i2 = (i4 & ~0) + (i4 | 0xffffffff);
        opFlagB = i2 % 128;
        if (i2 % 2 == 0) {
            return;
        }
        int length = ((Object[]) null).length;
    }

    /**
     * Same dismiss-then-onBack sequence as dismissAndGoBack, kept as a separate entry point for
     * access$3200.
     */
    private void closeAndGoBack(View view) {
        int a = opFlagA;
        int i2 = a & 0x4b;
        int i3 = a ^ 0x4b | i2;
        int i = (i2 & i3) + (i3 | i2);
        opFlagB = i % 128;
        if (i % 2 == 0) {
            this.presenter.getDialog().dismiss();
        } else {
            this.presenter.getDialog().dismiss();
            int i4 = 15 / 0;
        }
        presenter9.onBack();
        int i5 = opFlagA + 58;
        int i6 = ((i5 | 0xffffffff) << 1) - ~i5;
        opFlagB = i6 % 128;
        int i7 = i6 % 2;
    }

    /**
     * Its listener, SettingsRetryClickListener, is built with this activity like the other dialog
     * listeners here.
     */
    @Override
    public void showInfoDialog() {
        ButtonConfig buttonConfig = new ButtonConfig(Integer.valueOf(2131230892), Integer.valueOf(2131820702), Integer.valueOf(2131820886), Integer.valueOf(2131820825), null, new SettingsRetryClickListener(this), null);
        int b = opFlagB;
        int i = (b & 0xb) + (b | 0xb);
        opFlagA = i % 128;
        int i1 = i % 2;
        this.presenter.buildView(buttonConfig, this);
        int b1 = opFlagB;
        int i2 = (b1 & 0x7d) + (b1 | 0x7d);
        opFlagA = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Only dismisses the dialog; no retry is started from this method. Reached through
     * access$3100.
     */
    final void onRetryClicked(View view) {
        int i = opFlagA + 17;
        int i1 = i - 1 - 1;
        opFlagB = i1 % 128;
        if (i1 % 2 != 0) {
            this.presenter.getDialog().dismiss();
            int i2 = 79 / 0;
        } else {
            this.presenter.getDialog().dismiss();
        }
        int b = opFlagB;
        int i3 = (b & 0x1d) + (b | 0x1d);
        opFlagA = i3 % 128;
        int i4 = i3 % 2;
    }

    // Decodes an encoded string literal.
    private static String decodeString(char[] cArr) {
        int i = opFlagA + 101;
        opFlagB = i % 128;
        int i1 = i % 2;
        // CharCipher3.decode does the first pass with decodeKey; the loop below then mixes each
        // later character a second time.
        char[] decoded = CharCipher3.decode(decodeKey, cArr);
        int i2 = opFlagB + 61;
        opFlagA = i2 % 128;
        int i3 = i2 % 2;
        int index = 4;
        // The first four characters are never changed and index % 4 always points into them, so
        // each later character is mixed with an unaltered one and the loop order does not affect
        // the result.
        while (index < decoded.length) {
            long l = decoded[index] ^ decoded[index % 4];
            long l1 = index - 4;
            // (index - 4) * decodeKey is a long product; after the XOR the cast keeps only the low
            // 16 bits. At index 4 the product is 0, so that character is XORed only with
            // decoded[0].
            decoded[index] = (char) (int) (l ^ l1 * decodeKey);
            index++;
        }
        // The four leading characters are left out of the result, so decoded must hold at least
        // four characters, or the String constructor throws StringIndexOutOfBoundsException.
        return new String(decoded, 4, decoded.length - 4);
    }

    /**
     * Static forwarder used by callers outside this class to reach the private static
     * onCloseClicked; like the forwarders after it, it updates the counters and calls exactly one
     * method.
     */
    static void access$2100(View view) {
        int i = opFlagB + 77;
        opFlagA = i % 128;
        int i1 = i % 2;
        onCloseClicked(view);
        int i2 = opFlagA + 83;
        opFlagB = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Forwards to onClickCancel, which closes the unsubscribe confirmation without unsubscribing.
     */
    static void access$2200(SettingsActivity activity, View view) {
        int i = opFlagB + 73;
        opFlagA = i % 128;
        int i1 = i % 2;
        activity.onClickCancel(view);
        int i2 = opFlagB + 3;
        opFlagA = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 82 / 0;
        }
    }

    /**
     * Forwards to dismissAlert, which closes the open-app error dialog.
     */
    static void access$2300(SettingsActivity activity, View view) {
        int i = opFlagB + 19;
        opFlagA = i % 128;
        int i1 = i % 2;
        activity.dismissAlert(view);
        int i2 = opFlagB + 45;
        opFlagA = i2 % 128;
        if (i2 % 2 == 0) {
            ((SettingsActivity) null).superHashCode();
        }
    }

    /**
     * Forwards a ButtonConfig to the private openExternalApp, which only builds the dialog.
     */
    static void access$2400(SettingsActivity activity, ButtonConfig buttonConfig) {
        int i = opFlagB + 65;
        opFlagA = i % 128;
        int i1 = i % 2 != 0 ? 44 : 2;
        activity.openExternalApp(buttonConfig);
        if (i1 != 44) {
            int length = ((Object[]) null).length;
        }
    }

    // Key used by decodeString.
    static void initKey() {
        // This is the only assignment of decodeKey; decodeString uses the value both for
        // CharCipher3.decode and as the per-position multiplier.
        decodeKey = -3270814060045565572L;
    }

    /**
     * Forwards to onClickOpenSettings, the only path in this class that calls
     * presenter9.unsubscribe.
     */
    static void access$2500(SettingsActivity activity, View view) {
        int i = opFlagA + 35;
        opFlagB = i % 128;
        int i1 = i % 2 != 0 ? 7 : 61;
        activity.onClickOpenSettings(view);
        if (i1 == 7) {
            int i2 = 62 / 0;
        }
        int i3 = opFlagA + 61;
        opFlagB = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Forwards a ButtonConfig to the private presentDialogOnce.
     */
    static void access$2600(SettingsActivity activity, ButtonConfig buttonConfig) {
        int i = opFlagB + 75;
        opFlagA = i % 128;
        int i1 = i % 2 == 0 ? 68 : 2;
        activity.presentDialogOnce(buttonConfig);
        if (i1 == 68) {
            int length = ((Object[]) null).length;
        }
        int i2 = opFlagB + 15;
        opFlagA = i2 % 128;
        if (i2 % 2 == 0) {
            ((SettingsActivity) null).superHashCode();
        }
    }

    /**
     * Forwards to onClickDismiss.
     */
    static void access$2700(SettingsActivity activity, View view) {
        int i = opFlagB + 29;
        opFlagA = i % 128;
        int i1 = i % 2;
        activity.onClickDismiss(view);
        int i2 = opFlagA + 39;
        opFlagB = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 92 / 0;
        }
    }

    /**
     * Forwards to onClickDismissDialog.
     */
    static void access$2800(SettingsActivity activity, View view) {
        int i = opFlagA + 19;
        opFlagB = i % 128;
        int i1 = i % 2 != 0 ? 96 : 39;
        activity.onClickDismissDialog(view);
        if (i1 != 39) {
            ((SettingsActivity) null).superHashCode();
        }
    }

    /**
     * Lets SettingsShowNoticeTask, posted by showBioUnavailableDialog, reach the private
     * showNotice.
     */
    static void access$2900(SettingsActivity activity, ButtonConfig buttonConfig) {
        int i = opFlagA + 15;
        opFlagB = i % 128;
        int i1 = i % 2;
        activity.showNotice(buttonConfig);
        int i2 = opFlagA + 31;
        opFlagB = i2 % 128;
        if (i2 % 2 == 0) {
            return;
        }
        ((SettingsActivity) null).superHashCode();
    }

    /**
     * Forwards to the private dismissAndGoBack, which closes the dialog and then calls
     * presenter9.onBack.
     */
    static void access$3000(SettingsActivity activity, View view) {
        int i = opFlagA + 27;
        opFlagB = i % 128;
        int i1 = i % 2 != 0 ? 0 : 1;
        activity.dismissAndGoBack(view);
        if (i1 == 0) {
            int i2 = 49 / 0;
        }
    }

    /**
     * Forwards to onRetryClicked, which only closes the dialog.
     */
    static void access$3100(SettingsActivity activity, View view) {
        int i = opFlagB + 51;
        opFlagA = i % 128;
        int i1 = i % 2 == 0 ? 45 : 9;
        activity.onRetryClicked(view);
        if (i1 == 45) {
            ((SettingsActivity) null).superHashCode();
        }
    }

    /**
     * Forwards to the private closeAndGoBack, the other close-then-onBack path.
     */
    static void access$3200(SettingsActivity activity, View view) {
        int i = opFlagA + 95;
        opFlagB = i % 128;
        int i1 = i % 2;
        activity.closeAndGoBack(view);
        int i2 = opFlagB + 109;
        opFlagA = i2 % 128;
        int i3 = i2 % 2;
    }

    // Invoked on a null receiver, which raises a NullPointerException.
    private int superHashCode() {
        return super.hashCode();
    }
}
