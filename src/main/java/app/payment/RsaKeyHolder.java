/*
 * Holds an RSA key pair for the payment code and stores it in a CipherOperation created when each
 * instance is built. Keys come either from generateKeys, which runs a KeyPairGenerator and copies
 * the pair and its halves into that operation, or from the constructors, which turn raw modulus
 * and exponent bytes into BigIntegers and load the public and private keys before pairing them.
 * The getters read back from the same operation and cast to the RSA key interfaces. Algorithm,
 * operation and charset names are rebuilt at run time by decodeChars and decodeString from static
 * tables that the class initializer fills before any instance exists.
 */
package app.payment;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAKeyGenParameterSpec;

import javax.crypto.NoSuchPaddingException;

public class RsaKeyHolder implements CipherKey, Serializable {
    private static final long serialVersionUID = -2217682760701655027L;
    public static final String DEFAULT_VALUE = null;
    /**
     * Built from a name produced by decodeChars and then decodeString. It is the only key state,
     * shared by every getter and loader, so the getters return whatever generateKeys or a loading
     * constructor last stored here.
     */
    private final CipherOperation keyHolder = CipherOperation.create(decodeString(null, decodeChars((byte) 0, -1345585228, -388064426, (short) 0, -28).intern(), null, 127).intern());

    @Override
    public void generateKeys(int keyLength) throws CryptoException2 {
        try {

            KeyPairGenerator keyPairGen = KeyPairGenerator.getInstance(decodeString(null, decodeChars((byte) 0, -1345585212, -388064438, (short) 0, -42).intern(), null, 127).intern());
            // RSAKeyGenParameterSpec.F0 fixes the public exponent at 3, and keyLength is the
            // modulus size in bits. An unsupported size surfaces as
            // InvalidAlgorithmParameterException, which is wrapped below.
            keyPairGen.initialize(new RSAKeyGenParameterSpec(keyLength, RSAKeyGenParameterSpec.F0));
            KeyPair keyPair = keyPairGen.generateKeyPair();

            // The pair is stored first, and the halves are then read back from the stored pair, so
            // the private and public key slots match the pair kept in keyHolder.
            keyHolder.setKeyPair(keyPair);

            PrivateKey privKey = keyHolder.getKeyPair().getPrivate();
            keyHolder.setPrivateKey(privKey);

            PublicKey pubKey = keyHolder.getKeyPair().getPublic();
            keyHolder.setPublicKey(pubKey);

        } catch (InvalidAlgorithmParameterException | NoSuchAlgorithmException | NoSuchPaddingException e) {
            // NoSuchPaddingException can only come from the keyHolder calls in this block. Each
            // checked failure leaves as CryptoException2 with its cause kept.
            throw new CryptoException2(e);
        }
    }

    @Override
    public RSAPublicKey getPublicKey() {
        return (RSAPublicKey) keyHolder.getPublicKey();
    }

    @Override
    public RSAPrivateCrtKey getPrivateCrtKey() {
        // Reads the same stored key as getPrivateKey, but this cast throws ClassCastException when
        // that private key is not a CRT key.
        return (RSAPrivateCrtKey) keyHolder.getPrivateKey();
    }

    @Override
    public RSAPrivateKey getPrivateKey() {
        return (RSAPrivateKey) keyHolder.getPrivateKey();
    }

    @Override
    public KeyPair getKeyPair() {
        return keyHolder.getKeyPair();
    }

    public RsaKeyHolder() {
    }

    public RsaKeyHolder(byte[] modulus, byte[] publicExponent, byte[] privateExponent) throws CryptoException2 {
        super();
        try {
            // Each byte array goes through HexCodec.encode and is parsed as base 16. The modulus
            // is converted again for each key because both the public and the private key need it.
            keyHolder.loadPublicKey(new BigInteger(HexCodec.encode(modulus), 16), new BigInteger(HexCodec.encode(publicExponent), 16));
            keyHolder.loadPrivateKey(new BigInteger(HexCodec.encode(modulus), 16), new BigInteger(HexCodec.encode(privateExponent), 16));
            // Must follow both loads, because the pair is assembled from the keys just stored.
            keyHolder.setKeyPair(new KeyPair(keyHolder.getPublicKey(), keyHolder.getPrivateKey()));
        } catch (NoSuchAlgorithmException | InvalidKeySpecException | NoSuchPaddingException e) {
            throw new CryptoException2(e);
        }
    }

    /**
     * Same as the three-argument constructor, except that both keys are loaded through the given
     * Provider.
     */
    public RsaKeyHolder(byte[] modulus, byte[] publicExponent, byte[] privateExponent, Provider provider) throws CryptoException2 {
        super();
        try {
            keyHolder.loadPublicKey(new BigInteger(HexCodec.encode(modulus), 16), new BigInteger(HexCodec.encode(publicExponent), 16), provider);
            keyHolder.loadPrivateKey(new BigInteger(HexCodec.encode(modulus), 16), new BigInteger(HexCodec.encode(privateExponent), 16), provider);
            keyHolder.setKeyPair(new KeyPair(keyHolder.getPublicKey(), keyHolder.getPrivateKey()));
        } catch (NoSuchAlgorithmException | InvalidKeySpecException | NoSuchPaddingException e) {
            throw new CryptoException2(e);
        }
    }

    /**
     * Returns the interface type, and constructor errors propagate unchanged.
     */
    public static CipherKey createFromBytes(byte[] modulus, byte[] publicExponent, byte[] privateExponent) throws CryptoException2 {
        return new RsaKeyHolder(modulus, publicExponent, privateExponent);
    }

    public static CipherKey createWithProvider(byte[] modulus, byte[] publicExponent, byte[] privateExponent, Provider provider) throws CryptoException2 {
        return new RsaKeyHolder(modulus, publicExponent, privateExponent, provider);
    }

    private static byte[] byteTable;
    private static short[] shortTable;
    private static char[] charTable;
    private static boolean flagA;
    private static boolean flagB;
    private static int keyShift;
    private static int baseOffset;
    private static int offsetA;
    private static int charBase;
    static {
        // Runs before the assignments below and before any instance exists, so decodeChars can
        // read byteTable, baseOffset, offsetA and charBase when the keyHolder field initializer
        // calls it.
        initTables();
        keyShift = 219;
        flagB = true;
        flagA = true;
        charTable = new char[]{'\u012d', '\u012e', '\u011c', '\u010a', '\u0120', '\u011e', '\u011d', '\u0129', '\u014a',
                '\u012b', '\u013c', '\u013f', '\u0144', '\u0149', '\u0142'};
    }

    // Rebuilds an obfuscated string by walking the table backwards from the given index,
    // adding each (entry + seed) ^ xorKey to the previous character.
    private static String decodeChars(byte xorKey, int index, int firstChar, short seed, int length) {
        StringBuilder sb = new StringBuilder();
        // mixValue becomes the number of characters produced, and a value of zero or less yields
        // an empty string.
        int mixValue = length + baseOffset;
        // a value of -1 means the string length is stored in the table itself
        boolean lengthInTable = mixValue == -1;

        if (lengthInTable) {
            if (byteTable != null) {
                mixValue = (byte) (byteTable[offsetA + index] + baseOffset);
            } else {
                mixValue = (short) (shortTable[offsetA + index] + baseOffset);
            }
        }

        if (!(mixValue <= 0)) {
            // pos starts at the last table entry to be read and moves down. For mixValue 3 with no
            // length in the table, it reads index+offsetA+1 and then index+offsetA; the extra 1
            // skips a stored length entry.
            int pos = index + mixValue - 2 + offsetA + (lengthInTable ? 1 : 0);
            // The first character does not come from the table, and the cast keeps only the low 16
            // bits of the int sum.
            char current = (char) (firstChar + charBase);
            sb.append(current);

            for (int i = 1; i < mixValue; i++) {
                short step;
                // initTables sets byteTable, so the short table is read only if byteTable is null.
                if (byteTable == null) {
                    step = (short) (shortTable[pos] + seed);
                } else {
                    step = (byte) (byteTable[pos] + seed);
                }
                pos--;
                // char arithmetic wraps modulo 65536, so each character is the previous one plus
                // the XORed step.
                current += step ^ xorKey;
                sb.append(current);
            }
        }
        return sb.toString();
    }

    // Maps each element, taken in reverse order, through the character table.
    private static String decodeString(String input, String m_key, int[] encoded, int upperKey) {
        byte[] keyBytes = null;
        if (m_key != null) {
            try {
                // The charset name is itself decoded, and a charset the platform lacks is rethrown
                // unchecked through sneakyThrow.
                keyBytes = m_key.getBytes(decodeChars((byte) 0, -1345585210, -388064496, (short) 0, -35).intern());
            } catch (UnsupportedEncodingException e) {
                throw sneakyThrow(e);
            }
        }
        char[] inputChars = null;
        if (input != null) {
            inputChars = input.toCharArray();
        }
        char[] tempArr = charTable;
        int base = keyShift;
        // flagA is set true in the static block and not changed in this class, so each call takes
        // this branch, which needs a non-null m_key. Each byte plus upperKey must fall within
        // charTable's 15 entries, or the lookup throws ArrayIndexOutOfBoundsException.
        if (flagA) {
            int length = keyBytes.length;
            char[] textArr = new char[length];
            for (int i = 0; i < length; i++) {
                textArr[i] = (char) (tempArr[keyBytes[length - 1 - i] + upperKey] - base);
            }
            return new String(textArr);
        }
        if (flagB) {
            int length = inputChars.length;
            char[] textArr = new char[length];
            for (int i = 0; i < length; i++) {
                textArr[i] = (char) (tempArr[inputChars[length - 1 - i] - upperKey] - base);
            }
            return new String(textArr);
        }
        // Reached only when both flags are false.
        int length = encoded.length;
        char[] textArr = new char[length];
        for (int i = 0; i < length; i++) {
            textArr[i] = (char) (tempArr[encoded[length - 1 - i] - upperKey] - base);
        }
        return new String(textArr);
    }

    /**
     * Called from the static block before keyShift, the flags and charTable are assigned.
     * decodeChars adds offsetA to every index, so an index of -offsetA at a call site reads table
     * position 0.
     */
    private static void initTables() {
        baseOffset = 45;
        byteTable = new byte[]{-1, -1, -1, -1, -1, -1, 3, -4, -1, -1, -1, -1, 0, -1, -1, -1, -1, -1, 4, -12, 4, -3, 0, 11, -34,
                -4, 10, 0, 0, 0};
        offsetA = 1345585228;
        charBase = 388064569;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception is thrown unchanged.
        // The RuntimeException return type lets callers write throw sneakyThrow(e) to end a
        // branch.
        throw (T) thrown;
    }

}
