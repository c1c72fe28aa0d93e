/*
 * Defers a card request: when run, it passes the contract list given at construction, unchanged,
 * to the owner's requestCards.
 */
package app.payment2;

import java.util.List;

class ContractListRunnable implements Runnable {
    private final CardManager owner;
    private final List contracts;

    public ContractListRunnable(CardManager owner, List contracts) {
        this.owner = owner;
        this.contracts = contracts;
    }

    @Override
    public void run() {
        owner.requestCards(contracts);
    }
}
