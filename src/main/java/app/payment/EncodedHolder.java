package app.payment;

import java.util.Arrays;

public class EncodedHolder extends BaseProvider {
   private static int counter;
   private static int index;
   private static int slot;
   private static char[] alphabet;
   private static boolean altDecode;
   private static int offset;
   private static EncodedHolder instance;
   private static int seed;
   private static boolean ready;
   private static int state;
   private static final byte[] key;
   private static long mask;
   private byte[] data;
   private ResultCode delegate;

   @Override
   public Object run() {
      try {
         int tick = state + 35;
         counter = tick % 128;
         int parity = tick % 2;
         ResultCode result;
         resolved: {
            plain: {
               int step = slot + 109;
               index = step % 128;
               if ((step % 2 != 0 ? 1 : 0) == 0) {
                  break plain;
               }

               result = this.getDelegate();
               try {
                  Class<Object> type = Object.class;
                  byte keyByte = (byte) key[1];
                  byte argument = (byte) keyByte;
                  ((Integer) type.getMethod(decodeBytes(keyByte, argument, (byte) argument), null).invoke(null, null)).intValue();
               } catch (Throwable error) {
                  Throwable cause = error.getCause();
                  if (cause != null) {
                     throw cause;
                  }

                  throw error;
               }

               int next = state + 87;
               counter = next % 128;
               int nextParity = next % 2;
               break resolved;
            }

            result = this.getDelegate();
         }

         int step = index + 65;
         slot = step % 128;
         int stepParity = step % 2;
         int mode;
         if (stepParity == 0) {
            mode = 45;
         } else {
            int next = counter + 37;
            state = next % 128;
            int nextParity = next % 2;
            mode = 30;
         }

         if (mode == 30) {
            return result;
         }

         int next = counter + 29;
         state = next % 128;
         int branch = next % 2 == 0 ? 32 : 72;
         try {
            if (branch != 32) {
               Class<Object> type = Object.class;
               byte keyByte = (byte) key[1];
               byte argument = (byte) keyByte;
               ((Integer) type.getMethod(decodeBytes(keyByte, argument, (byte) argument), null).invoke(null, null)).intValue();
               return result;
            }

            Class<Object> type = Object.class;
            byte keyByte = (byte) key[1];
            byte argument = (byte) keyByte;
            ((Integer) type.getMethod(decodeBytes(keyByte, argument, (byte) argument), null).invoke(null, null)).intValue();
            return result;
         } catch (Throwable error) {
            Throwable cause = error.getCause();
            if (cause != null) {
               throw cause;
            }

            throw error;
         }
      } catch (Throwable undeclared) {
         throw rethrow(undeclared);
      }
   }

   public void setDelegate(ResultCode delegate) {
      int tick = index + 115;
      slot = tick % 128;
      if (tick % 2 == 0) {
         int step = counter + 59;
         state = step % 128;
         int stepParity = step % 2;
      }

      this.delegate = delegate;
      int mode;
      chosen: {
         int step = index + 93;
         slot = step % 128;
         if (step % 2 != 0) {
            mode = 20;
            break chosen;
         }

         int next = state + 21;
         counter = next % 128;
         int nextParity = next % 2;
         mode = 96;
         int extra = state + 41;
         counter = extra % 128;
         int extraParity = extra % 2;
      }

      if (mode == 20) {
         return;
      }

      int quotient = 48 / 0;
      int last = state + 5;
      counter = last % 128;
      if ((last % 2 != 0 ? 97 : 29) != 97) {
         return;
      }

      int length = ((Object[]) null).length;
   }

   public void setData(byte[] data) {
      int tick = index + 9;
      slot = tick % 128;
      int parity = tick % 2;
      this.data = data;
      int step = counter + 7;
      state = step % 128;
      int trap;
      decided: {
         fallback: {
            if ((step % 2 == 0 ? 80 : 7) != 80) {
               int next = slot + 53;
               index = next % 128;
               if (next % 2 == 0) {
                  break fallback;
               }
            } else {
               int next = slot + 78;
               index = next + 3547;
               if (next << 4 == 0) {
                  break fallback;
               }
            }

            int next = counter + 53;
            state = next % 128;
            int nextParity = next % 2;
            trap = 1;
            break decided;
         }

         int next = state + 7;
         counter = next % 128;
         int nextParity = next % 2;
         trap = 0;
      }

      if (trap != 0) {
         int length = ((Object[]) null).length;
      }
   }

   @Override
   public boolean equals(Object other) {
      try {
         int tick = counter + 13;
         state = tick % 128;
         int parity = tick % 2;
         if (other == this) {
            return true;
         }

         if (!(other instanceof EncodedHolder)) {
            int step = state + 27;
            counter = step % 128;
            int stepParity = step % 2;
            return false;
         }

         EncodedHolder that = (EncodedHolder) other;
         if (!that.canEqual(this)) {
            int step = slot + 49;
            index = step % 128;
            if (step % 2 != 0) {
            }

            return false;
         }

         int step = state + 125;
         counter = step % 128;
         int dataMatch;
         compared: {
            if ((step % 2 != 0 ? 57 : 22) != 57) {
               if (Arrays.equals(this.getData(), that.getData())) {
                  dataMatch = 43;
                  break compared;
               }
            } else {
               boolean equal = Arrays.equals(this.getData(), that.getData());
               int length = ((Object[]) null).length;
               if (equal) {
                  dataMatch = 43;
                  break compared;
               }
            }

            int next = counter + 125;
            state = next % 128;
            int nextParity = next % 2;
            dataMatch = 55;
         }

         if (dataMatch != 43) {
            int next = index + 107;
            slot = next % 128;
            if (next % 2 == 0) {
               int after = counter + 51;
               state = after % 128;
               int afterParity = after % 2;
               return false;
            }

            int after = state + 115;
            counter = after % 128;
            int afterParity = after % 2;
            return false;
         }

         ResultCode thisDelegate = this.getDelegate();
         ResultCode otherDelegate = that.getDelegate();
         int delegateMissing;
         if (thisDelegate == null) {
            delegateMissing = 1;
         } else {
            int next = state + 49;
            counter = next % 128;
            int nextParity = next % 2;
            delegateMissing = 0;
         }

         if (delegateMissing != 1) {
            int next = slot + 25;
            index = next % 128;
            int nextParity = next % 2;
            boolean delegatesEqual;
            try {
               Object[] arguments = {otherDelegate};
               delegatesEqual = (Boolean) Object.class
                  .getMethod(decodeText(decodeChars(127, new byte[]{}, null, null)
                  .intern()).intern(), Object.class).invoke(thisDelegate, arguments);
            } catch (Throwable error) {
               Throwable cause = error.getCause();
               if (cause != null) {
                  int after = counter + 115;
                  state = after % 128;
                  int afterParity = after % 2;
                  throw cause;
               }

               throw error;
            }

            if (delegatesEqual) {
               return true;
            }
         } else if (otherDelegate == null) {
            return true;
         }

         return false;
      } catch (Throwable undeclared) {
         throw rethrow(undeclared);
      }
   }

   @Override
   public int hashCode() {
      try {
         int tick = counter + 7;
         state = tick % 128;
         int parity = tick % 2;
         int step = state + 113;
         counter = step % 128;
         if (step % 2 != 0) {
            int shifted = slot << 53;
            index = shifted * 22884;
            int adjusted = shifted - 5;
         } else {
            int next = slot + 87;
            index = next % 128;
            int nextParity = next % 2;
         }

         int dataHash = Arrays.hashCode(this.getData()) + 59;
         ResultCode currentDelegate = this.getDelegate();
         int result = dataHash * 59;
         int delegateState;
         if (currentDelegate == null) {
            int next = state + 65;
            counter = next % 128;
            int nextParity = next % 2;
            delegateState = 92;
         } else {
            int next = counter + 89;
            state = next % 128;
            delegateState = next % 2 == 0 ? 9 : 87;
         }

         int delegateHash;
         if (delegateState != 87) {
            int next = index + 7;
            slot = next % 128;
            int choice;
            if (next % 2 == 0) {
               choice = 91;
            } else {
               int after = state + 63;
               counter = after % 128;
               int afterParity = after % 2;
               choice = 66;
            }

            delegateHash = choice != 66 ? 118 : 43;
         } else {
            int next = index + 13;
            slot = next % 128;
            if (next % 2 != 0) {
               int after = counter + 53;
               state = after % 128;
               if (after % 2 == 0) {
               }
            }

            try {
               delegateHash = (Integer) Object.class
                  .getMethod(decodeText(decodeChars(127, new byte[]{},
                  null, null).intern()).intern(), null).invoke(currentDelegate, null);
            } catch (Throwable error) {
               Throwable cause = error.getCause();
               if (cause != null) {
                  throw cause;
               }

               throw error;
            }

            int after = state + 77;
            counter = after % 128;
            int afterParity = after % 2;
            int last = counter + 89;
            state = last % 128;
            int lastParity = last % 2;
         }

         return result + delegateHash;
      } catch (Throwable undeclared) {
         throw rethrow(undeclared);
      }
   }

   protected boolean canEqual(Object other) {
      int tick = state + 23;
      counter = tick % 128;
      int parity = tick % 2;
      int step = index + 1;
      slot = step % 128;
      int trap;
      if (step % 2 == 0) {
         trap = 1;
      } else {
         int next = state + 125;
         counter = next % 128;
         int nextParity = next % 2;
         trap = 0;
      }

      boolean result;
      if (trap != 1) {
         result = other instanceof EncodedHolder;
      } else {
         result = other instanceof EncodedHolder;
         int length = ((Object[]) null).length;
      }

      return result;
   }

   public byte[] getData() {
      int tick = counter + 31;
      state = tick % 128;
      int parity = tick % 2;
      int step = index + 87;
      slot = step % 128;
      int stepParity = step % 2;
      byte[] bytes = this.data;
      int next = counter + 55;
      state = next % 128;
      int nextParity = next % 2;
      int after = counter + 17;
      state = after % 128;
      int afterParity = after % 2;
      int last = index + 3;
      slot = last % 128;
      if (last % 2 != 0) {
         return bytes;
      }

      int extra = counter + 97;
      state = extra % 128;
      int extraParity = extra % 2;
      return bytes;
   }

   public static EncodedHolder fromBytes(byte[] data) {
      int tick = counter + 43;
      state = tick % 128;
      int parity = tick % 2;
      int step = state + 13;
      counter = step % 128;
      int stepParity = step % 2;
      int next = index + 119;
      slot = next % 128;
      if (next % 2 != 0) {
         int after = state + 47;
         counter = after % 128;
         int afterParity = after % 2;
      }

      if (instance == null) {
         instance = new EncodedHolder();
         int after = slot + 3;
         index = after % 128;
         if (after % 2 != 0) {
            int last = counter + 25;
            state = last % 128;
            int lastParity = last % 2;
         }
      }

      instance.setData(data);
      return instance;
   }

   @Override
   public boolean process() {
      int tick = slot + 119;
      index = tick % 128;
      int parity = tick % 2;
      boolean valid = false;
      int mode;
      if (parity != 0) {
         int step = state + 59;
         counter = step % 128;
         if ((step % 2 != 0 ? 32 : 39) == 39) {
            mode = 0;
         } else {
            mode = 1;
         }
      } else {
         mode = 1;
      }

      if (mode != 0) {
         if (ArrayHelper.anyNull(new Object[]{TerminalContext.getCardData()})) {
            int step = state + 35;
            counter = step % 128;
            int stepParity = step % 2;
            return valid;
         }
      } else {
         Object[] arguments = new Object[0];
         arguments[1] = TerminalContext.getCardData();
         int outcome;
         if (!ArrayHelper.anyNull(arguments)) {
            int step = state + 95;
            counter = step % 128;
            outcome = (step % 2 != 0 ? 1 : 0) != 1 ? 85 : 110;
         } else {
            outcome = 74;
         }

         if (outcome == 74) {
            return valid;
         }
      }

      if (!Arrays.equals(TerminalContext.getCardData(), this.data)) {
         int step = counter + 19;
         state = step % 128;
         int stepParity = step % 2;
         int next = slot + 31;
         index = next % 128;
         int nextParity = next % 2;
         valid = true;
      }

      return valid;
   }

   public ResultCode getDelegate() {
      try {
         int tick = state + 91;
         counter = tick % 128;
         int parity = tick % 2;
         int step = slot + 23;
         index = step % 128;
         ResultCode result;
         if ((step % 2 != 0 ? 0 : 1) != 0) {
            result = this.delegate;
            int next = state + 59;
            counter = next % 128;
            int nextParity = next % 2;
         } else {
            result = this.delegate;
            try {
               Class<Object> type = Object.class;
               byte keyByte = (byte) key[1];
               byte argument = (byte) keyByte;
               ((Integer) type.getMethod(decodeBytes(keyByte, argument, (byte) argument), null).invoke(null, null)).intValue();
            } catch (Throwable error) {
               Throwable cause = error.getCause();
               if (cause != null) {
                  throw cause;
               }

               throw error;
            }
         }

         return result;
      } catch (Throwable undeclared) {
         throw rethrow(undeclared);
      }
   }

   // XORs each character after the first with its position times the first character and the mask.
   private static String decodeText(String text) {
      Object source = text;
      int tick = index + 119;
      slot = tick % 128;
      int mode;
      if (tick % 2 == 0) {
         int step = state + 25;
         counter = step % 128;
         int stepParity = step % 2;
         mode = 96;
      } else {
         mode = 82;
      }

      converted: {
         if (mode != 82) {
            int quotient = 81 / 0;
            int presence;
            if (text != null) {
               presence = 89;
            } else {
               int step = state + 21;
               counter = step % 128;
               int stepParity = step % 2;
               int next = counter + 91;
               state = next % 128;
               int nextParity = next % 2;
               presence = 26;
            }

            if (presence == 26) {
               break converted;
            }
         } else if (text == null) {
            break converted;
         }

         source = text.toCharArray();
      }

      char[] chars = (char[]) source;
      char first = chars[0];
      int length = chars.length;
      int trap = 1;
      char[] decoded = new char[length - 1];
      int step = state + 81;
      counter = step % 128;
      if ((step % 2 != 0 ? 0 : 1) != 0) {
         int next = index + 17;
         slot = next % 128;
         if (next % 2 == 0) {
            int after = counter + 81;
            state = after % 128;
            int afterParity = after % 2;
         }
      } else {
         int next = index - 97;
         slot = next >>> 4881;
         if (next + 2 == 0) {
            int after = counter + 81;
            state = after % 128;
            int afterParity = after % 2;
         }
      }

      for (int position = 1; position < chars.length; position++) {
         int next = slot + 123;
         index = next % 128;
         int nextParity = next % 2;
         decoded[position - 1] = (char) (int) (chars[position] ^ position * first ^ mask);
      }

      String result = new String(decoded);
      int last = index + 67;
      slot = last % 128;
      if (last % 2 == 0) {
         int after = state + 85;
         counter = after % 128;
         int afterParity = after % 2;
      } else {
         trap = 0;
      }

      if (trap != 0) {
         int quotient = 51 / 0;
         return result;
      }

      return result;
   }

   // Maps the given indices, read back to front, through the alphabet.
   private static String decodeChars(int base, byte[] bytes, int[] ints, char[] chars) {
      char[] table = alphabet;
      int shift = seed;
      boolean byteMode = altDecode;
      int position = 0;
      if (!byteMode) {
         if ((ready ? 0 : 1) != 1) {
            int tick = state + 23;
            counter = tick % 128;
            int skipFirst = tick % 2 != 0 ? 1 : 0;
            int length;
            char[] decoded;
            if (skipFirst != 1) {
               length = chars.length;
               decoded = new char[length];
            } else {
               length = chars.length;
               decoded = new char[length];
               position = 1;
            }

            for (; (position < length ? 45 : 21) != 21; position++) {
               int step = state + 25;
               counter = step % 128;
               int stepParity = step % 2;
               decoded[position] = (char) (table[chars[length - 1 - position] - base] - shift);
            }

            return new String(decoded);
         }

         int length = ints.length;
         char[] decoded = new char[length];
         for (; position < length; position++) {
            int step = state + 67;
            counter = step % 128;
            int stepParity = step % 2;
            decoded[position] = (char) (table[ints[length - 1 - position] - base] - shift);
         }

         return new String(decoded);
      }

      int tick = state + 17;
      counter = tick % 128;
      int fromStart = tick % 2 != 0 ? 0 : 1;
      int length;
      char[] decoded;
      if (fromStart != 1) {
         length = bytes.length;
         decoded = new char[length];
         position = 1;
      } else {
         length = bytes.length;
         decoded = new char[length];
      }

      while (true) {
         if (position >= length) {
            return new String(decoded);
         }

         decoded[position] = (char) (table[bytes[length - 1 - position] + base] - shift);
         position++;
         int step = counter + 45;
         state = step % 128;
         int stepParity = step % 2;
      }
   }

   // Builds a string from running sums over the key table.
   private static String decodeBytes(short start, int lengthFactor, int seedFactor) {
      int value = 104 - seedFactor * 4;
      byte[] table = key;
      int size = 8 - lengthFactor * 4;
      int cursor = 3 - start * 4;
      byte[] out = new byte[size];
      int last = size - 1;
      int present = table == null ? 71 : 12;
      int position;
      if (present != 12) {
         position = 0;
         int step = counter + 25;
         state = step % 128;
         int stepParity = step % 2;
         value = last + value + 3;
      } else {
         position = 0;
      }

      while (true) {
         cursor++;
         out[position] = (byte) value;
         if (position == last) {
            return new String(out, 0);
         }

         position++;
         byte delta = table[cursor];
         int step = state + 59;
         counter = step % 128;
         int stepParity = step % 2;
         int next = counter + 25;
         state = next % 128;
         int nextParity = next % 2;
         value = value + delta + 3;
      }
   }

   static void initStatics() {
      seed = 103;
      ready = true;
      altDecode = true;
      alphabet = new char[]{};
   }

   // Throws a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   static {
      state = 1;
      initStatics();
      key = new byte[]{};
      offset = 35;
      index = 0;
      slot = 1;
      mask = 5504658811344762778L;
      int tick = counter + 85;
      state = tick % 128;
      if ((tick % 2 != 0 ? 1 : 0) != 1) {
         int length = ((Object[]) null).length;
      }
   }
}
