/*
 * Routes payment flow events through EventBus producers and, for a FeatureStub, sends its request
 * through the request dispatcher while logging a session view to Analytics. navigateTo stores the
 * event under producer id 109 or 7, handleResult reads a pending event back from producer 7 or 60
 * and passes it to submitRequest, and submitRequest attaches a callback that forwards JSON
 * responses to the dispatcher or, on failure, posts an error screen and logs the failure.
 * reportError posts an error screen with Failure.UNKNOWN. Every method also advances the shared
 * static counters defX and defY, whose parity picks branches, so results depend on the order of
 * earlier calls.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;

import java.util.Map;

import org.json.JSONObject;

/**
 * Handles payment flow events received from the event hub.
 */
@Annotated
public class PaymentFlowHandler {
    // Counters updated by the control-flow guards
    private static int defX = 1;
    private static int defY;

    @LookupAnnotation(ids = 3)
    public void navigateTo(FeatureStub event) {
        int state = defX;
        int shifted = (state | 0x51) << 1;
        int negated = -(~state & 0x51 | state & ~0x51);
        // The bit mixing adds 0x51 to defX: with defX at its start value 1, shifted is 162,
        // negated is -80 and next is 82, which is even, so the event is stored under producer 7.
        int next = (shifted ^ negated) + ((negated & shifted) << 1);
        // Keeping next modulo 128 holds defY in 0 to 127 as long as the counters stay
        // non-negative.
        defY = next % 128;
        if (next % 2 != 0) {
            EventBus.getInstance().putProducer(109, event);
        } else {
            EventBus.getInstance().putProducer(7, event);
        }
    }

    @LookupAnnotation(ids = 7, priority = 0)
    public void handleResult(PaymentFlowBase anEvent) {
        int state = defY + 122;
        // ~state plus twice state equals state minus one, so next is defY plus 121; with defY at
        // 82 that gives 203, odd, so producer 7 is read and defX becomes 75.
        int next = ~state + ((state & ~0) << 1);
        defX = next % 128;
        // The pending event is fetched before the type of the received one is checked
        PaymentFlowBase pending;
        if (next % 2 != 0) {
            pending = EventBus.getInstance().getProducers().get(7);
        } else {
            pending = EventBus.getInstance().getProducers().get(60);
        }
        if (anEvent instanceof FeatureStub) {
            // The event handed on is the one fetched from the bus, not anEvent itself.
            submitRequest((FeatureStub) pending);
            int current = defX;
            int mixed = current ^ 0x7d;
            int carry = (current & 0x7d) << 1;
            // updated is defX plus 0x7d (125), written back to defY.
            int updated = (mixed ^ carry) + ((carry & mixed) << 1);
            defY = updated % 128;
            int parity = updated % 2;
        }
        int current = defY;
        int common = current & 0x71;
        // (current & 0x71) plus (current ^ 0x71 | common) equals current plus 0x71, so on every
        // path defX ends as defY plus 113 modulo 128.
        int updated = common + (current ^ 0x71 | common);
        defX = updated % 128;
        int parity = updated % 2;
    }

    /**
     * @param event event to process
     */
    @LookupAnnotation(ids = 7)
    public void submitRequest(final FeatureStub event) {
        // The anonymous callback below captures this map, so failure analytics carry the same
        // parameters as this view event.
        Map<String, String> parametersMap = event.getParameters();
        // Card and MPA statuses are looked up for the default bus id at logging time.
        Analytics.create(EventCategory.SESSION, Action.VIEW).setParams(parametersMap)
                .put(EventField.CARD, ServiceLocator.getStatusRegistry().getCardStatus(EventBus.getDefault().getId()))
                .put(EventField.MPA, ServiceLocator.getStatusRegistry().getMpaStatus(EventBus.getDefault().getId())).execute();
        // The dispatcher later calls sendJson with the response payload or notifyFailure with the
        // failure.
        ServiceRegistry.getRequestDispatcher().sendRequest(event.getRequest(), new BaseCardRequest() {
            // Counters private to the callback, separate from defX and defY.
            private static int chk0;
            private static int chk1 = 1;

            /**
             * @param data json payload
             */
            @Override
            public void sendJson(final JSONObject data) {
                int state = chk0;
                int common = state & 0x6b;
                int combined = -(-(state ^ 0x6b | common));
                // next equals chk0 plus 0x6b (107); from the start value 0 that is 107, odd, so
                // the else branch runs.
                int next = ((common | combined) << 1) - (combined ^ common);
                chk1 = next % 128;
                if (next % 2 == 0) {
                    ServiceRegistry.getRequestDispatcher().handleResponse(this, data);
                    int length = ((Object[]) null).length;
                } else {
                    ServiceRegistry.getRequestDispatcher().handleResponse(this, data);
                }
            }

            /**
             * @param failure failure object
             */
            @Override
            public void notifyFailure(Failure failure) {
                EventBus.getDefault();
                EventBus.getInstance().post(new BusEvent(CardScreen.ERROR, failure));
                // Logs the same parameters as the view event in submitRequest, adding the failure
                // and the ERROR screen.
                Analytics.create(EventCategory.SESSION, Action.VIEW).setParams(parametersMap).setFailure(failure).setScreen(CardScreen.ERROR)
                        .put(EventField.CARD, ServiceLocator.getStatusRegistry().getCardStatus(EventBus.getDefault().getId()))
                        .put(EventField.MPA, ServiceLocator.getStatusRegistry().getMpaStatus(EventBus.getDefault().getId())).execute();
                int state = chk1;
                int common = state & 0x67;
                // chk0 becomes chk1 plus 103 modulo 128.
                int next = common + (state ^ 0x67 | common);
                chk0 = next % 128;
                int parity = next % 2;
            }
        });
        int state = defX;
        int common = state & 0x13;
        int exclusive = (state | 0x13) & ~common;
        int doubled = -(-(common << 1));
        // Adds 0x13 (19) to defX once the request has been handed to the dispatcher.
        int next = ((exclusive | doubled) << 1) - (exclusive ^ doubled);
        defY = next % 128;
        int parity = next % 2;
    }

    /**
     * @param event event to process
     */
    @LookupAnnotation(ids = 7)
    public void reportError(DefaultEvent event) {
        EventBus.getDefault();
        EventBus.getInstance().post(new BusEvent(CardScreen.ERROR, Failure.UNKNOWN));
        int state = defX;
        int sum = (state & 0x46) + (state | 0x46);
        // sum is defX plus 70, and sum | -1 is -1, so next is defX plus 69; for defX of 1 that is
        // 70.
        int next = (sum & ~0) + (sum | 0xffffffff);
        defY = next % 128;
        if (next % 2 != 0) {
            int quotient = 18 / 0;
        }
    }
}
