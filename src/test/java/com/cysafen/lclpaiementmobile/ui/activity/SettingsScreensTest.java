package com.cysafen.lclpaiementmobile.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysafen.lclpaiementmobile.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import vm.DrawerHost;

/**
 * The bottom bar, the settings screen and the help screen. Both screens stop in their view binding
 * (ButterKnife) where it decodes the hidden view descriptions; their layouts are set by then.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    @After
    public void forgetDefaultBus() throws Exception {
        // App.onCreate installs the default bus once a process; Robolectric runs it once a test.
        Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
    }

    private static <T extends Activity> T startedUpToItsBinding(Class<T> screen) {
        ActivityController<T> controller = Robolectric.buildActivity(screen);
        try {
            controller.create();
            fail(screen.getSimpleName() + " ran past its view binding");
        } catch (RuntimeException expected) {
            // The hidden view descriptions stop the binding.
        }
        return controller.get();
    }

    @Test
    public void theBottomBarOfTheHomeHelpAndSettingsScreensLeadsToHelpSettingsAndHome() {
        SettingsActivity settings = startedUpToItsBinding(SettingsActivity.class);
        for (int layout : new int[]{R.layout.activity_home, R.layout.activity_help, R.layout.activity_settings}) {
            View root = LayoutInflater.from(settings).inflate(layout, null);
            Menu menu = ((DrawerHost) root.findViewById(R.id.bottomNavigationView)).getMenu();
            assertNotNull(menu.findItem(R.id.action_purchase));
            assertNotNull(menu.findItem(R.id.action_help));
            assertNotNull(menu.findItem(R.id.action_settings));
        }

        Menu bar = ((DrawerHost) settings.findViewById(R.id.bottomNavigationView)).getMenu();
        settings.onNavigationItemSelected(bar.findItem(R.id.action_help));
        assertEquals(HelpActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.onNavigationItemSelected(bar.findItem(R.id.action_settings));
        assertEquals(SettingsActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.onNavigationItemSelected(bar.findItem(R.id.action_purchase));
        assertEquals(HomeActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachSettingsButtonReachesItsHandler() {
        SettingsActivity settings = startedUpToItsBinding(SettingsActivity.class);

        List<String> reached = clickEachOnClickView(settings);

        assertEquals(List.of("onClickChangeDefaultCard", "onClickChangePin", "onClickToggleBio", "onClickUnsubscribe"), reached);
    }

    @Test
    public void theHelpCarouselAndFaqButtonsReachTheirHandlers() {
        HelpActivity help = startedUpToItsBinding(HelpActivity.class);

        List<String> reached = clickEachOnClickView(help);

        assertEquals(List.of("onClickHelpCarouselButton", "onClickGoFAQButton"), reached);
    }

    /**
     * Clicks every clickable view of the screen that is not the bottom bar. A declared handler
     * runs and, with the binding stopped, ends in its hidden tracker label or an unbound view; the
     * names of the handlers that ran are given in layout order.
     */
    private static List<String> clickEachOnClickView(Activity screen) {
        List<View> clickable = new ArrayList<>();
        collectClickable(screen.findViewById(android.R.id.content), clickable);
        List<String> reached = new ArrayList<>();
        for (View view : clickable) {
            if (view instanceof TextView) {
                assertTrue(((TextView) view).getText().length() > 0);
            }
            try {
                view.performClick();
            } catch (IllegalStateException stopped) {
                assertTrue(stopped.getCause() instanceof InvocationTargetException);
                // The outermost frame of the screen is the handler that the click ran.
                String handler = null;
                for (StackTraceElement frame : stopped.getCause().getCause().getStackTrace()) {
                    if (frame.getClassName().equals(screen.getClass().getName())) {
                        handler = frame.getMethodName();
                    }
                }
                reached.add(handler);
            }
        }
        return reached;
    }

    private static void collectClickable(View view, List<View> found) {
        if (view instanceof DrawerHost) {
            return;
        }
        if (view.isClickable()) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectClickable(group.getChildAt(i), found);
            }
        }
    }
}
