package app.payment;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES in GCM mode: the result is the 12-byte nonce followed by the ciphertext and its 16-byte
 * tag. WITH_AAD binds the given additional data, NO_AAD and DEFAULT bind none.
 */
public class AesBlockCipher implements KeyWrapCipher {
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int NONCE_LENGTH = 12;
    private static final int TAG_BITS = 128;

    private final SecureRandom random = new SecureRandom();

    @Override
    public byte[] encrypt(byte[] key, byte[] data, MacAlgorithm.KeyWrap mode) throws CryptoException {
        return encrypt(key, data, mode, null);
    }

    @Override
    public byte[] encrypt(byte[] key, byte[] data, MacAlgorithm.KeyWrap mode, byte[] aad) throws CryptoException {
        try {
            byte[] nonce = new byte[NONCE_LENGTH];
            random.nextBytes(nonce);
            Cipher cipher = init(Cipher.ENCRYPT_MODE, key, nonce, mode, aad);
            byte[] sealed = cipher.doFinal(data);
            byte[] out = new byte[NONCE_LENGTH + sealed.length];
            System.arraycopy(nonce, 0, out, 0, NONCE_LENGTH);
            System.arraycopy(sealed, 0, out, NONCE_LENGTH, sealed.length);
            return out;
        } catch (GeneralSecurityException e) {
            throw new CryptoException(e);
        }
    }

    @Override
    public byte[] decrypt(byte[] key, byte[] data, MacAlgorithm.KeyWrap mode) throws CryptoException {
        return decrypt(key, data, mode, null);
    }

    @Override
    public byte[] decrypt(byte[] key, byte[] data, MacAlgorithm.KeyWrap mode, byte[] aad) throws CryptoException {
        if (data == null || data.length < NONCE_LENGTH) {
            throw new CryptoException("ciphertext too short");
        }
        try {
            byte[] nonce = Arrays.copyOf(data, NONCE_LENGTH);
            Cipher cipher = init(Cipher.DECRYPT_MODE, key, nonce, mode, aad);
            return cipher.doFinal(data, NONCE_LENGTH, data.length - NONCE_LENGTH);
        } catch (GeneralSecurityException e) {
            throw new CryptoException(e);
        }
    }

    @Override
    public byte[] wrap(byte[] key, byte[] data, MacAlgorithm.KeyWrap mode) throws CryptoException {
        return encrypt(key, data, mode, null);
    }

    @Override
    public byte[] unwrap(byte[] key, byte[] data, MacAlgorithm.KeyWrap mode) throws CryptoException {
        return decrypt(key, data, mode, null);
    }

    private static Cipher init(int opmode, byte[] key, byte[] nonce, MacAlgorithm.KeyWrap mode, byte[] aad)
            throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(opmode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(TAG_BITS, nonce));
        if (mode == MacAlgorithm.KeyWrap.WITH_AAD && aad != null) {
            cipher.updateAAD(aad);
        }
        return cipher;
    }
}
