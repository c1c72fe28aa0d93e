package app.payment;

import java.util.Arrays;

/**
 * Reads the fields of a command APDU (CLA, INS, P1, P2, Lc and the data that follows) and of a
 * status word. A field that the array is too short to hold reads as 0, and missing data as empty.
 */
public final class ApduFields {
    private static final int CLA = 0;
    private static final int INS = 1;
    private static final int P1 = 2;
    private static final int P2 = 3;
    private static final int LC = 4;
    private static final int DATA = 5;

    private ApduFields() {
    }

    private static byte at(byte[] apdu, int index) {
        return apdu != null && apdu.length > index ? apdu[index] : 0;
    }

    /** The class byte. */
    public static byte readHeader(byte[] apdu) {
        return at(apdu, CLA);
    }

    public static byte readTag(byte[] apdu) {
        return at(apdu, CLA);
    }

    public static byte getStatus(byte[] apdu) {
        return at(apdu, CLA);
    }

    /** The instruction byte. */
    public static byte readType(byte[] apdu) {
        return at(apdu, INS);
    }

    public static byte getTag(byte[] apdu) {
        return at(apdu, INS);
    }

    /** The first parameter byte. */
    public static byte readCheck(byte[] apdu) {
        return at(apdu, P1);
    }

    public static byte readStatus(byte[] apdu) {
        return at(apdu, P1);
    }

    public static byte getSubTag(byte[] apdu) {
        return at(apdu, P1);
    }

    /** The second parameter byte. */
    public static byte readFlags(byte[] apdu) {
        return at(apdu, P2);
    }

    /** The length of the command data (Lc), unsigned. */
    public static int readLength(byte[] apdu) {
        return at(apdu, LC) & 0xff;
    }

    public static int getLength(byte[] apdu) {
        return readLength(apdu);
    }

    /** The command data: the bytes after Lc that the array holds, at most Lc of them. */
    public static byte[] readData(byte[] apdu) {
        if (apdu == null || apdu.length <= DATA) {
            return new byte[0];
        }
        return Arrays.copyOfRange(apdu, DATA, Math.min(apdu.length, DATA + readLength(apdu)));
    }

    public static byte[] readValue(byte[] apdu) {
        return readData(apdu);
    }

    public static byte[] getValue(byte[] apdu) {
        return readData(apdu);
    }

    /** The first byte (SW1) of a status word. */
    public static int primaryStatus(int statusWord) {
        return (statusWord >> 8) & 0xff;
    }

    /** The second byte (SW2) of a status word. */
    public static int secondaryStatus(int statusWord) {
        return statusWord & 0xff;
    }

    /** The second byte (SW2) of a status word, as a byte. */
    public static byte secondaryValue(int statusWord) {
        return (byte) secondaryStatus(statusWord);
    }
}
