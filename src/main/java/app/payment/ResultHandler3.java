package app.payment;

import com.cysafen.cbp.application.Failure;

/**
 * Reports an operation's outcome: onSuccess when it completes, onFailure with a Failure otherwise.
 */
public interface ResultHandler3 {
    @CompletionCallback
    void onSuccess();

    @FailureCallback
    void onFailure(Failure failure);


}
