package app.payment;

import com.cysafen.cbp.application.Failure;

/**
 * Receives the outcome of a pin operation: an id on success, or a failure code.
 */
public interface PinCallback {

    /**
     * @param uniqueId The id passed back
     */
    void onSuccess(String uniqueId);

    /**
     * @param failureCode Reason code of failure
     */
    void onFailure(Failure failureCode);

}
