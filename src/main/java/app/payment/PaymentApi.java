package app.payment;

import app.payment.bdp;
import app.payment.bdr;
import app.payment.bht;
import app.payment.bix;
import app.payment.bjf;
import app.payment.bjj;
import app.payment.bjs;

import com.cysafen.cbp.generic.common.model.CardScreen;

import java.util.Map;

import vm.CharArrayShuffler;

import org.json.JSONObject;

public interface PaymentApi {

    /**
     * Sends the given body to the given url with the given parameters.
     */
    @bjj
    bht<bdp> post(@bjs String url,
                  @bjf Map<String, String> parameters,
                  @bix bdr body);


    class RequestSender extends BaseRequest {

        static int cursor;static int cursorBase =1;


        RequestSender() {

        }

        public static SenderBuilder waitBeforeRetry() {
            SenderBuilder builder = new SenderBuilder();
            cursor = (cursorBase+45)%128;
            return builder;
        }



        public void send(final ResultListener callback, final JSONObject json) {

            prepareRequest(callback);

            try {
                bht<bdp> call =
                        ServiceLocator
                                .getClient()
                                .ˋ(PaymentApi.class)
                                .post(
                                        encodePath(CardScreen.ENDPOINT),
                                        mergeParams(
                                                json,
                                                callback.getParams()
                                        ),
                                        ByteCodec.createHandler(
                                                json.toString().getBytes()
                                        )
                                );

                ResponseCallback callback2 =
                        new ResponseCallback(
                                this,
                                callback
                        );

                call.ˏ(callback2);
            } catch (final ApiException apiError) {
                AbstractConfigurer configurer =new AbstractConfigurer() {
                    private static final byte[] tableBytes;
                    private static int seedOffset;
                    private static int phaseA = 0;
                    private static int phaseB = 1;

                    @Override
                    public void prepare() {
                        try {
                            phaseA = (phaseB + 59) % 128;
                            callback.deliver(toFailure(apiError));
                            int next = phaseA + 69;
                            phaseB = next % 128;
                            if ((next % 2 == 0 ? 8 : 17) != 17) {
                                try {
                                    byte seed = 0;
                                    ((Integer) Object.class.getMethod(decryptString(seed, seed, seed), (Class<?>[]) null)
                                            .invoke(null, (Object[]) null)).intValue();
                                    return;
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                            }
                        } catch (Throwable undeclared) {
                            throw rethrow(undeclared);
                        }
                    }

                    // Builds a string from the byte table, one running value per character.
                    private static String decryptString(int base, short lengthSeed, short indexSeed) {
                        int length = lengthSeed * 2 + 8;
                        int index = indexSeed * 2 + 4;
                        byte[] table = tableBytes;
                        int value = base * 4 + 104;
                        byte[] out = new byte[length];
                        int last = length - 1;
                        int pos;
                        if (table == null) {
                            value = value + last + 3;
                            pos = 0;
                            index++;
                        } else {
                            pos = 0;
                        }
                        while (true) {
                            out[pos] = (byte) value;
                            int next = pos + 1;
                            if (pos == last) {
                                return new String(out, 0);
                            }
                            value = value + table[index] + 3;
                            pos = next;
                            index++;
                        }
                    }


                    static {
                         tableBytes = new byte[]{};
                         seedOffset = 179;
                    }

                    @SuppressWarnings("unchecked")
                    private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                        throw (T) thrown;
                    }
                };

                configurer.configure(callback.getParams());

                return;
            }
            cursorBase = (cursor+19)%128;

        }

        public static class SenderBuilder {


            private static int seedIndex=1;
            private static int keyInt;
            private static char keyChar;
            private static long keyWide;
            private static int posA;
            private static int posB;
            private static long keyLong;
            private static int seedCursor;

            static {
                initKeys();
                posA=0;
                posB=1;
                keyLong=-5415493542166435468L;
                seedCursor=(seedIndex+81)%128;
            }

            SenderBuilder() {
            }

            @Override
            public String toString() {
                seedIndex=(seedCursor+65)%128;
                posA=(posB+125)%128;
                if (((posB+125)%2)!=0) {
                    seedIndex=(seedCursor+31)%128;
                }
                String decoded = decodeString(decodeChars(0,new char[]{},new char[]{},(char) 26991,new char[]{}).intern()).intern();
                int next = seedCursor + 117;
                seedIndex = next % 128;
                if (next % 2 == 0) {
                    posB = posA * 126 / 21163;
                } else {
                    posB = (posA + 57) % 128;
                }
                return decoded;
            }

            public RequestSender build() {
                seedCursor=(seedIndex+71)%128;
                RequestSender sender = new RequestSender();
                int next = posB + 79;
                posA = next % 128;
                int marker;
                if (next % 2 != 0) {
                    int probe = seedCursor + 117;
                    seedIndex = probe % 128;
                    marker = (probe % 2 == 0 ? 35 : 40) != 35 ? 24 : 83;
                } else {
                    seedCursor=(seedIndex+7)%128;
                    marker = 12;
                }
                if (marker != 24) {
                    return sender;
                }
                ((SenderBuilder) null).superHashCode();
                int probe = seedCursor + 109;
                seedIndex = probe % 128;
                if ((probe % 2 == 0 ? 59 : 92) != 59) {
                    return sender;
                }
                int length = ((Object[]) null).length;
                return sender;
            }

            private static String decodeString(String input) {
                posA = (posB+89)%128;
                char[] chars = null;
                if (input != null) {
                    chars = input.toCharArray();
                    posA = (posB+35)%128;
                }
                char first = chars[0];
                char[] decoded = new char[chars.length - 1];
                int i = 1;

                while(i < chars.length) {
                    seedIndex = (seedCursor+123) % 128;
                    seedCursor = (seedIndex+83) % 128;
                    long mixed = keyLong ^ (long)(i * first) ^ (long)chars[i];
                    posA = (posB+103) % 128;
                    decoded[i - 1] = (char)((int)mixed);
                    ++i;
                }

                return new String(decoded);
            }

            private static String decodeChars(int offset , char[] key , char[] key2, char key3 , char[] tableVal) {
                char[] table = (char[])tableVal.clone();
                char[] keys = (char[])key2.clone();

                table[0] = (char)((int)key3 ^ table[0]);
                keys[2] += offset;
                char[] result = new char[key.length];
                seedCursor = (seedIndex+59)%128;

                int index = 0;
                while (index < key.length) {
                    int step = seedCursor + 75;
                    seedIndex = step % 128;
                    if (step % 2 != 0) {
                        CharArrayShuffler.shuffle(table, keys, index);
                        result[index] = (char) (int) (key[index] ^ table[(index + 3) % 4] ^ keyWide ^ keyInt ^ keyChar);
                        index++;
                    } else {
                        CharArrayShuffler.shuffle(table, keys, index);
                        result[index] = (char) (int) ((key[index] & table[index << 5 << 5] & keyWide) * keyInt / keyChar);
                        index += 16;
                    }

                }

                String out = new String(result);
                seedIndex = (seedCursor+53)%128;
                return out;
            }

             static void initKeys() {
                keyInt = -1630514558;
                keyChar = 0;
                keyWide = 0L;
            }

            private int superHashCode() {
                return super.hashCode();
            }
        }

    }

}
