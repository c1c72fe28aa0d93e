/*
 * Carries the title, message, negative-button text and Fragment for a biometric prompt, and lets
 * them travel through a Parcel. writeToParcel writes the fragment (as a Serializable, otherwise
 * null) and then the three strings. The Parcel constructor reads them back in that same order, and
 * BiometricInfoCreator reaches it through createInfo. Every getter, setter and parcel method also
 * steps two static counters shared by all instances, so the branch a call takes depends on calls
 * made earlier on any instance.
 */
package com.cysafen.cbp.infrastructure.fingerprint;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import androidx.fragment.app.Fragment;

public class BiometricInfo implements Parcelable, Serializable {
   // Opaque counters; some parities lead into branches that deliberately throw.
   private static int controlFlowState = 1;
   public static final Parcelable.Creator<BiometricInfo> CREATOR = new BiometricInfoCreator();
   private static int controlFlowSeq;
   private Fragment fragment;
   private String message;
   private String negativeButtonText;
   private String title;

   static {
      int state = controlFlowState;
      // Adding the xor to twice the and gives state plus 86, so this is state plus 85; from the
      // initial state 1 controlFlowSeq starts at 86.
      int mixed = (state ^ 86) + ((state & 86) << 1) - 1;
      controlFlowSeq = mixed % 128;
      int parity = mixed % 2;
   }

   public void setFragment(Fragment fragment) {
      int seq = controlFlowSeq;
      int toggled = seq ^ 17;
      int doubled = (seq & 17 | toggled) << 1;
      int negated = -toggled;
      // Adding the and to the or of two ints gives their sum, and doubled minus toggled equals seq
      // plus 17; with seq 86 this is 103, which is odd, so the null-array branch is skipped.
      int mixed = (doubled & negated) + (doubled | negated);
      controlFlowState = mixed % 128;
      boolean trap;
      if (mixed % 2 != 0) {
         trap = false;
      } else {
         trap = true;
      }

      this.fragment = fragment;
      // The field is assigned before this check, so it keeps the new value even when this branch
      // throws.
      if (trap) {
         try {
            int length = ((Object[]) null).length;
         } catch (Throwable e) {
            throw e;
         }
      }

   }

   public void setMessage(String message) {
      int seq = controlFlowSeq;
      int common = seq & 7;
      int either = seq ^ 7 | common;
      // This reduces to seq plus 7; an even result sets marker to 92, and the null-receiver call
      // below then throws NullPointerException.
      int mixed = ((common | either) << 1) - (either ^ common);
      controlFlowState = mixed % 128;
      byte marker;
      if (mixed % 2 == 0) {
         marker = 92;
      } else {
         marker = 28;
      }

      this.message = message;
      if (marker != 28) {
         try {
            ((BiometricInfo) null).superHashCode();
         } catch (Throwable e) {
            throw e;
         }
      }

   }

   public void setNegativeButtonText(String negativeButtonText) {
      int state = controlFlowState;
      // This reduces to state plus 15, and the second step is state plus 101; no branch follows,
      // so this setter never throws from the counters.
      int mixed = ((state | 15) << 1) - (state ^ 15);
      controlFlowSeq = mixed % 128;
      int parity = mixed % 2;
      this.negativeButtonText = negativeButtonText;
      int nextState = controlFlowState;
      int nextMixed = (nextState & 102) + (nextState | 102) - 1;
      controlFlowSeq = nextMixed % 128;
      int nextParity = nextMixed % 2;
   }

   public void setTitle(String title) {
      int shifted = controlFlowState + 12;
      // Because shifted | -1 is -1, this is -2 minus ~shifted, which is state plus 11; an odd
      // result takes the branch whose division by zero throws ArithmeticException.
      int mixed = ((shifted | -1) << 1) - ~shifted;
      controlFlowSeq = mixed % 128;
      boolean trap;
      if (mixed % 2 != 0) {
         trap = true;
      } else {
         trap = false;
      }

      this.title = title;
      if (trap) {
         try {
            int quotient = 33 / 0;
         } catch (Throwable e) {
            throw e;
         }
      }

   }

   public Fragment getFragment() {
      int seq = controlFlowSeq;
      int common = seq & 49;
      // This equals seq plus 49, and the step below gives seq plus 57; only an even second value
      // reaches the null-receiver call.
      int mixed = ((seq ^ 49 | common) << 1) - ~-((seq | 49) & ~common) - 1;
      controlFlowState = mixed % 128;
      int parity = mixed % 2;
      Fragment fragment = this.fragment;
      int shifted = controlFlowSeq + 58;
      int nextMixed = ~shifted + ((shifted & ~0) << 1);
      controlFlowState = nextMixed % 128;
      if ((nextMixed % 2 == 0 ? 52 : 17) != 52) {
         return fragment;
      }

      try {
         ((BiometricInfo) null).superHashCode();
         return fragment;
      } catch (Throwable e) {
         throw e;
      }
   }

   public String getTitle() {
      int state = controlFlowState;
      int common = state & 109;
      // The negations cancel to common plus (state | 109), which is state plus 109; an odd result
      // takes the branch that reads the field and then throws on the null array length.
      int mixed = common - ~-(-(state ^ 109 | common)) - 1;
      controlFlowSeq = mixed % 128;
      String title;
      if ((mixed % 2 != 0 ? 97 : 45) != 97) {
         title = this.title;
      } else {
         title = this.title;
         try {
            int length = ((Object[]) null).length;
         } catch (Throwable e) {
            throw e;
         }
      }

      return title;
   }

   public String getMessage() {
      int state = controlFlowState;
      int common = state & 47;
      int either = -(-(state ^ 47 | common));
      // common plus either is state plus 47, and the second step is seq plus 101; an even second
      // value leads into the null-receiver call.
      int mixed = (common & either) + (either | common);
      controlFlowSeq = mixed % 128;
      int parity = mixed % 2;
      String message = this.message;
      int seq = controlFlowSeq;
      int seqCommon = seq & 101;
      int nextMixed = ((seq ^ 101 | seqCommon) << 1) - ((seq | 101) & ~seqCommon);
      controlFlowState = nextMixed % 128;
      if ((nextMixed % 2 == 0 ? 60 : 24) != 60) {
         return message;
      }

      try {
         ((BiometricInfo) null).superHashCode();
         return message;
      } catch (Throwable e) {
         throw e;
      }
   }

   public String getNegativeButtonText() {
      // The counters are stepped to state plus 117 and then to state plus 99, and no branch
      // depends on either value.
      int mixed = controlFlowState + 118 - 1;
      controlFlowSeq = mixed % 128;
      int parity = mixed % 2;
      String text = this.negativeButtonText;
      int state = controlFlowState;
      int toggled = state & ~99 | ~state & 99;
      int doubled = (state & 99) << 1;
      int nextMixed = ((toggled | doubled) << 1) - (doubled ^ toggled);
      controlFlowSeq = nextMixed % 128;
      int nextParity = nextMixed % 2;
      return text;
   }

   public BiometricInfo(String title, String message, String negativeButtonText, Fragment fragment) {
      this.fragment = fragment;
      this.title = title;
      this.message = message;
      this.negativeButtonText = negativeButtonText;
   }

   public BiometricInfo(Parcel parcel) {
      // Fields are read in the exact order writeToParcel writes them, so a null written for a
      // non-Serializable fragment comes back as null.
      this.fragment = (Fragment) parcel.readSerializable();
      this.title = parcel.readString();
      this.message = parcel.readString();
      this.negativeButtonText = parcel.readString();
   }

   @Override
   public int describeContents() {
      int seq = controlFlowSeq;
      int common = seq & 77;
      int differing = (seq | 77) & ~common;
      int carry = -(-(common << 1));
      // differing plus carry equals seq plus 77; the parity branch is empty, and the method
      // returns 0 in every case.
      int mixed = (differing ^ carry) + ((differing & carry) << 1);
      controlFlowState = mixed % 128;
      if (mixed % 2 == 0) {
      }

      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      int state = controlFlowState;
      int common = state & 33;
      int either = -(-(state | 33));
      // This reduces to state plus 33; after the writes the counter is set to state plus 89.
      int mixed = ((common | either) << 1) - (either ^ common);
      controlFlowSeq = mixed % 128;
      int parity = mixed % 2;
      // A fragment that is not Serializable cannot be parcelled and is written as null.
      parcel.writeSerializable(this.fragment instanceof Serializable ? (Serializable) this.fragment : null);
      parcel.writeString(this.title);
      parcel.writeString(this.message);
      parcel.writeString(this.negativeButtonText);
      int nextMixed = controlFlowState + 90 - 1;
      controlFlowSeq = nextMixed % 128;
      int nextParity = nextMixed % 2;
   }

   /**
    * The null-receiver calls above name this method, but they throw NullPointerException before
    * its body runs.
    */
   private int superHashCode() {
      return super.hashCode();
   }

   /**
    * Rebuilds BiometricInfo objects from a Parcel and allocates arrays for them, using its own
    * pair of static counters, separate from the outer class's.
    */
   static final class BiometricInfoCreator implements Parcelable.Creator {
      // Opaque counters; some parities lead into branches that deliberately throw.
      private static int controlFlowState;
      private static int controlFlowCounter = 1;

      @Override
      public Object createFromParcel(Parcel parcel) {
         int counter = controlFlowCounter;
         int common = counter & 105;
         // This equals counter plus 105; createInfo then reads this state, so the value set here
         // decides its branch.
         int mixed = ((counter ^ 105 | common) << 1) - ~-((counter | 105) & ~common) - 1;
         controlFlowState = mixed % 128;
         int parity = mixed % 2;
         BiometricInfo info = this.createInfo(parcel);
         int nextCounter = controlFlowCounter;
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
         // This equals counter plus 69; an odd value sets marker to 57, which leads to the
         // null-array branch after the array is built.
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

         // This uses the state that createInfoArray left behind. For example, starting from
         // counter 1: this method sets state 70; createInfoArray gives counter 37 and state 64;
         // then 64 plus 109 is 173, which is 45 mod 128, odd, so the array is returned.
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
         BiometricInfo info = new BiometricInfo(parcel);
         int state = controlFlowState;
         int common = state & 77;
         int either = state ^ 77 | common;
         // This reduces to state plus 77; an even value leads into the null-receiver call.
         int mixed = ((common | either) << 1) - (either ^ common);
         controlFlowCounter = mixed % 128;
         if ((mixed % 2 == 0 ? 39 : 99) != 39) {
            return info;
         }

         try {
            ((BiometricInfoCreator) null).superHashCode();
            return info;
         } catch (Throwable e) {
            throw e;
         }
      }

      public BiometricInfo[] createInfoArray(int size) {
         // This is state plus 95, reduced mod 128; an even result sets marker to 94 and takes the
         // null-array branch after allocation.
         int next = controlFlowState + 95;
         controlFlowCounter = next % 128;
         byte marker;
         if (next % 2 == 0) {
            marker = 94;
         } else {
            marker = 64;
         }

         // A negative size makes this allocation throw NegativeArraySizeException before any
         // branch is reached.
         BiometricInfo[] infos = new BiometricInfo[size];
         if (marker == 94) {
            try {
               int length = ((Object[]) null).length;
            } catch (Throwable e) {
               throw e;
            }
         }

         int counter = controlFlowCounter;
         int mixed = (counter ^ 27) + ((counter & 27) << 1);
         controlFlowState = mixed % 128;
         int parity = mixed % 2;
         return infos;
      }

      private int superHashCode() {
         return super.hashCode();
      }
   }
}
