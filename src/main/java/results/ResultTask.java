package results;

import app.payment.ApiService4;

/**
 * Gives the service that PendingTransactionManager.sendResult submits a payment result through:
 * the request of ApiService4 (submit(url, params, ResultCallback, payload) to the SUBMIT screen).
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

    public ApiService4.ResponseHandler getResultService() {
        return ApiService4.ResponseHandler.create().newOwner();
    }
}
