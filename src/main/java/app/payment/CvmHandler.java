package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;
import com.cysafen.cbp.wallet.common.model.CvmType;

/**
 * Implements verification of cardholder using various CVM methods.
 */
public class CvmHandler extends BaseVerifier {
    // Control-flow obfuscation counters
    private static int flowStep = 1;
    private static int flowSeed;

    /**
     * Verifies the CVM and publishes the failure events if the verification throws.
     *
     * @param context the context
     * @param cvmType the CVM type
     * @param data the data
     * @param eventTag the event tag
     *
     * @return true if the CVM verification was successful, otherwise false
     */
    protected boolean verifyWithFallback(final CardRecord2 context, CvmType cvmType, final byte[] data, final CardScreen eventTag) {
        int i = flowSeed + 119;
        flowStep = i % 128;
        String requestId;

        if (i % 2 == 0) {
            requestId = context.getId();
            try {
                boolean verified = verifyCvm(context, cvmType, data, eventTag);
                int i1 = 34 / 0;
                return verified;
            } catch (CvmException ce) {
                // handled below
            }
        } else {
            requestId = context.getId();
            try {
                return verifyCvm(context, cvmType, data, eventTag);
            } catch (CvmException ce) {
                // handled below
            }
        }

        // KO
        EventBus.obtain(requestId).post(new CardActionEvent(requestId, false, ActionType.ABORT));
        EventBus.getInstance().post(new BusEvent(eventTag, Failure.CVM_FAILED, new Object[]{requestId}));
        RequestFactory.create(LogTag.CVM, LogLevel.ERROR)
            .failure(Failure.CVM_FAILED).id(requestId).param(ParamKey.CVM_TYPE, cvmType.name()).send();

        return false;
    }

    /**
     * Invokes the CVM verification.
     *
     * @param context the context
     * @param cvmType the CVM type
     * @param data the data
     * @param eventTag the event tag
     *
     * @return true if the CVM verification was started, otherwise false
     *
     * @throws CvmException if the CVM verification fails
     */
    protected boolean verifyCvm(final CardRecord2 context, CvmType cvmType, final byte[] data, final CardScreen eventTag) throws CvmException {
        String aid = context.getId();

        KeyMaterial session = new KeyMaterial();
        session.setValue(context.getCard().getProfile().getCvm().getDefault().getValue());
        session.setType(context.getCard().getProfile().getCvm().getDefault().getType());

        // A stored value skips the CVM
        if (session.getValue() != null) {
            int i = flowSeed + 105;
            flowStep = i % 128;
            int i1 = i % 2;
            if (!session.getValue().isEmpty()) {
                session.setType(CvmType.NONE);
                SessionVault.setSession(session);
                return true;
            }
        }

        try {
            SessionVault.setSession(Providers.getDeviceInfo().getCvmType(cvmType, context.getId(), true));
            SessionVault.setReady(false);
            SessionVault.setActive(true);

            if (!cvmType.equals(CvmType.FINGERPRINT)) {
                verifyPin(data);
            } else {
                int i = flowStep + 35;
                flowSeed = i % 128;
                int i1 = i % 2;
                verifyFingerprint(data);
            }

            return true;
        } catch (CardException | SecurityException e) {
            // handled below
        }

        // KO
        EventBus.getInstance().post(new BusEvent(eventTag, Failure.CVM_UNAVAILABLE, new Object[]{aid}));
        EventBus.getInstance().post(ErrorFactory.fromLookup(4));

        return false;
    }

    /**
     * Submits the asynchronous update with the flag cleared.
     *
     * @param requestId the request identifier
     */
    protected void processSession(String requestId) {
        int i = flowSeed + 53;
        flowStep = i % 128;
        int i1 = i % 2;
        submitAsync(requestId, false);
        int i2 = flowSeed + 47;
        flowStep = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Submits the asynchronous update for the given request.
     *
     * @param requestId the request identifier
     * @param globalToken the flag passed on to the update
     */
    protected void submitAsync(String requestId, boolean globalToken) {
        ThreadHelper.runAsyncTask(new CvmTask(this, requestId, globalToken));

        int i = flowSeed + 51;
        flowStep = i % 128;
        if (i % 2 != 0) {
            return;
        }
        int i1 = 86 / 0;
    }

}
