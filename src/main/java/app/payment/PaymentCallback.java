package app.payment;

import com.cysafen.cbp.application.Failure;

/**
 * Callback reporting either a string result or a failure back to the caller.
 */
public interface PaymentCallback {

    void onFailure(Failure failure);

    void onSuccess(String result);
}
