package com.cysafen.lclpaiementmobile.ui.activity;

import app.payment2.Item;

import java.util.List;

/**
 * Raw list is stored by reference: edits made before run are what selectCard receives, with the
 * Item.
 */
class HomeScrollToCardTask implements Runnable {
    private final HomeActivity activity;
    private final List items;
    private final Item callback;

    public HomeScrollToCardTask(HomeActivity restoredActivity, List restoredItems, Item restoredController) {
        this.activity = restoredActivity;
        this.items = restoredItems;
        this.callback = restoredController;
    }

    @Override
    public void run() {
        activity.selectCard(items, callback);
    }
}
