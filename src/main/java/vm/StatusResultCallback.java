package vm;

import app.payment2.TaskCompletion;

import com.google.android.gms.common.api.Status;

import java.util.concurrent.TimeUnit;

/**
 * Completes a TaskCompletion from a status callback, and exactly one of setResult or setFailure
 * runs per call.
 */
public final class StatusResultCallback implements com.google.android.gms.common.api.g.a_2 {
    private final com.google.android.gms.common.api.g mGoogleApiClient;
    private final TaskCompletion mResultCallback;
    private final com.google.android.gms.common.internal.as.a_2 mResultConverter;
    private final com.google.android.gms.common.internal.as.if_ mStatusConverter;

    public StatusResultCallback(com.google.android.gms.common.api.g client, TaskCompletion completion,
            com.google.android.gms.common.internal.as.a_2 resultConverter,
            com.google.android.gms.common.internal.as.if_ statusConverter) {
        mGoogleApiClient = client;
        mResultCallback = completion;
        mResultConverter = resultConverter;
        mStatusConverter = statusConverter;
    }

    @Override
    public final void a(Status status) {
        // When d() holds, the result is fetched with a zero timeout and converted; otherwise the
        // status itself is converted into the failure.
        if (status.d()) {
            com.google.android.gms.common.api.k result = mGoogleApiClient.await(0, TimeUnit.MILLISECONDS);
            mResultCallback.setResult(mResultConverter.a(result));
            return;
        }
        mResultCallback.setFailure(mStatusConverter.Ι(status));
    }
}
