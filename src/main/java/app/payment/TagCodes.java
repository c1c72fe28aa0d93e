package app.payment;

public final class TagCodes {
    private TagCodes() {
    }

    /** The singleton instance of this class */
    private static TagCodes instance = null;

    /** Gets the singleton instance of this class */
    public static TagCodes getInstance() {
        if (instance == null) {
            instance = new TagCodes();
        }
        return instance;
    }

    static {
        initTables();
    }

    /** Tag definitions: value kind, encoded name and tag bytes */
    public static final Secret TAG_42 = new EncodedText(KeyContext.NUMERIC, decodeText(0, '\u738A', 2).intern(), (byte) 66);
    public static final Secret TAG_4F = new EncodedText(KeyContext.BINARY, decodeText(2, '\uB24F', 2).intern(), (byte) 79);
    public static final Secret TAG_50 = new EncodedText(KeyContext.TEXT, decodeText(4, '\u0000', 2).intern(), (byte) 80);
    public static final Secret TAG_57 = new EncodedText(KeyContext.BINARY, decodeText(6, '\uC8C6', 2).intern(), (byte) 87);
    public static final Secret TAG_5A = new EncodedText(KeyContext.NUMERIC, decodeText(8, '\u0000', 2).intern(), (byte) 90);
    public static final Secret TAG_61 = new EncodedText(KeyContext.BINARY, decodeText(10, '\uDA57', 2).intern(), (byte) 97);
    public static final Secret TAG_6F = new EncodedText(KeyContext.BINARY, decodeText(12, '\u0287', 2).intern(), (byte) 111);
    public static final Secret TAG_70 = new EncodedText(KeyContext.BINARY, decodeText(14, '\u3B6C', 2).intern(), (byte) 112);
    public static final Secret TAG_77 = new EncodedText(KeyContext.BINARY, decodeText(16, '\u0000', 2).intern(), (byte) 119);
    public static final Secret TAG_80 = new EncodedText(KeyContext.BINARY, decodeText(18, '\u0F7D', 2).intern(), (byte) 128);
    public static final Secret TAG_82 = new EncodedText(KeyContext.BINARY, decodeText(20, '\uC1D0', 2).intern(), (byte) 130);
    public static final Secret TAG_84 = new EncodedText(KeyContext.BINARY, decodeText(22, '\u0000', 2).intern(), (byte) 132);
    public static final Secret TAG_87 = new EncodedText(KeyContext.BINARY, decodeText(24, '\u7135', 2).intern(), (byte) 135);
    public static final Secret TAG_8F = new EncodedText(KeyContext.BINARY, decodeText(26, '\u18B1', 2).intern(), (byte) 143);
    public static final Secret TAG_90 = new EncodedText(KeyContext.BINARY, decodeText(28, '\u0000', 2).intern(), (byte) 144);
    public static final Secret TAG_92 = new EncodedText(KeyContext.BINARY, decodeText(30, '\u0000', 2).intern(), (byte) 146);
    public static final Secret TAG_94 = new EncodedText(KeyContext.BINARY, decodeText(32, '\u0000', 2).intern(), (byte) 148);
    public static final Secret TAG_A5 = new EncodedText(KeyContext.BINARY, decodeText(34, '\u0000', 2).intern(), (byte) 165);
    public static final Secret TAG_C5 = new EncodedText(KeyContext.BINARY, decodeText(36, '\u9E59', 2).intern(), (byte) 197);
    public static final Secret TAG_5F20 = new EncodedText(KeyContext.TEXT, decodeText(38, '\u17B9', 4).intern(), (byte) 95, (byte) 32);
    public static final Secret TAG_5F24 = new EncodedText(KeyContext.NUMERIC, decodeText(42, '\u0000', 4).intern(), (byte) 95, (byte) 36);
    public static final Secret TAG_5F28 = new EncodedText(KeyContext.NUMERIC, decodeText(46, '\u0000', 4).intern(), (byte) 95, (byte) 40);
    public static final Secret TAG_5F2D = new EncodedText(KeyContext.TEXT, decodeText(50, '\u89C0', 4).intern(), (byte) 95, (byte) 45);
    public static final Secret TAG_5F34 = new EncodedText(KeyContext.NUMERIC, decodeText(54, '\u39B4', 4).intern(), (byte) 95, (byte) 52);
    public static final Secret TAG_5F55 = new EncodedText(KeyContext.TEXT, decodeText(58, '\u0000', 4).intern(), (byte) 95, (byte) 85);
    public static final Secret TAG_9F07 = new EncodedText(KeyContext.BINARY, decodeText(62, '\u5bFA', 4).intern(), (byte) 159, (byte) 7);
    public static final Secret TAG_9F10 = new EncodedText(KeyContext.BINARY, decodeText(66, '\u4E8E', 4).intern(), (byte) 159, (byte) 16);
    public static final Secret TAG_9F19 = new EncodedText(KeyContext.BINARY, decodeText(70, '\u514E', 4).intern(), (byte) 159, (byte) 25);
    public static final Secret TAG_9F26 = new EncodedText(KeyContext.BINARY, decodeText(74, '\uB38F', 4).intern(), (byte) 159, (byte) 38);
    public static final Secret TAG_9F27 = new EncodedText(KeyContext.BINARY, decodeText(78, '\u0000', 4).intern(), (byte) 159, (byte) 39);
    public static final Secret TAG_9F2A = new EncodedText(KeyContext.TEXT, decodeText(82, '\u0000', 4).intern(), (byte) 159, (byte) 42);
    public static final Secret TAG_9F32 = new EncodedText(KeyContext.BINARY, decodeText(86, '\u0000', 4).intern(), (byte) 159, (byte) 50);
    public static final Secret TAG_9F36 = new EncodedText(KeyContext.BINARY, decodeText(90, '\u0000', 4).intern(), (byte) 159, (byte) 54);
    public static final Secret TAG_9F38 = new EncodedText(KeyContext.DOL, decodeText(94, '\u0000', 4).intern(), (byte) 159, (byte) 56);
    public static final Secret TAG_9F46 = new EncodedText(KeyContext.BINARY, decodeText(98, '\u0000', 4).intern(), (byte) 159, (byte) 70);
    public static final Secret TAG_9F47 = new EncodedText(KeyContext.BINARY, decodeText(102, '\u0000', 4).intern(), (byte) 159, (byte) 71);
    public static final Secret TAG_9F48 = new EncodedText(KeyContext.BINARY, decodeText(106, '\uD4B3', 4).intern(), (byte) 159, (byte) 72);
    public static final Secret TAG_9F4B = new EncodedText(KeyContext.BINARY, decodeText(110, '\u0000', 4).intern(), (byte) 159, (byte) 75);
    public static final Secret TAG_9F5A = new EncodedText(KeyContext.BINARY, decodeText(114, '\u0000', 4).intern(), (byte) 159, (byte) 90);
    public static final Secret TAG_9F6C = new EncodedText(KeyContext.BINARY, decodeText(118, '\u331E', 4).intern(), (byte) 159, (byte) 108);
    public static final Secret TAG_9F7C = new EncodedText(KeyContext.BINARY, decodeText(122, '\u0000', 4).intern(), (byte) 159, (byte) 124);
    public static final Secret TAG_BF63 = new EncodedText(KeyContext.BINARY, decodeText(126, '\u0000', 4).intern(), (byte) 191, (byte) 99);
    public static final Secret TAG_DF20 = new EncodedText(KeyContext.BINARY, decodeText(130, '\u0000', 4).intern(), (byte) 223, (byte) 32);
    public static final Secret TAG_9F0A = new EncodedText(KeyContext.BINARY, decodeText(134, '\u530A', 4).intern(), (byte) 159, (byte) 10);
    public static final Secret TAG_9F08 = new EncodedText(KeyContext.BINARY, decodeText(138, '\u7118', 4).intern(), (byte) 159, (byte) 8);
    public static final Secret TAG_9F7F = new EncodedText(KeyContext.BINARY, decodeText(142, '\u59CC', 4).intern(), (byte) 159, (byte) 127);
    public static final Secret TAG_BF0C = new EncodedText(KeyContext.BINARY, decodeText(146, '\u12FE', 4).intern(), (byte) 191, (byte) 12);
    public static final Secret TAG_DF4B = new EncodedText(KeyContext.BINARY, decodeText(150, '\u0000', 4).intern(), (byte) 223, (byte) 75);
    public static final Secret TAG_9F61 = new EncodedText(KeyContext.BINARY, decodeText(154, '\u0000', 4).intern(), (byte) 159, (byte) 97);
    public static final Secret TAG_9F60 = new EncodedText(KeyContext.BINARY, decodeText(158, '\u0000', 4).intern(), (byte) 159, (byte) 96);
    public static final Secret TAG_9F6E = new EncodedText(KeyContext.BINARY, decodeText(162, '\u0000', 4).intern(), (byte) 159, (byte) 110);
    public static final Secret TAG_9F69 = new EncodedText(KeyContext.BINARY, decodeText(166, '\u0000', 4).intern(), (byte) 159, (byte) 105);

    /** The names the TLV builders use: ruleNN is the NN-th tag above, counted from 1. */
    public static final Secret rule04 = TAG_57;
    public static final Secret rule06 = TAG_61;
    public static final Secret rule09 = TAG_77;
    public static final Secret rule10 = TAG_80;
    public static final Secret rule11 = TAG_82;
    public static final Secret rule17 = TAG_94;
    public static final Secret rule19 = TAG_C5;
    public static final Secret rule20 = TAG_5F20;
    public static final Secret rule24 = TAG_5F34;
    public static final Secret rule27 = TAG_9F10;
    public static final Secret rule29 = TAG_9F26;
    public static final Secret rule30 = TAG_9F27;
    public static final Secret rule33 = TAG_9F36;
    public static final Secret rule38 = TAG_9F4B;
    public static final Secret rule40 = TAG_9F6C;
    public static final Secret rule41 = TAG_9F7C;
    public static final Secret rule45 = TAG_9F08;
    public static final Secret rule46 = TAG_9F7F;
    public static final Secret rule48 = TAG_DF4B;
    public static final Secret rule51 = TAG_9F6E;

    /** set by {@link #initTables} */
    private static long seedValue;

    /** set by {@link #initTables} */
    private static char[] charTable;

    static void initTables() {
        charTable = new char[]{};
        seedValue = 3119880709118316585L;
    }

    /**
     * Decodes a string stored in the character table.
     *
     * @param offset       offset to encoded characters in charTable
     * @param seedHigh     character xor key
     * @param length       length of the decoded string
     * @return decoded string
     */
    private static String decodeText(int offset, char seedHigh, int length) {
        char[] charResult = new char[length];
        int i = 0;
        while (i < length) {
            charResult[i] = (char) (charTable[offset + i] ^ i * seedValue ^ seedHigh);
            i++;
        }
        return new String(charResult);
    }
}
