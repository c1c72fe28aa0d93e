package app.payment;

import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The counter store's keys: those that it lists in the key store. */
@RunWith(RobolectricTestRunner.class)
public class CounterServiceTest {

    @After
    public void forgetDefaultBus() throws Exception {
        DefaultBus.forget();
    }

    @Test
    public void aDeletedKeyIsNoLongerListed() throws Exception {
        try {
            AppContext.init(RuntimeEnvironment.getApplication());
        } catch (RuntimeException hiddenStrings) {
            // the SDK's start keeps the context, then stops where it decodes its hidden strings
        }
        CounterService store = CounterService.getInstance();
        store.putValue("card", new byte[] {1});
        ServiceLocator.getKeyStore().saveKeys(new ArrayList<>(Collections.singletonList("card")));

        store.deleteKeys(Collections.singletonList("card"));

        assertFalse(ServiceLocator.getKeyStore().getAllKeys().contains("card"));
    }
}
