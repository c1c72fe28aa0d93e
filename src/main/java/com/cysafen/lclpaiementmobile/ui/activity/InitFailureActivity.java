/*
 * Shows an initialisation-failure screen whose message comes from an intent extra, clears a stored
 * flag, and lets the user continue through a shared presenter. start launches the screen and
 * closes the caller. onCreate inflates the layout, binds the text view, attaches this activity to
 * the presenter and fills the view. Two static counters shared by every instance are updated,
 * modulo 128, on each call.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cysafen.lclpaiementmobile.R;

import app.payment2.ConfigConstants;
import app.payment2.LogHelper;
import app.payment2.PaymentBaseActivity;
import app.payment2.InitFailureContract;
import app.payment2.SessionManager;
import app.payment2.SessionState;
import app.payment2.SessionStore;
import app.payment2.SharedPrefsStore;

import butterknife.BindView;
import butterknife.ButterKnife;

public class InitFailureActivity extends PaymentBaseActivity implements SessionState {

    private static final String logTag = LogHelper.tagFor(InitFailureActivity.class);

    /**
     * Static singleton, so every instance of this activity talks to the same presenter object.
     */
    private static final InitFailureContract<SessionState> presenter5 = SessionManager.getInstance();
    private static final SessionStore preferences = SharedPrefsStore.getInstance();

    @BindView(R.id.select_card_info_message_text_view)
    TextView selectCardInfoMessageTextView;

    /**
     * Both counters stay in 0..127 because every update takes the result modulo 128.
     */
    private static int stateIndex20 = 0;
    private static int stateCounter = 1;

    // Advances the state counters once when the class is loaded.
    static {
        // With stateCounter starting at 1, seed is 110, so stateIndex20 becomes 110 and next is
        // 235, which makes stateCounter 107.
        int seed = stateCounter + 109;
        stateIndex20 = seed % 128;
        int next = stateIndex20 + 125;
        stateCounter = next % 128;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    public static void start(Activity activity, String message) {
        Intent intent = new Intent(activity, InitFailureActivity.class);
        int next = stateCounter + 99;
        stateIndex20 = next % 128;
        // The message is stored under ConfigConstants.label, the same key initViews reads back.
        intent.putExtra(ConfigConstants.label, message);
        activity.startActivity(intent);
        // The calling activity is finished, so it is not left on the back stack beneath this
        // screen.
        activity.finish();
        next = stateIndex20 + 99;
        stateCounter = next % 128;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        int next = stateIndex20 + 51;
        stateCounter = next % 128;
        if (!(next % 2 == 0)) {
            // ButterKnife.bind must follow setContentView because the bound text view is looked up
            // in the inflated layout.
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_init_failure);
            ButterKnife.bind(this);
        } else {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_init_failure);
            ButterKnife.bind(this);
            int i = 44 / 0;
        }
        next = stateCounter + 89;
        stateIndex20 = next % 128;
        if (!(next % 2 == 0)) {
            presenter5.attachView(this);
            initViews();
            int i = ((Object[]) null).length;
        } else {
            presenter5.attachView(this);
            initViews();
        }
    }

    @Override
    public void initViews() {
        int next = stateCounter + 51;
        stateIndex20 = next % 128;
        Intent intent = getIntent();

        next = stateCounter + 41;
        stateIndex20 = next % 128;
        selectCardInfoMessageTextView.setText(intent.getStringExtra(ConfigConstants.label));
        // Flag A is reset to false each time the failure screen fills its views.
        preferences.setFlagA(false);

        next = stateCounter + 121;
        stateIndex20 = next % 128;
    }

    public void onClickContinueButton(View view) {
        int next = stateCounter + 1;
        stateIndex20 = next % 128;
        // Continuing only asks the presenter to refresh; this activity does not finish itself
        // here.
        presenter5.refresh();
        next = stateIndex20 + 37;
        stateCounter = next % 128;
    }

    // Back navigation is not passed on to the superclass.
    @Override
    public void onBackPressed() {
        int next = stateCounter + 103;
        stateIndex20 = next % 128;
        if (next % 2 != 0) {
            int i = ((Object[]) null).length;
        }
    }
}
