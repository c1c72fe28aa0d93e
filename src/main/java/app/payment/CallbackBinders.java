package app.payment;

import android.os.IInterface;

import com.cysafen.cbp.generic.common.model.CardScreen;

import java.util.EnumMap;
import java.util.Map;

/**
 * The callback binders of the requests on the event bus, by the screens whose results they wait
 * for (ServiceLocator.loadBinderManager()): before the bus dispatches a request, it takes the
 * request's binder off it and keeps it here under each of the request's screens.
 */
public final class CallbackBinders {

    private static CallbackBinders instance;

    private final Map<CardScreen, IInterface> binders = new EnumMap<>(CardScreen.class);

    private CallbackBinders() {
    }

    public static synchronized CallbackBinders getInstance() {
        if (instance == null) {
            instance = new CallbackBinders();
        }
        return instance;
    }

    public synchronized void unbind(IInterface service, CardScreen[] screens) {
        for (CardScreen screen : screens) {
            binders.put(screen, service);
        }
    }
}
