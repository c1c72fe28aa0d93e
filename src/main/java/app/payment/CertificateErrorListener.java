package app.payment;

/**
 * Told when a web view request fails because the server certificate was rejected.
 */
public interface CertificateErrorListener {
    void onCertificateError();
}
