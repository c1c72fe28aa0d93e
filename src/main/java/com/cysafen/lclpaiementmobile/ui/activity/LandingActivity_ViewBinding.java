/*
 * ButterKnife binding for LandingActivity. The constructor finds two required views by resource id
 * in the source view and stores them in the target's fields, passing a label built by
 * decodeString. unbind clears both fields. decodeString adds offset to each char and subtracts
 * charOffset (155), rotates the chars left by shift, and reverses them when the flag is set.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import butterknife.Unbinder;

public class LandingActivity_ViewBinding implements Unbinder {
  private static int charOffset = 155;
  private LandingActivity target;
  private static int stateCounter;
  private static int scrambleIndex = 1;

  public LandingActivity_ViewBinding(LandingActivity target, View source) {
    this.target = target;

    target.buttonLoadingProgressBar = Utils.findRequiredViewAsType(source, 2131361887,  decodeString(13,new char[]{},true,32,252).intern(), ProgressBar.class);
    target.buttonActivate = Utils.findRequiredViewAsType(source, 2131361885,  decodeString(10,new char[]{},true,22,250).intern(), Button.class);
  }

  // Shifts each char by the offset, rotates the result left by shift and optionally reverses it
  private static String decodeString(int shift,char [] encoded,boolean reverse,int length,int offset){char[] chars = new char[length];for(int i=0;i<length;i++){scrambleIndex = (stateCounter + 1) % 128;
  chars[i]=(char) (encoded[i] +offset);
  chars[i] -=charOffset;

  }if (shift > 0) {
  char[] copy = new char[length];
  System.arraycopy(chars, 0, copy, 0, length);
  // Rotating left by shift, for example length 4 and shift 1: split is 3, copy[0] goes to chars[3]
  // and copy[1..3] to chars[0..2], so abcd becomes bcda.
  int split = length - shift;
  System.arraycopy(copy, 0, chars, split, shift);
  System.arraycopy(copy, shift, chars, 0, split);
}

  if (reverse == true){stateCounter = (scrambleIndex + 19) % 128;

  // Reversal runs after the rotation, so bcda from the example above becomes adcb.
  char [] reversed = new char[length];for(int j=0;j<length;j++) {reversed[j]= chars[length -j-1];}chars=reversed;}return new String(chars);}

  @Override
  public void unbind() {
    LandingActivity target = this.target;
    // Calling unbind a second time throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonLoadingProgressBar = null;
    target.buttonActivate = null;
  }
}
