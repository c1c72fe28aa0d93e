/*
 * Holds a single session object with the application Context and a FlagByte of device status bits.
 * startSync clears the flags and runs a ready-check task. When the check is ready the task calls
 * refreshFlags; on failure it sets bit 0x40 first and then refreshes. refreshFlags posts work to
 * the main thread, and that work sets bits from service, device-support, network and connectivity
 * checks. getStatus sees those bits only after that work has run. setStatus overwrites the whole
 * byte.
 */
package app.payment;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import com.cysafen.cbp.generic.common.model.CardScreen;

public class SessionManager {

    static int counterG = 0;
    static int counterH = 1;

    private static SessionManager instance;
    Context context;
    FlagByte flags;

    private SessionManager() {
        flags = new FlagByte();
        context = AppContext.getContext();
    }

    /**
     * Static accessors that the anonymous task and Runnable below use to reach this instance's
     * context, flags and refreshFlags.
     */
    static Context contextOf(SessionManager manager) {
        counterH = (counterG + 31) % 128;
        Context result = manager.context;
        counterG = (counterH + 109) % 128;
        return result;
    }

    static void refreshFlagsOf(SessionManager manager) {
        counterG = (counterH + 57) % 128;
        manager.refreshFlags();
        counterH = (counterG + 25) % 128;
    }

    static FlagByte flagsOf(SessionManager manager) {
        counterH = (counterG + 49) % 128;
        FlagByte result = manager.flags;
        counterH = (counterG + 65) % 128;
        return result;
    }

    /**
     * Created on the first call with the context AppContext gives at that moment, then reused.
     */
    public static SessionManager getInstance() {
        counterH = (counterG + 123) % 128;
        if (instance == null) {
            instance = new SessionManager();
        }
        SessionManager result = instance;
        counterG = (counterH + 17) % 128;
        if ((counterG % 2 != 0 ? 1 : 0) == 1) {
            try {
                int unused = ((Object[]) null).length;
            } catch (Throwable t) {
                throw t;
            }
        }
        return result;
    }

    /**
     * Just after startSync this can still return 0: reset runs at once, but the bits are set later
     * on the main thread.
     */
    public byte getStatus() {
        counterH = (counterG + 53) % 128;
        byte status = flags.getValue();
        counterG = (counterH + 117) % 128;
        if ((counterG % 2 != 0 ? 28 : 90) != 90) {
            try {
                int unused = ((Object[]) null).length;
            } catch (Throwable t) {
                throw t;
            }
        }
        return status;
    }

    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    public void startSync() {
        // Clearing first makes each run rebuild the byte from zero instead of adding to bits left
        // from an earlier run.
        flags.reset();
        AsyncTaskRunner runner = new AsyncTaskRunner(new ReadyCheckTask(CardScreen.DEFAULT) {

            private static int taskStateA = 1;
            private static int taskStateB = 0;

            @Override
            public void ensureReady() {
                taskStateA = (taskStateB + 13) % 128;
                SessionManager.refreshFlagsOf(SessionManager.this);
                taskStateB = (taskStateA + 57) % 128;
                if ((taskStateB % 2 != 0 ? 1 : 0) != 0) {
                    try {
                        int unused = ((Object[]) null).length;
                        return;
                    } catch (Throwable t) {
                        throw t;
                    }
                }
            }

            @Override
            public void notifyFailure() {
                taskStateB = (taskStateA + 35) % 128;
                // Set before the refresh. Every refresh call keeps bit 0x40, including the AND in
                // setHighBits, so it stays in the byte.
                SessionManager.flagsOf(SessionManager.this).setBit40();
                SessionManager.refreshFlagsOf(SessionManager.this);
                taskStateA = (taskStateB + 117) % 128;
                if ((taskStateA % 2 == 0 ? 69 : 82) != 82) {
                    try {
                        int unused = 38 / 0;
                        return;
                    } catch (Throwable t) {
                        throw t;
                    }
                }
            }
        });
        runner.execute(new Void[0]);
        counterH = (counterG + 21) % 128;
    }

    // Rebuilds the status flags from the current device checks.
    private void refreshFlags() {
        // The checks run later on the main thread, so the flags can still be unchanged when
        // refreshFlags returns.
        ThreadHelper.runOnMainThread(new Runnable() {

            private static int runStateA = 1;
            private static int runStateB = 0;

            @Override
            public void run() {
                runStateA = (runStateB + 125) % 128;
                // The first ternary is true when ServiceCheck.isEnabled returns true. setHighBits
                // therefore runs if the service is enabled or SessionChecker reports a session.
                // Which of its patterns applies depends on FlagByte's counters.
                if ((!ServiceCheck.isEnabled(SessionManager.contextOf(SessionManager.this)) ? 14 : 69) == 69
                        || SessionChecker.isAvailable(SessionManager.contextOf(SessionManager.this))) {
                    SessionManager.flagsOf(SessionManager.this).setHighBits();
                }

                // On a supported device setBit10 is called on either counter branch, and its
                // pattern also depends on those counters.
                if ((DeviceSupportChecker.isSupported(SessionManager.contextOf(SessionManager.this)) ? 39 : 79) != 79) {
                    runStateA = (runStateB + 93) % 128;
                    if (runStateA % 2 == 0) {
                        SessionManager.flagsOf(SessionManager.this).setBit10();
                        try {
                            int unused = ((Object[]) null).length;
                        } catch (Throwable t) {
                            throw t;
                        }
                    } else {
                        SessionManager.flagsOf(SessionManager.this).setBit10();
                    }
                }

                // setBit8 runs when NetworkChecker.process() returns false.
                if (!NetworkChecker.getInstance().process()) {
                    runStateA = (runStateB + 85) % 128;
                    if (runStateA % 2 == 0) {
                        SessionManager.flagsOf(SessionManager.this).setBit8();
                        try {
                            int unused = ((Object[]) null).length;
                        } catch (Throwable t) {
                            throw t;
                        }
                    } else {
                        SessionManager.flagsOf(SessionManager.this).setBit8();
                    }
                    runStateA = (runStateB + 29) % 128;
                }

                // A ready connection adds bit 0x04.
                if (ConnectivityChecker.isReady(SessionManager.contextOf(SessionManager.this))) {
                    runStateA = (runStateB + 11) % 128;
                    SessionManager.flagsOf(SessionManager.this).setBit4();
                }
            }
        });
        counterG = (counterH + 25) % 128;
        if ((counterG % 2 != 0 ? 96 : 88) != 96) {
            return;
        }
        try {
            int unused = ((Object[]) null).length;
        } catch (Throwable t) {
            throw t;
        }
    }

    /**
     * Replaces the whole flag byte, dropping any bits a refresh has set.
     */
    public void setStatus(byte status) {
        counterH = (counterG + 61) % 128;
        if ((counterH % 2 == 0 ? 78 : 58) != 78) {
            flags.setValue(status);
        } else {
            flags.setValue(status);
            try {
                int unused = ((Object[]) null).length;
            } catch (Throwable t) {
                throw t;
            }
        }
    }
}
