package app.payment;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

import retrofit2.http.Streaming;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;

import java.util.Map;

import org.json.JSONObject;

import vm.CharCipher;

public interface ApiService9 {
    @POST
    @Streaming
    Call<JSONObject> requestJson(@Url String string, @HeaderMap Map<String, String> map, @Body RequestBody body);

    public static class RequestTask
    extends BaseRequest {
        private static final byte[] emptyBytes = new byte[]{};
        private static int key = 228;
        static int state = 0;
        static int step = 1;

        RequestTask() {
        }

        public static Decoder newDecoder() {
            Decoder decoder = new Decoder();
            int n = step;
            int n2 = n & ~101 | ~n & 101;
            int n3 = -(-((n & 101) << 1));
            int n4 = (n2 & n3) + (n3 | n2);
            state = n4 % 128;
            if ((n4 % 2 != 0 ? 37 : 93) != 37) {
                return decoder;
            }
            int unused = 51 / 0;
            return decoder;
        }

        static Failure errorFailure(RequestTask task, Throwable error) {
            try {
                int n = step + 24;
                int n2 = (n & ~0) + (n | 0xffffffff);
                state = n2 % 128;
                int n3 = n2 % 2 != 0 ? 1 : 0;
                Failure failure = task.toFailure(error);
                if (n3 != 0) {
                    // Reflective call on a name decoded from the packed bytes
                    try {
                        byte b = (byte) 0;
                        ((Integer) Object.class.getMethod(decrypt(b, b, (byte) (b - 1)), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                    } catch (Throwable throwable) {
                        Throwable cause = throwable.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw throwable;
                    }
                }
                return failure;
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }

        static JSONObject responseJson(RequestTask task, Response<JSONObject> response) throws FailureException {
            int n = state;
            int n2 = (n ^ 0x2d) + ((n & 0x2d) << 1);
            step = n2 % 128;
            int n3 = n2 % 2;
            JSONObject object = task.parseResponse(response);
            int n4 = state;
            int n5 = n4 & 0x13;
            int n6 = (n4 | 0x13) & ~n5;
            int n7 = -(-(n5 << 1));
            int n8 = (n6 ^ n7) + ((n6 & n7) << 1);
            step = n8 % 128;
            if ((n8 % 2 == 0 ? 1 : 0) != 1) {
                return object;
            }
            int unused = 28 / 0;
            return object;
        }

        static Failure responseFailure(RequestTask task, Response<JSONObject> response) {
            try {
                int n = state;
                int n2 = (n ^ 0x51) + ((n & 0x51) << 1);
                step = n2 % 128;
                int n3 = n2 % 2 == 0 ? 9 : 34;
                Failure failure = task.requestFailure(response);
                if (n3 != 34) {
                    try {
                        byte b = (byte) 0;
                        ((Integer) Object.class.getMethod(decrypt(b, b, (byte) (b - 1)), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                    } catch (Throwable throwable) {
                        Throwable cause = throwable.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw throwable;
                    }
                }
                int n4 = state;
                int n5 = n4 & 0x1b;
                int n6 = n5 + (n4 ^ 0x1b | n5);
                step = n6 % 128;
                int n7 = n6 % 2;
                return failure;
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }

        static Failure callFailure(RequestTask task, Throwable error) {
            int n = state;
            int n2 = (n ^ 0x2e) + ((n & 0x2e) << 1);
            int n3 = ((n2 | 0xffffffff) << 1) - ~n2;
            step = n3 % 128;
            int n4 = n3 % 2;
            Failure failure = task.toFailure(error);
            int n5 = state;
            int n6 = (n5 | 0x4b) << 1;
            int n7 = -(~n5 & 0x4b | n5 & ~0x4b);
            int n8 = (n6 & n7) + (n7 | n6);
            step = n8 % 128;
            int n9 = n8 % 2;
            return failure;
        }

        public void execute(String string, RequestParams requestParams, PaymentEventHandler paymentEventHandler, CardScheme cardScheme, JSONObject jSONObject) {
            super.setBaseUrlAndCredentials(string, requestParams);
            this.applyDefaultHeaders(paymentEventHandler);
            block13: {
                try {
                    ApiService9 apiService9 = ServiceLocator.getInstance().getService(ApiService9.class);
                    Call<JSONObject> call = apiService9.requestJson(this.requestTextWithSession(CardScreen.API_PATH, cardScheme), this.mergeParams(jSONObject, paymentEventHandler.getParameters()), this.encodeRequest(jSONObject));
                    call.enqueue(new Callback<JSONObject>(){
                        private static char charA;
                        private static int counterA;
                        private static char charB;
                        private static char charC;
                        private static char charD;
                        private static int stateA;
                        private static int stateB;
                        private static int shiftKey;
                        private static boolean flagA;
                        private static boolean flagB;
                        private static char[] tableChars;
                        private static int indexHint;

                        static {
                            indexHint = 1;
                            initKeys();
                            stateA = 0;
                            stateB = 1;
                            shiftKey = 242;
                            flagA = true;
                            flagB = true;
                            tableChars = new char[]{};
                            int n = counterA + 95;
                            indexHint = n % 128;
                            int n2 = n % 2;
                        }

                        @Override
                        public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                            int n = counterA + 123;
                            indexHint = n % 128;
                            int n2 = n % 2 == 0 ? 71 : 84;
                            int n3 = 0;
                            int n4;
                            if (n2 != 84) {
                                int n5 = stateA;
                                int n6 = n5 ^ 0x57;
                                int n7 = -(-(n5 | 0x57));
                                int n8 = (n6 ^ n7) * 0 + (n7 & n6);
                                stateB = n8 >> 3635;
                                if (n8 % 5 != 0) {
                                    n4 = 34;
                                } else {
                                    int n9 = counterA + 67;
                                    indexHint = n9 % 128;
                                    n4 = (n9 % 2 == 0 ? 53 : 90) != 53 ? 67 : 18;
                                }
                            } else {
                                int n5 = stateA;
                                int n6 = n5 & 0x47;
                                int n7 = -(-(n5 | 0x47));
                                int n8 = ((n6 | n7) << 1) - (n7 ^ n6);
                                stateB = n8 % 128;
                                if (n8 % 2 != 0) {
                                    n4 = 34;
                                } else {
                                    int n9 = counterA + 67;
                                    indexHint = n9 % 128;
                                    n4 = (n9 % 2 == 0 ? 53 : 90) != 53 ? 67 : 18;
                                }
                            }
                            Map<String, String> map;
                            block7: {
                                if (n4 != 67) {
                                    map = SettingsStore.parseMap(response.headers().get(decryptKey(null, decryptPair(new char[]{}).intern(), null, 127).intern()));
                                    if ((map == null ? 1 : 0) != 1) {
                                        break block7;
                                    }
                                } else {
                                    map = SettingsStore.parseMap(response.headers().get(decryptKey(null, decryptPair(new char[]{}).intern(), null, 124).intern()));
                                    if ((map == null ? 0 : 1) == 1) {
                                        break block7;
                                    }
                                }
                                int n5 = stateA;
                                int n6 = ((n5 ^ 0x67 | n5 & 0x67) << 1) - (~n5 & 0x67 | n5 & ~0x67);
                                stateB = n6 % 128;
                                if (n6 % 2 == 0) {
                                    int n7 = indexHint + 37;
                                    counterA = n7 % 128;
                                    int n8 = n7 % 2;
                                } else {
                                    n3 = 1;
                                }
                                if (n3 != 1) {
                                    map = paymentEventHandler.getParameters();
                                    ((Object) null).hashCode();
                                } else {
                                    map = paymentEventHandler.getParameters();
                                }
                                int n7 = stateB;
                                int n8 = n7 & 3;
                                int n9 = -(-(n7 | 3));
                                int n10 = ((n8 | n9) << 1) - (n9 ^ n8);
                                stateA = n10 % 128;
                                if (n10 % 2 != 0) {
                                    int n11 = counterA + 53;
                                    indexHint = n11 % 128;
                                    int n12 = n11 % 2;
                                }
                            }
                            new AbstractConfigurer(){
                                private static int phase;
                                private static int tick = 1;

                                @Override
                                public void prepare() {
                                    int n = tick;
                                    int n2 = (n ^ 0x61) + ((n & 0x61) << 1);
                                    phase = n2 % 128;
                                    int n3 = n2 % 2;
                                    block5: {
                                        if ((response.isSuccessful() ? 89 : 47) == 47) {
                                            paymentEventHandler.reportFailure(RequestTask.responseFailure(RequestTask.this, response));
                                            int n4 = tick + 16 - 1;
                                            phase = n4 % 128;
                                            int n5 = n4 % 2;
                                        } else {
                                            int n4 = tick;
                                            int n5 = n4 & 0x39;
                                            int n6 = ((n4 ^ 0x39 | n5) << 1) - ~-((n4 | 0x39) & ~n5) - 1;
                                            phase = n6 % 128;
                                            int n7 = n6 % 2;
                                            try {
                                                if ((n7 != 0 ? 95 : 36) == 36) {
                                                    paymentEventHandler.sendPayload(RequestTask.responseJson(RequestTask.this, response));
                                                } else {
                                                    paymentEventHandler.sendPayload(RequestTask.responseJson(RequestTask.this, response));
                                                    int length = ((Object[]) null).length;
                                                }
                                            }
                                            catch (FailureException failureException) {
                                                paymentEventHandler.reportFailure(failureException.getFailure());
                                                break block5;
                                            }
                                        }
                                        int n4 = tick + 106;
                                        int n5 = ~n4 + ((n4 & ~0) << 1);
                                        phase = n5 % 128;
                                        int n6 = n5 % 2;
                                    }
                                    int n4 = tick;
                                    int n5 = n4 ^ 0x4f;
                                    int n6 = (n4 & 0x4f | n5) << 1;
                                    int n7 = -n5;
                                    int n8 = (n6 & n7) + (n6 | n7);
                                    phase = n8 % 128;
                                    if ((n8 % 2 != 0 ? 86 : 62) != 62) {
                                        int unused = 41 / 0;
                                    }
                                }
                            }.configure(map);
                            int n5 = counterA + 107;
                            indexHint = n5 % 128;
                            int n6 = n5 % 2;
                            int n7 = stateA;
                            int n8 = (n7 | 0x13) << 1;
                            int n9 = -(n7 ^ 0x13);
                            int n10 = (n8 ^ n9) + ((n9 & n8) << 1);
                            stateB = n10 % 128;
                            if ((n10 % 2 == 0 ? 31 : 13) != 13) {
                                int length = ((Object[]) null).length;
                            }
                        }

                        @Override
                        public void onFailure(Call<JSONObject> call, Throwable throwable) {
                            new AbstractConfigurer(){
                                private static final byte[] emptyBytes = new byte[]{};
                                private static int base = 3;
                                private static int phase = 0;
                                private static int tick = 1;

                                @Override
                                public void prepare() {
                                    try {
                                        int n = phase;
                                        int n2 = n & ~0x73 | ~n & 0x73;
                                        int n3 = 1;
                                        int n4 = -(-((n & 0x73) << 1));
                                        int n5 = ((n2 | n4) << 1) - (n4 ^ n2);
                                        tick = n5 % 128;
                                        if ((n5 % 2 == 0 ? 87 : 35) != 35) {
                                            paymentEventHandler.reportFailure(RequestTask.callFailure(RequestTask.this, throwable));
                                            try {
                                                byte b = (byte) (base - 3);
                                                ((Integer) Object.class.getMethod(decryptName(b, b, b), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                                            } catch (Throwable error) {
                                                Throwable cause = error.getCause();
                                                if (cause != null) {
                                                    throw cause;
                                                }
                                                throw error;
                                            }
                                        } else {
                                            paymentEventHandler.reportFailure(RequestTask.callFailure(RequestTask.this, throwable));
                                        }
                                        int n6 = phase + 55;
                                        tick = n6 % 128;
                                        if ((n6 % 2 != 0 ? 0 : n3) != 0) {
                                            int unused = 39 / 0;
                                        }
                                    } catch (Throwable undeclared) {
                                        throw rethrow(undeclared);
                                    }
                                }

                                // Decodes a method name from the packed bytes
                                private static String decryptName(short s, int n, int n2) {
                                    int n3 = 104 - n2 * 3;
                                    byte[] byArray = emptyBytes;
                                    int n4 = n * 3 + 8;
                                    int n5 = s * 2 + 4;
                                    byte[] byArray2 = new byte[n4];
                                    int n6 = n4 - 1;
                                    int n7;
                                    if (byArray == null) {
                                        int n8 = n5;
                                        n5++;
                                        n3 = n8 + n6 + 3;
                                        n7 = 0;
                                    } else {
                                        n7 = 0;
                                    }
                                    while (true) {
                                        byArray2[n7] = (byte) n3;
                                        int n8 = n7 + 1;
                                        if (n7 == n6) {
                                            return new String(byArray2, 0);
                                        }
                                        byte b = byArray[n5];
                                        n5++;
                                        n3 = n3 + b + 3;
                                        n7 = n8;
                                    }
                                }

                                @SuppressWarnings("unchecked")
                                private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
                                    throw (T) throwable;
                                }
                            }.configure(paymentEventHandler.getParameters());
                            int n = counterA + 27;
                            indexHint = n % 128;
                            int n2 = n % 2;
                            int n3 = indexHint + 19;
                            counterA = n3 % 128;
                            int n4;
                            block10: {
                                if ((n3 % 2 != 0 ? 1 : 0) != 1) {
                                    int n5 = stateA;
                                    int n6 = n5 & 0x17;
                                    int n7 = -(-(n5 | 0x17));
                                    int n8 = (n6 ^ n7) + ((n7 & n6) << 1);
                                    stateB = n8 % 128;
                                    if (n8 % 2 != 0) {
                                        int n9 = indexHint + 65;
                                        counterA = n9 % 128;
                                        n4 = (n9 % 2 != 0 ? 1 : 0) != 1 ? 45 : 89;
                                        break block10;
                                    }
                                } else {
                                    int n5 = stateA ^ 0x4b;
                                    int n6 = -(-n5);
                                    int n7 = (n5 ^ n6) << (n5 | n6) % 0;
                                    stateB = n7 >> 5326;
                                    if (n7 - 5 != 0) {
                                        int n9 = indexHint + 65;
                                        counterA = n9 % 128;
                                        n4 = (n9 % 2 != 0 ? 1 : 0) != 1 ? 45 : 89;
                                        break block10;
                                    }
                                }
                                int n5 = indexHint + 103;
                                counterA = n5 % 128;
                                int n6 = n5 % 2;
                                n4 = 53;
                            }
                            if (n4 != 53) {
                                return;
                            }
                            int unused = 99 / 0;
                        }

                        // Decodes a key name from the character table
                        private static String decryptKey(String string, String string2, int[] nArray, int n) {
                            try {
                                Object object = string2;
                                Object object2 = string;
                                int n2 = indexHint + 59;
                                counterA = n2 % 128;
                                int n3 = n2 % 2;
                                int n4 = stateA + 39;
                                stateB = n4 % 128;
                                int n5 = n4 % 2;
                                int n6 = 0;
                                block9: {
                                    if (n5 == 0) {
                                        int unused = 31 / 0;
                                        if (string2 == null) {
                                            break block9;
                                        }
                                    } else {
                                        int n7 = indexHint + 25;
                                        counterA = n7 % 128;
                                        int n8;
                                        if ((n7 % 2 != 0 ? 0 : 1) != 1) {
                                            int unused = 60 / 0;
                                            if (string2 == null) {
                                                n8 = 88;
                                            } else {
                                                int n9 = counterA + 35;
                                                indexHint = n9 % 128;
                                                n8 = (n9 % 2 == 0 ? 0 : 1) != 0 ? 57 : 47;
                                            }
                                        } else if (string2 == null) {
                                            n8 = 88;
                                        } else {
                                            int n9 = counterA + 35;
                                            indexHint = n9 % 128;
                                            n8 = (n9 % 2 == 0 ? 0 : 1) != 0 ? 57 : 47;
                                        }
                                        if (n8 != 57) {
                                            break block9;
                                        }
                                    }
                                    int n7 = stateB + 41;
                                    stateA = n7 % 128;
                                    if (n7 % 2 != 0) {
                                        int n8 = indexHint + 117;
                                        counterA = n8 % 128;
                                        if ((n8 % 2 != 0 ? 1 : 0) != 1) {
                                            object = string2.getBytes(decryptPair(new char[]{}).intern());
                                            int unused = 30 / 0;
                                        } else {
                                            object = string2.getBytes(decryptPair(new char[]{}).intern());
                                        }
                                    } else {
                                        object = string2.getBytes(decryptPair(new char[]{}).intern());
                                    }
                                }
                                byte[] byArray = (byte[]) object;
                                if (string != null) {
                                    int n7 = counterA + 77;
                                    indexHint = n7 % 128;
                                    if (n7 % 2 == 0) {
                                        object2 = string.toCharArray();
                                        int length = ((Object[]) null).length;
                                    } else {
                                        object2 = string.toCharArray();
                                    }
                                }
                                char[] cArray = (char[]) object2;
                                char[] cArray2 = tableChars;
                                int n7 = shiftKey;
                                int n8;
                                if (flagB) {
                                    n8 = 74;
                                } else {
                                    int n9 = counterA + 21;
                                    indexHint = n9 % 128;
                                    int n10 = n9 % 2;
                                    n8 = 78;
                                }
                                if (n8 != 74) {
                                    if (flagA) {
                                        int n9 = stateA + 63;
                                        stateB = n9 % 128;
                                        int length;
                                        char[] cArray3;
                                        if ((n9 % 2 == 0 ? 1 : 0) != 0) {
                                            length = cArray.length;
                                            cArray3 = new char[length];
                                            n6 = 1;
                                        } else {
                                            length = cArray.length;
                                            cArray3 = new char[length];
                                        }
                                        while (true) {
                                            int n10;
                                            if (n6 < length) {
                                                n10 = 11;
                                            } else {
                                                n10 = 5;
                                                int n11 = counterA + 101;
                                                indexHint = n11 % 128;
                                                int n12 = n11 % 2;
                                            }
                                            if (n10 != 11) {
                                                String string3 = new String(cArray3);
                                                int n11 = counterA + 51;
                                                indexHint = n11 % 128;
                                                int n12 = n11 % 2;
                                                int n13 = stateA + 83;
                                                stateB = n13 % 128;
                                                int n14 = n13 % 2;
                                                return string3;
                                            }
                                            cArray3[n6] = (char) (cArray2[cArray[length - 1 - n6] - n] - n7);
                                            n6++;
                                        }
                                    }
                                    int length = nArray.length;
                                    char[] cArray3 = new char[length];
                                    while (n6 < length) {
                                        cArray3[n6] = (char) (cArray2[nArray[length - 1 - n6] - n] - n7);
                                        n6++;
                                        int n9 = indexHint + 123;
                                        counterA = n9 % 128;
                                        int n10 = n9 % 2;
                                        int n11 = stateA + 69;
                                        stateB = n11 % 128;
                                        int n12 = n11 % 2;
                                    }
                                    return new String(cArray3);
                                }
                                int length = byArray.length;
                                char[] cArray3 = new char[length];
                                for (; n6 < length; n6++) {
                                    int n9 = counterA + 101;
                                    indexHint = n9 % 128;
                                    int n10 = n9 % 2;
                                    cArray3[n6] = (char) (cArray2[byArray[length - 1 - n6] + n] - n7);
                                }
                                return new String(cArray3);
                            } catch (Throwable undeclared) {
                                throw rethrow(undeclared);
                            }
                        }

                        // Decodes the char pairs with the cipher keys; the first char holds the length
                        private static String decryptPair(char[] cArray) {
                            char[] cArray2 = new char[cArray.length];
                            char[] cArray3 = new char[2];
                            int n = 0;
                            while ((n < cArray.length ? 74 : 25) == 74) {
                                int n2 = indexHint + 81;
                                counterA = n2 % 128;
                                int n3 = n2 % 2;
                                cArray3[0] = cArray[n];
                                int n4 = n + 1;
                                cArray3[1] = cArray[n4];
                                CharCipher.decrypt(cArray3, charD, charB, charC, charA);
                                cArray2[n] = cArray3[0];
                                cArray2[n4] = cArray3[1];
                                n += 2;
                            }
                            char c = cArray2[0];
                            String string = new String(cArray2, 1, c);
                            int n2 = indexHint + 95;
                            counterA = n2 % 128;
                            int n3 = n2 % 2;
                            return string;
                        }

                        static void initKeys() {
                            charC = '\u465d';
                            charB = '\ub637';
                            charA = '\u99aa';
                            charD = '\u9803';
                        }

                        @SuppressWarnings("unchecked")
                        private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
                            throw (T) throwable;
                        }
                    });
                }
                catch (ApiException apiException) {
                    new AbstractConfigurer(){
                        private static int tick = 1;
                        private static int phase;

                        @Override
                        public void prepare() {
                            int n = phase;
                            int n2 = n ^ 0x67;
                            int n3 = (n & 0x67) << 1;
                            int n4 = (n2 & n3) + (n3 | n2);
                            tick = n4 % 128;
                            int n5 = n4 % 2;
                            paymentEventHandler.reportFailure(RequestTask.errorFailure(RequestTask.this, apiException));
                            int n6 = tick;
                            int n7 = (n6 ^ 0x23) + ((n6 & 0x23) << 1);
                            phase = n7 % 128;
                            int n8 = n7 % 2;
                        }
                    }.configure(paymentEventHandler.getParameters());
                    break block13;
                }
                int n = step + 103;
                state = n % 128;
                int n2 = n % 2;
            }
            int n = step;
            int n2 = n ^ 0x3b;
            int n3 = (n & 0x3b) << 1;
            int n4 = (n2 ^ n3) + ((n3 & n2) << 1);
            state = n4 % 128;
            int n5 = n4 % 2;
        }

        // Decodes a method name from the packed bytes
        static String decrypt(short s, byte by, int n) {
            int n2 = 104 - s * 4;
            int n3 = n + 4;
            byte[] byArray = emptyBytes;
            int n4 = 8 - by * 2;
            byte[] byArray2 = new byte[n4];
            int n5 = n4 - 1;
            int n6;
            if (byArray == null) {
                n2 = n5 + -n2 + 3;
                n6 = 0;
            } else {
                n6 = 0;
            }
            while (true) {
                n3++;
                byArray2[n6] = (byte) n2;
                if (n6 == n5) {
                    return new String(byArray2, 0);
                }
                n6++;
                n2 = n2 + -byArray[n3] + 3;
            }
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
            throw (T) throwable;
        }

        public static class Decoder {
            private static int bias;
            private static long seedL;
            private static char[] charData;
            private static int cursorA;
            private static int cursorB;
            private static int stepB;
            private static int stateC;

            static void initTables() {
                charData = new char[]{};
                seedL = 7331417706126218341L;
            }

            static {
                stateC = 1;
                Decoder.initTables();
                cursorA = 0;
                cursorB = 1;
                stepB = 82;
                int n = bias + 27;
                stateC = n % 128;
                if ((n % 2 == 0 ? 1 : 0) == 1) {
                    int unused = 51 / 0;
                }
            }

            Decoder() {
            }

            @Override
            public String toString() {
                int n = cursorB;
                int n2 = n | 0x35;
                int n3 = (n2 << 1) - (~(n & 0x35) & n2);
                cursorA = n3 % 128;
                int n4;
                if (n3 % 2 != 0) {
                    int n5 = stateC + 39;
                    bias = n5 % 128;
                    n4 = (n5 % 2 != 0 ? 0 : 1) != 1 ? 65 : 7;
                } else {
                    int n5 = stateC + 119;
                    bias = n5 % 128;
                    n4 = (n5 % 2 != 0 ? 17 : 56) != 56 ? 83 : 94;
                }
                String string = (n4 != 7 ? Decoder.decode(183, 57, Decoder.initChars('\ud91d', 0, 72).intern(), 72, true)
                        : Decoder.decode(25070, 42, Decoder.initChars('\ud91d', 0, 72).intern(), 12, false)).intern();
                int n5 = cursorA;
                int n6 = (n5 ^ 0x6f | n5 & 0x6f) << 1;
                int n7 = -(~n5 & 0x6f | n5 & ~0x6f);
                int n8 = (n6 & n7) + (n7 | n6);
                cursorB = n8 % 128;
                if (n8 % 2 != 0) {
                    return string;
                }
                int n9 = bias + 109;
                stateC = n9 % 128;
                int n10 = n9 % 2;
                return string;
            }

            public RequestTask createInstance() {
                int n = stateC + 93;
                bias = n % 128;
                int n2 = n % 2;
                RequestTask requestTask = new RequestTask();
                int n3 = cursorA;
                int n4 = (n3 & 7) + (n3 | 7);
                cursorB = n4 % 128;
                int n5;
                if (n4 % 2 != 0) {
                    int n6 = stateC + 83;
                    bias = n6 % 128;
                    int n7 = n6 % 2;
                    int n8 = stateC + 5;
                    bias = n8 % 128;
                    int n9 = n8 % 2;
                    n5 = 75;
                } else {
                    n5 = 29;
                }
                if (n5 != 29) {
                    return requestTask;
                }
                ((Decoder) null).superHashCode();
                return requestTask;
            }

            // Unpacks chars from the table, keyed by the seed
            private static String initChars(char c, int n, int n2) {
                int n3 = bias + 101;
                stateC = n3 % 128;
                char[] arrc;
                int n4;
                if (n3 % 2 == 0) {
                    arrc = new char[n2];
                    n4 = 1;
                } else {
                    arrc = new char[n2];
                    n4 = 0;
                }
                while ((n4 < n2 ? 1 : 0) != 0) {
                    int n5 = stateC + 41;
                    bias = n5 % 128;
                    if (n5 % 2 != 0) {
                        long l = charData[n + n4];
                        long l1 = n4;
                        arrc[n4] = (char) (int) (l / (l1 % seedL) & c);
                        n4 += 6;
                    } else {
                        arrc[n4] = (char) (int) (charData[n + n4] ^ n4 * seedL ^ c);
                        n4++;
                    }
                    int n6 = bias + 31;
                    stateC = n6 % 128;
                    int n7 = n6 % 2;
                }
                return new String(arrc);
            }

            // Shifts, rotates and optionally reverses the chars
            private static String decode(int n, int n2, String string, int n3, boolean bl) {
                char[] arrc = string != null ? string.toCharArray() : null;
                char[] arrc2 = new char[n3];
                int n4 = 0;
                while (true) {
                    int n5;
                    if (n4 < n3) {
                        n5 = 0;
                    } else {
                        int n6 = bias + 53;
                        stateC = n6 % 128;
                        n5 = 1;
                    }
                    if (n5 == 1) {
                        break;
                    }
                    int n6 = cursorB + 13;
                    cursorA = n6 % 128;
                    int n7 = n6 % 2;
                    arrc2[n4] = (char) (arrc[n4] + n);
                    arrc2[n4] -= stepB;
                    n4++;
                }
                if (n2 > 0) {
                    char[] arrc3 = new char[n3];
                    System.arraycopy(arrc2, 0, arrc3, 0, n3);
                    int n5 = n3 - n2;
                    System.arraycopy(arrc3, 0, arrc2, n5, n2);
                    System.arraycopy(arrc3, n2, arrc2, 0, n5);
                }
                int n5;
                if (bl) {
                    int n6 = bias + 55;
                    stateC = n6 % 128;
                    int n7 = n6 % 2 == 0 ? 85 : 49;
                    if (n7 == 49) {
                        n5 = 1;
                    } else {
                        n5 = 0;
                    }
                } else {
                    n5 = 0;
                }
                if (n5 == 1) {
                    char[] arrc3 = new char[n3];
                    int n6 = cursorB + 5;
                    cursorA = n6 % 128;
                    int n7 = n6 % 2;
                    if (n7 != 0) {
                        int n8 = stateC + 45;
                        bias = n8 % 128;
                        int n9 = n8 % 2;
                    }
                    int n8 = 0;
                    while ((n8 < n3 ? 1 : 0) != 0) {
                        arrc3[n8] = arrc2[n3 - n8 - 1];
                        n8++;
                        int n9 = cursorB + 3;
                        cursorA = n9 % 128;
                        int n10 = n9 % 2;
                    }
                    int n9 = bias + 113;
                    stateC = n9 % 128;
                    int n10 = n9 % 2;
                    arrc2 = arrc3;
                }
                return new String(arrc2);
            }

            private int superHashCode() {
                return super.hashCode();
            }
        }

    }

}
