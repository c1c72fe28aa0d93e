package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;
import com.cysafen.cbp.wallet.common.model.PaymentMode;

/**
 * Base of the CVM verifiers. A verifier looks up the stored card that a CVM is checked for, hands
 * the CVM data (PIN block or fingerprint data) to the card session that it opened, and reports a
 * check that failed for security reasons. As a plain check, verify() tells whether it passes and
 * getValue() gives what a failing check leaves behind; a verifier that checks nothing itself
 * passes.
 */
public abstract class BaseVerifier {

    private byte[] dataKey;

    /** The stored card of that id (callers cast it to the record type they work on). */
    protected Object findCard(String cardId) throws LookupException {
        return core.MatcherBase.getInstance().getCard(cardId);
    }

    /** findCard for callers that handle only unchecked failures: a failed lookup is ExceptionMessage2. */
    protected Object findEntry(String cardId) {
        try {
            return findCard(cardId);
        } catch (LookupException e) {
            throw new ExceptionMessage2(e.getMessage());
        }
    }

    /** A CVM check of that card failed for security reasons: the failure is reported. */
    protected void reportSecurityFailure(CardScreen screen, String cardId) {
        Analytics.create(EventCategory.CVM, Action.FAILURE).with(screen).withCardId(cardId)
                .withValue(Failure.SECURITY_ERROR).send();
    }

    /**
     * Hands the CVM data to the card session: its key bytes come from it and the session is ready
     * once they are there. A PIN check without PIN data fails.
     */
    protected void verifyPin(byte[] data) {
        if (data == null) {
            throw new CardException();
        }
        applyCvm(data);
    }

    protected void verifyFingerprint(byte[] data) {
        applyCvm(data);
    }

    protected void checkPrimary(byte[] data) {
        if (data == null) {
            throw new ClassProbeException();
        }
        applyCvm(data);
    }

    protected void checkSecondary(byte[] data) {
        applyCvm(data);
    }

    protected void applyCvmBytes(byte[] data) {
        checkPrimary(data);
    }

    private static void applyCvm(byte[] data) {
        if (data != null) {
            SessionVault.setKeyBytes(data.clone());
        }
        SessionVault.setReady(true);
    }

    /** Tells the request's callback that the request is done; a dead callback is ignored. */
    protected void notifyDone(android.os.IInterface callback) {
        if (callback instanceof com.cysafen.cbp.application.Callback) {
            try {
                ((com.cysafen.cbp.application.Callback) callback).onSuccess();
            } catch (android.os.RemoteException e) {
                // the app is gone: nothing to tell
            }
        }
    }

    /** The payment mode that the SDK runs in. */
    protected PaymentMode getPaymentMode() {
        return ServiceLocator.getInstance().getPaymentMode();
    }

    public void setDataKey(byte[] dataKey) {
        this.dataKey = dataKey == null ? null : dataKey.clone();
    }

    /** The data key that setDataKey stored (ChunkKeyVerifier cuts the expected chunk from it). */
    protected byte[] getDataKey() {
        return dataKey;
    }

    public boolean verify() {
        return true;
    }

    public Object getValue() {
        return null;
    }
}
