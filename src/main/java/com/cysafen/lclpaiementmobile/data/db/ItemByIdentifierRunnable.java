/*
 * Fetches one Item by id through the DAO's getById for AppDatabase.findByIdentifier, and hands it
 * back with setResult while holding AppDatabase.lock.
 */
package com.cysafen.lclpaiementmobile.data.db;

import app.payment2.MainThreadRunner;

class ItemByIdentifierRunnable extends MainThreadRunner.ValueRunnable {
    final AppDatabase database;
    final String key;

    ItemByIdentifierRunnable(AppDatabase database, String key) {
        super();
        this.database = database;
        this.key = key;
    }

    @Override
    public void run() {
        synchronized (AppDatabase.lock) {
            setResult(AppDatabase.instance.getDao().getById(this.key));
        }
    }
}
