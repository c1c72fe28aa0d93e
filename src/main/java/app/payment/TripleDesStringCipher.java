/*
 * Wraps the DesKeyCipher engine to turn strings into hex ciphertext and back, with a key of 16 or
 * 24 bytes that the constructor checks and stores as 24 bytes. encrypt calls the base class's
 * preparePlaintext, encrypts the iv buffer with the stored key and hex-encodes it; decrypt and
 * encryptAndEncode hex-decode their input into iv, decrypt it and return it as plain text or as
 * hex. Error messages are built at run time from int arrays by decodeString. Static counters in 0
 * to 127 are updated on each call and shared by all instances.
 */
package app.payment;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class TripleDesStringCipher extends AbstractCipher {
    private static final int BLOCK_SIZE = 8;
    /**
     * Read by buildLiteral, where each character after the first adds the next entry plus 3 to the
     * one before.
     */
    private static final byte[] ENCODED_BYTES = {94, 80, 112, 50, -10, 15, -14, -40, 41, -14, -2};
    private static final CipherAlgorithm INSTANCE;
    private static final int PAD_LIMIT = 15;
    private static int literalBase = 222;
    private static int stepCount = 0;
    /**
     * Set by initKeyTable in the static block; decodeString works on a clone, so each decoding
     * starts from the same table.
     */
    private static int[] keyTable;
    private static int stepIndex = 1;
    AbstractCryptoService cipherEngine;
    /**
     * Always 24 bytes once the constructor has returned, since initKey throws for any other key
     * length.
     */
    private byte[] secretKeyBytes;

    static {
        // The table must be set before anything calls decodeString, including the error paths of
        // the constructor.
        initKeyTable();
        INSTANCE = CipherAlgorithm.DEFAULT;
        stepCount = (stepIndex + 57) % 128;
    }

    /**
     * The key is checked and stored first, so a bad key throws before the 8-byte iv and trailer
     * buffers are allocated.
     */
    public TripleDesStringCipher(SecretKey secretKey) throws CipherException {
        this.cipherEngine = new DesKeyCipher();
        initKey(secretKey);
        this.iv = new byte[8];
        this.trailerBuffer = new byte[8];
        this.cipherEngine = new DesKeyCipher();
    }

    @Override
    protected byte getPaddingValue() {
        try {
            stepIndex = (stepCount + 71) % 128;
            if (stepIndex % 2 == 0) {
                try {
                    ((Integer) Object.class.getMethod(buildLiteral((short) 0, 0, (short) 0), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
            }
            stepCount = (stepIndex + 109) % 128;
            return -1;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public String throwEncryptError(String str, String str2) throws CipherException {
        throw new CipherException(decodeString(new int[]{534319094, 227280377, 934823421, -204692833, 2002791693, 1230198496, -1888748110, 508808413, 185316888, 1650513068, -72059953, 351502417, -534577124, -702450309, -1748910154, 23622592, -824099879, -828460920, 1787657913, -1087611511, -448937602, 666806265, -1854194742, 514476405, 182681650, -1948054717}, 52).intern() + INSTANCE.getName());
    }

    @Override
    public String throwDecryptError(String str, String str2) throws CipherException {
        throw new CipherException(decodeString(new int[]{534319094, 227280377, 934823421, -204692833, 2002791693, 1230198496, -1888748110, 508808413, 185316888, 1650513068, -72059953, 351502417, -534577124, -702450309, -1748910154, 23622592, -824099879, -828460920, 1787657913, -1087611511, -448937602, 666806265, -1854194742, 514476405, 182681650, -1948054717}, 52).intern() + INSTANCE.getName());
    }

    @Override
    protected int getTagLength() {
        stepCount = (stepIndex + 55) % 128;
        return stepCount % 2 != 0 ? 97 : 15;
    }

    @Override
    protected int getBlockSize() {
        stepCount = (stepIndex + 111) % 128;
        int size = stepCount % 2 != 0 ? 119 : 8;
        stepIndex = (stepCount + 73) % 128;
        if (stepIndex % 2 == 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        return size;
    }

    @Override
    public byte[] decodeTrailer(String str) {
        stepIndex = (stepCount + 39) % 128;
        byte[] bArr = new byte[0];
        try {
            bArr = HexCodec.decode(str);
            stepCount = (stepIndex + 83) % 128;
        } catch (DecodingException e) {
            // rethrowUnchecked lets the checked CipherException leave a method that declares none.
            throw rethrowUnchecked(new CipherException(e));
        }
        System.arraycopy(bArr, bArr.length - 6, this.trailerBuffer, getBlockSize() - 6, 6);
        return this.trailerBuffer;
    }

    @Override
    public String encrypt(String str) throws CipherException {
        stepIndex = (stepCount + 49) % 128;
        // preparePlaintext is expected to fill iv, since iv is what is encrypted next.
        preparePlaintext(str, INSTANCE);
        String encodeToString = HexCodec.encodeToString(encryptBlock(this.iv));
        stepIndex = (stepCount + 21) % 128;
        if (stepIndex % 2 == 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        return encodeToString;
    }

    @Override
    public String decrypt(String str) throws CipherException {
        stepIndex = (stepCount + 5) % 128;
        try {
            // The decoded ciphertext replaces the iv field, so the instance keeps the last input
            // it was given.
            this.iv = HexCodec.decode(str);
            if (stepIndex % 2 == 0) {
                int i = 38 / 0;
            }
        } catch (Exception e) {
            throw new CipherException(e);
        }
        String decrypted = toPlainString(decryptBlock(this.iv));
        stepCount = (stepIndex + 95) % 128;
        return decrypted;
    }

    @Override
    public String encryptAndEncode(String str) throws CipherException {
        stepIndex = (stepCount + 51) % 128;
        try {
            // Decodes and decrypts exactly as decrypt does, but the result below is returned as
            // hex, not as text.
            this.iv = HexCodec.decode(str);
        } catch (Exception e) {
            throw new CipherException(e);
        }
        stepIndex = (stepCount + 23) % 128;
        stepCount = (stepIndex + 7) % 128;
        return HexCodec.encode(decryptBlock(this.iv), false);
    }

    /**
     * Engine failures are printed and rethrown as a CipherException that carries only the
     * original's string form.
     */
    private byte[] encryptBlock(byte[] bArr) throws CipherException {
        stepCount = (stepIndex + 67) % 128;
        byte[] encrypt;
        try {
            encrypt = this.cipherEngine.encrypt(this.secretKeyBytes, bArr);
        } catch (CryptoException e) {
            e.printStackTrace();
            throw new CipherException(e.toString());
        }
        stepCount = (stepIndex + 63) % 128;
        return encrypt;
    }

    /**
     * Same error handling as encryptBlock.
     */
    private byte[] decryptBlock(byte[] bArr) throws CipherException {
        stepCount = (stepIndex + 49) % 128;
        byte[] decrypt;
        try {
            decrypt = this.cipherEngine.decrypt(this.secretKeyBytes, bArr);
        } catch (CryptoException e) {
            e.printStackTrace();
            throw new CipherException(e.toString());
        }
        stepCount = (stepIndex + 15) % 128;
        return decrypt;
    }

    /**
     * Rejects a null key and any key whose algorithm name differs, ignoring case, from the decoded
     * expected name; then accepts 16 or 24 encoded bytes and throws for any other length.
     */
    private void initKey(SecretKey secretKey) throws CipherSetupException {
        if (secretKey == null) {
            throw new CipherSetupException(decodeString(new int[]{534319094, 227280377, 27068228, -706341478, -2130955495, 728242037, 846720732, 789795850, 1915563543, 1573644047, -34856642, 685973687, 798744737, 1184682480, -1078638567, -52796673, 1570056228, -981515569, -743885404, 369975866, -424737130, 1523737295}, 43).intern());
        }
        if (!secretKey.getAlgorithm().equalsIgnoreCase(decodeString(new int[]{638256932, -1824982573}, 3).intern())) {
            throw new CipherSetupException(decodeString(new int[]{534319094, 227280377, 27068228, -706341478, -2130955495, 728242037, -1442925092, -245673775, 1247467712, 908610530, 53818324, -1386764939, 2129807943, 42378208, -1030100398, 1915420111, -1401532431, 426666452}, 34).intern());
        }
        if (secretKey.getEncoded().length == 16) {
            // Expand a double-length key to K1|K2|K1
            byte[] bArr = new byte[24];
            // Bytes 0 to 15 take the whole key and bytes 16 to 23 repeat its first 8, so a key
            // k0..k15 becomes k0..k15 then k0..k7.
            System.arraycopy(secretKey.getEncoded(), 0, bArr, 0, secretKey.getEncoded().length);
            System.arraycopy(secretKey.getEncoded(), 0, bArr, 16, 8);
            this.secretKeyBytes = new SecretKeySpec(bArr, decodeString(new int[]{638256932, -1824982573}, 3).intern()).getEncoded();
            stepCount = (stepIndex + 49) % 128;
            return;
        }
        if (secretKey.getEncoded().length == 24) {
            stepIndex = (stepCount + 53) % 128;
            // A 24-byte key is used as given, with no expansion.
            this.secretKeyBytes = secretKey.getEncoded();
            stepIndex = (stepCount + 107) % 128;
            return;
        }
        throw new CipherSetupException(decodeString(new int[]{890957974, -1373378755, 1009046932, -1678724280, -600607263, -1062685583, -1202063046, 27577726, -1877318104, 1773508355, 1651399337, 1365150748, -1619042894, -2080610421, 390834396, -150533034, -1198868405, -2132246313, -786718320, 2135026291}, 38).intern());
    }

    /**
     * Unpacks each int into two 16-bit chars, high half first, then transforms them four at a time
     * through CharBlockCipher and keeps only the first i chars. Ints are read in pairs, so the
     * array length must be even; 26 ints give 52 chars and a length of 52 keeps all of them, while
     * 2 ints give 4 chars and a length of 3 drops the last.
     */
    private static String decodeString(int[] iArr, int i) {
        char[] cArr = new char[4];
        char[] cArr2 = new char[iArr.length << 1];
        int[] iArr2 = (int[]) keyTable.clone();
        int i2 = 0;
        // Loops while i2 is below the array length; i2 advances by 2 on each pass.
        while (!((i2 < iArr.length ? (char) 0 : 1) == 1)) {
            stepIndex = (stepCount + 119) % 128;
            cArr[0] = (char) (iArr[i2] >> 16);
            cArr[1] = (char) iArr[i2];
            int i3 = i2 + 1;
            cArr[2] = (char) (iArr[i3] >> 16);
            cArr[3] = (char) iArr[i3];
            CharBlockCipher.transform(cArr, iArr2, false);
            // The output position is twice the input index, because each int yields two chars.
            int i4 = i2 << 1;
            cArr2[i4] = cArr[0];
            cArr2[i4 + 1] = cArr[1];
            cArr2[i4 + 2] = cArr[2];
            cArr2[i4 + 3] = cArr[3];
            i2 = i3 + 1;
            stepCount = (stepIndex + 17) % 128;
        }
        return new String(cArr2, 0, i);
    }

    static void initKeyTable() {
        keyTable = new int[]{-633284428, -1035823889, 326968373, -1522265017, -369908846, 1636879453, 1083688075, 676101548, 943438412, 120632269, -1263032987, -996124867, -1003845209, -321909269, 1891739941, 432218963, -345265126, -1870797414};
    }

    /**
     * Builds 8 - 3*s bytes: the first is 104 + 2*i, and each later byte adds the next
     * ENCODED_BYTES entry plus 3, reading from index 4 - 2*s2. With s and s2 both 0 it reads
     * indices 4 to 10, the last entry. The hibyte String constructor with 0 turns each byte into
     * one char whose value is the byte's unsigned value.
     */
    private static String buildLiteral(short s, int i, short s2) {
        int i2 = 3 - (s2 * 2);
        int i3 = (i * 2) + 104;
        byte[] bArr = ENCODED_BYTES;
        int length = 8 - (s * 3);
        byte[] result = new byte[length];
        int last = length - 1;
        int index = 0;
        if (bArr == null) {
            i3 = i2 + last + 3;
        }
        while (true) {
            result[index] = (byte) i3;
            if (index == last) {
                return new String(result, 0);
            }
            index++;
            i2++;
            i3 = i3 + bArr[i2] + 3;
        }
    }

    /**
     * Throws the given Throwable unchanged; the unchecked cast to T lets checked exceptions pass
     * without being declared, and the RuntimeException return type lets callers write throw
     * rethrowUnchecked(...) to end a branch.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
