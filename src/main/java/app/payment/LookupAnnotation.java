package app.payment;

import com.cysafen.cbp.wallet.common.model.PinType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a subscriber method that CachedModel.register picks up: what it listens to (type 0 the
 * default target, 1 the class of its first parameter, 2 the async target), the bus ids it
 * subscribes on, the device checks it is limited to, whether it is sticky, the scheme (status)
 * it is filed under, and how it stands beside other subscribers of the same event.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface LookupAnnotation {
    int type() default 1;

    int[] ids() default {};

    PinType[] checks() default {};

    boolean sticky() default false;

    CardScheme status() default CardScheme.NONE;

    boolean allowMultiple() default false;

    int priority() default 0;
}
