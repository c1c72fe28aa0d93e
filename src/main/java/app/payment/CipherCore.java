package app.payment;

import android.content.Context;

/**
 * Binding of the store cipher routine that runs in the SDK's native crypto library; {@link SecureCipher}
 * calls it holding {@link CipherEngineLock#LOCK}. The library must be loaded first, or calls throw.
 */
public class CipherCore {
    public native byte[] apply(Context context, byte[] name, byte[] input, byte[] key);
}
