package app.payment;

import android.content.Context;

/**
 * Binding of the CVM data routines that run in the SDK's native crypto library; {@link EmvCryptoManager}
 * calls them holding {@link CipherEngineLock#LOCK}. The library must be loaded first, or calls throw.
 */
public class CvmCrypto {
    public native byte[] encrypt(Context context, byte[] a, byte[] b, byte[] c, byte[] d, byte[] e, byte[] f, byte[] g, byte[] h, byte[] i, byte[] j, byte[] k, byte[] l, int cvmType);

    public native byte[] decrypt(Context context, byte[] a, byte[] b, byte[] c, byte[] d, byte[] e, byte[] f, byte[] g, byte[] h, byte[] i, byte[] j, byte[] k, byte[] l, int cvmType);

    public native byte[] sign(Context context, byte[] a, byte[] b, byte[] c, byte[] d, byte[] e, byte[] f, byte[] g, byte[] h, byte[] i, byte[] j, byte[] k, byte[] l, int cvmType);
}
