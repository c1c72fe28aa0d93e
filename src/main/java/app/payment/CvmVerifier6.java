/*
 * Verifies a cardholder verification method for an entry request. It resolves a card session
 * through a service, stores it in TerminalContext, and applies the supplied bytes only for a
 * mobile PIN. On failure it posts events on EventBus naming the request id and clears the session.
 * A background helper posts a delayed sticky value for a named entry.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;
import com.cysafen.cbp.wallet.common.model.CvmType;

public class CvmVerifier6 extends BaseVerifier {
    private static int counterA = 0;
    private static int counterB = 1;

    /**
     * Returns true once the session is set. A ClassProbeException posts a failed card action and a
     * CVM verification error, while a SecurityException posts only a security error.
     */
    protected boolean verify(EntryRequest record, CvmType type, byte[] bytes, CardScreen screen) {
        String name = record.getId();
        try {
            // The session is stored before the bytes are applied, so it is already in place when
            // applyCvmBytes runs.
            TerminalContext.setCardSession(ServiceFactory2.getQuaternary().resolveCvm(type, CryptoObject.DEFAULT, record));
            if (type.equals(CvmType.MOBILE_PIN)) {
                applyCvmBytes(bytes);
                int next = counterA + 97;
                counterB = (next % 128);
                int guard = next % 2;
            }
            return true;
        } catch (ClassProbeException ex) {
            EventBus.obtain(name).post(new CardActionEvent(name, false, ActionType.FAILED));
            EventBus.getInstance().post(new OperationResult(screen, Failure.CVM_VERIFICATION_ERROR, new Object[]{name}));
        } catch (SecurityException ex) {
            EventBus.getInstance().post(new OperationResult(screen, Failure.SECURITY_ERROR, new Object[]{name}));
        }
        // Reached only after a caught exception. It clears any session set earlier in this call,
        // so a failed check leaves none in place.
        TerminalContext.setCardSession(null);
        int next = counterB + 101;
        counterA = (next % 128);
        int guard = next % 2;
        return false;
    }

    protected void handleError(String message) {
        int start = counterB + 75;
        counterA = start % 128;
        int marker = start % 2 != 0 ? 25 : 81;
        if (marker != 81) {
            try {
                Object[] values = null;
                int length = values.length;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Hands the work to ThreadHelper and returns at once. Each branch of run posts the value with
     * the timer's delay for the entry's id.
     */
    protected void processInBackground(final String name, final boolean value) {
        ThreadHelper.runAsyncTask(new Runnable() {
            private static int counterA = 0;
            private static int counterB = 1;

            @Override
            public void run() {
                int val = counterA + 111;
                counterB = val % 128;
                if (val % 2 == 0) {
                    CachedModel entry = EventBus.obtain(name);
                    entry.postDelayedSticky(Dispatcher.getTimer().computeDelay(entry.getId()), value);
                    try {
                        Object[] values = null;
                        int length = values.length;
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    CachedModel entry = EventBus.obtain(name);
                    entry.postDelayedSticky(Dispatcher.getTimer().computeDelay(entry.getId()), value);
                }
            }
        });
        int state = CvmVerifier6.counterA + 29;
        counterB = state % 128;
        state %= 2;
    }
}
