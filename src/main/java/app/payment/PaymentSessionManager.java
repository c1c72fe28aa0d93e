package app.payment;

/**
 * The base of the SDK's native crypto provider: holds the one instance that NativeLibLoader.getInstance
 * creates once the native libraries are loaded.
 */
public abstract class PaymentSessionManager implements CryptoProvider {

    protected static CryptoProvider cryptoService;
}
