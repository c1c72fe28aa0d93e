package app.payment;

import android.content.Context;

import java.util.Map;

/**
 * Binding of the session key store routines that run in the SDK's native crypto library; {@link EmvCryptoManager}
 * calls them holding {@link CipherEngineLock#LOCK}. The library must be loaded first, or calls throw. The shared
 * instance also gives the current session's parameters (current), which the payment events carry.
 */
public class SessionStore {
    private static SessionStore instance;

    public static synchronized SessionStore getInstance() {
        if (instance == null) {
            instance = new SessionStore();
        }
        return instance;
    }

    /** The parameters of the current session: the client context's common headers. */
    public Map<String, String> current() {
        return ServiceRegistry.getSession().getHeaders();
    }

    public native void store(Context context, byte[] data);

    public native void restore(Context context, byte[] data);
}
