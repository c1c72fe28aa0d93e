/*
 * Captures a handler together with a transport context, a listener and an event, so the handle
 * call can run later on whatever executor receives this Runnable.
 */
package vm;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

class PendingCall implements Runnable {

    private final CallHandler handler;

    private final TransportContext input;

    private final CallListener listener;

    private final EventInternal event;

    public PendingCall(CallHandler handler, TransportContext input, CallListener listener, EventInternal event) {
        this.handler = handler;
        this.input = input;
        this.listener = listener;
        this.event = event;
    }

    @Override
    public void run() {
        // The fields are final, so each run passes the same three values.
        handler.handle(input, listener, event);
    }
}
