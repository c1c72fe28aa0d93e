/*
 * ButterKnife binding for OTPActivity covering ten views: the resend button, progress bar, dots
 * layout, OTP pad and six dot images. The constructor looks each view up by resource id and labels
 * it with a string decoded from its own slice of cipherData. unbind nulls all ten fields and
 * throws if they were already cleared.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;

import butterknife.internal.Utils;

import butterknife.Unbinder;

public class OTPActivity_ViewBinding implements Unbinder {
  /**
   * The slices read by the constructor follow each other without gaps: 0+26, 26+26, 52+24, 76+14,
   * then six of 12 chars from 90 up to 150+12 = 162.
   */
  private static char[] cipherData = {};

  private static int scrambleIndex = 1;

  private static int stateCounter = 0;

  /**
   * Because xorKey is a long, index * xorKey is computed in 64 bits and only narrowed to a char
   * when assigned.
   */
  private static long xorKey = 6051046234188525772L;

  private OTPActivity target;

// XORs a slice of the cipher data with a position-dependent key and the mask
private static String decodeString(char mask, int offset, int length) {
  // The parity of step picks the start index, 0 or 1; both branches allocate an array of the same
  // length.
  int step = scrambleIndex + 63;
  stateCounter = step % 128;
  char[] chars = (step % 2) != 0 ? new char[length]
      : new char[length];
  int index = (step % 2) != 0 ? 1 : 0;
  while (index < length) {
    int innerStep = scrambleIndex + 33;
    stateCounter = innerStep % 128;
    // scrambleIndex does not change inside the loop, so innerStep and the branch it picks stay the
    // same for every iteration.
    if (innerStep % 2 == 0) {
      // In this branch, for example, index 0 gives cipherData[offset] ^ mask, because the key term
      // is 0 * xorKey; later indices also mix in index * xorKey.
      chars[index] = (char) (cipherData[offset
            + index]
            ^ index * xorKey ^ mask);
      index++;
      continue;
    }
    chars[index] = (char) (cipherData[offset
          / index] / (index % xorKey)
          ^ mask);
    index += 40;
  }

  return new String(chars);
}

  /**
   * The try block only rethrows, so any lookup failure reaches the caller unchanged.
   */
  public OTPActivity_ViewBinding(OTPActivity target, View source) {try{this.target = target;

    target.buttonSendOtpAgain = Utils.findRequiredViewAsType(source, 2131361890, decodeString('\000',0,26).intern(), Button.class);
    target.loadingProgressBar = Utils.findRequiredViewAsType(source, 2131361887, decodeString('\u3ba5',26,26).intern(), ProgressBar.class);
    target.dotsLinearLayout = Utils.findRequiredViewAsType(source, 2131362021, decodeString('\000',52,24).intern(), LinearLayout.class);
    target.otpPad = Utils.findRequiredViewAsType(source, 2131362056, decodeString('\u6A89',76,14).intern(), TableLayout.class);
    target.dot0 = Utils.findRequiredViewAsType(source, 2131361945, decodeString('\000',90,12).intern(), ImageView.class);
    target.dot1 = Utils.findRequiredViewAsType(source, 2131361946, decodeString('\u9114',102,12).intern(), ImageView.class);
    target.dot2 = Utils.findRequiredViewAsType(source, 2131361947, decodeString('\000',114,12).intern(), ImageView.class);
    target.dot3 = Utils.findRequiredViewAsType(source, 2131361948, decodeString('\000',126,12).intern(), ImageView.class);
    target.dot4 = Utils.findRequiredViewAsType(source, 2131361949, decodeString('\000',138,12).intern(), ImageView.class);
    target.dot5 = Utils.findRequiredViewAsType(source, 2131361950, decodeString('\ucef0',150,12).intern(), ImageView.class);}catch (Exception e){
    throw e;
  }

  }

  @Override
  public void unbind() {
    OTPActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonSendOtpAgain = null;
    target.loadingProgressBar = null;
    target.dotsLinearLayout = null;
    target.otpPad = null;
    target.dot0 = null;
    target.dot1 = null;
    target.dot2 = null;
    target.dot3 = null;
    target.dot4 = null;
    target.dot5 = null;
  }
}
