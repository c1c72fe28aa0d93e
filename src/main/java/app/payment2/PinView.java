/*
 * Operations a PIN-entry screen exposes to its controller: reporting PIN state, toggling progress
 * and loading, and showing the keypad, errors, retry or locked states.
 */
package app.payment2;

import com.cysafen.lclpaiementmobile.ui.activity.CheckPinActivity;

public abstract interface PinView extends ViewContract {
    public abstract CheckPinActivity.PinState getPinState();

    public abstract void hideProgress();

    public abstract void setLoading(boolean paramBoolean);

    public abstract void showKeypad();

    public abstract void showPinError();

    public abstract void showInvalidPinFormat();

    public abstract void showRetry();

    public abstract void clearPin();

    public abstract void resetPinEntry();

    public abstract void showPinLocked();
}
