/*
 * Computes MACs with javax.crypto.Mac, keyed with a SecretKeySpec, using the algorithm name taken
 * from a CipherSpec. computeHmac returns the full MAC. computeTruncatedHmac accepts only the
 * MacAlgorithm.Aes spec and returns a prefix of the MAC; for any other spec it throws a
 * CryptoException whose message is decoded at run time. decodeChars deciphers two characters at a
 * time with CharCipher and the four keys set by initKeys. decodeString then undoes a digraph
 * substitution using the table and tableKey. The static initializer must set the keys and the
 * table before either decoder runs.
 */
package app.payment;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import vm.CharCipher;

public class HmacProvider implements HmacFunction {

    // Keys for the pairwise character cipher
    private static char cipherKey3 = 0x0;

    private static char cipherKey0 = 0x0;

    private static char cipherKey2 = 0x0;

    private static char cipherKey1 = 0x0;

    // Control-flow counters
    private static int stateA = 0;

    private static int stateC = 0;

    private static int stateD = 0;

    /**
     * Grid key passed to every DigraphTable call in decodeString.
     */
    private static char tableKey = 0x0;

    /**
     * Substitution alphabet that decodeString indexes through DigraphTable.cellIndex.
     */
    private static char[] table = null;

    private static int stateB = 0;

    /**
     * Runs initKeys before anything else, so the cipher keys are in place before any method can
     * call decodeChars.
     */
    static
    {
        stateB = 1;
        initKeys();
        stateC = 0;
        stateD = 1;
        tableKey = 5;
        table = new char[]{};
        int i3 = stateA;
        int i2 = i3 + 107;
        stateB = i2 % 128;
        if ((i2 % 2 == 0))
        {
            ((HmacProvider) null).superHashCode();
        }
    }

    /**
     * Keys a fresh Mac with bArr and returns the MAC of bArr2, giving the whole output with no
     * truncation.
     */
    @Override
    public byte[] computeHmac(byte[] bArr, byte[] bArr2, CipherSpec macAlgorithm) throws app.payment.CryptoException
    {
        int i3 = stateB;
        int i2 = i3 + 101;
        int i = i2 % 128;
        stateA = i;
        int i4 = i2 % 2;
        byte[] instance = null;
        try
        {
            // The same algorithm name selects the Mac and labels the key spec, so both must name
            // the same algorithm.
            Mac mac = Mac.getInstance(macAlgorithm.getAlgorithm());
            mac.init(new SecretKeySpec(bArr, macAlgorithm.getAlgorithm()));
            instance = mac.doFinal(bArr2);
        }
        catch (NoSuchAlgorithmException | InvalidKeyException e)
        {
            GeneralSecurityException generalSecurityException = e;
            // Both lookup and key failures are rethrown as CryptoException, keeping the original
            // message and cause.
            throw new CryptoException(generalSecurityException.getMessage(), generalSecurityException);
        }

        int q = stateD;
        int i5 = q + 89;
        stateC = i5 % 128;
        if ((i5 % 2 == 0))
        {
            int i7 = stateB;
            int i6 = i7 + 29;
            stateA = i6 % 128;
            int i8 = i6 % 2;
        }
        return instance;
    }

    @Override
    public byte[] computeTruncatedHmac(byte[] bArr, byte[] bArr2, CipherSpec macAlgorithm, int i) throws app.payment.CryptoException
    {
        int i2;
        Mac instance;
        boolean equals;
        try
        {
            // The Mac is created and keyed before the spec is checked, so an unknown algorithm or
            // a bad key raises the wrapped exception even for specs that would be rejected anyway.
            instance = Mac.getInstance(macAlgorithm.getAlgorithm());
            instance.init(new SecretKeySpec(bArr, macAlgorithm.getAlgorithm()));
            equals = macAlgorithm.equals(MacAlgorithm.Aes);
        }
        catch (NoSuchAlgorithmException | InvalidKeyException e)
        {
            GeneralSecurityException generalSecurityException = e;
            throw new CryptoException(generalSecurityException.getMessage(), generalSecurityException);
        }
        // Only a spec equal to MacAlgorithm.Aes takes the truncating path; i2 stays 1 for every
        // other spec and leads to the throw.
        if ((equals))
        {
            i2 = 0;
        }
        else
        {
            int i4 = stateA;
            int i3 = i4 + 65;
            stateB = i3 % 128;
            int i6 = i3 % 2;
            i2 = 1;
        }
        if (i2 != 1)
        {
            int q = stateD;
            int i5 = q + 47;
            stateC = i5 % 128;
            int i9 = i5 % 2;
            // Keeps the first i bytes of the MAC: with a 16-byte MAC and i = 8, bytes 0 to 7 are
            // returned. i = 0 gives an empty array, an i larger than the MAC pads the end with
            // zero bytes, and a negative i makes copyOfRange throw IllegalArgumentException.
            byte[] result = Arrays.copyOfRange(instance.doFinal(bArr2), 0, i);

            int i8 = stateA;
            int i7 = i8 + 69;
            stateB = i7 % 128;
            int i10 = i7 % 2;
            int i12 = stateC;
            int i11 = i12 + 101;
            stateD = i11 % 128;
            boolean z = false;
            if ((i11 % 2 == 0))
            {
                int i14 = stateA;
                int i13 = i14 + 47;
                stateB = i13 % 128;
                z = true;
            }
            if (!z)
            {
                return result;
            }
            int length = ((Object[]) null).length;
            return result;
        }
        // Any spec other than Aes ends here, and the message is built by running decodeChars and
        // then decodeString.
        throw new CryptoException(decodeString(decodeChars(new char[]{}).intern(), 44, (byte) 104).intern());
    }

    // Decodes a digraph-enciphered string using the substitution table
    private static String decodeString(String str, int i, byte key) {
        // Fills an output of length i pair by pair, reading each pair's cells from the grid that
        // DigraphTable derives from gridKey and taking the plain characters from lookup.
        char[] input;
        if ((str != null)) {
            input = str.toCharArray();
        } else {
            input = null;
        }
        char[] lookup = table;
        char gridKey = tableKey;
        char[] output = new char[i];
        int i9;
        // An odd length sets i9 to 80, which sends the last character to separate handling, while
        // an even length goes straight to the pair loop.
        if ((i % 2 == 0)) {
            int q = stateA;
            int p = q + 27;
            stateB = p % 128;
            int r = p % 2;
            int o = stateA;
            int n = o + 57;
            stateB = n % 128;
            i9 = (n % 2 == 0 ? '?' : 'I') != '?' ? 20 : 10;
        } else {
            i9 = 80;
        }
        if (i9 == 80) {
            int m = stateC;
            int k = m + 79;
            stateD = k % 128;
            if (k % 2 == 0) {
                i += 94;
                output[i] = (char) (input[i] / key);
            } else {
                i--;
                // On this path the final character is its input minus key, and i drops by one, so
                // the loop below sees only complete pairs.
                output[i] = (char) (input[i] - key);
            }
        }
        if (i > 1) {
            for (int j = 0; j < i; j += 2) {
                char ch1 = input[j];
                char ch3 = input[j + 1];
                // A pair of identical characters cannot be placed in the grid as a digraph, so
                // each character just has key subtracted.
                if (ch1 == ch3) {
                    output[j] = (char) (ch1 - key);
                    output[j + 1] = (char) (ch3 - key);
                    int h = stateD;
                    int g = h + 79;
                    stateC = g % 128;
                    if (g % 2 == 0) {
                        int f = stateB;
                        int l = f + 1;
                        stateA = l % 128;
                        int u = l % 2;
                    }
                } else {
                    int row1 = DigraphTable.row(ch1, gridKey);
                    int col1 = DigraphTable.column(ch1, gridKey);
                    int row2 = DigraphTable.row(ch3, gridKey);
                    int col2 = DigraphTable.column(ch3, gridKey);
                    // When both characters share a column, each row moves by DigraphTable.shift
                    // and the column stays the same.
                    if (col1 == col2) {
                        int shifted1 = DigraphTable.shift(row1, gridKey);
                        int shifted2 = DigraphTable.shift(row2, gridKey);
                        output[j] = lookup[DigraphTable.cellIndex(shifted1, col1, gridKey)];
                        output[j + 1] = lookup[DigraphTable.cellIndex(shifted2, col2, gridKey)];
                    } else if (row1 == row2) {
                        int i6 = stateA;
                        int i7 = i6 + 73;
                        stateB = i7 % 128;
                        int i8 = i7 % 2;
                        int i19 = stateC;
                        int i10 = i19 + 119;
                        stateD = i10 % 128;
                        int i11 = i10 % 2;
                        col1 = DigraphTable.shift(col1, gridKey);
                        col2 = DigraphTable.shift(col2, gridKey);
                        output[j] = lookup[DigraphTable.cellIndex(row1, col1, gridKey)];
                        output[j + 1] = lookup[DigraphTable.cellIndex(row2, col2, gridKey)];
                    } else {
                        int i12 = stateA;
                        int i13 = i12 + 113;
                        stateB = i13 % 128;
                        int i14 = i13 % 2;
                        // When neither row nor column matches, the pair swaps columns: cells (0,1)
                        // and (2,3) become (0,3) and (2,1).
                        int i15 = DigraphTable.cellIndex(row1, col2, gridKey);
                        int i16 = DigraphTable.cellIndex(row2, col1, gridKey);
                        output[j] = lookup[i15];
                        output[j + 1] = lookup[i16];
                    }
                }
            }
        }
        return new String(output);
    }

    /**
     * Deciphers the input in place two characters at a time with CharCipher, then reads a length
     * prefix from the first decoded character and returns only that many characters after it.
     */
    private static String decodeChars(char[] dataChars) {
        int n = stateA + 37;
        stateB = n % 128;
        boolean oddState = n % 2 != 0;
        char[] decoded = oddState
                ? new char[dataChars.length]
                : new char[dataChars.length];
        char[] pair = oddState
                ? new char[2]
                : new char[5];

        int i = 0;
        // The loop reads dataChars[i + 1] on every step, so the input length must be even.
        while (i < dataChars.length) {
            pair[0] = dataChars[i];
            pair[1] = dataChars[i + 1];
            CharCipher.decipher(pair, cipherKey0, cipherKey1, cipherKey2, cipherKey3);
            decoded[i] = pair[0];
            decoded[i + 1] = pair[1];
            i += 2;
        }

        // The first decoded char holds the length of the text
        int len = decoded[0];
        // A decoded array starting 3, 'a', 'b', 'c' yields "abc"; the prefix must not exceed the
        // count of decoded characters after it.
        String text = new String(decoded, 1, len);
        int m = stateA + 93;
        stateB = m % 128;
        if (m % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return text;
    }

    /**
     * Sets the four keys that decodeChars passes to CharCipher.decipher on every pair; it is
     * called from the static initializer.
     */
    static void initKeys() {
        cipherKey2 = '\uda5f';
        cipherKey1 = '\uc0ef';
        cipherKey3 = '\ue271';
        cipherKey0 = '\uf650';
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
