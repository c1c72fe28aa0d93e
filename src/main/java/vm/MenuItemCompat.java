/*
 * Static helpers set a menu item property through the SupportMenuItem interface when the item
 * implements it. Otherwise they fall back to the framework MenuItem setter, but only on API level
 * 26 or higher. On older platforms a plain MenuItem is left unchanged with no warning.
 * setActionProvider has no framework fallback: it logs a warning and returns the item as it was.
 */
package vm;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.Log;
import android.view.MenuItem;

import androidx.core.internal.view.SupportMenuItem;
import androidx.core.view.ActionProvider;

public final class MenuItemCompat {
    public static MenuItem setActionProvider(MenuItem item, ActionProvider actionProvider) {
        if (item instanceof SupportMenuItem) {
            // The result of setSupportActionProvider is returned, so callers can keep chaining
            // calls on it.
            return ((SupportMenuItem) item).setSupportActionProvider(actionProvider);
        }
        Log.w("MenuItemCompat", "setActionProvider: item does not implement SupportMenuItem; ignoring");
        return item;
    }

    /**
     * alphabeticModifiers is a key meta-state mask that is passed through unchanged to whichever
     * setter is chosen.
     */
    public static void setAlphabeticShortcut(MenuItem item, char alphabeticChar, int alphabeticModifiers) {
        if (item instanceof SupportMenuItem) {
            ((SupportMenuItem) item).setAlphabeticShortcut(alphabeticChar, alphabeticModifiers);
        } else if (Build.VERSION.SDK_INT >= 26) {
            // Below API 26 neither branch runs, so the shortcut is dropped for items that are not
            // SupportMenuItem.
            item.setAlphabeticShortcut(alphabeticChar, alphabeticModifiers);
        }
    }

    public static void setContentDescription(MenuItem item, CharSequence contentDescription) {
        if (item instanceof SupportMenuItem) {
            ((SupportMenuItem) item).setContentDescription(contentDescription);
        } else if (Build.VERSION.SDK_INT >= 26) {
            item.setContentDescription(contentDescription);
        }
    }

    /**
     * A null tint list is forwarded as given, and its meaning is left to the item's own setter.
     */
    public static void setIconTintList(MenuItem item, ColorStateList iconTintList) {
        if (item instanceof SupportMenuItem) {
            ((SupportMenuItem) item).setIconTintList(iconTintList);
        } else if (Build.VERSION.SDK_INT >= 26) {
            item.setIconTintList(iconTintList);
        }
    }

    public static void setIconTintMode(MenuItem item, PorterDuff.Mode iconTintMode) {
        if (item instanceof SupportMenuItem) {
            ((SupportMenuItem) item).setIconTintMode(iconTintMode);
        } else if (Build.VERSION.SDK_INT >= 26) {
            item.setIconTintMode(iconTintMode);
        }
    }

    public static void setNumericShortcut(MenuItem item, char numericChar, int numericModifiers) {
        if (item instanceof SupportMenuItem) {
            ((SupportMenuItem) item).setNumericShortcut(numericChar, numericModifiers);
        } else if (Build.VERSION.SDK_INT >= 26) {
            item.setNumericShortcut(numericChar, numericModifiers);
        }
    }

    /**
     * The version gate is the same as for the other setters, so on older platforms a plain item
     * never receives the tooltip.
     */
    public static void setTooltipText(MenuItem item, CharSequence tooltipText) {
        if (item instanceof SupportMenuItem) {
            ((SupportMenuItem) item).setTooltipText(tooltipText);
        } else if (Build.VERSION.SDK_INT >= 26) {
            item.setTooltipText(tooltipText);
        }
    }
}
