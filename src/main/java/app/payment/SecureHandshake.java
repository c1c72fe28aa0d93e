package app.payment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.KeyPair;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;

import org.apache.commons.lang3.ArrayUtils;

import payment.KeyEncoder;

/**
 * RSA key material with additional key id, nonce and salt blobs.
 *
 */
public class SecureHandshake
extends BaseKeyCodec {

  private static long seed;
  /** Default block size. */
  public static final int MAX_BITS = 128;
  /** Identifier passed to splitModulus along with the version. */
  public static final int PROTOCOL_ID = 42;
  /** Expected length of the salt blob. */
  private static final int HEADER_LENGTH = 2;
  /** Expected length of the key id blob. */
  private static final int KEY_LENGTH = 10;
  /** Leading tag byte of the serialized data. */
  private static final byte VERSION_TAG = 4;

  static {
    initSeed();
  }

  /** Table read by buildString. */
  private static final byte[] EMPTY_BYTES = {};

  /** Session identifier blob. */
  private byte[] sessionId;
  /** Nonce blob. */
  private byte[] nonce;
  /** Salt. */
  private byte[] salt;
  /** Version. */
  private int version;
  /** Block size. */
  private int blockSize;

  private static char[] alphabet = {};

  /**
   * Creates an instance.
   *
   * @param keyIdBlob ID blob
   * @param modulusBlob modulus
   * @param keyBlob encoded key
   * @param cryptoSpec encryption algorithm
   * @param keyOptions key algorithms
   * @param obfuscationFactor nonce blob
   * @param randPadding salt blob
   * @param ver version
   *
   * @throws CryptoException on failure
   */
  public SecureHandshake(byte[] keyIdBlob, byte[] modulusBlob, byte[] keyBlob,
                         CryptoSpec.Algorithm cryptoSpec, KeyOptions keyOptions,
                         byte[] obfuscationFactor, byte[] randPadding, int ver)
                  throws CryptoException {
    super(modulusBlob, keyBlob, cryptoSpec, keyOptions);
    blockSize = MAX_BITS;
    initFields(keyIdBlob, obfuscationFactor, randPadding, ver);
  }

  /**
   * Creates an instance and generates a new key pair.
   *
   * @param keyIdBlob ID blob
   * @param modulusBlob modulus
   * @param keyBlob encoded key
   * @param cryptoSpec encryption algorithm
   * @param keyOptions key algorithms
   * @param obfuscationFactor nonce blob
   * @param randPadding salt blob
   * @param desiredBlockSize block size, ignored unless positive
   * @param ver version
   *
   * @throws CryptoException on failure
   */
  public SecureHandshake(byte[] keyIdBlob, byte[] modulusBlob, byte[] keyBlob,
                         CryptoSpec.Algorithm cryptoSpec, KeyOptions keyOptions,
                         byte[] obfuscationFactor, byte[] randPadding,
                         int desiredBlockSize, int ver)
                  throws CryptoException {
    super(modulusBlob, keyBlob, cryptoSpec, keyOptions);
    blockSize        = MAX_BITS;
    initFields(keyIdBlob, obfuscationFactor, randPadding, ver);

    if (desiredBlockSize > 0) {
      blockSize = desiredBlockSize;
    }
    generateKeyPair(blockSize);
    splitModulus(PROTOCOL_ID, version);
    publicBlob = (new KeyEncoder(this)).toBytes();
  }

  /**
   * Creates an instance from an existing key pair.
   *
   * @param keyIdBlob ID blob
   * @param modulusBlob modulus
   * @param keyBlob encoded key
   * @param cryptoSpec encryption algorithm
   * @param keyOptions key algorithms
   * @param obfuscationFactor nonce blob
   * @param randPadding salt blob
   * @param keyPair internal keys
   * @param ver version
   *
   * @throws CryptoException on failure
   */
  public SecureHandshake(byte[] keyIdBlob, byte[] modulusBlob, byte[] keyBlob,
                         CryptoSpec.Algorithm cryptoSpec, KeyOptions keyOptions,
                         byte[] obfuscationFactor, byte[] randPadding,
                         KeyPair keyPair, int ver)
                  throws CryptoException {
    super(modulusBlob, keyBlob, cryptoSpec, keyOptions);
    blockSize        = MAX_BITS;

    initFields(keyIdBlob, obfuscationFactor, randPadding, ver);
    setKeyPair(keyPair);
    generateKeys();
    splitModulus(PROTOCOL_ID, version);
    publicBlob = (new KeyEncoder(this)).toBytes();
  }

  /**
   * Creates an instance from raw key components.
   *
   */
  public SecureHandshake(byte[] modulusBlob, byte[] publicExponentBlob, byte[] privateExponentBlob,
                         byte[] primeP, byte[] primeQ, byte[] primeExponentP,
                         byte[] primeExponentQ, byte[] crtCoefficient)
                  throws CryptoException {
    blockSize = MAX_BITS;
    modulusBytes = modulusBlob;
    publicExponent = publicExponentBlob;
    this.primeP = primeP;
    this.primeQ = primeQ;
    this.exponentP = primeExponentP;
    this.exponentQ = primeExponentQ;
    this.crtCoeff = crtCoefficient;
    this.tailBytes = privateExponentBlob;
  }

  /**
   * Returns the block size.
   *
   * @return block size
   */
  public int getBlockSize() {
    return blockSize;
  }

  /**
   * Returns the session id.
   *
   * @return session id blob
   */
  public byte[] getSessionId() {
    return sessionId;
  }

  /**
   * Sets the session id.
   *
   * @param sessionId Id blob
   */
  public void setSessionId(byte[] sessionId) {
    this.sessionId = sessionId;
  }

  public byte[] getNonce() {
    return nonce;
  }

  public void setNonce(byte[] nonce) {
    this.nonce = nonce;
  }

  /**
   * Returns the salt blob.
   *
   * @return salt blob
   */
  public byte[] getSalt() {
    return salt;
  }

  /**
   * Sets the salt.
   *
   * @param salt salt blob
   */
  public void setSalt(byte[] salt) {
    this.salt = salt;
  }

  /**
   * Returns the version.
   *
   * @return version
   */
  public int getVersion() {
    return version;
  }

  /**
   * Sets the version.
   *
   * @param ver version
   */
  public void setVersion(int ver) {
    version = ver;
  }

  /** {@inheritDoc} */
  @Override
  public void loadPublicKey(RSAPublicKey key)
  throws CryptoException {
    super.loadPublicKey(key);
    splitModulus(PROTOCOL_ID, version);
    publicBlob = (new KeyEncoder(this)).toBytes();
  }

  /**
   * Initializes internal field values.
   *
   * @param keyIdBlob ID blob
   * @param nonceBlob nonce blob
   * @param saltBlob salt blob
   * @param ver version
   *
   * @throws CryptoException on failure
   */
  private void initFields(byte[] keyIdBlob, byte[] nonceBlob,
                          byte[] saltBlob, int ver)
               throws CryptoException {

    assignParts(keyIdBlob, nonceBlob, saltBlob);
    sessionId  = ArrayUtils.clone(keyIdBlob);
    nonce = ArrayUtils.clone(nonceBlob);
    salt       = ArrayUtils.clone(saltBlob);
    version    = ver;
  }

  /**
   * Validates the blobs before they are stored.
   *
   * @param keyIdBlob ID blob
   * @param nonceBlob nonce blob
   * @param saltBlob salt blob
   *
   * @throws CryptoException on failure
   */
  private void assignParts(byte[] keyIdBlob, byte[] nonceBlob, byte[] saltBlob)
          throws CryptoException {
    if (keyIdBlob == null || keyIdBlob.length != KEY_LENGTH) {
      throw new CryptoException(new IllegalArgumentException(
                  decodeString(new int[] {}, decodeChars(new char[] {}).intern(), true).intern()));
    }
    if (nonceBlob == null) {
      throw new CryptoException(new IllegalArgumentException(
                  decodeString(new int[] {}, decodeChars(new char[] {}).intern(), false).intern()));
    }
    if (saltBlob == null || saltBlob.length != HEADER_LENGTH) {
      throw new CryptoException(new IllegalArgumentException(
                  decodeString(new int[] {}, decodeChars(new char[] {}).intern(), true).intern()));
    }
  }

  /**
   * Returns an encoded version of the session id.
   *
   * @return blob
   *
   * @throws IOException on failure
   */
  public byte[] encode()
  throws IOException {
    return serialize(VERSION_TAG, sessionId);
  }

  /**
   * Returns all fields written one after another, led by the tag byte.
   *
   * @return blob
   *
   * @throws IOException on failure
   */
  public byte[] serialize() throws IOException {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    baos.write(new byte[] { VERSION_TAG });
    baos.write(sessionId);
    baos.write(modulus);
    baos.write(encodedKey);
    baos.write(new byte[] { modeFlag });
    baos.write(new byte[] { algoFlag });
    baos.write(new byte[] { paddingFlag });
    baos.write(new byte[] { hashFlag });
    baos.write(headBytes);
    baos.write(tailBytes);
    baos.write(publicExponent);
    baos.write(nonce);

    return baos.toByteArray();
  }

  /** {@inheritDoc} */
  @Override
  public byte[] getEncodedKey() {
    return sessionId;
  }

  /** {@inheritDoc} */
  @Override
  public byte[] getKeyData() {
    return headBytes;
  }

  /** {@inheritDoc} */
  @Override
  public int hashCode() {
    int hash = 5;
    hash = 83 * hash + this.blockSize;
    hash = 83 * hash + Arrays.hashCode(this.sessionId);
    hash = 83 * hash + Arrays.hashCode(this.nonce);
    hash = 83 * hash + Arrays.hashCode(this.salt);
    hash = 83 * hash + this.version;
    return hash;
  }

  /** {@inheritDoc} */
  @Override
  public boolean equals(Object obj) {
    if (obj == null) {
      return false;
    }
    // Both objects must report the same class through a reflectively looked-up method.
    Object thisClass;
    try {
      thisClass = Object.class.getMethod(
          decodeString(new int[] {}, decodeChars(new char[] {}).intern(), true).intern(),
          (Class<?>[]) null).invoke(this, (Object[]) null);
    } catch (Throwable t) {
      throw sneakyThrow(t.getCause() != null ? t.getCause() : t);
    }
    try {
      if (thisClass != Object.class.getMethod(
          decodeString(new int[] {}, decodeChars(new char[] {}).intern(), true).intern(),
          (Class<?>[]) null).invoke(obj, (Object[]) null)) {
        return false;
      }
    } catch (Throwable t) {
      throw sneakyThrow(t.getCause() != null ? t.getCause() : t);
    }
    final SecureHandshake other = (SecureHandshake)obj;
    if (blockSize != other.blockSize) {
      return false;
    }
    if (!Arrays.equals(this.sessionId, other.sessionId)) {
      return false;
    }
    if (!Arrays.equals(this.nonce, other.nonce)) {
      return false;
    }
    if (!Arrays.equals(this.salt, other.salt)) {
      return false;
    }
    if (this.version != other.version) {
      return false;
    }
    return true;
  }

  /**
   * Decodes a string from the alphabet table.
   *
   * @param data offset, length, subtrahend and rotation
   * @param alg bit pattern, one byte per character
   * @param modifier whether to reverse the characters
   *
   * @return clear text
   */
  private static String decodeString(int[] data, String alg, boolean modifier) {
    byte[] chars;
    try {
      chars = alg != null ? alg.getBytes(decodeChars(new char[] {}).intern()) : null;
    } catch (UnsupportedEncodingException e) {
      throw sneakyThrow(e);
    }
    int    off   = data[0];
    int    plen  = data[1];
    int    klen  = data[2];
    int    stop  = data[3];
    char[] eKey  = alphabet;
    char[] clear = new char[plen];
    System.arraycopy(eKey, off, clear, 0, plen);
    if (chars != null) {
      char[] cyph = new char[plen];
      char prev = 0;
      for (int i = 0; i < plen; i++) {
        if (chars[i] == 1) {
          cyph[i] = (char)(1 + (clear[i] << 1) - prev);
        } else {
          cyph[i] = (char)((clear[i] << 1) - prev);
        }
        prev = cyph[i];
      }
      clear = cyph;
    }
    if (stop > 0) {
      char[] tmp = new char[plen];
      System.arraycopy(clear, 0, tmp, 0, plen);
      int split = plen - stop;
      System.arraycopy(tmp, 0, clear, split, stop);
      System.arraycopy(tmp, stop, clear, 0, split);
    }
    if (modifier) {
      char[] tmp = new char[plen];
      for (int i = 0; i < plen; i++) {
        tmp[i] = clear[plen - i - 1];
      }
      clear = tmp;
    }
    if (klen > 0) {
      for (int i = 0; plen > i; i++) {
        clear[i] -= data[2];
      }
    }
    return new String(clear);
  }

  /**
   * Decodes characters XORed with the first character and the seed.
   *
   * @param buf encoded characters, led by the key character
   *
   * @return clear text
   */
  private static String decodeChars(char[] buf) {
    char key = buf[0];
    char[] buf1 = new char[buf.length - 1];
    for (int i = 1; i < buf.length; i++) {
      buf1[i - 1] = (char) (int) (buf[i] ^ i * key ^ seed);
    }
    String clear = new String(buf1);
    return clear;
  }
  
  /**
   * Initializes the seed.
   */
  static void initSeed() {
    seed = 4346197882379991454L;
  }

  /**
   * Builds a string from the EMPTY_BYTES table.
   *
   * @param shifts table offset
   * @param cal1 start value
   * @param cal2 length
   *
   * @return string
   */
  private static String buildString(int shifts, int cal1, byte cal2) {
    byte[] table = EMPTY_BYTES;
    int b0 = cal1 * 2 + 104;
    byte[] b1 = new byte[cal2 * 4 + 8];
    int index = 4 - shifts * 4;
    final int len = b1.length - 1;
    int pos = 0;
    if (table == null) {
      index++;
      b0 = len + b0 + 3;
    }
    while (true) {
      b1[pos] = (byte) b0;
      if (pos == len) {
        return new String(b1, 0);
      }
      byte delta = table[index];
      pos++;
      index++;
      b0 = b0 + delta + 3;
    }
  }

  /** {@inheritDoc} */
  @Override
  public byte getAlgorithm() {
    return VERSION_TAG;
  }

  /** Throws any throwable without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
