/*
 * Checks server certificate chains against a trust manager built from a key store read from a raw
 * app resource, and reports the issuers that manager accepts. The constructor opens the resource
 * through ServiceLocator and hands it with a decoded password to loadTrustManager, which builds
 * the store and factory through createTrustManagerFactory and keeps one X509TrustManager for the
 * instance list. checkServerTrusted and getAcceptedIssuers then walk that list. The static counter
 * fields are shared by every instance and method: each step adds a constant, takes the result
 * modulo 128, and the parity of the sum picks a branch, some of which end in a thrown exception.
 * Strings such as store types and messages come from unscrambleChars followed by decodeString,
 * which read static key fields that the static initializer must set first.
 */
package app.payment;

import android.annotation.SuppressLint;

import com.cysafen.cbp.library.R;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import vm.CharCipher;

public class BackendTrustManager implements X509TrustManager {

    /**************************************************************************/
    // region Properties

    private static char keyFirst;
    /**
     * keySecond, like keyFirst, keyThird and keyFourth, is written only by initKeys and passed to
     * CharCipher.decrypt in the order third, fourth, second, first.
     */
    private static char keySecond;
    private static char keyThird;
    private static char keyFourth;
    /**
     * Every write to these four counters is a non-negative sum taken modulo 128, so they stay
     * within 0 to 127.
     */
    private static int stateValue;
    private static int stateFlag;
    private static int counterA;
    private static int counterB;
    /**
     * Set once in the static block; passed to CharDecoder.decode and also multiplied by each
     * character's position in decodeString.
     */
    private static long cipherKey;

    /**
     * Consulted in insertion order; the constructor adds exactly one manager.
     */
    private List<X509TrustManager> trustManagers = new ArrayList<>();

    // endregion


    /**************************************************************************/
    // region Initialization

    static {
        counterB = 1;
        // Must run before any unscrambleChars call, because the keys it sets feed
        // CharCipher.decrypt.
        BackendTrustManager.initKeys();
        stateValue = 0;
        stateFlag = 1;
        cipherKey = -589746446767476322L;
        // counterA is still 0 here, so counterB becomes 27.
        counterB = (counterA + 27) % 128;
    }

    // endregion


    /**************************************************************************/
    // region Construction

    public BackendTrustManager() throws GeneralSecurityException {
        X509TrustManager tm;

        InputStream is = ServiceLocator.getInstance().openRawResource(R.raw.backend);

        // This factory uses the platform's default trust store, but none of its managers are added
        // to trustManagers, so only the resource's key store is consulted.
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init((KeyStore) null);

        tm = loadTrustManager(is, BackendTrustManager.decodeString(BackendTrustManager.unscrambleChars(new char[]{}).intern()).intern());
        // Null means the factory built from the resource offered no X509TrustManager.
        if (tm == null) {
            throw new IllegalArgumentException(BackendTrustManager.decodeString(BackendTrustManager.unscrambleChars(new char[]{}).intern()).intern());
        }
        trustManagers.add(tm);

        // With counterB at 27 from the static block, counterA becomes 14 and n is 55, which is
        // odd, so the constructor returns normally.
        counterA = (counterB + 115) % 128;
        int n = counterA + 41;
        counterB = n % 128;
        if (n % 2 != 0) {
            return;
        }
        // Deliberately throws NullPointerException
        int length = ((Object[]) null).length;
    }

    // endregion


    /**************************************************************************/
    // region ***** Public *****

    @Override
    @SuppressLint("TrustAllX509TrustManager")
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
        // The chain and auth type are never examined. The method returns when stateValue + 0x57 is
        // odd, that is when stateValue is even, and otherwise reaches the call on a null
        // reference.
        counterA = (counterB + 11) % 128;
        int n = stateValue + 0x57;
        stateFlag = n % 128;
        if (n % 2 == 0) {
            counterB = (counterA + 27) % 128;
            // Deliberately throws NullPointerException
            ((BackendTrustManager) null).superHashCode();
            return;
        }
        counterA = (counterB + 37) % 128;
    }

    @Override
    public void checkServerTrusted(final X509Certificate[] chain, final String authType) throws CertificateException {
        counterA = (counterB + 93) % 128;
        stateFlag = (stateValue + 6 - 1) % 128;
        // The list is walked once, from its start, for every call.
        Iterator<X509TrustManager> iterator = trustManagers.iterator();
        int n = stateValue + 0x46 - 1;
        stateFlag = n % 128;
        if (n % 2 != 0) {
            counterB = counterB;
            counterA = (counterB + 61) % 128;
        }
        // The chain is accepted as soon as one of the trust managers accepts it
        while (true) {
            if (!iterator.hasNext()) {
                counterB = (counterA + 71) % 128;
                // Reached when the list is empty or every manager rejected the chain; the
                // exception carries no message.
                throw new CertificateException();
            }
            counterB = (counterA + 81) % 128;
            n = stateFlag + 7;
            stateValue = n % 128;
            if (n % 2 == 0) {
                counterA = (counterB + 7) % 128;
            }
            X509TrustManager trustManager = iterator.next();
            try {
                trustManager.checkServerTrusted(chain, authType);
            } catch (CertificateException certificateException) {
                // A rejection is discarded and the next manager is tried, so the cause is not kept
                // in the final exception.
                continue;
            }
            n = stateFlag + 65;
            stateValue = n % 128;
            n = n % 2 != 0 ? counterB + 35 : counterB + 41;
            counterA = n % 128;
            // The first manager that accepts ends the check; later managers are not asked.
            return;
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        try {
            counterB = (counterA + 39) % 128;
            List<X509Certificate> list = new ArrayList<>();
            Iterator<X509TrustManager> iterator = trustManagers.iterator();
            counterB = (counterA + 89) % 128;
            stateValue = (stateFlag + 0x45) % 128;
            while (true) {
                boolean collect = false;
                // Collecting continues only while the iterator has more and counterA + 47 is odd.
                if (iterator.hasNext()) {
                    int n = counterA + 47;
                    counterB = n % 128;
                    collect = n % 2 != 0;
                }
                if (!collect) {
                    int size = list.size();
                    // The array's element class is looked up by name from a decoded string, and
                    // its length equals the number of issuers collected.
                    X509Certificate[] certificates = (X509Certificate[]) list.toArray((Object[]) Array.newInstance(Class.forName(BackendTrustManager.decodeString(BackendTrustManager.unscrambleChars(new char[]{}).intern()).intern()), size));
                    int n = stateValue + 0x3f;
                    stateFlag = n % 128;
                    if (n % 2 == 0) {
                        // Deliberately throws ArithmeticException
                        int trap = 5 / 0;
                    }
                    counterA = (counterB + 27) % 128;
                    return certificates;
                }
                int n = stateValue + 0x35;
                stateFlag = n % 128;
                boolean checked = false;
                if (n % 2 != 0) {
                    n = counterB + 35;
                    counterA = n % 128;
                    checked = n % 2 == 0;
                }
                // Each manager's issuers are appended as they are; duplicates across managers are
                // kept.
                list.addAll(Arrays.asList(iterator.next().getAcceptedIssuers()));
                if (!checked) {
                    // Deliberately throws NullPointerException
                    int length = ((Object[]) null).length;
                }
                stateValue = (stateFlag + 43) % 128;
            }
        } catch (Throwable throwable) {
            // Any throwable, including the checked ClassNotFoundException from Class.forName,
            // leaves the method unwrapped.
            throw BackendTrustManager.rethrowUnchecked(throwable);
        }
    }

    // endregion


    /**************************************************************************/
    // region ***** Private *****

    private X509TrustManager loadTrustManager(InputStream backend, String backendPass) throws GeneralSecurityException {
        // An odd n divides by zero; only an even n sets stateValue and goes on.
        int n = counterB + 37;
        counterA = n % 128;
        if (n % 2 != 0) {
            // Deliberately throws ArithmeticException
            stateValue = (stateFlag ^ 0x7c) / 0 * 25553;
        } else {
            stateValue = (stateFlag + 0x61) % 128;
        }
        TrustManager[] trustManagers = createTrustManagerFactory(backend, backendPass).getTrustManagers();
        counterB = (counterA + 105) % 128;
        stateValue = (stateFlag + 64 - 1) % 128;
        X509TrustManager returnValue = null;
        // When several X509TrustManager entries exist, the last one wins.
        for (int i = 0; i < trustManagers.length; i++) {
            stateFlag = (stateValue + 0x31) % 128;
            if (trustManagers[i] instanceof X509TrustManager) {
                n = stateValue + 0x3a - 1;
                stateFlag = n % 128;
                returnValue = (X509TrustManager) trustManagers[i];
                if (n % 2 == 0) {
                    // Deliberately throws NullPointerException
                    int length = ((Object[]) null).length;
                }
            }
            stateFlag = (stateValue + 0x5d) % 128;
        }
        n = stateValue + 0x69;
        stateFlag = n % 128;
        boolean fails;
        if (n % 2 == 0) {
            n = counterB + 43;
            counterA = n % 128;
            fails = true;
        } else {
            n = counterA + 51;
            counterB = n % 128;
            fails = n % 2 == 0;
        }
        if (fails) {
            // Deliberately throws ArithmeticException
            int trap = 16 / 0;
        }
        // Null when the factory produced no X509TrustManager.
        return returnValue;
    }

    private TrustManagerFactory createTrustManagerFactory(InputStream backend, String backendPass) throws GeneralSecurityException {
        int n = stateFlag + 0x2f;
        stateValue = n % 128;
        boolean passes;
        if (n % 2 != 0) {
            n = counterB + 19;
            counterA = n % 128;
            passes = n % 2 != 0;
        } else {
            counterB = (counterA + 39) % 128;
            passes = true;
        }
        // The key store type comes from a decoded string.
        final KeyStore keyStore = KeyStore.getInstance(BackendTrustManager.decodeString(BackendTrustManager.unscrambleChars(new char[]{}).intern()).intern());
        try {
            // A wrong password or unreadable data surfaces as IOException, which is rewrapped with
            // the original kept as cause.
            keyStore.load(backend, backendPass.toCharArray());
        } catch (IOException e) {
            throw new GeneralSecurityException(BackendTrustManager.decodeString(BackendTrustManager.unscrambleChars(new char[]{}).intern()).intern(), e);
        }
        if (!passes) {
            // Deliberately throws ArithmeticException
            int trap = 80 / 0;
        }
        stateFlag = (stateValue + 0x23) % 128;
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(BackendTrustManager.decodeString(BackendTrustManager.unscrambleChars(new char[]{}).intern()).intern());
        // The resulting managers trust exactly the certificates held in this key store.
        trustManagerFactory.init(keyStore);
        counterB = (counterA + 53) % 128;
        stateFlag = (stateValue + 0x64 - 1) % 128;
        return trustManagerFactory;
    }

    // Throws any throwable without declaring it
    @SuppressWarnings("unchecked")
    static private <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        // The caller's throw keyword makes the compiler treat the path as ending; this method
        // itself never returns normally.
        throw (T) th;
    }

    private int superHashCode() {
        // Returns Object's identity-based hash code, skipping any override.
        return super.hashCode();
    }

    static private String decodeString(String encoded) {
        Object value = encoded;
        boolean convert = false;
        // For a null input, or when counterA + 47 is even, value stays a String and the cast to
        // char array below throws ClassCastException.
        if (encoded != null) {
            int n = counterA + 47;
            counterB = n % 128;
            convert = n % 2 != 0;
        }
        if (convert) {
            value = encoded.toCharArray();
            int n = stateValue + 1;
            stateFlag = n % 128;
            if (n % 2 != 0) {
                counterA = (counterB + 33) % 128;
            }
        }
        char[] charArray = (char[]) value;
        char[] clearChars = CharDecoder.decode(cipherKey, charArray);
        // The first four characters act as a key: each later character is XORed with the key
        // character at i % 4 and with (i - 4) * cipherKey, then truncated to 16 bits. For example,
        // index 5 uses key character 1 and offset 1.
        for (int i = 4; i < clearChars.length; i++) {
            long mixed = clearChars[i] ^ clearChars[i % 4];
            long offset = i - 4;
            clearChars[i] = (char) (int) (mixed ^ offset * cipherKey);
            counterA = (counterB + 37) % 128;
        }
        // The four key characters are dropped from the result.
        String s = new String(clearChars, 4, clearChars.length - 4);
        int n = stateFlag + 39;
        stateValue = n % 128;
        // The decoded string is returned only when stateFlag + 39 is even and counterA + 29 is
        // odd.
        if (n % 2 != 0) {
            // Deliberately throws ArithmeticException
            int trap = 17 / 0;
        }
        n = counterA + 29;
        counterB = n % 128;
        if (n % 2 == 0) {
            // Deliberately throws ArithmeticException
            int trap = 63 / 0;
        }
        return s;
    }

    static private String unscrambleChars(char[] chars) {
        char[] clearChars = new char[chars.length];
        char[] chunk = new char[2];
        // Characters are processed in pairs, so the input length is taken to be even.
        for (int i = 0; i < chars.length; i += 2) {
            counterA = (counterB + 11) % 128;
            chunk[0] = chars[i];
            chunk[1] = chars[i + 1];
            // The pair is decrypted in place inside chunk before being copied out.
            CharCipher.decrypt(chunk, keyThird, keyFourth, keySecond, keyFirst);
            clearChars[i] = chunk[0];
            clearChars[i + 1] = chunk[1];
        }
        // The first decoded char holds the string length
        String s = new String(clearChars, 1, (int) clearChars[0]);
        counterA = (counterB + 1) % 128;
        return s;
    }

    static void initKeys() {
        // The four key values are fixed constants and do not depend on any counter.
        keySecond = 5535;
        keyFourth = 32096;
        keyFirst = 65100;
        keyThird = 14578;
    }

    // endregion
}
