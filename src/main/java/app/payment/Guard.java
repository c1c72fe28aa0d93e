package app.payment;

import com.cysafen.cbp.wallet.common.model.PinType;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a handler method with the event level(s) it handles, the device checks (roles) it needs and whether it is strict.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Guard {
    int[] level();
    PinType[] roles() default {};
    boolean strict() default false;
}
