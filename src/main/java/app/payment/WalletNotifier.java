/*
 * Listens for wallet status-change events and passes the event's getOldStatus value and parameter
 * map on to a dispatcher. notify and notifyLocked differ only in their LookupAnnotation settings,
 * and both call dispatchStatus. dispatchStatus sends an anonymous ServiceCall together with the
 * current session and the status. Its execute records an analytics view event carrying the
 * parameters and status, while fail posts a BusEvent for the default card screen and records the
 * same event with the failure attached. Static counters opIndex and opState are advanced around
 * each call.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.wallet.common.model.MpaStatus;

import java.util.Map;

@Service2
public class WalletNotifier {

    private static int opIndex = 1;
    private static int opState;

    /**
     * Only the old status and the parameters reach dispatchStatus; no other part of the event is
     * read here.
     */
    @LookupAnnotation(ids = 8)
    public void notify(StatusChangeEvent event) {
        int step = opState + 102 - 1;
        opIndex = step % 128;
        int stepParity = step % 2;
        dispatchStatus(event.getOldStatus(), event.getParameters());
        int current = opIndex;
        int next = (current & 9) - ~-(-(current | 9)) - 1;
        opState = next % 128;
        if ((next % 2 != 0 ? 0 : 1) != 1) {
            try {
                int quotient = 44 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * The checks list names two PinType values; apart from counter arithmetic, the body matches
     * notify.
     */
    @LookupAnnotation(ids = 11, checks = {com.cysafen.cbp.wallet.common.model.PinType.WALLET_PIN_INTERNAL,
            com.cysafen.cbp.wallet.common.model.PinType.UNLOCK_DEVICE})
    public void notifyLocked(StatusChangeEvent event) {
        int state = opState;
        int next = (state & ~101 | ~state & 101) - ~-(-((state & 101) << 1)) - 1;
        opIndex = next % 128;
        int nextParity = next % 2;
        dispatchStatus(event.getOldStatus(), event.getParameters());
        int current = opState;
        int updated = ((current | 121) << 1) - (current ^ 121);
        opIndex = updated % 128;
        if ((updated % 2 == 0 ? 46 : 55) != 55) {
            try {
                ((WalletNotifier) null).superHashCode();
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    // Sends the status through the current session; failures go to the event bus and analytics.
    private void dispatchStatus(final MpaStatus status, final Map<String, String> m) {
        // An Exception from looking up the dispatcher or session, from building the ServiceCall,
        // or from send leaves this block at once and skips the opState update; the caller is not
        // told of the failure.
        sent: {
            try {
                // Creating the anonymous ServiceCall runs its field initialiser, which builds an
                // analytics request from the provider's parameters; neither override below flushes
                // that inherited request.
                ServiceLocator.getDispatcher().send(ServiceLocator.getSessionManager().getSession(), new ServiceCall() {
                    private static int opIndexInner = 1;
                    private static int opStateInner;

                    @Override
                    public void execute() {
                        int state = opIndexInner;
                        int flipped = state ^ 31;
                        int carry = -(-((state & 31) << 1));
                        int next = ((flipped | carry) << 1) - (carry ^ flipped);
                        opStateInner = next % 128;
                        if ((next % 2 != 0 ? 51 : 34) != 51) {
                            // Both parity paths record the same event; status and m are captured
                            // from the enclosing call.
                            Analytics.create(EventCategory.MAIN, Action.VIEW).setParams(m).put(EventField.STATUS, status).execute();
                        } else {
                            Analytics.create(EventCategory.MAIN, Action.VIEW).setParams(m).put(EventField.STATUS, status).execute();
                            try {
                                int length = ((Object[]) null).length;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                    }

                    @Override
                    public void fail(Failure failure) {
                        EventBus.getDefault();
                        // The BusEvent is posted before the analytics call, so subscribers receive
                        // the failure even if recording it throws.
                        EventBus.getInstance()
                                .post(new BusEvent(new com.cysafen.cbp.generic.common.model.CardScreen[]{com.cysafen.cbp.generic.common.model.CardScreen.DEFAULT},
                                failure));
                        Analytics.create(EventCategory.MAIN, Action.VIEW).setParams(m).put(EventField.STATUS, status).setFailure(failure).execute();
                        int state = opIndexInner;
                        int flipped = state ^ 41;
                        int carry = (state & 41) << 1;
                        int next = ((flipped | carry) << 1) - (carry ^ flipped);
                        opStateInner = next % 128;
                        int nextParity = next % 2;
                    }
                }, status);
            } catch (Exception e) {
                break sent;
            }
            int state = opIndex;
            int sum = (state & 47) + (state | 47);
            opState = sum % 128;
            int sumParity = sum % 2;
        }
        int current = opState;
        int next = (current & 94) + (current | 94) - 1;
        opIndex = next % 128;
        if ((next % 2 == 0 ? 94 : 97) != 94) {
            return;
        }
        try {
            ((WalletNotifier) null).superHashCode();
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * WalletNotifier does not override hashCode, so this returns Object's identity-based hash
     * code.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
