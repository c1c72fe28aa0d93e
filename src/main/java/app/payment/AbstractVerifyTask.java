package app.payment;

import com.cysafen.cbp.application.Failure;

import java.util.HashMap;
import java.util.Map;

/**
 * The caller's side of a request: the request's default headers are set on it as its parameters
 * and merged into the request headers, and the outcome comes back through initialize (success) or
 * onFailure.
 */
public abstract class AbstractVerifyTask extends ParameterHolder {

    public AbstractVerifyTask() {
        setParameters(new HashMap<String, String>());
    }

    public abstract void initialize();

    public abstract void onFailure(Failure failure);

    public Map<String, String> getParams() {
        return getParameters();
    }
}
