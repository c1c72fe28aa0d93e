/*
 * Runs work either on Android's main thread, now or after a delay, or on AsyncTask worker threads,
 * where it can fire and forget or block until a value comes back. Each main-thread call builds a
 * Handler bound to the main looper and hands it to postRunnable or postRunnableDelayed.
 * runInBackground wraps a Runnable in a TrueTask. executeBlocking wraps a ValueRunnable in a
 * ResultTask and waits on its result. Nearly every method rewrites the shared static counters
 * tokenIndex and tokenSlot, always keeping them below 128.
 */
package app.payment2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutionException;

import vm.CharCipher3;

final public class MainThreadRunner {

    // Rolling counters that decide which branch each call takes.
    private static int tokenIndex = 1;
    private static long CryptKey;
    private static int tokenSlot;
    private static String tag;

    /**
     * Always throws UnsupportedOperationException, so the class is used only through its static
     * methods.
     */
    private MainThreadRunner() {
        throw new UnsupportedOperationException(decodeString(new char[]{}).intern());
    }

    static void initCryptKey() {
        CryptKey = -3261659067942971470L;
    }

    static {
        // Runs first in the static initializer, so CryptKey is set before decodeString can read
        // it.
        initCryptKey();
        String logTag = LogHelper.tagFor(MainThreadRunner.class);
        int i = tokenIndex + 50 + 0 - 1;
        // With tokenIndex starting at 1, i is 50, so tokenSlot becomes 50 and the even branch
        // assigns tag.
        tokenSlot = i % 128;
        if (i % 2 != 0) {
            tag = logTag;
            Object obj = null;
            obj.hashCode();
        } else {
            tag = logTag;
        }
    }

    public static void postToMainThread(Runnable runnable) {
        // The Handler is bound to the main looper, so the runnable runs on the UI thread whatever
        // thread calls this.
        Handler mainThreadHandler = new Handler(Looper.getMainLooper());
        postRunnable(mainThreadHandler, runnable);
        int i2 = tokenSlot;
        // This expression equals i2 + 97, since -~x is x + 1; for example, tokenSlot 50 gives 147
        // and tokenIndex 19.
        int i3 = (i2 & 97) - (~(i2 | 97)) - 1;
        tokenIndex = i3 % 128;
        if (i3 % 2 == 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
    }

    /**
     * j is the delay in milliseconds, passed unchanged to Handler.postDelayed.
     */
    public static void postToMainThreadDelayed(Runnable runnable, long j) {
        Handler mainThreadHandler = new Handler(Looper.getMainLooper());
        int i = tokenIndex;
        // Equals i + 20, because 2*(a|b) - (a^b) is a + b, so i3 is tokenIndex + 19.
        int i2 = (((i | 20) << 1) - (i ^ 20)) - 0;
        int i3 = i2 - 1;
        tokenSlot = i3 % 128;
        if (i3 % 2 != 0) {
            postRunnableDelayed(mainThreadHandler, runnable, j);
            Object obj = null;
            obj.hashCode();
            return;
        }
        postRunnableDelayed(mainThreadHandler, runnable, j);
    }

    /**
     * Only queues the runnable on the handler's looper and returns before it runs.
     */
    public static void postRunnable(Handler handler, Runnable runnable) {
        int i = tokenSlot;
        int i2 = ((i + 93) - 1) - 1;
        tokenIndex = i2 % 128;
        if (i2 % 2 == 0) {
            handler.post(runnable);
            int i3 = 81 / 0;
            return;
        }
        handler.post(runnable);
    }

    public static void postRunnableDelayed(Handler handler, Runnable runnable, long j) {
        int i = tokenIndex;
        int i1 = i ^ 113;
        int i2 = (i & 113 | i1) << 1;
        int i3 = -i1;
        // i4 works out to tokenIndex + 113; the second block likewise sets tokenSlot from
        // tokenIndex + 75.
        int i4 = (i2 ^ i3) + ((i2 & i3) << 1);
        tokenSlot = i4 % 128;
        handler.postDelayed(runnable, j);
        int i5 = tokenIndex;
        int i6 = i5 & 75;
        int i7 = -(-(i5 | 75));
        int i8 = ((i6 | i7) << 1) - (i7 ^ i6);
        tokenSlot = i8 % 128;
    }

    public static void runInBackground(Runnable runnable) {
        // AsyncTask allows execute only once per instance, so each call needs a new TrueTask.
        TrueTask task = new TrueTask(runnable);
        Void[] voidArr = new Void[0];
        int i = tokenIndex;
        int i1 = (i ^ 83) + ((i & 83) << 1);
        tokenSlot = i1 % 128;
        task.execute(voidArr);
        int i2 = tokenSlot;
        int i3 = i2 & 47;
        // Equals i2 + 47: the masked part is i2 ^ 47, and subtracting ~(2*(i2&47)) and 1 adds
        // 2*(i2&47).
        int i4 = ((i2 | 47) & ~i3) - ~(i3 << 1) - 1;
        tokenIndex = i4 % 128;
    }

    /**
     * Blocks the calling thread until the task finishes. The cast to OBJECT is unchecked, so a
     * caller expecting a type other than the stored result gets a ClassCastException at its own
     * assignment.
     */
    public static <OBJECT> OBJECT executeBlocking(ValueRunnable valueRunnable) {
        try {
            try {
                ResultTask resultTask = new ResultTask(valueRunnable);
                Void[] voidArr = new Void[0];
                int i = ((tokenIndex + 106) - 0) - 1;
                tokenSlot = i % 128;
                if (i % 2 == 0) return (OBJECT) resultTask.execute(voidArr).get();
                Object obj = resultTask.execute(voidArr).get();
                int i2 = 70 / 0;
                return (OBJECT) obj;
            } catch (InterruptedException | ExecutionException e) {
                // An interrupted wait, or an exception thrown inside run, ends as null, the same
                // as a run that never called setResult.
                return null;
            }
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Subclasses implement run and store their output with setResult; ResultTask reads it with
     * getResult after run returns. The result is per instance, while indexA and indexB are shared
     * by every instance.
     */
    public abstract static class ValueRunnable implements Runnable {
        private static int indexA;
        private static int indexB = 1;
        private Object result;

        /**
         * Returns null until setResult has been called on this instance.
         */
        public Object getResult() {
            try {
                int i = (91 & indexB) + (91 | indexB);
                indexA = i % 128;
                return result;
            } finally {
                int i2 = indexB;
                int i3 = 3 & i2;
                int i4 = i2 ^ 3;
                int i5 = -(-(i4 | i3));
                indexA = ((i3 & i5) + (i5 | i3)) % 128;
            }
        }

        /**
         * Each call overwrites the previous result, so the last value stored before run returns is
         * the one that gets read.
         */
        public void setResult(Object obj) {
            int i = (indexA & 17) + (indexA | 17);
            indexB = i % 128;
            if (i % 2 == 0) {
                try {
                    result = obj;
                    int i2 = 32 / 0;
                } catch (Throwable th) {
                    throw th;
                }
            } else {
                result = obj;
            }
            int i3 = indexB;
            int i4 = (i3 ^ 111) + ((i3 & 111) << 1);
            indexA = i4 % 128;
            if (i4 % 2 != 0) {
                int i5 = 10 / 0;
            }
        }
    }

    // Decodes an obfuscated string; the first four chars form the XOR key.
    private static String decodeString(char[] chars) {
        char[] charArray = CharCipher3.decrypt(CryptKey, chars);
        for (int i = 4; i < charArray.length; i++) {
            int i2 = tokenSlot + 121;
            tokenIndex = i2 % 128;
            // XORs each char from index 4 onward with one of the first four chars, then with the
            // low 16 bits of (i - 4) * CryptKey, which the char cast keeps.
            charArray[i] = (char) (charArray[i] ^ charArray[i % 4]);
            charArray[i] = (char) (charArray[i] ^ ((i - 4) * CryptKey));
            int i3 = tokenSlot + 15;
            tokenIndex = i3 % 128;
        }
        // Leaves out the four key chars, so the string has four fewer chars than the decrypted
        // array.
        String str2 = new String(charArray, 4, charArray.length - 4);
        int i4 = tokenSlot + 47;
        tokenIndex = i4 % 128;
        if (i4 % 2 != 0) {
            return str2;
        }
        int i5 = 10 / 0;
        return str2;
    }
}
