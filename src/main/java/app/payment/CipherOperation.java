package app.payment;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * Holds the keys of one cryptographic operation (an RSA pair, or a triple DES key given in three
 * hex parts), the cipher transformation and the provider, and runs the cipher over data.
 */
public class CipherOperation {
    private static final String RSA = "RSA";
    private static final String TRIPLE_DES = "DESede";

    private String transformation;
    private Provider provider;
    private KeyPair keyPair;
    private PublicKey publicKey;
    private PrivateKey privateKey;
    private Key secretKey;
    private String encryptedCard;
    private String iv;
    private String commonKey;

    private CipherOperation(String transformation) {
        this.transformation = transformation;
    }

    public static CipherOperation create(String transformation) {
        return new CipherOperation(transformation);
    }

    public static CipherOperation newInstance() {
        return new CipherOperation(null);
    }

    public void setTransform(String transformation) throws NoSuchAlgorithmException, NoSuchPaddingException {
        newCipher(transformation);
        this.transformation = transformation;
    }

    public Provider getProvider() {
        return provider;
    }

    public void setProvider(Provider provider) {
        this.provider = provider;
    }

    /** The RSA public key of the given modulus and public exponent. */
    public void setKeys(BigInteger modulus, BigInteger exponent) throws NoSuchAlgorithmException, InvalidKeySpecException {
        publicKey = keyFactory(null).generatePublic(new RSAPublicKeySpec(modulus, exponent));
    }

    /** The triple DES key made of three hex key parts. */
    public void setKeys(String first, String second, String third) throws InvalidKeySpecException {
        byte[] key = HexCodec.decode(first + second + third);
        if (key.length != 24) {
            throw new InvalidKeySpecException("triple DES key of " + key.length + " bytes");
        }
        secretKey = new SecretKeySpec(key, TRIPLE_DES);
    }

    public void loadPublicKey(BigInteger modulus, BigInteger exponent)
            throws NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException {
        loadPublicKey(modulus, exponent, provider);
    }

    public void loadPublicKey(BigInteger modulus, BigInteger exponent, Provider keyProvider)
            throws NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException {
        checkTransform();
        publicKey = keyFactory(keyProvider).generatePublic(new RSAPublicKeySpec(modulus, exponent));
    }

    public void loadPrivateKey(BigInteger modulus, BigInteger exponent)
            throws NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException {
        loadPrivateKey(modulus, exponent, provider);
    }

    public void loadPrivateKey(BigInteger modulus, BigInteger exponent, Provider keyProvider)
            throws NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException {
        checkTransform();
        privateKey = keyFactory(keyProvider).generatePrivate(new RSAPrivateKeySpec(modulus, exponent));
    }

    public KeyPair getKeyPair() {
        return keyPair;
    }

    public void setKeyPair(KeyPair keyPair) throws NoSuchAlgorithmException, NoSuchPaddingException {
        checkTransform();
        this.keyPair = keyPair;
    }

    public PublicKey getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(PublicKey publicKey) {
        this.publicKey = publicKey;
    }

    public PrivateKey getPrivateKey() {
        return privateKey;
    }

    public void setPrivateKey(PrivateKey privateKey) {
        this.privateKey = privateKey;
    }

    /** Encrypts with the public key. */
    public byte[] encrypt(byte[] data)
            throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        Cipher cipher = newCipher(transformation);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return cipher.doFinal(data);
    }

    /** Runs the cipher over the data with the secret key, or else the private key, or else the public key. */
    public byte[] process(byte[] data)
            throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        Key key = secretKey != null ? secretKey : privateKey != null ? privateKey : publicKey;
        Cipher cipher = newCipher(transformation);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(data);
    }

    /** Keeps the encrypted card data, its IV and the common key, read with the given provider. */
    public void initialize(String encryptedCard, String iv, String commonKey, Provider provider) {
        this.encryptedCard = encryptedCard;
        this.iv = iv;
        this.commonKey = commonKey;
        this.provider = provider;
    }

    private void checkTransform() throws NoSuchAlgorithmException, NoSuchPaddingException {
        if (transformation != null) {
            newCipher(transformation);
        }
    }

    private Cipher newCipher(String name) throws NoSuchAlgorithmException, NoSuchPaddingException {
        if (provider != null) {
            return Cipher.getInstance(name, provider);
        }
        return Cipher.getInstance(name);
    }

    private KeyFactory keyFactory(Provider keyProvider) throws NoSuchAlgorithmException {
        if (keyProvider != null) {
            return KeyFactory.getInstance(RSA, keyProvider);
        }
        return KeyFactory.getInstance(RSA);
    }
}
