package app.payment2;

import static org.junit.Assert.assertEquals;

import android.os.IBinder;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.application.IServiceEntryPoint;

import org.greenrobot.eventbus.Subscribe;
import app.payment.DefaultBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The change of the default card: once the card service has taken the chosen card
 * (submitCardId), its contract is the selected one and the selection is posted.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsDefaultCardTest {

    @After
    public void forgetDefaultBus() throws Exception {
        DefaultBus.forget();
    }

    @Test
    public void theChosenCardBecomesTheSelectedContractAndIsPosted() {
        Item chosen = new Item("contract-2", "12/29", "5132********0002", "dc-2", "Carte 2");
        SelectionListener listener = new SelectionListener();
        EventBusHolder.eventBus.register(listener);
        try {
            new ContractSyncFinalizer(CardManager.getInstance(), chosen).onSuccess();
        } finally {
            EventBusHolder.eventBus.unregister(listener);
        }

        assertEquals("contract-2", SharedPrefsStore.getInstance().getSelectedContract());
        assertEquals(1, listener.selections.size());
    }

    @Test
    public void theDefaultCardScreensPresenterShowsTheCardsAndKeepsTheChosenOneAsTheSelectedContract() throws Exception {
        Item chosen = new Item("contract-2", "12/29", "5132********0002", "dc-2", "Carte 2");
        List<String> shown = new ArrayList<>();
        ActiveSession screen = (ActiveSession) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ActiveSession.class}, (proxy, method, args) -> {
                    shown.add(method.getName());
                    return null;
                });
        List<Object> callbacks = new ArrayList<>();
        Object service = Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IServiceEntryPoint.class, IBinder.class}, (proxy, method, args) -> {
                    if (method.getName().equals("submitCardId")) {
                        callbacks.add(args[1]);
                    }
                    return method.getReturnType() == boolean.class ? false : null;
                });
        CardManager.getInstance().onServiceConnected(null, (IBinder) service);
        CardCarouselPresenter presenter = CardCarouselPresenter.getInstance();
        presenter.attachView(screen);
        try {
            presenter.onDisplayCardOnCarouselRequest(new CardSelection(Collections.singletonList(chosen), chosen));
            presenter.setListener(chosen);
            ((Callback) callbacks.get(0)).onSuccess();
        } finally {
            presenter.stop();
            CardManager.getInstance().close();
        }

        assertEquals("contract-2", SharedPrefsStore.getInstance().getSelectedContract());
        assertEquals(Arrays.asList("replace", "refresh"), shown);
    }

    public static final class SelectionListener {
        final List<CardSelection> selections = new ArrayList<>();

        @Subscribe
        public void onSelection(CardSelection selection) {
            selections.add(selection);
        }
    }
}
