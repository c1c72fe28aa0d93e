package app.payment;

/**
 * Catalogue of the key descriptions that KeyOptions refers to.
 */
public final class KeyCatalog {

    private KeyCatalog() {
    }

    /**
     * Describes one key that the options apply to.
     */
    public static class KeyInfo {
    }
}
