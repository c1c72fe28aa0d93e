package com.cysafen.cbp.messaging.fcm.receiver;

import app.payment.ArrayHelper;

import app.payment.AppContext;
import app.payment.FcmTokenManager;
import app.payment.RequestScheduler;
import app.payment.ServiceRegistry;

import android.content.Context;

import java.util.Map;

import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.messaging.FirebaseMessagingService;

import org.json.JSONException;

public final class FirebaseBroadcastReceiver extends FirebaseMessagingService {
    private static final byte[] encodedBytes = {};
    private static int initialSeed = 51;
    private static int stepCounter = 0;
    private static int stepIndex = 1;
    private static char[] encodedChars = {};
    private static long xorKey = -5042898273175508229L;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            int next = stepCounter + 17;
            stepIndex = next % 128;
            if ((next % 2 == 0 ? 1 : 0) != 1) {
                AppContext.init(getApplicationContext());
                handleDataPayload(remoteMessage.getData());
            } else {
                AppContext.init(getApplicationContext());
                handleDataPayload(remoteMessage.getData());
                try {
                    Class<Object> c = Object.class;
                    byte offset = (byte) 0;
                    byte seed = (byte) offset;
                    ((Integer) c.getMethod(decryptBytesToString(offset, seed, (byte) seed), null).invoke(null, null)).intValue();
                } catch (Throwable e) {
                    try {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    } catch (Throwable inner) {
                        throw inner;
                    }
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public void onMessageReceived(Context context, RemoteMessage message) {
        if ((context == null ? 1 : 0) != 0) {
            int next = stepCounter + 25;
            stepIndex = next % 128;
            context = getApplicationContext();
            int next2 = stepIndex + 53;
            stepCounter = next2 % 128;
            if ((next2 % 2 == 0 ? 11 : '6') != 11) {
            }
        }
        AppContext.init(context);
        handleDataPayload(message.getData());
    }

    public void onMessageReceived(Context context, Map<String, String> message) {
        try {
            if ((context == null ? 22 : '2') == 22) {
                int next = stepCounter + 41;
                stepIndex = next % 128;
                if ((next % 2 == 0 ? '(' : '`') != '(') {
                    context = getApplicationContext();
                } else {
                    context = getApplicationContext();
                    try {
                        Class<Object> c = Object.class;
                        byte offset = (byte) 0;
                        byte seed = (byte) offset;
                        ((Integer) c.getMethod(decryptBytesToString(offset, seed, (byte) seed), null).invoke(null, null)).intValue();
                    } catch (Throwable e) {
                        try {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        } catch (Throwable inner) {
                            throw inner;
                        }
                    }
                }
                int next2 = stepIndex + 93;
                stepCounter = next2 % 128;
                if ((next2 % 2 == 0 ? 3 : 4) == 4) {
                }
            }
            AppContext.init(context);
            handleDataPayload(message);
            int next3 = stepIndex + 121;
            stepCounter = next3 % 128;
            if ((next3 % 2 == 0 ? 6 : 5) != 6) {
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private void handleDataPayload(Map<String, String> data) {
        int next = stepCounter + 71;
        stepIndex = next % 128;
        if ((next % 2 == 0 ? 9 : 5) != 9) {
            if (!ServiceRegistry.getMessagingStatus().isReady()) {
                int next2 = stepIndex + 13;
                stepCounter = next2 % 128;
                if ((next2 % 2 != 0 ? (char) 27 : '?') != '?') {
                }
                return;
            }
        } else {
            boolean ready = ServiceRegistry.getMessagingStatus().isReady();
            int readyFlag;
            try {
                int length = ((Object[]) null).length;
                readyFlag = ready ? 1 : 0;
            } catch (Throwable e) {
                throw e;
            }
            if (readyFlag != 1) {
                int next3 = stepIndex + 13;
                stepCounter = next3 % 128;
                if ((next3 % 2 == 0 ? 10 : 7) != 10) {
                }
                return;
            }
        }
        try {
            String payload = data.get(decryptChars(0, '\u3a0a', 15).intern());
            if (ArrayHelper.anyNull(new Object[]{payload}) || payload.isEmpty()) {
                payload = data.get(decryptChars(15, '\u0000', 25).intern());
            }
            RequestScheduler.getInstance().onMessage(payload);
        } catch (JSONException e) {
        }
        int next4 = stepIndex + 13;
        stepCounter = next4 % 128;
        if ((next4 % 2 == 0 ? 'M' : 4) != 'M') {
        }
    }

    @Override
    public void onNewToken(String s) {
        int next = stepCounter + 17;
        stepIndex = next % 128;
        if ((next % 2 == 0 ? 'a' : 'R') == 'a') {
        }
        super.onNewToken(s);
        AppContext.init(getApplicationContext());
        FcmTokenManager.getInstance().refreshToken();
        int next2 = stepIndex + 65;
        stepCounter = next2 % 128;
        if ((next2 % 2 == 0 ? 11 : 6) != 11) {
        }
    }

    // Decodes a string from encodedChars using xorKey and the given mask.
    private static String decryptChars(int start, char mask, int len) {
        char[] out = new char[len];
        int i = 0;
        while ((i < len ? (char) 3 : 25) != 25) {
            out[i] = (char) ((encodedChars[start + i] ^ (((long) i) * xorKey)) ^ mask);
            i++;
            int next = stepCounter + 117;
            stepIndex = next % 128;
            if ((next % 2 != 0 ? (char) 17 : '?') != '?') {
            }
        }
        String s = new String(out);
        int next2 = stepCounter + 5;
        stepIndex = next2 % 128;
        if ((next2 % 2 == 0 ? 11 : 3) == 11) {
        }
        return s;
    }

    // Decodes a string from encodedBytes as a running difference sequence.
    private static String decryptBytesToString(short offset, byte seed, byte len) {
        int srcIndex = offset * 3 + 4;
        int total = 8 - len * 2;
        byte[] src = encodedBytes;
        int curByte = seed * 3 + 104;
        byte[] out = new byte[total];
        int dstIndex;
        if (src == null) {
            int shifted = curByte + -srcIndex;
            srcIndex++;
            curByte = shifted + 3;
            dstIndex = 0;
        } else {
            dstIndex = 0;
        }
        while (true) {
            int nextIndex = dstIndex + 1;
            out[dstIndex] = (byte) curByte;
            if (nextIndex == total) {
                return new String(out, 0);
            }
            byte delta = src[srcIndex];
            srcIndex++;
            curByte = curByte + -delta + 3;
            dstIndex = nextIndex;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
