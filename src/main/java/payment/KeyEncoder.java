/*
 * Serializes a payment key held by a BaseKeyCodec into byte layouts and passes the result through
 * a cipher picked by the key's mode flag. Callers build a KeyEncoder around a non-null key, then
 * call toBytes for the full layout or toWireBytes for a shorter one; both end in encrypt, while
 * toLegacyBytes only throws. Before writing, toBytes checks the flags and required parts through
 * checkFields and checkLengths. Message strings come from decodeChars and decryptString, which
 * read static values set by the static initializer, and most methods also advance a set of static
 * counters shared by all instances.
 */
package payment;

import app.payment.BaseKeyCodec;
import app.payment.TransformProvider;

import app.payment.CharMixer2;
import app.payment.CryptoException;
import app.payment.SecureHandshake;
import app.payment.SignedPayload;
import app.payment.TransformProviderImpl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class KeyEncoder implements KeyOutput {

    /**
     * The key whose parts are written out; set once by the constructor and read by the
     * serializers.
     */
    private BaseKeyCodec source;
    /**
     * The static fields below are shared by all instances and by the static string helpers, so one
     * encoder's calls change the values another sees.
     */
    private static long seedLong;
    private static int stateCounter;
    private static char[] charTable;
    private static int flagA;
    private static long seedWide;
    private static char charKey;
    private static int stateB;
    private static int stateC;
    /**
     * Maps a mode flag byte to the cipher input used by encrypt; filled once by the static
     * initializer with a ProviderTable.
     */
    private static final Map<Byte, TransformProvider.ProviderInput> cipherByType;
    private static int stateD;

    /**
     * Stores the reference, not a copy, so later changes to the key's parts show up in the bytes
     * produced.
     */
    public KeyEncoder(BaseKeyCodec key) throws CryptoException {
        // A null key is rejected at once as CryptoException around IllegalArgumentException, so
        // the serializers can read source without null checks.
        if (key == null) {
            throw new CryptoException(new IllegalArgumentException(decryptString(decodeChars('\000', 0, 4).intern(), -1758049889, decodeChars('\uef7d', 4, 33).intern(), '\000', decodeChars('\u6997', 37, 4).intern()).intern()));
        }
        source = (BaseKeyCodec) key;
        stateCounter = (stateD + 59) % 128;
    }

    /**
     * Runs the assembled bytes through a fresh TransformProviderImpl, using the cipher input
     * registered for the key's mode flag at the time of the call.
     */
    private byte[] encrypt(byte[] input) throws CryptoException {
        TransformProvider cipher;
        cipher = new TransformProviderImpl();
        byte[] result;
        try {
            // A mode flag missing from cipherByType makes get return null, which is passed on to
            // transform as is.
            result = cipher.transform(input, cipherByType.get(source.getModeFlag()));
        } catch (GeneralSecurityException e) {
            throw new CryptoException(e);
        }
        stateD = (stateCounter + 81) % 128;
        stateB = (stateC + 63) % 128;
        if ((stateC + 63) % 2 == 0) {
            stateCounter = (stateD + 109) % 128;
        }
        stateCounter = (stateD + 45) % 128;
        if ((stateD + 45) % 2 != 0) ((Object[]) null)[0] = null;
        return result;
    }

    @Override
    public byte[] toLegacyBytes() throws CryptoException {
        // Updates the shared counter before throwing; this serializer produces no bytes and ends
        // in UnsupportedOperationException.
        stateD = (stateCounter + 81) % 128;
        throw new UnsupportedOperationException(decryptString(decodeChars('\u8e01', 41, 4).intern(), 0, decodeChars('\000', 45, 18).intern(), '\uc3bb', decodeChars('\u6997', 37, 4).intern()).intern());
    }

    /**
     * Writes the shorter layout: encoded key, salt, key data, tail bytes and public exponent, in
     * that order, then encrypts it. No field check runs here, so each of these getters must return
     * a non-null array, since ByteArrayOutputStream.write rejects null with NullPointerException.
     */
    @Override
    public byte[] toWireBytes() throws CryptoException {
        byte[] result;
        stateD = (stateCounter + 25) % 128;
        try {
            final ByteArrayOutputStream stream = new ByteArrayOutputStream();
            stream.write(source.getEncodedKey());
            // The salt comes from the SignedPayload view of the key, so a source that does not
            // implement SignedPayload fails here with ClassCastException.
            stream.write(((SignedPayload) source).getSalt());
            stream.write(source.getKeyData());
            stream.write(source.getTailBytes());
            stream.write(source.getPublicExponent());
            result = stream.toByteArray();
        } catch (IOException e) {
            Logger.getLogger(KeyEncoder.class.getName()).log(Level.SEVERE, e.getMessage());
            throw new CryptoException(e);
        }
        stateCounter = (stateD + 53) % 128;
        stateB = (stateC + 35) % 128;
        stateB = (stateC + 23) % 128;
        if ((stateC + 23) % 2 == 0) {
            stateCounter = (stateD + 71) % 128;
        }
        // The info message depends on the parity of stateC + 23: both branches pass the same parts
        // to decryptString and differ only in its second argument, 0 or 1.
        Logger.getLogger(KeyEncoder.class.getName()).log(Level.INFO, (stateC + 23) % 2 == 0 ? decryptString(decodeChars('\000', 63, 4).intern(), 0, decodeChars('\ud9a1', 67, 26).intern(), '\u842a', decodeChars('\u6997', 37, 4).intern()).intern() : decryptString(decodeChars('\000', 63, 4).intern(), 1, decodeChars('\ud9a1', 67, 26).intern(), '\u842a', decodeChars('\u6997', 37, 4).intern()).intern());
        return encrypt(result);
    }

    /**
     * Writes the full layout after checkFields: algorithm byte, encoded key, head bytes, private
     * exponent, the mode, algo, padding and hash flag bytes, key data, tail bytes and public
     * exponent. For a SecureHandshake key the nonce and salt are appended after that, then the
     * whole array is encrypted.
     */
    @Override
    public byte[] toBytes() throws CryptoException {
        byte[] result;
        // Runs before any bytes are written, so a zero flag or missing key data, tail or exponent
        // aborts without partial output.
        checkFields();
        try {
            final ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Single flag bytes are wrapped in one-element arrays so the same write(byte[]) call
            // appends them.
            stream.write(new byte[]{source.getAlgorithm()});
            stream.write(source.getEncodedKey());
            stream.write(source.getHeadBytes());
            stream.write(source.getPrivateExponent());
            stream.write(new byte[]{source.getModeFlag()});
            stream.write(new byte[]{source.getAlgoFlag()});
            stream.write(new byte[]{source.getPaddingFlag()});
            stream.write(new byte[]{source.getHashFlag()});
            stream.write(source.getKeyData());
            stream.write(source.getTailBytes());
            stream.write(source.getPublicExponent());
            result = stream.toByteArray();
            // The bytes built so far are copied into a new stream first, so in this layout nonce
            // and salt come after the public exponent.
            if (source instanceof SecureHandshake) {
                final ByteArrayOutputStream newStream = new ByteArrayOutputStream();
                newStream.write(result);
                newStream.write(((SecureHandshake) source).getNonce());
                newStream.write(((SecureHandshake) source).getSalt());
                result = newStream.toByteArray();
                stateCounter = (stateD + 15) % 128;
                if ((stateD + 15) % 2 != 0) {
                    stateC = stateB * 28 + 9911;
                    if (stateB * 28 / 4 != 0) stateD = (stateCounter + 115) % 128;
                } else {
                    stateC = (stateB + 115) % 128;
                    if ((stateB + 115) % 2 != 0) stateD = (stateCounter + 115) % 128;
                }
            }
        } catch (IOException e) {
            Logger.getLogger(KeyEncoder.class.getName()).log(Level.SEVERE, e.getMessage());
            throw new CryptoException(e);
        }
        stateC = (stateB + 51) % 128;
        stateD = ((stateB + 51) % 2 != 0 ? stateCounter + 49 : stateCounter + 123) % 128;
        Logger.getLogger(KeyEncoder.class.getName()).log(Level.INFO, decryptString(decodeChars('\000', 93, 4).intern(), 0, decodeChars('\000', 97, 18).intern(), '\uc391', decodeChars('\u6997', 37, 4).intern()).intern());
        return encrypt(result);
    }

    /**
     * Checks the parts toBytes needs: flags via checkLengths first, then key data, tail bytes and
     * public exponent must be non-null, each failure throwing CryptoException around
     * IllegalArgumentException. Head bytes, encoded key and private exponent are not checked here.
     */
    private void checkFields() throws CryptoException {
        stateD = (stateCounter + 109) % 128;
        stateB = (stateC + 77) % 128;
        checkLengths();
        if (source.getKeyData() == null) {
            throw new CryptoException(new IllegalArgumentException(decryptString(decodeChars('\uee95', 115, 4).intern(), 623187921, decodeChars('\u9fc7', 119, 45).intern(), '\u24c9', decodeChars('\u6997', 37, 4).intern()).intern()));
        }
        stateCounter = (stateD + 61) % 128;
        byte[] tail = source.getTailBytes();
        if ((stateD + 61) % 2 != 0) ((Object[]) null)[0] = null;
        if (tail == null) {
            throw new CryptoException(new IllegalArgumentException(decryptString(decodeChars('\000', 164, 4).intern(), 1049360500, decodeChars('\ud9e4', 168, 41).intern(), '\u4447', decodeChars('\u6997', 37, 4).intern()).intern()));
        }
        if (source.getPublicExponent() == null) {
            throw new CryptoException(new IllegalArgumentException(decryptString(decodeChars('\u00e0', 209, 4).intern(), 2014085388, decodeChars('\u029f', 213, 39).intern(), '\ue3df', decodeChars('\u6997', 37, 4).intern()).intern()));
        }
        stateD = (stateCounter + 101) % 128;
        if ((stateCounter + 101) % 2 == 0) {
            stateB = (stateC >>> 97) * 247;
            if ((stateC >>> 97) >>> 3 == 0) stateD = (stateCounter + 67) % 128;
        } else {
            stateB = (stateC + 19) % 128;
            if ((stateC + 19) % 2 == 0) stateD = (stateCounter + 67) % 128;
        }
        stateCounter = (stateD + 99) % 128;
        if ((stateD + 99) % 2 != 0) ((Object[]) null)[0] = null;
    }

    /**
     * Rejects a padding or hash flag of zero. Masking with 255 reads the byte as unsigned, so a
     * byte of -1 becomes 255 and passes; only 0 gives a value that is not above zero.
     */
    private void checkLengths() throws CryptoException {
        stateD = (stateCounter + 63) % 128;
        stateD = (stateCounter + 67) % 128;
        stateC = (stateB + 77) % 128;
        if ((source.getPaddingFlag() & 255) <= 0) {
            throw new CryptoException(new IllegalArgumentException(decryptString(decodeChars('\ub4e0', 252, 4).intern(), 0, decodeChars('\ud6f1', 256, 46).intern(), '\000', decodeChars('\u6997', 37, 4).intern()).intern()));
        }
        if ((source.getHashFlag() & 255) <= 0) {
            throw new CryptoException(new IllegalArgumentException(decryptString(decodeChars('\u00e0', 209, 4).intern(), 2014085388, decodeChars('\u029f', 213, 39).intern(), '\ue3df', decodeChars('\u6997', 37, 4).intern()).intern()));
        }
        stateCounter = (stateD + 19) % 128;
        boolean passed;
        if ((stateD + 19) % 2 != 0) {
            stateB = (stateC + 17) << 7826;
            passed = (stateC + 17) / 2 == 0;
        } else {
            stateB = (stateC + 75) % 128;
            passed = (stateC + 75) % 2 == 0;
        }
        if (passed) {
            stateCounter = (stateD + 27) % 128;
            stateD = (stateCounter + 33) % 128;
        } else {
            // Counter states that should not occur fault here.
            int trap = 75 / 0;
        }
    }

    // Rebuilds a protected string from its key parts and cipher text.
    private static String decryptString(String seedText, int junk, String cipherText, char key, String mixText) {
        char[] altKeyChunk = null;
        if (mixText != null) {
            stateD = (stateCounter + 95) % 128;
            altKeyChunk = mixText.toCharArray();
        }
        char[] base = null;
        if (cipherText != null) {
            stateC = (stateB + 27) % 128;
            if ((stateB + 27) % 2 == 0) {
                stateD = (stateCounter + 15) % 128;
                stateCounter = (stateD + 81) % 128;
            }
            base = cipherText.toCharArray();
            if ((stateB + 27) % 2 == 0) ((Object[]) null)[0] = null;
        }
        char[] prefix = null;
        if (seedText != null) {
            stateB = (stateC + 1) % 128;
            prefix = seedText.toCharArray();
        }
        // Key material is worked on in copies; the seed text needs at least four chars for the (i
        // + 3) % 4 index below, and the mix text at least three for index 2.
        final char[] keyChunk = prefix.clone(), altKeyBase = altKeyChunk.clone();
        // The key char is folded into the first seed char and junk is added to the third mix char,
        // so the same cipher text gives different output for different key and junk arguments.
        keyChunk[0] = (char) (key ^ keyChunk[0]);
        altKeyBase[2] += (char) junk;
        final char[] result = new char[base.length];
        // Each output char takes the cipher char at the same index, XORed with a seed char chosen
        // by (i + 3) % 4 after CharMixer2.mix updates the key arrays for index i, and with the
        // static seedWide, flagA and charKey values; index 0 uses keyChunk[3], index 1 uses
        // keyChunk[0].
        for (int i = 0; i < result.length; i++) {
            stateB = (stateC + 121) % 128;
            CharMixer2.mix(keyChunk, altKeyBase, i);
            result[i] = (char) (base[i] ^ keyChunk[(i + 3) % 4] ^ seedWide ^ flagA ^ charKey);
            stateB = (stateC + 9) % 128;
        }
        final String text = new String(result);
        stateCounter = (stateD + 101) % 128;
        if ((stateD + 101) % 2 != 0) ((Object[]) null)[0] = null;
        return text;
    }

    // Reads a scrambled slice of the character table.
    private static String decodeChars(char key, int offset, int length) {
        // The result has exactly length chars; on the branch taken when stateD + 41 is even, the
        // char at index i is charTable[offset + i] XORed with i times seedLong and the key char,
        // so a slice covers offset through offset + length - 1.
        stateCounter = (stateD + 31) % 128;
        final char[] result = new char[length];
        int i = (stateD + 31) % 2 != 0 ? 1 : 0;
        while (i < length) {
            stateCounter = (stateD + 41) % 128;
            if ((stateD + 41) % 2 == 0) {
                result[i] = (char) (charTable[offset + i] ^ i * seedLong ^ key);
                i++;
            } else {
                result[i] = (char) ((charTable[offset << i] & i + seedLong) - key);
                i += 56;
            }
            stateD = (stateCounter + 89) % 128;
        }
        final String text = new String(result);
        stateD = (stateCounter + 5) % 128;
        if ((stateCounter + 5) % 2 == 0) ((Object[]) null)[0] = null;
        return text;
    }

    /**
     * Sets the table and the long seed that decodeChars reads; the static initializer calls it
     * before anything is decoded.
     */
    static void initCharTable() {
        charTable = new char[]{};
        seedLong = -1605775622621793524L;
    }

    /**
     * Sets the values decryptString mixes into every char; flagA is 0 or 1 by the parity of stateD
     * + 27.
     */
    static void initStatics() {
        stateCounter = (stateD + 27) % 128;
        // With stateD at 1 from the static block, stateCounter becomes 28, which is even, so the
        // inner value is 15 and flagA is 0.
        flagA = ((stateD + 27) % 2 != 0 ? 5 : 15) == 15 ? 0 : 1;
        charKey = '\uaafd';
        seedWide = 0;
    }

    static {
        // The counters get fixed start values before initCharTable and initStatics read and update
        // them, and cipherByType is built before any encoder exists.
        stateD = 1;
        initCharTable();
        stateB = 0;
        stateC = 1;
        initStatics();
        cipherByType = new ProviderTable();
        // Tracing from stateC 1 and stateCounter 28: stateB is 90, which is even, so stateD
        // becomes 13 and passed is true; then stateD becomes 97, which is odd, and initialization
        // completes.
        stateB = (stateC + 89) % 128;
        boolean passed;
        if ((stateC + 89) % 2 != 0) {
            stateD = (stateCounter + 101) % 128;
            passed = (stateCounter + 101) % 2 == 0;
        } else {
            stateD = (stateCounter + 113) % 128;
            passed = true;
        }
        if (!passed) {
            ((Object[]) null)[0] = null;
        } else {
            stateD = (stateCounter + 69) % 128;
            if ((stateCounter + 69) % 2 == 0) {
                int trap = 73 / 0;
            }
        }
    }
}
