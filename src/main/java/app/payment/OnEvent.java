package app.payment;

import com.cysafen.cbp.wallet.common.model.PinType;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks an event handler method: its priority, the steps it runs at and the thread mode it runs on.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface OnEvent {
    int priority() default 0;
    int[] steps() default {};
    int threadMode() default 0;
    PinType[] pinTypes() default {};
}
