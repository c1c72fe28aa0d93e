/*
 * Builds cardholder verification data for a payment transaction. createCvmData reads challenge
 * bytes from wallet storage and asks the CVM registry whether the transaction's brand is enrolled;
 * if it is, createCvmData adds a FINGERPRINT key to the caller's map. It then builds a mobile-PIN
 * block and a fingerprint block from that same challenge and wraps both in a CvmResult. The PIN
 * block encrypts the map's MOBILE_PIN byte array with the token number, and the fingerprint block
 * encrypts the challenge and saves it with a key read from storage. The static counters flowState
 * and flowToggle are shared by all calls and rewritten in every method, but their values never
 * reach the returned data.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.CvmType;
import com.snappydb.SnappydbException;

import java.util.Map;

/**
 * Lazily created singleton with no instance fields, so its only state is the two static counters.
 */
public class CvmDataStore {
    private static CvmDataStore instance;
    /**
     * Holds a remainder modulo 128 after each update, and it and flowToggle feed each other's next
     * values.
     */
    private static int flowState;
    private static int flowToggle = 1;

    private CvmDataStore() {
    }

    public static CvmDataStore getInstance() {
        int i = flowToggle;
        // The bit expression sums to i + 75, because (a | b) doubled minus (a ^ b) equals a + b.
        // From the initial flowToggle of 1, flowState becomes 76.
        int i1 = (i | 0x4b) << 1;
        int i2 = -(~i & 0x4b | i & ~0x4b);
        int i3 = (i1 & i2) + (i2 | i1);
        flowState = i3 % 128;
        int i4 = i3 % 2;
        // The instance is created only on the first call, and later calls reuse it.
        if (instance == null) {
            instance = new CvmDataStore();
            int i5 = flowState;
            // By the same identity, i6 is i5 + 13.
            int i6 = ((i5 | 0xd) << 1) - (i5 ^ 0xd);
            flowToggle = i6 % 128;
            int i7 = i6 % 2;
        }
        CvmDataStore cvmDataStore = instance;
        int i5 = flowToggle + 117;
        flowState = i5 % 128;
        if (i5 % 2 == 0) {
            return cvmDataStore;
        }
        Object[] objArr = null;
        int length = objArr.length;
        return cvmDataStore;
    }

    /**
     * Returns the PIN encrypted for the transaction's token with the challenge. It returns null
     * when the map is null, has no MOBILE_PIN key, or maps that key to anything but a byte array,
     * null included, since instanceof is false for null.
     */
    private byte[] buildMobilePinData(byte[] bArr, Transaction3 transaction3, Map<String, Object> map) {
        int i = flowToggle;
        // (i & 0x13) + (i | 0x13) equals i + 19.
        int i1 = (i & 0x13) + (i | 0x13);
        flowState = i1 % 128;
        byte[] bArr2;
        pin: {
            if (i1 % 2 != 0) {
                Object[] objArr = null;
                int length = objArr.length;
            }
            if (map == null) {
                bArr2 = null;
                break pin;
            }
            // Keys are enum constant names, so callers must use CvmType.MOBILE_PIN.name() as the
            // string key.
            if (map.containsKey(CvmType.MOBILE_PIN.name())) {
                int i3 = flowToggle;
                // Equals i3 + 11, because xor gives the sum without carries and the shifted
                // and-term adds the carries back.
                int i4 = (i3 ^ 0xb) + ((i3 & 0xb) << 1);
                flowState = i4 % 128;
                Object obj;
                if (i4 % 2 != 0) {
                    obj = map.get(CvmType.MOBILE_PIN.name());
                    boolean isBytes = obj instanceof byte[];
                    ((CvmDataStore) null).superHashCode();
                    if (!isBytes) {
                        bArr2 = null;
                        break pin;
                    }
                } else {
                    obj = map.get(CvmType.MOBILE_PIN.name());
                    if (!(obj instanceof byte[])) {
                        bArr2 = null;
                        break pin;
                    }
                }
                int i5 = flowState;
                int i6 = (i5 ^ 0x1b | i5 & 0x1b) << 1;
                int i7 = -(~i5 & 0x1b | i5 & ~0x1b);
                int i8 = ((i6 | i7) << 1) - (i7 ^ i6);
                flowToggle = i8 % 128;
                // Argument order is token number, PIN bytes, then challenge, and the transaction
                // must be non-null here.
                bArr2 = ServiceLocator.loadCryptoService().encryptPin(transaction3.getTokenNumber(), (byte[]) obj, bArr);
                if (i8 % 2 == 0) {
                    Object[] objArr = null;
                    int length = objArr.length;
                }
            } else {
                bArr2 = null;
            }
        }
        int i2 = flowState + 47 - 1 - 1;
        flowToggle = i2 % 128;
        if (i2 % 2 != 0) {
            return bArr2;
        }
        Object[] objArr = null;
        int length = objArr.length;
        return bArr2;
    }

    /**
     * Returns the challenge encrypted for the token when the map holds a FINGERPRINT key and a key
     * can be read from wallet storage, and also saves those encrypted bytes with that key.
     * Otherwise it returns null.
     */
    private byte[] buildFingerprintData(byte[] bArr, Transaction3 transaction3, Map<String, Object> map) {
        int i = flowState;
        // Sums to i + 105 by the same (a | b) doubled minus (a ^ b) identity.
        int i1 = (i ^ 0x69 | i & 0x69) << 1;
        int i2 = -(~i & 0x69 | i & ~0x69);
        int i3 = (i1 & i2) + (i2 | i1);
        flowToggle = i3 % 128;
        int i4 = i3 % 2;
        byte[] bArr2 = null;
        if (map != null) {
            int i5 = flowState;
            int i6 = i5 & 0x57;
            int i7 = -(-(i5 | 0x57));
            int i8 = ((i6 | i7) << 1) - (i7 ^ i6);
            flowToggle = i8 % 128;
            boolean hasFingerprint;
            if (i8 % 2 != 0) {
                // Only key presence is tested, so the null value that createCvmData puts is enough
                // to enable fingerprint data.
                hasFingerprint = map.containsKey(CvmType.FINGERPRINT.name());
            } else {
                hasFingerprint = map.containsKey(CvmType.FINGERPRINT.name());
                ((CvmDataStore) null).superHashCode();
            }
            if (hasFingerprint) {
                int i9 = flowToggle;
                int i10 = (i9 & 0x4e) + (i9 | 0x4e);
                // ~x + 2x is x - 1, so i11 is i9 + 77.
                int i11 = ~i10 + ((i10 & ~0) << 1);
                flowState = i11 % 128;
                int i12 = i11 % 2;
                try {
                    byte[] fingerprintKey = ServiceLocator.loadWalletStorage().readKeyBytes();
                    // A null key skips both encryption and saving, leaving the result null.
                    if (fingerprintKey != null) {
                        int i14 = flowState + 57 - 1 - 0 - 1;
                        flowToggle = i14 % 128;
                        int i15 = i14 % 2;
                        // Encryption runs before save so the store receives the ciphertext. If
                        // save then throws, the catch below still returns that ciphertext.
                        bArr2 = ServiceLocator.loadCryptoService().encrypt(transaction3.getTokenNumber(), bArr);
                        ServiceLocator.loadFingerprintStore().save(transaction3, fingerprintKey, bArr2);
                        int i16 = flowState;
                        int i17 = i16 & ~0x2d | ~i16 & 0x2d;
                        int i18 = (i16 & 0x2d) << 1;
                        int i19 = (i17 ^ i18) + ((i18 & i17) << 1);
                        flowToggle = i19 % 128;
                        int i20 = i19 % 2;
                    }
                    int i14 = flowToggle;
                    int i15 = ((i14 | 0x4a) << 1) - (i14 ^ 0x4a);
                    // (x & ~0) + (x | -1) is x - 1, so i16 is i14 + 73.
                    int i16 = (i15 & ~0) + (i15 | 0xffffffff);
                    flowState = i16 % 128;
                    int i17 = i16 % 2;
                } catch (StorageException | SnappydbException | KeyBytesException e) {
                    // Storage failures leave the fingerprint data as far as it was built.
                }
            }
        }
        int i5 = flowToggle;
        int i6 = (i5 ^ 0x3b) - ~-(-((i5 & 0x3b) << 1)) - 1;
        flowState = i6 % 128;
        int i7 = i6 % 2;
        return bArr2;
    }

    /**
     * Returns null on a CardException from any step in the try block; otherwise it returns a
     * CvmResult whose two parts may each be null.
     */
    public CvmResult createCvmData(Transaction3 transaction3, Map<String, Object> map) {
        int i = flowToggle + 103;
        flowState = i % 128;
        int i1 = i % 2;
        try {
            // The same challenge bytes feed both builders.
            byte[] challenge = ServiceLocator.loadWalletStorage().readRawBytes();
            boolean enrolled = isEnrolled(transaction3);
            if (i1 != 0) {
                ((CvmDataStore) null).superHashCode();
            }
            if (enrolled) {
                // Mutates the caller's map, which must be non-null when the brand is enrolled; the
                // null value only marks that fingerprint data should be built. A map that already
                // holds the key gets fingerprint data even when the brand is not enrolled.
                map.put(CvmType.FINGERPRINT.name(), null);
                int i2 = flowState;
                int i3 = i2 & 0x1d;
                int i4 = (i2 ^ 0x1d | i3) << 1;
                int i5 = -((i2 | 0x1d) & ~i3);
                int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
                flowToggle = i6 % 128;
                int i7 = i6 % 2;
            }
            // Java evaluates arguments left to right, so the PIN is encrypted before the
            // fingerprint block is encrypted and saved.
            CvmResult result = new CvmResult(buildMobilePinData(challenge, transaction3, map), buildFingerprintData(challenge, transaction3, map));
            int i2 = flowToggle + 23 - 1;
            // Adding (x & ~0) and (x | -1) subtracts one, so i3 is flowToggle + 21.
            int i3 = (i2 & ~0) + (i2 | 0xffffffff);
            flowState = i3 % 128;
            int i4 = i3 % 2;
            return result;
        } catch (CardException e) {
            return null;
        }
    }

    /**
     * Looks up enrolment by the brand the transaction resolves to.
     */
    private boolean isEnrolled(Transaction3 transaction3) {
        int i = flowState;
        int i1 = (i & 0x48) + (i | 0x48);
        // i2 is i1 - 1, giving flowState + 71.
        int i2 = ~i1 + ((i1 & ~0) << 1);
        flowToggle = i2 % 128;
        int i3 = i2 % 2;
        boolean enrolled = ServiceLocator.loadCvmRegistry().isEnrolled(transaction3.resolveBrand());
        int i4 = flowState + 62 - 1;
        flowToggle = i4 % 128;
        if (i4 % 2 != 0) {
            return enrolled;
        }
        ((CvmDataStore) null).superHashCode();
        return enrolled;
    }

    /**
     * Returns Object's identity-based hashCode, since the class extends Object directly.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
