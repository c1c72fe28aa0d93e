/*
 * Background task behind executeBlocking. doInBackground runs the wrapped ValueRunnable on a
 * worker thread and returns what it stored through setResult, and AsyncTask.get hands that value
 * to the waiting caller. The static counters are shared by all instances.
 */
package app.payment2;

import android.os.AsyncTask;

final class ResultTask extends AsyncTask<Void, Void, Object> {
    final MainThreadRunner.ValueRunnable valueRunnable;

    ResultTask(MainThreadRunner.ValueRunnable valueRunnable) {
        this.valueRunnable = valueRunnable;
    }

    /**
     * run must finish before getResult is called, because the result is set only inside run.
     */
    protected Object runAndReturnResult(Void... voidArr) {
        int i = stateIndexTwo;
        int i2 = (i & 32) + (i | 32) - 1;
        stateSlotTwo = i2 % 128;
        if (i2%2 != 0) {
            this.valueRunnable.run();
            Object result = this.valueRunnable.getResult();
            int i3 = 45 / 0;
            return result;
        }
        this.valueRunnable.run();
        return this.valueRunnable.getResult();
    }

    @Override
    protected Object doInBackground(Void[] voidArr) {
        int i = stateSlotTwo;
        int i2 = i ^ 115;
        int i3 = -i2;
        int i4 = (i & 115 | i2) << 1;
        // i5 equals stateSlotTwo + 115; with stateSlotTwo starting at 0, stateIndexTwo becomes
        // 115.
        int i5 = ((i4 | i3) << 1) - (i4 ^ i3);
        stateIndexTwo = i5 % 128;
        if (i5 % 2 != 0) {
            return runAndReturnResult(voidArr);
        }
        Object obj = null;
        Object runAndReturnResult = runAndReturnResult(voidArr);
        obj.hashCode();
        return runAndReturnResult;
    }

    private static int stateIndexTwo = 1;
    private static int stateSlotTwo;
}
