package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;

/**
 * Result of an operation, posted on the event bus for the card screens it concerns: a success,
 * or the failure that ended it, with the arguments that go with it (card id, entry key...).
 * ItemProcessor hands it on to the service registry for each of its screens.
 */
public class OperationResult extends RequestContext {
    private final CardScreen[] items;
    private final Object[] args;

    public OperationResult(CardScreen screen) {
        this(new CardScreen[]{screen}, null, new Object[0]);
    }

    public OperationResult(CardScreen screen, Object... args) {
        this(new CardScreen[]{screen}, null, args);
    }

    public OperationResult(CardScreen screen, Failure failure) {
        this(new CardScreen[]{screen}, failure, new Object[0]);
    }

    public OperationResult(CardScreen screen, Failure failure, Object... args) {
        this(new CardScreen[]{screen}, failure, args);
    }

    public OperationResult(CardScreen first, CardScreen second, CardScreen third, Failure failure) {
        this(new CardScreen[]{first, second, third}, failure, new Object[0]);
    }

    private OperationResult(CardScreen[] items, Failure failure, Object[] args) {
        this.items = items;
        setFailure(failure);
        this.args = args == null ? new Object[0] : args;
    }

    public CardScreen[] getItems() {
        return items;
    }

    public boolean isSuccess() {
        return getFailure() == null;
    }

    public Object[] getArgs() {
        return args;
    }
}
