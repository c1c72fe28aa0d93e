package app.payment;

import com.cysafen.cbp.application.Failure;

/**
 * DataListener under the name some JSON requests take it by; fail hands on to onFailure.
 */
public interface JsonResponseCallback extends DataListener {

    default void fail(Failure failure) {
        onFailure(failure);
    }
}
