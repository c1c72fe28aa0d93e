/*
 * Fetches a web resource over HTTPS and turns the outcome into a WebResourceResponse.
 * fetchResponse opens the connection and lets the given ConnectionFilter veto it. It copies the
 * request headers, skipping one name, sets the method and connects, then builds the response from
 * the content type and the body stream. Known URL and SSL failures become numeric codes that
 * errorResponse puts into a generated body. Every literal string comes from decode walking the
 * shared TABLE.
 */
package app.payment;

import android.net.Uri;
import android.webkit.WebResourceResponse;

import java.io.ByteArrayInputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.cert.CertificateException;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;

final class ResourceInterceptor {

    // Encoded string data read by decode()
    private static final byte[] TABLE = new byte[]{102, 58, -127, -115, -59, 47, -14, 13, -51, -13, 11, -21, 59, 2, 13, -57, -12, 7, 1, 46, 15, -19, 4, 69, -57, -12, 7, 1, -5, 7, -17, -1, 14, -15, -44, -12, 7, 1, 46, 2, -38, -13, 11, -21, 59, -8, -27, -8, -3, 7, 1, 68, -84, 5, 79, -67, -12, 1, 0, 9, 2, -17, 84, -59, 57, -2, 0, -2, -11, -4, 71, -56, -9, 11, -12, 11, -5, -5, 7, 1, 14, 25, -11};
    private static int offset = 57;

    /**
     * str is the request method and map the headers; either may be null and is then skipped. Any
     * exception outside the URL and SSL cases returns null, so callers must handle a null
     * response.
     */
    static WebResourceResponse fetchResponse(Uri uri, String str, Map<String, String> map, ConnectionFilter connectionFilter, List<CertificateErrorListener> list) {
        try {
            // The cast assumes an https URL; any other connection type throws ClassCastException,
            // which the generic handler turns into null.
            HttpsURLConnection httpsURLConnection = (HttpsURLConnection) new URL(uri.toString()).openConnection();
            // When configure returns false, the method stops before connecting and gives error
            // code 4.
            if (!connectionFilter.configure(httpsURLConnection)) {
                return errorResponse(4);
            }
            httpsURLConnection.setInstanceFollowRedirects(true);
            if (map != null) {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    // One header name is never forwarded
                    byte start = (byte) -TABLE[21];
                    byte index = (byte) TABLE[32];
                    // The incoming key is lowercased before the comparison.
                    if (!entry.getKey().toLowerCase().equals(decode(start, index, (byte) index))) {
                        httpsURLConnection.setRequestProperty(entry.getKey(), entry.getValue());
                    }
                }
            }
            if (str != null) {
                httpsURLConnection.setRequestMethod(str);
            }
            // Connecting comes after the headers and method are set, because HttpURLConnection
            // rejects those changes once it is connected.
            httpsURLConnection.connect();
            String contentType = httpsURLConnection.getContentType();
            String mimeType;
            String encoding;
            if (contentType != null) {
                // First part is the MIME type, a later parameter may carry the encoding
                String[] split = contentType.split(decode((byte) offset, (byte) -TABLE[8], (byte) TABLE[58]));
                mimeType = split[0];
                encoding = null;
                // The loop starts at 1 to skip the MIME type; if several parameters match, the
                // last one sets the encoding.
                for (int i = 1; i < split.length; i++) {
                    String trim = split[i].trim();
                    byte start = (byte) -TABLE[30];
                    byte index = (byte) -TABLE[8];
                    byte length = TABLE[17];
                    if (trim.toLowerCase().startsWith(decode(start, index, (byte) (length - 1)))) {
                        String[] split2 = trim.split(decode((byte) (offset - 1 - 1), (byte) -TABLE[8], (byte) TABLE[58]));
                        // A parameter without the separator leaves encoding as it was.
                        if (split2.length > 1) {
                            encoding = split2[1].trim();
                        }
                    }
                }
            } else {
                mimeType = null;
                encoding = null;
            }
            // getInputStream throws for HTTP error statuses, and the generic handler turns that
            // into null rather than an error body.
            return new WebResourceResponse(mimeType, encoding, httpsURLConnection.getInputStream());
        } catch (MalformedURLException unused) {
            return errorResponse(0);
        } catch (SSLHandshakeException e) {
            // Only a handshake failure caused by a CertificateException, with at least one
            // listener, notifies each listener in list order and gives code 1. Other handshake
            // failures give 2. This catch must come before SSLException, its superclass, or these
            // cases would give 3.
            if (e.getCause() instanceof CertificateException && !list.isEmpty()) {
                for (CertificateErrorListener listener : list) {
                    listener.onCertificateError();
                }
                return errorResponse(1);
            }
            return errorResponse(2);
        } catch (SSLException unused) {
            return errorResponse(3);
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * The body is a decoded prefix, then the code i, then a decoded suffix; getBytes uses the
     * platform default charset.
     */
    private static WebResourceResponse errorResponse(int i) {
        byte start = (byte) -TABLE[71];
        byte index = TABLE[19];
        String body = new StringBuilder().append(decode(start, (byte) (index - 1), (short) 31)).append(i)
                .append(decode((byte) 82, 75, (byte) (offset & 84))).toString();
        return new WebResourceResponse(decode((byte) TABLE[58], (byte) TABLE[12], (byte) -TABLE[45]),
                decode((byte) 31, (byte) TABLE[58], (byte) TABLE[22]), new ByteArrayInputStream(body.getBytes()));
    }

    // Builds a string of length + 1 chars by walking TABLE from the given index
    private static String decode(byte b, int i, short s) {
        // out[0] is 116 - b, and each later byte is the previous one minus TABLE[position], with
        // position starting at 79 - i. For example, s = 1 gives out[1] = 116 - b - TABLE[79 - i].
        // Callers must keep 79 - i through 79 - i + s - 1 inside TABLE.
        int value = 116 - b;
        byte[] table = TABLE;
        int position = 79 - i;
        int size = s + 1;
        byte[] out = new byte[size];
        int count = -1;
        int last = size - 1;
        if (table == null) {
            value -= last;
            position++;
            count = -1;
        }
        while (true) {
            count++;
            out[count] = (byte) value;
            if (count == last) {
                // This constructor widens each byte to a char with a zero high byte.
                return new String(out, 0);
            }
            value -= table[position];
            position++;
        }
    }
}
