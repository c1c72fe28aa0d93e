package app.payment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks an event handler method with the codes or ids it subscribes to, the operation and card
 * scheme it is limited to, and its priority.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface EventSubscription {
    int[] codes() default {};
    int[] ids() default {};
    OperationType[] operation() default {};
    CardScheme[] mode() default {};
    CardScheme[] scheme() default {};
    int priority() default 0;
}
