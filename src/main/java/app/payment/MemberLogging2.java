package app.payment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a member whose use is logged.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface MemberLogging2 {
}
