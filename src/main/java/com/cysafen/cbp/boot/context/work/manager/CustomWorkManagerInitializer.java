package com.cysafen.cbp.boot.context.work.manager;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.work.Configuration;
import androidx.work.DelegatingWorkerFactory;
import androidx.work.WorkManager;

/**
 * Initializes the workmanager configuration.
 */
public class CustomWorkManagerInitializer extends ContentProvider {

	/**
	 * Initializes WorkManager with the {@link CbpWorkerFactory}.
	 */
	@Override
	public boolean onCreate() {
		try {
			DelegatingWorkerFactory workerFactory = new DelegatingWorkerFactory();
			workerFactory.addFactory(new CbpWorkerFactory());
			WorkManager.initialize(getContext(), new Configuration.Builder().setWorkerFactory(workerFactory).build());
		} catch (IllegalStateException ignore) {
			// WorkManager is already initialized.
		}
		return true;
	}


	/**
	 * Query. Not supported.
	 *
	 * @return always {@code null}.
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return null;
	}


	/**
	 * Get type. Not supported.
	 *
	 * @return always {@code null}.
	 */
	@Override
	public String getType(Uri uri) {
		return null;
	}


	/**
	 * Insert. Not supported.
	 *
	 * @return always {@code null}.
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}


	/**
	 * Delete. Not supported.
	 *
	 * @return always 0.
	 */
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	/**
	 * Update. Not supported.
	 *
	 * @return always 0.
	 */
	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
