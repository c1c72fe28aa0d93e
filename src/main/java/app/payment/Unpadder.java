/*
 * Declares byte-array helpers for concatenation, encoding and decoding, padding, slicing and
 * truncation, int and short conversion, XOR masking, random bytes, boxing, Java object
 * serialization and a checksum; implementing classes supply the logic.
 */
package app.payment;

import java.io.IOException;
import java.util.Random;

public interface Unpadder {
    /**
     * Interface fields are implicitly public static final, so implementations and callers share
     * these constants.
     */
    int BITS_PER_BYTE = 8;
    int MASK_BYTE = 0xFF;

    byte[] concatAll(byte[]... arrays) throws IOException;
    byte[] decode(byte[] serdz);
    byte[] encode(byte[] b);

    byte[] padBytes(byte[] data, int n);

    byte[] serialize(Object obj) throws IOException;
    Object deserialize(byte[] data) throws IOException, ClassNotFoundException;
    byte[] slice(byte[] src, int off, int len);

    int readInt(byte[] bytes);

    short readShort(byte[] bytes);
    byte[] toBytes(int idx);

    byte[] shortToBytes(short s);
    byte[] truncate(byte[] in, int len);

    byte[] padRight(byte[] data, int n);

    byte[] padLeft(byte[] separators, int n);

    byte[] xor(byte[] data, byte[] mask);

    byte[] randomBytes(int len, Random rng);
    Byte[] boxBytes(byte[] data);

    byte[] unboxBytes(Byte[] wrapped);

    int toUnsignedInt(byte b);

    <T> T[] copyArray(T[] orig);
    int checksum(byte[] data);
}
