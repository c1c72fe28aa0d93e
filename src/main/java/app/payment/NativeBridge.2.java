package app.payment;

import android.content.Context;

/**
 * Both methods run in a native library, which must be loaded first or calls throw
 * UnsatisfiedLinkError.
 */
public class NativeBridge {

    public native void d(Context context);

    public native void e(Context context, byte[] data);
}
