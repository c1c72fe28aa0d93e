package app.payment;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * The SDK's crypto engine (ServiceLocator.getCryptoEngine()). The request bodies are encrypted
 * with the public half of the credential type's key pair, block by block (RSA, PKCS#1), followed
 * by the first 8 bytes of the SHA-256 of the clear body, which decryption with the private half
 * checks. The enrolment data is wrapped with the device key (AES/CBC) and encrypted with the
 * configured key (AES/GCM, the nonce taken from the device id).
 */
public final class CryptoEngine {

    private static final String RSA = "RSA/ECB/PKCS1Padding";
    private static final int RSA_PADDING = 11;
    private static final int CHECK_LENGTH = 8;
    private static final int GCM_NONCE = 12;
    private static final int GCM_TAG_BITS = 128;

    private static CryptoEngine instance;

    private CryptoEngine() {
    }

    public static synchronized CryptoEngine getInstance() {
        if (instance == null) {
            instance = new CryptoEngine();
        }
        return instance;
    }

    public byte[] encrypt(CipherKey key, JSONObject body) throws CryptoException {
        byte[] clear = body.toString().getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            Cipher cipher = Cipher.getInstance(RSA);
            cipher.init(Cipher.ENCRYPT_MODE, key.getPublicKey());
            int block = (key.getPublicKey().getModulus().bitLength() + 7) / 8 - RSA_PADDING;
            for (int offset = 0; offset < clear.length; offset += block) {
                out.write(cipher.doFinal(clear, offset, Math.min(block, clear.length - offset)));
            }
            out.write(check(clear));
        } catch (GeneralSecurityException | java.io.IOException e) {
            throw new CryptoException(e);
        }
        return out.toByteArray();
    }

    /** The clear bytes of an encrypted body: its blocks and its 8-byte check. */
    public byte[] decrypt(CipherKey key, CipherParams params) throws CryptoException {
        byte[] encrypted = params.getCiphertext();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            Cipher cipher = Cipher.getInstance(RSA);
            cipher.init(Cipher.DECRYPT_MODE, key.getPrivateKey());
            int block = (key.getPrivateKey().getModulus().bitLength() + 7) / 8;
            if (encrypted.length % block != 0) {
                throw new CryptoException("Truncated body");
            }
            for (int offset = 0; offset < encrypted.length; offset += block) {
                out.write(cipher.doFinal(encrypted, offset, block));
            }
        } catch (GeneralSecurityException | java.io.IOException e) {
            throw new CryptoException(e);
        }
        byte[] clear = out.toByteArray();
        if (!MessageDigest.isEqual(check(clear), params.getTag())) {
            throw new CryptoException("Body check failed");
        }
        return clear;
    }

    /** The data wrapped with the AES key and IV; SecurityException when they do not fit. */
    public byte[] wrap(byte[] key, byte[] iv, byte[] data) {
        return run("AES/CBC/PKCS5Padding", new SecretKeySpec(key, "AES"), new IvParameterSpec(iv), data);
    }

    /** The data encrypted with the AES key (GCM), the nonce taken from the id. */
    public byte[] encrypt(byte[] id, byte[] data, byte[] key) {
        return run("AES/GCM/NoPadding", new SecretKeySpec(key, "AES"),
                new GCMParameterSpec(GCM_TAG_BITS, Arrays.copyOf(id, GCM_NONCE)), data);
    }

    private static byte[] run(String transformation, Key key, java.security.spec.AlgorithmParameterSpec spec, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.ENCRYPT_MODE, key, spec);
            return cipher.doFinal(data);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new SecurityException(e);
        }
    }

    private static byte[] check(byte[] clear) throws CryptoException {
        try {
            return Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(clear), CHECK_LENGTH);
        } catch (GeneralSecurityException e) {
            throw new CryptoException(e);
        }
    }
}
