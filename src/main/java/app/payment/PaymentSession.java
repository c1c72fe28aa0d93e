package app.payment;

import com.cysafen.cbp.generic.broadcast.EventCause;

/**
 * Base of the SDK's payment-session handlers, whose annotated methods the event bus calls: the
 * command checks, the pending payments and the command answers that RequestProcessor reaches
 * (a scheme's handler overrides the answers of the commands it handles). It is also what a pin
 * verification stores as the card's session.
 */
public class PaymentSession {

    // The stage of the payment flow that the processor handling the card's commands reached last.
    private static PaymentFlow.Stage stage;

    protected void setStage(PaymentFlow.Stage value) {
        stage = value;
    }

    // The cards whose payment is under way: set when a SELECT is answered, cleared when a
    // command fails or the session is reset.
    private static final java.util.Set<String> pendingCards =
            java.util.Collections.synchronizedSet(new java.util.HashSet<String>());

    // The card of the payment under way (loadCard), read back by the scheme handlers.
    private static Transaction3 currentCard;

    /** Drops the key state that the previous command derived. */
    protected void resetState() {
        SessionHolder2.setConfig(null);
    }

    protected void prepareState() {
        resetState();
    }

    /** Closes the card session of the previous payment, so the next one starts afresh. */
    protected void refreshSession() {
        SessionHolder2.setSession(null);
    }

    protected void loadCard(Transaction3 card) {
        currentCard = card;
    }

    /** The card of the payment under way; NotFoundException when none was loaded. */
    protected Transaction3 getTransaction() throws NotFoundException {
        Transaction3 card = currentCard;
        if (card == null) {
            throw new NotFoundException();
        }
        return card;
    }

    /** Tells the listeners (under the note) that the card's payment waits for the cardholder's verification. */
    protected void notifyPending(String cardId, String note) {
        EventBroadcaster.getInstance().notifyCvmSettingRequired(note, EventCause.USER_ACTION);
    }

    protected void showNotification(String cardId, String note) {
        notifyPending(cardId, note);
    }

    /** A command APDU has at least its four header bytes. */
    protected boolean hasPayload(byte[] data) {
        return data != null && data.length >= 4;
    }

    /** The class byte is the interindustry (0x00) or the proprietary EMV class (0x80). */
    protected boolean isSuccess(byte[] data) {
        byte header = ApduFields.readHeader(data);
        return header == 0 || header == (byte) 0x80;
    }

    protected void setPending(String cardId, boolean pending) {
        if (pending) {
            pendingCards.add(cardId);
        } else {
            pendingCards.remove(cardId);
        }
    }

    protected void clearPending(String cardId) {
        setPending(cardId, false);
    }

    // PureCommandHandler's name for the above.
    protected void endSession(String cardId) {
        setPending(cardId, false);
    }

    /** Reports that the transaction on this card failed, as dispatchAsync does. */
    protected void reportError(String cardId) {
        EventBroadcaster.getInstance().reportTransactionError(cardId);
    }

    // The scheme processors' names for the report above.

    protected void logError(String cardId) {
        reportError(cardId);
    }

    protected void recordError(String cardId) {
        reportError(cardId);
    }

    // A scheme's processor answers the commands it handles; the others are not supported
    // (0x6D00), as for an unknown instruction.

    public byte[] buildRequest(byte[] data, Transaction3 transaction) {
        return ArrayHelper.encodeShort((short) 27904);
    }

    public byte[] buildResponse(byte[] data, Transaction3 transaction) {
        return ArrayHelper.encodeShort((short) 27904);
    }

    public byte[] sendRequest(byte[] data, Transaction3 transaction) {
        return ArrayHelper.encodeShort((short) 27904);
    }

    public byte[] buildPayload(byte[] data, Transaction3 transaction) {
        return ArrayHelper.encodeShort((short) 27904);
    }

    public byte[] resetSession(byte[] data, Transaction3 transaction) {
        return ArrayHelper.encodeShort((short) 27904);
    }

    public byte[] resetSessionWith(Transaction3 transaction, byte[] data) {
        return ArrayHelper.encodeShort((short) 27904);
    }
}
