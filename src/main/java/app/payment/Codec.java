package app.payment;

import java.io.UnsupportedEncodingException;
import java.security.InvalidParameterException;

/**
 * Hex and text encoding of byte arrays. {@link HexCodec2} implements it.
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
}
