package app.payment2;

import org.greenrobot.eventbus.EventBusException;

/**
 * Holds the attached view of a presenter. start registers the presenter on the shared event bus
 * so that its @Subscribe methods receive events; stop and detach unregister it.
 */
public abstract class BasePresenter<V extends ViewContract> implements Presenter<V> {

    private V view;

    @Override
    public void attach(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }

    public V getActivityView() {
        return view;
    }

    public V getSession() {
        return view;
    }

    public V getActivity() {
        return view;
    }

    @Override
    public void start() {
        if (!EventBusHolder.eventBus.isRegistered(this)) {
            try {
                EventBusHolder.eventBus.register(this);
            } catch (EventBusException e) {
                // A presenter without @Subscribe methods has nothing to receive.
            }
        }
    }

    /** The view is attached: the presenter starts receiving its events. */
    public void onViewAttached() {
        start();
    }

    @Override
    public void stop() {
        if (EventBusHolder.eventBus.isRegistered(this)) {
            EventBusHolder.eventBus.unregister(this);
        }
    }

    @Override
    public void runEnterTransition() {
    }

    @Override
    public void runExitTransition() {
    }
}
