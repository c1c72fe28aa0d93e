package app.payment;

import com.cysafen.cbp.wallet.common.model.MpaStatus;

import java.util.Map;

/**
 * Posted when the mobile payment application's status changes: the status it had, with the
 * request's parameters.
 */
public class StatusChangeEvent extends RequestContext {
    private final MpaStatus oldStatus;

    public StatusChangeEvent(MpaStatus oldStatus, Map<String, String> parameters) {
        this.oldStatus = oldStatus;
        setParameters(parameters);
    }

    public MpaStatus getOldStatus() {
        return oldStatus;
    }
}
