package app.payment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Hint on a handler method: whether it is enabled, the lowest value it takes and its mode.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Hint {
    boolean enabled() default false;
    int minValue() default 0;
    int mode() default 0;
}
