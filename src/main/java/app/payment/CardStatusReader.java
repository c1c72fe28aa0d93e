/*
 * Reports a fixed card record: code 1, status personalized without CVM, and both the enabled and
 * blocked flags true.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.CardStatus;

public class CardStatusReader extends ModelRecord {
    public static final int CODE = 1;

    @Override
    public int getCode() {
        return 1;
    }

    @Override
    public CardStatus getStatus() {
        return CardStatus.PERSONALIZED_WITHOUT_CVM;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isBlocked() {
        return true;
    }
}
