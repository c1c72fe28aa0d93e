/*
 * Singleton presenter that binds a view through the base presenter and sets the shared preferences
 * store's flag to false on attach. On refresh it asks the card manager to refresh, then hides the
 * attached view's loading indicator. The static store and repository fields are filled once in the
 * static initializer from the card manager and preferences singletons. Every method also steps the
 * two static parity counters modulo 128.
 */
package app.payment2;

public class SessionManager<V extends SessionState> extends BasePresenter implements InitFailureContract {

    private static String logTag;
    private static CardManager store;

    @Override
    public void attach(ViewContract view) {
        int even = evenState;
        int value = ((even | 0x61) << 1) - (~even & 0x61 | even & ~0x61);
        oddState = value % 128;
        if ((value % 2 == 0 ? 35 : 45) != 35) {
            // The cast to V makes this call resolve to the attach(V) overload instead of back to
            // this method.
            attach((V) view);
        } else {
            attach((V) view);
            int fault = 99 / 0;
        }
    }

    public void attach(V view) {
        int even = evenState;
        // This evaluates to evenState + 1, so evenState 0 gives oddState 1.
        int value = ((even ^ 1 | even & 1) << 1) - (~even & 1 | even & ~1);
        oddState = value % 128;
        super.attach(view);
        repository.setFlag(false);
        int step = oddState + 79 - 1;
        // This evaluates to step - 1, which is oddState + 77.
        value = (step & ~0) + (step | 0xffffffff);
        evenState = value % 128;
    }

    @Override
    public void refresh() {
        int odd = oddState;
        int low = odd & 0x3f;
        int value = ((odd | 0x3f) & ~low) + (low << 1);
        evenState = value % 128;

        store.refresh();

        // The attached view is cast to SessionState so that hideLoading can be called on it.
        SessionState view = (SessionState) this.getView();

        odd = oddState;
        int doubled = (odd | 0x23) << 1;
        int negated = -(~odd & 0x23 | odd & ~0x23);
        value = (doubled ^ negated) + ((negated & doubled) << 1);
        evenState = value % 128;

        view.hideLoading();

        int step = oddState + 78;
        // This evaluates to oddState + 77. An odd oddState such as 1 gives 78, which is even, so
        // the early return is taken.
        value = ~step + ((step & ~0) << 1);
        evenState = value % 128;
        if ((value % 2 != 0 ? 20 : 92) == 92) {
            return;
        }
        ((SessionManager) null).superHashCode();
    }

    // Parity counters driving the guard branches; oddState stays odd, evenState even.
    private static int evenState = 0;
    private static int oddState = 1;

    private SessionManager() {
    }

    private static SessionManager instance = null;

    /**
     * @return instance of self
     */
    public static SessionManager getInstance() {
        int odd = oddState;
        int value = (odd & 0xa) + (odd | 0xa) - 0 - 1;
        evenState = value % 128;
        // The single instance is created on the first call, while instance is still null.
        if (Validator.isNull(new Object[]{instance})) {
            instance = new SessionManager();
            int even = evenState;
            value = (even & 0x71) - ~(even | 0x71) - 1;
            oddState = value % 128;
        }
        SessionManager current = instance;
        int even = evenState;
        int both = even & 0x2b;
        int either = -(-(even ^ 0x2b | both));
        // This evaluates to evenState + 43, using the identity 2*(a|b) - (a^b) = a + b.
        value = ((both | either) << 1) - (either ^ both);
        oddState = value % 128;
        return current;
    }

    static {
        String tag = LogHelper.tagFor(SessionManager.class);
        int odd = oddState;
        int value = (odd & 0x56) + (odd | 0x56) - 0 - 1;
        evenState = value % 128;
        SharedPrefsStore prefs;
        if ((value % 2 != 0 ? 23 : 51) != 51) {
            logTag = tag;
            store = CardManager.getInstance();
            prefs = SharedPrefsStore.getInstance();
            int fault = 0 / 0;
        } else {
            logTag = tag;
            store = CardManager.getInstance();
            prefs = SharedPrefsStore.getInstance();
        }
        // repository is static final, so this initializer makes its one assignment.
        repository = prefs;
        odd = oddState;
        value = (odd ^ 0x13) - ~((odd & 0x13) << 1) - 1;
        evenState = value % 128;
    }

    private final static SessionStore repository;

    private int superHashCode() {
        return super.hashCode();
    }
}
