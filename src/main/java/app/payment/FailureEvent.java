package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;

/**
 * OperationResult of a failed operation, under the name some flows post it by.
 */
public class FailureEvent extends OperationResult {

    public FailureEvent(CardScreen screen, Failure failure, Object... args) {
        super(screen, failure, args);
    }
}
