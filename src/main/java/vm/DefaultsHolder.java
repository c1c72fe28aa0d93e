/*
 * Holds one shared DefaultConfig, built once when the class is first initialized.
 */
package vm;

final class DefaultsHolder
{
    static final DefaultConfig DEFAULT;
    static {
        DEFAULT = new DefaultConfig();
    }
}
