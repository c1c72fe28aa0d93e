package app.payment;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * How calls to a command handler may be served: whether results may be cached, how deep calls may
 * nest, and the scheme that the handler serves.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface CallPolicy {
    boolean cacheable() default false;

    int maxDepth() default 0;

    CardScheme scheme() default CardScheme.NONE;
}
