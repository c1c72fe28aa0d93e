/*
 * Stand-in for the AT Internet analytics SDK (com.atinternet.tracker is not served by Maven Central).
 * Only what the app calls: the shared instance and its default tracker. Hits are kept in memory
 * (Tracker.getHits) instead of being sent to the analytics server.
 */
package com.atinternet.tracker;

public final class ATInternet {

    private static ATInternet instance;
    private Tracker defaultTracker;

    private ATInternet() {
    }

    public static synchronized ATInternet getInstance() {
        if (instance == null) {
            instance = new ATInternet();
        }
        return instance;
    }

    public synchronized Tracker getDefaultTracker() {
        if (defaultTracker == null) {
            defaultTracker = new Tracker();
        }
        return defaultTracker;
    }
}
