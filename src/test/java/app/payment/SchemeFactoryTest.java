package app.payment;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The scheme factories that ProviderRegistry loads: each enables its scheme and puts its card handlers on the bus. */
@RunWith(RobolectricTestRunner.class)
public class SchemeFactoryTest {

    @After
    public void forgetDefaultBus() throws Exception {
        DefaultBus.forget();
    }

    private static boolean attached(Class<?> type) {
        for (Object handler : EventBus.ProviderList.list()) {
            if (type.isInstance(handler)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void pureFactoryEnablesPureAndAttachesItsGenerateAcHandler() {
        com.cysafen.cbp.pure.boot.scheme.factory.SchemeServiceFactoryImpl.getInstance().close();

        assertTrue(ServiceLocator.getInstance().isSchemeEnabled(CardScheme.PURE));
        assertTrue(attached(PureCommandHandler.class));
    }

    @Test
    public void visaFactoryEnablesVisaAndAttachesItsPaymentHandlers() {
        com.cysafen.cbp.visa.boot.scheme.factory.SchemeServiceFactoryImpl.getInstance().close();

        assertTrue(ServiceLocator.getInstance().isSchemeEnabled(CardScheme.VISA));
        assertTrue(attached(ContactlessPaymentProcessor.class));
        assertTrue(attached(ContactlessOnlineFlow.class));
    }
}
