package app.payment;

import com.cysafen.cbp.application.Failure;

import java.util.HashMap;
import java.util.Map;

/**
 * The caller's side of a request: its parameters are merged into the request headers, and the
 * outcome comes back through initialize (success) or onFailure.
 */
public abstract class AbstractVerifyTask {

    private final Map<String, String> params = new HashMap<>();

    public abstract void initialize();

    public abstract void onFailure(Failure failure);

    public Map<String, String> getParams() {
        return params;
    }
}
