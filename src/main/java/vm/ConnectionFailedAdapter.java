package vm;

public final class ConnectionFailedAdapter implements com.google.android.gms.common.internal.e.b_2 {

    private final com.google.android.gms.common.api.f.b_2 callback;

    public ConnectionFailedAdapter(com.google.android.gms.common.api.f.b_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void a(com.google.android.gms.common.b_2 connectionResult) {
        this.callback.a(connectionResult);
    }
}
