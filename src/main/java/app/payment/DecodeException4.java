package app.payment;

public class DecodeException4 extends VerifyException {
   private static int stateA = 1;
   private static char[] keyChars;
   private static long mixKey;
   private static int stateC;
   private static int stateD;
   private static char[] dataChars = new char[0];
   private static int stateB;

   @Override
   public String getMessage() {
      int counter = stateA + 85;
      stateB = counter % 128;
      counter = stateC + 33;
      stateD = counter % 128;
      String message = decodeString(new int[0], xorDecode('\u0000', 0, 57).intern(), false).intern();
      counter = stateA + 93;
      stateB = counter % 128;
      if (counter % 2 == 0) {
         counter = stateC + 5;
         stateD = counter % 128;
      } else {
         int masked = stateC & 3;
         int shifted = masked >> masked;
         stateD = shifted << 28267;
      }

      return message;
   }

   private static String decodeString(int[] params, String input, boolean reversed) {
      try {
         int index = 0;
         byte[] flags = input != null ? input.getBytes(xorDecode('\u0000', 57, 10).intern()) : null;
         int offset = params[0];
         int length = params[1];
         int shift = params[2];
         int rotation = params[3];
         char[] result = new char[length];
         System.arraycopy(dataChars, offset, result, 0, length);

         if (flags != null) {
            int counter = stateB + 59;
            stateA = counter % 128;

            // Each flag byte selects whether a one bit is appended while doubling
            char[] decoded = new char[length];
            int position = 0;
            char previous = '\u0000';
            while (position < length) {
               counter = stateA + 91;
               stateB = counter % 128;
               counter = stateC + 99;
               stateD = counter % 128;
               if (flags[position] == 1) {
                  decoded[position] = (char) ((result[position] << 1) + 1 - previous);
               } else {
                  decoded[position] = (char) ((result[position] << 1) - previous);
               }

               previous = decoded[position];
               position++;
            }

            result = decoded;
         }

         if (rotation > 0) {
            int counter = stateA + 115;
            stateB = counter % 128;
            if (counter % 2 != 0) {
               counter = stateC << 20;
               stateD = counter % 17578;
            } else {
               counter = stateC + 45;
               stateD = counter % 128;
            }

            // Rotate the characters left by the given amount
            char[] copy = new char[length];
            System.arraycopy(result, 0, copy, 0, length);
            int split = length - rotation;
            System.arraycopy(copy, 0, result, split, rotation);
            System.arraycopy(copy, rotation, result, 0, split);
         }

         if (reversed) {
            int counter = stateC + 23;
            stateD = counter % 128;
            if (counter % 2 == 0) {
               counter = stateB + 61;
               stateA = counter % 128;
            }

            char[] reversedChars = new char[length];
            int position = 0;
            while (position < length) {
               counter = stateC + 43;
               stateD = counter % 128;
               if (counter % 2 == 0) {
                  reversedChars[position] = result[length >>> position >>> 1];
                  position += 124;
                  continue;
               }

               counter = stateA + 91;
               stateB = counter % 128;
               reversedChars[position] = result[length - position - 1];
               position++;
            }

            counter = stateB + 47;
            stateA = counter % 128;
            result = reversedChars;
         }

         if (shift > 0) {
            int counter = stateA + 9;
            stateB = counter % 128;
            for (; index < length; index++) {
               counter = stateA + 1;
               stateB = counter % 128;
               counter = stateB + 13;
               stateA = counter % 128;
               result[index] -= params[2];
            }
         }

         return new String(result);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   private static String xorDecode(char key, int offset, int length) {
      int counter = stateB + 115;
      stateA = counter % 128;
      char[] chars = new char[length];
      int index = 0;

      while (index < length) {
         counter = stateB + 87;
         stateA = counter % 128;
         chars[index] = (char) (int) (keyChars[offset + index] ^ index * mixKey ^ key);
         ++index;
         counter = stateA + 67;
         stateB = counter % 128;
      }

      return new String(chars);
   }

   static {
      initKeys();
      stateC = 0;
      stateD = 1;
      int counter = stateA + 19;
      stateB = counter % 128;
      if (counter % 2 != 0) {
         // Deliberate null dereference: throws a NullPointerException
         ((Object) null).hashCode();
      }
   }

   static void initKeys() {
      keyChars = new char[0];
      mixKey = 8972087047844148523L;
   }

   // Rethrows any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
