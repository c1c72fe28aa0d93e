/*
 * Delivers a key event for a callback. From API 28 on it calls the callback directly; on earlier
 * releases it follows the platform's dispatch order. The Activity and Dialog paths each offer the
 * event to a dedicated handler first, then the window, then the decor view through KeyEventHelper,
 * and finally KeyEvent.dispatch. The action bar's onMenuKeyEvent method and Dialog's private
 * key-listener field are found by reflection once, then cached in static fields shared by all
 * calls.
 */
package vm;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class KeyDispatchHelper {

    public interface KeyEventCallback {
        boolean dispatchKeyEvent(KeyEvent keyEvent);
    }

    /**
     * The matching sGot flag is set even when a lookup fails, so a missing member is looked up
     * only once and the cached value stays null.
     */
    private static Method sOnMenuKeyEventMethod;

    private static Field sOnKeyListenerField;

    private static boolean sGotOnMenuKeyMethod;

    private static boolean sGotKeyListenerField;

    public static boolean dispatchViewKeyEvent(View view, KeyEvent keyEvent) {
        return KeyEventHelper.dispatchKeyEventToView(view, keyEvent);
    }

    public static boolean dispatchKeyEvent(KeyEventCallback keyEventCallback, View view, Window.Callback callback, KeyEvent keyEvent) {
        // With no callback nothing is dispatched, and false is returned without touching the view
        // or window.
        if (keyEventCallback == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 28) {
            return keyEventCallback.dispatchKeyEvent(keyEvent);
        }
        if (callback instanceof Activity) {
            return dispatchActivityKeyEvent((Activity) callback, keyEvent);
        }
        if (callback instanceof Dialog) {
            return dispatchDialogKeyEvent((Dialog) callback, keyEvent);
        }
        // For other window callbacks the decor view gets the event first; the callback runs only
        // when there is no view or the decor leaves the event unhandled.
        if (view == null || !KeyEventHelper.dispatchKeyEventToDecor(view, keyEvent)) {
            return keyEventCallback.dispatchKeyEvent(keyEvent);
        }
        return true;
    }

    private static boolean dispatchActivityKeyEvent(Activity activity, KeyEvent keyEvent) {
        int i;
        activity.onUserInteraction();
        Window window = activity.getWindow();
        // Feature 8 is Window.FEATURE_ACTION_BAR, so only windows with an action bar try the
        // menu-key route below.
        if (window.hasFeature(8)) {
            i = 1;
        } else {
            i = 0;
        }
        if (i != 0) {
            ActionBar actionBar = activity.getActionBar();
            // Key code 82 is KEYCODE_MENU, and the action bar gets the chance to consume it before
            // the window sees it.
            if (keyEvent.getKeyCode() == 82 && actionBar != null && dispatchActionBarMenuKey(actionBar, keyEvent)) {
                return true;
            }
        }
        if (window.superDispatchKeyEvent(keyEvent)) {
            return true;
        }
        View decorView = window.getDecorView();
        if (KeyEventHelper.dispatchKeyEventToDecor(decorView, keyEvent)) {
            return true;
        }
        // Last resort: the activity is passed as the KeyEvent.Callback, with the decor view's
        // dispatcher state, or null when there is no decor view.
        return keyEvent.dispatch(activity, decorView != null ? decorView.getKeyDispatcherState() : null, activity);
    }

    private static boolean dispatchActionBarMenuKey(ActionBar actionBar, KeyEvent keyEvent) {
        if (!sGotOnMenuKeyMethod) {
            try {
                sOnMenuKeyEventMethod = actionBar.getClass().getMethod("onMenuKeyEvent", new Class[]{KeyEvent.class});
            } catch (NoSuchMethodException e) {
            }
            sGotOnMenuKeyMethod = true;
        }
        if (sOnMenuKeyEventMethod != null) {
            try {
                // Any invocation failure falls through to false, so the key counts as not
                // consumed.
                if (((Boolean) sOnMenuKeyEventMethod.invoke(actionBar, new Object[]{keyEvent})).booleanValue()) {
                    return true;
                }
            } catch (IllegalAccessException e2) {
            } catch (InvocationTargetException e3) {
            }
        }
        return false;
    }

    private static boolean dispatchDialogKeyEvent(Dialog dialog, KeyEvent keyEvent) {
        DialogInterface.OnKeyListener onKeyListener = getOnKeyListener(dialog);
        // The dialog's own OnKeyListener, read by reflection, gets the first chance at the event.
        if (onKeyListener != null && onKeyListener.onKey(dialog, keyEvent.getKeyCode(), keyEvent)) {
            return true;
        }
        Window window = dialog.getWindow();
        if (window.superDispatchKeyEvent(keyEvent)) {
            return true;
        }
        View decorView = window.getDecorView();
        if (KeyEventHelper.dispatchKeyEventToDecor(decorView, keyEvent)) {
            return true;
        }
        return keyEvent.dispatch(dialog, decorView != null ? decorView.getKeyDispatcherState() : null, dialog);
    }

    private static DialogInterface.OnKeyListener getOnKeyListener(Dialog dialog) {
        if (!sGotKeyListenerField) {
            try {
                // Reads Dialog's private mOnKeyListener; if the field is absent or can't be read,
                // null is returned and dispatch goes on without it.
                sOnKeyListenerField = Dialog.class.getDeclaredField("mOnKeyListener");
                sOnKeyListenerField.setAccessible(true);
            } catch (NoSuchFieldException e) {
            }
            sGotKeyListenerField = true;
        }
        if (sOnKeyListenerField == null) {
            return null;
        }
        try {
            return (DialogInterface.OnKeyListener) sOnKeyListenerField.get(dialog);
        } catch (IllegalAccessException e2) {
            return null;
        }
    }
}
