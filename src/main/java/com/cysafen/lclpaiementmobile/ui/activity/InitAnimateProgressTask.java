package com.cysafen.lclpaiementmobile.ui.activity;

/**
 * The int is copied at construction, so later changes to the caller's variable never reach
 * advanceProgress.
 */
class InitAnimateProgressTask implements Runnable {
    private final InitActivity activity;
    private final int code;

    public InitAnimateProgressTask(InitActivity restoredActivity, int restoredProgress) {
        this.activity = restoredActivity;
        this.code = restoredProgress;
    }

    @Override
    public void run() {
        activity.advanceProgress(code);
    }
}
