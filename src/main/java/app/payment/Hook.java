package app.payment;

import com.cysafen.cbp.wallet.common.model.PinType;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a hook method: whether it runs asynchronously, its priority, how many retries it gets and the device checks of its queue.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Hook {
    boolean async() default false;
    int priority() default 0;
    int retries() default 0;
    PinType[] queue() default {};
}
