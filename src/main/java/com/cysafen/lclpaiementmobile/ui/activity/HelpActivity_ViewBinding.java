/*
 * Binds four views of the help screen into HelpActivity fields and clears them again on unbind.
 * The constructor looks each view up in source by its numeric id and expected class, and passes a
 * decryptString result along for ButterKnife to report if the view is missing. decryptString
 * builds that string from static key tables and counters that every call shares.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import vm.u131u285;
import vm.ActionHandler;
import vm.DrawerHost;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  public HelpActivity_ViewBinding(HelpActivity target, View source) {
    this.target = target;

    target.helpLayout = Utils.findRequiredViewAsType(source, 2131361991, decryptString((byte) 0, -2132349621, 1359633673, (short) 0, -88).intern(), u131u285.class);
    target.helpCarouselLayout = Utils.findRequiredViewAsType(source, 2131361990, decryptString((byte) 0, -2132349603, 1359633673, (short) 0, -88).intern(), LinearLayout.class);
    target.helpViewPager = Utils.findRequiredViewAsType(source, 2131361992, decryptString((byte) 0, -2132349577, 1359633673, (short) 0, -88).intern(), ActionHandler.class);
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, 2131361884, decryptString((byte) 0, -2132349556, 1359633673, (short) 0, -88).intern(), DrawerHost.class);
  }

  @Override
  public void unbind() {
    HelpActivity target = this.target;
    // unbind works only once: target is cleared right after this check, so a second call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.helpLayout = null;
    target.helpCarouselLayout = null;
    target.helpViewPager = null;
    target.bottomNavigationView = null;
  }
      private static int keyOffset = 0 + 87;
      private static int position = 0;
      private static short[] shortKeys = {};
      private static int charBase = -1359633571;
      private static int counter = 1;
      private static byte[] byteKeys = {};
      private static int idBase = 0 + 2132349621;

    // Decodes an obfuscated string from the key tables: each character is the
    // previous one plus a key entry, read backwards from the computed index.
    private static String decryptString(
        byte key, int countMinusOne, int sumMinusOne, short lengthMinusTwo, int lengthPlusKeyOffset) {
        StringBuilder result = new StringBuilder();
        // The last argument is the length minus keyOffset: every call passes -88, and -88 + 87
        // gives -1, which selects the length stored in the table.
        int length = lengthPlusKeyOffset + keyOffset;
        boolean isNegOne = (length == -1);
        if (!isNegOne) {
            counter = (position + 83) % 128;
        }
        // A length of -1 means the real length is stored in the key table.
        if (isNegOne) {
            if (byteKeys == null) {
                // The table entry sits at idBase + countMinusOne; for the first binding,
                // 2132349621 - 2132349621 reads entry 0, and the next bindings read entries 18, 44
                // and 65.
                length = (short) (shortKeys[idBase + countMinusOne] + keyOffset);
            } else {
                counter = (position + 119) % 128;
                length = (byte) (byteKeys[idBase + countMinusOne] + keyOffset);
            }
        }
        if (length > 0) {
            // index starts at the entry for the last character and counts down, so the entries are
            // read back to front; the extra 1 steps past the entry that held the length.
            int index = countMinusOne + length - 2 + idBase + (isNegOne ? 1 : 0);
            char val = (char) (sumMinusOne + charBase);
            result.append(val);
            for (int sumKey = 1; sumKey < length; sumKey++) {
                if (byteKeys != null) {
                    position = (counter + 109) % 128;
                    // Each character is the previous one plus the key entry offset by
                    // lengthMinusTwo and XORed with key, so with both passed as 0 the entry itself
                    // is the increment.
                    val += (byte) (byteKeys[index] + lengthMinusTwo) ^ key;
                    position = (counter + 1) % 128;
                } else {
                    val += (short) (shortKeys[index] + lengthMinusTwo) ^ key;
                }
                index--;
                result.append(val);
            }
        }
        return
                result
                        .toString();
    }
}
