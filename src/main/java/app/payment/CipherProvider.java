package app.payment;

/**
 * A cipher of the stores' values (SecureCipher is the one the SDK uses): encrypts and decrypts
 * with a key under a name, and processes a value with its own key.
 */
public interface CipherProvider {
    byte[] encrypt(byte[] input, byte[] key, byte[] name);

    byte[] process(byte[] input);

    byte[] decrypt(byte[] input, byte[] key, byte[] name);
}
