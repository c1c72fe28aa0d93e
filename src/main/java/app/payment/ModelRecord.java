package app.payment;

import com.cysafen.cbp.wallet.common.model.CardStatus;

/**
 * A stored card state record (enabled, stopped, suspended, resetting...): its status, whether it
 * allows payments or blocks them, its code and, where the state expires, its timeout.
 */
public abstract class ModelRecord {

    public abstract CardStatus getStatus();

    public abstract boolean isEnabled();

    public abstract boolean isBlocked();

    /** Code of the state; 0 for a record that does not define one. */
    public int getCode() {
        return 0;
    }

    /** Time after which the state ends, 0 for a state that does not expire. */
    public long getTimeout() {
        return 0L;
    }

    /** The value that identifies the record's bus: its code. */
    public int getValue() {
        return getCode();
    }
}
