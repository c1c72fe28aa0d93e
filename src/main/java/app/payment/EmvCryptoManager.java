/*
 * Routes payment-card cryptographic operations (signatures, key storage and release, cryptograms,
 * MACs, CVM data, PIN blocks) from the CardCryptoService interface to one of four crypto modules
 * or to the key, session and PIN stores. Callers must obtain the object through getInstance, whose
 * first call builds every module and runs ServiceLocator.initialize. Before a key or unpredictable
 * number reaches a module, several methods pass it through applyKeyMask, which XORs in a mask
 * derived from the static keyA and keyB bytes. The only mutable instance state is cachedResult,
 * which holds the latest signature and is zeroed by releaseKey and encryptData. Two static
 * decoders build the text of the PHASE field on every analytics event.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.CvmType;
import com.cysafen.cbp.wallet.common.model.TransactionData;

import java.util.Arrays;
import java.util.Map;

/**
 * Singleton implementation of {@link CardCryptoService} that delegates each operation to a crypto module.
 *
 * <b>Calling convention</b> — every public method follows the same wrapper pattern:
 * <ol>
 *   <li>Trace the operation start</li>
 *   <li>Delegate to the corresponding module, holding {@link CipherEngineLock#LOCK} except for signature verification</li>
 *   <li>Trace the operation end</li>
 * </ol>
 */
public class EmvCryptoManager implements CardCryptoService {

    /**
     * Holds the singleton. getInstance sets it on its first call, and no shown code resets it.
     */
    private static CardCryptoService instance;

    // Encoded character table and XOR seed used by the string decoders
    private static char[] charTable = new char[]{};
    /**
     * Mixed into every character in decodeXor. Because it is a long, the XOR expression is
     * computed as a long and cast back to char, so only its low 16 bits affect the output.
     */
    private static long xorSeed = -1108533199085784685L;

    /**
     * computeCryptogram and computeMac use ecbCrypto, and encryptBlock uses macCrypto. The
     * cryptogram, certificate, record and PIN-block methods use emvCrypto, and the three CVM
     * methods use cvmCrypto.
     */
    private EcbCrypto ecbCrypto;
    private MacCrypto macCrypto;
    private EmvCrypto emvCrypto;
    private CvmCrypto cvmCrypto;

    /**
     * keyStore serves releaseKey, encryptData and verifySignature, and signer is used only by
     * generateSignature. sessionStore receives data from encryptData, storeKeys, restoreKeys and
     * generateTransactionCertificate, and pinStore is used only by storeKeys and restoreKeys.
     */
    private KeyStore keyStore;
    private Signer signer;
    protected SessionStore sessionStore;
    protected PinStore pinStore;

    /**
     * Latest array returned by signer.sign, written and zero-filled only while
     * CipherEngineLock.LOCK is held. Because releaseKey and encryptData wipe it in place,
     * generateSignature hands callers a clone rather than this array.
     */
    private byte[] cachedResult;

    /**
     * keyA is the source of the mask built in applyKeyMask, and keyB is the per-index pad used by
     * scrambleBytes. keyB must be at least as long as any array passed to scrambleBytes, or the
     * indexing throws ArrayIndexOutOfBoundsException.
     */
    private static byte[] keyA = new byte[]{};
    private static byte[] keyB = new byte[]{};

    /**
     * Builds each module and store once, then calls ServiceLocator.initialize. This runs before
     * any method can reach ServiceLocator.getInstance in generateTransactionCertificate.
     */
    private EmvCryptoManager() {
        this.ecbCrypto = new EcbCrypto();
        this.macCrypto = new MacCrypto();
        this.emvCrypto = new EmvCrypto();
        this.cvmCrypto = new CvmCrypto();
        this.keyStore = new KeyStore();
        this.signer = new Signer();
        this.sessionStore = new SessionStore();
        this.pinStore = new PinStore();

        ServiceLocator.initialize();
    }

    /**
     * Returns the lazily created singleton.
     */
    public static CardCryptoService getInstance() {
        // The first call constructs the manager and its modules, and later calls return that same
        // object.
        if (instance == null) {
            instance = new EmvCryptoManager();
        }
        return instance;
    }

    /**
     * Returns a copy of the bytes in reverse order, each XORed with the byte of {@code keyB} at the same index.
     */
    public static byte[] scrambleBytes(byte[] data) {
        // The work happens on a clone, so the caller's array is left unchanged. The three XORs
        // swap result[i] and result[j], which works because the loop bound keeps i below j. For
        // example, {1,2,3} has len/2 = 1, so only indices 0 and 2 swap, giving {3,2,1}, and the
        // middle byte stays in place.
        byte[] result = data.clone();
        int len = data.length;
        int i = 0;
        while (i < len / 2) {
            int j = len - i - 1;
            result[i] = (byte) (result[i] ^ result[j]);
            result[j] = (byte) (result[i] ^ result[j]);
            result[i] = (byte) (result[i] ^ result[j]);
            i++;
        }
        // The second pass runs after the reversal, so keyB[0] pads the byte that was last in the
        // input.
        int j = 0;
        while (j < len) {
            result[j] = (byte) (result[j] ^ keyB[j]);
            j++;
        }
        return result;
    }

    /**
     * Returns a copy of the data with the scrambled {@code keyA} bytes, each also XORed with its index,
     * folded into it from the end.
     */
    private byte[] applyKeyMask(byte[] data) {
        // Reads the static keyA under the shared lock. Callers already hold the lock, and Java
        // monitors are reentrant, so the nested synchronized block does not block.
        synchronized (CipherEngineLock.LOCK) {
            // The mask is rebuilt on every call, with keyA reversed and XORed with keyB.
            byte[] mask = scrambleBytes(keyA);
            byte[] result = data.clone();
            int dataLen = data.length;
            // Walks the mask from its last index down to 0 and maps mask index i to data index
            // |dataLen - i - 1| % dataLen. With dataLen 4 and a 6-byte mask, i = 0..3 hit data
            // indices 3, 2, 1, 0, then i = 4 hits 1 and i = 5 hits 2, so a longer mask hits some
            // bytes twice. XORing with i keeps only its low 8 bits. If data is empty and the mask
            // is not, the modulo by zero throws ArithmeticException.
            for (int i = mask.length - 1; i >= 0; i -= 1) {
                int idx = Math.abs(dataLen - i - 1) % dataLen;
                result[idx] = (byte) (result[idx] ^ mask[i] ^ i);
            }
            return result;
        }
    }

    @Override
    public byte[] generateSignature(final Map<String, String> params) {
        // The start event also carries the caller's params. Its PHASE text comes from decodeChars
        // with a flags array, while the end event passes null flags, which skips the bit step in
        // decodeChars.
        Analytics.create(TraceOperation.GENERATE_SIGNATURE, TraceScope.CRYPTO).withParams(params)
                .withField(TraceField.PHASE, decodeXor(decodeChars(new byte[]{}, new int[]{}, true).intern()).intern())
                .submit();
        byte[] res;
        // Signs and caches under the lock, then returns a clone so a later wipe of cachedResult
        // cannot clear the caller's copy. A null signature is passed through as null.
        synchronized (CipherEngineLock.LOCK) {
            cachedResult = signer.sign(AppContext.getContext());
            res = cachedResult == null ? null : cachedResult.clone();
        }
        Analytics.create(TraceOperation.GENERATE_SIGNATURE, TraceScope.CRYPTO).withParams(params)
                .withField(TraceField.PHASE, decodeXor(decodeChars(null, new int[]{}, true).intern()).intern())
                .submit();
        return res;
    }

    @Override
    public void releaseKey(final byte[] tag) {
        Analytics.create(TraceOperation.RELEASE_KEY, TraceScope.CRYPTO)
                .withField(TraceField.PHASE, decodeXor(decodeChars(new byte[]{}, new int[]{}, true).intern()).intern())
                .submit();
        // Releases the tagged key, then zero-fills the cached signature array in place. Clones
        // already returned by generateSignature are not affected.
        synchronized (CipherEngineLock.LOCK) {
            keyStore.release(AppContext.getContext(), tag);
            if (cachedResult != null) { Arrays.fill(cachedResult, (byte) 0); }
        }
        Analytics.create(TraceOperation.RELEASE_KEY, TraceScope.CRYPTO)
                .withField(TraceField.PHASE, decodeXor(decodeChars(null, new int[]{}, true).intern()).intern())
                .submit();
    }

    @Override
    public byte[] encryptData(final byte[] plaintext, final String alias, final byte[] iv) {
        Analytics.create(TraceOperation.ENCRYPT_DATA, TraceScope.CRYPTO)
                .withField(TraceField.PHASE, decodeXor(decodeChars(new byte[]{}, new int[]{}, true).intern()).intern())
                .submit();
        byte[] res;
        // The plaintext is not passed to encrypt. It is handed to sessionStore just before the
        // encrypt call in the same locked section, so no other locked operation can replace the
        // session data between the two calls. The cached signature is wiped afterwards.
        synchronized (CipherEngineLock.LOCK) {
            sessionStore.store(AppContext.getContext(), plaintext);
            res = keyStore.encrypt(AppContext.getContext(), alias, iv);
            if (cachedResult != null) { Arrays.fill(cachedResult, (byte) 0); }
        }
        Analytics.create(TraceOperation.ENCRYPT_DATA, TraceScope.CRYPTO)
                .withField(TraceField.PHASE, decodeXor(decodeChars(null, new int[]{}, true).intern()).intern())
                .submit();
        return res;
    }

    @Override
    public void storeKeys(final byte[] mk, final byte[] sk) {
        Analytics.create(TraceOperation.STORE_KEYS, TraceScope.CRYPTO)
                .withField(TraceField.PHASE, decodeXor(decodeChars(new byte[]{}, new int[]{}, true).intern()).intern())
                .submit();
        // The sk argument goes to sessionStore and the mk argument goes to pinStore, both under
        // the lock.
        synchronized (CipherEngineLock.LOCK) {
            sessionStore.store(AppContext.getContext(), sk);
            pinStore.put(AppContext.getContext(), mk);
        }
        Analytics.create(TraceOperation.STORE_KEYS, TraceScope.CRYPTO)
                .withField(TraceField.PHASE, decodeXor(decodeChars(null, new int[]{}, true).intern()).intern())
                .submit();
    }

    @Override
    public void restoreKeys(final byte[] mk, final byte[] sk) {
        Analytics.create(TraceOperation.RESTORE_KEYS, TraceScope.CRYPTO)
                .withField(TraceField.PHASE, decodeXor(decodeChars(new byte[]{}, new int[]{}, true).intern()).intern())
                .submit();
        // Mirrors storeKeys with restore and get on the same two stores. Any values those calls
        // return are not used here.
        synchronized (CipherEngineLock.LOCK) {
            sessionStore.restore(AppContext.getContext(), sk);
            pinStore.get(AppContext.getContext(), mk);
        }
        Analytics.create(TraceOperation.RESTORE_KEYS, TraceScope.CRYPTO)
                .withField(TraceField.PHASE, decodeXor(decodeChars(new byte[]{}, new int[]{}, true).intern()).intern())
                .submit();
    }

    @Override
    public byte[] computeCryptogram(final CvmType t, final String alg, final byte[] din, final byte[] kd, final byte[] auth, final byte[] oth, final byte[] cc, final byte[] td, final byte[] ctd, final byte[] tt, final byte[] un, final byte[] tp, final byte[] ic, final byte[] isr, final byte[] sn) {
        Analytics.create(TraceOperation.COMPUTE_CRYPTOGRAM, TraceScope.CRYPTO)
                .withField(TraceField.PHASE, decodeXor(decodeChars(new byte[]{}, new int[]{}, true).intern()).intern())
                .submit();
        byte[] res;
        synchronized (CipherEngineLock.LOCK) {
            // Only kd is masked. applyKeyMask returns a masked copy, so the caller's kd is
            // untouched. The CVM type value and alg move to the end of the module's argument list,
            // after the byte arrays, which differs from this method's parameter order.
            res = ecbCrypto.compute(AppContext.getContext(), din, applyKeyMask(kd), auth, oth, cc, td, ctd, tt, un, tp, ic, isr, sn, t.getValue(), alg);
        }
        Analytics.create(TraceOperation.COMPUTE_CRYPTOGRAM, TraceScope.CRYPTO)
                .withField(TraceField.PHASE, decodeXor(decodeChars(null, new int[]{}, true).intern()).intern())
                .submit();
        return res;
    }

    @Override
    public byte[] computeMac(final byte[] d, final byte[] lk, final byte[] rk, final byte[] ir, final byte[] cr, final byte[] mk, final byte[] cb, final byte[] th, final byte[] ti, final byte[] sn, final byte[] te) {
        Analytics.create(TraceOperation.COMPUTE_MAC, TraceScope.CRYPTO)
                .withField(TraceField.PHASE, decodeXor(decodeChars(new byte[]{}, new int[]{}, true).intern()).intern())
                .submit();
        byte[] mac;
        synchronized (CipherEngineLock.LOCK) {
            // No masking is applied here, and all eleven arrays go to the module in the order
            // received.
            mac = ecbCrypto.mac(AppContext.getContext(), d, lk, rk, ir, cr, mk, cb, th, ti, sn, te);
        }
        Analytics.create(TraceOperation.COMPUTE_MAC, TraceScope.CRYPTO)
                .withField(TraceField.PHASE, decodeXor(decodeChars(null, new int[]{}, true).intern()).intern())
                .submit();
        return mac;
    }

    @Override
    public byte[] encryptBlock(final byte[] block, final byte[] key, final byte[] iv) {
        Analytics.create(TraceOperation.ENCRYPT_BLOCK, TraceScope.CRYPTO)
                .withField(TraceField.PHASE, decodeXor(decodeChars(new byte[]{}, new int[]{}, true).intern()).intern())
                .submit();
        byte[] res;
        synchronized (CipherEngineLock.LOCK) {
            // The key is masked before the block call, while the block and iv pass through
            // unchanged.
            res = macCrypto.block(AppContext.getContext(), block, applyKeyMask(key), iv);
        }
        Analytics.create(TraceOperation.ENCRYPT_BLOCK, TraceScope.CRYPTO)
                .withField(TraceField.PHASE, decodeXor(decodeChars(null, new int[]{}, true).intern()).intern())
                .submit();
        return res;
    }

    @Override
    public byte[] encryptCvmData(final CvmType t, final byte[] a, final byte[] b, final byte[] c, final byte[] d, final byte[] e, final byte[] f, final byte[] g, final byte[] h, final byte[] i, final byte[] j, final byte[] k, final byte[] l) {
        Analytics.create(TraceOperation.ENCRYPT_CVM_DATA, TraceScope.CRYPTO)
                .withField(TraceField.PHASE, decodeXor(decodeChars(new byte[]{}, new int[]{}, true).intern()).intern())
                .submit();
        byte[] res;
        synchronized (CipherEngineLock.LOCK) {
            // The twelve arrays are forwarded in the order received, with the CVM type's value
            // appended last. decryptCvmData and signCvmData follow the same layout.
            res = cvmCrypto.encrypt(AppContext.getContext(), a, b, c, d, e, f, g, h, i, j, k, l, t.getValue());
        }
        Analytics.create(TraceOperation.ENCRYPT_CVM_DATA, TraceScope.CRYPTO)
                .withField(TraceField.PHASE, decodeXor(decodeChars(null, new int[]{}, true).intern()).intern())
                .submit();
        return res;
    }

    @Override
    public byte[] decryptCvmData(final CvmType t, final byte[] a, final byte[] b, final byte[] c, final byte[] d, final byte[] e, final byte[] f, final byte[] g, final byte[] h, final byte[] i, final byte[] j, final byte[] k, final byte[] l) {
        Analytics.create(TraceOperation.DECRYPT_CVM_DATA, TraceScope.CRYPTO)
                .withField(TraceField.PHASE, decodeXor(decodeChars(new byte[]{}, new int[]{}, true).intern()).intern())
                .submit();
        byte[] res;
        synchronized (CipherEngineLock.LOCK) {
            res = cvmCrypto.decrypt(AppContext.getContext(), a, b, c, d, e, f, g, h, i, j, k, l, t.getValue());
        }
        Analytics.create(TraceOperation.DECRYPT_CVM_DATA, TraceScope.CRYPTO)
                .withField(TraceField.PHASE, decodeXor(decodeChars(null, new int[]{}, true).intern()).intern())
                .submit();
        return res;
    }

    @Override
    public byte[] signCvmData(final CvmType t, final byte[] a, final byte[] b, final byte[] c, final byte[] d, final byte[] e, final byte[] f, final byte[] g, final byte[] h, final byte[] i, final byte[] j, final byte[] k, final byte[] l) {
        Analytics.create(TraceOperation.SIGN_CVM_DATA, TraceScope.CRYPTO)
                .withField(TraceField.PHASE, decodeXor(decodeChars(new byte[]{}, new int[]{}, true).intern()).intern())
                .submit();
        byte[] res;
        synchronized (CipherEngineLock.LOCK) {
            res = cvmCrypto.sign(AppContext.getContext(), a, b, c, d, e, f, g, h, i, j, k, l, t.getValue());
        }
        Analytics.create(TraceOperation.SIGN_CVM_DATA, TraceScope.CRYPTO)
                .withField(TraceField.PHASE, decodeXor(decodeChars(null, new int[]{}, true).intern()).intern())
                .submit();
        return res;
    }

    @Override
    public byte[] generateCryptogram(final CvmType t, final byte[] key, final String alg, final TransactionData txnData) throws SecurityException {
        Analytics.create(TraceOperation.GENERATE_CRYPTOGRAM, TraceScope.CRYPTO)
                .withField(TraceField.PHASE, decodeXor(decodeChars(new byte[]{}, new int[]{}, true).intern()).intern())
                .submit();
        byte[] res;
        synchronized (CipherEngineLock.LOCK) {
            // The fields are unpacked from TransactionData, and only the unpredictable number is
            // masked. Unlike kd in computeCryptogram, the key argument is passed as received.
            res = emvCrypto.cryptogram(AppContext.getContext(), key, txnData.getAtc(), txnData.getAmountAuthorized(), txnData.getAmountOther(), txnData.getTerminalCountryCode(), txnData.getTvr(), txnData.getCurrencyCode(), txnData.getTransactionDate(), txnData.getTransactionType(), applyKeyMask(txnData.getUnpredictableNumber()), txnData.getAip(), txnData.getIad(), t.getValue(), alg);
        }
        Analytics.create(TraceOperation.GENERATE_CRYPTOGRAM, TraceScope.CRYPTO)
                .withField(TraceField.PHASE, decodeXor(decodeChars(null, new int[]{}, true).intern()).intern())
                .submit();
        return res;
    }

    @Override
    public byte[] generateCertificate(final CvmType t, final String alg, final TransactionData d) throws SecurityException {
        Analytics.create(TraceOperation.GENERATE_CERTIFICATE, TraceScope.CRYPTO)
                .withField(TraceField.PHASE, decodeXor(decodeChars(new byte[]{}, new int[]{}, true).intern()).intern())
                .submit();
        byte[] res;
        synchronized (CipherEngineLock.LOCK) {
            // emvCrypto.certificate receives no key, CVM type or algorithm here, only the unpacked
            // transaction fields with the unpredictable number masked.
            res = emvCrypto.certificate(AppContext.getContext(), d.getAtc(), d.getAmountAuthorized(), d.getAmountOther(), d.getTerminalCountryCode(), d.getTvr(), d.getCurrencyCode(), d.getTransactionDate(), d.getTransactionType(), applyKeyMask(d.getUnpredictableNumber()), d.getAip(), d.getIad());
        }
        Analytics.create(TraceOperation.GENERATE_CERTIFICATE, TraceScope.CRYPTO)
                .withField(TraceField.PHASE, decodeXor(decodeChars(null, new int[]{}, true).intern()).intern())
                .submit();
        return res;
    }

    @Override
    public byte[] generateTransactionCertificate(final CvmType t, final byte[] key, final String alg, final TransactionData txnData) throws SecurityException {
        Analytics.create(TraceOperation.GENERATE_TRANSACTION_CERTIFICATE, TraceScope.CRYPTO)
                .withField(TraceField.PHASE, decodeXor(decodeChars(new byte[]{}, new int[]{}, true).intern()).intern())
                .submit();
        byte[] res;
        synchronized (CipherEngineLock.LOCK) {
            // Stores the session data from ServiceLocator before the certificate is computed. If
            // that fails, no certificate is computed, and the CardException is rethrown as a
            // SecurityException that keeps only its message. Leaving the synchronized block
            // through the throw releases the lock.
            try {
                sessionStore.store(AppContext.getContext(), ServiceLocator.getInstance().getSessionData());
            } catch (CardException e) {
                throw new SecurityException(e.getMessage());
            }
            res = emvCrypto.transactionCertificate(AppContext.getContext(), key, txnData.getAtc(), txnData.getAmountAuthorized(), txnData.getAmountOther(), txnData.getTerminalCountryCode(), txnData.getTvr(), txnData.getCurrencyCode(), txnData.getTransactionDate(), txnData.getTransactionType(), applyKeyMask(txnData.getUnpredictableNumber()), txnData.getAip(), txnData.getIad(), t.getValue(), alg);
        }
        Analytics.create(TraceOperation.GENERATE_TRANSACTION_CERTIFICATE, TraceScope.CRYPTO)
                .withField(TraceField.PHASE, decodeXor(decodeChars(null, new int[]{}, true).intern()).intern())
                .submit();
        return res;
    }

    @Override
    public byte[] decryptRecord(final byte[] de, final byte[] co, final boolean cv) throws SecurityException {
        Analytics.create(TraceOperation.DECRYPT_RECORD, TraceScope.CRYPTO)
                .withField(TraceField.PHASE, decodeXor(decodeChars(new byte[]{}, new int[]{}, true).intern()).intern())
                .submit();
        byte[] pin;
        synchronized (CipherEngineLock.LOCK) {
            // The cv flag is forwarded unchanged alongside the two arrays.
            pin = emvCrypto.decryptRecord(AppContext.getContext(), de, co, cv);
        }
        Analytics.create(TraceOperation.DECRYPT_RECORD, TraceScope.CRYPTO)
                .withField(TraceField.PHASE, decodeXor(decodeChars(null, new int[]{}, true).intern()).intern())
                .submit();
        return pin;
    }

    @Override
    public byte[] decryptPinBlock(final byte[] de, final byte[] co) throws SecurityException {
        Analytics.create(TraceOperation.DECRYPT_PIN_BLOCK, TraceScope.CRYPTO)
                .withField(TraceField.PHASE, decodeXor(decodeChars(new byte[]{}, new int[]{}, true).intern()).intern())
                .submit();
        byte[] pin;
        synchronized (CipherEngineLock.LOCK) {
            // Both arrays go to the module unmasked. encryptPinBlock below has the same shape.
            pin = emvCrypto.decryptPinBlock(AppContext.getContext(), de, co);
        }
        Analytics.create(TraceOperation.DECRYPT_PIN_BLOCK, TraceScope.CRYPTO)
                .withField(TraceField.PHASE, decodeXor(decodeChars(null, new int[]{}, true).intern()).intern())
                .submit();
        return pin;
    }

    @Override
    public byte[] encryptPinBlock(final byte[] de, final byte[] co) throws SecurityException {
        Analytics.create(TraceOperation.ENCRYPT_PIN_BLOCK, TraceScope.CRYPTO)
                .withField(TraceField.PHASE, decodeXor(decodeChars(new byte[]{}, new int[]{}, true).intern()).intern())
                .submit();
        byte[] pin;
        synchronized (CipherEngineLock.LOCK) {
            pin = emvCrypto.encryptPinBlock(AppContext.getContext(), de, co);
        }
        Analytics.create(TraceOperation.ENCRYPT_PIN_BLOCK, TraceScope.CRYPTO)
                .withField(TraceField.PHASE, decodeXor(decodeChars(null, new int[]{}, true).intern()).intern())
                .submit();
        return pin;
    }

    @Override
    public boolean verifySignature(final byte[] hash) {
        Analytics.create(TraceOperation.VERIFY_SIGNATURE, TraceScope.CRYPTO)
                .withField(TraceField.PHASE, decodeXor(decodeChars(new byte[]{}, new int[]{}, true).intern()).intern())
                .submit();
        // cachedResult is neither read nor wiped here.
        boolean result = keyStore.verify(AppContext.getContext(), hash);
        Analytics.create(TraceOperation.VERIFY_SIGNATURE, TraceScope.CRYPTO)
                .withField(TraceField.PHASE, decodeXor(decodeChars(null, new int[]{}, true).intern()).intern())
                .submit();
        return result;
    }

    /**
     * Decodes a string whose first character is the key: every following character at index i
     * is XORed with {@code i * key} and the seed.
     */
    private static String decodeXor(String encoded) {
        // The first character is the key, so the result is one character shorter than the input,
        // and an empty input makes chars[0] throw. Multiplication binds tighter than XOR, so each
        // character is XORed with (i * key) and then with the seed. Since i starts at 1, the first
        // payload character uses key itself.
        char[] chars = encoded.toCharArray();
        char key = chars[0];
        char[] result = new char[chars.length - 1];
        for (int i = 1; i < chars.length; i++) {
            result[i - 1] = (char) (chars[i] ^ i * key ^ xorSeed);
        }
        return new String(result);
    }

    /**
     * Reads a slice of the character table described by {@code params} (offset, length, delta, rotation)
     * and undoes the optional bit flags, rotation, reversal and delta.
     */
    private static String decodeChars(byte[] flags, int[] params, boolean reverse) {
        // params must hold at least four entries, and offset plus length must lie within
        // charTable. The steps run in a fixed order: flags, then rotation, reversal and delta.
        int offset = params[0];
        int length = params[1];
        int delta = params[2];
        int rotation = params[3];
        char[] chars = new char[length];
        System.arraycopy(charTable, offset, chars, 0, length);
        // Each output is twice the input character, plus 1 where the flag is 1, minus the previous
        // output, starting from 0. For example, chars {5,7} with flags {1,0} give d0 = 10 + 1 - 0
        // = 11 and d1 = 14 - 11 = 3. flags needs at least length entries.
        if (flags != null) {
            char[] decoded = new char[length];
            char previous = '\0';
            for (int i = 0; i < length; i++) {
                if (flags[i] == 1) {
                    decoded[i] = (char) ((chars[i] << 1) + 1 - previous);
                } else {
                    decoded[i] = (char) ((chars[i] << 1) - previous);
                }
                previous = decoded[i];
            }
            chars = decoded;
        }
        // Moves the first rotation characters to the end. With length 5 and rotation 2, "abcde"
        // becomes "cdeab". rotation must not exceed length.
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            int split = length - rotation;
            System.arraycopy(copy, 0, chars, split, rotation);
            System.arraycopy(copy, rotation, chars, 0, split);
        }
        // Reversal runs after rotation, so the two steps do not commute. Swapping them would
        // change the output whenever rotation is nonzero.
        if (reverse) {
            char[] reversed = new char[length];
            for (int i = 0; i < length; i++) {
                reversed[i] = chars[length - i - 1];
            }
            chars = reversed;
        }
        // Subtracts delta from every character, reading it again as params[2]. Character
        // arithmetic wraps modulo 65536, so a value below delta wraps to a high code point.
        if (delta > 0) {
            for (int i = 0; i < length; i++) {
                chars[i] -= params[2];
            }
        }
        return new String(chars);
    }

}
