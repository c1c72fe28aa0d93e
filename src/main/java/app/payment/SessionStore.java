package app.payment;

import android.content.Context;

/**
 * Binding of the session key store routines that run in the SDK's native crypto library; {@link EmvCryptoManager}
 * calls them holding {@link SharedLock2#LOCK}. The library must be loaded first, or calls throw.
 */
public class SessionStore {
    public native void store(Context context, byte[] data);

    public native void restore(Context context, byte[] data);
}
