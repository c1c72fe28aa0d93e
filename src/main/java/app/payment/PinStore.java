package app.payment;

import android.content.Context;

/**
 * Binding of the PIN key store routines that run in the SDK's native crypto library; {@link EmvCryptoManager}
 * calls them holding {@link CipherEngineLock#LOCK}. The library must be loaded first, or calls throw.
 */
public class PinStore {
    public native void put(Context context, byte[] key);

    public native void get(Context context, byte[] key);
}
