/*
 * Binds five home-screen views into HomeActivity fields and nulls them again on unbind. Each
 * lookup pairs a numeric id and an expected class with a decryptString result. decryptString picks
 * one of three loops over an index array by two static flags. Since useBytePath starts true and
 * this file never reassigns it, the byte-array loop runs.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;

import vm.ActionHandler;
import vm.DrawerHost;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.bottomNavigationView = Utils.findRequiredViewAsType(source, 2131361884, decryptString(127, new byte[]{}, null, null).intern(), DrawerHost.class);
    target.cardsViewPager = Utils.findRequiredViewAsType(source, 2131361895, decryptString(127, new byte[]{}, null, null).intern(), ActionHandler.class);
    target.buttonLoadingProgressBar = Utils.findRequiredViewAsType(source, 2131361887, decryptString(127, new byte[]{}, null, null).intern(), ProgressBar.class);
    target.paymentButton = Utils.findRequiredViewAsType(source, 2131362078, decryptString(127, new byte[]{}, null, null).intern(), Button.class);
    target.paymentButtonAnimation = Utils.findRequiredViewAsType(source, 2131362079, decryptString(127, new byte[]{}, null, null).intern(), LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // Clearing target right after this check makes unbind a one-shot call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomNavigationView = null;
    target.cardsViewPager = null;
    target.buttonLoadingProgressBar = null;
    target.paymentButton = null;
    target.paymentButtonAnimation = null;
  }

    private static int keyOffset = 0 + 60;
    private static boolean useCharPath = true;
    private static int position = 0;
    private static boolean useBytePath = true;
    private static int counter = 1;
    private static char[] charKeys = { };

    // Decodes an obfuscated string by looking up each index, read in reverse,
    // in the key table and subtracting the key offset.
    private static String decryptString(int offset, byte[] byteIndices, int[] intIndices, char[] charIndices) {
        char[] keys = charKeys;
        int shift = keyOffset;
        boolean bytePath = useBytePath;
        int i = 0;
        if (bytePath) {
            int length = byteIndices.length;
            char[] chars = new char[length];
            for (; i < length; i++) {
                // The output is filled front to back while byteIndices is read from its end. Each
                // index is shifted up by offset, so with offset 127 an index of 3 reads
                // charKeys[130], and keyOffset is then subtracted.
                chars[i] = (char) (keys[byteIndices[length - 1 - i] + offset] - shift);
            }
            return new String(chars);
        }
        if (useCharPath) {
            // counter stays 1, so step is 120, which is even; j therefore starts at 0 and every
            // character is written.
            int step = counter + 119;
            position = step % 128;
            int length = charIndices.length;
            char[] chars = new char[length];
            // An odd step leaves the first character unset.
            int j = step % 2 != 0 ? 1 : 0;
            for (; j < length; j++) {
                chars[j] = (char) (keys[charIndices[length - 1 - j] - offset] - shift);
            }
            return new String(chars);
        }
        int length = intIndices.length;
        char[] chars = new char[length];
        for (; i < length; i++) {
            position = (counter + 33) % 128;
            // This path and the char path subtract offset from the index, while the byte path adds
            // it, so their indices must be at least offset to stay in range.
            chars[i] = (char) (keys[intIndices[length - 1 - i] - offset] - shift);
        }
        return new String(chars);
    }

}
