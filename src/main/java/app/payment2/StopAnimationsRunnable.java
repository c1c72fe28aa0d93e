/*
 * Wraps one call to animator.resetAllViews so it can be posted as a Runnable; the animator is
 * fixed when the Runnable is built.
 */
package app.payment2;

/**
 * Runs ShakeAnimator.resetAllViews on the UI thread.
 */
class StopAnimationsRunnable implements Runnable {
    private final ShakeAnimator animator;

    StopAnimationsRunnable(ShakeAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void run() {
        animator.resetAllViews();
    }
}
