/*
 * Makes a javax.net.ssl HostnameVerifier whose check is handed to
 * TlsContextProvider.verifyHostname, with one shared instance.
 */
package app.payment2;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

class HostVerifier implements HostnameVerifier {
    /**
     * Holds no per-instance state, so this one object can serve every caller.
     */
    public static final HostVerifier INSTANCE = new HostVerifier();

    public HostVerifier() {}

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return TlsContextProvider.verifyHostname(hostname, session);
    }
}
