package app.payment;

/**
 * Bit helpers on single bytes.
 */
public interface BitOps {

    boolean testBit(byte value, int bitIndex);

    String andToHex(byte a, byte b);
}
