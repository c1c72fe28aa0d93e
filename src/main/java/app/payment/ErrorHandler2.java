package app.payment;

import com.cysafen.cbp.application.Failure;

/**
 * Told how a CVM or card request ended: success, or the failure that ended it. Some callers
 * report the failure as onError or report; both hand on to onFailure.
 */
public interface ErrorHandler2 {
    void onSuccess();

    void onFailure(Failure failure);

    default void onError(Failure failure) {
        onFailure(failure);
    }

    default void report(Failure failure) {
        onFailure(failure);
    }
}
