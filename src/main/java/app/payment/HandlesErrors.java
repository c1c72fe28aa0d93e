package app.payment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks an error handler method with the error codes and the card scheme it handles.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface HandlesErrors {
    int[] codes();
    CardScheme scheme();
}
