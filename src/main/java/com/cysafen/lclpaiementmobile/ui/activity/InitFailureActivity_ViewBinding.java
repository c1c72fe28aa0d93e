/*
 * Binds InitFailureActivity's message text view from a root view and allows exactly one unbind.
 * The constructor finds the required TextView by id and stores it in the target's field. The
 * description string that ButterKnife uses in its lookup error message is rebuilt by decodeString
 * from a static char table. unbind drops the target reference and throws if it is called again.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.cysafen.lclpaiementmobile.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class InitFailureActivity_ViewBinding implements Unbinder {

    /**
     * decodeString steps these counters modulo 128. Its output depends on them only through the
     * parity of decodeStateA + 13, which picks the starting value of prev.
     */
    private static int decodeStateA = 1;
    private static int decodeStateB = 0;
    private static char[] encodedChars = new char[]{0x62, 0xc6, 0xc6, 0xa5, 0xae, 0xcd, 0xc6, 0xbe, 0xc4, 0xd5,
            0xcd, 0xbb, 0xbb, 0xc5, 0xc3, 0xc9, 0xd2, 0xcb, 0xb8, 0xbd, 0xc9, 0xc9, 0xba, 0xb5, 0xca, 0xc8, 0xb1,
            0xba, 0xca, 0xc3, 0xc7, 0xc7, 0xcb, 0xac, 0x82, 0xa1, 0xc7};

    private InitFailureActivity target;

    public InitFailureActivity_ViewBinding(InitFailureActivity target, View source) {
        this.target = target;

        target.selectCardInfoMessageTextView = Utils.findRequiredViewAsType(source,
                R.id.select_card_info_message_text_view, decodeString(new byte[]{0, 0, 1, 1, 0, 0, 0, 1, 0, 0, 1, 1, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0, 1, 1, 0, 1, 0, 1, 1, 0, 1, 1, 0, 0, 1, 0, 0}, new int[]{0, 37, 95, 3}, true).intern(), TextView.class);
    }

    // Rebuilds a string from encodedChars using the key bits and the offset, length, delta and rotation in params.
    private static String decodeString(byte[] key, int[] params, boolean reverse) {
        decodeStateB = (decodeStateA + 43) % 128;

        int offset = params[0];
        int len = params[1];
        int xorMask = params[2];
        int shiftVal = params[3];

        char[] work = new char[len];
        System.arraycopy(encodedChars, offset, work, 0, len);

        if (key != null) {
            int round = decodeStateA + 13;
            decodeStateB = round % 128;

            char prev;
            char[] result;

            if (round % 2 != 0) {
                result = new char[len];
                prev = 1;
            } else {
                result = new char[len];
                prev = 0;
            }

            for (int i = 0; i < len; i++) {
                decodeStateB = (decodeStateA + 15) % 128;
                // Each output char is twice the input char minus the previous output char, plus
                // one where the key bit is 1. For example, input 10, prev 3 and key bit 1 give 1 +
                // 20 - 3 = 18, which becomes prev for the next char.
                result[i] = key[i] == 1 ? (char) (1 + (work[i] << 1) - prev) : (char) ((work[i] << 1) - prev);
                prev = result[i];
            }
            work = result;
        }

        // Rotates left by shiftVal, so shiftVal must not exceed len or arraycopy throws. For
        // example, "abcde" with shift 2 becomes "cdeab".
        if (shiftVal > 0) {
            decodeStateA = (decodeStateB + 9) % 128;

            char[] tmp = new char[len];
            System.arraycopy(work, 0, tmp, 0, len);
            int first = len - shiftVal;
            System.arraycopy(tmp, 0, work, first, shiftVal);
            System.arraycopy(tmp, shiftVal, work, 0, first);
        }

        if (reverse) {
            char[] tmp = new char[len];
            for (int i = 0; i < len; i++) {
                decodeStateA = (decodeStateB + 21) % 128;
                tmp[i] = work[(len - i) - 1];
                decodeStateB = (decodeStateA + 11) % 128;
            }
            work = tmp;
        }

        // A negative third param skips the subtraction. Otherwise every char is lowered by that
        // amount; subtracting 3 from 'd' gives 'a'.
        if (xorMask < 0) {
            return new String(work);
        }

        for (int i = 0; i < len; i++) {
            work[i] -= params[2];
        }

        return new String(work);
    }

    @Override
    public void unbind() {
        // A second call throws, so bindings cannot be released twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }

}
