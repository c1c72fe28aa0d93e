/*
 * Launches the card-launch request from a background ready-check task and routes the outcome.
 * launch wraps a ReadyCheckTask for the LAUNCH screen in an AsyncTaskRunner and executes it with
 * no arguments. Once the inherited readiness check passes, the task starts the request service
 * with a result sink. On success, the sink hands the JSON back to the service with an eligibility
 * flag read from the event bus. On failure, it reports the failure on the bus and as an error
 * request.
 */
package app.payment;

import android.os.RemoteException;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;

import org.json.JSONObject;

/*
  Starts the launch request in the background and reports its result.
 */
@Service2
public class RequestLauncher {
    private static int requestState;
    private static int requestLocal;

    static {
        requestState = 1;
    }

    @LookupAnnotation(ids = Integer.MIN_VALUE)
    public void launch(DeviceEligibilityChecker deviceChecker) {
        new AsyncTaskRunner(new ReadyCheckTask(CardScreen.LAUNCH) {
            private static int taskState;
            private static int taskVar;

            static {
                taskVar = 0x1;
            }

            @Override
            public void ensureReady() throws RemoteException {
                // The superclass readiness check must run first: if it throws RemoteException,
                // start is never reached and the exception propagates.
                super.ensureReady();

                ServiceLocator.getRequestService().start(new ResultSink() {
                    private static int callbackVar;
                    private static int callbackState;

                    static {
                        callbackVar = 1;
                    }

                    @Override
                    public void onSuccess(JSONObject json) {
                        callbackState = (callbackVar + 79) % 128;
                        // The service is looked up again here rather than reusing the instance
                        // that started the request.
                        RequestService service = ServiceLocator.getRequestService();
                        boolean eligible;
                        // The user is told only while the wallet's bus stands at 9, before
                        // eligibility (BaseRegistry's record 9).
                        if (EventBus.getInstance().getProviders() == 0x9) {
                            callbackVar = (callbackState + 11) % 128;
                            callbackVar = (callbackState + 111) % 128;
                            // The flag is true only when getProviders returns exactly 9; any other
                            // value, zero included, gives false.
                            eligible = true;
                        } else {
                            callbackState = (callbackVar + 43) % 128;
                            eligible = false;
                        }
                        // Here this is the anonymous ResultSink, not the task, so the service
                        // receives the same sink it was started with.
                        service.process(this, json, eligible);
                        int check = callbackState + 31;
                        callbackVar = check % 128;
                        if (check % 2 == 0) {
                            int quotient = 8 / 0;
                        }
                    }

                    @Override
                    public void onFailure(Failure failure) {
                        // The failure is posted on the bus, tagged with the LAUNCH screen, before
                        // the REQUEST_LAUNCH error request carrying it is sent.
                        EventBus.getInstance().post(new BusEvent(CardScreen.LAUNCH, failure));
                        RequestFactory.create(EventCategory.REQUEST_LAUNCH, Action.ERROR).withFailure(failure).send();
                        int check = callbackState + 9;
                        callbackVar = check % 128;
                        if (check % 2 == 0) {
                            int quotient = 49 / 0;
                        }
                    }
                });

                taskState = (taskVar + 111) % 128;
            }
        }).execute(new Void[0]);

        requestState = (requestLocal + 85) % 128;
    }
}
