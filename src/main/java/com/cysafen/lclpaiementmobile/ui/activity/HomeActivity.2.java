package com.cysafen.lclpaiementmobile.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.widget.Button;

import app.payment2.BaseDrawerActivity;
import app.payment2.PaymentPanel;
import app.payment2.PaymentView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import vm.ActionHandler;
import vm.ColorResources;

/**
 * The static counters dispatchState and flowIndex are shared by every instance, and each update
 * keeps them within 0 to 127 through % 128.
 */
public class HomeActivity extends BaseDrawerActivity implements PaymentPanel, ActionHandler.ActionCallbacks {
    private static PaymentView<PaymentPanel> listeners;
    static int dispatchState;
    static int flowIndex;
    @BindView
    Button paymentButton;
    @BindView
    LottieAnimationView paymentButtonAnimation;
    private int currentPage;

    @Override
    public void onResume() {
        dispatchState = (flowIndex + 81) % 128;
        super.onResume();
        if (Build.VERSION.SDK_INT >= 21) {
            int resumeStep = flowIndex + 95;
            dispatchState = resumeStep % 128;
            // listeners must be non-null on API 21 and above, or onResume throws
            // NullPointerException.
            listeners.runExitTransition();
            // Parity is tested before the modulo, but because 128 is even, resumeStep % 2 always
            // equals dispatchState % 2.
            if (resumeStep % 2 != 0) {
                // Integrity trap: always throws ArithmeticException
                int trap = 4 / 0;
            }
        }
        int step = dispatchState + 13;
        flowIndex = step % 128;
        if (step % 2 == 0) {
            // Integrity trap: always throws ArithmeticException
            int trap = 65 / 0;
        }
    }

    @Override
    public void onPause() {
        int step = dispatchState + 31;
        flowIndex = step % 128;
        boolean notifyListeners;
        if (step % 2 != 0) {
            super.onPause();
            notifyListeners = Build.VERSION.SDK_INT >= 21;
        } else {
            super.onPause();
            notifyListeners = Build.VERSION.SDK_INT >= 53;
        }
        if (notifyListeners) {
            flowIndex = (dispatchState + 99) % 128;
            listeners.runEnterTransition();
            flowIndex = (dispatchState + 101) % 128;
        }
        flowIndex = (dispatchState + 51) % 128;
    }

    @Override
    public void onBackPressed() {
        // The intent action and category are decoded at runtime from string resources
        int actionCode = getResources().getString(2131820929).substring(0, 10).codePointAt(0);
        int actionSeed = getResources().getString(2131820927).substring(0, 4).codePointAt(2);
        Intent intent = new Intent(decodeString((char) (actionCode - 83), actionCode - 68, actionSeed - 74).intern());

        int step = flowIndex + 7;
        dispatchState = step % 128;
        int charOffset;
        int charCode;
        if (step % 2 != 0) {
            charOffset = 21;
            // Each substring end index requires the resource string to be at least that long, here
            // 118 characters, or StringIndexOutOfBoundsException is thrown.
            charCode = getResources().getString(2131820928).substring(0, 118).codePointAt(4);
        } else {
            charOffset = -32;
            charCode = getResources().getString(2131820928).substring(0, 14).codePointAt(4);
        }
        char key = (char) (charCode + charOffset);
        // substring(0, 11) always has length 11, so length is always 11 + 30 = 41.
        int length = getResources().getString(2131820930).substring(0, 11).length() + 30;

        step = dispatchState + 9;
        flowIndex = step % 128;
        int seedCode;
        int seedOffset;
        if (step % 2 != 0) {
            seedCode = getResources().getString(2131820928).substring(0, 14).codePointAt(2);
            seedOffset = -75;
        } else {
            seedCode = getResources().getString(2131820928).substring(1, 7).codePointAt(2);
            seedOffset = 13;
        }

        intent.addCategory(decodeString(key, length, seedCode + seedOffset).intern());
        // If the target activity is already in the task, the activities above it are finished
        // instead of a new copy being started.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        flowIndex = (dispatchState + 45) % 128;
    }

    @Override
    public void onPageSelected(int position) {
        int step = flowIndex + 105;
        dispatchState = step % 128;
        // The page is recorded before the trap check, so it is kept even when the trap fires.
        this.currentPage = position;
        if (step % 2 != 0) {
            // Integrity trap: always throws ArithmeticException
            int trap = 46 / 0;
        }
        flowIndex = (dispatchState + 17) % 128;
    }

    @Override
    public void setFlag(Boolean enabled) {
        flowIndex = (dispatchState + 77) % 128;
        LottieAnimationView animationView = this.paymentButtonAnimation;
        int animationRes;
        // A null enabled throws NullPointerException here, before the animation or button is
        // changed.
        if (enabled.booleanValue()) {
            flowIndex = (dispatchState + 107) % 128;
            animationRes = 2131820783;
            dispatchState = (flowIndex + 23) % 128;
        } else {
            animationRes = 2131820782;
            dispatchState = (flowIndex + 123) % 128;
        }
        animationView.setAnimation(getString(animationRes));
        this.paymentButtonAnimation.b();

        int step = flowIndex + 71;
        dispatchState = step % 128;
        Button button = this.paymentButton;
        boolean isEnabled = enabled;
        if (step % 2 != 0) {
            // Integrity trap: always throws NullPointerException
            int trap = ((Object[]) null).length;
        }
        int colorRes;
        if (isEnabled) {
            colorRes = 2131099695;
            dispatchState = (flowIndex + 17) % 128;
        } else {
            colorRes = 2131099734;
            dispatchState = (flowIndex + 27) % 128;
        }
        button.setTextColor(ColorResources.getColor(this, colorRes));
        this.paymentButton.setEnabled(enabled);
        dispatchState = (flowIndex + 43) % 128;
    }
}
