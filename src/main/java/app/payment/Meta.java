package app.payment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a handler method with the ids it handles, the card scheme (kind) and whether it is sticky.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Meta {
    int[] ids();
    CardScheme kind();
    boolean sticky() default false;
}
