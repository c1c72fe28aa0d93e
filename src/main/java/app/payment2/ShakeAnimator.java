/*
 * Plays frame animations on a fixed list of image views, moving a shared cursor forward or back
 * one view at a time, resetting every view, or starting all of them at once with a sideways shake.
 * Each public method only posts a runnable built on this instance to the activity's UI thread,
 * while the package-private methods change backgrounds and the cursor.
 */
package app.payment2;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShakeAnimator {

    private final static String TAG = LogHelper.tagFor(ShakeAnimator.class);
    private final List<ImageView> views;
    private TranslateAnimation shakeAnimation;
    /**
     * Number of views animated forward so far, kept between zero and the list size; it is the next
     * view to animate and one past the view previousView steps back to.
     */
    private int index = 0;
    private Activity activity;

    public ShakeAnimator(Activity activity, ImageView... views) {

        this.views = new ArrayList<>();
        Collections.addAll(this.views, views);

        // SHAKE ANIMATION
        shakeAnimation = new TranslateAnimation(8f, -8f, 0, 0);

        // Views move from 8 pixels right to 8 pixels left over 200 ms, once, since no repeat count
        // is set.
        shakeAnimation.setDuration(200);
        this.activity = activity;
    }

    public void startAnimations() {
        activity.runOnUiThread(new StartAnimationsRunnable(this));
    }

    // Animates the view at the current index and moves on to the next one
    final void animateCurrentView() {

        // Once every view has been animated this does nothing, so with three views a fourth call
        // changes nothing.
        if (index < views.size()) {

            ImageView view = views.get(index);
            // The cursor moves before the background is set, so a later previousView call returns
            // to this same view.
            index = index + 1;

            view.setBackgroundResource(2131230831);
            Drawable background = view.getBackground();
            ((AnimationDrawable) background).start();
        }
    }

    public void postAnimation() {
        activity.runOnUiThread(new PostAnimationRunnable(this));
    }

    // Steps back to the previous view and animates it
    final void previousView() {

        // At zero the cursor stays put and no view changes.
        if (index > 0) {
            index = index - 1;

            ImageView view = views.get(index);
            view.setBackgroundResource(2131230829);
            Drawable background = view.getBackground();
            ((AnimationDrawable) background).start();
        }
    }

    public void stopAnimations() {
        activity.runOnUiThread(new StopAnimationsRunnable(this));
    }

    final void resetAllViews() {

        // Resetting the cursor lets the forward sequence begin again from the first view.
        index = 0;

        for (ImageView view : views) {
            view.setBackgroundResource(2131230829);
            ((AnimationDrawable) view.getBackground()).start();
        }
    }

    public void refreshViews() {
        activity.runOnUiThread(new RefreshViewsRunnable(this));
    }

    final void startAllAnimations() {

        for (ImageView view : views) {

            view.setBackgroundResource(2131230830);

            AnimationDrawable animShake = (AnimationDrawable) view.getBackground();
            animShake.start();
            // One shared shake animation instance runs on every view.
            view.startAnimation(shakeAnimation);
        }
    }
}
