/*
 * Reports a fixed status code and timeout for a CardStatusProvider subclass. Both getters also
 * update the static counter and lastIndex modulo 128.
 */
package app.payment;

public class ServiceD extends CardStatusProvider {
   private static int counter = 1;
   private static int lastIndex;
   public static final int CODE = 8;
   private static final int TIMEOUT = 6000;

   @Override
   public int getCode() {
      int state = counter;
      int doubled = (state ^ 0x2d | state & 0x2d) << 1;
      int flipped = -(~state & 0x2d | state & ~0x2d);
      // The expression reduces to counter + 45. Starting from counter 1, next is 46, which is
      // even, so CODE 8 is returned. An odd result returns 0 instead.
      int next = (doubled ^ flipped) + ((flipped & doubled) << 1);
      lastIndex = next % 128;
      int code = next % 2 != 0 ? 0 : CODE;
      int value = lastIndex;
      int common = value & 0x75;
      int doubledValue = (value ^ 0x75 | common) << 1;
      int masked = -((value | 0x75) & ~common);
      int sum = ((doubledValue | masked) << 1) - (masked ^ doubledValue);
      counter = sum % 128;
      return code;
   }

   @Override
   public long getTimeout() {
      int step = lastIndex + 70;
      // Subtracting ~step from -2 gives step - 1, so the value is lastIndex + 69.
      int shifted = ((step | 0xffffffff) << 1) - ~step;
      counter = shifted % 128;
      if (shifted % 2 == 0) {
         int length = ((Object[]) null).length;
      }
      int nextStep = lastIndex + 90 - 1;
      counter = nextStep % 128;
      // Returns the constant as a long; its unit is set by the caller's contract.
      return TIMEOUT;
   }
}
