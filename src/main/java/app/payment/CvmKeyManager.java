/*
 * Generates Android keystore key pairs under three aliases and hands out Ciphers built from them,
 * with keyState recording which private key last produced a cipher. storeKeys creates one pair
 * that needs no user authentication and one that does, keeping both encoded public keys in fields
 * and in SecureStore; the constructor reads stored bytes back into those fields at startup.
 * getCipher first tries the authentication-bound private key through initPrivateCipher and, unless
 * that key is reported invalidated, falls back to the default private key. Every Cipher is built
 * by createCipher, and the string arguments to the crypto calls inside the class come from
 * decodeString.
 */
package app.payment;

import app.payment2.Validator;

import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.snappydb.SnappydbException;

import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.RSAKeyGenParameterSpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.security.auth.x500.X500Principal;

/**
 * 키스토어에 접근하여 키를 어떤 인증수단을 이용하여 접근할지를 결정하며, 인증수단에 따라 키쌍을 생성한다.
 */
public class CvmKeyManager {
    /**
     * Single shared manager, created lazily by getInstance and reused afterwards.
     */
    private static CvmKeyManager instance;
    
    protected CvmKeyManager() {
        // Starts in NONE until a cipher lookup records a result. The generator and the keystore
        // are requested with the same decodeString result, passed to the generator as its provider
        // argument. Any failure is swallowed, which leaves the failing field and every later field
        // null.
        try {
            keyState = CvmKeyState.NONE;
            keyPairGenerator =
                    KeyPairGenerator.getInstance(decodeString(0, '\ub919', 3).intern(), decodeString(3, '\0', 15).intern());
            keyStore = KeyStore.getInstance(decodeString(3, '\0', 15).intern());
            keyStore.load(null, null);
        }catch (KeyStoreException | NoSuchAlgorithmException | NoSuchProviderException | IOException | CertificateException e) {
        }

        // Loads the stored encoded public keys so the public-cipher getters work without
        // regenerating. If either read fails, the fields not yet assigned stay null and the
        // matching getter returns null.
        try {
            publicKey = SecureStore.getInstance().loadBytes();
            secondaryPublicKey = SecureStore.getInstance().readBytesOrThrow();
        } catch (SnappydbException | StorageException e) {
            // Ignore
        }
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static CvmKeyManager getInstance() {
        if (Validator.isNull(new Object[] { instance })) {
            instance = new CvmKeyManager();
        }
        return instance;
    }

    private KeyPairGenerator keyPairGenerator;
    private KeyStore keyStore;
    private byte[] publicKey;
    private byte[] secondaryPublicKey;
    private CvmKeyState keyState;

    /**
     * Reloads the keystore, builds a cipher object reflectively with the same transformation
     * createCipher uses, and fetches the private key under the authentication-bound alias (offset
     * 68). It then invokes the int-and-Key method on that object in decrypt mode. Nothing from the
     * attempt is kept or returned, and every exception is swallowed, so callers get no signal
     * either way.
     */
    public void reloadKeyStore() {
        try {
            keyStore.load(null);
            String transformation = decodeString(18, '\u2cf3', 20).intern();
            Object inputCipher = Class.forName(decodeString(38, '\u5819', 19).intern())
                    .getMethod(decodeString(57, '\ue2b7', 11).intern(), new Class[] { String.class })
                    .invoke(null, new Object[] { transformation });
            PrivateKey privateKey = ((KeyStore.PrivateKeyEntry)keyStore.getEntry(decodeString(68, '\uf88a', 31).intern(), null)).getPrivateKey();
            Class.forName(decodeString(38, '\u5819', 19).intern())
                    .getMethod(decodeString(99, '\0', 4).intern(), new Class[] { Integer.TYPE, Key.class })
                    .invoke(inputCipher, new Object[] { Cipher.DECRYPT_MODE, privateKey });
        } catch (Exception th) {
            // ignore
        }
    }
    
    /**
     * Generates the no-authentication pair (alias at offset 103) before the authentication-bound
     * pair (alias at offset 68), updating each field and persisting each key in that order. An
     * InvalidAlgorithmParameterException from the second generation stops the method after the
     * first key is already saved. A null result from either generator is stored as it is.
     */
    public void storeKeys() throws InvalidAlgorithmParameterException {
        secondaryPublicKey = getInstance().generateKeyPairCompat(decodeString(103, '\0', 33).intern());
        SecureStore.getInstance().saveBytes(secondaryPublicKey);

        publicKey = getInstance().generateKeyPair(decodeString(68, '\uf88a', 31).intern());
        SecureStore.getInstance().storeBytes(publicKey);
    }

    /**
     * Each call generates a fresh pair under the alias at offset 136 and returns only its encoded
     * public key, or null on failure.
     */
    public byte[] getPublicKeyBytes() {
        byte [] bytes = getInstance().generateKeyPairCompat(decodeString(136, '\ude82', 31).intern());
        return bytes;
    }

    /**
     * Returns the new public key's encoded form, which getPublicCipher later parses with
     * X509EncodedKeySpec. On API 23 and later the pair is 2048-bit RSA with public exponent F0,
     * and using the private key needs user authentication within 5 * 60 = 300 seconds. An
     * InvalidAlgorithmParameterException from initialize is rethrown; every other failure returns
     * null.
     */
    public byte[] generateKeyPair( String keyAlias) throws InvalidAlgorithmParameterException {
        AlgorithmParameterSpec parameterSpec = null ;
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                parameterSpec = new KeyGenParameterSpec.Builder(keyAlias,
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(decodeString(167, '\u493a', 3).intern())
                        .setUserAuthenticationRequired(true)
                        .setAlgorithmParameterSpec(new RSAKeyGenParameterSpec(2048, RSAKeyGenParameterSpec.F0))
                        .setEncryptionPaddings(decodeString(170, '\u2b04', 12).intern())
                        .setUserAuthenticationValidityDurationSeconds(5 * 60)
                        .build();
            } else {
                // Older devices use KeyPairGeneratorSpec, whose self-signed certificate runs from
                // now until 100 years later. The issuer text always uses the alias string at
                // offset 68, whatever keyAlias is.
                java.util.Calendar start = java.util.Calendar.getInstance();
                java.util.Calendar end = java.util.Calendar.getInstance();
                end.add(java.util.Calendar.YEAR, 100);
                String issuer = String.format(decodeString(182, '\u4023', 12).intern(),
                        decodeString(68, '\uf88a', 31).intern(),
                        AppContext.getContext().getPackageName());

                KeyPairGeneratorSpec.Builder spec = new KeyPairGeneratorSpec.Builder(AppContext.getContext())
                        .setAlias(keyAlias);

                try {
                    // The principal is built reflectively from the formatted issuer; any failure
                    // there returns null before the generator is initialized.
                    Object principalObject = java.lang.Class.forName(decodeString(194, '\0', 38).intern()).getDeclaredConstructor(String.class).newInstance(issuer);
                    X500Principal issuerPrincipal = (X500Principal) principalObject;

                    KeyPairGeneratorSpec finalSpec = spec.setSubject(issuerPrincipal)
                            .setSerialNumber(BigInteger.ONE)
                            .setStartDate(start.getTime())
                            .setEndDate(end.getTime())
                            .setEncryptionRequired()
                            .setKeySize(2048)
                            .setKeyType(decodeString(0, '\ub919', 3).intern())
                            .build();
                    parameterSpec = finalSpec;
                } catch (Exception  exception) {
                    return null;
                }
            }
            keyPairGenerator.initialize(parameterSpec);
        } catch (InvalidAlgorithmParameterException ex) {
            throw ex;
        } catch (Exception ex) {
            return null;
        }

        try {
            final KeyPair keyPair = keyPairGenerator.generateKeyPair();
            return keyPair.getPublic().getEncoded();
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Same generation path as generateKeyPair, but the key needs no user authentication and has no
     * validity window, and the legacy spec skips setEncryptionRequired. The legacy issuer uses the
     * alias string at offset 103. Every exception here, InvalidAlgorithmParameterException
     * included, yields null.
     */
    public byte[] generateKeyPairCompat( String keyAlias) {
        AlgorithmParameterSpec parameterSpec = null ;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                parameterSpec = new KeyGenParameterSpec.Builder(keyAlias,
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(decodeString(167, '\u493a', 3).intern())
                        .setUserAuthenticationRequired(false)
                        .setAlgorithmParameterSpec(new RSAKeyGenParameterSpec(2048, RSAKeyGenParameterSpec.F0))
                        .setEncryptionPaddings(decodeString(170, '\u2b04', 12).intern())
                        .build();
            } else {
                java.util.Calendar start = java.util.Calendar.getInstance();
                java.util.Calendar end = java.util.Calendar.getInstance();
                end.add(java.util.Calendar.YEAR, 100);
                String issuer = String.format(decodeString(182, '\u4023', 12).intern(),
                        decodeString(103, '\0', 33).intern(),
                        AppContext.getContext().getPackageName());

                KeyPairGeneratorSpec.Builder spec = new KeyPairGeneratorSpec.Builder(AppContext.getContext())
                        .setAlias(keyAlias);
                X500Principal issuerPrincipal;
                try {
                    Object principalObject = java.lang.Class.forName(decodeString(194, '\0', 38).intern()).getDeclaredConstructor(String.class).newInstance(issuer);
                    issuerPrincipal = (X500Principal) principalObject;
                } catch (Exception e) {
                    return null;
                }
                KeyPairGeneratorSpec finalSpec = spec.setSubject(issuerPrincipal)
                                .setSerialNumber(BigInteger.ONE)
                                .setStartDate(start.getTime())
                                .setEndDate(end.getTime())
                                .setKeySize(2048)
                                .setKeyType(decodeString(0, '\ub919', 3).intern())
                                .build();
                parameterSpec = finalSpec;
            }

            keyPairGenerator.initialize(parameterSpec);
        } catch (Exception  exception) {
            return null;
        }

        try {
            final KeyPair keyPair = keyPairGenerator.generateKeyPair();
            return keyPair.getPublic().getEncoded();
        } catch (Exception exception) {
            return null;
        }
    }

    /**
     * Reports keyState as a one-byte array holding its code.
     */
    public byte[] getStatusBytes() {
        return new byte[]{keyState.getCode()};
    }

    /** The state of the key as the key manager last found it (ContactlessPaymentProcessor checks it). */
    public CvmKeyState getValue() {
        return keyState;
    }

    /**
     * Example: if the screen is active, initPrivateCipher sets AUTH_UNAVAILABLE and returns null,
     * so the default key is tried; on success keyState becomes DEFAULT_KEY. If the
     * authentication-bound key threw UnrecoverableKeyException, keyState is KEY_INVALIDATED and no
     * fallback happens.
     */
    public Cipher getCipher() {
        Cipher inputCipher = initPrivateCipher();
        if (Validator.isNull(new Object[] { inputCipher })) {
            // The user-auth key can no longer be recovered, so no fallback is used.
            if (keyState.equals(CvmKeyState.KEY_INVALIDATED)) {
                return null;
            }
            inputCipher = getDefaultCipher();
        }
        return inputCipher;
    }

    /**
     * Rebuilds the authentication-bound public key from its stored encoded bytes and returns an
     * encrypt-mode cipher, or null when no bytes are loaded or parsing fails.
     */
    public Cipher getPublicCipher() {
        if (Validator.isNull(new Object[] { publicKey })) {
            return null;
        }
        try {
            KeyFactory keyFactory = KeyFactory.getInstance(decodeString(0, '\ub919', 3).intern());
            X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(publicKey);
            PublicKey pubKey = keyFactory.generatePublic(x509EncodedKeySpec);
            return createCipher(Cipher.ENCRYPT_MODE, pubKey);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Decrypt-mode cipher for the alias at offset 136; unlike the other private-key getters it
     * leaves keyState unchanged.
     */
    public Cipher getPrivateCipher() {
        try {
            PrivateKey key2 = ((KeyStore.PrivateKeyEntry) keyStore.getEntry(decodeString(136, '\ude82', 31).intern(), null)).getPrivateKey();

            Cipher cipher = createCipher(Cipher.DECRYPT_MODE, key2);
            return cipher;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Sets keyState as a side effect that getCipher relies on. A missing entry makes getEntry
     * yield null, the dereference throws and lands in the generic catch, which returns null with
     * keyState unchanged. If createCipher returns null, keyState still becomes USER_AUTH while
     * null is returned.
     */
    public Cipher initPrivateCipher() {
        Cipher inputCipher = null;
        if (ScreenLockGuard.getInstance(AppContext.getContext()).isScreenActive()) {
            keyState = CvmKeyState.AUTH_UNAVAILABLE;
            return null;
        }
        try {
            PrivateKey key = ((KeyStore.PrivateKeyEntry)this.keyStore.getEntry(decodeString(68, '\uf88a', 31).intern(), null)).getPrivateKey();
            inputCipher = createCipher(Cipher.DECRYPT_MODE, key);
            keyState = CvmKeyState.USER_AUTH;
        } catch (UnrecoverableKeyException unresolvedKey) {
            keyState = CvmKeyState.KEY_INVALIDATED;
        } catch (Exception th) {
            return null;
        }
        return inputCipher;
    }

    /**
     * Same as getPublicCipher but built from the no-authentication public key bytes.
     */
    public Cipher getAltPublicCipher() {
        if (Validator.isNull(new Object[] { secondaryPublicKey })) {
            return null;
        }
        try {
            KeyFactory keyFactory = KeyFactory.getInstance(decodeString(0, '\ub919', 3).intern());
            X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(secondaryPublicKey);
            PublicKey pubKey = keyFactory.generatePublic(x509EncodedKeySpec);
            return createCipher(Cipher.ENCRYPT_MODE, pubKey);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Decrypt-mode cipher for the no-authentication alias (offset 103); keyState becomes
     * DEFAULT_KEY only when no exception occurs, even if createCipher returned null.
     */
    public Cipher getDefaultCipher() {
        try {
            Key key = ((KeyStore.PrivateKeyEntry)keyStore.getEntry(decodeString(103, '\0', 33).intern(), null)).getPrivateKey();
            Cipher cipher = createCipher(Cipher.DECRYPT_MODE, key);
            keyState = CvmKeyState.DEFAULT_KEY;
            return cipher;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reloads the keystore before every cipher, then obtains a cipher reflectively for the
     * transformation at offset 18. It then invokes the int-and-Key method on it with the given
     * mode and key. Any failure at either stage returns null, so callers must check for null.
     */
    private Cipher createCipher(int mode, Key key) {
        try {
            Cipher cipher;
            try {
                keyStore.load(null);
                cipher = (Cipher) Class.forName(decodeString(38, '\u5819', 19).intern())
                        .getMethod(decodeString(57, '\ue2b7', 11).intern(), new Class[] { String.class })
                        .invoke(null,
                                new Object[] {decodeString(18, '\u2cf3', 20).intern()});
            }catch (Exception e) {
                return null;
            }
            Class.forName(decodeString(38, '\u5819', 19).intern())
                    .getMethod(decodeString(99, '\0', 4).intern(), new Class[] { Integer.TYPE, Key.class })
                    .invoke(cipher, new Object[] {mode, key });
            return cipher;
        } catch (Exception ignore) {
            return null;
        }
    }

    /**
     * Source characters for decodeString, which reads length entries starting at offset.
     */
    private static char[] xorTable = {
    };

    /**
     * Multiplied by each character's position in decodeString; the long result is cut to its low
     * 16 bits by the char cast.
     */
    private static long xorKey = -8658465261694378979L;

    private static final String unusedStringOne = null;

    private static final String unusedStringTwo = null;

    private static final String unusedStringThree = null;

    private static final String unusedStringFour = null;

    // Decodes an obfuscated string from the character table.
    private static String decodeString(int offset, char mask, int length) {
        // Each output char is table[offset + index] XOR (index * xorKey) XOR mask. At index 0 the
        // middle term is zero, so the first char is just table[offset] XOR mask. A mask of '\0'
        // leaves only the table and key terms.
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            chars[index] = (char) (xorTable[offset + index] ^ index * xorKey ^ mask);
        }
        return new String(chars);
    }
}
