package vm;

/**
 * The companion object of String formatting calls (Kotlin's StringCompanionObject).
 */
public final class Locales {
    public static final Locales INSTANCE = new Locales();

    private Locales() {
    }
}
