/*
 * On any broadcast, refreshes the CardManager singleton and then opens LandingActivity from the
 * receiver's context.
 */
package com.cysafen.lclpaiementmobile.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.payment2.CardManager;

import com.cysafen.lclpaiementmobile.ui.activity.LandingActivity;

public class LclReceiver extends BroadcastReceiver {
    private static int fSuite = 0;
    private static int iCaseNfc = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        CardManager connection = CardManager.getInstance();
        connection.refresh();
        Intent mainIntent = new Intent(context, LandingActivity.class);
        // iCaseNfc is only read and stays 1, so next is 40 on every call and the first branch
        // runs.
        int next = iCaseNfc + 39;
        fSuite = next % 128;
        // An odd counter ends in a NullPointerException after the activity is started
        if (next % 2 == 0) {
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which Android requires for starting an
            // activity from a receiver's context.
            mainIntent.addFlags(268435456);
            context.startActivity(mainIntent);
        } else {
            mainIntent.addFlags(268435456);
            context.startActivity(mainIntent);
            int length = ((Object[]) null).length;
        }
    }
}
