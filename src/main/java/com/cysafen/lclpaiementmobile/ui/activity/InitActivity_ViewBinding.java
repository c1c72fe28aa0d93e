/*
 * Binds eight views of the start screen into InitActivity fields: a button, a close image, a
 * progress bar, the tutorial layout, two animations, a pager and a title. unbind nulls them again.
 * Each lookup passes ButterKnife a numeric id, an expected class and a decryptString result.
 * decryptString picks a byte, char or int path from two static flags. Each path reads its index
 * array from the end, maps the entries through charKeys and subtracts keyShift.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.cysafen.lclpaiementmobile.ui.commons.CustomProgressBar;

import vm.ActionHandler;

public class InitActivity_ViewBinding implements Unbinder {
  private InitActivity target;

  public InitActivity_ViewBinding(InitActivity target, View source) {
    this.target = target;

    target.buttonLearnMobilePayment = Utils.findRequiredViewAsType(source, 2131361889, decryptString(127, new byte[]{}, null, null).intern(), Button.class);
    target.closeTutorialButton = Utils.findRequiredViewAsType(source, 2131361907, decryptString(127, new byte[]{}, null, null).intern(), ImageView.class);
    target.customProgressBar = Utils.findRequiredViewAsType(source, 2131361924, decryptString(127, new byte[]{}, null, null).intern(), CustomProgressBar.class);
    target.tutoView = Utils.findRequiredViewAsType(source, 2131362196, decryptString(127, new byte[]{}, null, null).intern(), LinearLayout.class);
    target.coffeeAnimBg = Utils.findRequiredViewAsType(source, 2131361910, decryptString(127, new byte[]{}, null, null).intern(), LottieAnimationView.class);
    target.helpViewPager = Utils.findRequiredViewAsType(source, 2131361992, decryptString(127, new byte[]{}, null, null).intern(), ActionHandler.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, 2131362186, decryptString(127, new byte[]{}, null, null).intern(), TextView.class);
    target.coffeeAnim = Utils.findRequiredViewAsType(source, 2131361909, decryptString(127, new byte[]{}, null, null).intern(), LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    InitActivity target = this.target;
    // The null check makes unbind one-shot, because target is cleared immediately afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonLearnMobilePayment = null;
    target.closeTutorialButton = null;
    target.customProgressBar = null;
    target.tutoView = null;
    target.coffeeAnimBg = null;
    target.helpViewPager = null;
    target.titleTextView = null;
    target.coffeeAnim = null;
  }

    private static int keyShift = 0 + 269;
    private static boolean useCharPath = true;
    private static int counter = 0x00000000;
    private static boolean useBytePath = true;
    private static int slot = 1;
    private static char[] charKeys = { };

    // Decodes an obfuscated string by looking up each index, read in reverse,
    // in the key table and subtracting the key shift.
    private static String decryptString(int shiftValue, byte[] byteArr, int[] intArr, char[] charArr) {
        // counter is 0 and this file never changes it, so each call first sets slot to 49.
        slot = (counter + 49) % 128;
        char[] refChars = charKeys;
        int keyShiftVal = keyShift;
        // useBytePath starts true and this file never reassigns it, so this branch runs and the
        // char and int branches are reached only if the flags change.
        boolean usedBytePath = (useBytePath == true);

        if (usedBytePath) {
        int len = byteArr.length; char[] strArr = new char[len]; int i;
            for (i = 0; i < len; i++) {
                // The byte is added to shiftValue, so with 127 and a byte of 5 this reads
                // charKeys[132]. The narrowing to char wraps any entry below keyShift (269) modulo
                // 65536.
                char result = (char) ((refChars[shiftValue + byteArr[len - 1 - i]]) - keyShiftVal);
                strArr[i] = result;
            }
            String finalString = new String(strArr);
            return finalString;

        }
        boolean usedCharPath = (useCharPath == true);
        if (usedCharPath) {
        int i1 = 0; int length = charArr.length; char[] arrChars1 = new char[length];
            for (; i1 < length; i1++) {
                 char var = (char)
                         ((refChars[(int) charArr[length - 1 - i1] - shiftValue]) - keyShiftVal);
                 arrChars1[i1] = var;
            }
            return new String(arrChars1);
        }
        int i2 = 0; int intLength = intArr.length; char[] arrChars = new char[intLength];
        while (i2 < intLength) {
            arrChars[i2] =
                    (char) ((refChars[(int) intArr[intLength - 1 - i2] - shiftValue]) - keyShiftVal);
            i2++;
            // Each iteration of the int path sets slot to 81, replacing the 49 set on entry.
            slot = (counter + 81) % 128;
        }
        return
                new String(arrChars);
    }
}
