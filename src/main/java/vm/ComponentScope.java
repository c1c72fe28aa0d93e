package vm;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * One instance per component.
 */
@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
@interface ComponentScope {
}
