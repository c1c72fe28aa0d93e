package app.payment;

import java.util.Map;

/**
 * A piece of work that runs once the request's parameters (or a result) are at hand: callers
 * override prepare() and start it through configure or runWith.
 */
public abstract class AbstractConfigurer {

    public abstract void prepare();

    public void configure(Map<String, String> params) {
        prepare();
    }

    public void runWith(Object result) {
        prepare();
    }
}
