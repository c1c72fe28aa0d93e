package app.payment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a handler method with the event codes it serves.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Endpoint {
    int[] value() default {};
}
