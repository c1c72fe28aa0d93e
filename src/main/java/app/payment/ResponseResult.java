package app.payment;

import com.cysafen.cbp.wallet.common.model.MpaStatus;

/**
 * State of the mobile payment application as the wallet sees it: its status, whether it is
 * active, whether it is ready for use and how long an event about it may wait.
 */
public abstract class ResponseResult {

    public abstract MpaStatus getStatus();

    public boolean isValid() {
        return true;
    }

    public boolean isReady() {
        return false;
    }

    public long getTimeout() {
        return 0L;
    }
}
