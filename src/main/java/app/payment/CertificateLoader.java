/*
 * Loads a key store from an input stream and an alias when constructed, then serves one X509
 * certificate from it. The constructor calls load, which builds a ResourceDescriptor from the
 * stream, the alias and a provider type whose name comes from the two static string decoders, and
 * keeps the KeyStoreService that KeyStoreManager returns. getCertificate later asks that service
 * for a certificate under a name produced by decodeMixed feeding decodeShifted. The methods also
 * advance the static counters branchSeed, branchState, flowSeed and flowState and branch on their
 * parity, so these values are shared by all instances and change with each call.
 */
package app.payment;

import java.io.InputStream;
import java.security.cert.X509Certificate;

import vm.CharArrayShuffler;

public class CertificateLoader {
    /**
     * XORed, together with keyMid and keyChar, into every char that decodeMixed produces; initKeys
     * sets all three when the class initializes.
     */
    private static long keyLong;
    private static int keyMid;
    private static final String NULL_LABEL;
    private static final String NULL_TYPE;
    private static char keyChar;
    /**
     * Shared counters that the methods advance with an addition followed by % 128; the parity of
     * the new value chooses which branch runs.
     */
    private static int branchSeed;
    private static int flowSeed;
    private static int flowState;
    /**
     * Char offset used by decodeShifted in its per-char step; the static initializer sets it to 3.
     */
    private static int charShift;
    private static int branchState;
    /**
     * Set by load during construction and dereferenced by getCertificate, so it exists only when
     * load returned normally.
     */
    private KeyStoreService keyStore;
    private InputStream stream;
    private String alias;

    static {
        branchState = 1;
        NULL_LABEL = null;
        NULL_TYPE = null;
        // Runs before any decoder call, so the key fields are set before decodeMixed reads them.
        initKeys();
        flowSeed = 0;
        flowState = 1;
        charShift = 3;
        int next = branchSeed + 103;
        branchState = next % 128;
        int parity = next % 2;
    }

    /**
     * Stores the stream and alias before calling load, which reads both fields; a failure to read
     * the key store escapes the constructor as SecurityException.
     */
    public CertificateLoader(InputStream certStream, String alias) {
        stream = certStream;
        this.alias = alias;
        load();
    }

    private void load() {
        // Each with call adds one property to the default descriptor; the kind is added only after
        // its name has been decoded.
        ResourceDescriptor base = ResourceDescriptor.createDefault().withStream(stream).withName(alias);
        // intern returns the pooled canonical copy of the decoded text, which decodeShifted then
        // transforms again.
        String encodedKind = decodeMixed(-2042452853, new char[]{},
                new char[]{}, '\ufddd',
                new char[]{}).intern();
        int safe = 1;
        // decodeShifted uses the first 3 chars of that text, on its mode-43 path moves each up by
        // 77 minus charShift, rotates them left by 1 and reverses them, and ProviderType.fromName
        // maps the result to a provider type.
        ResourceDescriptor desc = base.withKind(ProviderType.fromName(decodeShifted(77, 1, encodedKind, 3, true).intern()));
        {
            try {
                // The manager is configured with the descriptor and loads the store;
                // ZipReadException is wrapped in the unchecked SecurityException so the
                // constructor declares no checked exception.
                keyStore = new KeyStoreManager().configure(desc).loadKeyStore();
            } catch (ZipReadException e) {
                throw new SecurityException(e);
            }
            // The counter steps from here on only touch the static counters and do not affect
            // keyStore.
            int next = branchState + 99;
            branchSeed = next % 128;
            int step;
            // The test holds when next is even, which selects the first branch.
            if ((next % 2 != 0 ? 56 : 32) != 56) {
                int state = flowState;
                int masked = state & 0x37;
                // Since ~x equals -x - 1 this reduces to masked + (state ^ 0x37 | masked), which
                // is state + 0x37; for flowState 1 it gives 56, so flowSeed becomes 56 and the
                // even result skips the inner step.
                int sum = masked - ~(state ^ 0x37 | masked) - 1;
                flowSeed = sum % 128;
                if (sum % 2 != 0) {
                    step = branchSeed + 5;
                    branchState = step % 128;
                    int parity = step % 2;
                }
            } else {
                int masked = flowState & 4;
                // masked ^ masked is 0 and 0 | 0xffffffff is -1, so sum is (flowState & 4) - 1,
                // that is -1 or 3.
                int sum = masked + (masked ^ masked | 0xffffffff) >> 0;
                // Java uses only the low five bits of an int shift distance, so this shifts by 10
                // and flowSeed becomes -1 for a sum of -1 and 0 for a sum of 3.
                flowSeed = sum >> 19050;
                if (sum - 4 != 0) {
                    step = branchSeed + 5;
                    branchState = step % 128;
                    int parity = step % 2;
                }
            }
        }
        int state = flowState;
        // (a ^ b) + 2 * (a & b) equals a + b, so sum is flowState + 0x38 - 1; for flowState 1 it
        // is 56, which is even, so safe stays 1 and load returns right after.
        int sum = (state ^ 0x38) + ((state & 0x38) << 1) - 0 - 1;
        flowSeed = sum % 128;
        if (sum % 2 != 0) {
            safe = 0;
        } else {
            int next = branchState + 37;
            branchSeed = next % 128;
            int parity = next % 2;
        }
        if (safe != 0) {
            return;
        }
        try {
            int trap = 2 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Reads the certificate stored under a decoded name in the key store loaded by the constructor
     * and casts it to X509Certificate; a lookup ZipReadException becomes SecurityException, and an
     * entry of another certificate type fails the cast with ClassCastException.
     */
    public X509Certificate getCertificate() {
        int next = branchSeed + 85;
        branchState = next % 128;
        int parity = next % 2;
        int state = flowState;
        int masked = state & 0x21;
        // masked plus (state ^ 0x21 | masked) equals state + 0x21, so flowSeed becomes flowState +
        // 33 taken % 128.
        int sum = masked + (state ^ 0x21 | masked);
        flowSeed = sum % 128;
        if (sum % 2 == 0) {
            int step = branchState + 81;
            branchSeed = step % 128;
            int stepParity = step % 2;
        }
        X509Certificate certificate;
        try {
            // The inner decodeMixed result is read as a 20-char input, moved up by 102 minus
            // charShift on the mode-43 path, rotated left by 18 and reversed before being used as
            // the entry name.
            certificate = (X509Certificate) keyStore.getCertificate(decodeShifted(102, 18,
                    decodeMixed(0,
                    new char[]{}, new char[]{}, '\0',
                    new char[]{}).intern(), 20, true).intern());
        } catch (ZipReadException e) {
            throw new SecurityException(e);
        }
        int shifted = flowState + 42;
        // ~x + 2x equals x - 1, so mixed is flowState + 41; with flowState 1 it is 42, which is
        // even, so marker is 12 and the certificate is returned directly.
        int mixed = ~shifted + ((shifted & ~0) << 1);
        flowSeed = mixed % 128;
        int marker;
        if (mixed % 2 != 0) {
            int step = branchSeed + 91;
            branchState = step % 128;
            int stepParity = step % 2;
            marker = 47;
        } else {
            marker = 12;
        }
        if (marker != 12) {
            try {
                ((CertificateLoader) null).superHashCode();
                return certificate;
            } catch (Throwable e) {
                throw e;
            }
        }
        return certificate;
    }

    // Decodes an obfuscated string: shifts each char, rotates the result and optionally reverses it.
    private static String decodeShifted(int offset, int rotation, String encoded, int length, boolean reverse) {
        try {
            Object source = encoded;
            // A null encoded skips the conversion and leaves flowSeed alone; the cast below then
            // yields a null array.
            if (encoded != null) {
                int next = flowState + 35;
                flowSeed = next % 128;
                int parity = next % 2;
                source = encoded.toCharArray();
            }
            char[] input = (char[]) source;
            // Output length comes from the length argument, not from encoded, so encoded needs at
            // least length chars.
            char[] output = new char[length];
            int index = 0;
            Exception failure;
            while (true) {
                if ((index < length ? 0 : 1) != 1) {
                    int next = flowSeed + 115;
                    flowState = next % 128;
                    int mode;
                    // An even next picks mode 20 or 113 from the parity of branchSeed + 17; an odd
                    // next picks mode 43.
                    if (next % 2 == 0) {
                        int step = branchSeed + 17;
                        branchState = step % 128;
                        mode = (step % 2 == 0 ? 1 : 0) != 1 ? 20 : 113;
                    } else {
                        mode = 43;
                    }
                    if (mode != 43) {
                        output[index] = (char) (offset % input[index]);
                        output[index] += charShift;
                        index += 77;
                    } else {
                        // Mode 43 adds offset and then subtracts charShift: with offset 77 and
                        // charShift 3 each char moves up by 74, wrapping within the 16-bit char
                        // range.
                        output[index] = (char) (input[index] + offset);
                        char c = output[index];
                        int shift;
                        try {
                            shift = charShift;
                        } catch (Exception ex) {
                            failure = ex;
                            break;
                        }
                        output[index] = (char) (c - shift);
                        index++;
                    }
                    int step = branchState + 1;
                    branchSeed = step % 128;
                    int parity = step % 2;
                    continue;
                }
                if (rotation > 0) {
                    int step = branchSeed + 109;
                    branchState = step % 128;
                    int parity = step % 2;
                    int next = flowState + 105;
                    flowSeed = next % 128;
                    int nextParity = next % 2;
                    char[] copy = new char[length];
                    System.arraycopy(output, 0, copy, 0, length);
                    // The first rotation chars move to the end, so abcd with rotation 1 becomes
                    // bcda; a rotation above length makes tail negative and arraycopy throws
                    // IndexOutOfBoundsException.
                    int tail = length - rotation;
                    System.arraycopy(copy, 0, output, tail, rotation);
                    System.arraycopy(copy, rotation, output, 0, tail);
                    int after = branchState + 11;
                    branchSeed = after % 128;
                    int afterParity = after % 2;
                    int last = flowSeed + 121;
                    flowState = last % 128;
                    int lastParity = last % 2;
                }
                if ((reverse ? 0 : 1) != 1) {
                    int next = flowState + 69;
                    flowSeed = next % 128;
                    if (next % 2 != 0) {
                        try {
                            int step = branchState + 123;
                            branchSeed = step % 128;
                            int parity = step % 2;
                        } catch (Exception ex) {
                            failure = ex;
                            break;
                        }
                    }
                    char[] reversed = new char[length];
                    int pos = 0;
                    while (true) {
                        int mode;
                        if (pos < length) {
                            try {
                                int step = branchState + 9;
                                branchSeed = step % 128;
                                int parity = step % 2;
                                mode = 52;
                            } catch (Exception ex) {
                                failure = ex;
                                throw failure;
                            }
                        } else {
                            mode = 83;
                        }
                        if (mode != 52) {
                            output = reversed;
                            break;
                        }
                        int step = flowState + 39;
                        flowSeed = step % 128;
                        int skip;
                        if (step % 2 != 0) {
                            skip = 1;
                        } else {
                            int inner = branchState + 95;
                            branchSeed = inner % 128;
                            int innerParity = inner % 2;
                            skip = 0;
                        }
                        if (skip != 1) {
                            // Copies from the opposite end, so bcda becomes adcb.
                            reversed[pos] = output[length - pos - 1];
                            pos++;
                            continue;
                        }
                        reversed[pos] = output[length - pos - 0];
                        pos += 122;
                    }
                }
                return new String(output);
            }
            throw failure;
        } catch (Throwable undeclared) {
            // rethrow lets checked exceptions raised inside pass out unchanged through a method
            // that declares none.
            throw rethrow(undeclared);
        }
    }

    // Decodes an obfuscated string with a rolling key mixed with the static key values.
    private static String decodeMixed(int salt, char[] data, char[] seed, char mask, char[] key) {
        try {
            int next = branchSeed + 87;
            branchState = next % 128;
            int parity = next % 2;
            char[] keyCopy;
            char[] seedCopy;
            int index;
            int length;
            char[] result;
            Exception failure;
            try {
                // Cloning keeps the caller's arrays unchanged even though both copies are modified
                // below.
                keyCopy = (char[]) key.clone();
                seedCopy = (char[]) seed.clone();
                index = 0;
                // The first key char is XORed with mask and the third seed char is raised by salt
                // truncated to 16 bits, so key needs at least one char and seed at least three.
                keyCopy[0] = (char) (mask ^ keyCopy[0]);
                seedCopy[2] += (char) salt;
                length = data.length;
                result = new char[length];
            } catch (Exception ex) {
                failure = ex;
                throw failure;
            }
            for (; (index < length ? 42 : 48) != 48; index++) {
                int step = branchSeed + 35;
                branchState = step % 128;
                int stepParity = step % 2;
                // shuffle is called with the key copy, the seed copy and the current index before
                // each output char is computed.
                CharArrayShuffler.shuffle(keyCopy, seedCopy, index);
                // Index 0 reads keyCopy[3], index 1 reads keyCopy[0], and so on, cycling through
                // four entries, so key needs four chars when data is non-empty; the XOR with
                // keyLong is done as a long and the casts keep only its low 16 bits.
                result[index] = (char) (int) (data[index] ^ keyCopy[(index + 3) % 4] ^ keyLong ^ keyMid ^ keyChar);
            }
            String decoded = new String(result);
            int current;
            try {
                current = branchSeed;
            } catch (Exception ex) {
                throw ex;
            }
            int after = current + 57;
            int afterState = after % 128;
            try {
                branchState = afterState;
                int afterParity = after % 2;
                return decoded;
            } catch (Exception ex) {
                failure = ex;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Sets the three key fields read by decodeMixed; the static initializer calls it, and any
     * later call resets them to the same values.
     */
    static void initKeys() {
        keyMid = 0;
        keyChar = '\0';
        keyLong = 6632613316239759237L;
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the throwable leaves as it is; the
        // RuntimeException return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }

    /**
     * Calls Object.hashCode through super, giving the identity-based hash.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
