/*
 * Binds seven views of CheckPinActivity from the layout: the progress bar, the dot container, four
 * dot images and the wrong-PIN message. It clears the activity reference on unbind. Each lookup's
 * description comes from decodeString, which maps encoded values through the static table and
 * subtracts shift while walking the input from its last element to its first. The static reverse
 * and useForward flags pick which input array is read, and the cycle and rotation fields are
 * updated as decoding runs.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cysafen.lclpaiementmobile.R;

import butterknife.internal.Utils;

public class CheckPinActivity_ViewBinding implements Unbinder {
  private static int shift = 79;
  private static char[] table = {  };
  private static int cycle = 1;
  private static boolean reverse = true;
  private static boolean useForward = true;
  private static int rotation = 0 >> 4;

  private CheckPinActivity target;

  public CheckPinActivity_ViewBinding(CheckPinActivity target, View source) {
    this.target = target;

    // Every call passes key 127 with a byte array and null int and char arrays; with reverse true,
    // the byte path is taken, so the null arrays are never read.
    target.buttonLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, decodeString(127, new byte[] {  }, null, null).intern(), ProgressBar.class);
    target.dotsLinearLayout = Utils.findRequiredViewAsType(source, R.id.check_pin_linear_layout, decodeString(127, new byte[] {  }, null, null).intern(), LinearLayout.class);
    target.dot0 = Utils.findRequiredViewAsType(source, R.id.dot0, decodeString(127, new byte[] {  }, null, null).intern(), ImageView.class);
    target.dot1 = Utils.findRequiredViewAsType(source, R.id.dot1, decodeString(127, new byte[] {  }, null, null).intern(), ImageView.class);
    target.dot2 = Utils.findRequiredViewAsType(source, R.id.dot2, decodeString(127, new byte[] {  }, null, null).intern(), ImageView.class);
    target.dot3 = Utils.findRequiredViewAsType(source, R.id.dot3, decodeString(127, new byte[] {  }, null, null).intern(), ImageView.class);
    target.wrongPinMessage = Utils.findRequiredViewAsType(source, R.id.message_textview, decodeString(127, new byte[] {  }, null, null).intern(), TextView.class);
  }

  @Override
  public void unbind() {

    this.target = null;
  }

  // Decodes an encrypted string constant from one of the given encoded arrays.
  private static String decodeString(int key, byte[] bytes, int[] ints, char[] chars) {
    char[] tab1 = table;
    int shift1 = shift;
    int[] ints1 = ints;
    // reverse selects the byte path; otherwise useForward picks between the char and int arrays.
    if (!(reverse)) {
      if (useForward) {
        char[] result = new char[chars.length];
        for (int i = 0; i < result.length; i++) {
          // Output i comes from input position length - 1 - i, so the input is read back to front,
          // then key is subtracted to index table and shift is taken off.
          result[i] = (char)(tab1[chars[chars.length - 1 - i] - key] - shift1);
        }
        return new String(result);
      }
      else {
        char[] result = new char[ints1.length];
        // The start index evaluates to 0: 1 << 1 is 2, 1 & 2 is 0, and 2 & 0 is 0.
        for (int i = 2 & (1 & (1 << 1)); i < result.length; i++) {
          result[i] = (char)(tab1[ints1[ints1.length - 1 - i] - key] - shift1);
        }
          rotation = (cycle + 45) % 128 ;
        return new String(result);
      }
    }
    else {
      cycle = (rotation + 103) % 128 ;
      char[] result = new char[bytes.length];
      for (int i = 0; i < result.length; i++) {
        // In this path key is added rather than subtracted; bytes range from -128 to 127, so with
        // key 127 the index spans 0 to 254, and a byte of -1 reads table[126].
        result[i] = (char)(tab1[bytes[result.length - 1 - i] + key] - shift1);
      }
          rotation = (cycle + 43) % 128 ;
        return new String(result);
    }
  }
}
