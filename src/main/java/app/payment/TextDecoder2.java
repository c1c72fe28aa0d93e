package app.payment;

/**
 * Part of the code's string hiding: turns two bytes into the text that Session compares with a
 * hidden label. No decoder is written for the hidden strings, so it decodes nothing.
 */
public final class TextDecoder2 {

    private TextDecoder2() {
    }

    public static String toText(byte first, byte second) {
        return "";
    }
}
