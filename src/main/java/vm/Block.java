package vm;

import kotlin.jvm.functions.Function1;

/**
 * A function of one argument (Kotlin's Function1), as the interceptors take it.
 */
public interface Block<P, R> extends Function1<P, R> {
}
