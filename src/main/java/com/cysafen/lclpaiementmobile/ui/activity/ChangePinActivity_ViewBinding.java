/*
 * Binds the progress bar, PIN dot container, two message text views and four PIN dot images of
 * ChangePinActivity from the layout, and drops the activity reference on unbind. Each
 * required-view lookup gets a description string from decodeString, which copies its key arrays
 * and folds the change and key arguments into them. It then decodes chars one by one while
 * CharArrayShuffler.shuffle updates the keys for each index. The static rotation, cursor, mask,
 * offset and scale fields are shared by every call, so decoding reads and writes class-wide state.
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
import vm.CharArrayShuffler;

public class ChangePinActivity_ViewBinding implements Unbinder {
  private static int rotation = 1;
  private static long mask;
  private static char scale;
  private static int offset = -1860068051;
  private static int cursor = 0 & ((0 * 1) + -16);

  private ChangePinActivity target;

  public ChangePinActivity_ViewBinding(ChangePinActivity target, View source) {
    this.target = target;

    target.buttonLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, decodeString(0, new char[] {  }, new char[] {  }, '\uc38c', new char[] {  }).intern(), ProgressBar.class);
    target.dotsLinearLayout = Utils.findRequiredViewAsType(source, R.id.check_pin_linear_layout, decodeString(0, new char[] {  }, new char[] {  }, '\0', new char[] {  }).intern(), LinearLayout.class);
    // This call alone passes a nonzero key, which decodeString adds to slot 2 of its copy of
    // changes before decoding.
    target.pinSubMessageTextView = Utils.findRequiredViewAsType(source, R.id.message_textview, decodeString(-1114416005, new char[] {  }, new char[] {  }, '\u5d14', new char[] {  }).intern(), TextView.class);
    target.pinMessageTextView = Utils.findRequiredViewAsType(source, R.id.pin_message, decodeString((8 - 1) * 0, new char[] {  }, new char[] {  }, '\uede9', new char[] {  }).intern(), TextView.class);
    target.dot0 = Utils.findRequiredViewAsType(source, R.id.dot0, decodeString(0, new char[] {  }, new char[] {  }, (char)(~~0 ^ ((0 * 1) + 0)), new char[] {  }).intern(), ImageView.class);
    target.dot1 = Utils.findRequiredViewAsType(source, R.id.dot1, decodeString(0, new char[] {  }, new char[] {  }, (char)(((0 ^ 0 ^ 1) + 0) * 0), new char[] {  }).intern(), ImageView.class);
    target.dot2 = Utils.findRequiredViewAsType(source, R.id.dot2, decodeString(0, new char[] {  }, new char[] {  }, (char)(0 * -3), new char[] {  }).intern(), ImageView.class);
    target.dot3 = Utils.findRequiredViewAsType(source, R.id.dot3, decodeString(0, new char[] {  }, new char[] {  }, '\0', new char[] {  }).intern(), ImageView.class);
  }

  @Override
  public void unbind() {

    this.target = null;
  }

  // Decodes an encrypted string constant.
  private static String decodeString(int key, char[] chars, char[] changes, char change, char[] keys) {
    // Only cursor is written here and in the loop; rotation is only read, so each call starts from
    // the same rotation value.
    cursor = (rotation + 125) % 128 ;
    char[] keys1 = keys.clone();
    char[] changes1 = changes.clone();
    int i = 0;
    // The change char is XORed into key slot 0 and key is added to slot 2 of the changes copy,
    // both before the first shuffle.
    keys1[0] ^= change;
    changes1[2] += key;
    char[] result = new char[chars.length];
    while (i < result.length) {
      // next is rotation + 85, e.g. 86 for rotation 1; 86 is even, so the test below fails and
      // decoding continues with the one-char-per-step path.
      int next = rotation + 85;
      cursor = next % 128;
      if (next % 2 != 0) {
        CharArrayShuffler.shuffle(keys1, changes1, i);
        result[i] = (char)(((chars[i] ^ keys1[(i - 5) >> 4]) % mask - offset) / scale);
        i += 72;
        continue;
      }
      // Keys are reshuffled for index i before use, so each output char sees a key state that
      // depends on its position.
      CharArrayShuffler.shuffle(keys1, changes1, i);
      // Slot (i + 3) % 4 is mixed with mask, offset and scale, and i then advances by one so every
      // output position is filled.
      result[i] = (char)(chars[i] ^ keys1[(i + 3) % 4] ^ mask ^ offset ^ scale);
      i++;
    }
    return new String(result);
  }
}
