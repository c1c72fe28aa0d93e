package app.payment2;

/**
 * Null test shared by the presenters and their singletons.
 */
public final class Validator {

    private Validator() {
    }

    /**
     * True when any of the given values is null (a single null value included).
     */
    public static boolean isNull(Object... values) {
        if (values == null) {
            return true;
        }
        for (Object value : values) {
            if (value == null) {
                return true;
            }
        }
        return false;
    }

    public static boolean validate(Object... values) {
        return isNull(values);
    }

    public static boolean hasNull(Object... values) {
        return isNull(values);
    }
}
