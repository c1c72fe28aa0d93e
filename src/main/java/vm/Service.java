package vm;

import android.os.Message;

/**
 * A service whose messages an IncomingHandler hands over on the handler's looper thread.
 */
public abstract class Service extends android.app.Service {

    /** Handles one message that reached the service. */
    protected abstract void onMessage(Message msg);

    static void access$2100(Service service, Message msg) {
        service.onMessage(msg);
    }
}
