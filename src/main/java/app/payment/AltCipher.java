package app.payment;

import android.content.Context;

/**
 * Binding of the store decipher routine that runs in the SDK's native crypto library;
 * {@link SecureCipher} calls it holding {@link CipherEngineLock#LOCK}, the key before the input. The
 * library must be loaded first, or calls throw.
 */
public class AltCipher {
    public native byte[] apply(Context context, byte[] name, byte[] key, byte[] input);
}
