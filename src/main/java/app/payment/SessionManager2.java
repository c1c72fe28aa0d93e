package app.payment;

/**
 * Singleton provider bound to a {@link StoredRecord}. It counts as configured once both of the
 * record's values are set and non-empty.
 */
public final class SessionManager2 extends BaseProvider {

    private StoredRecord context;

    private static SessionManager2 instance;

    /**
     * Every call rebinds the one shared instance to the given record, so all holders see the
     * latest record.
     */
    public static SessionManager2 getInstance(StoredRecord context) {
        if (instance == null) {
            instance = new SessionManager2();
        }
        instance.setContext(context);
        return instance;
    }

    private SessionManager2() {
    }

    @Override
    public boolean process() {
        // Both values must be non-null and non-empty; an empty string counts as unset.
        return context.getLocale() != null
                && context.getLocale().length() > 0
                && context.getMimeType() != null
                && context.getMimeType().length() > 0;
    }

    public ResultCode getDefaultStatus() {
        return ResultCode.DEFAULT;
    }

    private void setContext(StoredRecord context) {
        this.context = context;
    }

    @Override
    public Object run() {
        return getDefaultStatus();
    }
}
