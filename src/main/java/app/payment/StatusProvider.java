package app.payment;

import com.cysafen.cbp.wallet.common.model.MpaStatus;

public class StatusProvider extends StatusHandler {

    public static final int PAD_LENGTH = 4;

    @Override
    public MpaStatus getStatus() {
        return MpaStatus.SUSPENDED;
    }

}
