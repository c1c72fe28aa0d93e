package com.cysafen.cbp.usecase.lifecycle.credential.work.manager;

import app.payment.LogTag;
import app.payment.LogLevel;
import app.payment.EventBus;
import app.payment.ParamKey;
import app.payment.RequestFactory;
import app.payment.SyncEvent;
import app.payment.AbstractConfigurer;

import android.content.Context;

import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkerParameters;

import com.cysafen.cbp.boot.context.work.manager.CbpWorker;

import java.util.concurrent.TimeUnit;

public class CredentialLifetimeWorker extends CbpWorker {

    public static final String TAG = null;

    public CredentialLifetimeWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    public static void schedule(Context context) {
        PeriodicWorkRequest periodicWorkRequest = new PeriodicWorkRequest.Builder(
                CredentialLifetimeWorker.class,
                TimeUnit.MINUTES.toMillis(360),
                TimeUnit.MILLISECONDS
        ).addTag(decodeString(-67, (byte) 0, 1444917544, (short) -96, -122074675).intern()).build();

        enqueuePeriodicWork(context, periodicWorkRequest, decodeString(-67, (byte) 0, 1444917544, (short) -96, -122074675).intern());
    }

    @Override
    public void performWork() {
        RequestFactory.Request request = RequestFactory.create(LogTag.CREDENTIAL, LogLevel.INFO)
                .send()
                .putString(ParamKey.LABEL, decodeString(-67, (byte) 0, 1444917544, (short) -96, -122074675).intern())
                .execute();
        new AbstractConfigurer() {

            @Override
            public void prepare() {
                EventBus.getInstance().post(new SyncEvent(true));
            }
        }.runWith(request.result());
    }
    private static short[] shortTable;
    private static final byte[] NAME_DATA = {};
    private static int lengthBase = 88;
    private static byte[] byteTable = {};
    private static int indexBase = -1444917544;
    private static int charBase = 122074742;

    private static String decodeString(int lengthOffset, byte mask, int offset, short delta, int firstChar) {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            int length = lengthOffset + lengthBase;
            // a length of -1 means the real length is read from the table
            int lengthFromTable = length == -1 ? 1 : 0;
            if (lengthFromTable != 0) {
                if (byteTable != null) {
                    length = (byte) (byteTable[indexBase + offset] + lengthBase);
                } else {
                    length = (short) (shortTable[indexBase + offset] + lengthBase);
                }
            }
            if (length > 0) {
                int position = offset + length - 2 + indexBase + lengthFromTable;
                char c = (char) (firstChar + charBase);
                stringBuilder.append(c);
                for (int i = 1; i < length; i++) {
                    if (byteTable != null) {
                        c += (byte) (byteTable[position] + delta) ^ mask;
                    } else {
                        c += (short) (shortTable[position] + delta) ^ mask;
                    }
                    position--;
                    stringBuilder.append(c);
                }
            }
            try {
                return (String) Object.class.getMethod(decodeName((short) 0, (short) 0, 0), (Class<?>[]) null)
                        .invoke(stringBuilder, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static String decodeName(short base, short lengthSteps, int start) {
        byte[] data = NAME_DATA;
        int length = lengthSteps * 4 + 8;
        int value = 116 - base * 12;
        int index = 10 - start * 7;
        byte[] out = new byte[length];
        int position = 0;
        if (data == null) {
            value = length + -value + 3;
        }
        while (true) {
            index++;
            int next = position + 1;
            out[position] = (byte) value;
            if (next == length) {
                return new String(out, 0);
            }
            value = value + -data[index] + 3;
            position = next;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
