package app.payment2;

/**
 * Service settings; ServiceHolder keeps one Settings2.
 */
public final class ServiceConfig {

    private ServiceConfig() {
    }

    /**
     * The settings that a ServiceHolder is made with; the code reads none of them.
     */
    public static final class Settings2 {
    }
}
