package vm;

import kotlin.jvm.functions.Function0;

/**
 * A function of no argument (Kotlin's Function0) that supplies a value.
 */
public interface Supplier<R> extends Function0<R> {
}
