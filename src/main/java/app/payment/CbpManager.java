/*
 * Lazily created singleton that builds a card or wallet request, turns it into JSON and hands it
 * to a requester along with the caller's listener. Both entry points build a ServiceRequest, call
 * toJson and send the result. If a JSONException escapes building or sending, the listener gets
 * Failure.JSON_ERROR instead. The static counters LIB and VERSION are updated on every call and
 * shared by all callers.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.ComponentIdentifier;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CbpManager {
	protected static final String TAG = "HCE_CBP_LIB";

	/**
	 * Created on the first getInstance call and returned unchanged by every later call.
	 */
	private static CbpManager instance = null;

	// Call counters; their parity decides whether a call throws.
	private static int LIB = 1;
	private static int VERSION = 0;

	/**
	 * Returns the shared instance, creating it when the field is still null; the counter
	 * arithmetic around the check does not affect which object is returned.
	 */
	public static CbpManager getInstance() {
    int a = VERSION;
    int b = ((a | 63) & ~(a & 63)) - ~((a & 63) << 1) - 1;
    LIB = b % 128;
    int c = b % 2;

        if(instance == null) {
            instance = new CbpManager();
            int d = LIB;
            int e = ((d | 33) << 1) - (d ^ 33) ;
            VERSION = e % 128;
            int f = e % 2;
        }
        CbpManager v3 = instance;
        int g = LIB;
        int h = (g & 23) + (g | 23) ;
        VERSION = h % 128;
    boolean i = h % 2 != 0;
    if (i) {
       ((CbpManager) null).superHashCode();
   }
    return v3;
}
	
	/**
	 * Protected, so instances come from getInstance or from subclasses.
	 */
	protected CbpManager() {
		
	}

/**
 * Sends a CARD-component request built from requestId, pin and loader; results and errors reach
 * the caller only through callback.
 */
public void processSecure(String requestId, String pin, HandlerRegistry loader, 
		TaskListener callback) {
    try {
        JSONObject f = new ServiceRequest(ComponentIdentifier.CARD, requestId, pin, loader).toJson();
        ApiService2.Requester.create().newRequester().send(callback, f);
        int g = LIB;
        int h = ((g ^ 21) | (g & 21)) << 1;
        int i = ((~g) & 21) | (g & (~21));
        int j = h - i;
        VERSION = j % 128;
        int k = j % 2;
    } catch (JSONException e1) {
        // The failure is reported through the listener rather than thrown, so no JSONException
        // leaves this method.
        callback.onFailure(Failure.JSON_ERROR);
    }
    int a = LIB;
    int b = (a & (~55) | (~a) & 55) + ((a & 55) << 1);
    VERSION = b % 128;
    int c = b % 2;
}
	
/**
 * Sends a WALLET-component request that also carries the networks map; the result reaches the
 * caller only through callback.
 */
public void process(String requestId, HandlerRegistry paymentRequest, Map<String, String> networks, TaskListener callback) {
    try {
        // Same failure handling as processSecure; requestId fills both of the first two request
        // arguments.
        JSONObject f = new ServiceRequest(ComponentIdentifier.WALLET, requestId, requestId, paymentRequest, networks).toJson();
        ApiService2.Requester.create().newRequester().send(callback, f);
        int d = LIB;
        int e = (d & (~23) | (~d) & 23) + ((d & 23) << 1);
        VERSION = e % 128;
        int g = e % 2;
    } catch (JSONException e) {
        callback.onFailure(Failure.JSON_ERROR);
    }
    int a = VERSION;
    int b = a & 75;
    int c = b + ((a ^ 75) | b);
    LIB = c % 128;
    int h = c % 2;
}

	private int superHashCode() {
		return super.hashCode();
	}
}
