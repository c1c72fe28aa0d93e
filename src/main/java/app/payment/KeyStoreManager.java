/*
 * Manages a Java KeyStore described by a ResourceDescriptor. The descriptor's value is the store
 * file path, and its name is the password used to load, store and read keys. Its kind picks the
 * store type, and its stream is a fallback source when no path is set. Callers configure the
 * descriptor first, may create the file by running an external command built from it, and then
 * read or change entries; each entry accessor loads the store lazily through ensureLoaded on first
 * use. Changes from addEntry and removeEntry stay in memory until save writes the whole store back
 * to the path, and every failure surfaces as a ZipReadException whose fixed texts come from
 * decodeString.
 */
package app.payment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.UnrecoverableEntryException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import lombok.Getter;
import lombok.Setter;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * The service methods return this so calls can be chained, e.g.
 * configure(d).loadKeyStore().save().
 */
public class KeyStoreManager implements KeyStoreService {

    /**
     * Most methods dereference this descriptor, so configure must run before them.
     */
    @Setter
    @Getter
    private ResourceDescriptor config;
    /**
     * Set by loadKeyStore; save and toString use it directly without calling ensureLoaded.
     */
    @Setter
    @Getter
    private KeyStore keyStore;
    @Setter
    @Getter
    private Codec helper;
    /**
     * Becomes true within this class only after keyStore.load succeeds; ensureLoaded reads it to
     * decide whether to load.
     */
    @Setter
    @Getter
    private boolean loaded;
    /**
     * Holds the last source loadKeyStore read from: a FileInputStream it opened on the path, or
     * the descriptor's stream. It is left open in this field.
     */
    @Setter
    @Getter
    private InputStream inputStream;
    /**
     * Replaced by a new FileOutputStream on every save.
     */
    @Setter
    @Getter
    private OutputStream outputStream;

    /**
     * Starts unconfigured and unloaded; config and keyStore stay null until configure and
     * loadKeyStore run.
     */
    public KeyStoreManager() {
        helper = new CodecImpl();
        loaded = false;
    }

    /**
     * Compares all six fields in declaration order and returns false at the first mismatch; two
     * nulls count as equal. The JDK KeyStore and file streams compare by identity, so two managers
     * that loaded the same file separately are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof KeyStoreManager)) {
            return false;
        }
        KeyStoreManager other = (KeyStoreManager) o;
        // canEqual is asked of the other object, so a subclass that narrows canEqual cannot
        // compare equal to a plain KeyStoreManager from either side.
        if (!other.canEqual(this)) {
            return false;
        }
        ResourceDescriptor thisConfig = getConfig();
        ResourceDescriptor otherConfig = other.getConfig();
        if (thisConfig == null ? otherConfig != null : !thisConfig.equals(otherConfig)) {
            return false;
        }
        KeyStore thisKeyStore = getKeyStore();
        KeyStore otherKeyStore = other.getKeyStore();
        if (thisKeyStore == null ? otherKeyStore != null : !thisKeyStore.equals(otherKeyStore)) {
            return false;
        }
        Codec thisHelper = getHelper();
        Codec otherHelper = other.getHelper();
        if (thisHelper == null ? otherHelper != null : !thisHelper.equals(otherHelper)) {
            return false;
        }
        if (isLoaded() != other.isLoaded()) {
            return false;
        }
        InputStream thisInput = getInputStream();
        InputStream otherInput = other.getInputStream();
        if (thisInput == null ? otherInput != null : !thisInput.equals(otherInput)) {
            return false;
        }
        OutputStream thisOutput = getOutputStream();
        OutputStream otherOutput = other.getOutputStream();
        return thisOutput == null ? otherOutput == null : thisOutput.equals(otherOutput);
    }

    protected boolean canEqual(Object other) {
        return other instanceof KeyStoreManager;
    }

    /**
     * Folds the same six fields as equals with multiplier 59, null as 0 and loaded as 79 or 97,
     * and lets int arithmetic wrap. With all fields null and loaded false the steps are 59, 3481,
     * 205379, 12117458, 714930022, and the last multiply wraps to -768801662.
     */
    @Override
    public int hashCode() {
        int result = 1;
        ResourceDescriptor thisConfig = getConfig();
        result = result * 59 + (thisConfig == null ? 0 : thisConfig.hashCode());
        KeyStore thisKeyStore = getKeyStore();
        result = result * 59 + (thisKeyStore == null ? 0 : thisKeyStore.hashCode());
        Codec thisHelper = getHelper();
        result = result * 59 + (thisHelper == null ? 0 : thisHelper.hashCode());
        result = result * 59 + (isLoaded() ? 79 : 97);
        InputStream thisInput = getInputStream();
        result = result * 59 + (thisInput == null ? 0 : thisInput.hashCode());
        OutputStream thisOutput = getOutputStream();
        result = result * 59 + (thisOutput == null ? 0 : thisOutput.hashCode());
        return result;
    }

    @Override
    public KeyStoreService configure(ResourceDescriptor config) {
        // Only replaces the descriptor; loaded and keyStore are left as they are, so a store
        // loaded under an earlier descriptor stays in use until loadKeyStore runs again.
        setConfig(config);
        return this;
    }

    @Override
    public KeyStoreService createStoreFile() throws ZipReadException {
        File f = new File(config.getValue());
        // Despite its name, created holds whether the file already exists; only a missing file
        // triggers the command.
        boolean created = f.exists();
        if (!created) {
            String template = decodeString(0, (char) 0, 193).intern();
            // Fills three placeholders of the decoded template in order: the store type name, the
            // file path, then the password from getName.
            String command = template
                    .replace(decodeString(193, (char) 32897, 12).intern(), config.getKind().getName())
                    .replace(decodeString(205, (char) 0, 20).intern(), config.getValue())
                    .replace(decodeString(225, (char) 0, 16).intern(), config.getName());
            // the keystore password is masked in the logged command
            String loggedCommand = template
                    .replace(decodeString(193, (char) 32897, 12).intern(), config.getKind().getName())
                    .replace(decodeString(205, (char) 0, 20).intern(), config.getValue())
                    .replace(decodeString(225, (char) 0, 16).intern(), "****");
            try {
                Logger.getLogger(KeyStoreManager.class.getName()).log(Level.FINEST, decodeString(241, (char) 45849, 21).intern(), loggedCommand);
                // The class and its methods are looked up by decoded names. A static no-argument
                // method supplies the instance, and then a one-String method on that instance
                // starts the command and returns a Process.
                Class runtime = Class.forName(decodeString(262, (char) 0, 17).intern());
                Method getRuntime = runtime.getMethod(decodeString(279, (char) 0, 10).intern(), null);
                Object returnedRuntime = getRuntime.invoke(null, null);
                Method exec = runtime.getMethod(decodeString(289, (char) 27813, 4).intern(), String.class);
                Process process = (Process) exec.invoke(returnedRuntime, command);
                // Blocks until the process ends; its exit value is not read.
                process.waitFor();
            } catch (Throwable e) {
                // reflective calls report the real failure as the cause
                Throwable cause = e.getCause();
                Throwable failure = cause != null ? cause : e;
                // Exceptions are wrapped in ZipReadException, while anything else, such as an
                // Error, is rethrown unchanged through rethrow.
                if (failure instanceof Exception) {
                    throw new ZipReadException(decodeString(293, (char) 63979, 22).intern(), (Exception) failure);
                }
                throw rethrow(failure);
            }
        } else {
            // An existing file is left untouched and only logged.
            Logger.getLogger(KeyStoreManager.class.getName()).log(Level.FINEST, decodeString(315, (char) 8542, 23).intern());
        }
        return this;
    }

    @Override
    public KeyStoreService loadKeyStore() throws ZipReadException {
        try {
            // BOUNCY_CASTLE passes a fresh provider instance directly, so that provider need not
            // be registered; other kinds resolve through the installed providers.
            if (config.getKind() == ProviderType.BOUNCY_CASTLE) {
                keyStore = KeyStore.getInstance(config.getKind().getName(), new BouncyCastleProvider());
            } else {
                keyStore = KeyStore.getInstance(config.getKind().getName());
            }
            // A non-null path wins even when a stream is also set.
            if (config.getValue() != null) {
                inputStream = new FileInputStream(config.getValue());
            } else {
                boolean validInputStream = (config.getStream() != null);
                if (validInputStream) {
                    inputStream = config.getStream();
                } else {
                    throw new ZipReadException(decodeString(338, (char) 4190, 20).intern());
                }
            }
            keyStore.load(inputStream, config.getName().toCharArray());
            // Reached only when load returned normally, so a failed load leaves loaded false and
            // the next accessor tries again.
            loaded = true;
        } catch (KeyStoreException | IOException | NoSuchAlgorithmException | CertificateException ex) {
            throw new ZipReadException(decodeString(338, (char) 4190, 20).intern(), ex);
        }
        return this;
    }

    /**
     * Loads on first need and prefixes the failure message with a decoded text, keeping the
     * original exception as the cause.
     */
    private void ensureLoaded() throws ZipReadException {
        if (!loaded) {
            try {
                loadKeyStore();
            } catch (ZipReadException ex) {
                throw new ZipReadException(decodeString(358, (char) 0, 26).intern() + ex.getMessage(), ex);
            }
        }
    }

    /**
     * Returns one EncodedKey per key entry, putting the alias into the algorithm field. The bytes
     * come from getEncoded, which is null for keys without an encoding. An unrecoverable key under
     * any alias aborts the whole listing.
     */
    @Override
    public List<EncodedKey> listEntries() throws ZipReadException {
        try {
            ensureLoaded();
            List<EncodedKey> result = new ArrayList<>();
            Enumeration<String> aliases = keyStore.aliases();
            while (aliases.hasMoreElements()) {
                String next = aliases.nextElement();
                Key key = keyStore.getKey(next, config.getName().toCharArray());
                if (key == null) {
                    // a trusted certificate entry holds no key
                    continue;
                }
                EncodedKey entry = new EncodedKey();
                entry.setAlgorithm(next);
                entry.setKeyBytes(key.getEncoded());
                result.add(entry);
            }
            return result;
        } catch (KeyStoreException | NoSuchAlgorithmException | UnrecoverableKeyException ex) {
            throw new ZipReadException(decodeString(384, (char) 0, 29).intern(), ex);
        }
    }

    /**
     * KeyStore.getKey returns null both for an unknown alias and for a certificate-only entry;
     * both cases become a ZipReadException naming the alias.
     */
    @Override
    public Key getKey(String keyEntry) throws ZipReadException {
        try {
            ensureLoaded();
            Key key = keyStore.getKey(keyEntry, config.getName().toCharArray());
            if (key != null) {
                return key;
            } else {
                throw new ZipReadException(decodeString(413, (char) 44947, 23).intern() + keyEntry + decodeString(436, (char) 0, 8).intern());
            }
        } catch (KeyStoreException | NoSuchAlgorithmException | UnrecoverableKeyException ex) {
            throw new ZipReadException(decodeString(444, (char) 0, 30).intern(), ex);
        }
    }

    /**
     * For a key entry, getCertificate returns the first certificate of its chain; null means no
     * certificate under the alias.
     */
    @Override
    public Certificate getCertificate(String certificateEntry) throws ZipReadException {
        try {
            ensureLoaded();
            Certificate certificate = keyStore.getCertificate(certificateEntry);
            if (certificate != null) {
                return certificate;
            } else {
                throw new ZipReadException(decodeString(474, (char) 0, 31).intern() + certificateEntry + decodeString(436, (char) 0, 8).intern());
            }
        } catch (KeyStoreException ex) {
            throw new ZipReadException(decodeString(444, (char) 0, 30).intern(), ex);
        }
    }

    @Override
    public PrivateKey getPrivateKey(String certificateEntry) throws ZipReadException {
        // Runs outside the try, so its own ZipReadException passes through unchanged.
        ensureLoaded();
        KeyStore.PrivateKeyEntry keyEntry;
        try {
            char[] passwordCharArray = config.getName().toCharArray();
            KeyStore.PasswordProtection protection = new KeyStore.PasswordProtection(passwordCharArray);
            // getEntry returns null for an unknown alias, which is handled below; the cast expects
            // a private key entry.
            keyEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(certificateEntry, protection);
        } catch (KeyStoreException | UnrecoverableEntryException | NoSuchAlgorithmException | UnsupportedOperationException ex) {
            // Lookup failures reuse the same not-found text as the null cases below, with the
            // cause attached.
            String message = decodeString(413, (char) 44947, 23).intern() + certificateEntry + decodeString(436, (char) 0, 8).intern();
            throw new ZipReadException(message, ex);
        }
        if (keyEntry != null) {
            PrivateKey pk = keyEntry.getPrivateKey();
            if (pk != null) {
                return pk;
            } else {
                throw new ZipReadException(decodeString(413, (char) 44947, 23).intern() + certificateEntry + decodeString(436, (char) 0, 8).intern());
            }
        } else {
            throw new ZipReadException(decodeString(413, (char) 44947, 23).intern() + certificateEntry + decodeString(436, (char) 0, 8).intern());
        }
    }

    @Override
    public KeyStoreService addEntry(EncodedKey entry) throws ZipReadException {
        try {
            ensureLoaded();
            // The EncodedKey itself is passed as the Key and stored under its getName alias, with
            // the store password and no certificate chain.
            keyStore.setKeyEntry(entry.getName(), entry, config.getName().toCharArray(), null);
        } catch (KeyStoreException ex) {
            throw new ZipReadException(decodeString(505, (char) 7455, 26).intern(), ex);
        }
        return this;
    }

    @Override
    public KeyStoreService removeEntry(String entry) throws ZipReadException {
        try {
            ensureLoaded();
            // Deletion is in memory only; save must follow to persist it.
            keyStore.deleteEntry(entry);
        } catch (KeyStoreException ex) {
            throw new ZipReadException(decodeString(531, (char) 50615, 29).intern(), ex);
        }
        return this;
    }

    @Override
    public KeyStoreService save() throws ZipReadException {
        try {
            outputStream = new FileOutputStream(config.getValue());
            keyStore.store(outputStream, config.getName().toCharArray());
            outputStream.close();
        } catch (KeyStoreException | IOException | NoSuchAlgorithmException | CertificateException ex) {
            throw new ZipReadException(decodeString(560, (char) 0, 20).intern(), ex);
        }
        return this;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(decodeString(580, (char) 61177, 35).intern());
        sb.append(System.lineSeparator());
        sb.append(config.getValue());
        sb.append(decodeString(615, (char) 0, 3).intern());
        sb.append(config.getKind());
        sb.append(decodeString(618, (char) 0, 2).intern());
        sb.append(System.lineSeparator());
        try {
            sb.append(decodeString(620, (char) 44009, 9).intern());
            // size throws KeyStoreException on an unloaded store, and the catch then appends the
            // error text in place of the count.
            sb.append(keyStore.size());
            sb.append(decodeString(629, (char) 11692, 8).intern());
        } catch (KeyStoreException ex) {
            sb.append(decodeString(637, (char) 0, 26).intern() + ex.getMessage());
        }
        sb.append(System.lineSeparator());
        sb.append(decodeString(580, (char) 61177, 35).intern());
        return sb.toString();
    }

    @Override
    public String describe() {
        return this.toString();
    }

    // key and table for decoding the character table behind stringTable
    private static long tableKey;
    private static char[] cipherTable;
    // key and table for decoding the class's string constants
    private static char[] stringTable;
    private static long stringKey;

    // Decodes a string constant from stringTable
    private static String decodeString(int offset, char mask, int length) {
        char[] a = new char[length];
        for (int index = 0; index < length; index++) {
            a[index] = (char) (stringTable[offset + index] ^ index * stringKey ^ mask);
        }
        return new String(a);
    }

    // Decodes a string from cipherTable
    private static String decodeChars(char mask, int offset, int length) {
        // Uses the same XOR scheme over cipherTable with tableKey; only the argument order
        // differs, with the mask first.
        char[] h = new char[length];
        for (int index = 0; index < length; index++) {
            h[index] = (char) (cipherTable[offset + index] ^ index * tableKey ^ mask);
        }
        return new String(h);
    }

    static {
        // initTables must fill cipherTable before decodeChars reads it. The first 1326 decoded
        // chars become bytes in the charset named by the next 10 chars, and each byte pair is read
        // as one big-endian char to give the 663 chars of stringTable.
        try {
            initTables();
            char[] tempStrings = new char[663];
            ByteBuffer.wrap(decodeChars((char) 0, 0, 1326).intern().getBytes(decodeChars((char) 11476, 1326, 10).intern())).asCharBuffer().get(tempStrings, 0, 663);
            stringTable = tempStrings;
            // Set after stringTable; decodeString needs both, and class initialization completes
            // before any method of this class can call it.
            stringKey = 778937834275539876L;
        } catch (UnsupportedEncodingException e) {
            throw rethrow(e);
        }
    }

    /**
     * Reads 1336 big-endian chars, two bytes each, from the literal's ISO-8859-1 bytes. Every Java
     * platform must support that charset, so the catch exists only because getBytes(String)
     * declares the exception.
     */
    static void initTables() {
        try {
            char[] tempStrings = new char[1336];
            ByteBuffer.wrap("".getBytes("ISO-8859-1")).asCharBuffer().get(tempStrings, 0, 1336);
            cipherTable = tempStrings;
            tableKey = 691995395761215096L;
        } catch (UnsupportedEncodingException e) {
            throw rethrow(e);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable is thrown as is while each
        // caller infers T as RuntimeException, letting checked exceptions escape undeclared. The
        // RuntimeException return value is never produced; it lets callers write throw rethrow(e)
        // so the compiler sees the branch end.
        throw (T) thrown;
    }
}
