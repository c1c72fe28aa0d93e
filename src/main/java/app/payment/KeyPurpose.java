package app.payment;

/**
 * What a transport key is used for: encrypting or decrypting.
 */
public enum KeyPurpose {
    DECRYPT,
    ENCRYPT;
}
