package com.cysafen.lclpaiementmobile.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.payment2.CardManager;
import app.payment2.ConfigConstants;
import app.payment2.SharedPrefsStore;

import app.payment.DefaultBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * The enrolment's failure screen, the one step of the job whose screen runs here: it clears the
 * enrolment's outcome and its continue button refreshes the cards through the card service.
 */
@RunWith(RobolectricTestRunner.class)
public class EnrolmentFailureTest {

    @After
    public void forgetSingletons() throws Exception {
        CardManager.getInstance().close();
        DefaultBus.forget();
    }

    @Test
    public void theScreenClearsTheOutcomeTheLauncherReadsAndContinueRefreshesTheCards() {
        Application app = RuntimeEnvironment.getApplication();
        // The outcome that the success screen keeps is the flag that the launcher reads.
        SharedPrefsStore.getInstance().setFlagA(true);
        assertTrue(SharedPrefsStore.getInstance().getFlag());
        Intent intent = new Intent(app, InitFailureActivity.class)
                .putExtra(ConfigConstants.label, "The card could not be enrolled");
        InitFailureActivity activity = Robolectric.buildActivity(InitFailureActivity.class, intent).setup().get();
        assertFalse(SharedPrefsStore.getInstance().getFlag());

        Button continueButton = findButton(activity.getWindow().getDecorView());
        continueButton.performClick();

        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
    }

    private static Button findButton(View view) {
        if (view instanceof Button) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Button found = findButton(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
