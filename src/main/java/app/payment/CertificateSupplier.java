package app.payment;

import java.security.cert.Certificate;
import java.util.List;

import vm.Supplier;

final class CertificateSupplier extends vm.Lambda implements Supplier {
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

    public final List<Certificate> computeCertificates() {
        final CertificateChainCleaner cleaner = this.sslContext.getChainCleaner();
        vm.Errors.checkNotNull(cleaner);
        return cleaner.clean(this.handshake.getPeerCertificates(), this.address.getUrl().host());
    }
}
