/*
 * Provides the Sealer operations for payment tokens by combining a key-wrap cipher, an HMAC
 * function, a shared MAC source and a legacy SecureSigner. The detached and purpose-based open
 * paths recompute a MAC over the ciphertext, compare it with MessageDigest.isEqual, and decrypt
 * only after a match. Any failure surfaces as the caller's chosen exception, with the underlying
 * cause added as suppressed. The open overloads turn the KeyPurpose's string form into bytes
 * through codec.decodeHex and pass them to the key-wrap call. The static initializer sets the
 * mixing fields that decodeText and decodeSegment read when they build exception messages.
 */
package app.payment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

import vm.CharArrayShuffler;

public class TokenCipher implements Sealer {
    private final KeyWrapCipher cipher = new AesBlockCipher();
    private final HmacFunction hmac = new HmacProvider();
    /**
     * A shared instance; hmacOf uses it for every MAC in the class except the two in seal.
     */
    private final CryptoUtil randomSource = CryptoUtil.getInstance();
    private static final Codec codec;
    /**
     * The mask, pad and maskSeed fields are XORed into every char decodeText produces; only
     * initState assigns them.
     */
    private static int mask;
    private static char pad;
    /**
     * Because this is a long, the XOR in decodeText runs in long arithmetic, and the char cast
     * keeps only the low 16 bits.
     */
    private static long maskSeed;

    /**
     * Passed as the length argument to both truncated-HMAC calls in seal.
     */
    private static final int BLOCK_SIZE = 16;
    /**
     * The mixLong, salt and mixCount fields play the same role for decodeSegment; only
     * initCounters assigns them.
     */
    private static long mixLong;
    /**
     * Used only by the deprecated legacy methods.
     */
    private SecureSigner sivMode = new SecureSigner();
    private static char salt;
    private static int mixCount;
    /**
     * This is 29, the only length that prepareKey returns.
     */
    private static final int PAYLOAD_LEN = 7 + 22;

    static {
        // The two init calls run before codec is built, so the mixing fields are set before any
        // instance exists.
        initCounters();
        initState();
        codec = new CodecImpl();
    }

    @Override
    public CipherText seal(byte[] plain, byte[] encKey, byte[] macKey) throws CryptoException {
        // The prepared key comes from macKey. The plain bytes and encKey are both HMAC inputs
        // under that one key, not a cipher key.
        byte[] encKeyPadded = prepareKey(macKey);
        byte[] ciphertext = hmac.computeTruncatedHmac(plain, encKeyPadded,
                MacAlgorithm.Aes, BLOCK_SIZE);
        byte[] tag = hmac.computeTruncatedHmac(encKey, encKeyPadded,
                MacAlgorithm.Aes, BLOCK_SIZE);
        return new CipherText(ciphertext, tag);
    }

    // Accepts keys of 32 or 29 bytes; a 32-byte key is cut down to 29 bytes.
    private byte[] prepareKey(byte[] enc) throws CryptoException {
        // Any other length, for example 16, is rejected with a decoded message.
        if (enc.length != 32 && enc.length != PAYLOAD_LEN) {
            throw new CryptoException(decodeText(decodeSegment(0, new char[]{},
                    new char[]{}, '\u0938',
                    new char[]{}).intern(), 0,
                    decodeSegment(0,
                    new char[]{},
                    new char[]{}, '\u46d4',
                    new char[]{}).intern(), '\u292e',
                    decodeSegment(0, new char[]{}, new char[]{},
                    '\u5141', new char[]{}).intern()).intern());
        }
        if (enc.length == 32) {
            return newRandom().padLeft(enc, PAYLOAD_LEN);
        }
        // A 29-byte key is cloned, so later changes to the caller's array do not reach the
        // returned key.
        return enc.clone();
    }

    @Override
    public CipherParams open(CipherText ensem, KeyPurpose p, byte[] macKey) throws CryptoException {
        try {
            return decrypt(ensem, codec.decodeHex(p.toString()), macKey);
        } catch (UnsupportedEncodingException e) {
            throw new CryptoException(e);
        }
    }

    private CipherParams decrypt(CipherText ensem, byte[] key, byte[] macKey) throws CryptoException {
        // Calls cipher.encrypt with WITH_AAD, then MACs the result under the CipherText's MAC key.
        // This produces the ciphertext and tag pair that verifyOrThrow checks.
        byte[] plainText = cipher.encrypt(ensem.getEncryptionKey(), macKey, MacAlgorithm.KeyWrap.WITH_AAD, key);
        byte[] tag = hmacOf(ensem.getMacKey(), plainText);
        return new CipherParams(plainText, tag);
    }

    @Override
    public <T extends Exception> byte[] open(CipherText ensem, KeyPurpose p, CipherParams mac, T orThrow) throws T {
        try {
            return verifyOrThrow(ensem, codec.decodeHex(p.toString()), mac, orThrow);
        } catch (UnsupportedEncodingException e) {
            // Attaching the cause as suppressed keeps the caller's exception type T as the one
            // thrown.
            orThrow.addSuppressed(e);
            throw orThrow;
        }
    }

    @Override
    public byte[] open(CipherText ensem, KeyPurpose p, CipherParams mac) throws CryptoException {
        // The default exception is built eagerly on every call, even when verification succeeds.
        // Its message is a decoded prefix followed by p.name().
        return open(ensem, p, mac, new CryptoException(decodeText(decodeSegment(0, new char[]{},
                new char[]{}, '\u100c', new char[]{})
                .intern(), 0,
                decodeSegment(0,
                new char[]{}, new char[]{}, '\0', new char[]{})
                .intern(), '\0',
                decodeSegment(0, new char[]{}, new char[]{}, '\u5141',
                new char[]{}).intern()).intern() + p.name()));
    }

    private <T extends Exception> byte[] verifyOrThrow(CipherText ensem, byte[] key,
                                                       CipherParams mac, T orThrow) throws T {
        // The order is MAC, compare, then decrypt, so unauthenticated ciphertext never reaches
        // cipher.decrypt. A null tag counts as a mismatch.
        byte[] tag = hmacOf(ensem.getMacKey(), mac.getCiphertext());
        if (tag == null) {
            throw orThrow;
        }
        if (!MessageDigest.isEqual(tag, mac.getTag())) {
            throw orThrow;
        }
        try {
            return cipher.decrypt(ensem.getEncryptionKey(), mac.getCiphertext(), MacAlgorithm.KeyWrap.WITH_AAD, key);
        } catch (CryptoException e) {
            orThrow.addSuppressed(e);
            throw orThrow;
        }
    }

    @Override
    public CipherParams sealDetached(byte[] plain, byte[] macKey, byte[] encKey) throws CryptoException {
        // This is encrypt-then-MAC with no associated data. Note that the parameter order here is
        // macKey before encKey.
        byte[] ciphertext = cipher.encrypt(plain, encKey, MacAlgorithm.KeyWrap.NO_AAD);
        byte[] tag = hmacOf(macKey, ciphertext);
        return new CipherParams(ciphertext, tag);
    }

    @Override
    public byte[] openDetached(byte[] plain, byte[] macKey, CipherParams mac) throws CryptoException {
        return openDetachedOrThrow(plain, macKey, mac, new CryptoException(decodeText(decodeSegment(0, new char[]{},
                new char[]{}, '\uc394', new char[]{})
                .intern(), 1822037520,
                decodeSegment(-1740518628,
                new char[]{},
                new char[]{}, '\0', new char[]{}).intern(),
                '\0',
                decodeSegment(0, new char[]{}, new char[]{}, '\u5141',
                new char[]{}).intern()).intern()));
    }

    @Override
    public <T extends Exception> byte[] openDetachedOrThrow(byte[] plain, byte[] macKey,
                                                            CipherParams mac, T orThrow) throws T {
        // This path mirrors verifyOrThrow but uses NO_AAD, and its first argument goes to decrypt
        // as the key-wrap input.
        byte[] tag = hmacOf(macKey, mac.getCiphertext());
        if (tag == null) {
            throw orThrow;
        }
        if (!MessageDigest.isEqual(tag, mac.getTag())) {
            throw orThrow;
        }
        try {
            return cipher.decrypt(plain, mac.getCiphertext(), MacAlgorithm.KeyWrap.NO_AAD);
        } catch (CryptoException e) {
            orThrow.addSuppressed(e);
            throw orThrow;
        }
    }

    @Override
    public boolean matches(byte[] data, byte[] extra, byte[] macKey, byte[] sealedTag) throws CryptoException {
        byte[] d = macOf(data, extra, macKey);
        // A null sealedTag gives false instead of an exception.
        if (sealedTag != null && MessageDigest.isEqual(sealedTag, d)) {
            return true;
        }
        return false;
    }

    @Override
    public byte[] macOf(byte[] data, byte[] extra, byte[] macKey) throws CryptoException {
        try {
            // The buffer is sized to data plus extra. A null for either array throws
            // NullPointerException here. The catch exists because OutputStream.write(byte[])
            // declares IOException.
            ByteArrayOutputStream buf = new ByteArrayOutputStream
                    (data.length + extra.length);
            buf.write(data);
            buf.write(extra);
            return hmacOf(macKey, buf.toByteArray());
        } catch (IOException e) {
            throw new CryptoException(e);
        }
    }

    private byte[] hmacOf(byte[] macKey, byte[] payload) {
        // Changing this call changes every tag produced by sealDetached, decrypt, matches and
        // macOf.
        return randomSource.computeMac(1, macKey, payload);
    }

    private Unpadder newRandom() {
        return new TrimmingUnpadder();
    }

    @Override
    @Deprecated
    public CipherParams openLegacy(CipherText ensem, byte[] macKey) throws CryptoException {
        return sivMode.wrap(ensem, macKey);
    }

    @Override
    @Deprecated
    public byte[] decryptLegacy(CipherText ensem, CipherParams mac) throws CryptoException {
        return sivMode.unwrap(ensem, mac);
    }

    private static String decodeText(String s, int p, String t, char q, String oo) {
        // A null s or oo makes the clone below throw NullPointerException. The output length
        // equals t's length, and each step uses state at index (i + 3) % 4. For example, i = 0
        // reads state[3] and i = 5 reads state[0], so s needs at least four chars whenever t is
        // non-empty.
        char[] phrase = oo != null ? oo.toCharArray() : null;
        char[] runes = t != null ? t.toCharArray() : null;
        char[] cryptoKey = s != null ? s.toCharArray() : null;
        char[] state = cryptoKey.clone();
        char[] keygen = phrase.clone();
        state[0] = (char) (q ^ state[0]);
        keygen[2] += (char) p;
        int len = runes.length;
        char[] plainChars = new char[len];

        for (int i = 0; i < len; i++) {
            // The shuffle mutates state and keygen in place on each pass, so every output char
            // depends on all earlier steps.
            CharArrayShuffler.shuffle(state, keygen, i);
            plainChars[i] = (char) (int) (runes[i] ^ state[(i + 3) % 4] ^ maskSeed ^ mask ^ pad);
        }
        return new String(plainChars);
    }

    private static String decodeSegment(int p, char[] s, char[] t, char q, char[] oo) {
        // The scheme matches decodeText but works on arrays directly. Here s sets the output
        // length, oo seeds the rotating state, and t receives the offset p at index 2.
        char[] runes = oo.clone();
        char[] phrase = t.clone();
        runes[0] = (char) (q ^ runes[0]);
        phrase[2] += (char) p;
        int len = s.length;
        char[] plainChars = new char[len];
        for (int i = 0; i < len; i++) {
            CharArrayShuffler.shuffle(runes, phrase, i);
            // The same (i + 3) % 4 index is used here, so runes needs four entries once s is
            // non-empty.
            plainChars[i] = (char) (int) (s[i] ^ runes[(i + 3) % 4] ^ mixLong ^ mixCount ^ salt);
        }
        return new String(plainChars);
    }

    static void initCounters() {
        mixCount = 0;
        salt = '\ufe7a';
        mixLong = 0L;
    }

    static void initState() {
        mask = 0;
        pad = '\0';
        maskSeed = -6200880400086952038L;
    }
}
