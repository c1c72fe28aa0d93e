/*
 * Holds card status-word constants and a private routine that rebuilds strings from a short table
 * at run time. The two static blocks run in textual order: initTables sets the table and offsets,
 * then initKey sets the shift. decodeChars walks the table backwards, adding deltas to build a
 * string, and shiftString then shifts, rotates and reverses it. The private constructor builds its
 * exception message this way and always throws.
 */
package app.payment;

public final class StringCipher {

    /**
     * Never assigned in this class, so it stays null and decodeChars reads shortPayload.
     */
    private static byte[] bytePayload;

    private static short[] shortPayload;

    private static int xorKey;
    private static int charSalt;
    private static int keyBase;

    /**
     * Status words are 16-bit values held as signed shorts, so 0x9000 appears as -28672.
     */
    public static final short SW_WRONG_P1P2 = 27270;
    public static final short SW_CLA_NOT_SUPPORTED = 28160;
    public static final short SW_WRONG_LENGTH = 26368;
    public static final short SW_FUNC_NOT_SUPPORTED = 27265;
    public static final short SW_SECURITY_STATUS_NOT_SATISFIED = 27010;
    public static final short SW_FILE_DEACTIVATED = 25219;
    public static final short SW_COMMAND_NOT_ALLOWED = 27014;
    public static final short SW_DATA_INVALID = 27012;
    public static final short SW_INS_NOT_SUPPORTED = 27904;
    public static final short SW_RECORD_NOT_FOUND = 27267;
    public static final short SW_REFERENCED_DATA_NOT_FOUND = 27272;
    public static final short SW_CONDITIONS_NOT_SATISFIED = 27013;
    public static final short SW_NO_ERROR = -28672;
    public static final short SW_FILE_NOT_FOUND = 27266;

    private static int shiftKey;

private StringCipher() {

        // Always throws, so no instance can exist; by this point both static blocks have run, so
        // the table and shiftKey are set.
        throw new UnsupportedOperationException(
                shiftString(217,33,decodeChars((byte) 0,-2127540299,1111133088,(short) 74,-6157)
                        .intern(),50,true)
                        .intern());

    }

    /**
     * Null, and NO_RESPONSE holds the same null reference.
     */
    public static final byte[] payload=null;

    // CardResponseProcessor's name for payload.
    public static final byte[] NO_RESPONSE = payload;

    // Shifts each char, rotates the result left by y and optionally reverses it
    private static String shiftString(int x,int y,String
                                                  s,int length,boolean reverse){char[] ca;
        // A null s leaves ca null, so any positive length throws NullPointerException in the loop.
        ca=s != null ? s.toCharArray() : null;
        char[] ta=new char[length];
        // Net shift per char is x minus shiftKey, wrapping modulo 65536; with x 217 and shiftKey
        // 123, 'A' (65) becomes 159.
        for(int i=0;i<length;i++) { ta[i]=(char)(ca[i]+x);ta[i]-=shiftKey;}
        // Left rotation by y, which must not exceed length: length 5, y 2 turns abcde into cdeab.
        if(y>0){char[] tb=new char[length];
            System.arraycopy(ta,0,tb,0,length);System.arraycopy(tb,0,ta,length-y,y);
            System.arraycopy(tb,y,ta,0,length-y);
        }
        if(reverse){char[] tc=new char[length];
            for(int i=0;i<length;i++)
                tc[i]=ta[length-i-1];
            ta=tc;
        }return new String(ta);
    }

    // Builds a string from the encoded table, walking it backwards; a length of -1 reads the length from the table
    private static String decodeChars(byte maskVal, int pos, int keyVal, short offsetVal, int len) {
        StringBuilder sbDecoder = new StringBuilder();
        // Adding keyBase (6156) to a len of -6157 gives -1, which selects reading the count from
        // the table.
        int countDecoder = len + keyBase;
        boolean lengthFromTable = countDecoder == -1;
        if (lengthFromTable) {
            if (bytePayload == null) {
                // pos is offset by xorKey with int wrap-around, so a pos equal to minus xorKey
                // reads entry 0.
                countDecoder = (short) (shortPayload[xorKey + pos] + keyBase);
            } else {
                countDecoder = (byte) (bytePayload[xorKey + pos] + keyBase);
            }
        }

        // A count of zero or less yields an empty string.
        if (countDecoder <= 0) return sbDecoder.toString();
        // Starts at the last entry of the run; the extra 1 skips past the stored count.
        int index = pos + countDecoder - 2 + xorKey + (lengthFromTable ? 1 : 0);
        // The first char comes from keyVal alone, not from the table.
        char currentDecoder = (char) (keyVal + charSalt);
        sbDecoder.append(currentDecoder);
        int iterDecoder = 1;
        while (iterDecoder < countDecoder) {

            if (bytePayload != null) {
                // Each entry is a delta, so every char is the previous one plus the entry plus
                // offsetVal, XORed with maskVal.
                currentDecoder += (byte) (bytePayload[index] + offsetVal) ^ maskVal;
            } else {
                currentDecoder += (short) (shortPayload[index] + offsetVal) ^ maskVal;
            }
            index--;

            sbDecoder.append(currentDecoder);
            iterDecoder++;

        }
        return sbDecoder.toString();
    }

    static {
        initTables();
    }

    static void initTables() {
        keyBase = 6156;
        xorKey = 2127540299;
        shortPayload = new short[]{-6106, 10, -140, -77, -5, -147, -79, -79, -75, -55, -87, -80, -63, -66, -93, -59, -73, -58, -94, -75, -84, 9, -147, -84, 9, -139, -9, -159, -73, -63, -77, -71, -85, -79, 15, -141, -83, -63, -92, -74, 9, -139, -87, -64, -6, -141, -72, -87, -74, -75};
        charSalt = -1111133071;
    }

    /**
     * A step of a caller's decoding of its hidden strings; it decodes nothing: the chars come
     * back as given.
     */
    public static char[] decode(long key, char[] chars) {
        return chars;
    }

    static void initKey() {
        // shiftString subtracts this from every char.
        shiftKey = 123;
    }

    static {
        initKey();
    }
}
