package app.payment;

import vm.CharCipher2;

public class ErrorDetail extends com.cysafen.cbp.generic.common.model.BaseException {

  private static char padChar;

  private static int counter = 1;

  private static char[] alphabet;

  private static final byte[] keyBytes;

  private static int key;

  private static int state;

  private static int stateRemainder;

  private static int shift;

  private static int counterRemainder;

  static
  {
    initStatics();

    keyBytes = new byte[]{};

    key = 235;

    state = 0;

    stateRemainder = 1;
    shift = 123;

    int next = counter + 45;
    counterRemainder = next % 128;

    if ((next % 2 != 0 ? 18 : 82) != 82)
    {
      // deliberately throws NullPointerException
      ((ErrorDetail) null).superHashCode();
    }
  }

  @Override
  public String getMessage()
  {
    try
    {
      StringBuilder builder = new StringBuilder();
      String prefix = decodeChars(8, new char[]{}, (byte) 125).intern();
      int trap = 0;
      StringBuilder message = builder.append(decode(prefix, false, 7, 218, 8).intern());
      int next = counter + 31;
      counterRemainder = next % 128;
      if (next % 2 != 0)
      {
        int current = state;
        int low = current & 0x2d;
        int mixed = low + ((current ^ 0x2d) & low & ~0) >> 1;
        stateRemainder = mixed - 9174;
      }
      else
      {
        int current = state;
        int low = current & 0x1b;
        int mixed = low - ~(current ^ 0x1b | low) - 1;
        stateRemainder = mixed % 128;
      }
      int current = state;
      int flipped = current & ~0x43 | ~current & 0x43;
      int carry = (current & 0x43) << 1;
      int sum = (flipped ^ carry) + ((carry & flipped) << 1);
      stateRemainder = sum % 128;
      Class type;
      try
      {
        // reflective getClass()
        type = (Class) Object.class
            .getMethod(decode(decodeChars(8, new char[]{}, (byte) 125).intern(), true, 7, 225, 8).intern(), null)
            .invoke(this, null);
      }
      catch (Throwable t)
      {
        Throwable cause = t.getCause();
        if (cause == null)
        {
          int step = counter + 45;
          counterRemainder = step % 128;
          throw t;
        }
        throw cause;
      }
      String return_value = message.append(type.getName())
          .append(decode(decodeChars(9, new char[]{}, (byte) 18).intern(), false, 5, 221, 9).intern())
          .toString();
      int step = counterRemainder + 27;
      counter = step % 128;
      int branch = counterRemainder + 85;
      counter = branch % 128;
      check:
      {
        if ((branch % 2 == 0 ? 82 : 36) != 82)
        {
          int value = state;
          int bits = value & ~0x15 | ~value & 0x15;
          int doubled = -(-((value & 0x15) << 1));
          int total = (bits & doubled) + (doubled | bits);
          stateRemainder = total % 128;
          if (total % 2 != 0)
          {
            break check;
          }
        }
        else
        {
          int value = state;
          int bits = value ^ 7 ^ ~value & 7;
          // deliberately throws ArithmeticException
          int doubled = -(-((value | 7) % 0));
          int total = (bits | doubled) + (doubled & bits);
          stateRemainder = total >> 14180;
          if (total >>> 4 != 0)
          {
            break check;
          }
        }
        int last = counterRemainder + 39;
        counter = last % 128;
        if ((last % 2 == 0 ? 57 : 79) == 79)
        {
          trap = 1;
        }
      }
      if (trap != 1)
      {
        return return_value;
      }
      // deliberately throws NullPointerException
      int length = ((Object[]) null).length;
      return return_value;
    }
    catch (Throwable localThrowable)
    {
      throw sneakyThrow(localThrowable);
    }
  }

  // Shifts each char, rotates the result and optionally reverses it
  private static String decode(String encoded, boolean rotateBytes, int offset, int keyShort, int length)
  {
    try
    {
      Object source = encoded;
      int step = counter + 93;
      counterRemainder = step % 128;
      int branch = counter + 85;
      counterRemainder = branch % 128;
      convert:
      {
        normal:
        {
          if (branch % 2 != 0)
          {
            int shifted = state >>> 118;
            stateRemainder = shifted / 14256;
            if (shifted - 2 != 0)
            {
              break normal;
            }
          }
          else
          {
            int shifted = state + 21;
            stateRemainder = shifted % 128;
            if (shifted % 2 != 0)
            {
              break normal;
            }
          }
          // deliberately throws ArithmeticException
          int trap = 78 / 0;
          if (encoded != null)
          {
            source = encoded.toCharArray();
          }
          break convert;
        }
        int next = counterRemainder + 69;
        counter = next % 128;
        if (encoded != null)
        {
          source = encoded.toCharArray();
        }
      }
      char[] address2 = (char[]) source;

      char[] arrayOfChar = new char[length];
      for (int i = 0; i < length; i++)
      {
        int next = counter + 13;
        counterRemainder = next % 128;

        arrayOfChar[i] = (char) (address2[i] + keyShort);

        arrayOfChar[i] -= shift;
      }
      int marker;
      if (offset > 0)
      {
        marker = 58;
      }
      else
      {
        int next = counter + 91;
        counterRemainder = next % 128;
        marker = 89;
      }
      if (marker == 58)
      {
        int next = stateRemainder + 71;
        state = next % 128;

        char[] arrayOfChar1 = new char[length];
        System.arraycopy(arrayOfChar, 0, arrayOfChar1, 0, length);

        int split = length - offset;
        System.arraycopy(arrayOfChar1, 0, arrayOfChar, split, offset);
        System.arraycopy(arrayOfChar1, offset, arrayOfChar, 0, split);
      }
      if (rotateBytes)
      {
        int next = stateRemainder + 59;
        state = next % 128;

        char[] arrayOfChar2 = new char[length];
        for (int j = 0; j < length; j++)
        {
          int outer = counterRemainder + 47;
          counter = outer % 128;
          int inner = state + 45;
          stateRemainder = inner % 128;
          arrayOfChar2[j] = arrayOfChar[length - j - 1];
        }
        int after = counter + 39;
        counterRemainder = after % 128;
        if (after % 2 != 0)
        {
          // deliberately throws NullPointerException
          ((ErrorDetail) null).superHashCode();
        }
        arrayOfChar = arrayOfChar2;
      }
      String return_value = new String(arrayOfChar);
      int next = state + 39;
      stateRemainder = next % 128;
      if (next % 2 == 0)
      {
        int check = counter + 27;
        counterRemainder = check % 128;
        if (check % 2 != 0)
        {
          // deliberately throws NullPointerException
          ((ErrorDetail) null).superHashCode();
        }
        try
        {
          byte zero = (byte) 0;
          ((Integer) Object.class.getMethod(decodeBytes(zero, zero, zero), null).invoke(null, null)).intValue();
          return return_value;
        }
        catch (Throwable t)
        {
          Throwable e = t.getCause();
          if (e != null)
          {
            throw e;
          }

          throw t;
        }
      }

      return return_value;
    }
    catch (Throwable localThrowable)
    {
      throw sneakyThrow(localThrowable);
    }
  }

  // Decodes character pairs through the cipher table
  private static String decodeChars(int size, char[] initialValue, byte shift_)
  {
    char[] table = alphabet;
    char lookAtPointer = padChar;
    char[] decoded = new char[size];
    if (size % 2 != 0)
    {
      int next = counterRemainder + 125;
      counter = next % 128;
      size--;
      decoded[size] = ((char) (initialValue[size] - shift_));
    }
    if (size > 1)
    {
      for (int i = 0; i < size; i += 2)
      {
        char c = initialValue[i];
        char next = initialValue[(i + 1)];
        if (c == next)
        {
          int step = counterRemainder + 17;
          counter = step % 128;

          decoded[i] = ((char) (c - shift_));
          decoded[(i + 1)] = ((char) (next - shift_));
        }
        else
        {
          int row1 = CharCipher2.rowOf(c, lookAtPointer);
          int column1 = CharCipher2.columnOf(c, lookAtPointer);
          int row2 = CharCipher2.rowOf(next, lookAtPointer);
          int column2 = CharCipher2.columnOf(next, lookAtPointer);
          if (column1 == column2)
          {
            int step = counter + 103;
            counterRemainder = step % 128;
            row1 = CharCipher2.advance(row1, lookAtPointer);
            row2 = CharCipher2.advance(row2, lookAtPointer);

            row1 = CharCipher2.cellIndex(row1, column1, lookAtPointer);
            row2 = CharCipher2.cellIndex(row2, column2, lookAtPointer);

            decoded[i] = table[row1];
            decoded[(i + 1)] = table[row2];
          }
          else if (row1 == row2)
          {
            column1 = CharCipher2.advance(column1, lookAtPointer);
            column2 = CharCipher2.advance(column2, lookAtPointer);

            row1 = CharCipher2.cellIndex(row1, column1, lookAtPointer);
            row2 = CharCipher2.cellIndex(row2, column2, lookAtPointer);

            decoded[i] = table[row1];
            decoded[(i + 1)] = table[row2];
          }
          else
          {
            row1 = CharCipher2.cellIndex(row1, column2, lookAtPointer);
            row2 = CharCipher2.cellIndex(row2, column1, lookAtPointer);

            decoded[i] = table[row1];
            decoded[(i + 1)] = table[row2];
          }
        }
      }
    }
    return new String(decoded);
  }

  // Builds a string from a running sum over the key bytes
  private static String decodeBytes(short length, int keyOffset, byte seed)
  {
    int next = counter + 7;
    counterRemainder = next % 128;

    int index = 8 - keyOffset * 3;
    int c = length * 2 + 104;

    int keyIndex = seed * 4 + 4;
    byte[] key = keyBytes;

    byte[] value = new byte[index];
    int last = index - 1;

    if (key == null)
    {
      int step = counter + 1;
      counterRemainder = step % 128;
      c = c + last + 3;
      keyIndex++;
    }

    for (int m = 0; ; m++)
    {
      value[m] = ((byte) c);
      if (m == last)
      {
        return new String(value, 0);
      }

      c = c + key[keyIndex] + 3;
      keyIndex++;
    }
  }

  static void initStatics()
  {
    padChar = '\u0005';

    alphabet = new char[]{};
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t)
    throws T
  {
    throw (T) t;
  }

  private int superHashCode()
  {
    return super.hashCode();
  }
}
