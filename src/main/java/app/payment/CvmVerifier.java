/*
 * Verifies a cardholder verification method for one card. It installs a session built from the
 * card request, then checks the data by one of two paths chosen by CVM type. On success the
 * session stays in place and the method returns true. Each caught failure posts its own failure
 * code to the screen, sends a report log, clears the session and returns false.
 */
package app.payment;

import payment.CardContext;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;
import com.cysafen.cbp.wallet.common.model.BiometricSupport;
import com.cysafen.cbp.wallet.common.model.CvmType;

/**
 * Verifies a cardholder verification method and reports any failure to the given screen and to
 * the log.
 */
public class CvmVerifier extends BaseVerifier {

    protected boolean verifyCvm(CardContext cardContext, CvmType cvmType, CryptoObject card,
                                byte[] cvmData, CardScreen cardScreen) {
        final String identifier = cardContext.getId();
        boolean verified = false;
        try {
            // The session is set before checking, so a failure of any kind, caught or not, has to
            // undo it in the finally block.
            SessionHolder2.setSession(Dispatcher.getInstance().createRequest(cvmType, card, cardContext));

            // Every type other than FINGERPRINT goes to checkPrimary. FINGERPRINT goes to
            // checkSecondary.
            if (!cvmType.equals(CvmType.FINGERPRINT)) {
                checkPrimary(cvmData);
            } else {
                // The timeout is cancelled only when biometric support reports it is available.
                // checkSecondary runs either way.
                if (BiometricSupport.isAvailable()) {
                    ServiceLocator.loadAuthenticator().cancelTimeout();
                }
                checkSecondary(cvmData);
            }
            // Set before returning so the finally block keeps the session.
            verified = true;
            return true;
        } catch (ClassProbeException e) {
            // Only the blocked case also posts a false CardActionEvent to the record's own model.
            EventBus.obtain(identifier).postEvent(new CardActionEvent(identifier, false, ActionType.DEFAULT));
            EventBus.getInstance().post(new OperationResult(cardScreen, Failure.VERIFICATION_BLOCKED, new Object[]{identifier}));
            RequestFactory.create(LogTag.VERIFY, LogLevel.REPORT)
                    .withFailure(Failure.VERIFICATION_BLOCKED)
                    .withRef(identifier)
                    .withParam(ParamKey.CVM_TYPE, cvmType.name())
                    .send();
        } catch (ClassNameDecoder e) {
            // Same reporting as the blocked case, with a rejected code and no CardActionEvent.
            EventBus.getInstance().post(new OperationResult(cardScreen, Failure.VERIFICATION_REJECTED, new Object[]{identifier}));
            RequestFactory.create(LogTag.VERIFY, LogLevel.REPORT)
                    .withFailure(Failure.VERIFICATION_REJECTED)
                    .withRef(identifier)
                    .withParam(ParamKey.CVM_TYPE, cvmType.name())
                    .send();
        } catch (DecodedException2 | SecurityException e) {
            EventBus.getInstance().post(new OperationResult(cardScreen, Failure.VERIFICATION_ERROR, new Object[]{identifier}));
            RequestFactory.create(LogTag.VERIFY, LogLevel.REPORT)
                    .withFailure(Failure.VERIFICATION_ERROR)
                    .withRef(identifier)
                    .withParam(ParamKey.CVM_TYPE, cvmType.name())
                    .send();
        } finally {
            // Uncaught exceptions also pass through here, so the session is cleared before they
            // propagate.
            if (!verified) {
                SessionHolder2.setSession(null);
            }
        }
        // Reached only after one of the three caught failure cases.
        return false;
    }

    protected void reportFailure(String ref) {
        postNotification(ref, false);
    }

    protected void postNotification(String ref, boolean delayed) {
        // Hands this verifier, the reference and the delayed flag to a new CvmVerifierTask run
        // through ThreadHelper.runAsyncTask.
        ThreadHelper.runAsyncTask(new CvmVerifierTask(this, ref, delayed));
    }
}
