package app.payment;

import android.content.Context;

/**
 * Binding of the card key store routines that run in the SDK's native crypto library; {@link EmvCryptoManager}
 * calls them holding {@link CipherEngineLock#LOCK}. The library must be loaded first, or calls throw.
 */
public class KeyStore {
    public native void release(Context context, byte[] tag);

    public native byte[] encrypt(Context context, String alias, byte[] iv);

    public native boolean verify(Context context, byte[] hash);
}
