package app.payment;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.POST;
import retrofit2.http.Url;
import retrofit2.http.HeaderMap;
import retrofit2.http.Body;

import com.cysafen.cbp.generic.common.model.CardScreen;

import java.util.Map;

import org.json.JSONObject;

public interface HttpApi {

    @POST
    retrofit2.Call<ResponseBody> request(@Url String path, @HeaderMap Map<String, String> parameters, @Body RequestBody requestBody);

    class RequestTask extends BaseRequest {

        public static class CallFactory {

            private static int counter = 1;
            private static int cursor;
            private static int tempState;
            private static int nextCursor;
            private static char[] alphabet;
            private static char[] charTable;
            private static char separator;

            static {
                initTables();
                cursor = 0;
                nextCursor = 1;
                separator = '\u0005';
                alphabet = new char[]{};
                int i18 = counter + 99;
                tempState = i18 % 128;
                if (i18 % 2 != 0) {
                    int i19 = 7 / 0;
                }
            }

            CallFactory() {
            }

            public RequestTask create() {
                int i10 = counter + 49;
                tempState = i10 % 128;
                int i11 = i10 % 2;
                RequestTask requestTask = new RequestTask();
                int i12 = cursor + 114 - 1;
                nextCursor = i12 % 128;
                if (i12 % 2 == 0) {
                    int i13 = counter + 17;
                    tempState = i13 % 128;
                    int i14 = i13 % 2;
                }
                return requestTask;
            }

            @Override
            public String toString() {
                int i10 = tempState + 113;
                counter = i10 % 128;
                if (i10 % 2 == 0) {
                    int i12 = cursor ^ 1;
                    int i13 = i12 % 0 >> i12;
                    nextCursor = i13 >> 14385;
                    if (i13 / 2 == 0) {
                        int i14 = tempState + 39;
                        counter = i14 % 128;
                        int i15 = i14 % 2;
                    }
                } else {
                    int i12 = cursor;
                    int i13 = ((i12 | 107) << 1) - (i12 ^ 107);
                    nextCursor = i13 % 128;
                    if (i13 % 2 == 0) {
                        int i14 = tempState + 39;
                        counter = i14 % 128;
                        int i15 = i14 % 2;
                    }
                }
                String intern = decode(unpack(new byte[]{}, new int[]{}, true).intern(), 90, (byte) 55).intern();
                int i16 = counter + 89;
                tempState = i16 % 128;
                int i17 = i16 % 2;
                int i18 = cursor;
                int i19 = (i18 ^ 62) + ((i18 & 62) << 1);
                int i20 = (i19 & ~0) + (i19 | 0xffffffff);
                nextCursor = i20 % 128;
                int i21 = i20 % 2;
                return intern;
            }

            // Decodes character pairs through the row/column lookups of CharMath over the alphabet table.
            private static String decode(String str, int shift, byte mod) {
                int i10 = tempState + 99;
                counter = i10 % 128;
                int i11 = i10 % 2;
                boolean z5 = false;
                if (i11 == 0) {
                    int i12 = 37 / 0;
                }
                char[] cArr;
                if (str != null) {
                    cArr = str.toCharArray();
                } else {
                    int i13 = counter + 85;
                    tempState = i13 % 128;
                    int i14 = i13 % 2;
                    cArr = null;
                }
                char[] cArr4 = alphabet;
                char c2 = separator;
                char[] cArr2 = new char[shift];
                if (shift % 2 != 0) {
                    int i15 = counter + 11;
                    tempState = i15 % 128;
                    boolean z;
                    if (i15 % 2 != 0) {
                        int i16 = cursor % 118;
                        nextCursor = i16 << 5967;
                        z = i16 * 4 != 0;
                    } else {
                        int i17 = cursor + 109;
                        nextCursor = i17 % 128;
                        z = i17 % 2 != 0;
                    }
                    if (z) {
                        shift--;
                        cArr2[shift] = (char) (cArr[shift] - mod);
                    } else {
                        shift += 119;
                        cArr2[shift] = (char) (cArr[shift] >> mod);
                    }
                }
                boolean z3;
                if (shift > 1) {
                    int i19 = counter + 47;
                    tempState = i19 % 128;
                    z3 = true;
                } else {
                    int i20 = counter + 99;
                    tempState = i20 % 128;
                    z3 = i20 % 2 != 0;
                }
                if (z3) {
                    int i22 = nextCursor + 23;
                    cursor = i22 % 128;
                    int i23 = i22 % 2;
                    int i24 = 0;
                    while (i24 < shift) {
                        int i25 = nextCursor + 23;
                        cursor = i25 % 128;
                        int i27 = i25 % 2;
                        char c4 = cArr[i24];
                        char c5 = cArr[i24 + 1];
                        boolean z6;
                        if (c4 == c5) {
                            z6 = true;
                        } else {
                            int i29 = tempState + 103;
                            counter = i29 % 128;
                            z6 = i29 % 2 == 0;
                        }
                        if (z6) {
                            int i36 = cursor + 17;
                            nextCursor = i36 % 128;
                            if (i36 % 2 == 0) {
                                int i37 = tempState + 17;
                                counter = i37 % 128;
                                int i38 = i37 % 2;
                            }
                            cArr2[i24] = (char) (c4 - mod);
                            cArr2[i24 + 1] = (char) (c5 - mod);
                        } else {
                            int indexOf = CharMath.rowOf(c4, c2);
                            int colOf = CharMath.colOf(c4, c2);
                            int rowOf = CharMath.rowOf(c5, c2);
                            int colOf2 = CharMath.colOf(c5, c2);
                            if (colOf != colOf2) {
                                int i31 = tempState + 37;
                                counter = i31 % 128;
                                int i32 = i31 % 2;
                                z5 = true;
                            }
                            if (z5) {
                                if (indexOf != rowOf) {
                                    int i33 = counter + 25;
                                    tempState = i33 % 128;
                                    int i34 = i33 % 2;
                                    int shiftIndex = CharMath.shiftIndex(indexOf, colOf2, c2);
                                    int shiftIndex2 = CharMath.shiftIndex(rowOf, colOf, c2);
                                    cArr2[i24] = cArr4[shiftIndex];
                                    cArr2[i24 + 1] = cArr4[shiftIndex2];
                                } else {
                                    int indexOf3 = CharMath.indexOf(colOf, c2);
                                    int indexOf4 = CharMath.indexOf(colOf2, c2);
                                    int shiftIndex3 = CharMath.shiftIndex(indexOf, indexOf3, c2);
                                    int shiftIndex4 = CharMath.shiftIndex(rowOf, indexOf4, c2);
                                    cArr2[i24] = cArr4[shiftIndex3];
                                    cArr2[i24 + 1] = cArr4[shiftIndex4];
                                }
                            } else {
                                int i34 = cursor + 65;
                                nextCursor = i34 % 128;
                                int i35 = i34 % 2;
                                int indexOf5 = CharMath.indexOf(indexOf, c2);
                                int indexOf6 = CharMath.indexOf(rowOf, c2);
                                int shiftIndex5 = CharMath.shiftIndex(indexOf5, colOf, c2);
                                int shiftIndex6 = CharMath.shiftIndex(indexOf6, colOf2, c2);
                                cArr2[i24] = cArr4[shiftIndex5];
                                cArr2[i24 + 1] = cArr4[shiftIndex6];
                            }
                        }
                        i24 += 2;
                        z5 = false;
                    }
                }
                String str2 = new String(cArr2);
                int i38 = counter + 21;
                tempState = i38 % 128;
                int i39 = i38 % 2;
                int i40 = nextCursor + 45;
                cursor = i40 % 128;
                int i41 = i40 % 2;
                return str2;
            }

            // Copies a slice of the character table, then applies the bit, rotation, reversal and offset steps.
            private static String unpack(byte[] bArr, int[] iArr, boolean z2) {
                int i10 = iArr[0];
                int i11 = iArr[1];
                int i12 = iArr[2];
                int i13 = iArr[3];
                char[] cArr = new char[i11];
                System.arraycopy(charTable, i10, cArr, 0, i11);
                if (bArr != null) {
                    int i14 = tempState + 101;
                    counter = i14 % 128;
                    int i15 = 0;
                    int i16 = 0;
                    char[] cArr2 = new char[i11];
                    if (i14 % 2 == 0) {
                        i15 = 1;
                        i16 = 1;
                    }
                    for (; i15 < i11; i15++) {
                        if (bArr[i15] == 1) {
                            cArr2[i15] = (char) (((cArr[i15] << 1) + 1) - i16);
                        } else {
                            cArr2[i15] = (char) ((cArr[i15] << 1) - i16);
                        }
                        i16 = cArr2[i15];
                    }
                    cArr = cArr2;
                }
                if (i13 > 0) {
                    int i17 = counter + 69;
                    tempState = i17 % 128;
                    int i18 = i17 % 2;
                    char[] cArr3 = new char[i11];
                    System.arraycopy(cArr, 0, cArr3, 0, i11);
                    int i19 = i11 - i13;
                    System.arraycopy(cArr3, 0, cArr, i19, i13);
                    System.arraycopy(cArr3, i13, cArr, 0, i19);
                }
                if (z2) {
                    int i20 = tempState + 81;
                    counter = i20 % 128;
                    char[] cArr4 = new char[i11];
                    int i21 = counter + 93;
                    tempState = i21 % 128;
                    int i22 = i21 % 2;
                    for (int i23 = 0; i23 < i11; i23++) {
                        cArr4[i23] = cArr[(i11 - i23) - 1];
                    }
                    int i24 = tempState + 77;
                    counter = i24 % 128;
                    int i25 = i24 % 2;
                    cArr = cArr4;
                }
                if (i12 > 0) {
                    for (int i26 = 0; i26 < i11; i26++) {
                        cArr[i26] = (char) (cArr[i26] - iArr[2]);
                    }
                }
                return new String(cArr);
            }

            static void initTables() {
                charTable = new char[]{};
            }

        }

        public static RequestTask.CallFactory createFactory() {
            RequestTask.CallFactory f2 = new RequestTask.CallFactory();
            int i4 = nextIndex;
            int i5 = ((i4 ^ 81) | (i4 & 81)) << 1;
            int i7 = -((~i4 & 81) | (i4 & -82));
            lastIndex = ((i5 & i7) + (i7 | i5)) % 128;
            int i8 = ((i5 & i7) + (i7 | i5)) % 2;
            return f2;
        }
        RequestTask() {
        }

        public void execute(String s2, CardSessionParams sessionParams, DataListener dataListener, JSONObject jSONObject) {
            super.setBaseUrlAndCredentials(s2, sessionParams);
            try {
                ServiceLocator.getInstance().service(HttpApi.class).request(setResourcePath(CardScreen.RESOURCE), buildParams(jSONObject), encodeRequest(jSONObject)).enqueue(new ResponseCallback(this, dataListener));
                int i8 = nextIndex;
                int i9 = i8 & 31;
                int i10 = ((i8 | 31) & ~i9) + (i9 << 1);
                lastIndex = i10 % 128;
                int i11 = i10 % 2;
            } catch (ApiException e2) {
                dataListener.onFailed(toFailure(e2));
            }
            int i12 = lastIndex;
            int i13 = (((i12 ^ 81) | (i12 & 81)) << 1) - ((~i12 & 81) | (i12 & ~81));
            nextIndex = i13 % 128;
            if (i13 % 2 == 0) {
                int i14 = 41 / 0;
            }
        }

        static String decodeText(short i10, byte i11, int i12) {
            int i13 = (i12 * 3) + 104;
            int i14 = (i11 * 3) + 4;
            int i15 = 8 - (i10 * 3);
            byte[] bArr = keyBytes;
            byte[] bArr2 = new byte[i15];
            int i16 = i15 - 1;
            int i17 = 0;
            if (bArr == null) {
                i13 = (i13 + (-i16)) + 3;
                i14++;
            }
            while (true) {
                bArr2[i17] = (byte) i13;
                if (i17 == i16) {
                    return new String(bArr2, 0);
                }
                i17++;
                i13 = (i13 + (-bArr[i14])) + 3;
                i14++;
            }
        }

        private static final byte[] keyBytes = {};
        private static int lastIndex = 0;

        private static int nextIndex = 1;
        private static int radix = 62;
    }

    class ResponseCallback implements retrofit2.Callback<ResponseBody> {
        private static int lastState;
        private static int nextState = 1;
        final DataListener listener;
        final HttpApi.RequestTask requestTask;

        ResponseCallback(HttpApi.RequestTask requestTask2, DataListener dataListener) {
            this.requestTask = requestTask2;
            this.listener = dataListener;
        }

        @Override
        public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response2) {
            int i6 = nextState;
            int i7 = (i6 ^ 47) + ((i6 & 47) << 1);
            lastState = i7 % 128;
            if (i7 % 2 != 0) {
                boolean z = response2.isSuccessful();
                int length = ((Object[]) null).length;
            }
            try {
                if (response2.isSuccessful()) {
                    this.listener.onComplete(this.requestTask.parseResponse(response2));
                    int i10 = nextState;
                    int i11 = i10 & ~61 | ~i10 & 61;
                    int i12 = -(-((i10 & 61) << 1));
                    lastState = ((i11 & i12) + (i12 | i11)) % 128;
                    int i13 = ((i11 & i12) + (i12 | i11)) % 2;
                } else {
                    this.listener.onFailed(this.requestTask.requestFailure(response2));
                    int i14 = lastState;
                    int i15 = (i14 & 51) + (i14 | 51);
                    nextState = i15 % 128;
                    int i16 = i15 % 2;
                }
                int i17 = lastState;
                int i18 = i17 & 25;
                int i19 = ((i17 | 25) & ~i18) + (i18 << 1);
                nextState = i19 % 128;
                int i20 = i19 % 2;
            } catch (BaseRequest.FailureException e2) {
                this.listener.onFailed(e2.getFailure());
            }
            int i21 = lastState;
            int i22 = i21 & 39;
            int i23 = (i21 | 39) & ~i22;
            int i24 = i22 << 1;
            int i25 = ((i23 | i24) << 1) - (i23 ^ i24);
            nextState = i25 % 128;
            if (i25 % 2 == 0) {
                ((ResponseCallback) null).superHashCode();
            }
        }

        @Override
        public void onFailure(retrofit2.Call<ResponseBody> call, Throwable th) {
            int i6 = nextState;
            int i7 = i6 & 33;
            int i8 = -(-(i6 | 33));
            int i9 = ((i7 | i8) << 1) - (i8 ^ i7);
            lastState = i9 % 128;
            if (i9 % 2 == 0) {
                this.listener.onFailed(this.requestTask.toFailure(th));
            } else {
                this.listener.onFailed(this.requestTask.toFailure(th));
                int length = ((Object[]) null).length;
            }
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }
}
