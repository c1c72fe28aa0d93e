/*
 * Base for pending results of type Status that are tied to a GoogleApiClient.
 */
package vm;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

abstract class StatusPendingResultBase extends BasePendingResult<Status> {

    public StatusPendingResultBase(GoogleApiClient apiClientN) {
        super(apiClientN);
    }

    /**
     * A failure Status is itself a valid result of this type, so it is returned unchanged.
     */
    @Override
    public Status createFailedResult(Status status) {
        return status;
    }
}
