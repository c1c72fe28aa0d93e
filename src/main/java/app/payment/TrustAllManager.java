/*
 * An X509TrustManager whose client and server checks both go to the platform's default X509 trust
 * manager, fetched again on every check. getAcceptedIssuers returns an empty array whose element
 * class is loaded by a name that decode and lookup produce. The static initializer sets the lookup
 * table, the modes and xorKey before either helper can run.
 */
package app.payment;

import java.lang.reflect.Array;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class TrustAllManager implements X509TrustManager {

    private static int tableOffset;
    private static boolean byteMode;
    private static boolean charMode;
    private static char[] table;
    private static long xorKey;

    static {
        initTable();
        xorKey = 8933240173883974972L;
    }

    // Checks client certificates with the platform trust manager
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platformTrustManager().checkClientTrusted(chain, authType);
    }

    // Checks server certificates with the platform trust manager
    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platformTrustManager().checkServerTrusted(chain, authType);
    }

    /**
     * Creates a new TrustManagerFactory each time; init with a null KeyStore loads the platform's
     * default trust anchors. It returns the first X509TrustManager found, turns factory errors
     * into CertificateException, and throws when none is found.
     */
    private static X509TrustManager platformTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("No X509TrustManager available");
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        try {
            // Array.newInstance with length 0 gives an empty array of the loaded class. The cast
            // works only if that class is X509Certificate or a subtype.
            return (X509Certificate[]) Array.newInstance(Class.forName(decode(lookup(127,
                    new byte[]{}, null, null).intern()).intern()), 0);
        } catch (ClassNotFoundException e) {
            throw rethrow(e);
        }
    }

    /**
     * With byteMode true, lookup returns from its first branch.
     */
    static void initTable() {
        tableOffset = 1;
        charMode = true;
        byteMode = true;
        table = new char[]{};
    }

    /**
     * Uses the same scheme as SecureHttpClientFactory.decode, but with this class's xorKey.
     */
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        char key = chars[0];
        char[] result = new char[chars.length - 1];
        for (int i = 1; i < chars.length; i++) {
            result[i - 1] = (char) (chars[i] ^ i * key ^ xorKey);
        }
        return new String(result);
    }

    // Maps the reversed input through the table
    private static String lookup(int offset, byte[] bytes, int[] ints, char[] chars) {
        if (byteMode) {
            int length = bytes.length;
            char[] result = new char[length];
            for (int i = 0; i < length; i++) {
                result[i] = (char) (table[bytes[length - 1 - i] + offset] - tableOffset);
            }
            return new String(result);
        }
        if (charMode) {
            int length = chars.length;
            char[] result = new char[length];
            for (int i = 0; i < length; i++) {
                result[i] = (char) (table[chars[length - 1 - i] - offset] - tableOffset);
            }
            return new String(result);
        }
        int length = ints.length;
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (table[ints[length - 1 - i] - offset] - tableOffset);
        }
        return new String(result);
    }

    // Throws any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Lets getAcceptedIssuers throw ClassNotFoundException without declaring it.
        throw (T) thrown;
    }

}
