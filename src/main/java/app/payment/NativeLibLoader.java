/*
 * Lazily creates one NativeLibLoader as the shared cryptoService. Its constructor initializes the
 * native layer with the app context, loads library "e" if present and then "a", and calls
 * NativeBridge2.a().
 */
package app.payment;

import vm.LibraryLoader;
import vm.NativeInitializer;

public class NativeLibLoader extends PaymentSessionManager {
    private static int initCount;
    private static int initState = 1;

    public static CryptoProvider getInstance() {
        // The initState and initCount updates do not affect which instance is returned.
        int i = initState + 5;
        initCount = i % 128;
        int parity = i % 2;
        if (cryptoService == null) {
            cryptoService = new NativeLibLoader();
            int i2 = initState + 69;
            initCount = i2 % 128;
            int parity2 = i2 % 2;
        }
        return cryptoService;
    }

    private NativeLibLoader() {
        try {
            NativeInitializer.init(AppContext.getContext());

            // the "e" library may be missing
            try {
                LibraryLoader.load(AppContext.getContext(), "e");
            } catch (UnsatisfiedLinkError e) {
            }

            // Unlike "e", a link error loading "a" leaves the constructor.
            LibraryLoader.load(AppContext.getContext(), "a");

            NativeBridge2.a();
        } catch (NullPointerException ne) {

        }

    }
}
