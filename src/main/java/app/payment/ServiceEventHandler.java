package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;

@Service2
public class ServiceEventHandler {

    @LookupAnnotation(ids = Integer.MIN_VALUE)
    public void processItems(ServiceEvent event) {
        ServiceLocator.getSession().reset();
        CardScreen[] cardScreenArr = event.getItems();
        // An empty item array reports nothing, but the event still fails.
        int length = cardScreenArr.length;
        // Every item of the event is reported with the same failure before the event itself fails
        for (int i = 0; i < length; i++) {
            ServiceLocator.getItemReporter().report(cardScreenArr[i], Failure.GENERIC);
        }
        // Set before fail so the key is present when the event fails.
        event.getAttributes().put(EventField.KEY, StringStore.getValue());
        event.fail(Failure.GENERIC);
    }
}
