/*
 * Card settings for a card that is not yet personalized: it has the fixed code 0x0e and status
 * NOT_PERSONALIZED, and is always blocked and never enabled.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.CardStatus;

public class CardPersonalizationInfo extends AbstractCardSettings {
    public static final int DEFAULT_CODE = 0x0e;

    @Override
    public int getCode() {
        return DEFAULT_CODE;
    }

    @Override
    public CardStatus getStatus() {
        return CardStatus.NOT_PERSONALIZED;
    }

    @Override
    public boolean isBlocked() {
        return true;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
