/*
 * Defers the owner's refreshCards call until run; it holds nothing but the owner.
 */
package app.payment2;

class OwnerSyncRunnable implements Runnable {
    private final CardManager owner;

    public OwnerSyncRunnable(CardManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.refreshCards();
    }
}
