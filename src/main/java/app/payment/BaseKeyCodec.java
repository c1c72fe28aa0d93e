package app.payment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;

import org.apache.commons.lang3.ArrayUtils;

/**
 * An RSA key with the fields of its certificate: the two leading blobs, the hash, algorithm,
 * length and exponent-length bytes, the modulus split into the part the certificate holds
 * (headBytes) and its remainder (tailBytes), and the public exponent. Subclasses give the
 * certificate format (getAlgorithm) and the identifier it is issued to (getEncodedKey).
 */
public abstract class BaseKeyCodec {

    /** Pads the certificate's part of a modulus shorter than that part. */
    private static final byte MODULUS_PAD = (byte) 0xBB;

    protected byte[] modulus;
    protected byte[] encodedKey;
    protected byte modeFlag;
    protected byte algoFlag;
    protected byte paddingFlag;
    protected byte hashFlag;
    protected byte[] modulusBytes;
    protected byte[] publicExponent;
    protected byte[] primeP;
    protected byte[] primeQ;
    protected byte[] exponentP;
    protected byte[] exponentQ;
    protected byte[] crtCoeff;
    protected byte[] headBytes;
    protected byte[] tailBytes;
    protected byte[] publicBlob;
    private KeyPair keyPair;

    protected BaseKeyCodec() {
    }

    protected BaseKeyCodec(byte[] modulus, byte[] encodedKey, CryptoSpec.Algorithm spec, KeyOptions options)
            throws CryptoException {
        this.modulus = ArrayUtils.clone(modulus);
        this.encodedKey = ArrayUtils.clone(encodedKey);
        this.algoFlag = spec.getIndicator();
        this.modeFlag = options.getMode();
        this.paddingFlag = options.getFlags();
    }

    /** The certificate format byte. */
    public abstract byte getAlgorithm();

    /** The identifier the key is issued to. */
    public abstract byte[] getEncodedKey();

    public abstract byte[] getKeyData();

    public abstract byte[] serialize() throws IOException;

    /** The tag byte followed by the identifier. */
    protected byte[] serialize(byte tag, byte[] id) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag);
        out.write(id);
        return out.toByteArray();
    }

    /** Generates a new RSA key pair whose modulus is length bytes long. */
    protected void generateKeyPair(int length) throws CryptoException {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(length * 8);
            setKeyPair(generator.generateKeyPair());
        } catch (GeneralSecurityException e) {
            throw new CryptoException(e);
        }
        generateKeys();
    }

    protected void setKeyPair(KeyPair keyPair) {
        this.keyPair = keyPair;
    }

    /** Takes the key components of the key pair. */
    protected void generateKeys() throws CryptoException {
        loadPublicKey((RSAPublicKey) keyPair.getPublic());
        RSAPrivateCrtKey key = (RSAPrivateCrtKey) keyPair.getPrivate();
        primeP = unsigned(key.getPrimeP());
        primeQ = unsigned(key.getPrimeQ());
        exponentP = unsigned(key.getPrimeExponentP());
        exponentQ = unsigned(key.getPrimeExponentQ());
        crtCoeff = unsigned(key.getCrtCoefficient());
    }

    public void loadPublicKey(RSAPublicKey key) throws CryptoException {
        modulusBytes = unsigned(key.getModulus());
        publicExponent = unsigned(key.getPublicExponent());
        hashFlag = (byte) publicExponent.length;
    }

    /**
     * Splits the modulus: the certificate of length bytes, overhead of them taken by its other
     * fields, holds the leading part, padded when the modulus is shorter; tailBytes keeps the rest.
     */
    protected void splitModulus(int overhead, int length) {
        int size = length - overhead;
        if (modulusBytes.length <= size) {
            headBytes = new byte[size];
            Arrays.fill(headBytes, MODULUS_PAD);
            System.arraycopy(modulusBytes, 0, headBytes, 0, modulusBytes.length);
            tailBytes = new byte[0];
        } else {
            headBytes = Arrays.copyOfRange(modulusBytes, 0, size);
            tailBytes = Arrays.copyOfRange(modulusBytes, size, modulusBytes.length);
        }
    }

    public byte getModeFlag() {
        return modeFlag;
    }

    public byte getAlgoFlag() {
        return algoFlag;
    }

    public byte getPaddingFlag() {
        return paddingFlag;
    }

    public byte getHashFlag() {
        return hashFlag;
    }

    public byte[] getHeadBytes() {
        return modulus;
    }

    public byte[] getPrivateExponent() {
        return encodedKey;
    }

    public byte[] getTailBytes() {
        return tailBytes;
    }

    public byte[] getPublicExponent() {
        return publicExponent;
    }

    /** A key component without the sign byte that BigInteger may lead with. */
    private static byte[] unsigned(BigInteger value) {
        byte[] bytes = value.toByteArray();
        return bytes[0] == 0 && bytes.length > 1 ? Arrays.copyOfRange(bytes, 1, bytes.length) : bytes;
    }
}
