/*
 * Relays every update of a ValueAnimator to CustomProgressBar.applyAnimationFrame together with
 * the index fixed at construction.
 */
package com.cysafen.lclpaiementmobile.ui.commons;

import android.animation.ValueAnimator;

class ProgressBarUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final CustomProgressBar progressBar;
    /**
     * Passed unchanged with every frame and never modified after construction.
     */
    private final int index;

    public ProgressBarUpdateListener(CustomProgressBar progressBar, int index) {
        this.progressBar = progressBar;
        this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        progressBar.applyAnimationFrame(index, animation);
    }
}
