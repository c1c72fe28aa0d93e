package app.payment;

import java.nio.charset.StandardCharsets;

/**
 * The name that a SELECT carries when the reader asks for the proximity payment directory
 * (EMV "2PAY.SYS.DDF01"): a SELECT whose data is this name is answered directly, any other name
 * selects that application. The flows compare with it under several names.
 */
public final class Constants {

    private static final byte[] PPSE = "2PAY.SYS.DDF01".getBytes(StandardCharsets.US_ASCII);

    private Constants() {
    }

    public static byte[] getTitle() {
        return PPSE.clone();
    }

    public static byte[] getDefaultKey() {
        return getTitle();
    }

    public static byte[] getSuccessBytes() {
        return getTitle();
    }

    public static byte[] getExpectedDigest() {
        return getTitle();
    }

    public static byte[] getExpectedData() {
        return getTitle();
    }
}
