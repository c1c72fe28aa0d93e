package vm;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.Map;

public class DrawableResolver {
    public static Drawable resolveDrawable(Context context, String name) {
        Map<String, Integer> drawableResources = new HashMap<String, Integer>();
        drawableResources.put(decodeString('\ud1b9', 0, 7).intern(), 2131230727);
        drawableResources.put(decodeString('\u0969', 7, 17).intern(), 2131230727);
        decodeCounter = (decodeState + 61) % 128;
        drawableResources.put(decodeString('\u300b', 24, 17).intern(), 2131230726);
        drawableResources.put(decodeString('\0', 41, 21).intern(), 2131230731);
        decodeState = (decodeCounter + 63) % 128;
        drawableResources.put(decodeString('\u5447', 62, 21).intern(), 2131230730);
        drawableResources.put(decodeString('\0', 83, 22).intern(), 2131230733);
        String tiledKey = decodeString('\0', 105, 22).intern();
        decodeCounter = (decodeState + 37) % 128;
        drawableResources.put(tiledKey, 2131230732);
        drawableResources.put(decodeString('\u3335', 127, 17).intern(), 2131230736);
        drawableResources.put(decodeString('\0', 144, 17).intern(), 2131230735);
        decodeState = (decodeCounter + 53) % 128;
        drawableResources.put(decodeString('\u71ac', 161, 18).intern(), 2131230734);
        drawableResources.put(decodeString('\0', 179, 21).intern(), 2131230739);
        decodeState = (decodeCounter + 59) % 128;
        drawableResources.put(decodeString('\0', 200, 21).intern(), 2131230738);
        drawableResources.put(decodeString('\0', 221, 20).intern(), 2131230741);
        String iconKey = decodeString('\0', 241, 20);
        decodeState = (decodeCounter + 71) % 128;
        drawableResources.put(iconKey.intern(), 2131230740);
        drawableResources.put(decodeString('\0', 261, 23).intern(), 2131230737);
        String badgeKey = decodeString('\u5b6a', 284, 15).intern();
        int next = decodeCounter + 51;
        decodeState = next % 128;
        // the key read for the last entry depends on the running counter
        String lastKey;
        if (next % 2 != 0) {
            drawableResources.put(badgeKey, 2131230729);
            lastKey = decodeString('\u7180', 14014, 33);
        } else {
            drawableResources.put(badgeKey, 2131230729);
            lastKey = decodeString('\u7180', 299, 15);
        }
        drawableResources.put(lastKey.intern(), 2131230728);
        Drawable drawable = context.getDrawable(ResourceLookup.resolve(drawableResources, name));
        decodeCounter = (decodeState + 55) % 128;
        return drawable;
    }

    private static int decodeState;
    private static int decodeCounter = 1;
    private static char[] decodeTable = {};
    private static long decodeKey = -8850415749774368933L;

    private static String decodeString(char key, int start, int length) {
        char[] data = new char[length];
        for (int i = 0; i < length; i++) {
            decodeCounter = (decodeState + 81) % 128;
            data[i] = (char) (int) (decodeTable[start + i] ^ i * decodeKey ^ key);
            decodeCounter = (decodeState + 67) % 128;
        }
        return new String(data);
    }
}
