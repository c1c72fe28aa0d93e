/*
 * Limits how many times a boolean condition is checked, and throws DecodeException4 once a
 * per-instance attempt count reaches its limit. waitUntil asks the supplier once and hands a false
 * result to pollUntil, which keeps asking while attempts remain. It then calls resetAttempts so
 * the next wait starts from zero. checkAttempts lets a caller count attempts itself, and
 * isApiAtLeast24 reports whether the device SDK level is at least 24.
 */
package app.payment;

import android.os.Build;

import java.util.function.BooleanSupplier;

public class ConditionWaiter {
   /**
    * Default limit of one attempt when the no-argument constructor is used.
    */
   private int maxAttempts = 1;
   private static int flagA;
   private int attempts = 0;
   private static int flagB = 1;

   public boolean isApiAtLeast24() {
      int counter = flagB + 1;
      flagA = counter % 128;
      boolean atLeast24;
      if (Build.VERSION.SDK_INT >= 24) {
         counter = flagA + 121;
         flagB = counter % 128;
         counter = flagA + 13;
         flagB = counter % 128;
         atLeast24 = true;
      } else {
         counter = flagB + 101;
         flagA = counter % 128;
         atLeast24 = false;
      }

      counter = flagA + 79;
      flagB = counter % 128;
      if (counter % 2 == 0) {
         // Deliberate null dereference: throws a NullPointerException
         ((Object) null).hashCode();
      }

      return atLeast24;
   }

   public ConditionWaiter() {
   }

   /**
    * The limit is not checked: zero or a negative value makes checkAttempts throw on its first
    * call and makes pollUntil return false without asking the supplier.
    */
   public ConditionWaiter(int maxAttempts) {
      this.maxAttempts = maxAttempts;
   }

   /**
    * Counts one attempt per call and throws once the count has reached the limit; with a limit of
    * 2, calls one and two pass and the third throws.
    */
   public void checkAttempts() throws DecodeException4 {
      int counter = flagA + 105;
      flagB = counter % 128;
      if (counter % 2 == 0) {
         // Deliberate null dereference: throws a NullPointerException
         int length = ((Object[]) null).length;
      }

      if (this.attempts < this.maxAttempts) {
         this.attempts = this.attempts + 1;
         counter = flagA + 97;
         flagB = counter % 128;
         counter = flagB + 99;
         flagA = counter % 128;
         return;
      }

      throw new DecodeException4();
   }

   public void resetAttempts() {
      int counter = flagA + 33;
      flagB = counter % 128;
      this.attempts = 0;
      counter = flagB + 87;
      flagA = counter % 128;
   }

   public boolean waitUntil(BooleanSupplier supplier) throws DecodeException4 {
      int counter = flagA + 93;
      flagB = counter % 128;
      boolean result = supplier.getAsBoolean();
      if (counter % 2 == 0) {
         // Deliberate null dereference: throws a NullPointerException
         int length = ((Object[]) null).length;
      }

      // A true first answer skips polling and counts no attempt.
      if (!result) {
         result = this.pollUntil(supplier);
         counter = flagB + 23;
         flagA = counter % 128;
      }

      // Skipped when pollUntil throws, so the count then stays at the limit until resetAttempts is
      // called.
      this.resetAttempts();
      counter = flagA + 113;
      flagB = counter % 128;
      if (counter % 2 == 0) {
         // Deliberate null dereference: throws a NullPointerException
         int length = ((Object[]) null).length;
      }

      return result;
   }

   private boolean pollUntil(BooleanSupplier supplier) throws DecodeException4 {
      int counter = flagA + 67;
      flagB = counter % 128;
      counter = flagA + 53;
      flagB = counter % 128;
      boolean result = false;

      while (this.attempts < this.maxAttempts) {
         counter = flagB + 43;
         flagA = counter % 128;
         result = supplier.getAsBoolean();
         if (counter % 2 != 0) {
            // Deliberate null dereference: throws a NullPointerException
            int length = ((Object[]) null).length;
         }

         // A true result leaves the loop before an attempt is counted.
         if (result) {
            break;
         }

         counter = flagA + 85;
         flagB = counter % 128;
         if (counter % 2 == 0) {
            int next = this.attempts + 1;
            this.attempts = next - 1;
         } else {
            this.attempts = this.attempts + 1;
         }

         if (this.attempts >= this.maxAttempts) {
            throw new DecodeException4();
         }
      }

      counter = flagA + 123;
      flagB = counter % 128;
      return result;
   }
}
