package app.payment;

/**
 * Where a card command's background check reports a failed transaction (RequestProcessor's
 * dispatchAsync, through ServiceLocator.getProjectNoteAdapter). EventBroadcaster sends it.
 */
public interface ProjectNoteAdapter {

    void reportTransactionError(String cardId);
}
