package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;

/**
 * Handles operation results by notifying the service registry for each card
 * screen they cover.
 *
 */
@Annotated
public class ItemProcessor {

    @Ordered(priority= Integer.MIN_VALUE, order=2) public void handleEvent(PaymentFlowBase event) {
      // No action is taken for this event.
    }

    @Ordered(priority= Integer.MIN_VALUE) public void processItems(OperationResult result) {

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
}
