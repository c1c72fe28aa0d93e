/*
 * Binds eight views of a SetPinActivity by resource id and assigns each to a field on the target.
 * The description string for each lookup comes from decodeString, which decrypts chars in pairs
 * through CharCipher using four static key chars. The source view must contain all eight ids.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import vm.CharCipher;

public class SetPinActivity_ViewBinding implements Unbinder {


    /**
     * These four key parts go to CharCipher.decrypt in the order B, D, C, A, so reordering the
     * arguments or changing any key changes every decoded string.
     */
    private static char keyCharA = 28790;
    private static char keyCharB = 14660;
    private static char keyCharC = 29952;
    private static char keyCharD = 46972;
    private static int lastIndex;
    private static int seed = 1;
    private SetPinActivity target;

    public SetPinActivity_ViewBinding(SetPinActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws an exception that names the description when the id is
        // absent or has another view type, so a layout missing any of these views makes
        // construction fail.
        target.buttonLoadingProgressBar = Utils.findRequiredViewAsType(source, 2131361887, decodeString(new char[]{}).intern(), ProgressBar.class);
        target.dotsLinearLayout = Utils.findRequiredViewAsType(source, 2131362021, decodeString(new char[]{}).intern(), LinearLayout.class);
        target.pinSubMessageTextView = Utils.findRequiredViewAsType(source, 2131362089, decodeString(new char[]{}).intern(), TextView.class);
        target.pinMessageTextView = Utils.findRequiredViewAsType(source, 2131362172, decodeString(new char[]{}).intern(), TextView.class);
        target.dot0 = Utils.findRequiredViewAsType(source, 2131361945, decodeString(new char[]{}).intern(), ImageView.class);
        target.dot1 = Utils.findRequiredViewAsType(source, 2131361946, decodeString(new char[]{}).intern(), ImageView.class);
        target.dot2 = Utils.findRequiredViewAsType(source, 2131361947, decodeString(new char[]{}).intern(), ImageView.class);
        target.dot3 = Utils.findRequiredViewAsType(source, 2131361948, decodeString(new char[]{}).intern(), ImageView.class);
    }

    @Override
    public void unbind() {
    }

    /**
     * Decrypts the given chars two at a time; the first decrypted char holds the length of the result.
     */
    private static String decodeString(char[] source) {
        int index = seed + 3;
        lastIndex = index % 128;
        char[] destination = new char[source.length];
        char[] temp = new char[2];
        int i = 0;
        // The source must have an even length because each pass reads i and i+1 and decrypts them
        // together in the two-char temp buffer. A six-char source takes passes at i = 0, 2 and 4.
        while (i < source.length) {
            int index1 = seed + 77;
            lastIndex = index1 % 128;
            temp[0] = source[i];
            int index2 = i + 1;
            temp[1] = source[index2];
            CharCipher.decrypt(temp, keyCharB, keyCharD, keyCharC, keyCharA);
            destination[i] = temp[0];
            destination[index2] = temp[1];
            i += 2;
        }
        // If the first decrypted char is 3, the result is destination[1] to destination[3], so
        // this length must not exceed destination.length - 1.
        char length = destination[0];
        String result = new String(destination, 1, length);
        index = seed + 37;
        // With seed 1, lastIndex ends at 38 here, after being set to 4 and 78 earlier.
        lastIndex = index % 128;
        return result;
    }
}
