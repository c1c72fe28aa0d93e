package com.cysafen.cbp.usecase.lifecycle.state.get.common.work.manager;

import app.payment.CharMath;
import app.payment.LogLevel;
import app.payment.LogTag;
import app.payment.MpaProfile;
import app.payment.ParamKey;
import app.payment.RequestFactory;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkerParameters;

import com.cysafen.cbp.boot.context.work.manager.CbpWorker;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;

public class TracingDumpWorker extends CbpWorker {

    public TracingDumpWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    public static void schedule(Context applicationContext) {

        enqueuePeriodicWork(applicationContext,
                new PeriodicWorkRequest.Builder(TracingDumpWorker.class, TimeUnit.MINUTES.toMillis(7 * 24 * 60), TimeUnit.MILLISECONDS)
                        .addTag(decode("", 14, (byte) 7).intern())
                        .setConstraints(getPreferences()).build(), decode("", 14, (byte) 7).intern());
        int state = stateIndex;
        int mixed = state & ~0x21 | ~state & 0x21;
        int carry = (state & 0x21) << 1;
        int next = (mixed & carry) + (carry | mixed);
        stateCounter = next % 128;
        if (next % 2 == 0) {
            int size = ((Object[]) null).length;
        }
    }

    @Override
    public void performWork() {
        try {
            RequestFactory.RequestBuilder builder =
                    RequestFactory.create(LogTag.WORKER_RUN, LogLevel.START).send().putString(ParamKey.WORKER_TAG, decode("", 14, (byte) 7).intern()).execute();
            RequestFactory.create(LogTag.TRACING_DUMP, LogLevel.DUMP).setParams(builder.getParams()).setJson(new MpaProfile().toJson()).execute().
                    flush();
            builder.flush();
            int counter = stateCounter;
            int masked = counter & 0x1f;
            int mixed = counter ^ 0x1f | masked;
            int next = (masked & mixed) + (mixed | masked);
            stateIndex = next % 128;
            int parity = next % 2;
        } catch (JSONException ignored) {
        }
        int counter = stateCounter;
        int next = (counter & 0x4d) + (counter | 0x4d);
        stateIndex = next % 128;
        if (next % 2 != 0) {
            int size = ((Object[]) null).length;
        }
    }

    private static Constraints getPreferences() {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresBatteryNotLow(true)
                .build();
        int counter = stateCounter;
        int mixed = counter ^ 0x25;
        int carry = -(-((counter & 0x25) << 1));
        int next = (mixed ^ carry) + ((carry & mixed) << 1);
        stateIndex = next % 128;
        if (next % 2 != 0) {
            int size = ((Object[]) null).length;
        }
        return constraints;
    }

    public static final String tag = null;
    private static char[] charTable = {};
    private static int stateCounter = 1;
    private static char xorKey = '\u0004';
    private static int stateIndex;

    // Decodes the text pair by pair through the character table.
    private static String decode(String text, int length, byte shift) {
        char[] arr = text != null ? text.toCharArray() : null;
        char[] table = charTable;
        char key = TracingDumpWorker.xorKey;
        char[] result = new char[length];
        if (length % 2 != 0) {
            length--;
            result[length] = (char) (arr[length] - shift);
        }
        if (length > 1) {

            int start = stateIndex + 31;
            stateCounter = start % 128;
            int i = start % 2 == 0 ? 1 : 0;

            for (; i < length; i = i + 2) {
                char charA = arr[i];
                char charB = arr[i + 1];
                if (charA == charB) {
                    result[i] = (char) (charA - shift);
                    result[i + 1] = (char) (charB - shift);
                    continue;
                }
                int rowA = CharMath.rowOf(charA, key);
                int colA = CharMath.columnOf(charA, key);
                int rowB = CharMath.rowOf(charB, key);
                int colB = CharMath.columnOf(charB, key);
                if (colA != colB) {
                    if (rowA != rowB) {
                        int encA = CharMath.cellIndex(rowA, colB, key);
                        int encB = CharMath.cellIndex(rowB, colA, key);
                        result[i] = table[encA];
                        result[i + 1] = table[encB];
                    } else {
                        int next = stateIndex + 7;
                        stateCounter = next % 128;
                        int parity = next % 2;
                        int rotA = CharMath.nextIndex(colA, key);
                        int rotB = CharMath.nextIndex(colB, key);
                        int encA = CharMath.cellIndex(rowA, rotA, key);
                        int encB = CharMath.cellIndex(rowB, rotB, key);
                        result[i] = table[encA];
                        result[i + 1] = table[encB];
                    }
                } else {
                    int encA = CharMath.nextIndex(rowA, key);
                    int encB = CharMath.nextIndex(rowB, key);
                    int rotA = CharMath.cellIndex(encA, colA, key);
                    int rotB = CharMath.cellIndex(encB, colB, key);
                    result[i] = table[rotA];
                    result[i + 1] = table[rotB];
                    int next = stateCounter + 65;
                    stateIndex = next % 128;
                    int parity = next % 2;
                }
            }
        }
        String output = new String(result);
        int next = stateIndex + 105;
        stateCounter = next % 128;
        if (next % 2 == 0) {
            int size = ((Object[]) null).length;
        }
        return output;
    }

}
