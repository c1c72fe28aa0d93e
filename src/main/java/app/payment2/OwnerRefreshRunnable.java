/*
 * Defers a call to the owner's startListening until run; it holds nothing but the owner.
 */
package app.payment2;

class OwnerRefreshRunnable implements Runnable {
    private final CardManager owner;

    public OwnerRefreshRunnable(CardManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.startListening();
    }
}
