/*
 * Checked exception type with only a no-argument constructor, so it carries no message or cause.
 */
package app.payment2;

public class AppException extends Exception {
    public AppException() {
    }
}
