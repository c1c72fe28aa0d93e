package app.payment;

/**
 * Process-wide singleton. The private constructor leaves getInstance as the only way to create
 * one.
 */
public final class StateManager extends CheckStep {

   private static StateManager instance;
   private static final byte[] ENCODED = {7, 44, -4, 11, -10, 15, -14, -40, 41, -14, -2};
   private static int initialKey = 165;
   /**
    * Every update reduces these counters modulo 128, so they always stay within 0..127.
    */
   private static int counterA = 0;
   private static int counterB = 1;
   private EntryRequest source;

   @Override
   public Object run() {
      int step = counterB + 11;
      counterA = step % 128;
      int parity = step % 2;
      Enum state = getDefaultState();
      int nextStep = counterA + 117;
      counterB = nextStep % 128;
      int nextParity = nextStep % 2;
      return state;
   }

   private StateManager() {}

   /**
    * Returns the shared instance and rebinds its source to request on every call, so the most
    * recent caller's request replaces any earlier one.
    */
   public static StateManager getInstance(EntryRequest request) {
      try {
         int step = counterB + 69;
         counterA = step % 128;
         check: {
            if ((step % 2 != 0 ? 66 : 91) != 66) {
               if (instance != null) {
                  break check;
               }
            } else {
               StateManager current = instance;
               try {
                  Class<Object> target = Object.class;
                  byte zero = (byte) 0;
                  byte zeroCopy = (byte) zero;
                  ((Integer) target.getMethod(decode(zero, zeroCopy, (byte) zeroCopy), null).invoke(null, null)).intValue();
               } catch (Throwable e) {
                  try {
                     // Reflective invocation wraps failures, so the cause is rethrown when present
                     // and callers see the underlying exception.
                     Throwable cause = e.getCause();
                     if (cause != null) {
                        throw cause;
                     }
                     throw e;
                  } catch (Throwable rethrown) {
                     throw rethrown;
                  }
               }
               if (current != null) {
                  break check;
               }
            }
            instance = new StateManager();
         }
         instance.setSource(request);
         StateManager result = instance;
         int nextStep = counterA + 47;
         counterB = nextStep % 128;
         if ((nextStep % 2 == 0 ? 1 : 0) != 0) {
            try {
               int fault = 14 / 0;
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

   @Override
   public boolean process() {
      int step = counterB + 79;
      counterA = step % 128;
      int parity = step % 2;
      boolean ready;
      // Ready only when getCvmCode() is strictly greater than the configured level. Equal values
      // give false.
      if ((TerminalContext.getCvmCode() > this.source.getHolder().getLevel() ? 11 : 77) != 11) {
         ready = false;
      } else {
         ready = true;
      }
      int nextStep = counterB + 105;
      counterA = nextStep % 128;
      if ((nextStep % 2 != 0 ? 55 : 88) != 88) {
         try {
            int length = ((Object[]) null).length;
            return ready;
         } catch (Throwable e) {
            throw e;
         }
      }
      return ready;
   }

   public Enum getDefaultState() {
      int step = counterA + 47;
      counterB = step % 128;
      int parity = step % 2;
      ResultCode code = ResultCode.DEFAULT;
      int nextStep = counterB + 89;
      counterA = nextStep % 128;
      int nextParity = nextStep % 2;
      return code;
   }

   private void setSource(EntryRequest request) {
      int step = counterA + 45;
      counterB = step % 128;
      int parity = step % 2;
      this.source = request;
      int nextStep = counterB + 77;
      counterA = nextStep % 128;
      if ((nextStep % 2 != 0 ? 19 : 69) != 69) {
         try {
            int fault = 55 / 0;
            return;
         } catch (Throwable e) {
            throw e;
         }
      }
   }

   // Rebuilds a method name from the ENCODED byte table.
   private static String decode(byte length, int offset, short start) {
      // With all three arguments zero, size is 8 and reading starts at table[4], so table[4..10]
      // supplies the seven deltas.
      int value = 104 - offset * 4;
      byte[] table = ENCODED;
      int size = length * 4 + 8;
      int index = 4 - start * 3;
      byte[] out = new byte[size];
      int last = size - 1;
      int pos;
      if (table == null) {
         value = index++ + value + 3;
         pos = 0;
      } else {
         pos = 0;
      }
      while (true) {
         out[pos] = (byte) value;
         int next = pos + 1;
         if (pos == last) {
            // The hibyte constructor with 0 turns each byte into the char with the same low eight
            // bits.
            return new String(out, 0);
         }
         byte delta = table[index];
         index++;
         // Each output value is the previous one plus the table delta plus 3.
         value = value + delta + 3;
         pos = next;
      }
   }

   /**
    * Erasure leaves the cast unchecked, so any Throwable, checked ones included, escapes without a
    * throws clause. The return type only lets callers write throw rethrow(...).
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
