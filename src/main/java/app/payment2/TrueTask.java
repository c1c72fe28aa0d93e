/*
 * Fire-and-forget task behind runInBackground. doInBackground runs the wrapped Runnable on a
 * worker thread and returns true once run returns, while an exception from run propagates instead
 * of yielding false.
 */
package app.payment2;

import android.os.AsyncTask;

final class TrueTask extends AsyncTask<Void, Void, Boolean> {
    final Runnable runnable;

    TrueTask(Runnable runnable) {
        this.runnable = runnable;
    }

    protected Boolean runAndReturnTrue(Void... voidArr) {
        try {
            // stateIndex + 75, kept below 128 when stored in stateSlot.
            int i = (stateIndex + 76) - 1;
            stateSlot = i % 128;
            if (i%2 != 0) {
                this.runnable.run();
                return true;
            }
            this.runnable.run();
            return true;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    protected Boolean doInBackground(Void[] voidArr) {
        try {
            int i = stateSlot;
            // Equals stateSlot + 21; with stateSlot starting at 1, stateIndex becomes 22.
            int i2 = (((i ^ 22) + ((i & 22) << 1)) - 1);
            stateIndex = i2 % 128;
            if (i2%2 != 0) {
                Boolean runAndReturnTrue = runAndReturnTrue(voidArr);
                Object obj = null;
                obj.hashCode();
                return runAndReturnTrue;
            }
            return runAndReturnTrue(voidArr);
        } catch (Throwable th) {
            throw th;
        }
    }

    private static int stateIndex;
    private static int stateSlot = 1;
}
