/*
 * Wraps ShakeAnimator.startAllAnimations as a Runnable so it can be posted, keeping the animator
 * it was given.
 */
package app.payment2;

/**
 * Runs ShakeAnimator.startAllAnimations on the UI thread.
 */
class RefreshViewsRunnable implements Runnable {
    private final ShakeAnimator animator;

    RefreshViewsRunnable(ShakeAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void run() {
        animator.startAllAnimations();
    }
}
