/*
 * Empty view contract for session views; SessionManager hides loading on it.
 */
package app.payment2;

public interface SessionState extends ViewContract {
}
