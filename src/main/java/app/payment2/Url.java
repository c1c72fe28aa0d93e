/*
 * Wraps java.net.URL so that a malformed address fails at construction with RequestException
 * rather than MalformedURLException.
 */
package app.payment2;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * An endpoint address, checked when it is made.
 */
public class Url {

    private final URL url;

    public Url(String address) throws RequestException {
        try {
            this.url = new URL(address);
        } catch (MalformedURLException e) {
            throw new RequestException(e);
        }
    }

    URL toUrl() {
        return url;
    }
}
