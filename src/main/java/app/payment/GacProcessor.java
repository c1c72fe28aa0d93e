package app.payment;

import com.cysafen.cbp.application.Failure;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * GacProcessor
 *
 * Cryptographic helpers:
 * - Encryption and decryption with the built-in or given key material
 * - Wrapping and unwrapping of payloads
 * - Secure serialization/deserialization of stored objects
 */

public class GacProcessor {
    private static GacProcessor instance;

    // Serialization header bytes used to detect Java-serialized storage objects
    private static final byte[] SERIAL_HEADER = new byte[]{-84, -19};

    // Character tables and seeds used to decode strings
    private static char[] charTableA;
    private static char[] charTableB;
    private static long decodeSeedA;
    private static long decodeSeedB;

    // Key material, decoded on first use
    private static byte[] keyBytesA;
    private static byte[] keyBytesB;

    // Lengths used by expandKey
    private static final int BLOCK_LENGTH = 16;
    private static final int KEY_LENGTH   = 24;
    private static final int SHORT_LENGTH = 8;

    static {
        initCharTableA();
        initCharTableB();
    }

    public static GacProcessor getInstance() {
        if (instance != null) {
            return instance;
        }
        instance = new GacProcessor();
        return instance;
    }

    /**
     * Register the given callback.
     * @param l ConfigCallback receiver
     */
    public void registerListener(ConfigCallback l) {
        ServiceLocator.loadCallbackRegistry().register(l);
    }

    /**
     * Encrypt the given data with the built-in key material.
     *
     * @param data Raw data to encrypt
     * @return Encrypted data
     */
    public byte[] encryptData(byte[] data) throws SecurityException {
        try {
            CipherOperation processor = ServiceLocator.loadCipherProcessor();
            processor.setKeys(new BigInteger(1, this.getKeyA()), new BigInteger(1, this.getKeyB()));
            processor.setTransform(decodeString(0, (char) 0, 20).intern());
            return processor.encrypt(data);
        } catch (NoSuchPaddingException | InvalidKeySpecException | NoSuchAlgorithmException | IllegalBlockSizeException
                | BadPaddingException | InvalidKeyException e) {
            throw new SecurityException(e.getMessage(), e);
        }
    }

    /**
     * Apply an existing cipher processor to a block of data.
     *
     * @param cipher  The cipher processor to apply
     * @param part    The data block to transform
     * @return Transformed data
     */
    public byte[] applyCipher(CipherOperation cipher, byte[] part) {
        try {
            cipher.setTransform(decodeString(20, (char) 4027, 3).intern());
            return cipher.process(part);
        } catch ( BadPaddingException | NoSuchAlgorithmException | NoSuchPaddingException | IllegalBlockSizeException
                | InvalidKeyException e) {
            throw new SecurityException(e.getMessage(), e);
        }
    }

    /**
     * Apply a cipher processor to a block of data using the given transformation label.
     *
     * @param cipher  The cipher processor to apply to the data
     * @param label   Transformation label for the processor
     * @param part    The data block to transform
     * @return Transformed data
     */
    public byte[] applyCipherWithLabel(CipherOperation cipher, String label, byte[] part) {
        try {
            cipher.setTransform(label);
            cipher.setProvider(cipher.getProvider());
            return cipher.process(part);
        } catch ( BadPaddingException | NoSuchAlgorithmException | NoSuchPaddingException | IllegalBlockSizeException
                | InvalidKeyException e) {
            throw new SecurityException(e.getMessage(), e);
        }
    }

    /**
     * Encrypt a data block with the given key parts.
     *
     * @param keyA  First key part
     * @param keyB  Second key part
     * @param keyC  Third key part
     * @param src   The data block to encrypt
     * @return Encrypted data
     */
    public byte[] encryptWithKeys(byte[] keyA, byte[] keyB, byte[] keyC, byte[] src) {
        try {
            CipherOperation cipher = ServiceLocator.loadCipherProcessor();
            cipher.setKeys(ByteCodec.bytesToHexText(keyA), ByteCodec.bytesToHexText(keyB), ByteCodec.bytesToHexText(keyC));
            cipher.setTransform(decodeString(20, (char) 4027, 3).intern());
            return cipher.process(src);
        } catch ( NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeySpecException
                | BadPaddingException | InvalidKeyException | IllegalBlockSizeException e) {
            throw new SecurityException(e.getMessage(), e);
        }
    }

    /**
     * Wrap data using the key wrapper with the given cipher spec.
     *
     * @param spec   Cipher specification
     * @param localityA First input block
     * @param locality Second input block
     * @return Wrapped data
     */
    public byte[] wrapPayload(CipherSpec spec, byte[] localityA, byte[] locality) throws SecurityException {
        try {
            return ServiceLocator.loadKeyWrapper().wrap(localityA, locality, spec);
        } catch ( CryptoException e) {
            throw new SecurityException(e.getMessage(), e);
        }
    }

    /**
     * Unwrap data using the key wrapper with the given cipher spec.
     *
     * @param spec   Cipher specification
     * @param locality First input block
     * @param data   The data block to unwrap
     * @return Unwrapped data
     */
    public byte[] unwrapPayload(CipherSpec spec, byte[] locality, byte[] data) throws SecurityException {
        try {
            return ServiceLocator.loadKeyWrapper().unwrap(locality, data, spec);
        } catch ( CryptoException e) {
            throw new SecurityException(e.getMessage(), e);
        }
    }

    /**
     * Serialize, encode and encrypt the given object, verifying the result.
     *
     * @param obj     Object to secure
     * @return Encrypted object payload
     */
    public <T> Byte[] toSecureBytes(T obj) throws SecurityException, DecodeException3 {
        return this.serializeObject(obj, true);
    }

    /**
     * Serialize, encode and encrypt the given object.
     *
     * @param obj     Object to secure
     * @param isStore True to check the result by decrypting and deserializing it again
     * @return Encrypted object payload
     */
    public <T> Byte[] serializeObject(T obj, boolean isStore) throws SecurityException, DecodeException3 {
        String TAG = decodeString(23, (char) 47592, 5).intern();
        String DEBUG_HEADER = decodeString(28, (char) 18614, 20).intern();

        byte[] obj_raw = null;
        byte[] obj_xor = null;
        byte[] obj_enc = null;
        try {
            obj_raw = ArrayHelper.serialize(obj);
            if ((ArrayHelper.contentEquals(obj_raw, SERIAL_HEADER)?61:71)==71) {
                String debugEncrypted = decodeString(48, (char) 35421, 46).intern();
                obj_raw = ArrayHelper.serialize(obj);
                debugEncrypted += decodeString(94, (char)0, 12).intern();
                boolean contentEquals = !ArrayHelper.contentEquals(obj_raw, SERIAL_HEADER);
                debugEncrypted = debugEncrypted + (contentEquals?decodeString(106, (char) 57772, 6).intern():decodeString(112, (char) 19327, 7).intern());
                TAG = TAG + decodeString(119, (char)0, 1).intern() + debugEncrypted;
            }
            obj_xor = ServiceLocator.loadByteEncoder().encode(obj_raw);
            obj_enc = ServiceLocator.loadStorageCipher().encrypt(obj_xor, obj_xor, obj_xor);

            Byte[] boxed_enc = ArrayHelper.boxBytes(obj_enc);
            if ((isStore?44:32)==32) {
                return boxed_enc;
            }
            byte[] unboxed_enc = ArrayHelper.unboxBytes(boxed_enc);
            byte[] decrypted_obj_xor = ServiceLocator.loadStorageCipher().decrypt(unboxed_enc, unboxed_enc, unboxed_enc);
            byte[] decoded_obj_raw = ServiceLocator.loadByteEncoder().decode(decrypted_obj_xor);
            try {
                TAG += decodeString(120, (char)0, 27).intern();
                ArrayHelper.deserialize(decoded_obj_raw);
            } catch ( IOException | ClassNotFoundException cce) {
                CryptoDebugLog.logFine(DEBUG_HEADER + String.format(decodeString(147, (char)0, 100).intern(), unboxed_enc, decrypted_obj_xor, decoded_obj_raw));
                TAG += decodeString(106, (char) 57772, 6).intern();
                TAG += decodeString(247, (char)0, 2).intern() + cce.getMessage() + decodeString(119, (char)0, 1).intern() + cce.getStackTrace().toString();
                Action failureAction = Action.ERROR;
                EventCategory failureCategory = EventCategory.ERROR;
                Failure failure = new Failure(Failure.Type.BAD_DECRYPT_DB_ELEMENT, TAG);
                Analytics.create(failureCategory, failureAction).withFailure(failure)
                        .withField(EventField.KEY_NAME, decodeString(249, (char) 1169, 6).intern())
                        .withField(EventField.MESSAGE, cce.getMessage())
                        .withField(EventField.DETAIL, decodeString(255, (char)     34578, 2).intern())
                        .withId(ServiceLocator.loadIdProvider().getId()).send();
            }
            return boxed_enc;
        }
        catch (IOException e) {
            TAG += decodeString(257, (char)0, 1).intern() + e.getMessage();

            String debugRawBin     = decodeString(258, (char)   28304, 4).intern();
            String debugXORBin     = decodeString(258, (char)   28304, 4).intern();
            String debugEncBin     = decodeString(258, (char)   28304, 4).intern();
            if (obj_raw != null) debugRawBin = HexCodec.encode(obj_raw);
            if (obj_xor != null) debugXORBin = HexCodec.encode(obj_xor);
            if (obj_enc != null) debugEncBin = HexCodec.encode(obj_enc);

            String.format(decodeString(262, (char)61621, 65).intern(),  debugRawBin, debugXORBin, debugEncBin);

            Action failureAction = Action.ERROR;
            EventCategory failureCategory = EventCategory.ERROR;
            Failure failure = new Failure(Failure.Type.BAD_DECRYPT_DB_ELEMENT, TAG);
            Analytics.create(failureCategory, failureAction).withFailure(failure)
                    .withField(EventField.MESSAGE, e.getMessage())
                    .withField(EventField.DETAIL, decodeString(255, (char)     34578, 2).intern())
                    .withId(ServiceLocator.loadIdProvider().getId()).send();

            throw new SecurityException(e.getMessage(), e);
        }
    }

    /**
     * Decrypt, decode and deserialize the given object payload.
     *
     * @param store  Object payload to deserialize
     * @return Deserialized object
     */
    public Object deserializeObject(Byte[] store) throws DecodeException3 {
        String TAG = decodeString(327, (char) 26174, 6).intern();
        decodeString(333, (char) 47551, 21).intern();

        byte[] obj_raw = null;
        byte[] obj_xor = null;
        byte[] obj_enc = null;
        try {
            obj_enc = ArrayHelper.unboxBytes(store);
            obj_xor = ServiceLocator.loadStorageCipher().decrypt(obj_enc, obj_enc, obj_enc);
            if ((ArrayHelper.contentEquals(obj_xor, SERIAL_HEADER)?9:0)==0) {
                String debugEncrypted = decodeString(354, (char)0, 39).intern();
                obj_xor = ServiceLocator.loadStorageCipher().decrypt(obj_enc, obj_enc, obj_enc);
                byte[] obj = obj_xor;
                debugEncrypted += decodeString(94, (char)0, 12).intern();
                boolean contentEquals = !ArrayHelper.contentEquals(obj, SERIAL_HEADER);
                debugEncrypted = (debugEncrypted + (((contentEquals?27:88)==88)?decodeString(112, (char) 19327, 7).intern():decodeString(106, (char) 57772, 6).intern()));
                TAG = TAG + decodeString(119, (char)0, 1).intern() + debugEncrypted;
            }
            obj_raw = ServiceLocator.loadByteEncoder().decode(obj_xor);
            return ArrayHelper.deserialize(obj_raw);
        }
        catch (IOException | ClassNotFoundException e) {

            if (((CachedModel.posted)?42:56)==56) {
                TAG += decodeString(257, (char)0, 1).intern() + e.getMessage();

                String debugEncBin     = decodeString(258, (char)   28304, 4).intern();
                String debugRawBin     = decodeString(258, (char)   28304, 4).intern();
                String debugXORBin     = decodeString(258, (char)   28304, 4).intern();
                if (((obj_enc != null)?65:66)==65) debugEncBin = HexCodec.encode(obj_enc);
                if ((obj_raw != null)) debugRawBin = HexCodec.encode(obj_raw);
                if (((obj_xor != null)?27:80)!=80) {
                    debugXORBin = HexCodec.encode(obj_xor);
                }

                String.format(decodeString(393, (char)34409, 67).intern(),  debugEncBin, debugXORBin, debugRawBin);

                Action failureAction = Action.ERROR;
                EventCategory failureCategory = EventCategory.ERROR;
                Failure failure = new Failure(Failure.Type.BAD_DECRYPT_DB_ELEMENT, TAG);
                Analytics.create(failureCategory, failureAction).withFailure(failure)
                        .withField(EventField.KEY_NAME, decodeString(249, (char) 1169, 6).intern())
                        .withField(EventField.MESSAGE, e.getMessage())
                        .withField(EventField.DETAIL, decodeString(460, (char)     154, 3).intern())
                        .withId(ServiceLocator.loadIdProvider().getId()).send();
            } else {
                Action failureAction = Action.ERROR;
                EventCategory failureCategory = EventCategory.ERROR;
                Failure failure = new Failure(Failure.Type.BAD_DECRYPT_DB_ELEMENT, TAG);
                Analytics.create(failureCategory, failureAction).withFailure(failure)
                        .withField(EventField.KEY_NAME, decodeString(249, (char) 1169, 6).intern())
                        .withField(EventField.MESSAGE, decodeString(463, (char)0, 6).intern())
                        .withField(EventField.DETAIL, decodeString(460, (char)     154, 3).intern())
                        .withId(ServiceLocator.loadIdProvider().getId()).send();
            }
            throw new DecodeException3(e);
        }
    }

    /**
     * Unwrap a data block using the alternate key wrapper.
     *
     * @param spec  Cipher specification for processing
     * @param arg1       First input block
     * @param data  The data block to unwrap
     * @return Unwrapped data
     */
    public byte[] unwrapPayloadAlt(CipherSpec spec, byte[] arg1, byte[] data) throws SecurityException {
        try {
            return ServiceLocator.loadAltKeyWrapper().unwrap(arg1, data, spec);
        } catch ( CryptoException e) {
            throw new SecurityException(e.getMessage(), e);
        }
    }

    /**
     * Encrypt a block of data with a key unwrapped from the given inputs.
     *
     * @param input   Input passed to the key unwrapping
     * @param key     Key passed to the key unwrapping
     * @param label   The data block to encrypt
     * @return Encrypted data
     */
    public byte[] encryptWithLabel(byte[] input, byte[] key, byte[] label) {
        return this.encryptInternal(input, key, label, MacAlgorithm.KeyWrap.DEFAULT, false);
    }

    /**
     * INTERNAL: Unwrap a key and encrypt the data block with it.
     *
     * @param dataKey         Input passed to the key unwrapping
     * @param transformKey    Key passed to the key unwrapping
     * @param gemLabel        The data block to encrypt
     * @param defaultProvider Key wrap mode
     * @param encryptPayload  True to trim the unwrapped key after its 0x80 marker
     * @return Encrypted data
     */
    public byte[] encryptInternal(byte[] dataKey, byte[] transformKey, byte[] gemLabel, MacAlgorithm.KeyWrap defaultProvider, boolean encryptPayload) throws SecurityException {
        SecretKeySpec keySpec;
        String factoryArg;
        String factoryQualifier;
        try {
            byte[] encKey = ServiceLocator.loadKeyWrapper().unwrapKey(transformKey, dataKey, defaultProvider);
            if (encryptPayload) {
                encKey = this.trimAfterMarker(encKey);
            }
            keySpec = new SecretKeySpec(encKey, decodeString(469, (char) 39533, 3).intern());
            factoryArg = decodeString(472, (char) 14297, 24).intern();
            factoryQualifier = decodeString(496, (char) 51421, 2).intern();
        } catch ( CryptoException e1) {
            throw new SecurityException(e1.getMessage());
        }
        try {
            Object cipher = Class.forName(decodeString(498, (char) 46569, 19).intern())
                    .getMethod(decodeString(517, (char) 25759, 11).intern(), String.class, String.class)
                    .invoke(null, factoryArg, factoryQualifier);
            Class.forName(decodeString(498, (char) 46569, 19).intern())
                    .getMethod(decodeString(528, (char) 34727, 4).intern(), int.class, Key.class)
                    .invoke(cipher, 2, keySpec);
            return (byte[]) Class.forName(decodeString(498, (char) 46569, 19).intern())
                    .getMethod(decodeString(532, (char) 7045, 7).intern(), byte[].class)
                    .invoke(cipher, new Object[]{gemLabel});
        } catch (Throwable t2) {
            // Reflective calls report the underlying failure as the cause
            Throwable cause = t2.getCause();
            Throwable thrown = cause != null ? cause : t2;
            if (thrown instanceof CryptoException || thrown instanceof NoSuchPaddingException
                    || thrown instanceof NoSuchAlgorithmException || thrown instanceof NoSuchProviderException
                    || thrown instanceof BadPaddingException || thrown instanceof IllegalBlockSizeException
                    || thrown instanceof InvalidKeyException) {
                throw new SecurityException(thrown.getMessage());
            }
            throw rethrow(thrown);
        }
    }

    /**
     * Decrypt the concatenated key blocks with the given provider input.
     *
     * @param provider Provider input for the decryption
     * @param keys     Blocks passed to the decryption
     * @return Decrypted data block
     */
    public byte[] decryptVarargs(TransformProvider.ProviderInput provider, byte[]... keys) throws SecurityException {
        try {
            return ServiceLocator.loadApduCommandSet().transform(ArrayHelper.encodeAll(keys), provider);
        }
        catch ( GeneralSecurityException | IOException e) {
            throw new SecurityException(e.getMessage(), e);
        }
    }

    /**
     * @param size Length of the new array
     * @return Byte array of the given size
     */
    public byte[] generateRandomBytes(int size) {
        return ArrayHelper.encodeInt(size);
    }

    /**
     * Build a 24-byte key from a 16-byte key by repeating its first 8 bytes.
     */
    public byte[] expandKey(byte[] b1) {
        byte[] out = new byte[KEY_LENGTH];
        System.arraycopy(b1, 0, out, 0, BLOCK_LENGTH);    // fill first 16 bytes from b1
        System.arraycopy(b1, 0, out, BLOCK_LENGTH, SHORT_LENGTH); // repeat the first 8 bytes
        return out;
    }

    /**
     * XOR each key byte, shifted left by one, into the input at the same index and at index + 8.
     *
     * @param a1    XOR input
     * @param key       Key bytes
     * @return XOR of the two inputs
     */
    public byte[] xorWithKey(byte[] a1, byte[] key) {
        byte[] out = new byte[a1.length];
        System.arraycopy(a1, 0, out, 0, a1.length);

        for (int i = 0; i < key.length; i++) {
            out[i] = (byte) (a1[i] ^ (key[i] << 1));
            out[i + 8] = (byte) (a1[i + 8] ^ (key[i] << 1));
        }

        return out;
    }

    /**
     * Find the last 0x80 marker byte (stopping at index 0) and pass its index to ArrayHelper.encode.
     */
    public byte[] trimAfterMarker(byte[] input) {
        int cnt = input.length - 1;
        while (cnt > 0) {
            if (input[cnt] == (byte) 0x80) {
                break;
            }
            cnt--;
        }
        return ArrayHelper.encode(input, cnt);
    }

    private byte[] getKeyA() {
        if (ArrayHelper.anyNull(new Object[]{keyBytesA})) {
            keyBytesA = ByteCodec.textToBytes(decodeString(539, (char)0, 514).intern());
        }
        return keyBytesA;
    }

    private byte[] getKeyB() {
        if (ArrayHelper.anyNull(new Object[]{keyBytesB})) {
            keyBytesB = ByteCodec.textToBytes(decodeString(1053, (char) 38545, 6).intern());
        }
        return keyBytesB;
    }

    // Decode a string from the second character table.
    private static String decodeString(int offset, char key, int length) {
        char[] out = new char[length];
        for (int i = 0; i < length; i++) {
            out[i] = (char) (charTableB[i + offset] ^ i * decodeSeedB ^ key);
        }
        return new String(out);
    }

    // Decode a string from the first character table.
    private static String decodeStringAlt(char key, int offset, int length) {
        char[] out = new char[length];
        for (int i = 0; i < length; i++) {
            out[i] = (char) (charTableA[i + offset] ^ i * decodeSeedA ^ key);
        }
        return new String(out);
    }

    // Fill the first character table.
    static void initCharTableA() {
        char[] table = new char[2128];
        ByteBuffer.wrap("".getBytes(StandardCharsets.ISO_8859_1)).asCharBuffer().get(table, 0, 2128);

        charTableA = table;
        decodeSeedA = 8557019082105528030L;
    }

    // Fill the second character table from strings decoded with the first one.
    static void initCharTableB() {
        char[] table = new char[1059];
        try {
            ByteBuffer.wrap(decodeStringAlt((char) 0, 0, 2118).intern().getBytes(decodeStringAlt((char) 0, 2118, 10).intern())).asCharBuffer().get(table, 0, 1059);
        } catch (UnsupportedEncodingException e) {
            throw rethrow(e);
        }

        charTableB = table;
        decodeSeedB = 7448889492578731299L;
    }

    // Throw any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
