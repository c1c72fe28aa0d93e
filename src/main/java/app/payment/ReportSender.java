/*
 * A single shared sender reports an MPA status. It pairs the status value with a string in
 * JsonRecord5, serializes the record, and passes it with the caller's ServiceCall to the status
 * service from ServiceRegistry. JSON failures are reported on that call as JSON_ERROR. Static
 * counters are updated on each call.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.wallet.common.model.MpaStatus;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportSender {
    private static ReportSender sharedInstance;
    private static int instance = 0;
    private static int state = 1;

    private ReportSender() {
    }

    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static ReportSender getInstance() {
        int i = instance + 63;
        state = i % 128;
        if (sharedInstance == null) {
            sharedInstance = new ReportSender();
            int i2 = instance + 37;
            state = i2 % 128;
        }
        ReportSender reportSender = sharedInstance;
        int i3 = instance;
        // This is instance+103 modulo 128.
        int i4 = ((i3 | 103) << 1) - (i3 ^ 103);
        state = i4 % 128;
        return reportSender;
    }

    public void send(String str, ServiceCall serviceCall, MpaStatus mpaStatus) {
        try {
            // A null mpaStatus throws NullPointerException from getValue(), and the catch below
            // does not handle it.
            JSONObject jSONObject = new JsonRecord5(mpaStatus.getValue(), str).toJson();
            ServiceRegistry.Holder.getInstance().getStatusService().send(serviceCall, jSONObject);
            int i = instance + 65;
            state = i % 128;
        } catch (JSONException unused) {
            // Only serialization failures are reported here, and sending does not happen.
            serviceCall.fail(Failure.JSON_ERROR);
        }
        int i3 = state;
        int i4 = ((i3 | 101) << 1) - (i3 ^ 101);
        instance = i4 % 128;
        if (i4 % 2 != 0) {
            throw new NullPointerException();
        }
    }
}
