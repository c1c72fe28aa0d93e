package app.payment;

import java.io.IOException;

/**
 * A block padding: how many bytes it adds, and adding, checking and removing them.
 * {@link BlockPadding} implements it.
 */
public interface PaddingScheme {
    int paddingLength(int inSize);

    byte[] addPadding(byte[] clearData) throws IOException;

    int verifyPadding(byte[] clearData) throws IOException;

    byte[] stripPadding(byte[] paddedData) throws IOException;
}
