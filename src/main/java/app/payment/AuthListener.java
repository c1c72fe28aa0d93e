package app.payment;

import com.cysafen.cbp.application.Failure;

/**
 * Outcome of a user authentication (biometric or device credential) for a crypto object.
 */
public interface AuthListener {

    void onSuccess(CryptoObject cryptoObject);

    void onFailure(CryptoObject cryptoObject, Failure failure);

    /** The authenticator's name for onSuccess. */
    default void onAuthenticationSuccess(CryptoObject cryptoObject) {
        onSuccess(cryptoObject);
    }

    /** The authenticator's name for onFailure, with the reason the prompt ended for. */
    default void onAuthenticationFailure(CryptoObject cryptoObject, Failure.Reason reason) {
        Failure failure;
        switch (reason) {
            case LOCKOUT:
                failure = Failure.Fingerprint.LOCKED_OUT;
                break;
            case HARDWARE_UNAVAILABLE:
                failure = new Failure(Failure.Type.FINGERPRINT_ERROR_HARDWARE_UNAVAILABLE, reason.name());
                break;
            case TIMEOUT:
                failure = new Failure(Failure.Type.FINGERPRINT_ERROR_TIMEOUT, reason.name());
                break;
            case USER_CANCELED:
            case NEGATIVE_BUTTON:
                failure = Failure.CANCELLED;
                break;
            default:
                failure = new Failure(Failure.Type.AUTHENTICATION_ERROR, reason.name());
                break;
        }
        onFailure(cryptoObject, failure);
    }
}
