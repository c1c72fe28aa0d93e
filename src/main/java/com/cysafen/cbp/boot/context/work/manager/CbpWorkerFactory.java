package com.cysafen.cbp.boot.context.work.manager;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

/**
 * Factory to manage CBP WorkManager.
 */
public class CbpWorkerFactory extends WorkerFactory {

	/**
	 * Checks that <code>workerClassName</code> names a {@link ListenableWorker}.
	 *
	 * @param appContext application context parameter.
	 * @param workerClassName Class name of the worker.
	 * @param workerParameters parameters of the Worker.
	 * @return an {@link EmptyFailingWorker} if the class is unknown or not a worker, otherwise {@code null}.
	 */
	@Override
	public ListenableWorker createWorker(Context appContext, String workerClassName, WorkerParameters workerParameters) {
		try {
			// runtime class check
			Class.forName(workerClassName).asSubclass(ListenableWorker.class);
		} catch (ClassNotFoundException | ClassCastException classNotFoundException) {
			// Unknown or invalid worker class: hand back a worker that fails.
			return new EmptyFailingWorker(appContext, workerParameters);
		}
		return null;
	}

}
