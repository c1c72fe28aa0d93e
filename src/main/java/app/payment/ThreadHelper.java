package app.payment;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import vm.CharArrayShuffler;

public final class ThreadHelper {

    private static int intMask = 0;
    private static char charMask = '\0';
    private static long longMask = -8861481926091437985L;
    private static char tableSeed = '\u0005';
    private static char[] cipherTable = new char[]{};

    public static final long TIMEOUT_MILLIS = TimeUnit.MINUTES.toMillis(1);

    private static final ExecutorService executor =
            Executors.newFixedThreadPool(1);

    private static HandlerThread workerThread;
    private static Handler workerHandler;

    static {
        workerThread = new HandlerThread(
                decryptString(
                        decryptName(
                                183215834,
                                new char[]{},
                                new char[]{},
                                '\ueb59',
                                new char[]{}
                        ).intern(),
                        13,
                        (byte) 54
                ).intern()
        );
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper());
    }

    private ThreadHelper() {
        throw new UnsupportedOperationException(
                decryptString(
                        decryptName(
                                0,
                                new char[]{},
                                new char[]{},
                                '\0',
                                new char[]{}
                        ).intern(),
                        50,
                        (byte) 49
                ).intern()
        );
    }

    public static void runOnMainThread(Runnable r) {
        Handler h = new Handler(Looper.getMainLooper());
        postToHandler(h, r);
    }

    public static void runOnMainThreadDelayed(Runnable r, long delay) {
        Handler h = new Handler(Looper.getMainLooper());
        postToHandlerDelayed(h, r, delay);
    }

    public static void postToHandler(Handler handler, Runnable r) {
        handler.post(r);
    }

    public static void postToHandlerDelayed(Handler handler, Runnable r, long delay) {
        handler.postDelayed(r, delay);
    }

    public static void postToWorker(Runnable r) {
        workerHandler.post(r);
    }

    public static void postToWorkerDelayed(Runnable r, long delay) {
        workerHandler.postDelayed(r, delay);
    }

    public static Handler getWorkerHandler() {
        return workerHandler;
    }

    public static void startBackgroundThread(Runnable r) {
        Thread thread = new Thread(r);
        thread.setPriority(9);
        thread.start();
    }

    public static void startNewThread(Runnable r) {
        Thread thread = new Thread(r);
        thread.start();
    }

    public static void runAsyncTask(final Runnable r) {
        AsyncTask<Void, Void, Boolean> asyncTask = new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void[] params) {
                r.run();
                return true;
            }
        };

        asyncTask.execute();
    }

    public static ExecutorService getExecutor() {
        return executor;
    }

    // Decodes the input two characters at a time using the cipher table.
    private static String decryptString(String str, int length, byte key) {
        char[] inputChars = (str != null) ? str.toCharArray() : null;
        char[] keyChars = cipherTable;
        char seed = tableSeed;
        char[] output = new char[length];
        int half = length / 2;

        if ((length % 2) != 0) {
            output[length - 1] = (char) (inputChars[length - 1] - key);
        }

        if (half > 0) {
            for (int i = 0; i < half; i++) {
                char c1 = inputChars[i * 2];
                char c2 = inputChars[(i * 2) + 1];

                if (c1 == c2) {
                    output[i * 2] = (char) (c1 - key);
                    output[(i * 2) + 1] = (char) (c2 - key);
                } else {
                    int p1 = CharMath.rowOf(c1, seed);
                    int q1 = CharMath.columnOf(c1, seed);
                    int p2 = CharMath.rowOf(c2, seed);
                    int q2 = CharMath.columnOf(c2, seed);

                    if (q1 == q2) {
                        p1 = CharMath.shift(p1, seed);
                        p2 = CharMath.shift(p2, seed);

                        int np1 = CharMath.indexAt(p1, q1, seed);
                        int np2 = CharMath.indexAt(p2, q2, seed);

                        output[i * 2] = keyChars[np1];
                        output[(i * 2) + 1] = keyChars[np2];
                        continue;
                    }

                    if (p1 == p2) {
                        q1 = CharMath.shift(q1, seed);
                        q2 = CharMath.shift(q2, seed);

                        int np1 = CharMath.indexAt(p1, q1, seed);
                        int np2 = CharMath.indexAt(p2, q2, seed);

                        output[i * 2] = keyChars[np1];
                        output[(i * 2) + 1] = keyChars[np2];
                        continue;
                    }

                    int np1 = CharMath.indexAt(p1, q2, seed);
                    int np2 = CharMath.indexAt(p2, q1, seed);

                    output[i * 2] = keyChars[np1];
                    output[(i * 2) + 1] = keyChars[np2];
                }
            }
        }

        return new String(output);
    }

    private static String decryptName(
            int keyOffset,
            char[] encrypted,
            char[] key,
            char modifier,
            char[] transform
    ) {
        char[] table = transform.clone();
        char[] keyCopy = key.clone();

        table[0] = (char) (modifier ^ table[0]);
        keyCopy[2] += (char) keyOffset;

        int limit = encrypted.length;
        char[] result = new char[limit];

        for (int i = 0; i < limit; i++) {
            CharArrayShuffler.shuffle(table, keyCopy, i);

            long masked = encrypted[i] ^ table[(i + 3) % 4];
            masked = masked ^ longMask;

            result[i] = (char) (int) (masked ^ intMask ^ charMask);
        }

        return new String(result);
    }
}
