package app.payment;

import com.cysafen.cbp.application.Failure;

/**
 * Shared step that hands the stored key blocks together with the card's data
 * to the wallet store. Reports {@link Failure#CARD_REGISTRATION_FAILED} when it fails.
 */
public final class CardCommand extends Result {

    private String label;
    private Packet card;
    private static CardCommand instance;

    @Override
    public Object run() {
        return this.getFailure();
    }

    private CardCommand() {
    }

    /**
     * Every call returns the same shared instance and overwrites its card and label, so a step
     * added earlier runs with the card given last.
     */
    public static CardCommand forCard(Packet card, String label) {
        if (CardCommand.instance == null) {
            CardCommand.instance = new CardCommand();
        }
        CardCommand.instance.setCard(card);
        CardCommand.instance.setLabel(label);
        return CardCommand.instance;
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
