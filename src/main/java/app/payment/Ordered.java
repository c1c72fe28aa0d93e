package app.payment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Orders a handler method among the handlers of one event: priority first, then order.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Ordered {
    int priority() default 0;
    int order() default 0;
}
