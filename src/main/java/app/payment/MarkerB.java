package app.payment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a field of the wallet store.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface MarkerB {
}
