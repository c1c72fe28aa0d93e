package app.payment;

/**
 * The security provider that keys and certificates are loaded with: the platform's default, or
 * Bouncy Castle.
 */
public enum ProviderType {
    DEFAULT(null),
    BOUNCY_CASTLE("BC");

    private final String providerName;

    ProviderType(String providerName) {
        this.providerName = providerName;
    }

    /**
     * The type whose provider name or constant name is the given name; the default provider
     * for any other name.
     */
    public static ProviderType fromName(String name) {
        for (ProviderType type : values()) {
            if (type.name().equalsIgnoreCase(name) || (type.providerName != null && type.providerName.equalsIgnoreCase(name))) {
                return type;
            }
        }
        return DEFAULT;
    }

    /**
     * The key-store type that KeyStore.getInstance takes with this provider: the platform's default
     * type, or Bouncy Castle's BKS.
     */
    public String getName() {
        return this == BOUNCY_CASTLE ? "BKS" : java.security.KeyStore.getDefaultType();
    }
}
