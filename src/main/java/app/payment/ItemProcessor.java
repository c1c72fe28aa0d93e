package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;

/**
 * Handles operation results by notifying the service registry for each card
 * screen they cover, and bus events by answering the callbacks kept for their screens.
 *
 */
@Annotated
public class ItemProcessor {

    @LookupAnnotation(ids = Integer.MIN_VALUE, type = 2) public void handleEvent(PaymentFlowBase event) {
      // No action is taken for this event.
    }

    @LookupAnnotation(ids = Integer.MIN_VALUE) public void processItems(OperationResult result) {

      for (CardScreen i : result.getItems()) {
        if (result.isSuccess()) {
            ServiceRegistry.getInstance().notifySuccess(i, result.getArgs());
        }
        else {
          if (result.getFailure().equals(Failure.IGNORED)) {
            continue;
          }
          ServiceRegistry.getInstance().notifyFailure(i, result.getFailure(), result.getArgs());
        }
      }
    }

    /** A screen's result posted as a BusEvent answers the callback kept for that screen. */
    @LookupAnnotation(ids = Integer.MIN_VALUE) public void processEvent(BusEvent event) {
      Failure failure = event.getFailure2();
      Object[] args = event.getArgs() == null ? new Object[0] : event.getArgs();
      for (CardScreen i : event.getItems()) {
        if (failure == null) {
          ServiceLocator.loadBinderManager().notifySuccess(i, args);
        } else if (!failure.equals(Failure.IGNORED)) {
          ServiceLocator.loadBinderManager().notifyFailure(i, failure, args);
        }
      }
    }
}
