/*
 * Hands the request's URL to the ServiceLocator instance's fetch together with an anonymous
 * ResponseCallback2. The callback's handlers ignore the JSON or failure they get; they only
 * advance the callback's own mod-128 counters and branch on their parity. fetchData then updates
 * its own counter and returns.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

import org.json.JSONObject;

@Annotated
public class DataLoader {
    private static int stateA;
    private static int stateB = 1;

    @LookupAnnotation(ids = 8)
    public void fetchData(Request req) {
       ServiceLocator.getInstance().fetch(req.getUrl(), new ResponseCallback2() {
            private static int callbackStateA;
            private static int callbackStateB = 1;

            @Override
            public void onSuccess(JSONObject json) {
                int next = callbackStateA + 0x5f;
                callbackStateB = next % 128;
                if (next % 2 == 0) {
                    throw new NullPointerException();
                }
            }

            @Override
            public void onFailure(Failure failure) {
                int next = callbackStateA + 0x3d;
                callbackStateB = next % 128;
                if (next % 2 == 0) {
                    throw new ArithmeticException("/ by zero");
                }
            }
        });
        stateB = (stateA + 0x51) % 128;
    }
}
