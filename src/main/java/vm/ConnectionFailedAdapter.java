/*
 * Adapts a GoogleApiClient connection-failure listener to the BaseGmsClient listener interface by
 * passing each ConnectionResult straight to the wrapped callback.
 */
package vm;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.BaseGmsClient;

public final class ConnectionFailedAdapter implements BaseGmsClient.BaseOnConnectionFailedListener {

    /**
     * The wrapped listener that receives every forwarded failure.
     */
    private final GoogleApiClient.OnConnectionFailedListener callback;

    public ConnectionFailedAdapter(GoogleApiClient.OnConnectionFailedListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        this.callback.onConnectionFailed(connectionResult);
    }
}
