/*
 * Builds an exception message from three pieces: a decoded prefix, the name of a Class obtained by
 * reflectively invoking a no-argument Object method whose name is decoded at run time, and a
 * decoded suffix. decodeString turns character pairs into text through CharCipher, and that text
 * feeds decrypt. decrypt slices charTable and reshapes the slice by a running difference,
 * rotation, reversal and subtraction. Four static counters, each reduced mod 128, are updated
 * throughout and choose between branches.
 */
package app.payment;

import com.cysafen.cbp.generic.common.model.BaseException;
import vm.CharCipher;

public class StoreException2 extends BaseException {

  private static int stateA;
  private static int stateB;
  private static int stateC;
  private static int stateD;

  /**
   * Byte table that buildKey reads one entry at a time to derive each following byte.
   */
  private static final byte[] flagBytes;
  private static int limit;
  /**
   * Source characters that decrypt copies its slice from.
   */
  private static char[] charTable;
  private static char keyA;
  private static char keyB;
  private static char keyC;
  private static char keyD;

  static {
    stateB = 1;
    // The four keys must be set before any decodeString call, because CharCipher.apply reads them
    // for every pair.
    initKeys();
    flagBytes = new byte[]{};
    limit = 20;
    stateC = 0;
    stateD = 1;
    charTable = new char[]{};
    int step = stateA + 73;
    stateB = step % 128;
  }

  @Override
  public String getMessage() {
    try {
      StringBuilder output = new StringBuilder();

      output.append(decrypt(new int[]{}, decodeString(new char[]{}).intern(), true).intern());
      stateC = (stateD + 43) % 128;
      int check = stateD + 105;
      stateC = check % 128;
      boolean marca = check % 2 == 0;
      if (marca) {
        stateA = (stateB + 79) % 128;
      }
      Class<?> causeClass;
      try {
        if (marca) {
          causeClass = (Class<?>) Object.class
              .getMethod(decrypt(new int[]{}, decodeString(new char[]{}).intern(), false).intern())
              .invoke(this);
        } else {
          causeClass = (Class<?>) Object.class
              .getMethod(decrypt(new int[]{}, decodeString(new char[]{}).intern(), false).intern())
              .invoke(this);
        }
      } catch (Throwable e) {
        // Reflective invocation wraps failures, so the wrapped cause is rethrown when there is one
        // and the original throwable otherwise.
        Throwable cause = e.getCause();
        if (cause == null) {
          throw e;
        }
        int causeCheck = stateA + 105;
        stateB = causeCheck % 128;
        if (causeCheck % 2 != 0) {
          throw cause;
        }
        // Throws a NullPointerException instead of the cause
        int x = ((Object[]) null).length;
        throw cause;
      }
      output.append(causeClass.getName());
      String suffix = decrypt(new int[]{}, decodeString(new char[]{}).intern(), false);
      String message = output.append(suffix.intern()).toString();
      int next = stateC + 61;
      stateD = next % 128;
      if (next % 2 != 0) {
        stateB = (stateA + 109) % 128;
      }
      return message;
    } catch (Throwable t) {
      // sneakyThrow lets checked throwables leave getMessage without a throws clause.
      throw sneakyThrow(t);
    }
  }

  /**
   * keys holds, in order, the start index into charTable, the slice length, an amount subtracted
   * from every character, and a rotation count.
   */
  private static String decrypt(int[] keys, String data, boolean back) {
    try {
      int step = stateA + 81;
      stateB = step % 128;
      if (step % 2 == 0) {
        stateC = (stateD + 28) + 7953;
      } else {
        stateC = (stateD + 123) % 128;
      }
      byte[] flags = null;
      if (data != null) {
        stateD = (stateC + 15) % 128;
        // The charset name used to turn data into bytes is itself produced by decodeString.
        flags = data.getBytes(decodeString(new char[]{}).intern());
      }
      int startIndex = keys[0];
      int len = keys[1];
      int xorKey = keys[2];
      int shiftKey = keys[3];

      char[] decrypted = new char[len];
      System.arraycopy(charTable, startIndex, decrypted, 0, len);

      if (flags != null) {
        stateA = (stateB + 53) % 128;
        char[] newArray = new char[len];
        char prev = 0;
        // Each output character is the copied character doubled, plus 0 or 1 chosen by the byte at
        // the same position, minus the previous output character. For example, 65 with prev 0
        // yields 130 or 131.
        for (int i = 0; i < len; i++) {
          int round = stateD + 21;
          stateC = round % 128;
          if (round % 2 != 0) {
            if (flags[i] != 0) {
              newArray[i] = (char) ((decrypted[i] << 1) - prev);
            } else {
              newArray[i] = (char) ((decrypted[i] << 1) + 1 - prev);
            }
          } else {
            stateB = (stateA + 39) % 128;
            boolean condition = flags[i] == 1;
            if (condition == false) {
              newArray[i] = (char) ((decrypted[i] << 1) - prev);
            } else {
              newArray[i] = (char) ((decrypted[i] << 1) + 1 - prev);
            }
          }
          prev = newArray[i];
        }
        decrypted = newArray;
      }

      // Rotates left by shiftKey. With len 5 and shiftKey 2, remaining is 3, so "abcde" becomes
      // "cdeab".
      if (shiftKey > 0) {
        char[] temp = new char[len];
        System.arraycopy(decrypted, 0, temp, 0, len);
        int remaining = len - shiftKey;
        System.arraycopy(temp, 0, decrypted, remaining, shiftKey);
        System.arraycopy(temp, shiftKey, decrypted, 0, remaining);
      }

      // Reversal happens after rotation, so the two steps do not commute.
      if (back) {
        stateC = (stateD + 91) % 128;
        char[] reversed = new char[len];
        for (int i = 0; i < len; i++) {
          stateA = (stateB + 109) % 128;
          reversed[i] = decrypted[len - i - 1];
        }
        stateB = (stateA + 29) % 128;
        decrypted = reversed;
      }

      // The subtraction is applied only when the key is positive and wraps within char range.
      if (xorKey > 0) {
        for (int i = 0; i < len; i++) {
          int round = stateB + 115;
          stateA = round % 128;
          if (round % 2 == 0) {
            stateD = (stateC + 45) % 128;
          } else {
            stateD = stateC * 65 / 14689;
          }
          decrypted[i] = (char) (decrypted[i] - keys[2]);
        }
      }
      String result = new String(decrypted);
      int tail = stateD + 37;
      stateC = tail % 128;
      // On an odd tail, a reflective call using a name built by buildKey runs first. Any throwable
      // it raises escapes through sneakyThrow.
      if (tail % 2 != 0) {
        try {
          byte zero = (byte) 0;
          ((Integer) Object.class.getMethod(buildKey(zero, zero, zero)).invoke(null)).intValue();
          return result;
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
      }
      return result;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Works two characters at a time, because CharCipher.apply transforms a pair. Note that keyC is
   * passed before keyB.
   */
  private static String decodeString(char[] data) {
    char[] decodedData = new char[data.length];
    char[] buffer = new char[2];
    stateB = (stateA + 97) % 128;
    for (int i = 0; i < data.length; ) {
      buffer[0] = data[i];
      buffer[1] = data[i + 1];

      CharCipher.apply(buffer, keyA, keyC, keyB, keyD);

      decodedData[i] = buffer[0];
      decodedData[i + 1] = buffer[1];
      i += 2;
      stateA = (stateB + 7) % 128;
    }
    // The first decoded character holds the text length, and the text starts at index 1. For
    // example, decoded [3, x, y, z] gives "xyz".
    int length = decodedData[0];
    return new String(decodedData, 1, length);
  }

  static void initKeys() {
    keyB = (char) 4388;
    keyC = (char) 7192;
    keyD = (char) 53929;
    keyA = (char) 35228;
  }

  /**
   * Starts from value and derives each further byte as the previous value minus the next table
   * byte plus 3. It stops once charIndex reaches length.
   */
  private static String buildKey(byte lenKey, short shiftKey, short len) {
    int step = stateB + 73;
    stateA = step % 128;

    byte[] chars;
    byte[] table;
    int keyIndex;
    int value;
    int charIndex;
    int length;

    if (step % 2 == 0) {
      // For example, lenKey 1, shiftKey 1 and len 1 give size 6, keyIndex 1, value 108 and length
      // 5, so six bytes are written.
      int size = 8 - len * 2;
      keyIndex = 4 - lenKey * 3;
      table = flagBytes;
      value = shiftKey * 4 + 104;
      chars = new byte[size];
      length = size - 1;
    } else {
      int size = (2 << len) * 115;
      keyIndex = 3 >> (4 >> lenKey);
      table = flagBytes;
      value = 3 % shiftKey + 44;
      chars = new byte[size];
      length = size + 71;
    }
    charIndex = 0;
    if (table == null) {
      int check = stateA + 105;
      stateB = check % 128;
      if (check % 2 == 0) {
        // Throws an ArithmeticException
        int trap = 55 / 0;
      }
      value = keyIndex++ + -value + 3;
    }

    while (true) {
      chars[charIndex] = (byte) value;
      if (charIndex == length) {
        // The high-byte constructor sets each char's upper byte to 0, so every byte becomes
        // exactly one character.
        return new String(chars, 0);
      }
      charIndex++;
      byte next = table[keyIndex];
      keyIndex++;
      value = value + -next + 3;
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
