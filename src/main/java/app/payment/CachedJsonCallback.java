package app.payment;

import java.util.Map;

import org.json.JSONObject;

class CachedJsonCallback implements retrofit2.Callback<JSONObject> {
    final ResponseHandler this$0;
    final ServiceCall this$1;

    private static int flowCounter;
    private static int flowSeed;
    private static int mixCounter;
    private static int mixSeed;
    private static int charOffset;
    private static long xorKey;
    private static char[] encodedChars;

    private static void initTable() {
        encodedChars = new char[]{'\uffcd', '\u84d0', '\u099a', '\u8e4d', '\u1313', '\u97d1', '\ue355', '\ua155', '\u2624',
                '\uaaf1', '\u2faa', '\ub469', '\u3922'};
        xorKey = 3453928049118250180L;
    }

    // Shifts each char, rotates the result and reverses it when asked or when the counters say so.
    private static String decodeShifted(int shift, int rotation, String source, int length, boolean reverse) {
        Object object = source;
        int step = mixCounter + 81;
        mixSeed = step % 128;
        boolean asChars;
        if (source != null) {
            int check = flowCounter + 41;
            flowSeed = check % 128;
            asChars = check % 2 != 0;
        } else {
            asChars = false;
        }
        char[] sourceChars = (char[]) (asChars ? source.toCharArray() : object);
        char[] result = new char[length];
        step = mixCounter + 103;
        mixSeed = step % 128;
        for (int i = 0; i < length; i++) {
            // The char casts wrap in 16 bits; with shift 250 and charOffset 154 the net change is
            // +96, so 0x0041 becomes 0x00A1.
            result[i] = (char) (sourceChars[i] + shift);
            result[i] -= charOffset;
            int flow = flowSeed + 75;
            flowCounter = flow % 128;
            int mix = mixSeed + 69;
            mixCounter = mix % 128;
            if (mix % 2 == 0) {
                flow = flowSeed + 35;
                flowCounter = flow % 128;
            }
        }
        int flow = flowSeed + 47;
        flowCounter = flow % 128;
        if (flow % 2 != 0) {
            ((CachedJsonCallback) null).hashCode();
        }
        if (rotation > 0) {
            flow = flowSeed + 91;
            flowCounter = flow % 128;
            char[] copy = new char[length];
            System.arraycopy(result, 0, copy, 0, length);
            int split = length - rotation;
            // Moves the first rotation chars to the end; with length 13 and rotation 9, copy[0..8]
            // land at result[4..12] and copy[9..12] at result[0..3]. Rotation must not exceed
            // length, or arraycopy throws IndexOutOfBoundsException.
            System.arraycopy(copy, 0, result, split, rotation);
            System.arraycopy(copy, rotation, result, 0, split);
        }
        boolean doReverse;
        if (reverse) {
            doReverse = true;
        } else {
            flow = flowCounter + 29;
            flowSeed = flow % 128;
            doReverse = flow % 2 == 0;
        }
        if (doReverse) {
            char[] reversedChars = new char[length];
            for (int i = 0; i < length; i++)
                reversedChars[i] = result[length - i - 1];
            flow = flowCounter + 29;
            flowSeed = flow % 128;
            result = reversedChars;
        }
        return new String(result);
    }

    // XORs a slice of the table with a position-dependent key.
    private static String decodeXor(char key, int start, int length) {
        int flow = flowSeed + 29;
        flowCounter = flow % 128;
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            flow = flowCounter + 85;
            flowSeed = flow % 128;
            // Only the low 16 bits of i * xorKey survive the cast, and start + length must stay
            // within the 13 table entries.
            chars[i] = (char) (int) (encodedChars[start + i] ^ i * xorKey ^ key);
            flow = flowCounter + 53;
            flowSeed = flow % 128;
        }
        return new String(chars);
    }

    static {
        flowSeed = 1;
        // The table and key must be set before any decode runs, which this static block ensures.
        initTable();
        mixCounter = 0;
        mixSeed = 1;
        charOffset = 154;
        int flow = flowCounter + 21;
        flowSeed = flow % 128;
        if (flow % 2 == 0) {
            ((CachedJsonCallback) null).hashCode();
        }
    }

    CachedJsonCallback(ResponseHandler paramResponseHandler, ServiceCall paramServiceCall) {
        this$0 = paramResponseHandler;
        this$1 = paramServiceCall;
    }

    @Override
    public void onFailure(retrofit2.Call<JSONObject> paramCall2, Throwable paramThrowable) {
        (new ErrorFallbackTask(this, paramThrowable)).execute(this.this$1.getParameters());
        int flow = flowSeed + 11;
        flowCounter = flow % 128;
        int seed = mixSeed;
        int low = seed & 0x29;
        int high = seed ^ 0x29 | low;
        // Comes to mixSeed + 41; with mixSeed 1 this gives 42, so mixCounter becomes 42.
        int sum = ((low | high) << 1) - (high ^ low);
        mixCounter = sum % 128;
        if (sum % 2 == 0) {
            flow = flowCounter + 3;
            flowSeed = flow % 128;
        } else {
            ((CachedJsonCallback) null).hashCode();
            flow = flowSeed + 77;
            flowCounter = flow % 128;
            if (flow % 2 != 0) {
                int trap = 13 / 0;
            }
        }
    }

    @Override
    public void onResponse(retrofit2.Call<JSONObject> paramCall2, retrofit2.Response<JSONObject> paramResponse2) {
        int flow = flowSeed + 121;
        flowCounter = flow % 128;
        boolean primaryKey;
        if (flow % 2 != 0) {
            int seed = mixSeed;
            int mixed = -(-(seed & 0x51 | (seed | 0x51))) & (seed ^ 0x51);
            int shifted = mixed << mixed / 0;
            mixCounter = shifted >>> 32102;
            primaryKey = shifted >>> 2 == 0;
        } else {
            int seed = mixSeed;
            int low = seed & 0x3d;
            int high = -(-(seed ^ 0x3d | low));
            // Adds low and high without a plain plus, which comes to mixSeed + 61; with mixSeed 1
            // the sum is 62, which is even, so primaryKey is true.
            int sum = (low ^ high) + ((high & low) << 1);
            mixCounter = sum % 128;
            primaryKey = sum % 2 == 0;
        }
        if (primaryKey) {
            flow = flowCounter + 125;
            flowSeed = flow % 128;
        } else {
            flow = flowCounter + 27;
            flowSeed = flow % 128;
        }
        Map<String, String> map;
        boolean useFallback;
        if (primaryKey) {
            map = SettingsStore.parseMap(!paramResponse2.isSuccessful() ? null : paramResponse2.body().optString(decodeShifted(250, 9, decodeXor('\0', 0, 13).intern(), 13, false).intern(), null));
            if (map == null) {
                flow = flowSeed + 45;
                flowCounter = flow % 128;
                useFallback = flow % 2 == 0;
            } else {
                useFallback = false;
            }
        } else {
            map = SettingsStore.parseMap(!paramResponse2.isSuccessful() ? null : paramResponse2.body().optString(decodeShifted(26159, 23, decodeXor('\0', 0, 13).intern(), 44, true).intern(), null));
            useFallback = map == null;
        }
        // When the response field gives no map, the request's own parameters are stored instead.
        if (useFallback) {
            map = this.this$1.getParameters();
            int seed = mixSeed;
            int low = seed & 0x25;
            int high = 0x25 ^ seed | low;
            // Comes to mixSeed + 37, reduced modulo 128 into mixCounter.
            int sum = ((low | high) << 1) - (high ^ low);
            mixCounter = sum % 128;
        }
        (new CacheStoreTask(this, paramResponse2)).execute(map);
        int seed = mixSeed;
        // Comes to mixSeed + 19; an odd sum reaches the division below.
        int sum = (seed & 0x13) + (seed | 0x13);
        mixCounter = sum % 128;
        if (sum % 2 != 0) {
            int trap = 6 / 0;
        }
    }
}
