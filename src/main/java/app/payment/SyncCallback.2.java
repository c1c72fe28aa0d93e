package app.payment;

import com.cysafen.cbp.application.Failure;

import org.json.JSONObject;

/**
 * Every response goes to the manager. Every completion submits a new request with this same
 * callback. Failures are dropped.
 */
class SyncCallback implements SyncListener {
    final SyncManager manager;
    private static int seqNumber = 1;
    private static int lastSeq = 0;

    SyncCallback(SyncManager syncManager) {
        this.manager = syncManager;
    }

    @Override // app.payment.SyncListener
    public void onFailure(Failure failure) {
        int next = seqNumber + 9;
        lastSeq = next % 128;
    }

    @Override // app.payment.SyncListener
    public void onResponse(JSONObject jSONObject) {
        int next = lastSeq + 113;
        seqNumber = next % 128;
        this.manager.handleResponse(jSONObject);
        next = lastSeq + 55;
        seqNumber = next % 128;
    }

    @Override // app.payment.SyncListener
    public void onComplete() {
        int next = lastSeq + 95;
        seqNumber = next % 128;
        if (next % 2 == 0) {
            this.manager.submitRequest(this);
            ((SyncCallback) null).hashCode();
        } else {
            this.manager.submitRequest(this);
        }
    }
}
