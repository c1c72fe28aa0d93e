package com.cysafen.lclpaiementmobile.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import app.payment2.AppConstants;
import app.payment2.ButtonConfig;
import app.payment2.LogHelper;
import app.payment2.ConfigKeys;
import app.payment2.FingerprintCvmPresenter;
import app.payment2.Item;
import app.payment2.PaymentBaseActivity;
import app.payment2.PresenterContract;
import app.payment2.StatusDialog;
import app.payment2.TrackerLog;

import payment.CvmView;

import butterknife.ButterKnife;

import vm.CharCipher2;

public class SetBioActivity extends PaymentBaseActivity implements CvmView {
    // Substitution table and key used by decodeString.
    private static char[] keyChars;
    private static char keyChar;
    // Control-flow counters; their parity selects between equivalent and trapping branches.
    static int guardIndex;
    private static String tag;
    private static PresenterContract<CvmView> presenter8;
    static int guardCounter;
    private Item bioData;
    private int mode;

    static {
        guardIndex = 1;
        initKeys();
        String tagName = LogHelper.tagFor(SetBioActivity.class);
        int i = guardCounter + 25;
        guardIndex = i % 128;
        if (i % 2 == 0) {
            tag = tagName;
            presenter8 = FingerprintCvmPresenter.getInstance();
            int i1 = 74 / 0;
        } else {
            tag = tagName;
            presenter8 = FingerprintCvmPresenter.getInstance();
        }
        int index = guardIndex;
        int i4 = index & 3;
        int i5 = (index | 3) & ~i4;
        int i6 = i4 << 1;
        int i2 = (i5 ^ i6) + ((i5 & i6) << 1);
        guardCounter = i2 % 128;
        if (i2 % 2 != 0) {
            int i7 = 61 / 0;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        int counter = guardCounter;
        int i = counter & 0x23;
        int i1 = i - ~-(-(counter ^ 0x23 | i)) - 1;
        guardIndex = i1 % 128;
        if (i1 % 2 != 0) {
            super.onCreate(bundle);
            setContentView(2131558453);
        } else {
            super.onCreate(bundle);
            setContentView(2131558453);
            ((SetBioActivity) null).superHashCode();
        }
        int counter1 = guardCounter;
        int i2 = (counter1 ^ 0x5b) + ((counter1 & 0x5b) << 1);
        guardIndex = i2 % 128;
        AppConstants screen;
        if (i2 % 2 != 0) {
            ButterKnife.bind(this);
            presenter8.attachView(this);
            screen = AppConstants.SET_BIO_SCREEN;
        } else {
            ButterKnife.bind(this);
            presenter8.attachView(this);
            screen = AppConstants.SET_BIO_SCREEN;
            ((SetBioActivity) null).superHashCode();
        }
        String screenName = screen.getValue();
        String string = getResources().getString(2131820929);
        int index = guardIndex;
        int i3 = index & 0x3d;
        int i4 = (index | 0x3d) & ~i3;
        int i5 = -(-(i3 << 1));
        int i6 = (i4 ^ i5) + ((i4 & i5) << 1);
        guardCounter = i6 % 128;
        int i9;
        if (i6 % 2 != 0) {
            i9 = -86 - ~-string.substring(0, 30).codePointAt(4) - 1;
        } else {
            int i10 = -(-string.substring(0, 10).codePointAt(4));
            int i11 = i10 & ~0x55;
            int i12 = -(-(i10 ^ 0xffffffaa | i11));
            i9 = (i12 | i11) + (i11 & i12);
        }
        char[] cs = {};
        String prefix = getResources().getString(2131820929).substring(0, 10);
        int counter2 = guardCounter;
        int i10 = (counter2 ^ 0x19) + ((counter2 & 0x19) << 1);
        guardIndex = i10 % 128;
        int length = prefix.length();
        int i12 = length & ~8 | ~length & 8;
        int i13 = (length & 8) << 1;
        TrackerLog.logPairEvent(screenName, decodeString(i9, cs, (byte) ((i12 & i13) + (i13 | i12))).intern());
        int counter3 = guardCounter;
        int i14 = (counter3 ^ 7) + ((counter3 & 7) << 1);
        guardIndex = i14 % 128;
        if (i14 % 2 != 0) {
            initViews();
        } else {
            initViews();
            int i15 = 78 / 0;
        }
        int index1 = guardIndex;
        int i15 = (index1 & 0x59) + (0x59 | index1);
        guardCounter = i15 % 128;
        if (i15 % 2 != 0) {
            int i16 = 41 / 0;
        }
    }

    @Override
    public void initViews() {
        int counter = guardCounter;
        int i = ((counter | 9) << 1) - (counter ^ 9);
        guardIndex = i % 128;
        Bundle extras = getIntent().getExtras();
        int index = guardIndex;
        int i2 = index & 0x3b;
        int i3 = (index ^ 0x3b | i2) << 1;
        int i4 = -((index | 0x3b) & ~i2);
        int i5 = (i3 & i4) + (i4 | i3);
        guardCounter = i5 % 128;
        int i7 = getApplicationInfo().targetSdkVersion - 26;
        char[] cs = {};
        int index1 = guardIndex;
        int i8 = index1 ^ 3;
        int i9 = (index1 & 3 | i8) << 1;
        int i10 = -i8;
        int i11 = (i9 ^ i10) + ((i9 & i10) << 1);
        guardCounter = i11 % 128;
        byte b1;
        if (i11 % 2 != 0) {
            b1 = (byte) (getApplicationInfo().targetSdkVersion + 18);
        } else {
            int targetSdkVersion = getApplicationInfo().targetSdkVersion;
            b1 = (byte) ((targetSdkVersion & ~0x32 | ~targetSdkVersion & 0x32) + ((targetSdkVersion & 0x32) << 1));
        }
        String dataKey = decodeString(i7, cs, b1);
        int counter1 = guardCounter;
        int i12 = (counter1 ^ 0x1b) + ((counter1 & 0x1b) << 1);
        guardIndex = i12 % 128;
        if (i12 % 2 != 0) {
            bioData = (Item) extras.getParcelable(dataKey.intern());
        } else {
            bioData = (Item) extras.getParcelable(dataKey.intern());
            int i13 = 64 / 0;
        }
        int targetSdkVersion = getApplicationInfo().targetSdkVersion;
        int i13 = ((targetSdkVersion | 0xffffffee) << 1) - (targetSdkVersion ^ 0xffffffee);
        char[] cs1 = {};
        int index2 = guardIndex;
        int i14 = (index2 & 9) + (index2 | 9);
        guardCounter = i14 % 128;
        int i15;
        if (i14 % 2 != 0) {
            i15 = 82 >> getPackageName().codePointAt(19);
        } else {
            int i16 = -(-getPackageName().codePointAt(19));
            i15 = (i16 | 9) + (i16 & 9);
        }
        mode = extras.getInt(decodeString(i13, cs1, (byte) i15).intern(), 0);
        int index3 = guardIndex;
        int i16 = index3 & ~0x11 | ~index3 & 0x11;
        int i17 = -(-((index3 & 0x11) << 1));
        int i18 = (i16 ^ i17) + ((i17 & i16) << 1);
        guardCounter = i18 % 128;
    }

    @Override
    public void setEnabled(boolean z) {
        int counter = guardCounter;
        int i1 = (counter ^ 0x65) - ~-(-((counter & 0x65) << 1)) - 1;
        guardIndex = i1 % 128;
        launch:
        {
            if (this.mode > 0) {
                int i5 = guardIndex + 101;
                guardCounter = i5 % 128;
                if (i5 % 2 != 0) {
                    Item data = this.bioData;
                    int length = ((Object[]) null).length;
                    if (data == null) {
                        break launch;
                    }
                } else if (this.bioData == null) {
                    break launch;
                }
                Intent intent = new Intent(this, InitActivity.class);
                int targetSdkVersion = getApplicationInfo().targetSdkVersion;
                int i6 = (targetSdkVersion ^ 0xffffffef) + ((targetSdkVersion & ~0x10) << 1) - 0 - 1;
                char[] cs = {};
                int index = guardIndex;
                int i7 = index ^ 0x1d;
                int i8 = (index & 0x1d | i7) << 1;
                int i9 = -i7;
                int i10 = ((i8 | i9) << 1) - (i8 ^ i9);
                guardCounter = i10 % 128;
                int codePointAt = getResources().getString(2131820928).substring(0, 14).codePointAt(9);
                int index1 = guardIndex;
                int i12 = index1 & 0x3b;
                int i13 = i12 + (index1 ^ 0x3b | i12);
                guardCounter = i13 % 128;
                int i15 = -101;
                int i16;
                Resources resources;
                if (i13 % 2 != 0) {
                    intent.putExtra(decodeString(i6, cs, (byte) (codePointAt * 13)).intern(), this.mode);
                    i16 = 63;
                    resources = getResources();
                } else {
                    int i17 = -(-codePointAt);
                    intent.putExtra(decodeString(i6, cs, (byte) (((i17 | 0xd) << 1) - (i17 ^ 0xd))).intern(), this.mode);
                    resources = getResources();
                    i16 = -101;
                }
                int codePointAt1 = resources.getString(2131820926).substring(0, 21).codePointAt(3);
                int i17 = i16 ^ codePointAt1;
                int i18 = (i16 & codePointAt1) << 1;
                char[] cs1 = {};
                int counter1 = guardCounter;
                int i19 = counter1 & 0x53;
                int i20 = (counter1 | 0x53) & ~i19;
                int i21 = -(-(i19 << 1));
                int i22 = (i20 & i21) + (i20 | i21);
                guardIndex = i22 % 128;
                int i24 = -(-getResources().getString(2131820929).substring(0, 10).length());
                int i25 = 0x46 & i24;
                String dataKey = decodeString(((i17 | i18) << 1) - (i18 ^ i17), cs1,
                        (byte) (((0x46 ^ i24 | i25) << 1) - ((0x46 | i24) & ~i25)));
                int index2 = guardIndex;
                int i26 = index2 & 0xf;
                int i27 = i26 + (index2 ^ 0xf | i26);
                guardCounter = i27 % 128;
                int codePointAt2;
                if (i27 % 2 == 0) {
                    intent.putExtra(dataKey.intern(), this.bioData);
                    codePointAt2 = getPackageName().codePointAt(18);
                } else {
                    intent.putExtra(dataKey.intern(), this.bioData);
                    codePointAt2 = getPackageName().codePointAt(18);
                    i15 = 77;
                }
                int i28 = codePointAt2 & i15;
                int i29 = i28 + (codePointAt2 ^ i15 | i28);
                char[] cs2 = {};
                int targetSdkVersion1 = getApplicationInfo().targetSdkVersion;
                int i30 = targetSdkVersion1 & 0x12;
                int i31 = 0x12 ^ targetSdkVersion1 | i30;
                intent.putExtra(decodeString(i29, cs2, (byte) ((i30 ^ i31) + ((i31 & i30) << 1))).intern(), z);
                int counter2 = guardCounter;
                int i32 = counter2 & 0x79;
                int i33 = -(-(counter2 ^ 0x79 | i32));
                int i34 = (i32 ^ i33) + ((i33 & i32) << 1);
                guardIndex = i34 % 128;
                startActivity(intent);
                finishAffinity();
                int counter3 = guardCounter;
                int i36 = counter3 & 0x23;
                int i37 = -(-(counter3 ^ 0x23 | i36));
                int i38 = ((i36 | i37) << 1) - (i37 ^ i36);
                guardIndex = i38 % 128;
                if (i38 % 2 == 0) {
                    int length = ((Object[]) null).length;
                }
                return;
            }
        }
        int i5 = guardIndex + 67;
        guardCounter = i5 % 128;
        if (i5 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    @Override
    public void setTitle(String str) {
        int index = guardIndex;
        int i3 = index & 0x1d;
        int i4 = index | 0x1d;
        int i1 = ((i3 | i4) << 1) - (i4 ^ i3);
        guardCounter = i1 % 128;
        if (i1 % 2 == 0) {
            InitFailureActivity.start(this, str);
        } else {
            InitFailureActivity.start(this, str);
            int length = ((Object[]) null).length;
        }
        int counter = guardCounter;
        int i5 = ((counter | 0x29) << 1) - (counter ^ 0x29);
        guardIndex = i5 % 128;
        if (i5 % 2 == 0) {
            ((SetBioActivity) null).superHashCode();
        }
    }

    public void onClickOkButton(View view) {
        int i = guardCounter + 31;
        guardIndex = i % 128;
        presenter8.stop2();
        showBioPrompt();
        int counter = guardCounter;
        int i2 = counter & 0x1b;
        int i3 = -(-(counter ^ 0x1b | i2));
        int i4 = (i2 & i3) + (i3 | i2);
        guardIndex = i4 % 128;
        String eventName;
        int i5;
        if (i4 % 2 == 0) {
            eventName = AppConstants.SET_BIO_OK.getValue();
            i5 = 84;
        } else {
            eventName = AppConstants.SET_BIO_OK.getValue();
            i5 = -52;
        }
        String prefix = getResources().getString(2131820930).substring(0, 11);
        int counter1 = guardCounter;
        int i6 = counter1 & ~0x4d | ~counter1 & 0x4d;
        int i7 = (counter1 & 0x4d) << 1;
        int i8 = (i6 ^ i7) + ((i7 & i6) << 1);
        guardIndex = i8 % 128;
        int codePointAt = prefix.codePointAt(0);
        char[] cs = {};
        String packageName = getPackageName();
        int i10 = guardIndex + 73;
        guardCounter = i10 % 128;
        int i12 = packageName.length() - 2 - 1;
        String label = decodeString(((i5 | codePointAt) << 1) - (i5 ^ codePointAt), cs, (byte) (((i12 | 0xffffffff) << 1) - ~i12))
                .intern();
        int index = guardIndex;
        int i13 = index & 0x13;
        int i14 = ((index | 0x13) & ~i13) - ~-(-(i13 << 1)) - 1;
        guardCounter = i14 % 128;
        TrackerLog.logTripleVariant(eventName, label, ConfigKeys.CLICK.getValue());
        int index1 = guardIndex;
        int i16 = index1 & 0x35;
        int i17 = i16 + (index1 ^ 0x35 | i16);
        guardCounter = i17 % 128;
        if (i17 % 2 != 0) {
            int i18 = 7 / 0;
        }
    }

    public void onClickNoBio(View view) {
        int index = guardIndex;
        int i1 = ((index ^ 0x1d | index & 0x1d) << 1) - ~-(~index & 0x1d | index & ~0x1d) - 1;
        guardCounter = i1 % 128;
        setEnabled(false);
        String eventName = AppConstants.SET_BIO_NO_BIO.getValue();
        int index1 = guardIndex;
        int i2 = index1 ^ 0x6b;
        int i3 = (index1 & 0x6b | i2) << 1;
        int i4 = -i2;
        int i5 = (i3 ^ i4) + ((i3 & i4) << 1);
        guardCounter = i5 % 128;
        String string = getResources().getString(2131820927);
        int index2 = guardIndex;
        int i7 = index2 & 0x63;
        int i8 = (index2 ^ 0x63 | i7) << 1;
        int i9 = -((index2 | 0x63) & ~i7);
        int i10 = ((i8 | i9) << 1) - (i9 ^ i8);
        guardCounter = i10 % 128;
        int codePointAt = string.substring(0, 4).codePointAt(0);
        int index3 = guardIndex;
        int i12 = index3 & 0x39;
        int i13 = (index3 | 0x39) & ~i12;
        int i14 = i12 << 1;
        int i15 = (i13 & i14) + (i13 | i14);
        guardCounter = i15 % 128;
        char[] cs = {};
        int length = getPackageName().length();
        int i17 = guardCounter + 113 - 1;
        int i18 = ((i17 | 0xffffffff) << 1) - ~i17;
        guardIndex = i18 % 128;
        int i20 = -4 - ~-~length - 1;
        String label = decodeString((codePointAt & ~0x30) + (codePointAt | 0xffffffcf) - 0 - 1, cs,
                (byte) ((i20 & ~0) + (i20 | 0xffffffff))).intern();
        ConfigKeys action = ConfigKeys.CLICK;
        int counter = guardCounter;
        int i21 = (counter ^ 0x41 | counter & 0x41) << 1;
        int i22 = -(~counter & 0x41 | counter & ~0x41);
        int i23 = (i21 ^ i22) + ((i22 & i21) << 1);
        guardIndex = i23 % 128;
        TrackerLog.logTripleVariant(eventName, label, action.getValue());
        if (i23 % 2 == 0) {
            int length1 = ((Object[]) null).length;
        }
        int i25 = guardIndex + 8 - 1;
        guardCounter = i25 % 128;
        if (i25 % 2 != 0) {
            int length1 = ((Object[]) null).length;
        }
    }

    private void showBioPrompt() {
        ButtonConfig config = new ButtonConfig(2131230893, 2131820643, 2131820642, null, 2131820650, null, new SetBioDismissAlertListener(this));
        int counter = guardCounter;
        int i = counter & 0x2b;
        int i2 = ((counter | 0x2b) & ~i) - ~(i << 1) - 1;
        guardIndex = i2 % 128;
        presenter.buildView(config, this);
        int counter1 = guardCounter;
        int i5 = counter1 & 0x65;
        int i6 = -(-(counter1 | 0x65));
        int i7 = ((i5 | i6) << 1) - (i6 ^ i5);
        guardIndex = i7 % 128;
        if (i7 % 2 == 0) {
            ((SetBioActivity) null).superHashCode();
        }
    }

    private void dismissAlert(View view) {
        int index = guardIndex;
        int i1 = ((index | 0x74) << 1) - (index ^ 0x74);
        int i2 = ((i1 | 0xffffffff) << 1) - ~i1;
        guardCounter = i2 % 128;
        StatusDialog statusDialog;
        if (i2 % 2 != 0) {
            presenter8.start2();
            statusDialog = this.presenter;
            int i4 = 72 / 0;
        } else {
            presenter8.start2();
            statusDialog = this.presenter;
        }
        int index1 = guardIndex;
        int i4 = index1 & 0x1b;
        int i5 = -(-(index1 ^ 0x1b | i4));
        int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
        guardCounter = i6 % 128;
        if (i6 % 2 != 0) {
            statusDialog.getDialog().dismiss();
            int length = ((Object[]) null).length;
        } else {
            AlertDialog dialog = statusDialog.getDialog();
            dialog.dismiss();
        }
        int index2 = guardIndex;
        int i7 = index2 & 0x53;
        int i8 = i7 + (index2 ^ 0x53 | i7);
        guardCounter = i8 % 128;
        if (i8 % 2 != 0) {
            ((SetBioActivity) null).superHashCode();
        }
    }

    @Override
    public void hide() {
        ButtonConfig config = new ButtonConfig(2131230904, 2131820817, 2131820816, 2131820679, null, new SetBioFinishAffinityDialogListener(this), null);
        int counter = guardCounter;
        int i2 = counter & 0x19;
        int i = ((counter | 0x19) & ~i2) - ~-(-(i2 << 1)) - 1;
        guardIndex = i % 128;
        presenter.buildView(config, this);
        int i3 = guardCounter + 60 - 1;
        guardIndex = i3 % 128;
    }

    private void finishAffinityDialog(View view) {
        int i = guardIndex + 110 - 1;
        guardCounter = i % 128;
        setEnabled(false);
        presenter.getDialog().dismiss();
        int index = guardIndex;
        int i3 = (index & 0x15) + (index | 0x15);
        guardCounter = i3 % 128;
        if (i3 % 2 == 0) {
            presenter8.start2();
        } else {
            presenter8.start2();
            int length = ((Object[]) null).length;
        }
        int counter = guardCounter;
        int i8 = counter ^ 0x5b;
        int i9 = (counter & 0x5b | i8) << 1;
        int i10 = -i8;
        int i6 = ((i9 | i10) << 1) - (i9 ^ i10);
        guardIndex = i6 % 128;
    }

    @Override
    public void reset() {
        ButtonConfig config = new ButtonConfig(2131230904, 2131820711, 2131820718, 2131820679, null, new SetBioCloseClickListener(this), null);
        int i = guardCounter + 73;
        guardIndex = i % 128;
        presenter.buildView(config, this);
        int index = guardIndex;
        int i2 = ((index | 0x77) << 1) - (~index & 0x77 | index & ~0x77);
        guardCounter = i2 % 128;
        if (i2 % 2 != 0) {
            ((SetBioActivity) null).superHashCode();
        }
    }

    final void onRetryClicked(View view) {
        int counter = guardCounter;
        int i = counter & 0x17;
        int i1 = i - ~-(-(counter ^ 0x17 | i)) - 1;
        guardIndex = i1 % 128;
        if (i1 % 2 != 0) {
            setEnabled(false);
            presenter.getDialog().dismiss();
        } else {
            setEnabled(false);
            AlertDialog dialog = presenter.getDialog();
            dialog.dismiss();
        }
        int i2 = guardCounter + 112 - 0 - 1;
        guardIndex = i2 % 128;
        presenter8.start2();
        int counter1 = guardCounter;
        int i4 = (counter1 ^ 0x41) + ((counter1 & 0x41) << 1);
        guardIndex = i4 % 128;
    }

    @Override
    public void show() {
        int counter = guardCounter;
        int i1 = (counter ^ 0x69 | counter & 0x69) << 1;
        int i2 = -(~counter & 0x69 | counter & ~0x69);
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        guardIndex = i3 % 128;
        if (i3 % 2 == 0) {
            presenter.playAnimation();
            int i4 = 59 / 0;
        } else {
            presenter.playAnimation();
        }
        int index = guardIndex;
        int i5 = index & 0x77;
        int i6 = (index ^ 0x77 | i5) << 1;
        int i7 = -((index | 0x77) & ~i5);
        int i8 = (i6 ^ i7) + ((i7 & i6) << 1);
        guardCounter = i8 % 128;
    }

    @Override
    public void dismiss2() {
        ButtonConfig config = new ButtonConfig(2131230904, 2131820711, 2131820720, 2131820679, null, new SetBioRetryClickListener(this), null);
        int counter = guardCounter;
        int i = (counter & 0x20) + (counter | 0x20) + 0 - 1;
        guardIndex = i % 128;
        presenter.buildView(config, this);
        int index = guardIndex;
        int i2 = index & 0x79;
        int i3 = i2 + (index ^ 0x79 | i2);
        guardCounter = i3 % 128;
        if (i3 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    private void onCloseClicked(View view) {
        int counter = guardCounter;
        int i = ((counter | 0x3c) << 1) - (counter ^ 0x3c);
        int i1 = (i & ~0) + (i | 0xffffffff);
        guardIndex = i1 % 128;
        setEnabled(false);
        AlertDialog dialog = presenter.getDialog();
        int counter1 = guardCounter;
        int i5 = ((counter1 | 7) << 1) - (counter1 ^ 7);
        guardIndex = i5 % 128;
        if (i5 % 2 == 0) {
            dialog.dismiss();
            presenter8.start2();
            int length = ((Object[]) null).length;
        } else {
            dialog.dismiss();
            presenter8.start2();
        }
        int counter2 = guardCounter;
        int i10 = (counter2 & 0xc) + (counter2 | 0xc);
        int i8 = (i10 & ~0) + (i10 | 0xffffffff);
        guardIndex = i8 % 128;
        if (i8 % 2 == 0) {
            ((SetBioActivity) null).superHashCode();
        }
    }

    // Decodes an obfuscated string: pairs of characters are substituted through the key table.
    private static String decodeString(int length, char[] chars, byte offset) {
        int i1 = guardIndex + 3;
        guardCounter = i1 % 128;
        char[] table = keyChars;
        char key = keyChar;
        char[] result = new char[length];
        if (length % 2 != 0) {
            int i3 = guardIndex + 117;
            guardCounter = i3 % 128;
            length--;
            result[length] = (char) (chars[length] - offset);
        }
        if (length > 1) {
            for (int pos = 0; pos < length; pos += 2) {
                char first = chars[pos];
                int next = pos + 1;
                char second = chars[next];
                if (first == second) {
                    result[pos] = (char) (first - offset);
                    result[next] = (char) (second - offset);
                } else {
                    int row1 = CharCipher2.rowOf(first, key);
                    int column1 = CharCipher2.columnOf(first, key);
                    int row2 = CharCipher2.rowOf(second, key);
                    int column2 = CharCipher2.columnOf(second, key);
                    if (column1 == column2) {
                        int shifted1 = CharCipher2.advance(row1, key);
                        int shifted2 = CharCipher2.advance(row2, key);
                        result[pos] = table[CharCipher2.indexAt(shifted1, column1, key)];
                        result[next] = table[CharCipher2.indexAt(shifted2, column2, key)];
                    } else if (row1 == row2) {
                        int i7 = guardCounter + 59;
                        guardIndex = i7 % 128;
                        int shifted1 = CharCipher2.advance(column1, key);
                        int shifted2 = CharCipher2.advance(column2, key);
                        result[pos] = table[CharCipher2.indexAt(row1, shifted1, key)];
                        result[next] = table[CharCipher2.indexAt(row2, shifted2, key)];
                    } else {
                        result[pos] = table[CharCipher2.indexAt(row1, column2, key)];
                        result[next] = table[CharCipher2.indexAt(row2, column1, key)];
                    }
                }
            }
        }
        return new String(result);
    }

    static void access$2100(SetBioActivity activity, View view) {
        int i = guardIndex + 67;
        guardCounter = i % 128;
        activity.dismissAlert(view);
        int i2 = guardCounter + 45;
        guardIndex = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 56 / 0;
        }
    }

    static void access$2200(SetBioActivity activity, View view) {
        int i = guardIndex + 15;
        guardCounter = i % 128;
        activity.onCloseClicked(view);
        int i1 = guardCounter + 61;
        guardIndex = i1 % 128;
    }

    static void initKeys() {
        keyChar = '\u0005';
        keyChars = new char[]{};
    }

    static void access$2300(SetBioActivity activity, View view) {
        int i = guardCounter + 13;
        guardIndex = i % 128;
        boolean trap = i % 2 == 0;
        activity.finishAffinityDialog(view);
        if (trap) {
            int i2 = 77 / 0;
        }
    }

    static void access$2400(SetBioActivity activity, View view) {
        int i = guardCounter + 105;
        guardIndex = i % 128;
        boolean trap = i % 2 == 0;
        activity.onRetryClicked(view);
        if (trap) {
            int i2 = 82 / 0;
        }
    }

    // Back press is ignored on this screen.
    @Override
    public void onBackPressed() {
        int counter = guardCounter;
        int i2 = counter & 0x57;
        int i3 = -(-(counter ^ 0x57 | i2));
        int i = ((i2 | i3) << 1) - (i3 ^ i2);
        guardIndex = i % 128;
        if (i % 2 == 0) {
            int i4 = 24 / 0;
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
