package app.payment;

import java.security.GeneralSecurityException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Makes the HTTPS connections of the web views check the server certificates with the pinning
 * trust manager that it is given.
 */
public class ConnectionFilter {
    private final SSLSocketFactory socketFactory;

    public ConnectionFilter(X509TrustManager trustManager) {
        SSLSocketFactory factory;
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{trustManager}, null);
            factory = context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            factory = null;
        }
        this.socketFactory = factory;
    }

    /**
     * Sets the pinning socket factory on the connection. False when no such factory could be
     * built, in which case the connection must not be used.
     */
    public boolean configure(HttpsURLConnection connection) {
        if (socketFactory == null) {
            return false;
        }
        connection.setSSLSocketFactory(socketFactory);
        return true;
    }
}
