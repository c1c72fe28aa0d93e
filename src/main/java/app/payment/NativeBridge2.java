/*
 * Declares one native static method, a(), whose implementation lives in native code.
 */
package app.payment;

public class NativeBridge2 {

    public static native void a();
}
