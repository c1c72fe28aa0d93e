package app.payment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a method with a flag, a level and its effect.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface MethodTrait {
    boolean flag() default false;
    int level() default 0;
    Effect effect();
}
