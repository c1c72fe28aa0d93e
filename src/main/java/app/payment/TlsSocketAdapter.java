package app.payment;

import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Protocol;

/**
 * A platform's TLS socket support: whether it is there, which sockets and factories it serves,
 * and the ALPN/SNI settings it puts on a socket.
 */
public interface TlsSocketAdapter {

    boolean isSupported();

    boolean matchesSocket(SSLSocket socket);

    boolean matchesSocketFactory(SSLSocketFactory socketFactory);

    X509TrustManager trustManager(SSLSocketFactory socketFactory);

    void configureTlsExtensions(SSLSocket socket, String hostname, List<? extends Protocol> protocols);

    String getSelectedProtocol(SSLSocket socket);

    /** What an adapter answers when it has nothing of its own: no factory matches, no trust manager. */
    final class DefaultImpls {
        private DefaultImpls() {
        }

        public static boolean matchesSocketFactory(TlsSocketAdapter adapter, SSLSocketFactory socketFactory) {
            return false;
        }

        public static X509TrustManager trustManager(TlsSocketAdapter adapter, SSLSocketFactory socketFactory) {
            return null;
        }
    }
}
