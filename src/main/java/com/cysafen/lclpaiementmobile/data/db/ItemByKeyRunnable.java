/*
 * Fetches one Item through the DAO's getByName, the contract-card lookup, for
 * AppDatabase.findByKey, and reports it with setResult while holding AppDatabase.lock.
 */
package com.cysafen.lclpaiementmobile.data.db;

import app.payment2.MainThreadRunner;

class ItemByKeyRunnable extends MainThreadRunner.ValueRunnable {
    final AppDatabase database;
    final String identifier;

    ItemByKeyRunnable(AppDatabase database, String identifier) {
        super();
        this.database = database;
        this.identifier = identifier;
    }

    @Override
    public void run() {
        synchronized (AppDatabase.lock) {
            setResult(AppDatabase.instance.getDao().getByName(this.identifier));
        }
    }
}
