package app.payment;

/**
 * The provider of the SDK's native crypto library, as NativeLibLoader.getInstance() hands it out
 * once the library is loaded.
 */
public interface CryptoProvider {
}
