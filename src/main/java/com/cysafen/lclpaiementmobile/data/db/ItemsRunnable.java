/*
 * Reads every stored Item for AppDatabase.getAll and reports the list with setResult while holding
 * AppDatabase.lock.
 */
package com.cysafen.lclpaiementmobile.data.db;

import app.payment2.MainThreadRunner;

class ItemsRunnable extends MainThreadRunner.ValueRunnable {
    final AppDatabase database;

    ItemsRunnable(AppDatabase database) {
        super();
        this.database = database;
    }

    @Override
    public void run() {
        synchronized (AppDatabase.lock) {
            setResult(AppDatabase.instance.getDao().getAll());
        }
    }
}
