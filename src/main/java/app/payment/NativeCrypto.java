/*
 * Declares four native methods, implemented outside Java, that take an Android Context plus hash,
 * plaintext, IV, key and offset inputs and return byte arrays.
 */
package app.payment;

import android.content.Context;

public class NativeCrypto {
	public native byte[] a(Context context, String tagHash);

	public native byte[] b(Context context, String tagHash, String dataPlain, String tagIV, byte[] macKey, int version, byte[] off, byte[] len,
                               byte[] dataDigest);

	public native byte[] c(Context context, String dataHash);

	public native byte[] e(Context context, String dataHash, String tagHash);
}
