package app.payment;

/**
 * Effect of a method, as declared by MethodTrait.
 */
public enum Effect {
    PURE
}
