package app.payment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a flow handler method with its priority.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface FlowMarker {
    int priority() default 0;
}
