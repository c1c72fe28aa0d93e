/*
 * Fixed settings for a card in the personalized state: blocked, disabled, with a 195-second
 * timeout and code 4.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.CardStatus;

public class PersonalizedCardProfile extends AbstractCardSettings {

    /**
     * 195 seconds in milliseconds (195000).
     */
    protected static final int TIMEOUT_MS = 195 * 1000;
    public static final int DEFAULT_LEVEL = 4;

    @Override
    public boolean isBlocked() {
        return true;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public long getTimeout() {
        return TIMEOUT_MS;
    }

    @Override
    public int getCode() {
        // Literal 4, equal to DEFAULT_LEVEL but not tied to it.
        return 4;
    }

    @Override
    public CardStatus getStatus() {
        return CardStatus.PERSONALIZED;
    }
}
