package vm;

import com.google.android.gms.common.api.Status;

abstract class StatusPendingResultBase extends PendingResultBase {

    public StatusPendingResultBase(com.google.android.gms.common.api.f apiClientN) {
        super(apiClientN);
    }

    @Override
    public com.google.android.gms.common.api.k createFailedResult(Status status) {
        // A Status already serves as the failed result, so it comes back unchanged.
        return status;
    }
}
