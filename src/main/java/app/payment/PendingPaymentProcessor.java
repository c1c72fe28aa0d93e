/*
 * Routes pending online payment requests from annotated handler methods to card checks, a
 * pending-transaction store, online payment service calls and event-bus posts. The payment paths
 * refresh the card list, look up the card by the transaction's external user id, then branch on
 * DeviceProbeUtil: a true result fails with SERVICE_UNAVAILABLE, otherwise a chain of check steps
 * runs through RequestResult. On success the transaction is saved to the store and then posted on
 * the card's own bus, either at once (PIN path) or after CVM or biometric authentication succeeds.
 * Failures are posted on the shared bus tagged with a CardScreen value and passed back through
 * request.fail. The remaining handlers forward straight to the payment service or the store.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;
import com.cysafen.cbp.infrastructure.broadcast.model.Information;
import com.cysafen.cbp.infrastructure.fingerprint.BiometricInfo;
import com.cysafen.cbp.wallet.online.payment.model.OnlinePendingTransaction;

import java.security.InvalidKeyException;
import java.util.List;

/**
 * Processor handling pending online payment transactions.<br>
 * Supports execution with or without biometric authentication.
 */
public class PendingPaymentProcessor extends BaseActionHandler {

    /**
     * Checks prerequisites and forwards a pending payment to the event bus of its card.
     *
     * @param request parameters carrying the pending transaction reference
     */
    @LookupAnnotation(ids = 8)
    public void processPayment(PendingPinTransaction request) {
        // Runs before hasStoredCard and findCard so both read the card list as refreshed here.
        refreshCardList();
        OnlinePendingTransaction tx = request.getPendingTransaction();
        byte[] sig = request.getPayload();
        String externalUserId = tx.getExternalUserId();

        // An unknown external user id fails early with CARD_NOT_FOUND, which goes both to the
        // shared bus for the PIN_PAYMENT screen and to the request.
        boolean cardExists = hasStoredCard(externalUserId);
        if (!cardExists) {
            EventBus.getInstance().post(new BusEvent(CardScreen.PIN_PAYMENT, Failure.CARD_NOT_FOUND));
            request.fail(Failure.CARD_NOT_FOUND);
            return;
        }

        // Only a false result from DeviceProbeUtil lets the payment go on; a true result posts a
        // ServiceEvent and fails the request with SERVICE_UNAVAILABLE.
        if (!DeviceProbeUtil.isSupported(AppContext.getContext())) {
            RequestResult<Failure> requestResult = ServiceLocator.newRequestResult();
            // The holder check on the transaction is the only step here; if execute returns false,
            // the failure from getResult is both posted and returned.
            requestResult.add(PendingTransactionHolder.getInstance(tx));

            if (!requestResult.execute()) {
                EventBus.getInstance().post(new BusEvent(CardScreen.PIN_PAYMENT, requestResult.getResult()));
                request.fail(requestResult.getResult());
                return;
            }

            // findCard is reached only after hasStoredCard returned true for the same user id.
            Transaction3 card = findCard(externalUserId);
            // The transaction is saved before the post, so it is already in the store when the
            // card's bus receives the event.
            ServiceLocator.getPendingTransactionStore().savePendingTransaction(tx);
            // Posted on the bus obtained by the card's title rather than the shared instance,
            // carrying the payload bytes, the transaction and the resolved card.
            EventBus.obtain(card.getTitle()).post(new PendingPinTransaction(sig, tx, card));
            request.complete();
        } else {
            EventBus.getInstance().post(new ServiceEvent());
            request.fail(Failure.SERVICE_UNAVAILABLE);
        }
    }

    /**
     * Executes a pending transaction with biometric authentication.
     *
     * @param request parameters carrying the pending transaction reference
     */
    @LookupAnnotation(ids = 8)
    public void execute(FingerprintOnlinePayment request) {
        // With the flag true, dispatchTransaction casts the request to FingerprintOnlinePayment
        // and also reads its fingerprint info.
        boolean authRequired = true;
        dispatchTransaction(request, authRequired);
    }

    /**
     * Executes a pending transaction without biometric authentication.
     *
     * @param request parameters carrying the pending transaction reference
     */
    @LookupAnnotation(ids = 8)
    public void executeWithoutBiometrics(PendingTransactionWrapper request) {
        // With the flag false, dispatchTransaction casts the request to PendingTransactionWrapper
        // and the fingerprint info stays null.
        boolean authRequired = false;
        dispatchTransaction(request, authRequired);
    }

    /**
     * Submits a request for the given transaction identifier and logs its outcome.
     *
     * @param request parameters carrying the transaction identifier
     */
    @LookupAnnotation(ids = 8)
    public void requestAuthentication(SessionRequest request) {
        // The request label serves as the transaction identifier for the checks, the logs and the
        // service call.
        String transactionId = request.getLabel();

        RequestResult<Failure> requestResult = ServiceLocator.newRequestResult();
        // The network check and the length check on the identifier decide the branch; if execute
        // returns false, the else branch posts the failure and logs the request with it, and the
        // service is never called.
        requestResult.add(NetworkChecker.getInstance())
                .addResult(InputLengthCheck.withInput(transactionId));

        if (requestResult.execute()) {
            // Logs the outgoing request before the service call; the callbacks log the response.
            RequestFactory.create(LogTag.REQUEST, LogLevel.SENT).put(ParamKey.TRANSACTION_ID, transactionId).send();

            final String finalId = transactionId;
            // Each callback logs the response and posts a TRANSACTION_REQUEST event, with the
            // failure attached only in onFailure, so screens learn the outcome from the bus rather
            // than from this method.
            ServiceLocator.getOnlinePaymentService().requestPending(
                    transactionId,
                    new ResultCallback() {
                        @Override
                        public void onSuccess() {
                            RequestFactory.create(LogTag.RESPONSE, LogLevel.RECEIVED).put(ParamKey.TRANSACTION_ID, finalId).send();
                            EventBus.getInstance().post(new BusEvent(CardScreen.TRANSACTION_REQUEST));
                        }

                        @Override
                        public void onFailure(Failure failure) {
                            RequestFactory.create(LogTag.RESPONSE, LogLevel.RECEIVED).withFailure(failure).put(ParamKey.TRANSACTION_ID, finalId).send();
                            EventBus.getInstance().post(new BusEvent(CardScreen.TRANSACTION_REQUEST, failure));
                        }
                    }
            );
        } else {
            EventBus.getInstance().post(new BusEvent(CardScreen.TRANSACTION_REQUEST, requestResult.getResult()));
            RequestFactory.create(LogTag.REQUEST, LogLevel.SENT).withFailure(requestResult.getResult()).put(ParamKey.TRANSACTION_ID, transactionId).send();
        }
    }

    /**
     * Resumes an online operation with the session data carried by the request.
     *
     * @param request the session info request to process
     */
    @LookupAnnotation(ids = 8)
    public void handleCallback(SessionInfoRequest request) {
        // Session and serial are read from the request attributes by cast, and the wallet id comes
        // from the current wallet.
        String session = (String) request.getAttributes().get(AttributeKey.SESSION);
        String serial = (String) request.getAttributes().get(AttributeKey.SERIAL);
        RequestParams params = request.getParams();
        // A RequestException ends the call quietly: nothing is posted and the request is not
        // failed.
        try {
            ServiceLocator.getOnlinePaymentService().sendPayment(ServiceLocator.getWallet().getWalletId(), session, serial, params);
        } catch (RequestException ignored) {}
    }

    /**
     * Removes a pending transaction.
     *
     * @param request the transaction removal descriptor
     */
    @LookupAnnotation(ids = 8)
    public void removePending(RemoveRequest request) {
        ServiceLocator.getOnlinePaymentService().removePending(request.getTransaction());
    }

    /**
     * Forwards a notification to the online payment service.
     *
     * @param request the notification wrapper
     */
    @LookupAnnotation(ids = 8)
    public void forwardNotification(WrapperRequest request) {
        ServiceLocator.getOnlinePaymentService().fetchPendingDetails(request.getParam());
    }

    /**
     * Deletes a pending transaction by its label.
     *
     * @param request the value record identifying the pending transaction
     */
    @LookupAnnotation(ids = 8)
    public void deletePending(ValueRecord request) {
        // A VerifyException from the store is swallowed, so the caller sees no outcome either way.
        try {
            ServiceLocator.getPendingTransactionStore().deletePendingTransaction(request.getLabel());
        } catch (VerifyException ignored) {}
    }

    /**
     * Handles information messages received for a pending transaction.
     *
     * @param request the value containing the information payload
     */
    @LookupAnnotation(ids = 8)
    public void handleInformation(Value request) {
        String serial = (String) request.getAttributes().get(AttributeKey.SERIAL);
        Information info = Information.fromValue(request.getType());
        // For every information type except WRONG_PIN, the pending transaction for this serial is
        // removed after ensureOpen on the store; a wrong PIN keeps it stored.
        if (info != Information.WRONG_PIN) {
            ServiceLocator.getPendingTransactionStore().ensureOpen();
            ServiceLocator.getPendingTransactionStore().removePendingTransaction(serial);
        }
        // The broadcaster is notified in every case, WRONG_PIN included.
        ServiceLocator.getEventBroadcaster().notifyOnlineAuthenticationResult(info, serial);
    }

    /**
     * Returns all stored pending transactions.
     *
     * @param request parameters for the request (unused)
     * @return list of pending online transactions
     */
    @LookupAnnotation(ids = 8)
    public List<OnlinePendingTransaction> getPendingTransactions(Credentials request) {
        return ServiceLocator.getPendingTransactionStore().getPendingTransactions();
    }

    /**
     * Validates a pending transaction and starts the authentication of its online payment.
     *
     * @param request   the parameters containing target transaction information
     * @param biometric indicates if biometric authentication is used
     */
    private void dispatchTransaction(CvmTask request, boolean biometric) {
        refreshCardList();
        OnlinePendingTransaction pendingTransaction;
        BiometricInfo fingerInfo = null;
        // The flag decides the cast: false expects a PendingTransactionWrapper, true a
        // FingerprintOnlinePayment, and a request of the other type throws ClassCastException.
        if (!biometric) {
            PendingTransactionWrapper attempt = (PendingTransactionWrapper) request;
            pendingTransaction = attempt.getTransaction3();
        } else {
            FingerprintOnlinePayment instance = (FingerprintOnlinePayment) request;
            pendingTransaction = instance.getTransaction4();
            fingerInfo = instance.getFingerprintInfo();
        }

        final String label = pendingTransaction.getExternalUserId();
        boolean cardExists = hasStoredCard(label);
        // Same early exit as processPayment, but tagged for the ONLINE_PAYMENT screen.
        if (!cardExists) {
            EventBus.getInstance().post(new BusEvent(CardScreen.ONLINE_PAYMENT, Failure.CARD_NOT_FOUND));
            request.fail(Failure.CARD_NOT_FOUND);
            return;
        }

        // Same device gate as processPayment, with the branches in the opposite order: a true
        // result stops the payment.
        if (DeviceProbeUtil.isSupported(AppContext.getContext())) {
            EventBus.getInstance().post(new ServiceEvent());
            request.fail(Failure.SERVICE_UNAVAILABLE);
        } else {
            Transaction3 card = findCard(label);
            RequestResult<Failure> requestResult = ServiceLocator.newRequestResult();
            CheckStep<Failure> cvmRule;
            // The CVM check step depends on the path: CvmFailureChecker without biometrics,
            // CvmFailureCheck with them.
            if (!biometric) {
                cvmRule = CvmFailureChecker.getInstance();
            } else {
                cvmRule = CvmFailureCheck.getInstance();
            }
            // Runs the CVM rule, a name check against the card's resolved brand and the holder
            // check on the transaction; on false, getResult supplies the failure that is posted
            // and returned.
            requestResult
                    .add(cvmRule)
                    .addResult(NameValidator.getInstance(card.resolveBrand()))
                    .addResult(PendingTransactionHolder.getInstance(pendingTransaction));

            if (requestResult.execute()) {
                // The transaction is stored before authentication starts, and an authentication
                // failure here does not remove it.
                ServiceLocator.getPendingTransactionStore().savePendingTransaction(pendingTransaction);
                if (biometric) {
                    performTransaction(card, pendingTransaction, true, fingerInfo);
                } else {
                    performTransaction(card, pendingTransaction, false, fingerInfo);
                }
                // complete is called once performTransaction returns, also when it caught an
                // exception; the authentication outcome is reported only through bus posts.
                request.complete();
            } else {
                EventBus.getInstance().post(new BusEvent(CardScreen.ONLINE_PAYMENT, requestResult.getResult()));
                request.fail(requestResult.getResult());
            }
        }
    }

    /**
     * On success the listener posts the transaction and card on the bus obtained by the card
     * title; on failure it posts an ONLINE_PAYMENT event with the cause and the title on the
     * shared bus.
     */
    private void performTransaction(Transaction3 card, OnlinePendingTransaction transaction, boolean biometric, BiometricInfo biometricInfo) {
        String customerId = card.getTitle();

        AuthListener authListener = new AuthListener() {
            @Override
            public void onSuccess(CryptoObject result) {
                EventBus.obtain(customerId).post(new PendingTransactionWrapper(transaction, card));
            }

            @Override
            public void onFailure(CryptoObject result, Failure cause) {
                EventBus.getInstance().post(new BusEvent(CardScreen.ONLINE_PAYMENT, cause, new Object[]{customerId}));
            }
        };

        // Both authenticators get CryptoObject.DEFAULT and true; only the biometric one also gets
        // the fingerprint info, which is null on the other path.
        try {
            if (biometric) {
                ServiceLocator.getBiometricAuthenticator().authenticate(CryptoObject.DEFAULT, authListener, true, biometricInfo);
            } else {
                ServiceLocator.getCvmAuthenticator().authenticate(CryptoObject.DEFAULT, authListener, true);
            }
        } catch (AuthException exc) {
            // An AuthException becomes AUTHENTICATION_FAILED on the shared bus, while an
            // InvalidKeyException goes to reportFailure; neither reaches dispatchTransaction.
            EventBus.getInstance().post(new BusEvent(CardScreen.ONLINE_PAYMENT, Failure.AUTHENTICATION_FAILED, new Object[]{customerId}));
        } catch (InvalidKeyException exc) {
            reportFailure(CardScreen.ONLINE_PAYMENT, customerId);
        }
    }
}
