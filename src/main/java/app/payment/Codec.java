package app.payment;

import java.io.UnsupportedEncodingException;
import java.security.InvalidParameterException;

/**
 * Hex and text encoding of byte arrays. {@link CodecImpl} implements it.
 */
public interface Codec {
    byte[] decodeHex(String value) throws UnsupportedEncodingException;

    String encodeHex(byte[] value) throws InvalidParameterException;

    String encodeByte(byte bytes);

    String encodeInt(int address);

    String insertSeparators(String lines, int bytesPerLine, boolean groupedHex);

    String encodeWrapped(byte[] value);

    String encodeChars(String plainText);

    byte[] decodeText(String byteArray) throws UnsupportedEncodingException;

    String decodeBytes(byte[] value) throws UnsupportedEncodingException;

    String padHex(int longInt, int totalWidth);

    byte[] decodeNibbles(String hex);

    String encodeBytes(byte[] value);

    /**
     * Reads hex text as bytes and returns them as text. ByteCodec calls it with mode 0 or 1 from its two
     * branches; both decode the same way.
     */
    default String decodeBytes(String hexText, int mode, boolean strict) {
        try {
            return decodeBytes(decodeNibbles(hexText));
        } catch (UnsupportedEncodingException e) {
            if (strict) {
                throw new IllegalStateException(e);
            }
            return null;
        }
    }
}
