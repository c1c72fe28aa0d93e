package app.payment;

import com.cysafen.cbp.application.Failure;

/**
 * Told by FcmTokenManager when the messaging token changed (it is then submitted again), or why
 * the token could not be fetched.
 */
public interface TokenChangeListener {

    void onTokenChanged();

    void onFailure(Failure failure);
}
