/*
 * Screen shown after a successful initialization step. onCreate inflates the layout, binds views
 * with ButterKnife, attaches the activity to the shared SessionHolder2 listener, logs a tracking
 * event and, through initViews, sets flag A on the shared preferences store. The continue button
 * logs a second tracking event, starts HomeActivity and closes the task's activities, so this
 * screen cannot be returned to. The key, log tag and both singletons are static and set once in
 * the static initializer, before any instance method runs. Two static counters are advanced on
 * most calls and kept in 0..127 by modulo 128.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.payment2.AppConstants;
import app.payment2.LogHelper;
import app.payment2.ConfigKeys;
import app.payment2.PaymentBaseActivity;
import app.payment2.SharedPrefsStore;
import app.payment2.SessionHolder2;
import app.payment2.SessionInfo;
import app.payment2.SessionListener;
import app.payment2.SessionStore;
import app.payment2.TrackerLog;
import vm.CharCipher3;

import butterknife.ButterKnife;

public class InitSuccessActivity extends PaymentBaseActivity implements SessionInfo {

    /**
     * SessionHolder2 singleton; onCreate attaches the current activity to it before logging or
     * initializing views.
     */
    private static final SessionListener<SessionInfo> injector;
    /**
     * Key for decodeString, assigned only by initKey; the static block calls initKey first so
     * later decoding uses the set value rather than the default zero.
     */
    private static long xorKey4;
    private static SessionStore session;
    // Scramble counters; their parity selects between the branches below
    private static int scrambleIndex;
    private static String logTag;

    private static int scrambleState;

    // Deciphers the chars and drops the four leading key chars
    private static String decodeString(char[] ctext) {
        scrambleState = (scrambleIndex + 29) % 128;

        // After the library transform, each char from index 4 onward is XORed with one of the
        // first four chars and a multiple of the key, and those four chars are dropped from the
        // result.
        ctext = CharCipher3.transform(xorKey4, ctext);
        scrambleIndex = (scrambleState + 9) % 128;

        for (int i = 4; i < ctext.length; i++) {
            scrambleIndex = (scrambleState + 13) % 128;
            // For example, i = 6 uses ctext[2] and 2 * xorKey; the long result is narrowed back to
            // a char, so only its low 16 bits count.
            ctext[i] ^= (ctext[i % 4] ^ ((i - 4) * xorKey4));
        }
        return new String(ctext, 4, ctext.length - 4);
    }

    static {
        scrambleState = 1;
        try {
            initKey();
            int step = scrambleIndex + 73;
            scrambleState = step % 128;

            // The tag is computed from the class object once and shared by every instance.
            logTag = LogHelper.tagFor(InitSuccessActivity.class);
            session = SharedPrefsStore.getInstance();
            injector = SessionHolder2.getInstance();
            if (step % 2 == 0) {
                // Dereferences null and throws a NullPointerException
                ((InitSuccessActivity) null).superHashCode();
            }
            scrambleIndex = (scrambleState + 99) % 128;

        } catch (Exception ae) {
            throw ae;
        }
    }

    static void initKey() {
        xorKey4 = 3303111893274633171L;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        int step = scrambleState + 31;
        scrambleIndex = step % 128;

        if (step % 2 != 0) {
            super.onCreate(savedInstanceState);
            setContentView(2131558450);
            ButterKnife.bind(this);
            // Dereferences null and throws a NullPointerException
            int length = ((Object[]) null).length;
        } else {

            super.onCreate(savedInstanceState);
            setContentView(2131558450);
            ButterKnife.bind(this);
        }
        scrambleIndex = (scrambleState + 41) % 128;

        // Attaching happens before the tracking call and initViews, so the listener already holds
        // this activity while they run.
        injector.attach(this);
        scrambleState = (scrambleIndex + 43) % 128;
        String category = AppConstants.ROOT.getValue();
        String label = decodeString(new char[]{}).intern();
        scrambleIndex = (scrambleState + 61) % 128;
        TrackerLog.logTripleEvent(category, label, ConfigKeys.TRACKING.getValue());

        initViews();
        scrambleIndex = (scrambleState + 35) % 128;

    }

    @Override
    public void initViews() {
        scrambleState = (scrambleIndex + 55) % 128;
        // The flag goes to the shared preferences store singleton, so it stays set after this
        // activity is gone.
        session.setFlagA(true);
        scrambleIndex = (scrambleState + 61) % 128;
    }

    public void onClickContinueButton(View view) {
        int step = scrambleIndex + 105;
        scrambleState = step % 128;
        String category;
        String label;
        if (step % 2 != 0) {
            category = AppConstants.SESSION.getValue();
            label = decodeString(new char[]{}).intern();
        } else {
            category = AppConstants.SESSION.getValue();
            label = decodeString(new char[]{}).intern();
            // Dereferences null and throws a NullPointerException
            ((InitSuccessActivity) null).superHashCode();
        }
        TrackerLog.logTripleVariant(category, label, ConfigKeys.TRACKING.getValue());
        Intent intent = new Intent(this, HomeActivity.class);
        scrambleIndex = (scrambleState + 65) % 128;

        startActivity(intent);

        // finishAffinity also closes the activities beneath this one that share its affinity, so
        // back navigation from HomeActivity does not come back here.
        finishAffinity();
        scrambleIndex = (scrambleState + 81) % 128;

    }

    @Override
    public void onBackPressed() {
        int step = scrambleState + 5;
        scrambleIndex = step % 128;

        if (step % 2 != 0) {
            // Throws an ArithmeticException; otherwise back navigation is ignored
            int quotient = 67 / 0;
        }
    }

    /**
     * Returns the hashCode inherited from the superclass chain.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
