package app.payment2;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.application.IServiceEntryPoint;

/**
 * Drives the initialisation screen: binds the card service, listens to the card list (kept in
 * the session store by CardListCallback), starts the wallet, makes the chosen card the card in use
 * and reports each step to the screen, then its success or the failure text.
 */
public class EnrolmentPresenter extends BasePresenter<PageView> implements PageContract<PageView> {

    /** Binding, listening to the cards, starting the wallet. */
    private static final int STEP_COUNT = 3;

    private static EnrolmentPresenter instance;

    private final CardManager cardManager = CardManager.getInstance();
    private Bundle extras;
    private boolean paused;

    private EnrolmentPresenter() {
    }

    public static EnrolmentPresenter getInstance() {
        if (Validator.isNull(instance)) {
            instance = new EnrolmentPresenter();
        }
        return instance;
    }

    static SessionStore getSessionStore() {
        return SharedPrefsStore.getInstance();
    }

    @Override
    public void restoreState(Bundle extras) {
        this.extras = extras;
    }

    /**
     * Starts (or resumes) the initialisation.
     */
    @Override
    public void release() {
        paused = false;
        cardManager.bind(new ErrorCallback() {
            @Override
            public void onError(String message) {
                showFailure(message);
            }

            @Override
            public void onSuccess() {
                new RefreshRunnable(EnrolmentPresenter.this).run();
            }
        });
    }

    @Override
    public void pause() {
        paused = true;
    }

    @Override
    public void refresh() {
        cardManager.refresh();
    }

    @Override
    public void detach() {
        stop();
        attach(null);
    }

    /**
     * Runs the steps that need the bound card service.
     */
    void refreshSession() {
        PageView view = getView();
        IServiceEntryPoint entryPoint = cardManager.getEntryPoint();
        if (paused || view == null || entryPoint == null) {
            return;
        }
        view.onInitProgress(STEP_COUNT);
        try {
            entryPoint.setEventListener(new CardListCallback(this));
            view.onInitProgress(STEP_COUNT);
            entryPoint.requestStart(new Callback() {
                @Override
                public IBinder asBinder() {
                    return null;
                }

                @Override
                public void onSuccess() {
                    Item card = chosenCard();
                    if (card != null) {
                        cardManager.handleCard(card);
                    }
                    PageView current = getView();
                    if (current != null) {
                        current.onInitProgress(STEP_COUNT);
                        current.onInitSuccess();
                    }
                }

                @Override
                public void onFailure(Failure failure) {
                    showFailure(String.valueOf(failure));
                }
            });
        } catch (RemoteException e) {
            showFailure(e.getMessage());
        }
    }

    /**
     * The card chosen on SelectCardActivity, which SetPinActivity and SetBioActivity hand on with
     * the screen's extras.
     */
    Item chosenCard() {
        if (extras == null) {
            return null;
        }
        extras.setClassLoader(Item.class.getClassLoader());
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (value instanceof Item) {
                return (Item) value;
            }
        }
        return null;
    }

    private void showFailure(String description) {
        PageView view = getView();
        if (view != null) {
            view.setTitle(description);
        }
    }
}
