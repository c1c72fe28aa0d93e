package app.payment;

import codec.PairDecoder;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentRequestHandler extends BaseActionHandler {
    private static final byte[] ENCODED = {};
    private static int seed = 216;
    static int state = 0;
    static int step = 1;

    static void populateCards(PaymentRequestHandler handler, String key, KeyToken token) {
        try {
            int i = step;
            int i1 = i ^ 0x79;
            int i2 = ((i & 0x79 | i1) << 1) - i1;
            state = i2 % 128;
            int i3 = i2 % 2 == 0 ? 4 : 2;
            handler.populateCardsByKey(key, token);
            if (i3 != 4) {
                // Reflective call that fails when reached
                try {
                    Class<Object> c = Object.class;
                    ((Integer) c.getMethod(decode((byte) 0, (byte) 0, (byte) 0), null).invoke(null, null)).intValue();
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @LookupAnnotation(ids = {9, 10, 7})
    public String getDefaultMessage(TypedValue typedValue) {
        int i = step;
        int i1 = (i ^ 0x27 | i & 0x27) << 1;
        int i2 = -(~i & 0x27 | i & ~0x27);
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        state = i3 % 128;
        int i4 = i3 % 2 == 0 ? 0 : 1;
        String s = CardScheme.NONE.getLabel();
        if (i4 != 0) {
            int length = ((Object[]) null).length;
        }
        return s;
    }

    @LookupAnnotation(ids = 8)
    public String lookupMessage(TypedValue typedValue) {
        int i = state;
        int i1 = (i ^ 0x74) + ((i & 0x74) << 1);
        int i2 = ((i1 | 0xffffffff) << 1) - ~i1;
        step = i2 % 128;
        int i3 = i2 % 2;
        String s = ServiceLocator.storage().getText(typedValue.getKey());
        int i4 = step + 24 - 1;
        state = i4 % 128;
        if ((i4 % 2 != 0 ? 68 : 44) != 68) {
            return s;
        }
        int i5 = 75 / 0;
        return s;
    }

    @LookupAnnotation(ids = {9, 10, 7})
    public void reportFailure(CardRequest cardRequest) {
        try {
            EventBus.getInstance().post(new BusEvent(CardScreen.ERROR, Failure.UNSUPPORTED));
            int i = state;
            int i1 = i ^ 0x4f;
            int i2 = (i & 0x4f) << 1;
            int i3 = (i1 & i2) + (i2 | i1);
            step = i3 % 128;
            if ((i3 % 2 == 0 ? 1 : 0) != 1) {
                return;
            }
            try {
                Class<Object> c = Object.class;
                ((Integer) c.getMethod(decode((byte) 0, (byte) 0, (byte) 0), null).invoke(null, null)).intValue();
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @LookupAnnotation(ids = 8)
    public void dispatchResult(CardRequest cardRequest) {
        try {
            int i = step;
            int i1 = i & 3;
            int i2 = (i ^ 3 | i1) << 1;
            int i3 = -((i | 3) & ~i1);
            int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
            state = i4 % 128;
            if ((i4 % 2 != 0 ? 78 : 88) != 78) {
                ServiceLocator.storage().putValue(cardRequest.getKey(), cardRequest.getValue());
            } else {
                ServiceLocator.storage().putValue(cardRequest.getKey(), cardRequest.getValue());
                try {
                    Class<Object> c = Object.class;
                    ((Integer) c.getMethod(decode((byte) 0, (byte) 0, (byte) 0), null).invoke(null, null)).intValue();
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
            }
            int i5 = state;
            int i6 = i5 ^ 0x6b;
            int i7 = ((i5 & 0x6b | i6) << 1) - i6;
            step = i7 % 128;
            int i8 = i7 % 2;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @LookupAnnotation(ids = 8)
    public void processRequest(final CardLookupRequest request) {
        try {
            int i = step;
            int i1 = (i & 0x56) + (i | 0x56);
            int i2 = ((i1 | 0xffffffff) << 1) - ~i1;
            state = i2 % 128;
            int i3 = i2 % 2;
            request.setName((String) request.getParameters().get(ExtraKeys.NAME));
            if (hasCardNamed(request.getKey())) {
                TransactionSync.getInstance().synchronize(request.getKey(), request.getValue(), new ResponseCallback3() {

                    private static class Codec {
                        private static char innerKey3;
                        private static int cycle;
                        private static char innerKey1;
                        private static char innerKey2;
                        private static char innerKey4;
                        private static int turn;
                        private static int pass;
                        private static char outerKey3;
                        private static char outerKey2;
                        private static char outerKey4;
                        private static char outerKey1;
                        private static int phase;

                        static {
                            phase = 1;
                            initInnerKeys();
                            turn = 0;
                            pass = 1;
                            outerKey3 = '\u2c09';
                            outerKey2 = '\ufb76';
                            outerKey4 = '\u37cb';
                            outerKey1 = '\u2b15';
                            int i = cycle + 9;
                            phase = i % 128;
                            int i1 = i % 2;
                        }

                        // Decodes the string in character pairs with the outer keys
                        private static String decodeOuter(String s) {
                            Object value = s;
                            convert:
                            {
                                if ((s != null ? 0 : 1) != 1) {
                                    int i1 = pass + 83;
                                    turn = i1 % 128;
                                    int i = i1 % 2;
                                    if (i != 0) {
                                        int i2 = phase + 19;
                                        cycle = i2 % 128;
                                        int i3 = i2 % 2;
                                        value = s.toCharArray();
                                        int i4 = 69 / 0;
                                    } else {
                                        fallback:
                                        {
                                            int i2 = cycle + 115;
                                            phase = i2 % 128;
                                            if ((i2 % 2 == 0 ? 0 : 1) != 0) {
                                                break fallback;
                                            }
                                            value = s.toCharArray();
                                            ((Object) null).hashCode();
                                            break convert;
                                        }
                                        value = s.toCharArray();
                                    }
                                }
                            }
                            char[] cs = (char[]) value;
                            char[] cs1 = new char[cs.length];
                            char[] cs2 = new char[2];
                            int i = pass + 51;
                            turn = i % 128;
                            int i1 = i % 2;
                            for (int i2 = 0; (i2 < cs.length ? 1 : 0) == 1; i2 += 2) {
                                int i3 = turn + 79;
                                pass = i3 % 128;
                                int i4 = i3 % 2;
                                cs2[0] = cs[i2];
                                int i5 = i2 + 1;
                                cs2[1] = cs[i5];
                                CharMixer.mix(cs2, outerKey1, outerKey2, outerKey3, outerKey4);
                                cs1[i2] = cs2[0];
                                cs1[i5] = cs2[1];
                            }
                            char c = cs1[0];
                            return new String(cs1, 1, c);
                        }

                        // Decodes the characters in pairs with the inner keys
                        private static String decodeInner(char[] cs) {
                            char[] cs1 = new char[cs.length];
                            char[] cs2 = new char[2];
                            int i = 0;
                            while ((i < cs.length ? 8 : 28) == 8) {
                                int i1 = phase + 23;
                                cycle = i1 % 128;
                                int i2 = i1 % 2;
                                cs2[0] = cs[i];
                                int i3 = i + 1;
                                cs2[1] = cs[i3];
                                PairDecoder.decode(cs2, innerKey1, innerKey2, innerKey3, innerKey4);
                                cs1[i] = cs2[0];
                                cs1[i3] = cs2[1];
                                i += 2;
                                int i4 = phase + 37;
                                cycle = i4 % 128;
                                int i5 = i4 % 2;
                            }
                            char c = cs1[0];
                            return new String(cs1, 1, c);
                        }

                        static void initInnerKeys() {
                            innerKey3 = '\ue922';
                            innerKey2 = '\ud8dd';
                            innerKey4 = '\uaa8c';
                            innerKey1 = '\u236d';
                        }
                    }

                    @Override
                    public void onError(Failure failure, String str) {
                        int phase = Codec.phase;
                        int i = phase + 3;
                        Codec.cycle = i % 128;
                        int i1 = i % 2;
                        int i2 = Codec.turn;
                        int i3 = i2 & 0x51;
                        int i4 = (i2 ^ 0x51 | i3) << 1;
                        int i5 = -((i2 | 0x51) & ~i3);
                        int i6 = (i4 & i5) + (i5 | i4);
                        Codec.pass = i6 % 128;
                        int i7;
                        if (i6 % 2 == 0) {
                            int i9 = Codec.cycle + 89;
                            Codec.phase = i9 % 128;
                            i7 = (i9 % 2 == 0 ? 16 : 17) != 16 ? 30 : 105;
                        } else {
                            i7 = 13;
                        }
                        if (i7 != 13) {
                            ((Object) null).hashCode();
                            return;
                        }
                        int i8 = Codec.cycle + 25;
                        Codec.phase = i8 % 128;
                        if ((i8 % 2 == 0 ? 14 : 58) != 58) {
                            int length = ((Object[]) null).length;
                        }
                    }

                    @Override
                    public void onResponse(JSONObject object, String str) {
                        RequestResult<Failure> result = ServiceLocator.newRequestResult();
                        result.add(new JsonFieldCheck(object,
                                Codec.decodeOuter(Codec.decodeInner(new char[]{})
                                .intern()).intern(), String.class));
                        int i = 0;
                        outcome:
                        {
                            accepted:
                            {
                                try {
                                    if (!result.execute()) {
                                        break accepted;
                                    }
                                    String string = object.getString(Codec.decodeOuter(Codec.decodeInner(new char[]{}).intern()).intern());
                                    PaymentRequestHandler.populateCards(PaymentRequestHandler.this, str, new KeyToken(string));
                                } catch (JSONException e) {
                                    break outcome;
                                }
                                int i1 = Codec.pass;
                                int i2 = i1 & ~0x11 | ~i1 & 0x11;
                                int i3 = -(-((i1 & 0x11) << 1));
                                int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
                                Codec.turn = i4 % 128;
                                if (i4 % 2 != 0) {
                                    int i5 = Codec.phase + 101;
                                    Codec.cycle = i5 % 128;
                                    int i6 = i5 % 2;
                                }
                            }
                            int i1 = Codec.turn;
                            int i2 = i1 & ~3 | ~i1 & 3;
                            int i3 = (i1 & 3) << 1;
                            int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
                            Codec.pass = i4 % 128;
                            int i5 = i4 % 2;
                        }
                        int i1 = Codec.phase + 61;
                        Codec.cycle = i1 % 128;
                        if ((i1 % 2 != 0 ? 1 : i) != 1) {
                            int i2 = Codec.pass;
                            int i3 = (i2 ^ 0x57) + ((i2 & 0x57) << 1);
                            Codec.turn = i3 % 128;
                            int i4 = i3 % 2;
                        } else {
                            int i2 = Codec.pass;
                            int i3 = (i2 & 0x47) % ((i2 | 0x47) * 1);
                            Codec.turn = i3 << 7868;
                            int i4 = i3 >> 5;
                        }
                    }
                });
                int i4 = step;
                int i5 = i4 ^ 0x3b;
                int i6 = ((i4 & 0x3b | i5) << 1) - i5;
                state = i6 % 128;
                int i7 = i6 % 2;
            }
            int i4 = step;
            int i5 = ((i4 | 0x21) << 1) - (i4 ^ 0x21);
            state = i5 % 128;
            if ((i5 % 2 != 0 ? 22 : 87) != 87) {
                try {
                    Class<Object> c = Object.class;
                    ((Integer) c.getMethod(decode((byte) 0, (byte) 0, (byte) 0), null).invoke(null, null)).intValue();
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rebuilds a method name from the encoded table
    static String decode(byte b, byte b1, int i) {
        int i1 = 104 - b1 * 3;
        byte[] bs = ENCODED;
        int i2 = i * 4 + 8;
        int i3 = 3 - b * 2;
        byte[] bs1 = new byte[i2];
        int i4 = i2 - 1;
        int i5;
        if (bs == null) {
            i5 = 0;
            i1 = i1 + i3 + 3;
        } else {
            i5 = 0;
        }
        while (true) {
            bs1[i5] = (byte) i1;
            if (i5 == i4) {
                return new String(bs1, 0);
            }
            i5++;
            i3++;
            i1 = i1 + bs[i3] + 3;
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
