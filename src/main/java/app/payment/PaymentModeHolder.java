/*
 * PaymentModeHolder wraps one PaymentMode for a card presenter and gives it value-based equals and
 * hashCode built on that mode. Every method also advances the shared static counters stateB2 and
 * stateC3 modulo 128, and their parity picks between branches. Method names used by reflection are
 * built at runtime: decodeString makes text from encBytes and the key fields, and decodeName makes
 * short names from keyBytes. Reflective failures are unwrapped to their cause and rethrown through
 * rethrow, so checked exceptions can leave methods that declare none.
 */
package app.payment;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.generic.common.model.CardScreen;
import com.cysafen.cbp.wallet.common.model.PaymentMode;

public class PaymentModeHolder extends CardPresenterBase {

    private static int stateA1 = 237;
    // Opaque-predicate counters updated throughout the class
    private static int stateB2 = 0;
    private static int stateC3 = 1;
    /**
     * key1 is added to decodeString's first argument to form the first character, key2 is added to
     * its index argument to locate slots in encBytes, and key3 is added to its offset argument to
     * get the length.
     */
    private static int key1 = 2051983445;
    private static int key2 = -1274494970;
    private static int key3 = 126;
    /**
     * Read by decodeString as signed bytes; each read adds the shift argument and applies the mask
     * before the result is added to the running character.
     */
    private static byte[] encBytes = new byte[]{
        -120, -1, 3, -28, -4, 4, -118, -24, -36, 19, -62, -36, -7, -32,
    };
  /**
   * Used by decodeString only when encBytes is null, in which case the same reads come from this
   * array instead.
   */
  private static short[] encShorts = null;

  /**
   * Read by decodeName from a computed start index; each entry is subtracted from the running byte
   * value, so changing one entry changes every later character of the produced name.
   */
  private static final byte[] keyBytes = { (byte) 0x62, (byte) 0xEA, (byte) 0xD6, (byte) 0xDA, (byte) 0x0A, (byte) 0xF1, (byte) 0x0E, (byte) 0x28,
    (byte) 0xD7, (byte) 0x0E, (byte) 0x02, (byte) 0x08, (byte) 0x1F, (byte) 0xE2, (byte) 0x05, (byte) 0x0C,
    (byte) 0xFE, (byte) 0x0A
  };


    /**
     * Assigned only by the two-argument constructor, so a holder made with the no-argument
     * constructor keeps null, which equals and hashCode accept as a value.
     */
    PaymentMode paymentMode;

    @Override
    public boolean equals(Object o) {
      // Identity gives true and a non-holder gives false; otherwise two holders match when both
      // modes are null or when the reflective comparison run on this mode returns true.
      try {
        int state = stateC3;
        int xorPart = state ^ 0x6d;
        int carry = (state & 0x6d) << 1;
        int next = ((xorPart | carry) << 1) - (carry ^ xorPart);
        stateB2 = next % 128;
        int parity = next % 2;
        // Reference identity short-circuits before any mode is read.
        if ((o == this ? 59 : 46) != 46) {
          int current = stateB2;
          int common = current & 0x35;
          int sum = common - ~(current ^ 0x35 | common) - 1;
          stateC3 = sum % 128;
          int sumParity = sum % 2;
          int counter = stateC3;
          int shared = counter & 0x67;
          int total = shared + (counter ^ 0x67 | shared);
          stateB2 = total % 128;
          int totalParity = total % 2;
          return true;
        }
        // Any non-holder, null included, gives false, since instanceof is false for null.
        boolean isHolder = o instanceof PaymentModeHolder;
        int zero = 0;
        if ((!isHolder ? 1 : 0) != 0) {
          int current = stateB2;
          int sum = ((current ^ 0x27 | current & 0x27) << 1) - (~current & 0x27 | current & ~0x27);
          stateC3 = sum % 128;
          if (sum % 2 == 0) {}
          return false;
        }
        PaymentModeHolder other = (PaymentModeHolder) o;
        // canEqual is asked of the other object, so a subclass that narrows canEqual can refuse to
        // match a plain holder even when the modes agree.
        if ((!other.canEqual(this) ? 85 : 26) != 26) {
          int sum = stateB2 + 8 - 0 - 1;
          stateC3 = sum % 128;
          boolean result;
          if ((sum % 2 == 0 ? 56 : 87) != 87) {
            result = true;
          } else {
            result = false;
          }
          int total = stateB2 + 99;
          stateC3 = total % 128;
          if ((total % 2 != 0 ? 1 : zero) != 1) {
            try {
              int length = ((Object[]) null).length;
              return result;
            } catch (Throwable e) {
              throw e;
            }
          }
          return result;
        }
        // Modes are read through getPaymentMode on both sides, so an override of that getter
        // changes what is compared.
        PaymentMode paymentModeThis = getPaymentMode();
        PaymentMode paymentModeOther = other.getPaymentMode();
        // Breaking out of this block means the modes matched and leads to the true result after
        // it; reaching the end of the block means they differ.
        matched: {
          // When this mode is null, a match needs the other mode to be null too; a non-null other
          // mode falls through to the mismatch path.
          if ((paymentModeThis == null ? 43 : 3) != 3) {
            int current = stateC3;
            int sum = (current ^ 0x57) + ((current & 0x57) << 1);
            stateB2 = sum % 128;
            if ((sum % 2 != 0 ? 93 : 83) != 83) {
              try {
                Class<Object> objectClass = Object.class;
                byte low = (byte) 0;
                byte high = (byte) (low + 1);
                ((Integer) objectClass.getMethod(decodeName(low, high, (byte) high), null).invoke(null, null)).intValue();
              } catch (Throwable e) {
                try {
                  Throwable cause = e.getCause();
                  if (cause != null) {
                    throw cause;
                  }
                  throw e;
                } catch (Throwable inner) {
                  throw inner;
                }
              }
              if (paymentModeOther == null) {
                break matched;
              }
            } else if (paymentModeOther == null) {
              break matched;
            }
            int total = stateB2 + 3 - 1 - 1;
            stateC3 = total % 128;
            int totalParity = total % 2;
          } else {
            int current = stateC3;
            int sum = (current ^ 0x5f) + ((current & 0x5f) << 1);
            stateB2 = sum % 128;
            int sumParity = sum % 2;
            int counter = stateB2;
            int shared = counter & 0x47;
            int total = shared - ~-(-(counter ^ 0x47 | shared)) - 1;
            stateC3 = total % 128;
            int totalParity = total % 2;
            int equalFlag;
            try {
              // The method is looked up on Object by the name decodeString produces and invoked on
              // this non-null mode with the other mode as its only argument, so reflection
              // dispatches to any override in the mode's class.
              Object[] args = {paymentModeOther};
              equalFlag = !((Boolean) Object.class
                      .getMethod(decodeString(-127, (byte) 0, 1274494970, (short) 8, -2051983344).intern(),
                      Object.class).invoke(paymentModeThis, args)).booleanValue() ? 0 : 1;
            } catch (Throwable e) {
              // Method.invoke wraps exceptions thrown by the target in InvocationTargetException;
              // rethrowing the cause lets the caller see the original exception.
              Throwable cause = e.getCause();
              if (cause != null) {
                throw cause;
              }
              throw e;
            }
            // equalFlag is 1 only when the reflective comparison returned true.
            if (equalFlag == 1) {
              break matched;
            }
          }
          // Reached only when the modes were found different.
          int current = stateC3;
          int common = current & 0x7b;
          int exclusive = (current | 0x7b) & ~common;
          int doubled = -(-(common << 1));
          int sum = (exclusive & doubled) + (exclusive | doubled);
          stateB2 = sum % 128;
          if ((sum % 2 != 0 ? 1 : 0) != 1) {
            return false;
          }
          try {
            int quotient = 50 / 0;
            return false;
          } catch (Throwable e) {
            throw e;
          }
        }
        int current = stateC3;
        int sum = (current ^ 0x69) + ((current & 0x69) << 1);
        stateB2 = sum % 128;
        if ((sum % 2 != 0 ? 0 : 1) != 1) {
          try {
            int quotient = 25 / 0;
            return true;
          } catch (Throwable e) {
            throw e;
          }
        }
        return true;
      } catch (Throwable undeclared) {
        // rethrow lets checked throwables, such as the unwrapped causes above, leave a method that
        // declares none.
        throw rethrow(undeclared);
      }
    }

      @Override
  public int hashCode() {
      // The result is 59 plus the mode's hash, with a null mode counted as 43; a holder with no
      // mode therefore hashes to 59 + 43 = 102, so all mode-less holders share that hash, in line
      // with equals treating two null modes as equal.
      try {
          int state = stateB2;
          int common = state & 0x37;
          int next = ((state ^ 0x37 | common) << 1) - ((state | 0x37) & ~common);
          stateC3 = next % 128;
          int parity = next % 2;
          PaymentMode mode = getPaymentMode();
          int modeHash = 43;
          int zero = 0;
          // For a non-null mode the hash comes from a reflective no-argument call on the mode,
          // with the method name chosen between two decodeString results by counter parity.
          if ((mode == null ? 11 : 87) != 11) {
            int current = stateB2;
            int xorPart = current ^ 0x77;
            int sum = ((current & 0x77 | xorPart) << 1) - xorPart;
            stateC3 = sum % 128;
            int sumParity = sum % 2;
            int counter = stateC3;
            int shared = counter & 0x6d;
            int merged = -(-(counter ^ 0x6d | shared));
            int total = (shared ^ merged) + ((merged & shared) << 1);
            stateB2 = total % 128;
            int branch = total % 2 != 0 ? 0 : 1;
            try {
              modeHash = branch != 1
                      ? (Integer) Object.class
                      .getMethod(decodeString(13, (byte) 1, 1274494976, (short) 43, -2051983341).intern(), null)
                      .invoke(mode, null)
                      : (Integer) Object.class
                      .getMethod(decodeString(-127, (byte) 0, 1274494976, (short) 25, -2051983341).intern(), null)
                      .invoke(mode, null);
            } catch (Throwable e) {
              Throwable cause = e.getCause();
              if (cause != null) {
                throw cause;
              }
              throw e;
            }
          } else {
            int current = stateB2;
            int masked = current & 0x1d;
            int combined = current | 0x1d;
            int sum = (masked & combined) + (combined | masked);
            stateC3 = sum % 128;
            int sumParity = sum % 2;
            int counter = stateC3;
            int total = (counter & 0x10) + (counter | 0x10) - 0 - 1;
            stateB2 = total % 128;
            int totalParity = total % 2;
          }
          // 59 + modeHash
          int low = 0x3b & modeHash;
          // high is the XOR and shifted the doubled AND of 0x3b and modeHash, and their sum is
          // 0x3b + modeHash with normal int overflow; with modeHash 43, low is 43, high is 16,
          // shifted is 86, and 16 + 86 = 102.
          int high = (0x3b | modeHash) & ~low;
          int shifted = low << 1;
          int result = (high ^ shifted) + ((shifted & high) << 1);
          int current = stateC3;
          int sum = (current & 0xc) + (current | 0xc);
          int total = ~sum + ((sum & ~0) << 1);
          stateB2 = total % 128;
          if ((total % 2 == 0 ? 1 : zero) != 1) {
            try {
              int length = ((Object[]) null).length;
              return result;
            } catch (Throwable e) {
              throw e;
            }
          }
          return result;
      } catch (Throwable undeclared) {
          throw rethrow(undeclared);
      }
  }

    /**
     * Returns whether other is any PaymentModeHolder, subclasses included; a subclass can override
     * it to narrow which holders equals accepts.
     */
    protected boolean canEqual(Object other) {
        try {
            int state = stateC3;
            int sum = (state & 0xa) + (state | 0xa);
            int next = ((sum | 0xffffffff) << 1) - ~sum;
            stateB2 = next % 128;
            int branch = next % 2 != 0 ? 0 : 1;
            boolean isHolder = other instanceof PaymentModeHolder;
            if (branch != 1) {
                try {
                    Class<Object> objectClass = Object.class;
                    byte low = (byte) 0;
                    byte high = (byte) (low + 1);
                    ((Integer) objectClass.getMethod(decodeName(low, high, (byte) high), null).invoke(null, null)).intValue();
                } catch (Throwable e) {
                    try {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    } catch (Throwable inner) {
                        throw inner;
                    }
                }
            }
            return isHolder;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Leaves paymentMode null and sets no callback or cards.
     */
    public PaymentModeHolder() {
    }

    /**
     * Both parity branches return the stored field; the branch taken only changes stateC3 and
     * whether a reflective call runs first.
     */
    public PaymentMode getPaymentMode() {
      try {
        int state = stateB2;
        int one = 1;
        int next = ((state ^ 0x1d | state & 0x1d) << 1) - ~-(~state & 0x1d | state & ~0x1d) - 1;
        stateC3 = next % 128;
        PaymentMode mode;
        if ((next % 2 == 0 ? 1 : 0) != 1) {
          mode = paymentMode;
        } else {
          mode = paymentMode;
          try {
            Class<Object> objectClass = Object.class;
            byte low = (byte) 0;
            byte high = (byte) (low + 1);
            ((Integer) objectClass.getMethod(decodeName(low, high, (byte) high), null).invoke(null, null)).intValue();
          } catch (Throwable e) {
            try {
              Throwable cause = e.getCause();
              if (cause != null) {
                throw cause;
              }
              throw e;
            } catch (Throwable inner) {
              throw inner;
            }
          }
        }
        int current = stateB2;
        int doubled = (current ^ 0xd | current & 0xd) << 1;
        int negated = -(~current & 0xd | current & ~0xd);
        int sum = ((doubled | negated) << 1) - (negated ^ doubled);
        stateC3 = sum % 128;
        if ((sum % 2 != 0 ? 0 : one) != 0) {
          try {
            int length = ((Object[]) null).length;
            return mode;
          } catch (Throwable e) {
            throw e;
          }
        }
        return mode;
      } catch (Throwable undeclared) {
        throw rethrow(undeclared);
      }
    }
    /**
     * Registers the callback and a single AuthenticationScreen card through the inherited setters
     * before storing the mode.
     */
    public PaymentModeHolder(PaymentMode pm, Callback callback) {
      setCallback(callback);
      setCards(new CardScreen[]{CardScreen.AuthenticationScreen});
      paymentMode = pm;
    }

    // Decodes an obfuscated string from the encoded table
    private static String decodeString(int offset, byte mask, int index, short shift, int first) {
      try {
        StringBuilder result = new StringBuilder();
        // A length of exactly -1 means the real length is stored in encBytes; offset -127 gives
        // -127 + 126 = -1, while offset 13 gives 139, which is used directly.
        int length = offset + key3;
        int position = 1;
        int fromTable;
        if ((length == -1 ? 0 : 1) != 0) {
          fromTable = 0;
        } else {
          int sum = stateB2 + 63;
          stateC3 = sum % 128;
          int parity = sum % 2;
          fromTable = 1;
        }
        if (fromTable != 0) {
          int sum = stateC3 + 109;
          stateB2 = sum % 128;
          int parity = sum % 2;
          if ((encBytes != null ? 83 : 95) != 95) {
            // key2 + index is the slot holding the length; index 1274494970 gives slot 0 and
            // 1274494976 gives slot 6.
            length = (byte) (encBytes[key2 + index] + key3);
          } else {
            length = (short) (encShorts[key2 + index] + key3);
          }
        }
        // With a length of zero or below no character is appended and the builder stays empty.
        if ((length > 0 ? 1 : 0) != 0) {
          // When the length came from the table, the cursor starts at index + key2 + length - 1,
          // the last character slot after the length slot, and walks downward, so characters are
          // stored in reverse order.
          int start = index + length - 2 + key2;
          int adjust;
          if (fromTable != 0) {
            int sum = stateB2 + 35;
            stateC3 = sum % 128;
            int parity = sum % 2;
            adjust = 1;
          } else {
            adjust = 0;
          }
          int cursor = start + adjust;
          // The first character comes from first + key1 alone; each later one is the previous
          // character plus ((table value + shift) XOR mask), so every character depends on all
          // before it.
          char ch = (char) (first + key1);
          result.append(ch);
          for (; position < length; position++) {
            int sum = stateC3 + 17;
            stateB2 = sum % 128;
            int parity = sum % 2;
            byte[] bytes = encBytes;
            int nextCursor;
            short value;
            if (bytes != null) {
              nextCursor = cursor - 1;
              value = (byte) (bytes[cursor] + shift);
            } else {
              short[] shorts = encShorts;
              nextCursor = cursor - 1;
              value = (short) (shorts[cursor] + shift);
            }
            ch += value ^ mask;
            cursor = nextCursor;
            result.append(ch);
          }
        }
        try {
          // The builder is turned into a String through a reflective no-argument call whose name
          // comes from decodeName(0, 0, 0).
          Class<Object> objectClass = Object.class;
          byte low = (byte) 0;
          byte high = (byte) low;
          return (String) objectClass.getMethod(decodeName(low, high, (byte) high), null).invoke(result, null);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
      } catch (Throwable undeclared) {
        throw rethrow(undeclared);
      }
	}

    // Builds a short method name from the key table
    private static String decodeName(short count, int offset, short seed) {
        // Every call here passes count 0, so length is 8 and the name has eight characters; offset
        // 1 starts reading keyBytes at index 4 and offset 0 at index 11.
        int length = 8 - count * 2;
        byte[] table = PaymentModeHolder.keyBytes;
        int index = 11 - offset * 7;
        int value = 116 - seed * 12;
        byte[] bytes = new byte[length];
        int acc = length - 1;
        decode: {
            int delta;
            int position;
            int end;
            if (table == null) {
                delta = index;
                position = 0;
                end = acc;
            } else {
                position = 0;
                // The first byte is value itself; each later byte is the previous byte minus the
                // next keyBytes entry plus 3, with index moving one entry per byte.
                bytes[position] = (byte) value;
                if (position == acc) {
                    break decode;
                }
                position++;
                delta = table[index];
                end = acc;
                acc = value;
            }
            while (true) {
                index++;
                acc = acc + -delta + 3;
                bytes[position] = (byte) acc;
                if (position == end) {
                    break;
                }
                position++;
                delta = table[index];
            }
        }
        // The String(byte[], int) constructor puts the given high byte, here 0, above each byte,
        // so each byte becomes one char from 0 to 255.
        return new String(bytes, 0);
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable is thrown unchanged while callers, inferring T
        // as RuntimeException, need no throws clause; the RuntimeException return type lets call
        // sites write throw rethrow(...).
        throw (T) thrown;
    }
}
