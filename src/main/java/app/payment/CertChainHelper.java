package app.payment;

import java.nio.ByteBuffer;
import java.nio.LongBuffer;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Helpers of PinningTrustManager: the platform trust manager that checks a chain first, the
 * served chain put in order, and the match of a certificate's public key against the pins
 * (SHA-256 of the encoded public key, read as four longs).
 */
public final class CertChainHelper {

    private CertChainHelper() {
    }

    /** The default X509 trust manager for the key store; a null key store is the system's. */
    public static X509TrustManager createTrustManager(KeyStore keyStore) {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init(keyStore);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
            throw new IllegalStateException("No X509TrustManager");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The chain from the leaf (the first certificate served) up: each next certificate is the
     * served one whose subject is the issuer of the previous; the others are left out.
     */
    public static X509Certificate[] buildChain(X509Certificate[] certificates) {
        if (certificates == null || certificates.length == 0) {
            return certificates;
        }
        List<X509Certificate> remaining = new ArrayList<>(Arrays.asList(certificates));
        List<X509Certificate> chain = new ArrayList<>();
        X509Certificate current = remaining.remove(0);
        chain.add(current);
        while (!current.getIssuerX500Principal().equals(current.getSubjectX500Principal())) {
            X509Certificate issuer = null;
            for (X509Certificate candidate : remaining) {
                if (candidate.getSubjectX500Principal().equals(current.getIssuerX500Principal())) {
                    issuer = candidate;
                    break;
                }
            }
            if (issuer == null) {
                break;
            }
            remaining.remove(issuer);
            chain.add(issuer);
            current = issuer;
        }
        return chain.toArray(new X509Certificate[0]);
    }

    /** Whether the SHA-256 of the certificate's encoded public key equals one of the pins. */
    public static boolean matchesAnyBuffer(X509Certificate certificate, LongBuffer[] pins) throws GeneralSecurityException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(certificate.getPublicKey().getEncoded());
        long[] hash = new long[4];
        ByteBuffer.wrap(digest).asLongBuffer().get(hash);
        for (LongBuffer pin : pins) {
            if (Arrays.equals(hash, pin.array())) {
                return true;
            }
        }
        return false;
    }
}
