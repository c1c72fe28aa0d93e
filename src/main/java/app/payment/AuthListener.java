package app.payment;

import com.cysafen.cbp.application.Failure;

/**
 * Outcome of a user authentication (biometric or device credential) for a crypto object.
 */
public interface AuthListener {

    void onSuccess(CryptoObject cryptoObject);

    void onFailure(CryptoObject cryptoObject, Failure failure);
}
