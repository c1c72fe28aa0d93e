package app.payment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a service whose shutdown is coordinated.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ManagedService {
}
