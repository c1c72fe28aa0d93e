package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

import org.json.JSONObject;
import vm.CharCipher2;

public interface PaymentService {

    @POST
    retrofit2.Call<JSONObject> postRequest(@Url String path, @HeaderMap Map<String, String> params, @Body JSONObject obj);

    class PaymentRequester extends BaseRequest {

        private static final byte[] encodedBytes = {};
        private static int seed = 35;
        static int stepCount = 0;
        static int roundCount = 1;

        PaymentRequester() {
        }

        public static RequesterFactory createFactory() {
            RequesterFactory factory = new RequesterFactory();
            int index = stepCount;
            int and = index & 0x39;
            int shifted = (index ^ 0x39 | and) << 1;
            int s = -((index | 0x39) & ~and);
            int off = ((shifted | s) << 1) - (s ^ shifted);
            roundCount = off % 128;
            int off2 = off % 2;
            return factory;
        }

        static Failure requestFailure(PaymentRequester requester, Throwable e) {
            int i = roundCount;
            int i1 = i & 0x15;
            int i2 = i1 + (i ^ 0x15 | i1);
            stepCount = i2 % 128;
            int i3 = i2 % 2;
            Failure failure = requester.toFailure(e);
            int i4 = roundCount;
            int i5 = (i4 & ~1 | ~i4 & 1) + ((i4 & 1) << 1);
            stepCount = i5 % 128;
            if ((i5 % 2 != 0 ? 29 : 1) != 1) {
                try {
                    int i6 = 32 / 0;
                    return failure;
                } catch (Throwable e1) {
                    throw e1;
                }
            }
            return failure;
        }

        static Failure responseFailure(PaymentRequester requester, retrofit2.Response response) {
            int i = roundCount;
            int i1 = i & 0x31;
            int i2 = i ^ 0x31 | i1;
            int i3 = (i1 & i2) + (i2 | i1);
            stepCount = i3 % 128;
            int i4 = i3 % 2;
            Failure failure = requester.executeFailure(response);
            int i5 = stepCount;
            int i6 = (i5 ^ 0x3f) + ((i5 & 0x3f) << 1);
            roundCount = i6 % 128;
            if ((i6 % 2 == 0 ? 15 : 51) != 51) {
                try {
                    int length = ((Object[]) null).length;
                    return failure;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return failure;
        }

        static Failure callFailure(PaymentRequester requester, Throwable e) {
            try {
                int i = roundCount;
                int i1 = i & 0x53;
                int i2 = (i | 0x53) & ~i1;
                int i3 = i1 << 1;
                int i4 = ((i2 | i3) << 1) - (i2 ^ i3);
                stepCount = i4 % 128;
                int i5 = i4 % 2 != 0 ? 91 : 22;
                Failure failure = requester.toFailure(e);
                if (i5 == 91) {
                    try {
                        Class<Object> c = Object.class;
                        byte b = (byte) 0;
                        byte b1 = (byte) b;
                        ((Integer) c.getMethod(getDecryptedStringByCode(b, b1, (byte) b1), null).invoke(null, null)).intValue();
                    } catch (Throwable e1) {
                        try {
                            Throwable cause = e1.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e1;
                        } catch (Throwable e2) {
                            throw e2;
                        }
                    }
                }
                int i6 = stepCount;
                int i7 = (i6 & ~0x5f | ~i6 & 0x5f) + ((i6 & 0x5f) << 1);
                roundCount = i7 % 128;
                if ((i7 % 2 == 0 ? 19 : 85) != 85) {
                    try {
                        int length = ((Object[]) null).length;
                        return failure;
                    } catch (Throwable e1) {
                        throw e1;
                    }
                }
                return failure;
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }

        public void sendRequest(BaseCardRequest request, JSONObject body) {
            l1: {
                try {
                    applyDefaultHeaders(request);

                    retrofit2.Call<JSONObject> call = SecureHttpClientFactory.getInstance().getService(PaymentService.class).postRequest(setResourcePath(CardScreen.CARD_PATH), mergeParams(body, request.getParameters()), body);

                    call.enqueue(new ResponseCallback(this, request));
                } catch (Exception e) {
                    new AbstractConfigurer() {
                        private static int OFFSET = 1;
                        private static int OFFSETC;

                        @Override
                        public void prepare() {
                            int i6 = OFFSET;
                            int i7 = (i6 ^ 0x1f) + ((i6 & 0x1f) << 1);
                            OFFSETC = i7 % 128;
                            int i8 = i7 % 2 != 0 ? 54 : 87;
                            int i9 = 0;
                            l1: {
                                if (i8 != 87) {
                                    boolean z = e instanceof ApiException;
                                    int i10;
                                    try {
                                        int i11 = 51 / 0;
                                        i10 = z ? 1 : i9;
                                    } catch (Throwable t) {
                                        throw t;
                                    }
                                    if (i10 != 1) {
                                        break l1;
                                    }
                                } else if ((!(e instanceof ApiException) ? 1 : i9) == 1) {
                                    break l1;
                                }
                                request.notifyFailure(PaymentRequester.requestFailure(PaymentRequester.this, e));
                                int i10 = OFFSET;
                                int i11 = i10 ^ 0x6b;
                                int i12 = (i10 & 0x6b) << 1;
                                int i13 = ((i11 | i12) << 1) - (i12 ^ i11);
                                OFFSETC = i13 % 128;
                                int i14 = i13 % 2;
                                return;
                            }
                            request.notifyFailure(Failure.UNKNOWN_ERROR);
                            int i10 = OFFSETC;
                            int i11 = i10 & 0x29;
                            int i12 = -(-(i10 ^ 0x29 | i11));
                            int i13 = ((i11 | i12) << 1) - (i12 ^ i11);
                            OFFSET = i13 % 128;
                            int i14 = i13 % 2;
                        }
                    }.configure(request.getParameters());
                    break l1;
                }
                int i = roundCount;
                int i1 = i & 0x3f;
                int i2 = (i ^ 0x3f | i1) << 1;
                int i3 = -((i | 0x3f) & ~i1);
                int i4 = (i2 & i3) + (i3 | i2);
                stepCount = i4 % 128;
                int i5 = i4 % 2;
            }
            int i = stepCount;
            int i1 = (i ^ 0x5f | i & 0x5f) << 1;
            int i2 = -(~i & 0x5f | i & ~0x5f);
            int i3 = (i1 & i2) + (i2 | i1);
            roundCount = i3 % 128;
            int i4 = i3 % 2;
        }

        // Builds a method name from the embedded byte table.
        static String getDecryptedStringByCode(byte lengthBase, short indexBase, short valueBase) {
            int val = valueBase * 4 + 104;
            int cursor = 4 - indexBase * 4;
            byte[] bytArr = encodedBytes;
            int fin = 8 - lengthBase * 2;
            byte[] newarr = new byte[fin];
            int last = fin - 1;
            l1: {
                int delta;
                int pos;
                int end;
                if (bytArr == null) {
                    delta = cursor;
                    pos = 0;
                    end = last;
                } else {
                    pos = 0;
                    newarr[pos] = (byte) val;
                    if (pos == last) {
                        break l1;
                    }
                    pos++;
                    delta = bytArr[cursor];
                    end = last;
                    last = val;
                }
                while (true) {
                    cursor++;
                    last = last + -delta + 3;
                    newarr[pos] = (byte) last;
                    if (pos == end) {
                        break;
                    }
                    pos++;
                    delta = bytArr[cursor];
                }
            }
            return new String(newarr, 0);
        }

        private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
            throw (T) t;
        }

        public static class RequesterFactory {
            private static char[] charTable;
            private static long key;
            private static int tick;
            private static int spin;
            private static int turn;
            private static char[] alphabet;
            private static int tock;

            static {
                tock = 1;
                initTables();
                spin = 0;
                turn = 1;
                alphabet = new char[]{};
                int i = tick + 113;
                tock = i % 128;
                int i1 = i % 2;
            }

            RequesterFactory() {
            }

            @Override
            public String toString() {
                int i = tock + 123;
                tick = i % 128;
                int i1 = i % 2;
                int i2 = tick + 115;
                tock = i2 % 128;
                int i3 = i2 % 2;
                int i4 = spin + 109;
                turn = i4 % 128;
                int i5;
                if (i4 % 2 == 0) {
                    int i6 = tock + 33;
                    tick = i6 % 128;
                    i5 = (i6 % 2 != 0 ? 54 : 65) != 65 ? 61 : 15;
                } else {
                    i5 = 95;
                }
                int i6 = 0;
                String s = (i5 != 15 ? decodeText(new int[]{}, unmask('\uba5f', 0, 66).intern(), true)
                        : decodeText(new int[]{}, unmask('\uba5f', 0, 66).intern(), true)).intern();
                int i7 = spin;
                int i8 = i7 & 0x6f;
                int i9 = i7 ^ 0x6f | i8;
                int i10 = (i8 & i9) + (i9 | i8);
                turn = i10 % 128;
                if (i10 % 2 == 0) {
                    i6 = 1;
                } else {
                    int i11 = tick + 71;
                    tock = i11 % 128;
                    int i12 = i11 % 2;
                }
                if (i6 != 1) {
                    return s;
                }
                try {
                    ((RequesterFactory) null).baseHashCode();
                    return s;
                } catch (Throwable e) {
                    throw e;
                }
            }

            public PaymentRequester create() {
                int i = tock + 49;
                tick = i % 128;
                int i1 = i % 2;
                PaymentRequester paymentRequester = new PaymentRequester();
                int i2 = tock + 121;
                tick = i2 % 128;
                if ((i2 % 2 != 0 ? 0 : 1) != 1) {
                    int i3;
                    try {
                        int i4 = turn;
                        int i5 = i4 & 6;
                        int i6 = -(-((i4 | 6) ^ (i4 ^ 6)));
                        i3 = ((i5 & i6) - 1) * (i6 | i5);
                        spin = i3 * 17901;
                    } catch (Exception e) {
                        throw e;
                    }
                    if (i3 << 3 == 0) {
                        return paymentRequester;
                    }
                } else {
                    int i3 = turn;
                    int i4 = i3 & 0x6b;
                    int i5 = -(-(i3 ^ 0x6b | i4));
                    int i6 = ((i4 | i5) << 1) - (i5 ^ i4);
                    spin = i6 % 128;
                    if (i6 % 2 == 0) {
                        return paymentRequester;
                    }
                }
                int i3 = tick + 1;
                tock = i3 % 128;
                int i4 = i3 % 2;
                return paymentRequester;
            }

            // Decodes a string from the alphabet table using the given offset, length, shift and rotation.
            private static String decodeText(int[] args, String text, boolean reverse) {
                try {
                    Object o = text != null ? text.getBytes(unmask('\uf0b9', 66, 10).intern()) : text;
                    byte[] bytes;
                    int i;
                    int length;
                    int shift;
                    int rotation;
                    char[] chars;
                    int mode;
                    l1: {
                        Exception e;
                        try {
                            bytes = (byte[]) o;
                            i = 0;
                            int offset = args[0];
                            length = args[1];
                            shift = args[2];
                            rotation = args[3];
                            char[] source = alphabet;
                            chars = new char[length];
                            System.arraycopy(source, offset, chars, 0, length);
                            if (bytes != null) {
                                int i6 = tick + 31;
                                tock = i6 % 128;
                                mode = (i6 % 2 == 0 ? 0 : 1) != 1 ? 123 : 86;
                                break l1;
                            }
                        } catch (Exception e1) {
                            e = e1;
                            throw e;
                        }
                        int current;
                        try {
                            current = tick;
                        } catch (Exception e1) {
                            throw e1;
                        }
                        int i5 = current + 71;
                        int i6 = i5 % 128;
                        try {
                            tock = i6;
                            mode = (i5 % 2 == 0 ? 48 : 78) != 78 ? 38 : 10;
                            break l1;
                        } catch (Exception e1) {
                            e = e1;
                        }
                        throw e;
                    }
                    if (mode != 10) {
                        char[] decoded = new char[length];
                        char c = '\0';
                        for (int j = 0; j < length; j++) {
                            if (bytes[j] == 1) {
                                int i6 = turn + 27;
                                spin = i6 % 128;
                                int i7 = i6 % 2;
                                decoded[j] = (char) ((chars[j] << 1) + 1 - c);
                                int i8 = turn + 91;
                                spin = i8 % 128;
                                if (i8 % 2 == 0) {
                                    int i9 = tock + 91;
                                    tick = i9 % 128;
                                    int i10 = i9 % 2;
                                }
                            } else {
                                int i6 = tock + 11;
                                tick = i6 % 128;
                                if ((i6 % 2 != 0 ? 38 : 58) != 38) {
                                    decoded[j] = (char) ((chars[j] << 1) - c);
                                } else {
                                    decoded[j] = (char) (chars[j] % 1 / c);
                                }
                            }
                            c = decoded[j];
                        }
                        chars = decoded;
                    }
                    if (rotation > 0) {
                        int i5 = spin + 103;
                        turn = i5 % 128;
                        int i6 = i5 % 2;
                        char[] copy = new char[length];
                        System.arraycopy(chars, 0, copy, 0, length);
                        int split = length - rotation;
                        System.arraycopy(copy, 0, chars, split, rotation);
                        System.arraycopy(copy, rotation, chars, 0, split);
                    }
                    if (reverse) {
                        char[] reversed = new char[length];
                        for (int j = 0; j < length; j++) {
                            reversed[j] = chars[length - j - 1];
                        }
                        chars = reversed;
                    }
                    int branch;
                    if (shift > 0) {
                        branch = 55;
                    } else {
                        int i6 = tick + 25;
                        tock = i6 % 128;
                        int i7 = i6 % 2;
                        branch = 83;
                    }
                    if (branch == 55) {
                        for (; i < length; i++) {
                            int i6 = tock + 103;
                            tick = i6 % 128;
                            int i7 = i6 % 2;
                            chars[i] -= args[2];
                        }
                    }
                    return new String(chars);
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            // XORs a slice of the char table with the key and the given mask.
            private static String unmask(char mask, int offset, int length) {
                try {
                    char[] chars = new char[length];
                    int i2 = tick + 89;
                    tock = i2 % 128;
                    int i3 = i2 % 2;
                    int j = 0;
                    Exception e;
                    while (true) {
                        if ((j < length ? 1 : 0) != 1) {
                            String s = new String(chars);
                            int i5 = tick + 15;
                            tock = i5 % 128;
                            int i6 = i5 % 2;
                            return s;
                        }
                        char[] table;
                        try {
                            table = charTable;
                        } catch (Exception e1) {
                            e = e1;
                            break;
                        }
                        long l = table[offset + j];
                        long l1 = j;
                        try {
                            chars[j] = (char) (int) (l ^ l1 * key ^ mask);
                            j++;
                            continue;
                        } catch (Exception e1) {
                            e = e1;
                        }
                        break;
                    }
                    throw e;
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            static void initTables() {
                charTable = new char[]{};
                key = 7940010469590156254L;
            }

            private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
                throw (T) t;
            }

            private int baseHashCode() {
                return super.hashCode();
            }
        }

        static class ResponseCallback implements retrofit2.Callback<JSONObject> {
            private static char cipherSeed;
            private static int counter;
            private static char[] cipherTable;
            private static int stage;
            private static int cycle;
            private static char headerSeed;
            private static char[] headerTable;
            private static int phase;
            final PaymentService.PaymentRequester outer;
            final BaseCardRequest request;

            static {
                cycle = 1;
                initTables();
                stage = 0;
                phase = 1;
                headerSeed = '\u0004';
                headerTable = new char[]{};
                int i = counter + 73;
                cycle = i % 128;
                if ((i % 2 == 0 ? 0 : 1) == 0) {
                    try {
                        int i1 = 78 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }

            ResponseCallback(PaymentService.PaymentRequester requester, BaseCardRequest request) {
                this.outer = requester;
                this.request = request;
            }

            @Override
            public void onResponse(retrofit2.Call<JSONObject> call, retrofit2.Response<JSONObject> success) {
                int i = counter + 61;
                cycle = i % 128;
                int i1 = i % 2;
                int current = phase;
                int i2 = current | 0x71;
                int i3 = i2 << 1;
                int i4 = -(~(current & 0x71) & i2);
                int i5 = (i3 ^ i4) + ((i4 & i3) << 1);
                stage = i5 % 128;
                int i6 = i5 % 2;
                int i7 = 0;
                int i8;
                if (i6 != 0) {
                    int i9 = current + 81;
                    counter = i9 % 128;
                    if (i9 % 2 != 0) {}
                    i8 = 1;
                } else {
                    int i9 = counter + 49;
                    cycle = i9 % 128;
                    int i10 = i9 % 2;
                    i8 = 0;
                }
                Map<String, String> params;
                l1: {
                    if (i8 != 1) {
                        params = SettingsStore.parseMap(success.headers()
                                .get(decryptText(decryptChars(13,
                                new char[]{}, (byte) 66).intern(), 13, (byte) 10).intern()));
                        int i9;
                        if (params == null) {
                            i9 = 1;
                        } else {
                            int i10 = counter + 23;
                            cycle = i10 % 128;
                            int i11 = i10 % 2;
                            i9 = 0;
                        }
                        if (i9 != 1) {
                            break l1;
                        }
                    } else {
                        params = SettingsStore.parseMap(success.headers()
                                .get(decryptText(decryptChars(13,
                                new char[]{}, (byte) 66).intern(), 51, (byte) 34).intern()));
                        int i9;
                        if (params == null) {
                            i9 = 0;
                        } else {
                            int i10 = counter + 1;
                            cycle = i10 % 128;
                            int i11 = i10 % 2;
                            i9 = 1;
                        }
                        if (i9 == 1) {
                            break l1;
                        }
                    }
                    // No usable header value: fall back to the request's own parameters.
                    params = request.getParameters();
                    int i9 = counter + 29;
                    cycle = i9 % 128;
                    int i10 = i9 % 2;
                    int i11 = phase + 28;
                    int i12 = ((i11 | 0xffffffff) << 1) - ~i11;
                    stage = i12 % 128;
                    int i13 = i12 % 2;
                }
                SuccessTask callback = new SuccessTask(this, success);
                callback.configure(params);
                int i9 = stage;
                int i10 = i9 ^ 0x3d;
                int i11 = ((i9 & 0x3d | i10) << 1) - ~-i10 - 1;
                phase = i11 % 128;
                if ((i11 % 2 == 0 ? 1 : i7) != 1) {
                    return;
                }
                try {
                    ((ResponseCallback) null).baseHashCode();
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            }

            @Override
            public void onFailure(retrofit2.Call<JSONObject> call, Throwable th) {
                int i = cycle + 65;
                counter = i % 128;
                int i1 = i % 2;
                FailureTask callback = new FailureTask(this, th);
                try {
                    callback.configure(request.getParameters());
                } catch (Exception e1) {
                    throw e1;
                }
                int i2 = stage;
                int i3 = i2 ^ 0x25;
                int i4 = (i2 & 0x25 | i3) << 1;
                int i5 = -i3;
                int i6 = ((i4 | i5) << 1) - (i4 ^ i5);
                cycle = i6 % 128;
                int i7;
                if (i6 % 2 == 0) {
                    int i8 = counter + 25;
                    cycle = i8 % 128;
                    i7 = i8 % 2 == 0 ? 45 : 96;
                } else {
                    i7 = 43;
                }
                if (i7 != 43) {
                    try {
                        int length = ((Object[]) null).length;
                    } catch (Throwable e1) {
                        throw e1;
                    }
                    int i8 = counter + 83;
                    cycle = i8 % 128;
                    if ((i8 % 2 == 0 ? 1 : 0) != 1) {
                        return;
                    }
                    try {
                        int length = ((Object[]) null).length;
                        return;
                    } catch (Throwable e1) {
                        throw e1;
                    }
                }
            }

            // Decodes character pairs against the header table (grid cipher).
            private static String decryptText(String text, int length, byte shift) {
                try {
                    Object source = text;
                    if ((text != null ? 0 : 1) != 1) {
                        int i1 = cycle + 45;
                        stage = i1 % 128;
                        int i2 = i1 % 2;
                        source = text.toCharArray();
                    }
                    char[] chars = (char[]) source;
                    char[] table = headerTable;
                    char seed = headerSeed;
                    char[] result = new char[length];
                    if (length % 2 != 0) {
                        int i1 = stage + 53;
                        cycle = i1 % 128;
                        if (i1 % 2 == 0) {
                            int i2 = cycle + 119;
                            counter = i2 % 128;
                            int i3 = i2 % 2;
                            length += 21;
                            result[length] = (char) (chars[length] / shift);
                        } else {
                            int i2 = counter + 19;
                            cycle = i2 % 128;
                            if ((i2 % 2 == 0 ? 0 : 1) != 1) {
                                length += 52;
                                result[length] = (char) (chars[length] >>> shift);
                            } else {
                                length--;
                                result[length] = (char) (chars[length] - shift);
                            }
                        }
                    }
                    if (length > 1) {
                        int i1 = stage + 47;
                        cycle = i1 % 128;
                        l1: {
                            if (i1 % 2 != 0) {
                                int current;
                                Exception e;
                                try {
                                    current = counter;
                                } catch (Exception e1) {
                                    e = e1;
                                    throw e;
                                }
                                int i2 = current + 3;
                                int i3 = i2 % 128;
                                try {
                                    cycle = i3;
                                    int i4 = i2 % 2;
                                    break l1;
                                } catch (Exception e1) {
                                    e = e1;
                                }
                                throw e;
                            }
                        }
                        for (int j = 0; (j < length ? 0 : 1) == 0; j += 2) {
                            int i3 = cycle + 21;
                            stage = i3 % 128;
                            int i4 = i3 % 2;
                            int i5 = 12;
                            char first;
                            char second;
                            if (i4 != 0) {
                                int i6 = cycle + 95;
                                counter = i6 % 128;
                                if ((i6 % 2 != 0 ? 0 : 1) != 0) {
                                    first = chars[j];
                                    second = chars[j >> 0];
                                    if (first == second) {
                                        result[j] = (char) (first - shift);
                                        result[j + 1] = (char) (second - shift);
                                        continue;
                                    }
                                } else {
                                    first = chars[j];
                                    second = chars[j * 1];
                                    if (first == second) {
                                        result[j] = (char) (first - shift);
                                        result[j + 1] = (char) (second - shift);
                                        continue;
                                    }
                                }
                            } else {
                                first = chars[j];
                                second = chars[j + 1];
                                int i6;
                                if (first == second) {
                                    int i7 = cycle + 101;
                                    counter = i7 % 128;
                                    i6 = (i7 % 2 != 0 ? 0 : 1) != 0 ? 77 : 37;
                                } else {
                                    int i7 = counter + 35;
                                    cycle = i7 % 128;
                                    int i8 = i7 % 2;
                                    i6 = 12;
                                }
                                if (i6 != 12) {
                                    result[j] = (char) (first - shift);
                                    result[j + 1] = (char) (second - shift);
                                    continue;
                                }
                            }
                            int row1;
                            int col1;
                            int row2;
                            int col2;
                            try {
                                row1 = CharCipher2.rowOf(first, seed);
                                col1 = CharCipher2.columnOf(first, seed);
                                row2 = CharCipher2.rowOf(second, seed);
                                col2 = CharCipher2.columnOf(second, seed);
                            } catch (Exception e) {
                                throw e;
                            }
                            if (col1 != col2) {
                                i5 = 51;
                            }
                            if (i5 != 51) {
                                int i10 = CharCipher2.shift(row1, seed);
                                int i11 = CharCipher2.shift(row2, seed);
                                int i12 = CharCipher2.indexAt(i10, col1, seed);
                                int i13 = CharCipher2.indexAt(i11, col2, seed);
                                result[j] = table[i12];
                                result[j + 1] = table[i13];
                            } else if ((row1 == row2 ? 0 : 1) != 1) {
                                int i10 = CharCipher2.shift(col1, seed);
                                int i11 = CharCipher2.shift(col2, seed);
                                int i12 = CharCipher2.indexAt(row1, i10, seed);
                                int i13 = CharCipher2.indexAt(row2, i11, seed);
                                result[j] = table[i12];
                                result[j + 1] = table[i13];
                            } else {
                                int i10 = CharCipher2.indexAt(row1, col2, seed);
                                int i11 = CharCipher2.indexAt(row2, col1, seed);
                                result[j] = table[i10];
                                result[j + 1] = table[i11];
                            }
                        }
                    }
                    return new String(result);
                } catch (Throwable th) {
                    throw rethrow(th);
                }
            }

            // Decodes character pairs against the cipher table (grid cipher).
            private static String decryptChars(int length, char[] chars, byte shift) {
                char[] table = cipherTable;
                char seed = cipherSeed;
                char[] result = new char[length];
                if (length % 2 != 0) {
                    length--;
                    result[length] = (char) (chars[length] - shift);
                }
                if (length > 1) {
                    for (int j = 0; (j < length ? 1 : 0) == 1; j += 2) {
                        char first = chars[j];
                        int next = j + 1;
                        char second = chars[next];
                        if ((first == second ? 90 : 28) != 90) {
                            int row1;
                            int col1;
                            int row2;
                            int col2;
                            try {
                                row1 = CharCipher2.rowOf(first, seed);
                                col1 = CharCipher2.columnOf(first, seed);
                                row2 = CharCipher2.rowOf(second, seed);
                                col2 = CharCipher2.columnOf(second, seed);
                            } catch (Exception e) {
                                throw e;
                            }
                            if (col1 == col2) {
                                int i5 = CharCipher2.shift(row1, seed);
                                int i6 = CharCipher2.shift(row2, seed);
                                int index1 = CharCipher2.indexAt(i5, col1, seed);
                                int index2 = CharCipher2.indexAt(i6, col2, seed);
                                result[j] = table[index1];
                                result[next] = table[index2];
                            } else if ((row1 == row2 ? 1 : 0) != 1) {
                                int index1 = CharCipher2.indexAt(row1, col2, seed);
                                int index2 = CharCipher2.indexAt(row2, col1, seed);
                                result[j] = table[index1];
                                result[next] = table[index2];
                            } else {
                                int i5 = cycle + 23;
                                counter = i5 % 128;
                                int i6 = i5 % 2;
                                int i7 = CharCipher2.shift(col1, seed);
                                int i8 = CharCipher2.shift(col2, seed);
                                int index1 = CharCipher2.indexAt(row1, i7, seed);
                                int index2 = CharCipher2.indexAt(row2, i8, seed);
                                result[j] = table[index1];
                                result[next] = table[index2];
                            }
                        } else {
                            int i3 = counter + 27;
                            cycle = i3 % 128;
                            int i4 = i3 % 2;
                            result[j] = (char) (first - shift);
                            result[next] = (char) (second - shift);
                        }
                    }
                }
                String s = new String(result);
                int i1 = counter + 5;
                cycle = i1 % 128;
                int i2 = i1 % 2;
                return s;
            }

            static void initTables() {
                cipherSeed = '\u0004';
                cipherTable = new char[]{};
            }

            private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
                throw (T) th;
            }

            private int baseHashCode() {
                return super.hashCode();
            }
        }
    }
}
