/*
 * Wraps another X509TrustManager and adds pinning: a server chain must first pass the delegate's
 * checks, and then at least one certificate in the rebuilt chain must match one of the stored
 * pins. Each pin is a 256-bit value held as four longs in a LongBuffer and can be given as hex
 * strings, as groups of four longs or as groups of eight ints. The constructors that take a
 * KeyStore, or none, get their delegate from CertChainHelper. Client certificates are always
 * refused, and the short strings used at run time are rebuilt by decodeString from pinData.
 */
package app.payment;

import java.lang.reflect.Array;
import java.math.BigInteger;
import java.nio.LongBuffer;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

public class PinningTrustManager implements X509TrustManager {
    // Counters that drive the control-flow guards.
    private static int guardA = 1;
    private static int guardB = 0;

    /**
     * One buffer per pin; after filling, each buffer is left at position 4 and is handed to
     * matchesAnyBuffer in that state.
     */
    private final LongBuffer[] pins;
    private final X509TrustManager delegate;
    /**
     * Used only in checkClientTrusted, where it is masked with 0x20 to form a decodeString
     * argument.
     */
    private static int pinSeed = 248;
    private static final byte[] pinData = new byte[]{96, 40, -3, -114, -9, 21, -21, -51, 69, -14, -2, 18, -3, -9, 11, 5, -75, 53, 2, 13, 2, -70, 42, -35, -5, 9, 10, 34, 13, 2, -11, -3, 3, -6, -2, 19, -15, 33, -79, 67, 9, -3, -4, 9, 6, -84, 84, -2, 3, -2, 1, -84, 67, 5, -3, -2, 8, -75, 73, 4, 3, -4, -7, 8, -8, 9, 6, -19, 19, -11, 6, -1};

    public PinningTrustManager(String[] hashes) {
        this(hashes, (KeyStore) null);
    }

    public PinningTrustManager(String[] hashes, KeyStore keyStore) {
        this(hashes, CertChainHelper.createTrustManager(keyStore));
    }

    /**
     * Each hash is lower-cased, has the characters matched by a decoded pattern removed, and is
     * split into four hex parts of 16 digits each; BigInteger lets parts above Long.MAX_VALUE wrap
     * into negative longs, and a cleaned string shorter than 49 characters makes substring or
     * BigInteger throw.
     */
    public PinningTrustManager(String[] hashes, X509TrustManager trustManager) {
        this.pins = new LongBuffer[hashes.length];
        this.delegate = trustManager;
        for (int i = 0; i < this.pins.length; i++) {
            String replaceAll = hashes[i].toLowerCase().replaceAll(decodeString((byte) pinData[71], (byte) (-pinData[23]), (byte) (pinData[19] - 1)), "");
            this.pins[i] = LongBuffer.allocate(4).put(new BigInteger(replaceAll.substring(0, 16), 16).longValue()).put(new BigInteger(replaceAll.substring(16, 32), 16).longValue()).put(new BigInteger(replaceAll.substring(32, 48), 16).longValue()).put(new BigInteger(replaceAll.substring(48), 16).longValue());
        }
    }

    public PinningTrustManager(long[] values) {
        this(values, (KeyStore) null);
    }

    public PinningTrustManager(long[] values, KeyStore keyStore) {
        this(values, CertChainHelper.createTrustManager(keyStore));
    }

    public PinningTrustManager(long[] values, X509TrustManager trustManager) {
        this.delegate = trustManager;
        // Integer division drops a trailing group of fewer than four values; for example, 10 longs
        // give two pins and the last two values are ignored.
        this.pins = new LongBuffer[(values.length / 4)];
        int source = 0;
        for (int i = 0; i < this.pins.length; i++) {
            this.pins[i] = LongBuffer.allocate(4).put(values[source]).put(values[source + 1]).put(values[source + 2]).put(values[source + 3]);
            source += 4;
        }
    }

    public PinningTrustManager(int[] values) {
        this(values, (KeyStore) null);
    }

    public PinningTrustManager(int[] values, KeyStore keyStore) {
        this(values, CertChainHelper.createTrustManager(keyStore));
    }

    public PinningTrustManager(int[] values, X509TrustManager trustManager) {
        this.delegate = trustManager;
        // Eight ints make one pin, so 20 ints give two pins and the last four are ignored.
        this.pins = new LongBuffer[(values.length / 8)];
        int source = 0;
        for (int i = 0; i < this.pins.length; i++) {
            // Each pair of ints forms one long: high word first.
            this.pins[i] = LongBuffer.allocate(4)
                    .put(((long) values[source] << 32) | (values[source + 1] & 0xffffffffL))
                    .put(((long) values[source + 2] << 32) | (values[source + 3] & 0xffffffffL))
                    .put(((long) values[source + 4] << 32) | (values[source + 5] & 0xffffffffL))
                    .put(((long) values[source + 6] << 32) | (values[source + 7] & 0xffffffffL));
            source += 8;
        }
    }

    /**
     * Returns an empty array whose component type is loaded by a decoded class name; a
     * ClassNotFoundException is rethrown unchecked through sneakyThrow.
     */
    @Override
    public X509Certificate[] getAcceptedIssuers() {
        int step = guardA + 51;
        guardB = step % 128;
        byte first = pinData[71];
        byte second = pinData[18];
        Class<?> type;
        try {
            type = Class.forName(decodeString(first, second, (byte) (second - 2)));
        } catch (ClassNotFoundException e) {
            throw sneakyThrow(e);
        }
        // The cast succeeds only if the loaded class is X509Certificate or a subtype of it.
        X509Certificate[] certificates = (X509Certificate[]) Array.newInstance(type, 0);
        int after = guardA + 105;
        guardB = after % 128;
        return certificates;
    }

    /**
     * Rejects every client chain, whatever it contains.
     */
    @Override
    public void checkClientTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
        throw new CertificateException(decodeString((byte) (pinSeed & 0x20), (byte) (pinData[50] - 1), (byte) (-pinData[62])));
    }

    @Override
    public void checkServerTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
        int step = guardA + 103;
        guardB = step % 128;
        X509Certificate[] buildChain = CertChainHelper.buildChain(certificates);
        // A failure in the delegate propagates at once, so pins are checked only for chains the
        // delegate accepts.
        this.delegate.checkServerTrusted(buildChain, authType);
        try {
            int length = buildChain.length;
            int start = guardB + 23;
            guardA = start % 128;
            // Returns on the first certificate that matches any pin; for example, a chain of leaf,
            // intermediate and root passes even if only the root matches.
            for (int i = 0; i < length; i++) {
                int guard = guardB + 71;
                guardA = guard % 128;
                boolean matches = CertChainHelper.matchesAnyBuffer(buildChain[i], this.pins);
                if (guard % 2 == 0) {
                    Object[] objArr = null;
                    int trap = objArr.length;
                }
                if (matches) {
                    int done = guardB + 27;
                    guardA = done % 128;
                    return;
                }
            }
            int end = guardB + 97;
            guardA = end % 128;
        } catch (Exception e) {
            // Any failure while matching rejects the chain below.
        }
        // Reached when no certificate matched, the rebuilt chain was empty, or matching threw.
        throw new CertificateException();
    }

    // Decodes a string from running sums over pinData.
    private static String decodeString(short start, int lengthSeed, short valueSeed) {
        byte[] data = pinData;
        int length = 36 - lengthSeed;
        int position = start + 4;
        int value = 106 - valueSeed * 4;
        byte[] bytes = new byte[length];
        int index = -1;
        int last = length - 1;
        if (data == null) {
            int step = guardB + 17;
            guardA = step % 128;
            value += last;
            int next = guardA + 7;
            guardB = next % 128;
            index = -1;
        }
        while (true) {
            index++;
            position++;
            bytes[index] = (byte) value;
            if (index == last) {
                // The two-argument byte constructor sets each char's high byte to 0, so every byte
                // maps to one char.
                return new String(bytes, 0);
            }
            value += data[position];
            int step = guardA + 7;
            guardB = step % 128;
        }
    }

    /**
     * Lets a checked exception leave a method that does not declare it; the cast to T is erased at
     * run time, so the original exception object is thrown unchanged.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
