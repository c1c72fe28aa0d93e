package app.payment;

import com.cysafen.cbp.application.Failure;

/**
 * Listener of a backend request sent by CbpManager: execute() when it succeeded, onFailure with
 * the failure otherwise.
 */
public interface TaskListener {

    void execute();

    void onFailure(Failure failure);
}
