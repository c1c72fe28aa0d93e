package vm;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

/**
 * Handles one event sent for a transport context and reports to the listener.
 */
interface CallHandler {
    void handle(TransportContext context, CallListener listener, EventInternal event);
}
