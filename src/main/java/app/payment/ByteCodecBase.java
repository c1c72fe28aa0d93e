package app.payment;

import java.io.IOException;

/**
 * Conversions between ints and their byte forms. {@link IntCodec} implements it.
 */
public interface ByteCodecBase {
    int toUnsigned(byte b);

    byte[] toBytes(int value);

    int fromBytes(byte[] bytes) throws IOException;

    String toBytesPadded(int value, int width);
}
