/*
 * Declares byte-level cipher operations: encrypt, seal, sign and decrypt over a CipherText with
 * CipherParams, variants that also take a string label, and variants that work on raw byte arrays.
 */
package app.payment;

public interface ByteCipher {
    byte[] encrypt(CipherText cipherText, CipherParams params);
    byte[] encryptWithLabel(CipherText cipherText, CipherParams params, String label);
    byte[] encryptBytes(byte[] data, String label);
    byte[] sealWithLabel(CipherText cipherText, CipherParams params, String label);
    byte[] sign(CipherText cipherText, CipherParams params);
    byte[] signWithLabel(CipherText cipherText, CipherParams params, String label);
    byte[] decrypt(CipherText cipherText, CipherParams params);
    byte[] decryptBytes(byte[] data, String label);
}
