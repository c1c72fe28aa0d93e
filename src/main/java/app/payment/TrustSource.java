package app.payment;

import com.cysafen.cbp.library.R;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * The pins of the backend for PinningTrustManager: the SHA-256 (hex) of the public key of the
 * backend certificate that the app ships (R.raw.backend, which BackendTrustManager trusts).
 */
public final class TrustSource {

    private TrustSource() {
    }

    public static String[] getDefault() throws GeneralSecurityException {
        try (InputStream in = ServiceLocator.getInstance().openRawResource(R.raw.backend)) {
            X509Certificate certificate = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(certificate.getPublicKey().getEncoded());
            StringBuilder pin = new StringBuilder();
            for (byte b : digest) {
                pin.append(String.format("%02x", b & 0xff));
            }
            return new String[]{pin.toString()};
        } catch (IOException e) {
            throw new GeneralSecurityException(e);
        }
    }
}
