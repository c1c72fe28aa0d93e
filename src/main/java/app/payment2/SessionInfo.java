/*
 * Empty view contract extending ViewContract, used as the view bound of SessionListener.
 */
package app.payment2;

public interface SessionInfo extends ViewContract {
}
