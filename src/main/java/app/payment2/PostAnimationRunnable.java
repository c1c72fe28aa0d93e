/*
 * Wraps ShakeAnimator.previousView as a Runnable so it can be posted, keeping the animator it was
 * given.
 */
package app.payment2;

/**
 * Runs ShakeAnimator.previousView on the UI thread.
 */
class PostAnimationRunnable implements Runnable {
    private final ShakeAnimator animator;

    PostAnimationRunnable(ShakeAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void run() {
        animator.previousView();
    }
}
