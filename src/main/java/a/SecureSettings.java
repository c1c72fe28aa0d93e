/*
 * Keeps one lazily created instance that holds a KeyStore, a KeyPairGenerator and a Cipher. It
 * uses them to generate key pairs, check whether the fixed-alias key exists and can still be used,
 * delete it, and encrypt or decrypt byte arrays. Encryption builds a fresh cipher from
 * X.509-encoded public-key bytes passed in. Decryption uses the cipher field, which
 * getBiometricCrypto replaces with one set up for decryption with the stored private key, so that
 * call has to come first. Key-store work runs under the shared SyncLock2.lock monitor, and nested
 * calls such as hasKey inside encrypt work because Java monitors are re-entrant.
 */
package a;

import app.payment.Analytics;
import app.payment.Action;

import app.payment.AppContext;
import app.payment.AuthException;
import app.payment.CvmException;
import app.payment.EventCategory;
import app.payment.StringDecodeException2;
import app.payment.StringDecoderException;
import app.payment.SyncLock2;
import app.payment.TextDecoderException;

import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.biometric.BiometricPrompt;

import com.cysafen.cbp.application.Failure;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAKeyGenParameterSpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class SecureSettings {

    public static final String videePourRemplirLeFichier70 = null;

    private static final String videePourRemplirLeFichier82 = null;

    private static final String videePourRemplirLeFichier93 = null;

    /**
     * Reloaded with load(null) before each use; the constructor only obtains it, so no entries are
     * read until a method has loaded it.
     */
    private KeyStore keyStore;


    /**
     * Shared by both generate methods; each call re-initializes it with its own spec before
     * generating, so settings from one call do not carry over to the next.
     */
    private KeyPairGenerator keyPairGenerator;
    /**
     * Starts as the constructor's cipher, which has no key; getBiometricCrypto overwrites it with
     * a decrypt-mode cipher, and decrypt then uses it.
     */
    private Cipher cipher;
    /**
     * Set only after the generator, key store and cipher have all been obtained; encrypt, decrypt
     * and isAvailable refuse to work while it is false.
     */
    private boolean initialized = false;

    /**
     * Created lazily by getInstance, which takes no lock of its own.
     */
    private static SecureSettings instance;

    private SecureSettings() {
        try {
            try {
                // Any of the four lookup failures listed in the catch below leaves initialized
                // false, possibly with some fields already set; other throwables propagate through
                // sneakyThrow.
                keyPairGenerator = KeyPairGenerator.getInstance(解析文本(0, (char) 18740, 3).intern(), 解析文本(3, (char) 0, 15).intern());
                keyStore = KeyStore.getInstance(解析文本(3, (char) 0, 15).intern());
                String transformation = 解析文本(18, (char) 0, 20).intern();
                Cipher newCipher;
                // Reflective call; the cause of a failed invocation is rethrown as is
                try {
                    newCipher = (Cipher) Class.forName(解析文本(38, (char) 24745, 19).intern())
                            .getMethod(解析文本(57, (char) 0, 11).intern(), String.class).invoke(null, new Object[]{transformation});
                } catch (Throwable e) {
                    // Unwrapping the cause lets the catch below see the real type, such as
                    // NoSuchPaddingException, instead of a reflection wrapper; a throwable with no
                    // cause is rethrown itself.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                cipher = newCipher;
                initialized = true;

            } catch (NoSuchAlgorithmException | NoSuchPaddingException | NoSuchProviderException | KeyStoreException ex) {
                // Stays uninitialized
            }
        } catch (Throwable undeclared) {
            // sneakyThrow never returns, so the throw keyword here only satisfies flow analysis;
            // the original throwable leaves unchanged.
            throw sneakyThrow(undeclared);
        }
    }

    public static SecureSettings getInstance() {
        // Example: on a first call, with videePourRemplirLeFichier7 still at its initial 1,
        // videePourRemplirLeFichier69 becomes (1 + 121) % 128 = 122.
        videePourRemplirLeFichier69 = (videePourRemplirLeFichier7 + 121) % 128;
        // Only the first call constructs; later calls return the same object even if its
        // constructor left it uninitialized.
        if (instance == null) {
            instance = new SecureSettings();
            videePourRemplirLeFichier7 = (videePourRemplirLeFichier69 + 119) % 128;
        }
        SecureSettings settings = instance;
        videePourRemplirLeFichier69 = (videePourRemplirLeFichier7 + 113) % 128;
        return settings;
    }

    public boolean isAvailable() {
        // Example: with videePourRemplirLeFichier69 at 0, counter is 75, which is odd, so the
        // check below passes and videePourRemplirLeFichier7 becomes 75.
        int counter = videePourRemplirLeFichier69 + 75;
        videePourRemplirLeFichier7 = counter % 128;
        // An even counter value fails here
        if (counter % 2 == 0) {
            throw new NullPointerException();
        }
        boolean available = true;
        // Needs both a completed constructor and API level M (23) or higher, the level where
        // KeyGenParameterSpec exists.
        if (!initialized || !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
            videePourRemplirLeFichier69 = (videePourRemplirLeFichier7 + 57) % 128;
            available = false;
        } else {
            videePourRemplirLeFichier69 = (videePourRemplirLeFichier7 + 55) % 128;
            videePourRemplirLeFichier69 = (videePourRemplirLeFichier7 + 25) % 128;
        }
        videePourRemplirLeFichier7 = (videePourRemplirLeFichier69 + 99) % 128;
        return available;
    }

    public boolean hasKey() {
        synchronized (SyncLock2.lock) {
            Object key;
            try {
                // Any failure, including a load error, is reported as no key rather than thrown.
                keyStore.load(null);
                // Looks up a fixed alias with no password, so a key generated under a different
                // keyAlias is not found here.
                key = keyStore.getKey(解析文本(68, (char) 0, 8).intern(), null);

                if (key == null) {
                    return false;
                }
            } catch (Exception ex) {
                return false;
            }

            return true;
        }
    }

    /** The fingerprint CVM is enabled while its key can still be used. */
    public boolean isEnabled() {
        return isKeyUsable();
    }

    /**
     * A missing key counts as usable, and true is returned without building a cipher. When the key
     * exists, the result depends on whether a decrypt cipher can be initialized with it; either
     * AuthException or InvalidKeyException gives false.
     */
    public boolean isKeyUsable() {
        synchronized (SyncLock2.lock) {
            if (hasKey()) {
                try {
                    // The wrapper is discarded; only whether creating it succeeds matters.
                    getCryptoWrapper();
                } catch (AuthException | InvalidKeyException e) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Requires API level M. It generates a key pair under keyAlias and returns the public key's
     * encoded bytes. Any failure, including the API-level check just below, is replaced by a new
     * TextDecoderException, so the original cause is not kept.
     */
    public byte[] generateAuthenticatedKey(String keyAlias) throws TextDecoderException {
        byte[] publicKey;

        synchronized (SyncLock2.lock) {
            try {
                if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
                    throw new TextDecoderException();
                }

                keyStore.load(null);

                // Create new key

                String dir = 解析文本(76, (char) 54508, 3).intern();

                // 2048-bit modulus with public exponent F0, which is 3.
                AlgorithmParameterSpec spec = new RSAKeyGenParameterSpec(2048, RSAKeyGenParameterSpec.F0);

                // setUserAuthenticationRequired(true) makes the private key usable only after the
                // user authenticates, which is why decryption goes through the cipher handed to
                // the biometric prompt.
                keyPairGenerator.initialize(new KeyGenParameterSpec
                        .Builder(keyAlias,
                        KeyProperties.PURPOSE_DECRYPT | KeyProperties.PURPOSE_ENCRYPT)
                        .setBlockModes(dir)
                        .setAlgorithmParameterSpec(spec)
                        .setUserAuthenticationRequired(true)
                        .setEncryptionPaddings(解析文本(79, (char) 43476, 12).intern())
                        .build());

                KeyPair fairKey = keyPairGenerator.generateKeyPair();

                PublicKey pKey = fairKey.getPublic();

                // getEncoded gives the X.509 form that initEncryptCipher parses back into a public
                // key.
                publicKey = pKey.getEncoded();
            } catch (Exception ex) {
                throw new TextDecoderException();
            }
        }

        return publicKey;
    }

    /**
     * Uses the older KeyPairGeneratorSpec, which needs the application context from AppContext and
     * has no API-level check or user-authentication requirement. keySize is passed through
     * unchecked. Only the four listed exception types are wrapped; other exceptions escape as they
     * are.
     */
    public byte[] generateKey(String keyAlias, int keySize) throws TextDecoderException {
        byte[] publicKey;

        synchronized (SyncLock2.lock) {
            try {
                keyStore.load(null);

                // Create new key
                KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(AppContext.getContext())
                        .setAlias(keyAlias)
                        .setKeySize(keySize)
                        .setKeyType(解析文本(0, (char) 18740, 3).intern())
                        .build();

                keyPairGenerator.initialize(spec);

                KeyPair fairKey = keyPairGenerator.generateKeyPair();

                PublicKey pKey = fairKey.getPublic();

                // Encoded form of the public key
                publicKey = pKey.getEncoded();
            } catch (IOException | NoSuchAlgorithmException | CertificateException | InvalidAlgorithmParameterException e) {
                throw new TextDecoderException();
            }
        }

        return publicKey;
    }

    /**
     * Throws CvmException when the instance is uninitialized or the fixed-alias key is missing.
     * Null or empty data, and padding, block-size or AuthException failures, all fall through to
     * StringDecodeException2. The data is encrypted with the publicKey bytes passed in, not with
     * the stored key; hasKey only gates the call.
     */
    public byte[] encrypt(byte[] publicKey, byte[] dataToEncrypt) throws CvmException, StringDecodeException2 {
        try {
            synchronized (SyncLock2.lock) {
                if (initialized && hasKey()) {
                    if (null != dataToEncrypt && dataToEncrypt.length > 0) {
                        byte[] encryptedData;

                        try {
                            Cipher encryptCipher = initEncryptCipher(publicKey);

                            try {
                                // Invokes a one-argument byte[] method on the fresh cipher by
                                // reflection; unwrapping the cause lets BadPaddingException and
                                // IllegalBlockSizeException reach the catch below.
                                encryptedData = (byte[]) Class.forName(解析文本(38, (char) 24745, 19).intern())
                                        .getMethod(解析文本(91, (char) 0, 7).intern(), byte[].class).invoke(encryptCipher, new Object[]{dataToEncrypt});
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }

                            return encryptedData;
                        } catch (BadPaddingException | IllegalBlockSizeException | AuthException ex) {
                            // Reported below
                        }
                    }
                } else {
                    throw new CvmException();
                }
            }

            throw new StringDecodeException2();
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Uses the cipher field, so getBiometricCrypto must have installed a decrypt-mode cipher
     * first; the constructor's cipher has no key, and using it makes Cipher throw, which ends up
     * as StringDecoderException. An uninitialized instance or missing key gives CvmException.
     */
    public byte[] decrypt(byte[] encryptedPDN) throws CvmException, StringDecoderException {
        try {
            synchronized (SyncLock2.lock) {
                // Decrypt the data
                if (initialized && hasKey()) {
                    try {
                        byte[] pdn;
                        try {
                            pdn = (byte[]) Class.forName(解析文本(38, (char) 24745, 19).intern())
                                    .getMethod(解析文本(91, (char) 0, 7).intern(), byte[].class).invoke(cipher, new Object[]{encryptedPDN});
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }

                        return pdn;
                    } catch (Exception ex) {
                        throw new StringDecoderException();
                    }
                } else {
                    throw new CvmException();
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public static final String NULL_CONST_A = null;

    /**
     * Removes the fixed-alias entry only when it is a key entry; failures are swallowed, so the
     * caller cannot tell whether the entry was removed.
     */
    public void deleteKey() {
        synchronized (SyncLock2.lock) {
            try {
                keyStore.load(null);

                if (keyStore.isKeyEntry(解析文本(68, (char) 0, 8).intern())) {
                    keyStore.deleteEntry(解析文本(68, (char) 0, 8).intern());
                }

            } catch (KeyStoreException | CertificateException | NoSuchAlgorithmException
                    | IOException e2) {
                // Ignore
            }
        }
    }

    /**
     * Builds a new cipher and initializes it for decryption with the private key stored under the
     * fixed alias. Each call returns a distinct cipher, so ciphers handed out earlier are
     * unaffected.
     */
    private Cipher createDecryptCipher() throws AuthException, InvalidKeyException {
        try {
            synchronized (SyncLock2.lock) {
                try {
                    keyStore.load(null);

                    String transformation = 解析文本(18, (char) 0, 20).intern();
                    Cipher newCipher;
                    try {
                        newCipher = (Cipher) Class.forName(解析文本(38, (char) 24745, 19).intern())
                                .getMethod(解析文本(57, (char) 0, 11).intern(), String.class).invoke(null, new Object[]{transformation});
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }

                    // Read with a null protection parameter. Anything other than a private-key
                    // entry, including a missing entry (null fails instanceof), gives
                    // AuthException.
                    KeyStore.Entry entry = keyStore.getEntry(解析文本(68, (char) 0, 8).intern(), null);

                    if (!(entry instanceof KeyStore.PrivateKeyEntry)) {
                        throw new AuthException();
                    }

                    KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) entry;
                    try {
                        // Invoked through a method that takes an int and a Key, passing
                        // DECRYPT_MODE and the private key.
                        Class.forName(解析文本(38, (char) 24745, 19).intern())
                                .getMethod(解析文本(98, (char) 0, 4).intern(), int.class, Key.class)
                                .invoke(newCipher, new Object[]{Cipher.DECRYPT_MODE, privateKeyEntry.getPrivateKey()});
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }

                    return newCipher;
                } catch (IOException
                        | NoSuchAlgorithmException
                        | CertificateException
                        | KeyStoreException
                        | UnrecoverableEntryException
                        | NoSuchPaddingException e) {

                    throw new AuthException();
                } catch (InvalidKeyException e) {
                    throw e;
                } catch (UnsupportedOperationException e) {
                    // Sent to analytics with the exception message before it becomes an
                    // AuthException.
                    Analytics.event(EventCategory.FINGERPRINT, Action.FAILURE).failure(new Failure(Failure.Type.FINGERPRINT_ERROR_UNABLE_TO_PROCESS, e.getMessage())).build().send();
                    throw new AuthException();
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Replaces the shared cipher field on each call, so a decrypt that runs after a later
     * getBiometricCrypto call uses the newer cipher.
     */
    public BiometricPrompt.CryptoObject getBiometricCrypto() throws AuthException, InvalidKeyException {
        // The prompt authenticates this cipher, which decrypt then uses.
        cipher = createDecryptCipher();
        BiometricPrompt.CryptoObject cryptoObject = new BiometricPrompt.CryptoObject(cipher);
        videePourRemplirLeFichier7 = (videePourRemplirLeFichier69 + 73) % 128;
        return cryptoObject;
    }

    /**
     * Wraps a new decryption cipher (isKeyUsable builds one to check the key); decrypt keeps the
     * one that getBiometricCrypto handed to the prompt.
     */
    public FingerprintManagerCompat.CryptoObject getCryptoWrapper() throws AuthException, InvalidKeyException {
        FingerprintManagerCompat.CryptoObject cryptoHolder = new FingerprintManagerCompat.CryptoObject(createDecryptCipher());
        videePourRemplirLeFichier69 = (videePourRemplirLeFichier7 + 13) % 128;
        return cryptoHolder;
    }

    /**
     * Parses publicKey as X.509-encoded bytes with a KeyFactory and returns a fresh cipher in
     * encrypt mode. Malformed bytes raise InvalidKeySpecException, which is mapped to
     * AuthException like the other setup failures.
     */
    private Cipher initEncryptCipher(byte[] publicKey) throws AuthException {
        try {
            synchronized (SyncLock2.lock) {
                try {
                    keyStore.load(null);

                    String transformation = 解析文本(18, (char) 0, 20).intern();
                    Cipher newCipher;
                    try {
                        newCipher = (Cipher) Class.forName(解析文本(38, (char) 24745, 19).intern())
                                .getMethod(解析文本(57, (char) 0, 11).intern(), String.class).invoke(null, new Object[]{transformation});
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }

                    KeyFactory keyFactory = KeyFactory.getInstance(解析文本(0, (char) 18740, 3).intern());
                    X509EncodedKeySpec encodedKeySpec = new X509EncodedKeySpec(publicKey);
                    PublicKey tempPublicKey = keyFactory.generatePublic(encodedKeySpec);

                    try {
                        Class.forName(解析文本(38, (char) 24745, 19).intern())
                                .getMethod(解析文本(98, (char) 0, 4).intern(), int.class, Key.class)
                                .invoke(newCipher, new Object[]{Cipher.ENCRYPT_MODE, tempPublicKey});
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    return newCipher;
                } catch (IOException
                        | NoSuchAlgorithmException
                        | CertificateException
                        | InvalidKeyException
                        | NoSuchPaddingException e) {

                    throw new AuthException();
                } catch (InvalidKeySpecException e) {
                    throw new AuthException();
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Counters updated along the calls; the parity of the first picks the start index in 解析文本
    private static int videePourRemplirLeFichier7 = 1;

    private static int videePourRemplirLeFichier69 = 0;

    private static final String videePourRemplirLeFichier6 = null;

    private static final String videePourRemplirLeFichier94 = null;

    private static char[] videePourRemplirLeFichier13 = {};
    private static long videePourRemplirLeFichier75 = 5438580770051405829L;

    /**
     * Fills a char array of the given length: each position takes the element at offset plus its
     * index, XORed with the index times videePourRemplirLeFichier75 and with key. A length of 0
     * gives an empty string.
     */
    private static String 解析文本(int offset, char key, int length) {
        int counter = videePourRemplirLeFichier69 + 25;
        videePourRemplirLeFichier7 = counter % 128;
        char[] chars = new char[length];
        int index = counter % 2 == 0 ? 1 : 0;
        while (index < length) {
            videePourRemplirLeFichier7 = (videePourRemplirLeFichier69 + 55) % 128;
            // The XOR is done in long and then narrowed to char, keeping only the low 16 bits.
            chars[index] = (char) (int) (videePourRemplirLeFichier13[offset + index] ^ index * videePourRemplirLeFichier75 ^ key);
            index++;
            videePourRemplirLeFichier7 = (videePourRemplirLeFichier69 + 3) % 128;
        }
        return new String(chars);
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at run time and the throwable leaves as
        // itself without callers having to declare it; the RuntimeException return type only lets
        // callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
