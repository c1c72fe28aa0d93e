package app.payment;

import com.cysafen.cbp.generic.common.model.CardScreen;

import java.util.List;

/**
 * Base of the bus handlers that work on the wallet's cards: the card accessors of
 * {@link WalletCardManager}, under the names that these handlers call them by.
 */
public class BaseActionHandler extends WalletCardManager {

    protected List<Transaction3> getCards() {
        return getAllCards();
    }

    /**
     * The selected card.
     *
     * @throws NoActiveCardException when no card is selected or it cannot be read
     */
    protected Transaction3 getCurrentCard() throws NoActiveCardException {
        Transaction3 card;
        try {
            card = getSelectedCard();
        } catch (ErrorMessageProvider e) {
            throw new NoActiveCardException();
        }
        if (card == null) {
            throw new NoActiveCardException();
        }
        return card;
    }

    /** The selected card, or null when there is none. */
    protected Transaction3 currentTransaction() {
        try {
            return getSelectedCard();
        } catch (ErrorMessageProvider e) {
            return null;
        }
    }

    /** Whether a card has this title; the group check is {@link #hasGroupNamed(String)}. */
    @Override
    protected boolean hasCardNamed(String title) {
        return hasCard(title);
    }

    /** Whether a card group has this name. */
    protected boolean hasGroupNamed(String groupName) {
        return super.hasCardNamed(groupName);
    }

    /** Reads the card list afresh after the selection changed. */
    protected void refreshCardList() {
        resetCards();
    }

    /** Reports a fingerprint authentication that cannot go on, as {@link #reportFailure(CardScreen, String)}. */
    protected void runAuthenticationFallback(CardScreen screen, String message) {
        reportFailure(screen, message);
    }

    /** Answers a request: its attributes and failure, if any, are handed to its request and sent. */
    protected void sendResponse(PaymentFlowBase request) {
        request.submit();
    }
}
