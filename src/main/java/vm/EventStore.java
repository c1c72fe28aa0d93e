/*
 * Declares persistence for transport events grouped by TransportContext. It covers loading active
 * contexts and event batches, storing events, recording send successes, failures and next-call
 * times per context, and a cleanup that returns an int. Because it extends Closeable,
 * implementations are released through close.
 */
package vm;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;

import java.io.Closeable;

public interface EventStore extends Closeable {
    Iterable<TransportContext> loadActiveContexts();
    Iterable<PersistedEvent> loadBatch(TransportContext item);
    boolean hasPendingEvents(TransportContext item);
    long getNextCallTime(TransportContext item);
    PersistedEvent persist(TransportContext item, EventInternal event);
    void recordSent(Iterable<PersistedEvent> pendingEvents);
    void recordFailure(Iterable<PersistedEvent> pendingEvents);
    void recordNextCallTime(TransportContext item, long nextCallTimeMillis);
    int cleanUp();
}
