/*
 * Checks whether a token's presence in the shared storage matches what the caller expects, records
 * a Failure reason when it does not, and returns that reason from run(). getInstance reconfigures
 * one shared instance, so callers set token and flag through it, then call process(), then run().
 */
package app.payment;

import com.cysafen.cbp.application.Failure;
import com.snappydb.SnappydbException;

public class FailureState extends Result {
    private Failure failure;

    @Override
    public Object run() {
        return getLastFailure();
    }

    private FailureState() {
    }

    public static FailureState getInstance(String str, boolean z) {
        if (instance == null) {
            // Later calls reuse this object and overwrite the token and flag an earlier caller
            // set.
            instance = new FailureState();
        }
        instance.setToken(str);
        instance.setEnabled(z);
        return instance;
    }

    // Succeeds only when the stored presence of the token differs from the enabled flag.
    @Override
    public boolean process() {
        boolean z;
        try {
            z = ServiceLocator.getStorage().containsKey(this.token);
        } catch (SnappydbException unused) {
            this.failure = Failure.STORAGE_ERROR;
            return false;
        }
        // For example, enabled true with the key already stored yields NOT_ALLOWED.
        if (this.enabled && z) {
            this.failure = Failure.NOT_ALLOWED;
            return false;
        }
        if (!this.enabled && !z) {
            this.failure = Failure.NOT_FOUND;
            return false;
        }
        // A successful pass leaves failure unchanged from any earlier call.
        return true;
    }

    public Failure getLastFailure() {
        return this.failure;
    }

    public void setToken(String str) {
        this.token = str;
    }

    public void setEnabled(boolean z) {
        this.enabled = z;
    }

    private static FailureState instance;
    private boolean enabled;
    private String token;
}
