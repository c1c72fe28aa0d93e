/*
 * Connects a PaymentActivity's view fields to views found in a given root view, and clears them
 * again on unbind. The constructor looks up each required view by resource id and expected type.
 * It passes each lookup a text built by decodeString from its own slice of the static decodeKey
 * table. unbind nulls the same fields and may run only once, because it clears target first and
 * throws when target is already null.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.cysafen.lclpaiementmobile.R;
import com.cysafen.lclpaiementmobile.ui.commons.CustomProgressBar;

import butterknife.internal.Utils;
import vm.u131u285;

public class PaymentActivity_ViewBinding implements Unbinder {
  private PaymentActivity target;

  /**
   * Utils.findRequiredViewAsType throws if the id is absent or the view has another type, so the
   * layout must hold all seventeen views. Each call's offset is the previous offset plus the
   * previous length, for example 0+16=16 and 16+19=35. The slices therefore run back to back from
   * 0 up to 321+20=341.
   */
  public PaymentActivity_ViewBinding(PaymentActivity target, View source) {
    this.target = target;

    target.cardView = Utils.findRequiredViewAsType(source, 2131361894, decodeString('\u53bb', 0, 16).intern(), ImageView.class);
    target.panTextView = Utils.findRequiredViewAsType(source, R.id.panTextView, decodeString('\u01c2', 16, 19).intern(), TextView.class);
    target.paymentTimerProgressBar = Utils.findRequiredViewAsType(source, R.id.paymentTimerProgressBar, decodeString('\0', 35, 31).intern(), CustomProgressBar.class);
    target.bioTimerProgressBar = Utils.findRequiredViewAsType(source, R.id.bioTimerProgressBar, decodeString('\uaa83', 66, 27).intern(), CustomProgressBar.class);
    target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amountTextView, decodeString('\0', 93, 22).intern(), TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, decodeString('\0', 115, 21).intern(), TextView.class);
    target.bioLayout = Utils.findRequiredViewAsType(source, R.id.bioLayout, decodeString('\0', 136, 17).intern(), u131u285.class);
    target.paymentFailureLayout = Utils.findRequiredViewAsType(source, R.id.paymentFailureLayout, decodeString('\ud938', 153, 28).intern(), u131u285.class);
    target.paymentSuccessLayout = Utils.findRequiredViewAsType(source, R.id.paymentSuccessLayout, decodeString('\0', 181, 28).intern(), u131u285.class);
    target.paymentTimerLayout = Utils.findRequiredViewAsType(source, R.id.paymentTimerLayout, decodeString('\0', 209, 26).intern(), u131u285.class);
    target.pinLayout = Utils.findRequiredViewAsType(source, 2131362088, decodeString('\ub1e9', 235, 17).intern(), u131u285.class);
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.errorTextView, decodeString('\ufee4', 252, 21).intern(), TextView.class);
    target.dot0 = Utils.findRequiredViewAsType(source, R.id.dot0, decodeString('\u1d5d', 273, 12).intern(), ImageView.class);
    target.dot1 = Utils.findRequiredViewAsType(source, R.id.dot1, decodeString('\0', 285, 12).intern(), ImageView.class);
    target.dot2 = Utils.findRequiredViewAsType(source, R.id.dot2, decodeString('\ue3b3', 297, 12).intern(), ImageView.class);
    target.dot3 = Utils.findRequiredViewAsType(source, R.id.dot3, decodeString('\uda57', 309, 12).intern(), ImageView.class);
    target.animationBio = Utils.findRequiredViewAsType(source, R.id.animationBio, decodeString('\u4fd9', 321, 20).intern(), LottieAnimationView.class);
  }

    // Decodes an obfuscated string from a slice of the key table.
    private static String decodeString(char key, int offset, int length) {
        // This advances the shared decodeState counter, but the returned text depends only on key,
        // offset, length, decodeKey and decodeMultiplier.
        int counter = decodeOffset + 99;
        decodeState = counter % 128;
        int parity = counter % 2;
        char[] chars = new char[length];
        int index = 0;
        // The ternary reduces to looping while index < length.
        while ((index < length ? 92 : 39) == 92) {
            // The long product index*decodeMultiplier may wrap, and the char cast keeps only its
            // low 16 bits before both XORs apply. At index 0 the product is 0, so the first char
            // is decodeKey[offset] ^ key.
            chars[index] = (char) (decodeKey[offset + index] ^ index * decodeMultiplier ^ key);
            index++;
            int nextCounter = decodeOffset + 61;
            decodeState = nextCounter % 128;
            int nextParity = nextCounter % 2;
        }
        return new String(chars);
    }
    private static char[] decodeKey = {};
    private static int decodeOffset = 1;
    private static int decodeState;
    private static long decodeMultiplier = 6524209270959922934L;

  @Override
  public void unbind() {
    PaymentActivity target = this.target;
    // A second call fails here because the first call set target to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.panTextView = null;
    target.paymentTimerProgressBar = null;
    target.bioTimerProgressBar = null;
    target.amountTextView = null;
    target.titleTextView = null;
    target.bioLayout = null;
    target.paymentFailureLayout = null;
    target.paymentSuccessLayout = null;
    target.paymentTimerLayout = null;
    target.pinLayout = null;
    target.errorTextView = null;
    target.dot0 = null;
    target.dot1 = null;
    target.dot2 = null;
    target.dot3 = null;
    target.animationBio = null;
  }
}
