package app.payment;

import com.cysafen.cbp.application.Failure;

/**
 * Told how a card or PIN operation on a named session ended: success with the session's name, or
 * the failure with it.
 */
public interface OperationCallback2 {
    void onSuccess(String name);

    void onFailure(Failure failure, String name);
}
