/*
 * Serves as PendingResultUtil's Status-to-exception converter, turning each Status into an
 * ApiException through ApiExceptionUtil.fromStatus.
 */
package vm;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.common.internal.PendingResultUtil;

public final class StatusResultConverter implements PendingResultUtil.zaa {
    @Override
    public final ApiException zaf(Status status) {
        return ApiExceptionUtil.fromStatus(status);
    }
}
