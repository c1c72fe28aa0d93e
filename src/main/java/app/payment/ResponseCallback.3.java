package app.payment;

import okhttp3.Headers;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;


import java.util.Map;

class ResponseCallback implements Callback<ResponseBody> {
    final PaymentApi.RequestSender sender;
    final ResultCallback callback;
    private static short[] table ;
    private static int seedInt;
    private static int seedB;
    private static int seedC;
    private static byte[] bytesTable;
    private static int posC;
    private static int posD;
    private static int posE;
    private static int keyShift;
    private static int posF;
    static {
        posF=1;
         initTables();
         posC=0;
         posD=1;
         keyShift=166;
         int next = posE + 27;
         posF = next % 128;
         if ((next % 2) == 0) {
            ((ResponseCallback) null).superHashCode();
        }

    }

    ResponseCallback(PaymentApi.RequestSender sender, ResultCallback callback) {
        this.sender = sender;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        posD=(posC+69)%128;
        Headers headers = response.headers();
        String headerName = transformString(262,9,decryptString((byte)97 , 1787433950 , 1977272551  , (short)48, -15896  ).intern(), 13, true).intern();
        Map<String, String> params = SettingsStore.parseMap(headers.get(headerName));
        if ((params == null ? 88 : 64) != 64) {
            int next = posD + 119;
            posC = next % 128;
            boolean guarded = true;
            if ((next % 2) == 0) {
                posE=(posF+41)%128;
                guarded = false;
            }
            if (guarded) {
                params = this.callback.getParameters();
                int length = ((Object[]) null).length;
            } else {
                params = this.callback.getParameters();
            }

            posF=(posE+33)%128;
        }

        SuccessHandler handler = new SuccessHandler(this, response);

        try {
            handler.configure(params);
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        FailureHandler handler = new FailureHandler(this, t);

        try {
            handler.configure(this.callback.getParameters());
        } catch (Exception e) {
            throw e;
        }

        int next = posC + 3;
        posD = next % 128;
        if ((next % 2) == 0) {
            posE=(posF+69)%128;
            int length = ((Object[]) null).length;
        } else {
            posF=(posE+11)%128;
            posE=(posF+93)%128;
        }
    }

    // Shifts each character, then optionally rotates and reverses the result.
    private static String transformString(int shift, int rotation, String input, int length, boolean reverse) {
        char[] source = null;
        posF=(posE+73)%128;
        if (input != null) {
            source = input.toCharArray();
            int next = posE + 121;
            posF = next % 128;
            if ((next % 2) != 0) {
                int step = posD + 89;
                posC = step % 128;
                if ((step % 2) != 0) {
                    posF=(posE+49)%128;
                }
            } else {
                int step = posD - 83;
                posC = step * 10739;
                if (step / 3 != 0) {
                    posF=(posE+49)%128;
                }
            }
        }

        char[] result = new char[length];
        int next = posE + 29;
        posF = next % 128;
        if ((next % 2) != 0) {
            posC=(posD+63)%128;
        } else {
            posC=posD*51%1210;
        }

        for (int i = 0; i < length; i++) {
            posD=(posC+85)%128;
            result[i] = (char)(source[i] + shift);
            result[i] -= keyShift;
        }

        if (rotation > 0) {
            posC=(posD+41)%128;
            char[] copy = new char[length];
            System.arraycopy(result, 0, copy, 0, length);
            int split = length - rotation;
            System.arraycopy(copy, 0, result, split, rotation);
            System.arraycopy(copy, rotation, result, 0, split);
            posF=(posE+107)%128;
        }

        if (reverse) {
            char[] reversed = new char[length];
            int i = 0;
            while (i < length) {
                int step = posF + 71;
                posE = step % 128;
                if ((step % 2) != 0) {
                    reversed[i] = result[length * i % 0];
                    i += 80;
                } else {
                    reversed[i] = result[length - i - 1];
                    i++;
                }
            }
            result = reversed;
        }

        return new String(result);
    }

    // Builds a string from a start character and the deltas in the lookup tables.
    private static String decryptString(byte mask, int offset, int firstChar, short delta, int lengthSeed) {
        StringBuilder builder = new StringBuilder();
        int length = lengthSeed + seedC;
        int extra = 0;
        boolean fromTable = length == -1;
        if (fromTable) {
            if (bytesTable == null) {
                length = (short) (table[seedB + offset] + seedC);
                posF=(posE+3)%128;
            } else {
                length = (byte) (bytesTable[seedB + offset] + seedC);
            }
        }

        if (length > 0) {
            int index = offset + length - 2 + seedB;
            if (fromTable) {
                int next = posF + 79;
                posE = next % 128;
                if ((next % 2) == 0) {
                    extra = 1;
                }
            }

            index += extra;
            char current = (char)(firstChar + seedInt);
            builder.append(current);

            for (int count = 1; count < length; count++) {
                posF=(posE+49)%128;
                short step;
                if (bytesTable != null) {
                    step = (byte) (bytesTable[index] + delta);
                } else {
                    step = (short) (table[index] + delta);
                }
                index--;
                current += step ^ mask;
                builder.append(current);
                posF=(posE+59)%128;
            }
        }

        return builder.toString();
    }

    static void initTables() {
         seedC = 15895;
         seedB = -1787433950;
         table = new short[]{};
         seedInt = -1977272548;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
