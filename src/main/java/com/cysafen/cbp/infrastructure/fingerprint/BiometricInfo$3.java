/*
 * Rebuilds BiometricInfo objects from a Parcel through the Parcel constructor and allocates
 * BiometricInfo arrays. createFromParcel hands off to createInfo, and newArray hands off to
 * createInfoArray. Each step advances two static counters that every caller shares. Depending on
 * the parity of the new value, a step can throw a NullPointerException after the object or array
 * has already been built.
 */
package com.cysafen.cbp.infrastructure.fingerprint;

import android.os.Parcel;
import android.os.Parcelable;

final class BiometricInfo$3 implements Parcelable.Creator {
   // Opaque counters; some parities lead into branches that deliberately throw.
   private static int controlFlowState;
   private static int controlFlowCounter = 1;

   @Override
   public Object createFromParcel(Parcel parcel) {
      int counter = controlFlowCounter;
      int common = counter & 105;
      // Twice counter | 105, minus counter ^ 105, is counter + 105, so counter 1 sets the state to
      // 106.
      int mixed = ((counter ^ 105 | common) << 1) - ~-((counter | 105) & ~common) - 1;
      controlFlowState = mixed % 128;
      int parity = mixed % 2;
      BiometricInfo info = this.createInfo(parcel);
      int nextCounter = controlFlowCounter;
      // XOR plus the doubled AND is the sum, giving counter + 115. createInfo has just set the
      // counter, so for example 55 stores state 42.
      int nextMixed = (nextCounter ^ 116) + ((nextCounter & 116) << 1) - 1;
      controlFlowState = nextMixed % 128;
      int nextParity = nextMixed % 2;
      return info;
   }

   @Override
   public Object[] newArray(int size) {
      int counter = controlFlowCounter;
      int toggled = counter ^ 69;
      int carry = -(-((counter & 69) << 1));
      // Equals counter + 69. The marker records the parity now, but the NullPointerException it
      // selects comes only after createInfoArray has changed both counters.
      int mixed = ((toggled | carry) << 1) - (carry ^ toggled);
      controlFlowState = mixed % 128;
      byte marker;
      if (mixed % 2 != 0) {
         marker = 57;
      } else {
         marker = 12;
      }

      BiometricInfo[] infos = this.createInfoArray(size);
      if (marker == 57) {
         try {
            int length = ((Object[]) null).length;
         } catch (Throwable e) {
            throw e;
         }
      }

      // state + 109. With the state 64 left by createInfoArray, this is 173, which is odd, so the
      // array is returned. An even value throws.
      int next = controlFlowState + 110 - 1;
      controlFlowCounter = next % 128;
      if ((next % 2 == 0 ? 0 : 1) != 0) {
         return infos;
      }

      try {
         int length = ((Object[]) null).length;
         return infos;
      } catch (Throwable e) {
         throw e;
      }
   }

   public BiometricInfo createInfo(Parcel parcel) {
      // The object is built, and the parcel read, before the parity check, so an even value throws
      // away an instance that has already been read.
      BiometricInfo info = new BiometricInfo(parcel);
      int state = controlFlowState;
      int common = state & 77;
      int either = state ^ 77 | common;
      // Reduces to state + 77. State 106 gives 183, stored as 55, which is odd, so the instance is
      // returned.
      int mixed = ((common | either) << 1) - (either ^ common);
      controlFlowCounter = mixed % 128;
      if ((mixed % 2 == 0 ? 39 : 99) != 39) {
         return info;
      }

      // Calling the private method through a null reference throws a NullPointerException before
      // super.hashCode runs.
      try {
         ((BiometricInfo$3) null).superHashCode();
         return info;
      } catch (Throwable e) {
         throw e;
      }
   }

   public BiometricInfo[] createInfoArray(int size) {
      // If state + 95 is even, the marker picks the throwing branch, which runs only after the
      // array is allocated.
      int next = controlFlowState + 95;
      controlFlowCounter = next % 128;
      byte marker;
      if (next % 2 == 0) {
         marker = 94;
      } else {
         marker = 64;
      }

      BiometricInfo[] infos = new BiometricInfo[size];
      if (marker == 94) {
         try {
            int length = ((Object[]) null).length;
         } catch (Throwable e) {
            throw e;
         }
      }

      int counter = controlFlowCounter;
      // counter + 27 becomes the new state, and newArray reads it next. For example, 37 gives 64.
      int mixed = (counter ^ 27) + ((counter & 27) << 1);
      controlFlowState = mixed % 128;
      int parity = mixed % 2;
      return infos;
   }

   /**
    * Within this class it is called only through a null reference.
    */
   private int superHashCode() {
      return super.hashCode();
   }
}
