package app.payment;

import com.cysafen.cbp.wallet.common.model.CardStatus;

public abstract class AbstractCardSettings extends ModelRecord {

    protected static final int timeoutMillis = 30_000;

    public static final int NONE_CODE = 0;

    public boolean isEnabled() {
        return false;
    }

    public boolean isBlocked() {
        return false;
    }

    public long getTimeout() {
        return timeoutMillis;
    }

    public int getCode() {
        return NONE_CODE;
    }

    public CardStatus getStatus() {
        return CardStatus.STOPPED;
    }

    public CardScheme getMode() {
        return CardScheme.NONE;
    }
}
