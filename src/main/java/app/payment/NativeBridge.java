package app.payment;

import android.content.Context;

import java.util.List;

/**
 * Both methods d and e run in a native library, which must be loaded first or calls throw
 * UnsatisfiedLinkError.
 */
public class NativeBridge {
  public native List<byte[]> b(Context context, byte[] input, String section, String token);

    public native void d(Context context);

    public native void e(Context context, byte[] data);
}
