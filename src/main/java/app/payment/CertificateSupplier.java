/*
 * Computes a cleaned peer certificate chain only when invoked. invoke delegates to
 * computeCertificates, which passes the handshake's peer certificates and the address's host to
 * the SslContext's chain cleaner.
 */
package app.payment;

import java.security.cert.Certificate;
import java.util.List;

import okhttp3.Address;
import okhttp3.Handshake;
import vm.Supplier;

final class CertificateSupplier extends vm.Lambda implements Supplier<Object> {
    final SslContext sslContext;
    final Handshake handshake;
    final Address address;

    CertificateSupplier(SslContext sslContext, Handshake handshake, Address address) {
        super(0);
        this.sslContext = sslContext;
        this.handshake = handshake;
        this.address = address;
    }

    @Override
    public Object invoke() {
        return computeCertificates();
    }

    /**
     * Requires a non-null cleaner. An SSLPeerUnverifiedException from the cleaning call is
     * rethrown through sneakyThrow, so it escapes a Supplier method that declares no checked
     * exceptions.
     */
    public final List<Certificate> computeCertificates() {
        final CertificateChainCleaner cleaner = this.sslContext.getChainCleaner();
        vm.Errors.checkNotNull(cleaner);
        try {
            return cleaner.clean(this.handshake.peerCertificates(), this.address.url().host());
        } catch (javax.net.ssl.SSLPeerUnverifiedException e) {
            throw CertificateSupplier.<RuntimeException>sneakyThrow(e);
        }
    }

    // Rethrows the cleaner's checked failure unchanged, as the supplier's caller sees it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
