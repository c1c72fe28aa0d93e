package com.cysafen.lclpaiementmobile.ui.activity;

import android.view.View;
import app.payment2.BaseDrawerActivity;
import app.payment2.ButtonConfig;
import app.payment2.PaymentPanel;
import app.payment2.PaymentView;
import vm.ActionHandler;

public class HomeActivity extends BaseDrawerActivity
        implements PaymentPanel, ActionHandler.ActionCallbacks {

    // Counters stepped on every call; their parity decides which branch runs.
    static int primaryCounter;
    private static final PaymentView<PaymentPanel> listeners;
    static int secondaryCounter;
    private int currentPage;


    private void onDismissClicked(View v) {
        int size = primaryCounter + 125;
        // Modulo 128 keeps each counter in 0..127, because both start at 0 and only positive
        // amounts are added; for example 0 + 125 gives 125.
        secondaryCounter = size % 128;
        statusDialog.getDialog().dismiss();
        size = secondaryCounter + 29;
        primaryCounter = size % 128;
    }

    @Override
    public void showError2() {
        ButtonConfig buttonConfig1 = new ButtonConfig(
                2131230892,
                2131820923,
                2131820922,
                2131820854,
                null,
                new HomeThirdClickListener(this),
                null
        );
        int size = primaryCounter + 57;
        secondaryCounter = size % 128;
        statusDialog.buildView(
                buttonConfig1,
                this
        );
        // 128 is even, so size and the stored secondaryCounter share parity; with primaryCounter
        // at 0, size is 57 (odd) and this branch is taken.
        if (size % 2 != 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
    }

    private void onCloseClicked(View v) {
        int size = secondaryCounter + 69;
        primaryCounter = size % 128;
        statusDialog.getDialog().dismiss();
        hideLoading();
        size = secondaryCounter + 113;
        primaryCounter = size % 128;
        // listeners is static, so every HomeActivity instance reaches the same PaymentView.
        listeners.showProgress();
        size = primaryCounter + 115;
        secondaryCounter = size % 128;
    }

    @Override
    public void refresh() {
        ButtonConfig buttonConfig = new ButtonConfig(
                2131230895,
                2131820691,
                2131820690,
                2131820854,
                null,
                new HomeSecondClickListener(this),
                null
        );
        int size = primaryCounter + 7;
        secondaryCounter = size % 128;
        statusDialog.buildView(
                buttonConfig,
                this
        );
        // Same parity rule as showError2: with primaryCounter at 0, size is 7 (odd), so this
        // branch is taken.
        if (size % 2 != 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
    }

    private void dismissAlert(View v) {
        int size = secondaryCounter + 13;
        primaryCounter = size % 128;
        statusDialog.getDialog().dismiss();
        hideLoading();
        size = secondaryCounter + 91;
        primaryCounter = size % 128;
        listeners.showProgress();
        size = primaryCounter + 35;
        secondaryCounter = size % 128;
    }

}
