package com.cysafen.cbp.boot.context.work.manager;

import android.content.Context;

import androidx.work.WorkerParameters;

/**
 * Worker that always fails, created for worker classes that cannot be resolved.
 */
public class EmptyFailingWorker extends CbpWorker {

    /**
     * Constructor.
     *
     * @param context      context of the application.
     * @param workerParams Parameters to setup the internal state of this worker.
     */
    public EmptyFailingWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }


    /**
     * Always fails.
     */
    @Override
    public Result doWork() {
        return Result.failure();
    }


    @Override
    public void performWork() {

    }
}
