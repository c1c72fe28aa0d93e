/*
 * XORs, in place, each byte of data whose matching bit in mask is set with key.
 */
package app.payment;

public class ByteMasker {
    public static void applyMask(byte[] data, byte key, long mask) {
        for (int i = 0; i < data.length; i++) {
            if ((mask & (1L << i)) != 0) {
                data[i] ^= key;
            }
        }
    }
}
