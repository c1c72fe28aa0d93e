/*
 * Wraps a CardManager so that running this task calls its persistCards method.
 */
package app.payment2;

class CallbackRunnable implements Runnable {
    private final CardManager target;

    public CallbackRunnable(CardManager target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.persistCards();
    }
}
