/*
 * On success, saves the item's contract card as the selected contract. It then posts a
 * CardSelection on the shared event bus, holding every helper entry and the entry found by the
 * item's dcId. Failure is ignored.
 */
package app.payment2;

import android.os.IBinder;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.application.Failure;

class ContractSyncFinalizer implements Callback {
    final CardManager owner;
    final Item item;

    ContractSyncFinalizer(CardManager owner, Item item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public IBinder asBinder() {
        return null;
    }

    @Override
    public void onSuccess() {
        SessionStore database = owner.database;
        String s = item.getContractCard();
        database.setSelectedContract(s);
        org.greenrobot.eventbus.EventBus bus = EventBusHolder.eventBus;
        CardSelection selection = new CardSelection(owner.helper.getAll(), owner.helper.findByDcId(item.getDcId()));
        bus.post(selection);
    }

    @Override
    public void onFailure(Failure failure) {

    }
}
