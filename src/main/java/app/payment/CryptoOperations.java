package app.payment;

/**
 * The same encryption and decryption as CryptoService, where a failure is reported by throwing
 * the exception that the caller hands in.
 */
public interface CryptoOperations {
    <T extends Exception> byte[] encrypt(byte[] message, T e) throws T;

    <T extends Exception> byte[] encrypt(byte[] message, CipherSpec cspec, T e) throws T;

    <T extends Exception> byte[] encrypt(byte[] symkey, byte[] message, T e) throws T;

    <T extends Exception> byte[] encrypt(byte[] symkey, byte[] message, CipherSpec cspec, T e) throws T;

    <T extends Exception> byte[] encrypt(byte[] symkey, byte[] message, CipherSpec cspec, byte[] iv, T e) throws T;

    <T extends Exception> byte[] encrypt(byte[] message, CipherSpec cspec, byte[] iv, T e) throws T;

    <T extends Exception> byte[] decrypt(byte[] encoded, T e) throws T;

    <T extends Exception> byte[] decrypt(byte[] encoded, CipherSpec cspec, T e) throws T;

    <T extends Exception> byte[] decrypt(byte[] symkey, byte[] encoded, T e) throws T;

    <T extends Exception> byte[] decrypt(byte[] symkey, byte[] encoded, CipherSpec cspec, T e) throws T;

    <T extends Exception> byte[] decrypt(byte[] symkey, byte[] encoded, CipherSpec cspec, byte[] iv, T e) throws T;

    <T extends Exception> byte[] decrypt(byte[] encoded, CipherSpec cspec, byte[] iv, T e) throws T;
}
