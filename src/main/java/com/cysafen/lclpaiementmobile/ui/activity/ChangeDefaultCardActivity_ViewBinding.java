/*
 * Wires three views of ChangeDefaultCardActivity from the inflated layout into the activity's
 * fields and clears the activity reference on unbind. Each lookup passes a description string that
 * decodeString builds by XORing input chars against a shuffled key array and the static mask, salt
 * and xorKey fields.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.cysafen.lclpaiementmobile.R;

import butterknife.internal.Utils;
import vm.ActionHandler;
import vm.CharArrayShuffler;
import vm.ContainerLayout;

public class ChangeDefaultCardActivity_ViewBinding implements Unbinder {
  private static int seed = 0;
  private static long mask = 7862136533219842326L;
  private static int salt = 0;
  private static char xorKey;
  private static int rotation = 1;

  private ChangeDefaultCardActivity target;

  public ChangeDefaultCardActivity_ViewBinding(ChangeDefaultCardActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up the id in source and casts the view to the given class; the
    // decoded text is the description it reports if the view is missing or has the wrong type.
    target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, decodeString(0, new char[] {  }, new char[] {  }, '\u664f', new char[] {  }).intern(), ContainerLayout.class);
    target.cardsViewPager = Utils.findRequiredViewAsType(source, R.id.card_list_view_pager, decodeString(0, new char[] {  }, new char[] {  }, (char)(0 >>> (0 + 2)), new char[] {  }).intern(), ActionHandler.class);
    target.buttonLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, decodeString(0, new char[] {  }, new char[] {  }, '\u6960', new char[] {  }).intern(), ProgressBar.class);
  }

  @Override
  public void unbind() {

    this.target = null;
  }

  // Decodes an encrypted string constant.
  private static String decodeString(int key, char[] chars, char[] changes, char change, char[] keys) {
    // Working on clones leaves the caller's arrays unchanged, and the change and key arguments are
    // folded into slot 0 and slot 2 before any char is produced.
    rotation = (seed + 39) % 128 ;
    char[] keys1 = keys.clone();
    char[] chars1 = changes.clone();
    keys1[0^0] ^= change;
    chars1[2] += key;
    char[] result = new char[chars.length];
    // The bound reduces to result.length, since (n * 0) + n is n, so one output char is made per
    // input char.
    for (int i = 0^0; i < (result.length * ((1 + 0) - 1)) + result.length; i++) {
      rotation = (seed + 81) % 128 ;
      CharArrayShuffler.shuffle(keys1, chars1, i);
      // Key slot (i + 3) % 4 is used, so i = 0 reads slot 3 and i = 1 reads slot 0; the cast keeps
      // only the low 16 bits of the long expression.
      result[i] = (char)(chars[i] ^ keys1[((i + 3) % (5 ^ 1))] ^ mask ^ salt ^ xorKey);
    }
    return new String(result);
  }
}
