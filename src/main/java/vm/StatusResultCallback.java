/*
 * Completes a Task from the outcome of a PendingResult. When onComplete gets a successful status,
 * it fetches the result from the PendingResult, converts it with mResultConverter and passes it to
 * setResult. Otherwise mStatusConverter turns the status into the exception given to setException.
 */
package vm;


import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.TimeUnit;

/**
 * Completes a TaskCompletionSource from a status callback, and exactly one of setResult or setException
 * runs per call.
 */
public final class StatusResultCallback implements PendingResult.StatusListener {
    private final PendingResult mGoogleApiClient;
    private final TaskCompletionSource mResultCallback;
    private final PendingResultUtil.ResultConverter mResultConverter;
    private final PendingResultUtil.zaa mStatusConverter;

    public StatusResultCallback(PendingResult client, TaskCompletionSource completion,
            PendingResultUtil.ResultConverter resultConverter,
            PendingResultUtil.zaa statusConverter) {
        mGoogleApiClient = client;
        mResultCallback = completion;
        mResultConverter = resultConverter;
        mStatusConverter = statusConverter;
    }

    @Override
    public final void onComplete(Status status) {
        if (status.isSuccess()) {
            // The timeout is zero, so this call does not wait for a result that is still
            // outstanding.
            Result result = mGoogleApiClient.await(0, TimeUnit.MILLISECONDS);
            mResultCallback.setResult(mResultConverter.convert(result));
            return;
        }
        mResultCallback.setException(mStatusConverter.zaf(status));
    }
}
