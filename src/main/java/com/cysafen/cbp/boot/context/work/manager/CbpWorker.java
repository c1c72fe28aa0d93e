package com.cysafen.cbp.boot.context.work.manager;

import app.payment.AppContext;
import app.payment.ServiceLocator;
import app.payment.ThreadHelper;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.cysafen.cbp.library.R;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Base abstract Worker that runs {@link #performWork()} after a short delay
 * and waits for its completion.
 */
public abstract class CbpWorker extends Worker {

    protected static final String defaultTag = null;

    protected static final int retryLimit = 2;

    private static final long latchTimeoutMillis = TimeUnit.SECONDS.toMillis(60);
    private CountDownLatch completionLatch;

    /**
     * Constructor.
     *
     * @param context      context of the application.
     * @param workerParams Parameters to setup the internal state of this worker.
     */
    public CbpWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Create latch with default count of 1.
     */
    protected CountDownLatch createLatch() {
        completionLatch = new CountDownLatch(1);
        return completionLatch;
    }

    /**
     * Await latch completion up to 60 seconds.
     */
    protected void awaitLatch() {
        // if timeout is reached, the method returns
        try {
            completionLatch.await(latchTimeoutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException ignore) { }
        // if latch is reached, the method returns
    }


    /**
     * Executes the work of this worker.
     * Called from doWork method.
     */
    public abstract void performWork();


    /**
     * Runs {@link #performWork()} three seconds later and waits for the latch.
     */
    @Override
    public Result doWork() {
        AppContext.init(getApplicationContext());
        if (ServiceLocator.getCoreService().isReady()) {
            createLatch();
            ThreadHelper.runOnMainThreadDelayed(new Runnable() {

                @Override
                public void run() {
                    performWork();
                    completionLatch.countDown();
                }
            }, TimeUnit.SECONDS.toMillis(3));
            awaitLatch();
            return Result.success();
        }
        return Result.failure();
    }


    /**
     * Schedule a request: replaces the existing work until the app is marked as initialized,
     * keeps it afterwards.
     *
     * @param context       context in which action is performed.
     * @param requestPeriod the period work request of type {@link PeriodicWorkRequest}.
     * @param tag           The unique name used for this work request.
     */
    public static void enqueuePeriodicWork(Context context, PeriodicWorkRequest requestPeriod, String tag) {
        if (getPreferences().getInt(decodeText(null, null,
                "",
                127).intern(), 1) >= 2) {
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(tag, ExistingPeriodicWorkPolicy.KEEP, requestPeriod);
        } else {
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(tag, ExistingPeriodicWorkPolicy.REPLACE, requestPeriod);
        }
    }


    /**
     * Mark the app as initialized.
     */
    public static void markInitialized() {
        getPreferences().edit().putInt(decodeText(null, null,
                "",
                127).intern(), 2).apply();
    }


    /**
     * Get the preferences named by {@code R.string.sharedpreference}, resolved through reflection.
     */
    private static SharedPreferences getPreferences() {
        try {
            Context context = AppContext.getContext();
            String name = ServiceLocator.getResourceProvider().getString(R.string.sharedpreference);
            SharedPreferences preferences;
            try {
                preferences = (SharedPreferences) Class.forName(decodeText(null, null,
                        "",
                        127).intern())
                        .getMethod(decodeText(null, null,
                        "",
                        127).intern(), String.class, int.class).invoke(context, name, Context.MODE_PRIVATE);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            return preferences;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }


    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }


    // Decodes a string by reading its input backwards and mapping each code through the character table.
    private static String decodeText(int[] iIn, String sIn, String sIn2, int iShift) {
        try {
            byte[] bIn = null;
            if (sIn2 != null) {
                bIn = sIn2.getBytes("");
            }
            char[] c2In = null;
            if (sIn != null) {
                c2In = sIn.toCharArray();
            }

            char[] dict = charTable;
            int iDictOffset = cipherShift;

            if (decodeBytes) {
                int size = bIn.length;
                char[] array = new char[size];
                for (int i = 0; i < size; i++) {
                    array[i] = (char) (dict[bIn[size - 1 - i] + iShift] - iDictOffset);
                }
                return new String(array);
            } else if (!reverseDecode) {
                int size = iIn.length;
                char[] array = new char[size];
                for (int j = 0; j < size; j++) {
                    array[j] = (char) (dict[iIn[size - 1 - j] - iShift] - iDictOffset);
                }
                return new String(array);
            } else {
                int length = c2In.length;
                char[] array = new char[length];
                for (int i = 0; i < length; i++) {
                    array[i] = (char) (dict[c2In[length - 1 - i] - iShift] - iDictOffset);
                }
                return new String(array);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    static private boolean reverseDecode;
    static private boolean decodeBytes;

    static private char[] charTable;

    static private int cipherShift;
    static {
        initStatics();
    }

    static void initStatics() {
        cipherShift = 59;
        reverseDecode = true;
        decodeBytes = true;
        charTable = new char[]{};
    }
}
