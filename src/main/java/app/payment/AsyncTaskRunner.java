package app.payment;

import android.os.AsyncTask;
import android.os.RemoteException;

/**
 * Runs a task's readiness check off the main thread; a check that fails with a RemoteException
 * is reported through the task's own failure path.
 */
public class AsyncTaskRunner extends AsyncTask<Void, Void, Void> {
    private final ReadyCheckTask task;

    public AsyncTaskRunner(ReadyCheckTask task) {
        this.task = task;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            task.ensureReady();
        } catch (RemoteException e) {
            try {
                task.notifyFailure();
            } catch (RemoteException ignored) {
                // nothing left to report to
            }
        }
        return null;
    }
}
