/*
 * Tears down the payment service in a fixed sequence: it marks the status STOPPED, removes stored
 * keys and pending session data, then resets storage and stops, closes or releases the channel,
 * scheduler, messaging, pools, event queue, sync service, log buffer and monitor. The private
 * helpers are called inside shutdownServices' single try block, so an exception that reaches it
 * abandons every remaining step without any report. Two static counters are rewritten throughout,
 * each kept in 0 to 127 by the modulo.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.MpaStatus;
import com.snappydb.SnappydbException;

import java.util.Iterator;
import java.util.List;

@ManagedService
public class ShutdownCoordinator {
    private static int stepCount;
    private static int stepIndex = 1;

    @LookupAnnotation(ids = 9, type = 0, priority = 0)
    public void shutdownServices(int priority, int order, RequestContext requestContext) {
        stepIndex = (stepCount + 39) % 128;
        try {
            // The status is marked stopped before any stored data is removed.
            ServiceLocator.loadStatusManager().setStatus(MpaStatus.STOPPED);
            deleteStoredKeys();
            clearSessionData();
            ServiceLocator.loadStorage().reset();
            ServiceLocator.loadChannel().close();
            ServiceLocator.loadScheduler().stop();
            ServiceLocator.loadMessagingInterface().unregister();
            ServiceLocator.loadResourcePool().release();
            ServiceLocator.loadWorkerPool().shutdown();
            // Storage is reset a second time, now to the EmptySession type, after the pools have
            // shut down; ensureSessionValid then checks the outcome.
            ServiceLocator.loadStorage().resetTo(EmptySession.class);
            // A SessionStateException thrown here lands in the catch below, so the event queue,
            // bootstrap, sync, log and monitor steps are then skipped.
            ensureSessionValid();
            ServiceLocator.loadEventQueue().flush();
            BootstrapHelper.stop();
            ServiceLocator.loadSyncService().shutdown();
            ServiceLocator.loadLogBuffer().flush();
            ServiceLocator.loadMonitor().stop();
            stepIndex = (stepCount + 41) % 128;
        } catch (Exception e) {
        }
        // Runs whether or not a step failed, because the catch above swallows every Exception.
        stepCount = (stepIndex + 123) % 128;
    }

    /**
     * Resets the event bus of every key that storage reports and pushes registry error 3 onto it,
     * then deletes the whole key list from the key registry in one call. Only storage and retry
     * exceptions are swallowed here; any other exception reaches shutdownServices and ends its
     * sequence.
     */
    private void deleteStoredKeys() {
        stepIndex = (stepCount + 125) % 128;
        try {
            List<String> allKeys = ServiceLocator.loadStorage().getAllKeys();
            Iterator<String> it = allKeys.iterator();
            if (stepIndex % 2 == 0) {
                Object[] objArr = null;
                int length = objArr.length;
            }
            while (it.hasNext()) {
                stepCount = (stepIndex + 19) % 128;
                String next = it.next();
                // The bus is reset before the error is pushed, so the reset cannot remove that
                // error.
                EventBus.obtain(next).reset();
                EventBus.obtain(next).push(ErrorFactory.fromRegistry(3));
                stepIndex = (stepCount + 97) % 128;
            }
            ServiceLocator.loadKeyRegistry().delete(allKeys);
            stepIndex = (stepCount + 111) % 128;
        } catch (SnappydbException e) {
        } catch (RetryException e2) {
        }
        stepIndex = (stepCount + 115) % 128;
    }

    /**
     * Removes every key that storage lists as pending from the pending queue; storage and store
     * exceptions are swallowed so the shutdown goes on.
     */
    private void clearSessionData() {
        stepCount = (stepIndex + 3) % 128;
        try {
            List<String> pendingKeys = ServiceLocator.loadStorage().getPendingKeys();
            ServiceLocator.loadPendingQueue().clear(pendingKeys);
            stepIndex = (stepCount + 9) % 128;
        } catch (SnappydbException e) {
        } catch (StoreException e2) {
        }
        stepCount = (stepIndex + 55) % 128;
    }

    /**
     * Does nothing when no session is active; otherwise it resets the session manager and throws
     * SessionStateException if storage then reports no login. Both branches below reset and read
     * the same way.
     */
    private void ensureSessionValid() throws SessionStateException {
        stepCount = (stepIndex + 17) % 128;
        if (ServiceLocator.loadSessionManager().isActive()) {
            stepCount = (stepIndex + 83) % 128;
            boolean isLoggedIn;
            if (stepCount % 2 == 0) {
                ServiceLocator.loadSessionManager().reset();
                isLoggedIn = ServiceLocator.loadStorage().isLoggedIn();
            } else {
                ServiceLocator.loadSessionManager().reset();
                isLoggedIn = ServiceLocator.loadStorage().isLoggedIn();
                Object[] objArr = null;
                int length = objArr.length;
            }
            if (!isLoggedIn) {
                throw new SessionStateException();
            }
        }
        stepCount = (stepIndex + 3) % 128;
    }
}
