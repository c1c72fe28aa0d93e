package com.cysafen.lclpaiementmobile.ui.activity;

import android.animation.Animator;
import android.content.res.Resources;

import app.payment2.PaymentPresenter;

import com.airbnb.lottie.LottieAnimationView;
import com.cysafen.lclpaiementmobile.R;

class PaymentActivity$4 implements Animator.AnimatorListener {
    // Counters for control-flow obfuscation
    private static int predicateState = 1;
    private static int branchState = 0;
    final PaymentActivity paymentActivity;

    PaymentActivity$4(PaymentActivity paymentActivity) {
        try {
            this.paymentActivity = paymentActivity;
        } catch (IndexOutOfBoundsException e) {
            throw e;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        int i = predicateState;
        int i2 = (i ^ 67) - (~((i & 67) << 1)) - 1;
        branchState = i2 % 128;
        int i3 = i2 % 2;
        LottieAnimationView animationBio = paymentActivity.animationBio;
        Resources resources = paymentActivity.getResources();
        int i4 = branchState + 62 - 1;
        predicateState = i4 % 128;
        PaymentPresenter presenter;
        boolean z;
        if (i4 % 2 == 0) {
            String string = resources.getString(R.string.free_image_file);
            animationBio.setAnimation(string);
            presenter = PaymentActivity.access$2200();
            z = true;
        } else {
            animationBio.setAnimation(resources.getString(R.string.free_image_file));
            presenter = PaymentActivity.access$2200();
            z = false;
        }
        int i5 = predicateState;
        int i6 = i5 ^ 65;
        int i7 = (i5 & 65) << 1;
        int i8 = (i6 ^ i7) + ((i7 & i6) << 1);
        branchState = i8 % 128;
        int i9 = i8 % 2;
        presenter.showLoading(z);
        int i10 = predicateState;
        int i11 = i10 & 57;
        int i12 = ((i10 | 57) & (~i11)) - (~(i11 << 1)) - 1;
        branchState = i12 % 128;
        if (i12 % 2 == 0) {
            return;
        }
        Object[] objArr = null;
        int length = objArr.length;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        int i = predicateState;
        int i2 = (i & 94) + (i | 94);
        int i3 = (i2 & (~0)) + (i2 | (-1));
        branchState = i3 % 128;
        if (i3 % 2 == 0) {
            return;
        }
        int i4 = 78 / 0;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
        int i = branchState;
        int i2 = ((i | 2) << 1) - (i ^ 2) - 1;
        predicateState = i2 % 128;
        if (i2 % 2 != 0) {
            return;
        }
        Object[] objArr = null;
        int length = objArr.length;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        int i = predicateState;
        int i2 = i & 101;
        int i3 = (((i ^ 101) | i2) << 1) - ((i | 101) & (~i2));
        branchState = i3 % 128;
        int i4 = i3 % 2;
    }
}
