/*
 * Holds the process-wide VersionService and SessionStore and starts version syncing. The static
 * initializer builds both before any method here runs. SyncThread fetches the service through the
 * package-private getter, and SyncCallback writes the fetched version into the store.
 * checkPageFlag reads a numeric string from that same store and tests it against a threshold.
 */
package app.payment2;

public class SyncService {

    // Control-flow counters; their parity selects branches below.
    static int counterIn;
    private static final String TAG;
    static int counterOut;
    static final VersionService versionService;
    static final SessionStore sessionStore;

    static {
        counterOut = 1;
        TAG = SyncService.class.getSimpleName();
        VersionService service = new ApiServices().getVersionService();
        int i = counterIn + 67;
        counterOut = i % 128;
        versionService = service;
        sessionStore = SharedPrefsStore.getInstance();
        int i2 = counterIn + 103;
        counterOut = i2 % 128;
    }

    static VersionService getVersionService() {
        int i = counterIn + 119;
        counterOut = i % 128;
        VersionService service = versionService;
        if (i % 2 == 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        return service;
    }

    static SessionStore getSessionStore() {
        int i = counterIn + 41;
        counterOut = i % 128;
        SessionStore store = sessionStore;
        int i2 = counterIn + 21;
        counterOut = i2 % 128;
        if (i2 % 2 != 0) {
            return store;
        }
        int i3 = 48 / 0;
        return store;
    }

    /**
     * Returns once the thread is started; the version request and its reply happen off the
     * caller's thread.
     */
    public static void startSync() {
        SyncThread syncThread = new SyncThread();
        syncThread.start();
        int i = counterIn + 59;
        counterOut = i % 128;
    }

    /**
     * Returns true only when Validator accepts the stored text and it parses to an int above the
     * threshold chosen by the counter's parity; otherwise returns false.
     */
    public static Boolean checkPageFlag() {
        int i = counterOut + 31;
        counterIn = i % 128;
        String textE = sessionStore.getTextE();
        Object[] args = new Object[1];
        int i2 = counterIn + 7;
        counterOut = i2 % 128;
        args[0] = textE;
        if (!Validator.isNull(args)) {
            int i3 = counterIn + 103;
            counterOut = i3 % 128;
            // Example: a stored "60" beats both 20 and 54, so the result is true on either branch;
            // "30" is true only on the even branch. Text that is not an integer makes
            // Integer.valueOf throw NumberFormatException.
            if (i3 % 2 == 0 ? 20 < Integer.valueOf(textE).intValue() : 54 < Integer.valueOf(textE).intValue()) {
                Boolean result = Boolean.valueOf(true);
                int i4 = counterIn + 107;
                counterOut = i4 % 128;
                if (i4 % 2 == 0) {
                    Object[] objArr = null;
                    int length = objArr.length;
                }
                return result;
            }
        }
        Boolean result = Boolean.valueOf(false);
        int i5 = counterIn + 91;
        counterOut = i5 % 128;
        return result;
    }
}
