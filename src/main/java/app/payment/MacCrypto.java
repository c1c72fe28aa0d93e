package app.payment;

import android.content.Context;

/**
 * Binding of the block cipher routines that run in the SDK's native crypto library; {@link EmvCryptoManager}
 * calls them holding {@link CipherEngineLock#LOCK}. The library must be loaded first, or calls throw.
 */
public class MacCrypto {
    public native byte[] block(Context context, byte[] block, byte[] key, byte[] iv);
}
