package results;

import app.payment.PaymentResultApi;

/**
 * Gives the service that PendingTransactionManager.sendResult submits a payment result through:
 * the request of PaymentResultApi (submit(url, params, ResultCallback, payload) to the SUBMIT screen).
 */
public class ResultTask {

    private static ResultTask instance;

    private ResultTask() {
    }

    public static synchronized ResultTask getInstance() {
        if (instance == null) {
            instance = new ResultTask();
        }
        return instance;
    }

    public PaymentResultApi.ResponseHandler getResultService() {
        return PaymentResultApi.ResponseHandler.create().newOwner();
    }
}
