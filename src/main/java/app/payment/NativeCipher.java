/*
 * Declares six native methods, each taking an Android Context with byte arrays or a String and
 * returning a String; native code supplies their bodies, so the class itself holds no Java logic
 * or state.
 */
package app.payment;

import android.content.Context;

/**
 * Bridge to routines implemented in native code.
 */
public class NativeCipher {

    public native String a(Context context, byte[] data, byte[] key, byte[] iv, byte[] hash);

    public native String b(Context context, byte[] data, byte[] key, byte[] iv, byte[] hash);

    public native String c(Context context, byte[] data, byte[] key, byte[] pad, byte[] hash);

    public native String d(Context context, byte[] data, byte[] key, byte[] iv, byte[] salt);

    public native String e(Context context, byte[] data, String label);

    public native String g(Context context, byte[] data, String seed);
}
