/*
 * Declares a resettable, configurable transform from four byte arrays to bytes.
 */
package app.payment;

public interface CodeTable {
    void reset();

    void configure(ConfigCallback config);

    byte[] transform(byte[] operation, byte[] payload, byte[] auxInput, byte[] auxOutput);
}
