package app.payment;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.util.Map;

import vm.CharArrayShuffler;

import org.json.JSONObject;

public interface PaymentResultApi {
    @POST
    retrofit2.Call<ResponseBody> postRequest(
            @Url String path,
            @HeaderMap Map<String, String> headers,
            @Body RequestBody requestBody);

    class ResponseHandler extends BaseRequest {
        private static final byte[] emptyBytes = {};
        private static int baseValue = 12;
        private static int stateIndex = 0;
        private static int lastState = 1;

        ResponseHandler() {
        }

        public static StringDecoder create() {
            try {
                StringDecoder decoder = new StringDecoder();
                int i = stateIndex;
                int i1 = i & 0x41;
                int i2 = i1 - ~(i ^ 0x41 | i1) - 1;
                lastState = i2 % 128;
                if ((i2 % 2 != 0 ? 0 : 1) != 0) {
                    try {
                        Class<Object> c = Object.class;
                        byte b = 0;
                        ((Integer) c.getMethod(decodeString(b, b, b), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                        return decoder;
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                return decoder;
            } catch (Throwable e) {
                throw rethrow(e);
            }
        }

        // Posts the request and reports either completion or a failure to the callback.
        public void submit(String baseUrl, RequestParams aatsInfo, final ResultCallback callback, JSONObject json) {
            super.setBaseUrlAndCredentials(baseUrl, aatsInfo);
            l1:
            {
                try {
                    ServiceLocator.getServiceFactory().createService(PaymentResultApi.class)
                            .postRequest(setResourcePath(com.cysafen.cbp.generic.common.model.CardScreen.SUBMIT), buildParams(json), encodeRequest(json))
                            .enqueue(new retrofit2.Callback<ResponseBody>() {
                        private static int callbackState = 0;
                        private static int callbackCounter = 1;

                        @Override
                        public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                            int i = callbackCounter + 65;
                            callbackState = i % 128;
                            l1:
                            {
                                l2:
                                {
                                    if (i % 2 == 0) {
                                        if (response.isSuccessful()) {
                                            break l2;
                                        }
                                    } else {
                                        boolean isSuccessful = response.isSuccessful();
                                        int i2 = 9 / 0;
                                        if (isSuccessful) {
                                            break l2;
                                        }
                                    }
                                    callback.onFailure(ResponseHandler.this.executeFailure(response));
                                    int i3 = callbackCounter;
                                    int i4 = i3 & 0x37;
                                    int i5 = (i3 ^ 0x37 | i4) << 1;
                                    int i6 = -((i3 | 0x37) & ~i4);
                                    int i7 = ((i5 | i6) << 1) - (i6 ^ i5);
                                    callbackState = i7 % 128;
                                    break l1;
                                }
                                int i2 = callbackState + 51;
                                callbackCounter = i2 % 128;
                                if (i2 % 2 == 0) {
                                    callback.onSuccess();
                                    int i3 = 31 / 0;
                                } else {
                                    callback.onSuccess();
                                }
                                int i4 = callbackState;
                                int i5 = i4 & 9;
                                int i6 = i5 + (i4 ^ 9 | i5);
                                callbackCounter = i6 % 128;
                            }
                            int i8 = callbackState;
                            int i9 = (i8 & 0x1a) + (i8 | 0x1a) - 1;
                            callbackCounter = i9 % 128;
                            if (i9 % 2 == 0) {
                                int length = ((Object[]) null).length;
                            }
                        }

                        @Override
                        public void onFailure(retrofit2.Call<ResponseBody> call, Throwable throwable) {
                            int i = callbackState;
                            int i2 = i & 0x71;
                            int i3 = ((i | 0x71) & ~i2) + (i2 << 1);
                            callbackCounter = i3 % 128;
                            if (i3 % 2 != 0) {
                                callback.onFailure(ResponseHandler.this.toFailure(throwable));
                            } else {
                                callback.onFailure(ResponseHandler.this.toFailure(throwable));
                                int i4 = 40 / 0;
                            }
                            int i5 = callbackState;
                            int i6 = i5 & 0x27;
                            int i7 = i6 - ~-(-(i5 ^ 0x27 | i6)) - 1;
                            callbackCounter = i7 % 128;
                            if (i7 % 2 != 0) {
                                return;
                            }
                            int length = ((Object[]) null).length;
                        }
                    });
                } catch (ServiceNotFoundException e) {
                    callback.onFailure(toFailure(e));
                    break l1;
                }
                int i = lastState;
                int i1 = i & 0x59;
                int i2 = -(-(i ^ 0x59 | i1));
                int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
                stateIndex = i3 % 128;
            }
            int i4 = lastState;
            int i5 = ((i4 | 0x66) << 1) - (i4 ^ 0x66) - 1;
            stateIndex = i5 % 128;
        }

        private static String decodeString(short s, byte b, byte b2) {
            int i = b2 * 3;
            byte[] bArr = new byte[((b * 3) + 8)];
            byte[] bArr2 = emptyBytes;
            int i2 = 104 + (s * 3);
            int i3 = 0;
            int i4 = 3 - i;
            if (bArr2 == null) {
                i2 = 3 + i2 + bArr.length;
            }
            while (true) {
                bArr[i3] = (byte) i2;
                i3++;
                if (i3 == bArr.length) {
                    return new String(bArr, 0);
                }
                i4++;
                i2 = bArr2[i4] + 3 + i2;
            }
        }

        private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
            throw (T) th;
        }

        public static class StringDecoder {
            private static int guard = 1;
            private static long seedLong;
            private static char seedChar;
            private static int mask;
            private static int offset;
            private static int cursor = 0;
            private static int phase = 1;
            private static char keyA = 43702;
            private static char keyB = 3021;
            private static char keyC = 52080;
            private static char keyD = 15141;

            static {
                resetState();
                int i = offset + 105;
                guard = i % 128;
                if (i % 2 == 0) {
                    int i1 = 7 / 0;
                }
            }

            static void resetState() {
                mask = -313364577;
                seedChar = 0;
                seedLong = 0;
            }

            StringDecoder() {
            }

            @Override
            public String toString() {
                int i = phase;
                int i1 = i & ~0x77 | ~i & 0x77;
                int i2 = -(-((i & 0x77) << 1));
                int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
                cursor = i3 % 128;
                if (i3 % 2 != 0) {
                    int i4 = offset + 89;
                    guard = i4 % 128;
                }
                String s = unscramble(mixChars(0,
                        new char[]{}, new char[]{},
                        '\ua940', new char[]{}).intern()).intern();
                int i5 = guard + 77;
                offset = i5 % 128;
                int i6 = phase;
                int i7 = i6 & 0x79;
                int i8 = ((i6 | 0x79) & ~i7) + (i7 << 1);
                cursor = i8 % 128;
                return s;
            }

            public ResponseHandler newOwner() {
                int i = offset + 117;
                guard = i % 128;
                ResponseHandler responseHandler = new ResponseHandler();
                int i2 = guard + 7;
                offset = i2 % 128;
                boolean z = false;
                int i3 = phase;
                int i4 = (i3 & 0x48) + (i3 | 0x48);
                int i5 = (i4 & ~0) + (i4 | 0xffffffff);
                cursor = i5 % 128;
                if (i5 % 2 == 0) {
                    int i6 = guard + 25;
                    offset = i6 % 128;
                    z = i6 % 2 == 0;
                }
                if (z) {
                    return responseHandler;
                }
                int i7 = 40 / 0;
                return responseHandler;
            }

            private static String unscramble(String str) {
                char[] charArray;
                int i = guard + 19;
                offset = i % 128;
                int i2 = phase + 21;
                cursor = i2 % 128;
                if (str != null) {
                    int i4 = guard + 57;
                    offset = i4 % 128;
                    charArray = str.toCharArray();
                } else {
                    int i6 = offset + 23;
                    guard = i6 % 128;
                    charArray = null;
                }
                char[] cArr2 = new char[charArray.length];
                char[] cArr3 = new char[2];
                int i7 = guard + 11;
                offset = i7 % 128;
                if (i7 % 2 == 0) {
                    int i8 = phase + 47;
                    cursor = i8 % 128;
                } else {
                    int i8 = phase >>> 20;
                    cursor = i8 + 27644;
                }
                int i9 = 0;
                while (true) {
                    boolean more = false;
                    if (i9 < charArray.length) {
                        int i10 = guard + 87;
                        offset = i10 % 128;
                        more = i10 % 2 == 0;
                    } else {
                        int i10 = guard + 55;
                        offset = i10 % 128;
                    }
                    if (!more) {
                        return new String(cArr2, 1, cArr2[0]);
                    }
                    cArr3[0] = charArray[i9];
                    cArr3[1] = charArray[i9 + 1];
                    CharMixer.mixPair(cArr3, keyD, keyB, keyA, keyC);
                    cArr2[i9] = cArr3[0];
                    cArr2[i9 + 1] = cArr3[1];
                    i9 += 2;
                    int i11 = offset + 125;
                    guard = i11 % 128;
                }
            }

            private static String mixChars(int i, char[] cArr, char[] cArr2, char c, char[] cArr3) {
                int i2 = offset + 77;
                guard = i2 % 128;
                char[] cArr4 = (char[]) cArr3.clone();
                char[] cArr5 = (char[]) cArr2.clone();
                cArr4[0] = (char) (cArr4[0] ^ c);
                cArr5[2] = (char) (cArr5[2] + i);
                char[] cArr6 = new char[cArr.length];
                int i3 = 0;
                while (i3 < cArr.length) {
                    int i4 = guard + 11;
                    offset = i4 % 128;
                    CharArrayShuffler.shuffle(cArr4, cArr5, i3);
                    if (i4 % 2 != 0) {
                        cArr6[i3] = (char) (int) (((cArr[i3] & cArr4[i3 * 2 >> 4]) / seedLong | mask) ^ seedChar);
                        i3 += 18;
                    } else {
                        cArr6[i3] = (char) (int) (cArr[i3] ^ cArr4[(i3 + 3) % 4] ^ seedLong ^ mask ^ seedChar);
                        i3++;
                    }
                }
                return new String(cArr6);
            }
        }
    }
}
