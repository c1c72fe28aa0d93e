package app.payment2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.cysafen.cbp.application.ServiceEntryPoint;

import app.payment.DefaultBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A screen's bind of the wallet service (CardManager) when the host connects no binder.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceApiBindTest {

    @After
    public void forgetDefaultBus() throws Exception {
        DefaultBus.forget();
    }

    @Test
    public void aBindWithoutAServiceBinderFailsTheWaitingCallback() {
        final List<String> heard = new ArrayList<>();
        CardManager.getInstance().bind(new ErrorCallback() {
            @Override
            public void onError(String phrase) {
                heard.add("error " + phrase);
            }

            @Override
            public void onSuccess() {
                heard.add("success");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, heard.size());
        assertEquals("error card service unavailable", heard.get(0));
    }

    @Test
    public void aBindGetsTheServicesOwnBinderUpToItsHiddenInterfaceName() {
        // The host's part, as the start driver does it: the service's own onBind gives the binder.
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ServiceEntryPoint.class);
        ServiceEntryPoint service = Robolectric.buildService(ServiceEntryPoint.class, intent).get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, ServiceEntryPoint.class), service.onBind(intent));

        final List<String> heard = new ArrayList<>();
        CardManager.getInstance().bind(new ErrorCallback() {
            @Override
            public void onError(String phrase) {
                heard.add("error " + phrase);
            }

            @Override
            public void onSuccess() {
                heard.add("success");
            }
        });
        try {
            shadowOf(Looper.getMainLooper()).idle();
            fail("the entry point's binder decodes its interface name first");
        } catch (ArrayIndexOutOfBoundsException stop) {
            // The local binder hands out the wallet entry point, whose binder stub stops at the
            // interface name that the empty table hides.
            assertTrue(Arrays.toString(stop.getStackTrace()).contains("ServiceEntryPoint$LocalBinder.getService"));
        }
        assertEquals(new ArrayList<String>(), heard);
    }
}
