/*
 * Declares a Retrofit endpoint that POSTs a raw body to a caller-supplied URL with per-call
 * headers, plus a request task that uses it. JsonRequestTask.execute sets up inherited request
 * state from the session, looks up the RemoteService3 implementation through ServiceLocator,
 * builds path, headers and body from the JSON object, and enqueues the call with a
 * RequestCallback, reporting synchronous failures to the ErrorListener. TextResolver hands out
 * tasks through newHandler and produces a text value in toString by unpacking an int table through
 * ArrayMixer and reshaping the chars. The classes share static counters that each method advances
 * modulo 128 and whose parity picks branches.
 */
package app.payment;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;

import java.util.Map;

import vm.ArrayMixer;

import org.json.JSONObject;

public interface RemoteService3 {

    @POST
    retrofit2.Call<ResponseBody> post(@Url String str, @HeaderMap Map<String, String> map, @Body RequestBody requestBody);

    public static class JsonRequestTask extends BaseRequest {
        /**
         * textFromBytes reads this from index i2+5 onward; each entry lowers the next output byte
         * by the entry and raises it by 3.
         */
        private static final byte[] encodedKey = {53, -13, -111, 40, 10, -15, 14, 40, -41, 14, 2};
        private static int mask = 112;
        /**
         * Counter pair kept in 0..127; create and execute advance them by fixed amounts and branch
         * on the parity of the result.
         */
        static int lastIndex = 0;
        static int position = 1;

        JsonRequestTask() {
        }

        public static TextResolver create() {
            TextResolver textResolver = new TextResolver();
            int i = 2;
            try {
                // (a^b)+2(a&b) equals a+b, so this is (position+103)%128; with the initial
                // position 1 it gives 104, which is even, so i stays 2 and the resolver is
                // returned.
                int i2 = ((position ^ 103) + ((position & 103) * 2)) % 128;
                lastIndex = i2;
                if (i2 % 2 != 0) {
                    i = 86;
                }
                if (i != 86) {
                    return textResolver;
                } else {
                    throw new NullPointerException();
                }
            } catch (Throwable th) {
                throw th;
            }
        }

        public void execute(String str, String str2, CardScheme cardScheme, CardSessionParams sessionParams, ErrorListener errorListener, JSONObject jSONObject) {
            int i;
            try {
                // Runs first, before any of the inherited helpers on the next line are used.
                super.configureWithSession(str, str2, cardScheme, sessionParams);
                Class<RemoteService3> cls = RemoteService3.class;
                // enqueue is asynchronous, so network and HTTP outcomes reach RequestCallback
                // later; only exceptions thrown while locating the service or building the path,
                // headers or body land in the catch below.
                ServiceLocator.getInstance().getService(cls).post(setResourcePath(CardScreen.REMOTE_PATH, cardScheme), buildHeaders(jSONObject), encodeRequest(jSONObject)).enqueue(new RequestCallback(this, errorListener));
                int i2 = lastIndex;
                // (a&b)+(a|b) equals a+b, so position becomes (lastIndex+27)%128; for example 104
                // gives 131%128 = 3.
                int i3 = (i2 & 27) + (i2 | 27);
                position = i3 % 128;
                i = i3 % 2;
            } catch (Exception e) {
                // This branch returns after toFailure(e), so the listener is not also told
                // REQUEST_ERROR below.
                if (e instanceof ServiceNotFoundException) {
                    // toFailure maps the lookup exception to a Failure, which the listener
                    // receives together with the current resource path.
                    errorListener.onError(toFailure(e), getResourcePath());
                    int i4 = position;
                    int i5 = (i4 & 107) + (i4 | 107);
                    lastIndex = i5 % 128;
                    int i6 = i5 % 2;
                    return;
                }
                // Any other exception, such as one from building the headers or body, is reported
                // as the generic REQUEST_ERROR.
                errorListener.onError(Failure.REQUEST_ERROR, getResourcePath());
                int i7 = position;
                // (a&b)-~(a|b)-1 equals a+b, so lastIndex becomes (position+125)%128.
                int i8 = (i7 & 125) - (~(i7 | 125)) - 1;
                lastIndex = i8 % 128;
                i = i8 % 2;
            }
            int i9 = position;
            // ((a|b)<<1)-(a^b) equals a+b, so lastIndex becomes (position+119)%128, and its parity
            // decides whether execute returns normally.
            int i10 = (((i9 | 119) << 1) - (i9 ^ 119)) % 128;
            lastIndex = i10;
            if (i10 % 2 != 0) {
                throw new NullPointerException();
            }
        }

        /**
         * Builds a string byte by byte: the length is 8-3*s (8 for s=0, 5 for s=1), the first byte
         * is 104-2*i, and each later byte adds 3 minus the next encodedKey entry.
         */
        static String textFromBytes(short s, int i, int i2) {
            int i3 = 104 - i * 2;
            int i4 = i2 + 4;
            int length = 8 - s * 3;
            byte[] bArr2 = encodedKey;
            byte[] bArr = new byte[length];
            int i5 = length - 1;
            int b3 = 0;
            if (bArr2 == null) {
                i3 = i3 - i5 + 3;
            }
            while (true) {
                bArr[b3] = (byte) i3;
                if (b3 != i5) {
                    i4++;
                    b3++;
                    i3 = i3 + (3 - bArr2[i4]);
                } else {
                    // The hibyte constructor with 0 makes each char the unsigned byte value, so
                    // negative bytes become chars 128..255.
                    return new String(bArr, 0);
                }
            }
        }

        /**
         * All state here is static, so every instance shares the counters and key table that
         * newHandler, toString and the helpers read and advance.
         */
        public static class TextResolver {
            private static int rotation;
            private static int[] keyTable;
            private static int offset;
            private static int stepSize;
            private static int shift;
            private static int cursor;

            static {
                cursor = 1;
                // Must run before any buildString call, since buildString clones keyTable.
                initKeys();
                offset = 0;
                stepSize = 1;
                shift = 32;
                // rotation still holds its default 0, so i is 87 and cursor becomes 87; the odd
                // value lets class initialization finish.
                int i = rotation + 87;
                cursor = i % 128;
                if (i % 2 == 0) {
                    throw new NullPointerException();
                }
            }

            TextResolver() {
            }

            @Override
            public String toString() {
                int i = cursor + 123;
                rotation = i % 128;
                int i3 = i % 2;
                int i4 = offset + 105;
                stepSize = i4 % 128;
                // With offset 0 after class loading, i4 is 105, which is odd, so the first call
                // takes the second transform (base 130, rotate by 37, 75 chars, reversed).
                if (i4 % 2 == 0) {
                    int i5 = cursor + 103;
                    rotation = i5 % 128;
                } else {
                    int i5 = cursor + 7;
                    rotation = i5 % 128;
                }
                // Both branches unpack the same 38-int table to 75 chars and differ only in
                // transform's arguments; intern returns the pooled instance for equal text.
                String str = (i4 % 2 == 0 ? transform(26333, 21, buildString(75, new int[]{270025067, 887669949, -573271863, 793818555, -1138484311, 1782898687, 713518884, -173614632, -2100200744, 1843904184, -659897584, -188710399, 214287736, -944232782, 1198861938, -90675859, 1102771913, -2021692742, -464601936, -172620534, 42400490, 1282750395, 447884849, 1305172888, -2555021, 814519416, -139114894, -1365731229, -1268763028, -248913526, 366800057, -1801470470, -1157354285, -706164933, -20849698, -1227626276, 1530581277, -614499636}).intern(), 29, false) : transform(130, 37, buildString(75, new int[]{270025067, 887669949, -573271863, 793818555, -1138484311, 1782898687, 713518884, -173614632, -2100200744, 1843904184, -659897584, -188710399, 214287736, -944232782, 1198861938, -90675859, 1102771913, -2021692742, -464601936, -172620534, 42400490, 1282750395, 447884849, 1305172888, -2555021, 814519416, -139114894, -1365731229, -1268763028, -248913526, 366800057, -1801470470, -1157354285, -706164933, -20849698, -1227626276, 1530581277, -614499636}).intern(), 75, true)).intern();
                int i6 = stepSize;
                int i7 = (i6 ^ 53) + ((i6 & 53) << 1);
                offset = i7 % 128;
                int i8 = i7 % 2;
                int i9 = rotation;
                int i10 = i9 + 51;
                cursor = i10 % 128;
                int i11 = i10 % 2;
                return str;
            }

            /**
             * The JsonRequestTask constructor is package-private, so code outside this package
             * obtains tasks here; the counters advance as a side effect.
             */
            public JsonRequestTask newHandler() {
                int i = cursor + 107;
                rotation = i % 128;
                JsonRequestTask jsonRequestTask = new JsonRequestTask();
                int i2 = cursor + 67;
                rotation = i2 % 128;
                int i3 = rotation + 113;
                cursor = i3 % 128;
                if (i3 % 2 == 0) {
                    int i4 = stepSize;
                    int i5 = ((107 ^ i4) + 1) | (i4 | 107) & (i4 ^ 107);
                    offset = i5 % 0 / i5;
                } else {
                    int i4 = stepSize;
                    int i5 = (i4 & 37) + (i4 | 37);
                    offset = i5 % 128;
                }
                int i9 = cursor + 125;
                rotation = i9 % 128;
                if (i9 % 2 != 0) {
                    ((TextResolver) null).hashCode();
                }
                return jsonRequestTask;
            }

            static void initKeys() {
                // buildString mixes a clone of this table, so the stored values stay as set here.
                keyTable = new int[]{-1131506482, 981556422, 194105803, 1640460164, 299985018, -879717921, -1700499631, -498456866, 100668321, -197131506, -1173144774, 2109042430, 1552572755, 1479681658, 655235756, 766730411, -1233461443, -1972523162};
            }

            // Unpacks each pair of ints into four chars and runs them through ArrayMixer.
            private static String buildString(int i, int[] iArr) {
                char[] cArr = new char[4];
                // Two chars per input int: 38 ints give 76 slots, of which toString keeps 75
                // through i. The input length must be even, because each step also reads
                // iArr[i6+1].
                char[] cArr2 = new char[(iArr.length * 2)];
                int[] iArr2 = (int[]) keyTable.clone();
                int i2 = cursor + 23;
                rotation = i2 % 128;
                int i6 = 0;
                while (i6 < iArr.length) {
                    int i10 = cursor + 105;
                    rotation = i10 % 128;
                    int i12 = iArr[i6];
                    // Each int splits into its high and low 16 bits, so one pair yields four
                    // chars.
                    cArr[0] = (char) (i12 >> 16);
                    cArr[1] = (char) i12;
                    int i13 = i6 + 1;
                    int i14 = iArr[i13];
                    cArr[2] = (char) (i14 >> 16);
                    cArr[3] = (char) i14;
                    try {
                        ArrayMixer.mix(cArr, iArr2, false);
                        // The output offset is i6*2, so the pair starting at i6 = 4 fills
                        // cArr2[8..11].
                        int i15 = i6 << 1;
                        cArr2[i15] = cArr[0];
                        cArr2[i15 + 1] = cArr[1];
                        cArr2[i15 + 2] = cArr[2];
                        cArr2[i15 + 3] = cArr[3];
                        i6 += 2;
                    } catch (Exception e) {
                        throw e;
                    }
                }
                // i must not exceed 2*iArr.length, or the String constructor throws.
                return new String(cArr2, 0, i);
            }

            // Shifts each char, then rotates and optionally reverses the result.
            private static String transform(int i, int i2, String str, int i3, boolean z) {
                char[] charArray = null;
                if (str != null) {
                    charArray = str.toCharArray();
                    int i4 = rotation + 81;
                    cursor = i4 % 128;
                }
                char[] cArr = new char[i3];
                int i5 = 0;
                while (true) {
                    if (i5 < i3) {
                        int i6 = rotation + 107;
                        cursor = i6 % 128;
                    } else {
                        if (i2 > 0) {
                            char[] cArr2 = new char[i3];
                            System.arraycopy(cArr, 0, cArr2, 0, i3);
                            // Rotates left by i2: with i3 = 75 and i2 = 37, positions 0..37
                            // receive input 37..74 and positions 38..74 receive input 0..36.
                            System.arraycopy(cArr2, 0, cArr, i3 - i2, i2);
                            System.arraycopy(cArr2, i2, cArr, 0, i3 - i2);
                        }
                        if (z) {
                            char[] cArr3 = new char[i3];
                            int i8 = 0;
                            while (i8 < i3) {
                                int i9 = rotation + 59;
                                cursor = i9 % 128;
                                if (i9 % 2 == 0) {
                                    cArr3[i8] = cArr[i3 % i8];
                                    i8 += 116;
                                } else {
                                    // Position i8 takes the char from its mirror position, so with
                                    // i3 = 75 output 0 gets input 74 and output 74 gets input 0.
                                    cArr3[i8] = cArr[(i3 - i8) - 1];
                                    i8++;
                                }
                            }
                            int i12 = rotation + 1;
                            cursor = i12 % 128;
                            if (i12 % 2 == 0) {
                                ((TextResolver) null).hashCode();
                            }
                            cArr = cArr3;
                        }
                        String str2 = new String(cArr);
                        int i16 = offset + 37;
                        stepSize = i16 % 128;
                        return str2;
                    }
                    int i7 = offset + 55;
                    stepSize = i7 % 128;
                    if (i7 % 2 == 0) {
                        cArr[i5] = (char) (i - charArray[i5]);
                        cArr[i5] = (char) (cArr[i5] >>> shift);
                        i5 += 105;
                    } else {
                        int i10 = cursor + 117;
                        rotation = i10 % 128;
                        if (i10 % 2 != 0) {
                            cArr[i5] = (char) (i % charArray[i5]);
                            cArr[i5] <<= shift;
                            i5 += 91;
                        } else {
                            // In this branch each char rises by i minus shift; with i = 130 and
                            // shift 32 that is 98.
                            cArr[i5] = (char) (charArray[i5] + i);
                            cArr[i5] -= shift;
                            i5++;
                        }
                    }
                }
            }
        }
    }
}
