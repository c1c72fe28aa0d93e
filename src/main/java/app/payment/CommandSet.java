package app.payment;

import com.cysafen.cbp.generic.common.model.CardScreen;

/**
 * Posted on the event bus to have the commands of a screen set up again, for example the main
 * screen after a device check failed.
 */
public class CommandSet extends RequestContext {
    private final CardScreen screen;

    public CommandSet(CardScreen screen) {
        this.screen = screen;
    }

    public CardScreen getCardScreen() {
        return screen;
    }
}
