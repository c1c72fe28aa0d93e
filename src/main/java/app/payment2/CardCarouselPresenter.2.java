package app.payment2;

import android.os.IBinder;
import android.os.RemoteException;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.application.IServiceEntryPoint;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CardCarouselPresenter<V extends CardCarouselScreen> extends BasePresenter implements CardCarouselContract {

    private static CardCarouselPresenter instance;

    private static final String TAG = LogHelper.tagFor(CardCarouselPresenter.class);

    private static ja serviceConnector = ServiceConnector.getInstance();
    static Navigator navigator = DefaultNavigator.getInstance();

    @Override
    public void attachView(ViewContract view) {
        attach((V) view);
    }

    /**
     * Lazily creates one shared presenter on the first call; every later call returns that same
     * instance.
     */
    public static CardCarouselPresenter getInstance() {
        if (Validator.isNull(instance)) {
            instance = new CardCarouselPresenter<>();
        }
        return instance;
    }

    private CardCarouselPresenter() {
    }

    /**
     * The base must store the view before onViewAttached runs.
     */
    public void attach(V view) {
        super.attachView(view);
        onViewAttached();
    }

    @Override
    public void reset() {
        // Re-registers the observer on the shared service connector.
        serviceConnector.attachObserver();
    }

    @Override
    public void setListener(final Item cardInfo) {
        IServiceEntryPoint entryPoint = serviceConnector.getEntryPoint();
        // Nothing to do while the service is not bound
        if (Validator.isNull(entryPoint)) {
            return;
        }
        try {
            entryPoint.setCvm(cardInfo.getDcId(), new Callback() {
                @Override
                public IBinder asBinder() {
                    return null;
                }

                @Override
                public void onSuccess() {
                    // Only on success: copy the card's contract text to the navigator, then redraw
                    // the screen.
                    navigator.setTextH(cardInfo.getContractCard());
                    ((CardCarouselScreen) getView()).refresh();
                }

                // A failure leaves the navigator and the view unchanged.
                @Override
                public void onFailure(Failure failure) {
                }
            });
        } catch (RemoteException e) {
            // A failed call to the service is ignored
        }
    }

    /**
     * EventBus delivers this on a background thread, so replace is called off the main thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onDisplayCardOnCarouselRequest(CardSelection cardSelection) {
        CardCarouselScreen view = (CardCarouselScreen) getView();
        List<Item> entries = cardSelection.getEntries();
        Item selected = cardSelection.getSelected();
        view.replace(entries, selected);
    }
}
