/*
 * Produces a card's CVM key pair: processCvm reads a secret from wallet storage and asks the CVM
 * registry whether the card's brand is enrolled. If it is, processCvm adds a FINGERPRINT entry to
 * the request map, then builds a CvmResult. That result pairs a PIN block, made from the map's
 * MOBILE_PIN bytes, with an encrypted copy of the secret, which is saved together with the
 * wallet's biometric key bytes. A lazily created singleton is reached through getInstance, and
 * every method also moves two private static counters, cursor and phase, by a constant modulo 128.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.CvmType;
import com.snappydb.SnappydbException;

import java.util.Map;

/**
 * Builds the CVM key material of a card from the PIN and fingerprint entries of a request.
 */
public class CvmProcessor {
    /**
     * This stays null until the first getInstance call creates it; every later call returns that
     * same object.
     */
    private static CvmProcessor instance;
    /**
     * Each update reduces a non-negative sum modulo 128, so both counters stay in 0 to 127; they
     * belong to this class alone.
     */
    private static int phase;
    private static int cursor = 1;

    private CvmProcessor() {
    }

    public static CvmProcessor getInstance() {
        int i = cursor;
        // This is cursor + 0x53 written as xor plus a doubled and, so cursor 1 gives 82 + 2 = 84
        // and phase 84.
        int i2 = (i ^ 0x53) + ((i & 0x53) << 1);
        phase = i2 % 128;
        created:
        {
            if ((i2 % 2 != 0 ? 1 : 78) != 78) {
                CvmProcessor current = instance;
                int length = ((Object[]) null).length;
                if (current != null) {
                    break created;
                }
            } else if (instance != null) {
                break created;
            }
            instance = new CvmProcessor();
            int i3 = phase + 34;
            // ((i3 | -1) << 1) - ~i3 simplifies to i3 - 1, that is phase + 33; phase 84 gives 118,
            // then 117 for cursor.
            int i4 = ((i3 | 0xffffffff) << 1) - ~i3;
            cursor = i4 % 128;
            int i5 = i4 % 2;
        }
        CvmProcessor result = instance;
        int i6 = cursor;
        // By operator precedence, the first term is cursor | 0x49 and the second is cursor ^ 0x49,
        // so the result is cursor + 73; cursor 117 gives 190, and phase becomes 62.
        int i7 = ((i6 ^ 0x49 | i6 & 0x49) << 1) - (~i6 & 0x49 | i6 & ~0x49);
        phase = i7 % 128;
        int i8 = i7 % 2;
        return result;
    }

    /**
     * Returns null when the map is null, has no MOBILE_PIN entry, or that entry is not a byte
     * array. Otherwise it returns the PIN block built under the card's token number from the PIN
     * bytes and the secret.
     */
    private byte[] encryptWithPin(byte[] bArr, Transaction3 cardRecord6, Map<String, Object> map) {
        int i = cursor;
        int i1 = i & 0x53;
        int i2 = -(-(i ^ 0x53 | i1));
        // With i2 = cursor | 0x53, this reduces to (cursor | 0x53) + (cursor & 0x53), which is
        // cursor + 83.
        int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
        phase = i3 % 128;
        int i4 = i3 % 2;
        int i5 = 0;
        byte[] result = null;
        lookup:
        {
            if ((i4 != 0 ? 0 : 1) != 1) {
                int i6;
                int i7 = 54 / 0;
                i6 = map != null ? 1 : 0;
                if (i6 != 1) {
                    break lookup;
                }
            } else if ((map != null ? 75 : 24) == 24) {
                break lookup;
            }
            // The key is the enum constant's name, so callers must put the PIN under
            // CvmType.MOBILE_PIN.name().
            if ((map.containsKey(CvmType.MOBILE_PIN.name()) ? 85 : 7) == 85) {
                int i6 = phase;
                int i7 = i6 & 0x3f;
                int i8 = (i6 | 0x3f) & ~i7;
                int i9 = -(-(i7 << 1));
                // i8 is phase ^ 0x3f and i9 is twice phase & 0x3f, so their sum is phase + 63.
                int i10 = (i8 & i9) + (i8 | i9);
                cursor = i10 % 128;
                Object pin;
                if ((i10 % 2 == 0 ? 1 : 0) != 0) {
                    pin = map.get(CvmType.MOBILE_PIN.name());
                    boolean isBytes = pin instanceof byte[];
                    int length = ((Object[]) null).length;
                    int i11 = isBytes ? 1 : i5;
                    if (i11 != 1) {
                        break lookup;
                    }
                } else {
                    pin = map.get(CvmType.MOBILE_PIN.name());
                    // A MOBILE_PIN value of any other type, null included, leaves result null.
                    if ((pin instanceof byte[] ? 1 : i5) == 0) {
                        break lookup;
                    }
                }
                byte[] bArr2 = (byte[]) pin;
                // The arguments go in this order: the token number from the card record, then the
                // PIN bytes, then the secret that processCvm read.
                result = ServiceLocator.loadCryptoService().encryptPin(cardRecord6.getTokenNumber(), bArr2, bArr);
                int i11 = cursor;
                int i12 = i11 & 0x55;
                int i13 = -(-(i11 ^ 0x55 | i12));
                int i14 = (i12 & i13) + (i13 | i12);
                phase = i14 % 128;
                int i15 = i14 % 2;
            }
        }
        int i6 = phase;
        int i7 = i6 & 0x57;
        // This works out to phase + 0x57, because ~-(-x) is ~x, and subtracting ~x and then 1 adds
        // x.
        int i8 = ((i6 | 0x57) & ~i7) - ~-(-(i7 << 1)) - 1;
        cursor = i8 % 128;
        int i9 = i8 % 2;
        return result;
    }

    /**
     * Returns null when the map is null, has no FINGERPRINT key, or the wallet's biometric key
     * cannot be read. Otherwise it encrypts the secret under the card's token number and stores it
     * with that key.
     */
    private byte[] encryptWithFingerprint(byte[] bArr, Transaction3 cardRecord6, Map<String, Object> map) {
        int i = phase;
        // Doubling phase | 0x67 and removing phase ^ 0x67 leaves phase + 103.
        int i1 = ((i | 0x67) << 1) - (i ^ 0x67);
        cursor = i1 % 128;
        int i2 = i1 % 2 == 0 ? 0 : 1;
        byte[] result = null;
        lookup:
        {
            if (i2 != 1) {
                int length = ((Object[]) null).length;
                int i3 = map != null ? 94 : 76;
                if (i3 == 76) {
                    break lookup;
                }
            } else if ((map != null ? 51 : 73) == 73) {
                break lookup;
            }
            // Only the key's presence is tested, so the null value that processCvm stores still
            // counts as a fingerprint request.
            if ((map.containsKey(CvmType.FINGERPRINT.name()) ? 1 : 0) != 0) {
                int i3 = phase;
                int i4 = i3 & 0x75;
                // Subtracting ~y and then 1 adds y, with y = phase | 0x75, so this is (phase &
                // 0x75) + (phase | 0x75), or phase + 0x75.
                int i5 = i4 - ~(i3 ^ 0x75 | i4) - 1;
                cursor = i5 % 128;
                int i6 = i5 % 2;
                storage:
                {
                    byte[] biometrics;
                    int i7;
                    try {
                        biometrics = ServiceLocator.loadWalletStorage().readKeyBytes();
                        i7 = biometrics != null ? 92 : 88;
                    } catch (StorageException | KeyBytesException e) {
                        break storage;
                    }
                    if (i7 == 92) {
                        int i8 = cursor;
                        int i9 = i8 ^ 1;
                        int i10 = -(-((i8 & 1) << 1));
                        // i9 + i10 is cursor + 1, so the parity tested below alternates with
                        // cursor.
                        int i11 = ((i9 | i10) << 1) - (i10 ^ i9);
                        phase = i11 % 128;
                        int i12 = i11 % 2;
                        stored:
                        {
                            try {
                                if (false) {
                                    throw (StorageException) null;
                                }
                                if (false) {
                                    throw (SnappydbException) null;
                                }
                                if ((i12 != 0 ? 1 : 0) != 1) {
                                    // Encryption under the token number runs before saving, so the
                                    // stored value is the same ciphertext that is returned to the
                                    // caller.
                                    result = ServiceLocator.loadCryptoService().encrypt(cardRecord6.getTokenNumber(), bArr);
                                    ServiceLocator.loadFingerprintStore().save(cardRecord6, biometrics, result);
                                    break stored;
                                }
                                result = ServiceLocator.loadCryptoService().encrypt(cardRecord6.getTokenNumber(), bArr);
                                ServiceLocator.loadFingerprintStore().save(cardRecord6, biometrics, result);
                            } catch (StorageException | SnappydbException e) {
                                break storage;
                            }
                            try {
                                if (false) {
                                    throw (StorageException) null;
                                }
                                if (false) {
                                    throw (SnappydbException) null;
                                }
                                ((CvmProcessor) null).baseHashCode();
                            } catch (StorageException | SnappydbException e) {
                                break storage;
                            }
                        }
                        int i13 = cursor;
                        int i14 = i13 & 5;
                        // This reduces to cursor + 5.
                        int i15 = i14 - ~-(-(i13 ^ 5 | i14)) - 1;
                        phase = i15 % 128;
                        int i16 = i15 % 2;
                    }
                    int i8 = cursor;
                    // This is cursor + 0x1a - 1, that is cursor + 25, and it is reached when the
                    // biometric key is null as well.
                    int i9 = (i8 ^ 0x1a) + ((i8 & 0x1a) << 1) - 0 - 1;
                    phase = i9 % 128;
                    int i10 = i9 % 2;
                }
            }
        }
        int i3 = cursor;
        int i4 = i3 & 0xb;
        // (cursor ^ 0xb) + 2 * (cursor & 0xb) is cursor + 11.
        int i5 = ((i3 | 0xb) & ~i4) - ~(i4 << 1) - 1;
        phase = i5 % 128;
        int i6 = i5 % 2;
        return result;
    }

    /**
     * Returns null when reading the secret, checking the brand or building the result throws
     * DecodedException2; otherwise either half of the CvmResult may still be null. The caller's
     * map is changed in place when the brand is enrolled.
     */
    public CvmResult processCvm(Transaction3 cardRecord6, Map<String, Object> map) {
        int i = cursor + 25;
        phase = i % 128;
        int i1 = i % 2;
        byte[] bArr;
        checked:
        {
            request:
            {
                boolean supported;
                try {
                    if ((i1 != 0 ? 15 : 84) != 15) {
                        // The secret read here is passed unchanged to both encryption helpers.
                        bArr = ServiceLocator.loadWalletStorage().readRawBytes();
                        // An unenrolled brand skips straight to building the result and leaves the
                        // map untouched.
                        if ((isBrandSupported(cardRecord6) ? 8 : 23) != 8) {
                            break checked;
                        }
                        break request;
                    }
                    bArr = ServiceLocator.loadWalletStorage().readRawBytes();
                    supported = isBrandSupported(cardRecord6);
                } catch (DecodedException2 e) {
                    return null;
                }
                int i2;
                try {
                    if (false) {
                        throw (DecodedException2) null;
                    }
                    int i3 = 66 / 0;
                    i2 = supported ? 42 : 71;
                } catch (DecodedException2 e) {
                    return null;
                }
                if (i2 == 71) {
                    break checked;
                }
            }
            // Marks the request so that a fingerprint-based key is produced as well
            int i2 = phase;
            int i3 = i2 & 3;
            // (phase ^ 3) + 2 * (phase & 3) is phase + 3, which sets the new cursor.
            int i4 = ((i2 | 3) & ~i3) + (i3 << 1);
            cursor = i4 % 128;
            int i5 = i4 % 2;
            try {
                if (false) {
                    throw (DecodedException2) null;
                }
                if ((i5 == 0 ? 90 : 35) != 90) {
                    map.put(CvmType.FINGERPRINT.name(), null);
                    break checked;
                }
                map.put(CvmType.FINGERPRINT.name(), null);
            } catch (DecodedException2 e) {
                return null;
            }
            try {
                if (false) {
                    throw (DecodedException2) null;
                }
                ((CvmProcessor) null).baseHashCode();
            } catch (DecodedException2 e) {
                return null;
            }
        }
        CvmResult keyBuffers;
        try {
            if (false) {
                throw (DecodedException2) null;
            }
            // Java evaluates constructor arguments left to right, so the PIN helper and its
            // counter updates run before the fingerprint helper.
            keyBuffers = new CvmResult(encryptWithPin(bArr, cardRecord6, map), encryptWithFingerprint(bArr, cardRecord6, map));
        } catch (DecodedException2 e) {
            return null;
        }
        int i2 = cursor;
        // ((cursor | 0x33) << 1) - (cursor ^ 0x33) equals cursor + 51.
        int i3 = ((i2 | 0x33) << 1) - (i2 ^ 0x33);
        phase = i3 % 128;
        int i4 = i3 % 2;
        return keyBuffers;
    }

    /**
     * Asks the fingerprint CVM registry whether the brand resolved from the card record is enrolled.
     */
    private boolean isBrandSupported(Transaction3 cardRecord6) {
        // This adds 70 and subtracts 1, so phase becomes (cursor + 69) % 128; a DecodedException2
        // from the registry or brand lookup is not caught here and reaches processCvm.
        int i = cursor + 70 + 0 - 1;
        phase = i % 128;
        int i1 = i % 2;
        boolean supported = ServiceLocator.loadCvmRegistry().isEnrolled(cardRecord6.resolveBrand());
        int i2 = cursor + 91;
        phase = i2 % 128;
        int i3 = i2 % 2;
        return supported;
    }

    /**
     * Returns the hash code inherited from Object.
     */
    private int baseHashCode() {
        return super.hashCode();
    }
}
