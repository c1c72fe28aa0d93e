package app.payment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a handler method with its priority value.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ObfuscationMarker {
    int value();
}
