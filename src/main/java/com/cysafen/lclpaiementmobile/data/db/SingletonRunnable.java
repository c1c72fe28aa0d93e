package com.cysafen.lclpaiementmobile.data.db;

/**
 * Holds no state, so the shared INSTANCE can serve every request to destroy the database instance.
 */
class SingletonRunnable implements Runnable {

    public static final SingletonRunnable INSTANCE = new SingletonRunnable();

    public SingletonRunnable() {}

    @Override
    public void run() {
        AppDatabase.destroyInstance();
    }
}
