package app.payment2;

import static org.junit.Assert.assertEquals;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The change of the default card: once the card service has taken the chosen card
 * (submitCardId), its contract is the selected one and the selection is posted.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsDefaultCardTest {

    @After
    public void forgetDefaultBus() throws Exception {
        // App.onCreate installs the default bus once a process; Robolectric runs it once a test.
        Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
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

    public static final class SelectionListener {
        final List<CardSelection> selections = new ArrayList<>();

        @Subscribe
        public void onSelection(CardSelection selection) {
            selections.add(selection);
        }
    }
}
