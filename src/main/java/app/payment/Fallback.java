/*
 * Asks the JVM-wide Authenticator for Basic credentials when a response carries an auth challenge,
 * and returns a copy of the request with the credential header added so it can be retried.
 * reportFailure chooses proxy or server credentials from whether the status is 407. It takes the
 * proxy and resolver from the route, or uses no proxy and the constructor's resolver when there is
 * no route. It walks the challenges in order and returns the first request it can build.
 * connectAddress supplies the address that is passed to the Authenticator with each query.
 */
package app.payment;

import java.io.IOException;
import java.net.Authenticator;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;
import java.net.Proxy;

import kotlin.jvm.internal.DefaultConstructorMarker;
import okhttp3.Challenge;
import okhttp3.Credentials;
import okhttp3.Dns;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The {@link ObservableSource} that answers Basic challenges with the credentials of the system-wide
 * {@link Authenticator}: the proxy's on a 407, the server's otherwise.
 */
final class Fallback implements ObservableSource {
    private final Dns defaultDns;

    /** mask bit 1 set: the default resolver, {@link Dns#SYSTEM}. */
    Fallback(Dns dns, int mask, DefaultConstructorMarker marker) {
        // A set mask bit 1 wins over any given resolver: mask 1 with a custom Dns still gives
        // Dns.SYSTEM, and so does a null resolver.
        this.defaultDns = (mask & 1) != 0 || dns == null ? Dns.SYSTEM : dns;
    }

    @Override
    public Request reportFailure(Route route, Response response) throws IOException {
        Request request = response.request();
        HttpUrl url = request.url();
        boolean proxyAuthorization = response.code() == 407;
        // Without a route the request counts as direct, so connectAddress resolves the URL host
        // through defaultDns.
        Proxy proxy = route != null ? route.getProxy() : Proxy.NO_PROXY;
        Dns dns = route != null ? route.getAddress().dns() : defaultDns;
        for (Challenge challenge : response.challenges()) {
            // Challenges of any other scheme are skipped, so a response offering only Digest or
            // Bearer ends in null.
            if (!"Basic".equalsIgnoreCase(challenge.scheme())) {
                continue;
            }
            PasswordAuthentication auth;
            if (proxyAuthorization) {
                InetSocketAddress proxyAddress = (InetSocketAddress) proxy.address();
                // On a 407 the host name and port come from the proxy's socket address, not from
                // the URL.
                auth = Authenticator.requestPasswordAuthentication(proxyAddress.getHostName(),
                        connectAddress(proxy, url, dns), proxyAddress.getPort(), url.scheme(), challenge.realm(),
                        challenge.scheme(), url.url(), Authenticator.RequestorType.PROXY);
            } else {
                auth = Authenticator.requestPasswordAuthentication(url.host(), connectAddress(proxy, url, dns),
                        url.port(), url.scheme(), challenge.realm(), challenge.scheme(), url.url(),
                        Authenticator.RequestorType.SERVER);
            }
            // A null answer from the Authenticator moves on to the next Basic challenge rather
            // than giving up.
            if (auth != null) {
                // The password char array becomes a String and is encoded in the charset the
                // challenge names.
                String credential = Credentials.basic(auth.getUserName(), new String(auth.getPassword()),
                        challenge.charset());
                return request.newBuilder()
                        .header(proxyAuthorization ? "Proxy-Authorization" : "Authorization", credential)
                        .build();
            }
        }
        // Null tells the caller that no credentials were found.
        return null;
    }

    private static InetAddress connectAddress(Proxy proxy, HttpUrl url, Dns dns) throws IOException {
        if (proxy.type() == Proxy.Type.DIRECT) {
            // A direct connection reports the first address DNS returns for the URL host.
            return dns.lookup(url.host()).get(0);
        }
        return ((InetSocketAddress) proxy.address()).getAddress();
    }
}
