package app.payment;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

import vm.CharCipher2;
import vm.Errors;
import vm.SyntheticMarker;

public abstract class CertificateChainCleaner {
    public static final Companion Companion = new Companion(null);

    public abstract List<Certificate> clean(List<? extends Certificate> chain, String hostname) throws SSLPeerUnverifiedException;

    public static final class Companion {
        private static char cipherKey = '\u0004';
        private static int flowState;
        private static int flowIndex = 1;
        private static char[] alphabet = {};

        private Companion() {
        }

        public Companion(SyntheticMarker marker) {
            this();
        }

        // Hands the chain to the cleaner that OkHttp builds.
        private static CertificateChainCleaner of(final okhttp3.internal.tls.CertificateChainCleaner cleaner) {
            return new CertificateChainCleaner() {
                @Override
                public List<Certificate> clean(List<? extends Certificate> chain, String hostname) throws SSLPeerUnverifiedException {
                    return cleaner.clean(new java.util.ArrayList<Certificate>(chain), hostname);
                }
            };
        }

        public final CertificateChainCleaner fromTrustManager(X509TrustManager trustManager) {
            int next = flowIndex + 105;
            flowState = next % 128;
            int parity = next % 2;
            Errors.checkNotNullParameter(trustManager,
                    decode(12,
                    new char[]{}, (byte) 0).intern());
            CertificateChainCleaner certificateChainCleaner = of(okhttp3.internal.platform.Platform.get().buildCertificateChainCleaner(trustManager));
            int after = flowState + 51;
            flowIndex = after % 128;
            if ((after % 2 == 0 ? 80 : 25) != 25) {
                try {
                    int quotient = 42 / 0;
                    return certificateChainCleaner;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return certificateChainCleaner;
        }

        public final CertificateChainCleaner fromCertificates(X509Certificate... trustedCertificates) {
            Errors.checkNotNullParameter(trustedCertificates,
                    decode(7, new char[]{}, (byte) 50).intern());
            CertificateChainCleaner certificateChainCleaner = of(new okhttp3.internal.tls.BasicCertificateChainCleaner(new okhttp3.internal.tls.BasicTrustRootIndex(Arrays.copyOf(trustedCertificates, trustedCertificates.length))));
            int next = flowState + 15;
            flowIndex = next % 128;
            if ((next % 2 == 0 ? 75 : 24) != 24) {
                try {
                    ((Companion) null).superHashCode();
                    return certificateChainCleaner;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return certificateChainCleaner;
        }

        // Decodes an obfuscated string by a digraph substitution over the alphabet table.
        private static String decode(int length, char[] encoded, byte offset) {
            try {
                char[] table;
                char key;
                char[] result;
                int odd;
                try {
                    table = alphabet;
                    key = cipherKey;
                    result = new char[length];
                    odd = length % 2;
                } catch (Exception e) {
                    throw e;
                }
                if (odd != 0) {
                    length--;
                    result[length] = (char) (encoded[length] - offset);
                }
                if (length > 1) {
                    for (int index = 0; (index < length ? 0 : 1) != 1; index += 2) {
                        char first = encoded[index];
                        int secondIndex = index + 1;
                        char second = encoded[secondIndex];
                        if ((first == second ? 0 : 1) == 1) {
                            int firstRow = CharCipher2.row(first, key);
                            int firstColumn = CharCipher2.column(first, key);
                            int secondRow = CharCipher2.row(second, key);
                            int secondColumn = CharCipher2.column(second, key);
                            Exception e;
                            if ((firstColumn == secondColumn ? 49 : 34) == 49) {
                                int state;
                                try {
                                    state = flowState;
                                } catch (Exception caught) {
                                    e = caught;
                                    throw e;
                                }
                                int next = state + 97;
                                int nextIndex = next % 128;
                                try {
                                    flowIndex = nextIndex;
                                } catch (Exception caught) {
                                    e = caught;
                                    throw e;
                                }
                                int parity = next % 2;
                                int shiftedFirstRow = CharCipher2.shift(firstRow, key);
                                int shiftedSecondRow = CharCipher2.shift(secondRow, key);
                                int firstCell = CharCipher2.cellIndex(shiftedFirstRow, firstColumn, key);
                                int secondCell = CharCipher2.cellIndex(shiftedSecondRow, secondColumn, key);
                                result[index] = table[firstCell];
                                result[secondIndex] = table[secondCell];
                                continue;
                            }
                            if ((firstRow == secondRow ? 88 : 66) == 66) {
                                int firstCell = CharCipher2.cellIndex(firstRow, secondColumn, key);
                                int secondCell = CharCipher2.cellIndex(secondRow, firstColumn, key);
                                result[index] = table[firstCell];
                                result[secondIndex] = table[secondCell];
                                continue;
                            }
                            try {
                                int shiftedFirstColumn = CharCipher2.shift(firstColumn, key);
                                int shiftedSecondColumn = CharCipher2.shift(secondColumn, key);
                                int firstCell = CharCipher2.cellIndex(firstRow, shiftedFirstColumn, key);
                                int secondCell = CharCipher2.cellIndex(secondRow, shiftedSecondColumn, key);
                                result[index] = table[firstCell];
                                result[secondIndex] = table[secondCell];
                                continue;
                            } catch (Exception caught) {
                                e = caught;
                            }
                            throw e;
                        }
                        int next = flowIndex + 91;
                        flowState = next % 128;
                        if ((next % 2 != 0 ? 1 : 0) != 1) {
                            result[index] = (char) (first - offset);
                            result[secondIndex] = (char) (second - offset);
                        } else {
                            result[index] = (char) (first >>> offset);
                            result[index << 1] = (char) (second >>> offset);
                        }
                        int after = flowState + 73;
                        flowIndex = after % 128;
                        int parity = after % 2;
                    }
                }
                return new String(result);
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }

        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }
}
