/*
 * Decides whether a payment start is allowed. The constructor builds and executes an analytics
 * request. ensureReady checks the application context for capability, probe support and an enabled
 * service. If none of the three holds, it flushes the request. Otherwise it calls notifyFailure,
 * which posts a ServiceEvent for the stored screen and flushes the request marked with an unknown
 * failure.
 */
package app.payment;

import android.content.Context;
import android.os.RemoteException;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;

public abstract class ReadyCheckTask {
    private static int counterA;
    private static int counterB = 1;
    private CardScreen screen;
    private Analytics.RequestBuilder builder;

    /**
     * The builder is tagged PAYMENT/START with the loaded ACH headers. It must exist before
     * ensureReady or notifyFailure is called.
     */
    public ReadyCheckTask(CardScreen callback) {
        screen = callback;
        builder = Analytics.create(EventCategory.PAYMENT, Action.START).
                setHeaders(ServiceLocator.loadAch().getHeaders()).execute();
    }

    // Reports a failure when any of the three device checks holds, otherwise flushes the builder.
    public void ensureReady() throws RemoteException {
        int step = counterB + 0x77;
        counterA = step % 128;
        // Every break from this block, and falling out of it when probe support is found, leads to
        // notifyFailure.
        checks: {
            Context ctx;
            // First-call trace: step is 1 + 119 = 120, which is even, and counterA becomes 120.
            if (step % 2 == 0) {
                ctx = AppContext.getContext();
                if (CapabilityCheck.isAvailable(ctx)) {
                    break checks;
                }
            } else {
                ctx = AppContext.getContext();
                boolean b2 = CapabilityCheck.isAvailable(ctx);
                ((ReadyCheckTask) null).baseHashCode();
                if (b2) {
                    break checks;
                }
            }
            // Continuing the trace: counterB becomes (120 + 93) % 128, which is 85.
            counterB = (counterA + 0x5d) % 128;
            if (!DeviceProbeUtil.isSupported(ctx)) {
                // Continuing the trace: next is 85 + 25 = 110, which is even, so serviceEnabled
                // decides the outcome.
                int next = counterB + 0x19;
                counterA = next % 128;
                boolean serviceEnabled = ServiceCheck.isEnabled(ctx);
                if (next % 2 == 0) {
                    if (serviceEnabled) {
                        break checks;
                    }
                } else {
                    int trap = 2 / 0;
                }
                // This flushes the start event with no failure set, and only after all three
                // checks come back false.
                builder.flush();
                int last = counterA + 0x5f;
                counterB = last % 128;
                if (last % 2 == 0) {
                    int trap = 7 / 0;
                }
                return;
            }
        }
        notifyFailure();
        counterB = (counterA + 0x17) % 128;
    }

    public void notifyFailure() throws RemoteException {
        // The event carries the screen passed to the constructor.
        ServiceEvent event = new ServiceEvent(screen);
        EventBus.getInstance().post(event);
        builder.setFailure(Failure.UNKNOWN).flush();
        counterA = (counterB + 0x7b) % 128;
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
