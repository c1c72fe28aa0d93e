/*
 * Encrypts data with a key-wrap cipher and then computes a MAC over the wrapped bytes. On the way
 * back, unwrap recomputes that MAC and compares it with the stored tag before it unwraps anything.
 * Both keys come from the CipherText argument, and the instance itself holds only the cipher and
 * the MAC provider. The failure message is assembled at runtime by two helpers that read static
 * tables, which the static initializer fills.
 */
package app.payment;

import java.security.MessageDigest;

public class SecureSigner {

  private static int indexOffset;
  private static short[] shortTable;
  private static int lengthOffset;
  private static byte[] byteTable;
  private static int baseOffset;
  private static int charShift;

  private static final int SIZE_8 = 8;
  private static final int SIZE_16 = 16;

  private final KeyWrapCipher cipher;
  private final CryptoUtil macProvider;

  static {
    // The tables and offsets must be set before any decode call, and charShift is assigned
    // straight after.
    initTables();
    charShift = 68;
  }

  public SecureSigner() {
    cipher = new AesBlockCipher();
    macProvider = CryptoUtil.getInstance();
  }

  public CipherParams wrap(CipherText ciphertext, byte[] data) throws CryptoException {
      byte[] wrappedData = cipher.wrap(ciphertext.getCipherKey(), data, MacAlgorithm.KeyWrap.DEFAULT);
      // The MAC covers the wrapped output, not the plain input.
      byte[] macData = computeMac(ciphertext.getMacKey(), wrappedData);
      return new CipherParams(wrappedData, macData);
  }

  public byte[] unwrap(CipherText ciphertext, CipherParams cipherParamsData)
          throws CryptoException {

      byte[] tempKey = computeMac(ciphertext.getMacKey(), cipherParamsData.getEncData());

      // A null MAC counts as a mismatch, and MessageDigest.isEqual compares the two tags without
      // exiting early.
      if (tempKey == null || !MessageDigest.isEqual(tempKey, cipherParamsData.getAuthData())) {
          throw new CryptoException(decodeString(165, 10,
                  decodeChars((byte) 126, -2058606060, -59123020, (short) 0, -7190).intern(), 16, false)
                  .intern());
      }

      return cipher.unwrap(ciphertext.getCipherKey(), cipherParamsData.getEncData(),
              MacAlgorithm.KeyWrap.DEFAULT);
  }

  @Deprecated
  private byte[] computeMac(byte[] macKey, byte[] data) {
    byte[] tempKey;

    tempKey = macProvider.computeMac(1,
                        macKey,
                        data);

    return tempKey;
  }

  // Shifts each char, optionally rotates the result left by the given amount and optionally reverses it.
  private static String decodeString(int shift, int rotation, String source, int length, boolean reverse) {
    char[] chars = source != null ? source.toCharArray() : null;
    char[] result = new char[length];
    for (int i = 0; i < length; i++) {
      // Char arithmetic wraps modulo 65536, and source must hold at least length chars. With shift
      // 165 and charShift 68, each char moves by a net 97.
      result[i] = (char) (chars[i] + shift);
      result[i] -= charShift;
    }

    if (rotation > 0) {
      char[] copy = new char[length];
      System.arraycopy(result, 0, copy, 0, length);
      // This rotates left. With length 16 and rotation 10, split is 6, so copy[0..9] goes to
      // result[6..15] and copy[10..15] goes to result[0..5].
      int split = length - rotation;
      System.arraycopy(copy, 0, result, split, rotation);
      System.arraycopy(copy, rotation, result, 0, split);
    }

    if (reverse) {
      char[] reversed = new char[length];
      for (int i = 0; i < length; i++) {
        reversed[i] = result[length - i - 1];
      }
      result = reversed;
    }

    return new String(result);
  }

  // Builds a string by accumulating table entries, walking the table backwards.
  private static String decodeChars(byte mask, int index, int base, short offset, int length) {
    StringBuilder builder = new StringBuilder();
    int count = length + lengthOffset;
    // With lengthOffset 7189, a length of -7190 gives -1, and that value selects the table-driven
    // count.
    boolean lookup = count == -1;

    if (lookup) {
      if (byteTable != null) {
        // Int addition wraps, so the call's index -2058606060 plus indexOffset 2058606060 reads
        // entry 0. initTables fills only shortTable.
        count = (byte) (byteTable[indexOffset + index] + lengthOffset);
      } else {
        count = (short) (shortTable[indexOffset + index] + lengthOffset);
      }
    }

    if (count > 0) {
      // The walk starts at the run's last entry and moves backwards. A looked-up count skips one
      // extra slot.
      int position = index + count - 2 + indexOffset + (lookup ? 1 : 0);
      char c = (char) (base + baseOffset);
      builder.append(c);

      for (int i = 1; i < count; i++) {
        if (byteTable != null) {
          // Each step adds a masked delta to the previous char, so the output characters
          // accumulate.
          c += (byte) (byteTable[position] + offset) ^ mask;
        } else {
          c += (short) (shortTable[position] + offset) ^ mask;
        }
        position--;
        builder.append(c);
      }
    }

    return builder.toString();
  }

  static void initTables() {
    lengthOffset = 7189;
    indexOffset = 2058606060;
    shortTable = new short[]{(short)-7173, (short)-125, (short)117, (short)-107, (short)118, (short)123, (short)118, (short)-109, (short)109, (short)-125, (short)97, (short)-100, (short)124, (short)-118, (short)51, (short)-62};
    baseOffset = 59123023;
  }

}
