package vm;

/**
 * Base of the function objects written as classes (Kotlin's Lambda, with its arity).
 */
public abstract class Lambda extends kotlin.jvm.internal.Lambda<Object> {
    protected Lambda(int arity) {
        super(arity);
    }
}
