package com.cysafen.lclpaiementmobile.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Puts an unbuilt database in AppDatabase's place, so that a test reaches the classes that take it
 * when they start (CardCarouselPresenter) without AppDatabase.getInstance decoding its hidden name.
 */
public final class StandInDatabase {

    public static void install() {
        if (AppDatabase.instance == null) {
            AppDatabase.instance = new AppDatabase() {
                public EntityDao getDao() { return null; }
                protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) { return null; }
                protected InvalidationTracker createInvalidationTracker() { return null; }
                public void clearAllTables() { }
            };
        }
    }
}
