package com.cysafen.lclpaiementmobile;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.cysafen.cbp.application.ServiceEntryPoint;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program in its host, Robolectric: the application class from the manifest, then the launcher
 * activity (or the activity named by -Dactivity=...), and prints what the screen shows. Run by the README's
 * start command; not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application started: " + app.getClass().getName());
        registerWalletService(app);
        String name = System.getProperty("activity", "");
        Intent intent;
        if (!name.isEmpty()) {
            intent = new Intent(app, Class.forName(name.contains(".") ? name
                    : "com.cysafen.lclpaiementmobile.ui.activity." + name));
        } else {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent == null) {
                System.out.println("No launcher activity is in the build yet: only the application ran.");
                return;
            }
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println(intent.getComponent().getClassName() + " is not in the build yet.");
            return;
        }
        Activity activity;
        try {
            activity = Robolectric.buildActivity(type, intent).setup().get();
            ShadowLooper.idleMainLooper();
        } catch (Throwable e) {
            System.out.println(type.getName() + " could not start: " + e);
            throw e;
        }
        System.out.println("Activity on screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "  ");
    }

    /**
     * The host's part for the bound wallet service: it creates the service and hands the binder of the
     * service's own onBind to whoever binds it (Robolectric otherwise connects binders to null).
     */
    private static void registerWalletService(Application app) {
        Intent intent = new Intent(app, ServiceEntryPoint.class);
        ServiceEntryPoint service = Robolectric.buildService(ServiceEntryPoint.class, intent).get();
        try {
            service.onCreate();
        } catch (Throwable e) {
            System.out.println("ServiceEntryPoint stops in onCreate: " + e);
        }
        IBinder binder = service.onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ServiceEntryPoint.class), binder);
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof Button) {
            System.out.println(indent + "[button] " + ((Button) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
