package com.cysafen.lclpaiementmobile.data.db;

import app.payment2.Item;

/**
 * Deletes the captured Item when run; it does not insert it.
 */
class EntityTaskRunnable implements Runnable {
    private final Item entity;

    public EntityTaskRunnable(Item entity) {
        this.entity = entity;
    }

    @Override
    public void run() {
        AppDatabase.deleteCard(entity);
    }
}
