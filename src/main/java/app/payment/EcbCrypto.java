package app.payment;

import android.content.Context;

/**
 * Binding of the session-key cryptogram and MAC routines that run in the SDK's native crypto library; {@link EmvCryptoManager}
 * calls them holding {@link CipherEngineLock#LOCK}. The library must be loaded first, or calls throw.
 */
public class EcbCrypto {
    public native byte[] compute(Context context, byte[] din, byte[] kd, byte[] auth, byte[] oth, byte[] cc, byte[] td, byte[] ctd, byte[] tt, byte[] un, byte[] tp, byte[] ic, byte[] isr, byte[] sn, int cvmType, String alg);

    public native byte[] mac(Context context, byte[] d, byte[] lk, byte[] rk, byte[] ir, byte[] cr, byte[] mk, byte[] cb, byte[] th, byte[] ti, byte[] sn, byte[] te);
}
