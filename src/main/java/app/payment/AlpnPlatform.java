/*
 * Adapts Android's platform TLS socket APIs to the TlsSocketAdapter interface, offered only on
 * Android at API level 29 or higher. The LOADER companion decides support and creates instances.
 * Each socket or factory method first passes its argument to Errors.check together with a message
 * built by decodeString. It then delegates to SSLSockets, SSLSocket/SSLParameters or the
 * interface's DefaultImpls. configureTlsExtensions writes the ALPN protocol list into a socket and
 * getSelectedProtocol reads back the negotiated one; all instances share the two static counters
 * that decodeString also updates.
 */
package app.payment;

import android.annotation.SuppressLint;
import android.net.ssl.SSLSockets;
import android.os.Build;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Protocol;
import okhttp3.internal.platform.Platform;

import vm.Errors;
import vm.SyntheticMarker;

@Marked
@SuppressLint("NewApi")
public final class AlpnPlatform implements TlsSocketAdapter {
    // Rolling counters that select branches and are advanced on most calls.
    private static int outerCounter;
    private static int innerCounter;
    // Offset subtracted from every decoded character.
    private static int charOffset;

    /**
     * Single companion instance, built in the static initializer, through which callers check
     * support and obtain adapters.
     */
    public static final Companion LOADER;

    static {
        innerCounter = 1;
        // Must run before any decodeString call, because every decoded character has charOffset
        // subtracted from it.
        initCharOffset();
        LOADER = new Companion(null);
        int i = outerCounter + 99;
        innerCounter = i % 128;
    }

    @Override
    public boolean matchesSocketFactory(SSLSocketFactory socketFactory) {
        int i = outerCounter + 37;
        innerCounter = i % 128;
        Errors.check(socketFactory, decodeString(11, new char[]{}, false, 16, 207).intern());
        // Delegates to the interface's default implementation, passing this adapter as the
        // receiver.
        boolean matches = TlsSocketAdapter.DefaultImpls.matchesSocketFactory(this, socketFactory);
        int i2 = outerCounter + 7;
        innerCounter = i2 % 128;
        if (i2 % 2 == 0) {
            ((AlpnPlatform) null).superHashCode();
        }
        return matches;
    }

    @Override
    public X509TrustManager trustManager(SSLSocketFactory socketFactory) {
        int i = outerCounter + 37;
        innerCounter = i % 128;
        if (i % 2 == 0) {
            Errors.check(socketFactory, decodeString(89, new char[]{}, true, 58, 6322).intern());
        } else {
            Errors.check(socketFactory, decodeString(11, new char[]{}, false, 16, 207).intern());
        }
        return TlsSocketAdapter.DefaultImpls.trustManager(this, socketFactory);
    }

    @Override
    public boolean matchesSocket(SSLSocket socket) {
        int i = innerCounter + 117;
        outerCounter = i % 128;
        Errors.check(socket, decodeString(4, new char[]{}, false, 9, 208).intern());
        // Asks the platform SSLSockets API whether this socket is one it can operate on.
        boolean supportedSocket = SSLSockets.isSupportedSocket(socket);
        int i2 = innerCounter + 73;
        outerCounter = i2 % 128;
        return supportedSocket;
    }

    @Override
    public boolean isSupported() {
        int i = innerCounter + 59;
        outerCounter = i % 128;
        // Support depends only on the companion's platform and API-level check, never on instance
        // state.
        boolean supported = LOADER.isSupported();
        int i2 = innerCounter + 77;
        outerCounter = i2 % 128;
        if (i2 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return supported;
    }

    @Override
    @SuppressLint({"NewApi"})
    public String getSelectedProtocol(SSLSocket socket) {
        Errors.check(socket, decodeString(4, new char[]{}, false, 9, 208).intern());
        // SSLSocket returns null when no protocol has been determined yet and an empty string when
        // ALPN was not used.
        String applicationProtocol = socket.getApplicationProtocol();
        if (applicationProtocol == null) {
            int i = outerCounter + 39;
            innerCounter = i % 128;
            if (i % 2 == 0) {
                int quotient = 25 / 0;
            }
        } else if (applicationProtocol.hashCode() != 0 || !applicationProtocol.equals("")) {
            int i = innerCounter + 51;
            outerCounter = i % 128;
            return applicationProtocol;
        }
        return null;
    }

    @Override
    @SuppressLint({"NewApi"})
    public void configureTlsExtensions(SSLSocket socket, String hostname, List<? extends Protocol> list) {
        int i = innerCounter + 65;
        outerCounter = i % 128;
        Errors.check(socket, decodeString(4, new char[]{}, false, 9, 208).intern());
        Errors.check(list, decodeString(4, new char[]{}, true, 9, 212).intern());
        try {
            // Session tickets let later handshakes resume this session.
            SSLSockets.setUseSessionTickets(socket, true);
            // The parameters are read, given the ALPN list and then written back with
            // setSSLParameters, which applies the change to the socket.
            SSLParameters sslParameters = socket.getSSLParameters();
            Errors.checkParams(sslParameters, decodeString(12, new char[]{}, false, 13, 208).intern());
            // Converts the Protocol list, copied into an ArrayList, into ALPN name strings.
            Collection<String> protocolNames = Platform.alpnProtocolNames(new ArrayList<Protocol>(list));
            String[] names = (String[]) protocolNames.toArray(new String[0]);
            if (names == null) {
                throw new NullPointerException(decodeString(30, new char[]{}, true, 52, 195).intern());
            }
            sslParameters.setApplicationProtocols(names);
            socket.setSSLParameters(sslParameters);
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException from applying the parameters is rethrown as an
            // IOException keeping the original as cause; sneakyThrow lets this checked exception
            // leave a method that does not declare it.
            throw sneakyThrow(new IOException(decodeString(18, new char[]{}, true, 22, 201).intern(), e));
        }
        int i2 = innerCounter + 77;
        outerCounter = i2 % 128;
    }

    // Shifts each character by the offsets, rotates the result left by the given count
    // and optionally reverses it.
    private static String decodeString(int rotation, char[] encoded, boolean reverse, int length, int offset) {
        char[] decoded = new char[length];
        for (int i = 0; i < length; i++) {
            int step = outerCounter + 9;
            innerCounter = step % 128;
            decoded[i] = (char) (encoded[i] + offset);
            decoded[i] -= charOffset;
        }
        // A rotation of 0 skips this step; rotation must not exceed length, or tail goes negative
        // and arraycopy throws. For length 5 and rotation 2, "abcde" becomes "cdeab".
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(decoded, 0, copy, 0, length);
            int tail = length - rotation;
            System.arraycopy(copy, 0, decoded, tail, rotation);
            System.arraycopy(copy, rotation, decoded, 0, tail);
            int step = innerCounter + 85;
            outerCounter = step % 128;
        }
        // Reversal runs after rotation, so the order matters: "cdeab" reverses to "baedc".
        if (reverse) {
            char[] reversed = new char[length];
            for (int i = 0; i < length; i++) {
                reversed[i] = decoded[length - i - 1];
            }
            decoded = reversed;
        }
        return new String(decoded);
    }

    static void initCharOffset() {
        charOffset = 102;
    }

    // Throws a checked exception from a method that does not declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unwrapped; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...), and the
        // method never returns.
        throw (T) thrown;
    }

    @Marked
    public static final class Companion {
        private Companion() {}

        /**
         * Delegates to the private constructor; the marker argument is not used.
         */
        public Companion(SyntheticMarker marker) {
            this();
        }

        public final TlsSocketAdapter createIfSupported() {
            // Callers must handle null when the platform is unsupported.
            return isSupported() ? new AlpnPlatform() : null;
        }

        public final boolean isSupported() {
            // API 29 is the level at which the SSLSockets class used here became available.
            return Platform.isAndroid() && Build.VERSION.SDK_INT >= 29;
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
