package app.payment2;

import okhttp3.OkHttpClient;

/**
 * Network settings of the app: the TLS set-up of its HTTP client and the endpoint that
 * RequestSender posts to (none unless a configuration gives one).
 */
public interface Config {

    Config current = new CertificateSslFactory();

    OkHttpClient.Builder createSocketFactory();

    default String getEndpoint() {
        return null;
    }
}
