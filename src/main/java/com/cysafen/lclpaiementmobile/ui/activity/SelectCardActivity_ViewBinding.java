/*
 * Binds SelectCardActivity's card pager, loading bar and continue button, and sends clicks on that
 * button to onClickActivateButton. The constructor keeps the button's View in continueView so that
 * unbind can detach its click listener later. decodeString produces the lookup texts from copies
 * of a seed and a state, which CharArrayShuffler reshuffles before each character.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.cysafen.lclpaiementmobile.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import vm.u268u26a;
import vm.CharArrayShuffler;

public class SelectCardActivity_ViewBinding implements Unbinder {
  private SelectCardActivity target;

  private View continueView;

  public SelectCardActivity_ViewBinding(final SelectCardActivity target, View source) {
    this.target = target;

    View view;
    target.cardsViewPager = Utils.findRequiredViewAsType(source, R.id.cardsViewPager, decodeString(0, new char[]{}, new char[]{}, '\0', new char[]{}).intern(), u268u26a.class);
    target.buttonLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.buttonLoadingProgressBar, decodeString(0, new char[]{}, new char[]{}, '\u9fdc', new char[]{}).intern(), ProgressBar.class);
    // The button is first found untyped so that the same View reference can be kept for the
    // listener. castView then checks that it is a Button, using the same id.
    view = Utils.findRequiredView(source, 2131361885, decodeString(977611521, new char[]{}, new char[]{}, '\u6365', new char[]{}).intern());
    target.buttonContinue = Utils.castView(view, 2131361885, decodeString(0, new char[]{}, new char[]{}, '\0', new char[]{}).intern(), Button.class);
    continueView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive before it re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClickActivateButton(source);
      }
    });
  }

    // Decodes an obfuscated string using a shuffled key stream.
    private static String decodeString(int shift, char[] input, char[] state, char key, char[] seed) {
        // Cloning keeps the caller's arrays unchanged while the shuffler mutates the copies.
        char[] keyStream = (char[]) seed.clone();
        char[] stateCopy = (char[]) state.clone();
        int index = 0;
        // The key is mixed only into the first seed char.
        keyStream[0] = (char) (key ^ keyStream[0]);
        stateCopy[2] += (char) shift;
        int length = input.length;
        char[] chars = new char[length];
        while ((index < length ? 35 : 93) != 93) {
            int counter = decodeOffset + 59;
            decodeIndex = counter % 128;
            if ((counter % 2 == 0 ? 23 : 99) != 99) {
                CharArrayShuffler.shuffle(keyStream, stateCopy, index);
                chars[index] = (char) ((input[index] & keyStream[index >> 3 >> 5]) / decodeMultiplier % decodeState + decodeXor);
                index += 71;
                continue;
            }
            CharArrayShuffler.shuffle(keyStream, stateCopy, index);
            // (index+3)%4 cycles through 3, 0, 1, 2, and the char cast keeps only the low 16 bits
            // of the XOR with decodeMultiplier. decodeState and decodeXor keep their default 0 in
            // the shown code.
            chars[index] = (char) (input[index] ^ keyStream[(index + 3) % 4] ^ decodeMultiplier ^ decodeState ^ decodeXor);
            index++;
        }
        String result = new String(chars);
        int finalCounter = decodeOffset + 27;
        decodeIndex = finalCounter % 128;
        int parity = finalCounter % 2;
        return result;
    }
    private static char decodeXor;
    private static int decodeOffset = 0;
    private static int decodeIndex = 1;
    private static long decodeMultiplier = 683231503231035501L;
    private static int decodeState;

  @Override
  public void unbind() {
    SelectCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardsViewPager = null;
    target.buttonLoadingProgressBar = null;
    target.buttonContinue = null;

    // The listener is detached so the button cannot call into the activity after its bindings are
    // cleared.
    continueView.setOnClickListener(null);
    continueView = null;
  }
}
