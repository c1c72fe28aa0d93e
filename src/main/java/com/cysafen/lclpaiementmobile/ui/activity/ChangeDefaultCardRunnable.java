/*
 * Defers a default-card update: it captures an activity, a raw card list and an Item callback, and
 * when run hands all three unchanged to the static ChangeDefaultCardActivity.applyDefaultCard.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import app.payment2.Item;

import java.util.List;

class ChangeDefaultCardRunnable implements Runnable {
    private final ChangeDefaultCardActivity activity;
    private final List cards;
    private final Item callback;

    public ChangeDefaultCardRunnable(ChangeDefaultCardActivity activity, List cards, Item callback) {
        this.activity = activity;
        this.cards = cards;
        this.callback = callback;
    }

    @Override
    public void run() {
        ChangeDefaultCardActivity.applyDefaultCard(activity, cards, callback);
    }
}
