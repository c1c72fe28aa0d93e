package app.payment;

/**
 * The settings a key decoder takes: its mode (ResponseParser decodes the device id in the default
 * one).
 */
public final class CipherConfig {

    private CipherConfig() {
    }

    public enum Mode {
        DEFAULT
    }
}
