package com.cysafen.cbp.usecase.lifecycle.credential.work.manager;

import app.payment.LogTag;
import app.payment.LogLevel;
import app.payment.EventBus;
import app.payment.ParamKey;
import app.payment.RequestFactory;
import app.payment.ActionType;
import app.payment.CharMath;
import app.payment.RequestParams;
import app.payment.AbstractConfigurer;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkerParameters;

import com.cysafen.cbp.boot.context.work.manager.CbpWorker;

import java.util.concurrent.TimeUnit;

public class ReplenishmentWorker extends CbpWorker {

    public static final String TAG = null;

    public ReplenishmentWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    public static void schedule(Context context) {
        PeriodicWorkRequest periodicWorkRequest = new PeriodicWorkRequest.Builder(
                ReplenishmentWorker.class,
                TimeUnit.MINUTES.toMillis(180),
                TimeUnit.MILLISECONDS
        )
                .addTag(decodeString("", 16, (byte) 58).intern())
                .setConstraints(createConstraints())
                .build();

        enqueuePeriodicWork(context, periodicWorkRequest, decodeString("", 16, (byte) 58).intern());
    }

    @Override
    public void performWork() {
        RequestFactory.Request request = RequestFactory.create(LogTag.CREDENTIAL, LogLevel.INFO)
                .send()
                .putString(ParamKey.LABEL, decodeString("", 16, (byte) 58).intern())
                .execute();
        new AbstractConfigurer() {

            @Override
            public void prepare() {
                EventBus.getInstance().post(new RequestParams(ActionType.REPLENISH, true));
            }
        }.runWith(request.result());
    }

    private static Constraints createConstraints() {
        return new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresBatteryNotLow(true)
                .build();
    }
    private static char cipherKey = '\u0004';
    private static char[] cipherTable = {};

    private static String decodeString(String string, int length, byte shift) {
        char[] input = string != null ? string.toCharArray() : null;
        char[] table = cipherTable;
        char key = cipherKey;
        char[] output = new char[length];
        if (length % 2 != 0) {
            length--;
            output[length] = (char) (input[length] - shift);
        }
        if (length > 1) {
            // characters are decoded in pairs
            for (int i = 0; i < length; i += 2) {
                char first = input[i];
                int next = i + 1;
                char second = input[next];
                if (first == second) {
                    output[i] = (char) (first - shift);
                    output[next] = (char) (second - shift);
                } else {
                    int firstRow = CharMath.rowOf(first, key);
                    int firstColumn = CharMath.columnOf(first, key);
                    int secondRow = CharMath.rowOf(second, key);
                    int secondColumn = CharMath.columnOf(second, key);
                    if (firstColumn == secondColumn) {
                        int shiftedFirstRow = CharMath.step(firstRow, key);
                        int shiftedSecondRow = CharMath.step(secondRow, key);
                        int firstIndex = CharMath.indexAt(shiftedFirstRow, firstColumn, key);
                        int secondIndex = CharMath.indexAt(shiftedSecondRow, secondColumn, key);
                        output[i] = table[firstIndex];
                        output[next] = table[secondIndex];
                    } else if (firstRow != secondRow) {
                        int firstIndex = CharMath.indexAt(firstRow, secondColumn, key);
                        int secondIndex = CharMath.indexAt(secondRow, firstColumn, key);
                        output[i] = table[firstIndex];
                        output[next] = table[secondIndex];
                    } else {
                        int shiftedFirstColumn = CharMath.step(firstColumn, key);
                        int shiftedSecondColumn = CharMath.step(secondColumn, key);
                        int firstIndex = CharMath.indexAt(firstRow, shiftedFirstColumn, key);
                        int secondIndex = CharMath.indexAt(secondRow, shiftedSecondColumn, key);
                        output[i] = table[firstIndex];
                        output[next] = table[secondIndex];
                    }
                }
            }
        }
        return new String(output);
    }
}
