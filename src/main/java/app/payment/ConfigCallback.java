package app.payment;

import com.cysafen.cbp.application.Failure;

/**
 * Told how a request that was handed to the request executor ended.
 */
public interface ConfigCallback {
    void onComplete();

    void onFailure(Failure reason);
}
