/*
 * Runs a card request through two nested asynchronous steps: a dispatcher callback, then a request
 * executor with a config callback. On success it posts an event built from the request parameters
 * and submits the request. On failure it posts a screen event chosen by the failure type and marks
 * the request failed. A dispatcher error only posts a home-screen event.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;

@Service2
public class CardRequestProcessor {

  @LookupAnnotation(ids = 10)
  public void processRequest(CardRequest2 request) {
    CallbackDispatcher3.getInstance().dispatch(
        new CallbackDispatcher3.Callback2() {

          @Override
          public void onComplete() {
            ServiceLocator.loadRequestExecutor().execute(
                new ConfigCallback(
                ) {

                  @Override
                  public void onComplete() {
                    // The event is posted before submit, so it goes out ahead of the submission.
                    EventBus.getInstance().post(
                        ErrorFactory.fromLookupWith(3, request.getParameters()));
                    request.submit();
                  }

                  @Override
                  public void onFailure(
                      final Failure reason
                  ) {
                    switch (reason.type) {
                      case MOBILE_COMPROMISED:
                        EventBus.getInstance().post(new ServiceEvent(CardScreen.HOME));
                        break;
                      // There is no break here: this case resets the hardware manager and then
                      // falls through to the default case, so it also posts the BusEvent.
                      case HARDWARE_UNAVAILBLE:
                        ServiceLocator.loadHardwareManager().reset();
                      default:
                        EventBus.getInstance().post(new BusEvent(
                            CardScreen.HOME,
                            reason,
                            request.getParameters()));
                        break;
                    }
                    // Runs after the switch for every failure type, including MOBILE_COMPROMISED.
                    request.fail(reason);
                  }
                });
          }

          @Override
          public void onError(
              final int errorCode,
              final String errorMessage
          ) {
            // This path neither submits nor fails the request.
            EventBus.getInstance().post(new ServiceEvent(CardScreen.HOME));
          }
        });
  }
}
