package app.payment;

import android.content.Context;

import java.util.List;

public class NativeBridge {
  public native List<byte[]> b(Context context, byte[] input, String section, String token);
}
