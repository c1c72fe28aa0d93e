package com.cysafen.lclpaiementmobile.data.db;

import app.payment2.Item;

class EntityArrayRunnable implements Runnable {
    private final Item[] entities;

    /**
     * The array is kept by reference, so changes made to it before run() reach insertAll.
     */
    public EntityArrayRunnable(final Item[] entities) {
        this.entities = entities;
    }

    @Override
    public void run() {
        AppDatabase.insertCards(entities);
    }
}
