package com.cysafen.lclpaiementmobile.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.cysafen.lclpaiementmobile.R;

import app.payment2.ConfigConstants;

import app.payment.DefaultBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class InitFailureActivityTest {

    @After
    public void forgetDefaultBus() throws Exception {
        DefaultBus.forget();
    }

    @Test
    public void theFailureScreenShowsTheMessageItWasStartedWith() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InitFailureActivity.class)
                .putExtra(ConfigConstants.label, "The card could not be enrolled");
        InitFailureActivity activity = Robolectric.buildActivity(InitFailureActivity.class, intent).setup().get();

        TextView message = activity.findViewById(R.id.select_card_info_message_text_view);
        assertEquals("The card could not be enrolled", message.getText().toString());
    }
}
