package app.payment;

import com.cysafen.cbp.application.Failure;

/**
 * Shared step that hands the stored key blocks together with the card's data
 * to the wallet store. Reports {@link Failure#CARD_REGISTRATION_FAILED} when it fails.
 */
public final class CardCommand extends Result {

    private String label;
    private Packet card;

    @Override
    public Object run() {
        return this.getFailure();
    }

    private CardCommand() {
    }

    /**
     * Every call returns a new instance holding its own card and label, so each step
     * runs with the card it was given.
     */
    public static CardCommand forCard(Packet card, String label) {
        CardCommand command = new CardCommand();
        command.setCard(card);
        command.setLabel(label);
        return command;
    }

    @Override
    public boolean process() {
        if (this.label == null || this.label.isEmpty()) {
            // a missing label does not stop the step
        }
        // Any CardException in this block becomes false so the queue stops and keeps the failure;
        // other exceptions pass through.
        try {
            SecureDataBlock keys = ServiceLocator.getKeyStore().getKeys();
            byte[] firstBlock = keys.getFirstBlock();
            byte[] secondBlock = keys.getSecondBlock();
            ServiceLocator.getSecureWalletStore().registerCard(firstBlock, secondBlock, this.card.getBody());
        } catch (CardException e) {
            return false;
        }
        return true;
    }

    public Failure getFailure() {
        return Failure.CARD_REGISTRATION_FAILED;
    }

    public void setCard(Packet card) {
        this.card = card;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
