package app.payment2;

import javax.net.ssl.SSLSession;

import okhttp3.internal.tls.OkHostnameVerifier;

/**
 * TLS checks of the app's HTTP client: the server's certificate must name the host it was reached
 * at.
 */
final class TlsContextProvider {

    private TlsContextProvider() {
    }

    static boolean verifyHostname(String hostname, SSLSession session) {
        return OkHostnameVerifier.INSTANCE.verify(hostname, session);
    }
}
