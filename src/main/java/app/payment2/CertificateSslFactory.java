/*
 * Builds an OkHttp client builder whose TLS trusts only the certificates read from a raw key store
 * resource. createSocketFactory drives the path: loadCertificates opens the resource through
 * loadKeyStore and gathers the certificate of each alias; buildTrustManager copies them into an
 * empty key store and derives one X509TrustManager; that manager and a reflectively created
 * SecureRandom then initialise an SSLContext. Names such as the key store type and the protocol
 * come from decodeString, which relies on the key fields that initKeys sets in the static
 * initialiser. Nearly every step updates the shared static stateIndex and stateCounter, and their
 * parity selects between paired branches.
 */
package app.payment2;

import com.cysafen.lclpaiementmobile.app.App;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import vm.CharArrayShuffler;

/**
 * All state is static, so every instance shares the counters, the password and the byte source.
 */
public class CertificateSslFactory implements Config {
    /**
     * These three key parts enter every character decodeString produces, so they must be set
     * before the first decode.
     */
    private  static long keyLong;
    private  static char keyChar;
    private  static int keyInt;

    // stateIndex and stateCounter are mixed on every step; their parity picks the branches below
    private static int stateIndex;

    /**
     * createSocketFactory reads element 12 as the seed for decodeName, which then walks this array
     * from an index derived from that seed.
     */
    private static byte[] encodedBytes;

    private static int byteOffset;

    private final static String TAG;

    /**
     * Decoded once at class load and reused to open the resource key store, to load the in-memory
     * store and to initialise the KeyManagerFactory in buildTrustManager.
     */
    private static final char[] password;

    private static int stateCounter;

    static {
        // stateCounter still holds its default 0, so the first step below is 0 + 99 = 99, odd, and
        // the first branch sets byteOffset to 88.
        stateIndex = 1;
        // initKeys has to run before any decodeString call below.
        initKeys();

        int step = stateCounter + 0x63;
        stateIndex = step % 128;
        if ((step % 2) != 0) {
            encodedBytes = new byte[]{};
            byteOffset = 88;
        } else {
            encodedBytes = new byte[]{};
            byteOffset = 4;
        }

        TAG = LogHelper.tagFor(CertificateSslFactory.class);

        char[] encodedPassword = {};
        String decoded;

        // stateCounter is still 0, so step is 3, odd, and the else branch runs; both branches make
        // the same decodeString call.
        step = stateCounter + 3;
        stateIndex = step % 128;
        if ((step % 2) == 0) {
            decoded = decodeString(
                    (0),
                    encodedPassword,
                    new char[]{},
                    (char) 0,
                    new char[]{});
            try {
                Object o[] = null;
                int t = o.length;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            decoded = decodeString(
                    (0),
                    encodedPassword,
                    new char[]{},
                    (char) 0,
                    new char[]{});
        }

        // Kept as a char array because KeyStore.load and KeyManagerFactory.init take passwords as
        // char[].
        password = decoded.intern().toCharArray();

        // stateIndex is 3 from the step above, so step is 40, even, the block is skipped, and
        // stateCounter leaves initialisation at 40.
        step = stateIndex + 0x25;
        stateCounter = step % 128;
        if ((step % 2) != 0) {
            try {
                Object o[] = null;
                int t = o.length;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public CertificateSslFactory() {
        super();
    }

    /**
     * Returns a builder carrying the pinned socket factory and its trust manager; a
     * GeneralSecurityException is wrapped in RuntimeException, and any other Throwable escapes
     * unchanged through sneakyThrow.
     */
    @Override
    public okhttp3.OkHttpClient.Builder createSocketFactory() {
        try {
            X509TrustManager trustManager;
            SSLSocketFactory socketFactory;
            char[] protocolChars;
            char[] protocolKey;

            // On the first call after class loading stateIndex is 3, so step is 26, even, and the
            // first branch runs.
            int step = stateIndex + 0x17;
            stateCounter = step % 128;
            if ((step % 2) == 0) {
                // Certificates are loaded before the trust manager is built; an empty list makes
                // buildTrustManager throw IllegalArgumentException.
                trustManager = buildTrustManager(loadCertificates());
                protocolChars = new char[]{};
                protocolKey = new char[]{};
            } else {
                trustManager = buildTrustManager(loadCertificates());
                protocolChars = new char[]{};
                protocolKey = new char[]{};
                int t = 96 / 0;
            }

            // The protocol name comes from decodeString; a name the platform does not know raises
            // NoSuchAlgorithmException, which the outer catch wraps.
            SSLContext sslContext = SSLContext.getInstance(decodeString(
                    (-883802998),
                    protocolChars,
                    protocolKey,
                    '\u5649',
                    new char[]{}).intern());

            step = stateCounter + 0x63;
            stateIndex = step % 128;
            TrustManager[] trustManagers;
            if ((step % 2) != 0) {
                trustManagers = new TrustManager[]{trustManager};
            } else {
                trustManagers = new TrustManager[1];
                trustManagers[1] = trustManager;
            }

            step = stateIndex + 0x3b;
            stateCounter = step % 128;
            step = stateIndex + 0x15;
            stateCounter = step % 128;

            // the random source is created by reflection; a wrapped failure is rethrown as its cause
            SecureRandom random;
            try {
                // The same byte is passed as all three arguments, so decodeName derives its
                // length, start index and first value from that one seed.
                byte seed = encodedBytes[12];
                step = stateIndex + 51;
                stateCounter = step % 128;
                // A null parameter-type array selects the no-argument constructor, and newInstance
                // with null arguments calls it.
                Constructor<?> constructor = Class.forName(decodeName(seed, seed, seed))
                        .getDeclaredConstructor((Class<?>[]) null);
                step = stateIndex + 121;
                stateCounter = step % 128;
                random = (SecureRandom) constructor.newInstance((Object[]) null);
            } catch (Throwable reflectionError) {
                // newInstance reports an exception thrown inside the constructor as
                // InvocationTargetException, so getCause exposes the real failure; a failure
                // without a cause is rethrown as is.
                Throwable cause = reflectionError.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw reflectionError;
            }

            // Null key managers leave client authentication to the provider default; only the
            // trust side is customised here.
            sslContext.init(null, trustManagers, random);
            socketFactory = sslContext.getSocketFactory();

            step = stateIndex + 0x3f;
            stateCounter = step % 128;
            if ((step % 2) != 0) {
                try {
                    Object o[] = null;
                    int t = o.length;
                } catch (Throwable e) {
                    throw e;
                }
            }

            step = stateIndex + 31;
            stateCounter = step % 128;
            // OkHttp is given the same trust manager that backs the socket factory, because both
            // come from the one buildTrustManager result.
            okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder()
                    .sslSocketFactory(socketFactory, trustManager)
                    .hostnameVerifier(HostVerifier.INSTANCE);
            step = stateIndex + 0x6f;
            stateCounter = step % 128;
            return builder;
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
        catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }


    /**
     * Opens each resource id in certResIds as a key store of the decoded type with the shared
     * password and appends the certificate of every alias in enumeration order. The list holds one
     * id, and the result may be empty.
     */
    private List<Certificate> loadCertificates() {
        List<Certificate> certificates = new ArrayList<>();
        List<Integer> certResIds = new ArrayList<>();

        // raw resource holding the certificate store
        int step = stateCounter + 5;
        stateIndex = step % 128;
        if ((step % 2) == 0) {
            certResIds.add(2131755008);
            try {
                int t = 25 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            certResIds.add(2131755008);
        }

        Iterator<Integer> iterator = certResIds.iterator();
        step = stateIndex + 0x33;
        stateCounter = step % 128;

        while (true) {
            // Once the ids are exhausted the gathered list is returned; when it is empty,
            // buildTrustManager rejects it.
            if (!iterator.hasNext()) {
                step = stateIndex + 107;
                stateCounter = step % 128;
                if ((step % 2) != 0) {
                    ((CertificateSslFactory) null).superHashCode();
                }
                return certificates;
            }

            step = stateCounter + 0x41;
            stateIndex = step % 128;
            Integer certResId = iterator.next();

            // a resource that cannot be read as a key store is skipped
            try {
                if ((step % 2) == 0) {
                    int t = 20 / 0;
                }

                // The key store type is decoded again for each resource and interned before
                // KeyStore.getInstance receives it.
                String decode = decodeString(
                        (-1383022503),
                        new char[]{},
                        new char[]{},
                        '\uf5ea',
                        new char[]{});

                step = stateIndex + 0x35;
                stateCounter = step % 128;

                String keyStoreType = decode.intern();
                // An unknown id makes openRawResource throw Resources.NotFoundException, a
                // RuntimeException that the catch below swallows, so that resource contributes
                // nothing.
                InputStream keyStoreStream = App.getAppContext().getResources().openRawResource(certResId.intValue());

                step = stateIndex + 0x6d;
                stateCounter = step % 128;

                KeyStore keyStore = loadKeyStore(
                        keyStoreType,
                        keyStoreStream,
                        password);
                Enumeration<String> aliases = keyStore.aliases();

                step = stateCounter + 1;
                stateIndex = step % 128;

                while (aliases.hasMoreElements()) {
                    step = stateIndex + 0x4d;
                    stateCounter = step % 128;

                    String alias = aliases.nextElement();

                    step = stateIndex + 9;
                    stateCounter = step % 128;

                    // For an alias that names a key entry, getCertificate returns the first
                    // certificate of its chain.
                    certificates.add(keyStore.getCertificate(alias));

                    step = stateIndex + 0x31;
                    stateCounter = step % 128;
                }

                step = stateCounter + 29;
                stateIndex = step % 128;
            } catch (Exception e) {
            }

            step = stateIndex + 79;
            stateCounter = step % 128;
        }
    }

    /**
     * Stores each certificate under aliases 0, 1, 2 and so on in list order, then returns the
     * single X509TrustManager that the default TrustManagerFactory derives from that store. Three
     * certificates become entries 0, 1 and 2.
     */
    private X509TrustManager buildTrustManager(List<Certificate> certificates) throws GeneralSecurityException {
        int step = stateIndex + 0x67;
        stateCounter = step % 128;

        if (certificates.isEmpty()) {
            throw new IllegalArgumentException(decodeString(
                    (0),
                    new char[]{},
                    new char[]{},
                    (char) 0,
                    new char[]{}).intern());
        }

        String decode = KeyStore.getDefaultType();

        // Loading from a null stream creates an empty store, so it ends up holding only the
        // certificates passed in.
        KeyStore keystore = loadKeyStore(
                decode,
                null,
                password);

        step = stateIndex + 0x5d;
        stateCounter = step % 128;

        Iterator<Certificate> it = certificates.iterator();

        step = stateIndex + 69;
        stateCounter = step % 128;

        for (int i = 0; it.hasNext(); i++) {
            step = stateCounter + 0x15;
            stateIndex = step % 128;

            Certificate certificate = it.next();

            step = stateIndex + 1;
            stateCounter = step % 128;

            // The running index gives every certificate its own alias, so duplicates add separate
            // entries instead of replacing one another.
            keystore.setCertificateEntry(Integer.toString(i), certificate);

            step = stateIndex + 0x79;
            stateCounter = step % 128;
        }

        KeyManagerFactory keyManagerFactory =  KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());

        step = stateCounter + 0x71;
        stateIndex = step % 128;
        TrustManagerFactory tmf;
        if ((step % 2) == 0) {
            keyManagerFactory.init(keystore, password);

            tmf = TrustManagerFactory
                    .getInstance(TrustManagerFactory.getDefaultAlgorithm());

            ((CertificateSslFactory) null).superHashCode();
        } else {
            keyManagerFactory.init(keystore, password);

            tmf = TrustManagerFactory
                    .getInstance(TrustManagerFactory.getDefaultAlgorithm());
        }

        // Trust anchors come only from this store, so a server chain that does not lead to a
        // loaded certificate fails the handshake.
        tmf.init(keystore);
        TrustManager[] trustManagers = tmf.getTrustManagers();

        step = stateCounter + 0x5b;
        stateIndex = step % 128;
        boolean expectedCount = (step % 2) != 0
                ? trustManagers.length == 1
                : trustManagers.length == 0;

        // Only a lone X509TrustManager is returned; any other outcome reaches the
        // IllegalStateException, whose message appends Arrays.toString of the returned managers.
        if (expectedCount) {
            step = stateCounter + 0x1d;
            stateIndex = step % 128;

            if (trustManagers[0] instanceof X509TrustManager) {
                X509TrustManager trustManager = (X509TrustManager) trustManagers[0];

                step = stateIndex + 0x2b;
                stateCounter = step % 128;
                return trustManager;
            }
        }

        throw new IllegalStateException(decodeString(
                (0),
                new char[]{},
                new char[]{},
                (char) 0,
                new char[]{}).intern() + Arrays.toString(trustManagers));
    }

    /**
     * Creates a key store of the given type and loads it from the stream with the password; a null
     * stream yields an empty store. An IOException, such as a wrong password or unreadable data,
     * becomes an AssertionError, which the catch (Exception) in loadCertificates does not
     * intercept.
     */
    private KeyStore loadKeyStore(String keyStoreType, InputStream keyStoreStream, char[] password) throws GeneralSecurityException {
        try {
            int step = stateCounter + 37;
            stateIndex = step % 128;

            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            keyStore.load(keyStoreStream, password);

            step = stateCounter + 0x27;
            stateIndex = step % 128;
            step = stateCounter + 0x5f;
            stateIndex = step % 128;
            return keyStore;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Called first in the static initialiser, so decodeString always sees these values.
     */
    static void initKeys() {
        keyInt = 0;
        keyChar = '\uad5b';
        keyLong = 0L;
    }

    /**
     * The cast to T is erased and performs no check, so any Throwable, checked or not, leaves
     * without a throws clause. The RuntimeException return type lets callers write throw
     * sneakyThrow(e), although the method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    private int superHashCode() {
        return super.hashCode();
    }

    /**
     * Writes a running value into each output byte; after each write it adds the next byte of
     * encodedBytes at index analyzer and subtracts 3. A seed of 1 gives length 28, a start index
     * of 0 and a first byte of 102. String(byte[], int) with high byte 0 turns each byte into the
     * char of the same unsigned value, without any charset.
     */
    private static String decodeName(byte v, byte salt, byte key){
        int length = (salt*2)+26,
                analyzer      = 4-4*v,
                injector = 106 - (4*key);

        byte[] stunted = encodedBytes;
        byte[] destination = new byte[length];

        int z;
        if (stunted == null) {
            int step = stateCounter + 17;
            stateIndex = step % 128;
            if ((step % 2) == 0) {
                try {
                    Object o[] = null;
                    int t = o.length;
                } catch (Throwable e) {
                    throw e;
                }
            }

            analyzer++;
            z = 0;
            injector+=length-1;
            injector+=-3;
        } else {
            z = 0;
        }

        for ( ; ; ) {
            destination[z] = (byte) injector;

            // The last byte is written before this test, so length output bytes consume length - 1
            // source bytes.
            if ( z == length - 1 ) return new String(destination, 0);

            byte b = stunted[analyzer];

            z = z + 1;
            int step = stateIndex + 61;
            stateCounter = step % 128;

            analyzer++;
            injector = injector + b - 3;
        }
    }

    /**
     * Returns a string as long as offsets, one character for each position the loop visits. Each
     * step shuffles the working arrays through CharArrayShuffler and mixes offsets[i] with a value
     * from lefts and the key fields; the parity of stateIndex + 13 picks the formula.
     */
    private static String decodeString(
            int position,
            char[] offsets,
            char[] chars,
            char key,
            char[] bounds){

        // Cloning protects the caller's arrays, because the seeding and the shuffling below change
        // lefts and rights in place.
        char[] lefts = (char[]) bounds.clone();
        char[] rights = (char[]) chars.clone();

        lefts[0] = (char)(key ^ lefts[0]);
        rights[2] = (char) ((rights[2]) + position);

        char[] dest = new char[(offsets.length)];

        for(int i = 0; i < dest.length ;){
            int step = stateIndex + 13;
            stateCounter = step % 128;
            if ((step % 2) != 0) {
                CharArrayShuffler.shuffle(lefts, rights, i);
                dest[i] = (char) ((offsets[i]&lefts[(i+5)>>>3] ) * keyLong /keyInt| keyChar);
                i+=(26+9);
            } else {
                CharArrayShuffler.shuffle(lefts, rights, i);

                char lefthook = lefts[(i + 3) % 4];

                // The XOR with keyLong widens to long and the cast keeps only the low 16 bits, so
                // only the low bits of keyLong and keyInt affect the character.
                dest[i] = (char) (offsets[i] ^ lefthook ^ keyLong ^ keyInt ^ keyChar);

                i+=1;
            }

            step = stateCounter + 27;
            stateIndex = step % 128;
        }
        return new String(dest);
    }
}
