/*
 * Checked exception that carries only a text message.
 */
package app.payment;

public class ConfigException extends Exception {
    public ConfigException(String msg) {
        super(msg);
    }
}
