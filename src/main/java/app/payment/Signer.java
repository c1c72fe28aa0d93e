package app.payment;

import android.content.Context;

/**
 * Binding of the application signature routines that run in the SDK's native crypto library; {@link EmvCryptoManager}
 * calls them holding {@link CipherEngineLock#LOCK}. The library must be loaded first, or calls throw.
 */
public class Signer {
    public native byte[] sign(Context context);
}
