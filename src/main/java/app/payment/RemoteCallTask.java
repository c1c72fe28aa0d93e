/*
 * Runs a session push on an AsyncTask worker thread: doInBackground forwards to runInBackground,
 * which hands the session headers captured at construction to an AbstractConfigurer whose prepare
 * step calls runPushSession and then the callback's onSuccess or onError. pushSession initializes
 * the shared static ModuleLoader with the application context under SharedLock3.lock and reports
 * an error code before rethrowing a ModuleException. The static counters count and guardFlag are
 * rewritten by most steps and their parity selects branches, including a reflective call whose
 * method name decodeName builds from encodedKey. Checked throwables leave through rethrow
 * unchanged.
 */
package app.payment;

import android.os.AsyncTask;
import android.os.RemoteException;

import java.util.Map;

/**
 * Pushes the session in the background and reports the outcome to its callback.
 */
public abstract class RemoteCallTask extends AsyncTask {
    // Counters updated by the control-flow guards
    private static int count = 1;
    /**
     * A single loader shared by all tasks; pushSession calls init on it only while holding
     * SharedLock3.lock.
     */
    private static final ModuleInitializer serviceLocator = new ModuleLoader();
    private static final byte[] encodedKey = {89, -104, 113, 37, 10, -15, 14, 40, -41, 14, 2};
    private static int guardState = 124;
    private static int guardFlag = 0;
    private static final String statusCode = "1A0004";
    /**
     * Receives onSuccess or onError from prepare; protected, so subclasses can reach it.
     */
    protected EnrollmentTask callback;
    /**
     * Read from the session when the task is created, so this task does not see later header
     * changes.
     */
    private Map<String, String> sessionHeaders;
    private Boolean connected;

    static {
        try {
            int flag = guardFlag;
            int shifted = (flag | 0x59) << 1;
            int negated = -(flag ^ 0x59);
            // (shifted & negated) plus (negated | shifted) equals their sum, guardFlag plus 0x59;
            // with guardFlag still 0 at class load, next is 89, odd, so the reflective block is
            // skipped and count becomes 89.
            int next = (shifted & negated) + (negated | shifted);
            count = next % 128;
            if (next % 2 == 0) {
                try {
                    // Looks up a public no-argument method of Object under the name decodeName
                    // returns and invokes it with a null receiver, expecting an Integer result.
                    Class<Object> objectClass = Object.class;
                    byte zero = (byte) 0;
                    byte first = zero;
                    ((Integer) objectClass.getMethod(decodeName(zero, first, first), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                } catch (Throwable e) {
                    // Reflection wraps failures of the invoked method in
                    // InvocationTargetException, so its cause is thrown to surface the original
                    // exception.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
        } catch (Throwable thrown) {
            // rethrow passes any Throwable on as is, getting past the checked-exception rule of a
            // static initializer.
            throw rethrow(thrown);
        }
    }

    /**
     * Creates the task.
     *
     * @param callback callback notified of the result
     */
    RemoteCallTask(EnrollmentTask callback) {
        this.callback = callback;
        // Headers are read from the current session now, not when the task executes.
        this.sessionHeaders = ServiceRegistry.getSession().getHeaders();
    }

    static void runPushSession(RemoteCallTask task) throws ModuleException {
        int flag = guardFlag;
        int common = flag & 0xb;
        // next is guardFlag plus 11; its parity is taken before pushSession runs.
        int next = ((flag | 0xb) & ~common) + (common << 1);
        count = next % 128;
        int parity = next % 2 == 0 ? 0 : 1;
        // A ModuleException from pushSession propagates to prepare, which turns it into
        // callback.onError.
        task.pushSession();
        if (parity != 1) {
            int length = ((Object[]) null).length;
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        int state = count;
        int common = state & 0x11;
        int exclusive = (state | 0x11) & ~common;
        int doubled = -(-(common << 1));
        // next is count plus 17, stored in guardFlag before the work runs.
        int next = (exclusive ^ doubled) + ((exclusive & doubled) << 1);
        guardFlag = next % 128;
        int parity = next % 2;
        // The AsyncTask parameter array is cast to Void[] for runInBackground, whose result
        // becomes the task result.
        Void voidBackground = runInBackground((Void[]) params);
        int flag = guardFlag;
        int toggled = flag & ~0x13 | ~flag & 0x13;
        int carry = -(-((flag & 0x13) << 1));
        // updated is guardFlag plus 19, stored in count after the work finishes.
        int updated = (toggled ^ carry) + ((carry & toggled) << 1);
        count = updated % 128;
        int updatedParity = updated % 2;
        return voidBackground;
    }

    /**
     * Starts the action that pushes the session and notifies the callback.
     *
     * @return null
     */
    protected Void runInBackground(Void... params) {
        try {
            // The push and the callback notification live in prepare, so they happen only if
            // configure calls it.
            new AbstractConfigurer() {
                // These shadow the outer counters, so updates inside prepare never touch
                // RemoteCallTask's fields.
                private static int count = 1;
                private static int guardFlag = 0;

                /**
                 * Pushes the session and notifies the callback.
                 */
                @Override
                public void prepare() {
                    int state = count;
                    int sum = (state ^ 0x4a) + ((state & 0x4a) << 1);
                    // sum | -1 is -1 and minus ~sum adds sum plus 1, so next is the inner count
                    // plus 73.
                    int next = ((sum | 0xffffffff) << 1) - ~sum;
                    guardFlag = next % 128;
                    int parity = next % 2;
                    // The labels pick which updates run: success runs both following blocks, a
                    // ModuleException calls onError and skips only the first, and a
                    // RemoteException skips both.
                    afterRemoteCall: {
                        afterFailure: {
                            try {
                                try {
                                    RemoteCallTask.runPushSession(RemoteCallTask.this);
                                    // onSuccess is reached only when runPushSession returned
                                    // normally.
                                    RemoteCallTask.this.callback.onSuccess();
                                } catch (ModuleException ex) {
                                    RemoteCallTask.this.callback.onError();
                                    break afterFailure;
                                }
                            } catch (RemoteException e) {
                                // A RemoteException raised by the calls in the try ends the work
                                // without another callback call and jumps to the final update.
                                break afterRemoteCall;
                            }
                            int current = count;
                            int total = (current ^ 0xd) + ((current & 0xd) << 1);
                            guardFlag = total % 128;
                            int currentParity = total % 2;
                        }
                        int current = guardFlag;
                        int total = (current & 0x4a) + (current | 0x4a);
                        int result = ((total | 0xffffffff) << 1) - ~total;
                        count = result % 128;
                        int currentParity = result % 2;
                    }
                    int current = count;
                    int common = current & 0x4b;
                    int result = ((current ^ 0x4b | common) << 1) - ((current | 0x4b) & ~common);
                    guardFlag = result % 128;
                    int currentParity = result % 2;
                }
            }.configure(this.sessionHeaders);
            int state = count;
            int toggled = state & ~0x43 | ~state & 0x43;
            int carry = -(-((state & 0x43) << 1));
            // next is RemoteCallTask's own count plus 67, since the shadowing fields are out of
            // scope here; an odd value triggers the reflective call.
            int next = (toggled & carry) + (carry | toggled);
            guardFlag = next % 128;
            if (next % 2 != 0) {
                try {
                    Class<Object> objectClass = Object.class;
                    byte zero = (byte) 0;
                    byte first = zero;
                    ((Integer) objectClass.getMethod(decodeName(zero, first, first), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // The task result is always null.
            return null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Initializes the service locator under the shared lock.
     *
     * @throws ModuleException when the initialization fails
     */
    private void pushSession() throws ModuleException {
        // Holding SharedLock3.lock keeps init from running alongside other code that locks the
        // same object.
        synchronized (SharedLock3.lock) {
            try {
                serviceLocator.init(AppContext.getContext());
            } catch (ModuleException ex) {
                // The error code is reported only when the exception and its error info are
                // present; the exception is rethrown either way.
                if (!ArrayHelper.anyNull(new Object[]{ex}) && ex.getErrorInfo() != null) {
                    ClassLoaderHelper.report(ex.getErrorInfo().getCode());
                }
                throw ex;
            }
        }
    }

    /**
     * Builds 8 minus 3 times offset bytes: the first is key times 2 plus 104 and each next one is
     * the previous minus the next encodedKey entry plus 3, reading from index 4 minus 2 times len;
     * with the zero arguments used here that reads entries 4 through 10.
     */
    private static String decodeName(int len, short key, short offset) {
        int currKey = key * 2 + 104;
        byte[] encrypted = encodedKey;
        int i = 4 - len * 2;
        int size = 8 - offset * 3;
        byte[] buf = new byte[size];
        int written;
        if (encrypted == null) {
            currKey = size + -i + 3;
            i++;
            written = 0;
        } else {
            written = 0;
        }
        while (true) {
            buf[written] = (byte) currKey;
            if (++written == size) {
                // String(byte[], int) with hibyte 0 maps each byte to a char whose high byte is
                // zero.
                return new String(buf, 0);
            }
            byte value = encrypted[i];
            i++;
            currKey = currKey + -value + 3;
        }
    }

    /**
     * Erasure makes the cast to T unchecked, so any Throwable is thrown unchanged without being
     * declared; the RuntimeException return type lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
