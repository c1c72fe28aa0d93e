package app.payment;

import com.cysafen.cbp.application.Failure;

/**
 * onFailure carries a Failure, and onSuccess carries no data.
 */
public abstract class ResultCallback extends ParameterHolder {
    public abstract void onFailure(Failure failure);

    public abstract void onSuccess();
}
