package app.payment2;

/**
 * Marks views a session presenter accepts; it adds nothing to ViewContract.
 */
public interface SessionModel extends ViewContract {

}
