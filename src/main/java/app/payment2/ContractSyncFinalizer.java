package app.payment2;

import android.os.IBinder;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.application.Failure;

/**
 * After a successful call, stores this item as the selected contract and posts all cards along
 * with the one matching its dc id.
 */
class ContractSyncFinalizer implements Callback {
    final CardManager owner;
    final CardInfo2 item;

    ContractSyncFinalizer(CardManager owner, CardInfo2 item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public IBinder asBinder() {
        return null;
    }

    @Override
    public void onSuccess() {
        CardDatabase database = owner.database;
        String s = item.getContractCard();
        database.setSelectedContract(s);
        org.greenrobot.eventbus.c bus = EventBusHolder.eventBus;
        CardSelection selection = new CardSelection(owner.helper.getAll(), owner.helper.findByDcId(item.getDcId()));
        bus.d(selection);
    }

    @Override
    public void onFailure(Failure failure) {

    }
}
