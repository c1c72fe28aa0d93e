package com.cysafen.lclpaiementmobile.data.db;

import app.payment2.Item;

/**
 * Defers inserting one Item until run() is called, so the write can be handed to another thread.
 */
class EntityRunnable implements Runnable {
    private final Item entity;

    public EntityRunnable(final Item entity) {
        this.entity = entity;
    }

    @Override
    public void run() {
        AppDatabase.insertCard(entity);
    }
}
