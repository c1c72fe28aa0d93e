package vm;

import com.google.android.gms.common.api.Status;

public final class StatusResultConverter implements com.google.android.gms.common.internal.as.if_ {
    @Override
    public final com.google.android.gms.common.api.b_2 Ι(Status status) {
        return com.google.android.gms.common.internal.b_2.a(status);
    }
}
