package app.payment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a handler method with the event codes it is guarded by.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Guarded {
    int[] value();
}
