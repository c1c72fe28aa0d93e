/*
 * Serves a Cordova web view's resource requests by sending those that match a decoded URL prefix
 * or scheme to ResourceInterceptor.fetchResponse, together with a ConnectionFilter built from a
 * PinningTrustManager and the registered CertificateErrorListener list. Requests that do not match
 * go to the SystemWebViewClient superclass. interceptUrl handles plain URL strings, and
 * interceptRequest hands WebResourceRequest objects to the nested RequestRouter. Every method also
 * updates static counters modulo 128, and the parity of those counters picks between branches, so
 * that state is shared by all instances.
 */
package app.payment;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.util.LinkedList;
import java.util.List;

import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;

/**
 * Cordova web view client that routes matching requests through {@link ResourceInterceptor},
 * together with its {@link ConnectionFilter} and the registered listeners.
 */
public class LocalContentWebViewClient extends SystemWebViewClient {
    /**
     * Set only by the third constructor, which the other two call, and handed by reference to
     * every fetchResponse call.
     */
    private ConnectionFilter filter;
    /**
     * Registration order is kept and duplicates are allowed. The live list, not a copy, goes to
     * fetchResponse.
     */
    private final List<CertificateErrorListener> listeners = new LinkedList<CertificateErrorListener>();
    private static final byte[] encodedData;
    // Bookkeeping counters that steer the guard branches below.
    private static int cursorA = 0;
    private static int cursorB = 1;
    /**
     * Filled in by initCipherKey from the static initializer, and XOR-mixed into each character by
     * decodeString.
     */
    private static long cipherKey;
    private static int cursorC = 0;
    private static int cursorD = 1;

    static {
        // Runs before any static method can be called, so cipherKey is set before decodeString
        // reads it.
        initCipherKey();
        encodedData = new byte[]{};
        // From the initial cursorA of 0, this makes cursorB (0 + 89) % 128 = 89.
        cursorB = (cursorA + 89) % 128;
    }

    /**
     * Wraps the integer signature hashes in a PinningTrustManager and builds the filter through
     * the main constructor.
     */
    public LocalContentWebViewClient(SystemWebViewEngine bridge, int[] signatureHashCodes) {
        this(bridge, new PinningTrustManager(signatureHashCodes));
    }

    public LocalContentWebViewClient(SystemWebViewEngine bridge, String[] signatureFingerprints) {
        this(bridge, new PinningTrustManager(signatureFingerprints));
    }

    /**
     * super(bridge) must come first as the Java rule requires. After that, one ConnectionFilter is
     * created per client around the given manager.
     */
    public LocalContentWebViewClient(SystemWebViewEngine bridge, PinningTrustManager manager) {
        super(bridge);
        this.filter = new ConnectionFilter(manager);
    }

    /**
     * Worked example from the initial counters (A=0, B=89, C=0, D=1): cursorD becomes 49, next
     * becomes 120 and cursorC becomes 120. Because next is even, cursorA becomes (89 + 57) % 128 =
     * 18 and the method returns early.
     */
    public void addListener(CertificateErrorListener listener) {
        cursorB = (cursorA + 89) % 128;
        cursorD = (cursorC + 49) % 128;
        listeners.add(listener);
        int next = cursorD + 71;
        cursorC = next % 128;
        if (next % 2 == 0) {
            cursorA = (cursorB + 57) % 128;
            return;
        }
        cursorB = (cursorA + 37) % 128;
        int check = cursorB + 79;
        cursorA = check % 128;
        // The listener has already been added at this point, so an exception raised by invokeDecoy
        // leaves the registration in place.
        invokeDecoy();
        if (check % 2 != 0) {
            int unused = ((Object[]) null).length;
        }
    }

    public void removeListener(CertificateErrorListener listener) {
        cursorA = (cursorB + 101) % 128;
        int next = cursorD + 115;
        cursorC = next % 128;
        boolean trap = false;
        if (next % 2 != 0) {
            int check = cursorA + 9;
            cursorB = check % 128;
            trap = check % 2 != 0;
        } else {
            cursorA = (cursorB + 101) % 128;
        }
        // List.remove(Object) removes only the first equal entry, so a listener that was added
        // twice stays registered once.
        listeners.remove(listener);
        if (trap) {
            int unused = ((Object[]) null).length;
        }
    }

    /**
     * Builds a prefix string, compares the URL against it and, on a match, fetches through
     * ResourceInterceptor. A non-match goes to the superclass. Depending on the counters' parity,
     * a matching URL can also be passed to the superclass.
     */
    public WebResourceResponse interceptUrl(WebView webView, String url) {
        cursorC = (cursorD + 43) % 128;
        byte[] table = encodedData;
        byte seed = (byte) (table[7] - 1);
        // The decoded length, the starting character value and the table index all come from a
        // single seed byte.
        int length = 5 - seed * 3;
        int value = seed * 3 + 104;
        int index = seed * 2 + 4;
        byte[] prefixBytes = new byte[length];
        int last = length - 1;
        int position = 0;
        if (table == null) {
            int next = cursorD + 27;
            cursorC = next % 128;
            if (next % 2 != 0) {
                int unused = ((Object[]) null).length;
            }
            value = value - last + 4;
            index++;
        }
        // Decodes the expected prefix from the encoded table.
        while (true) {
            // Each character is stored before the next step is read. The final character therefore
            // ends the loop without reading any table entry past it.
            prefixBytes[position] = (byte) value;
            if (position == last) {
                break;
            }
            byte step = table[index];
            position++;
            value = value - step + 4;
            index++;
        }
        // This deprecated String constructor takes each byte as the low 8 bits of a char and uses
        // the given 0 as the high byte.
        String prefix = new String(prefixBytes, 0);
        cursorA = (cursorB + 117) % 128;
        int next = cursorD + 113;
        cursorC = next % 128;
        if (next % 2 != 0) {
            cursorB = (cursorA + 39) % 128;
            boolean matches = url.startsWith(prefix);
            int unused = ((Object[]) null).length;
            if (!matches) {
                int check = cursorB + 107;
                cursorA = check % 128;
                if (check % 2 == 0) {
                    return super.shouldInterceptRequest(webView, url);
                }
            }
        } else {
            if (!url.startsWith(prefix)) {
                return super.shouldInterceptRequest(webView, url);
            }
            int check = cursorA + 117;
            cursorB = check % 128;
            if (check % 2 == 0) {
                return super.shouldInterceptRequest(webView, url);
            }
        }
        int fetchCheck = cursorC + 55;
        cursorD = fetchCheck % 128;
        // A plain URL string carries no method or headers, so both are passed as null.
        WebResourceResponse response = ResourceInterceptor.fetchResponse(Uri.parse(url), null, null, this.filter, this.listeners);
        if (fetchCheck % 2 == 0) {
            int unused = ((Object[]) null).length;
        }
        int returnCheck = cursorC + 111;
        cursorD = returnCheck % 128;
        if (returnCheck % 2 != 0) {
            cursorB = (cursorA + 43) % 128;
            return response;
        }
        invokeDecoy();
        return response;
    }

    /**
     * Only when the API level is below 21, where WebResourceRequest does not exist, can counter
     * parity return null here. Per the WebViewClient contract, null makes the WebView load the
     * resource itself.
     */
    public WebResourceResponse interceptRequest(WebView webView, WebResourceRequest request) {
        cursorA = (cursorB + 105) % 128;
        boolean unsupported = false;
        if (Build.VERSION.SDK_INT < 21) {
            int check = cursorA + 71;
            cursorB = check % 128;
            unsupported = check % 2 != 0;
        }
        if (unsupported) {
            cursorD = (cursorC + 3) % 128;
            return null;
        }
        cursorD = (cursorC + 65) % 128;
        WebResourceResponse response = RequestRouter.routeRequest(this, request);
        // RequestRouter returns null when the scheme does not match, and the superclass then
        // handles the request.
        if (response == null) {
            cursorA = (cursorB + 87) % 128;
            int check = cursorC + 49;
            cursorD = check % 128;
            WebResourceResponse fallback = super.shouldInterceptRequest(webView, request);
            if (check % 2 == 0) {
                int unused = ((Object[]) null).length;
            }
            cursorD = (cursorC + 79) % 128;
            return fallback;
        }
        int check = cursorB + 37;
        cursorA = check % 128;
        if (check % 2 == 0) {
            cursorD = (cursorC + 31) % 128;
        } else {
            int shifted = (cursorC | 0x56) << (cursorC ^ 0x56) / 0;
            cursorD = shifted - 13325;
        }
        return response;
    }

    /**
     * Lint is suppressed because the WebResourceRequest getters used below need API 21. As a
     * nested class, RequestRouter can read the client's private filter and listeners.
     */
    @SuppressLint("NewApi")
    static final class RequestRouter {
        private static int cursorE;
        private static int cursorF = 1;
        private static final byte[] encodedBytes = {};

        /**
         * Decodes the expected scheme and compares it for exact equality. On a match it forwards
         * the request's URI, method and headers to ResourceInterceptor, and otherwise it returns
         * null.
         */
        static WebResourceResponse routeRequest(LocalContentWebViewClient client, WebResourceRequest request) {
            String scheme = request.getUrl().getScheme();
            byte[] table = encodedBytes;
            byte seed = (byte) (table[7] + 1);
            int value = seed * 2 + 104;
            int length = 5 - seed * 3;
            int index = 3 - seed * 2;
            byte[] schemeBytes = new byte[length];
            int last = length - 1;
            int position = 0;
            if (table == null) {
                cursorE = (cursorF + 55) % 128;
                value = value + index + 4;
            }
            // Decodes the expected scheme from the encoded table.
            while (true) {
                // The index moves forward before each store, so the first step is read one past
                // the start index. interceptUrl instead reads at the start index and subtracts its
                // steps.
                index++;
                schemeBytes[position] = (byte) value;
                if (position == last) {
                    break;
                }
                position++;
                byte step = table[index];
                cursorF = (cursorE + 63) % 128;
                cursorE = (cursorF + 55) % 128;
                value = value + step + 4;
            }
            if (scheme.equals(new String(schemeBytes, 0))) {
                int check = cursorE + 65;
                cursorF = check % 128;
                WebResourceResponse response = ResourceInterceptor.fetchResponse(request.getUrl(), request.getMethod(),
                        request.getRequestHeaders(), client.filter, client.listeners);
                if (check % 2 == 0) {
                    int unused = ((Object[]) null).length;
                }
                cursorE = (cursorF + 113) % 128;
                return response;
            }
            cursorE = (cursorF + 125) % 128;
            return null;
        }
    }

    // Reflective call on a decoded method name; any failure is rethrown unchanged.
    private static void invokeDecoy() {
        // Looks up a no-argument method on Object by a decoded name and invokes it with a null
        // receiver, as a static call, then unboxes the result as an Integer.
        try {
            ((Integer) Object.class.getMethod(decodeString(new char[]{}).intern(), (Class<?>[]) null)
                    .invoke(null, (Object[]) null)).intValue();
        } catch (Throwable e) {
            // Reflection wraps exceptions thrown by the invoked method in an
            // InvocationTargetException, so the cause is rethrown when there is one.
            Throwable cause = e.getCause();
            throw rethrow(cause != null ? cause : e);
        }
    }

    /**
     * The first character is the key. Each later character at position p becomes encoded[p] ^
     * p*key ^ cipherKey, truncated to a char, and lands at p - 1.
     */
    private static String decodeString(char[] encoded) {
        int check = cursorA + 99;
        cursorB = check % 128;
        char key;
        char[] decoded;
        int position = 0;
        if (check % 2 == 0) {
            key = encoded[0];
            decoded = new char[encoded.length % 0];
        } else {
            key = encoded[0];
            decoded = new char[encoded.length - 1];
            position = 1;
        }
        cursorA = (cursorB + 37) % 128;
        while (position < encoded.length) {
            int step = cursorA + 73;
            cursorB = step % 128;
            if (step % 2 != 0) {
                decoded[position - 1] = (char) (encoded[position] ^ position * key ^ cipherKey);
                position++;
            } else {
                decoded[position % 1] = (char) ((encoded[position] & position >>> key) % cipherKey);
                position += 110;
            }
            cursorB = (cursorA + 7) % 128;
        }
        return new String(decoded);
    }

    static void initCipherKey() {
        cipherKey = 4386812411014967256L;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of type erasure this cast is never checked, so checked exceptions pass through
        // undeclared. The RuntimeException return type lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }
}
