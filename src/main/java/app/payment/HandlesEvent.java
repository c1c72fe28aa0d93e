package app.payment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a handler method or class with the event codes it handles.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface HandlesEvent {
    int[] codes() default {};
}
