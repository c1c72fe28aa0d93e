package app.payment;

/**
 * The action {@link ResponseParser} returns when none could be built: it is disabled, so nothing
 * runs it.
 */
public class NoOpAction extends MessageAction {

    @Override
    public boolean isDisabled() {
        return true;
    }
}
