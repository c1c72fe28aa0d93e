package com.cysafen.lclpaiementmobile.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.res.XmlResourceParser;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;

import com.cysafen.lclpaiementmobile.R;

import app.payment.DefaultBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

import vm.DrawerHost;

/**
 * The resources of the bottom bar, the settings screen and the help screen. Both screens stop in
 * their view binding (ButterKnife) where it decodes the hidden view descriptions, before they
 * register the bar's listener, so only their layouts are checked here.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    @After
    public void forgetDefaultBus() throws Exception {
        DefaultBus.forget();
    }

    @Test
    public void theBottomBarOfTheHomeHelpAndSettingsScreensHoldsTheItemsThatTheyNavigateBy() {
        Activity host = Robolectric.buildActivity(Activity.class).get();
        for (int layout : new int[]{R.layout.activity_home, R.layout.activity_help, R.layout.activity_settings}) {
            View root = LayoutInflater.from(host).inflate(layout, null);
            Menu menu = ((DrawerHost) root.findViewById(R.id.bottomNavigationView)).getMenu();
            // The ids that BaseDrawerActivity, HelpActivity and SettingsActivity use by number.
            assertNotNull(menu.findItem(2131361842));
            assertNotNull(menu.findItem(2131361850));
            assertNotNull(menu.findItem(R.id.action_purchase));
        }
    }

    @Test
    public void theSettingsHelpAndDefaultCardLayoutsNameTheHandlersOfTheirScreens() throws Exception {
        assertEquals(List.of("onClickChangeDefaultCard", "onClickChangePin", "onClickToggleBio", "onClickUnsubscribe"),
                handlersOf(R.layout.activity_settings, SettingsActivity.class));
        assertEquals(List.of("onClickHelpCarouselButton", "onClickGoFAQButton"),
                handlersOf(R.layout.activity_help, HelpActivity.class));
        assertEquals(List.of("onClickSelectCard"),
                handlersOf(R.layout.activity_change_default_card, ChangeDefaultCardActivity.class));
    }

    /** The android:onClick names of the layout, in layout order, each a handler of the screen. */
    private static List<String> handlersOf(int layout, Class<? extends Activity> screen) throws Exception {
        List<String> names = new ArrayList<>();
        Activity host = Robolectric.buildActivity(Activity.class).get();
        try (XmlResourceParser parser = host.getResources().getLayout(layout)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                String name = event == XmlPullParser.START_TAG ? parser.getAttributeValue(ANDROID, "onClick") : null;
                if (name != null) {
                    // A click looks the handler up this way (public, one View argument).
                    screen.getMethod(name, View.class);
                    names.add(name);
                }
            }
        }
        return names;
    }
}
