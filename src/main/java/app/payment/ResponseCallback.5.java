package app.payment;

import java.util.Map;

import vm.CharCipher2;

import org.json.JSONObject;

class ResponseCallback implements retrofit2.Callback<JSONObject> {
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
            params = request.getParams();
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
            callback.configure(request.getParams());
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
