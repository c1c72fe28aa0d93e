/*
 * Wraps one call to animator.animateCurrentView so it can be posted as a Runnable; the animator is
 * fixed when the Runnable is built.
 */
package app.payment2;

/**
 * Runs ShakeAnimator.animateCurrentView on the UI thread.
 */
class StartAnimationsRunnable implements Runnable {
    private final ShakeAnimator animator;

    StartAnimationsRunnable(ShakeAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void run() {
        animator.animateCurrentView();
    }
}
