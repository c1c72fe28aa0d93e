package app.payment;

/**
 * The TLS settings that a connection checks its peer's certificates with (CertificateSupplier):
 * the chain cleaner that trims the handshake's chain to the trusted one.
 */
public final class SslContext {
    private final CertificateChainCleaner chainCleaner;

    public SslContext(CertificateChainCleaner chainCleaner) {
        this.chainCleaner = chainCleaner;
    }

    public CertificateChainCleaner getChainCleaner() {
        return chainCleaner;
    }
}
