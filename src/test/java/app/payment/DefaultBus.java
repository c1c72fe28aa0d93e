package app.payment;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

/** App.onCreate installs the default bus once a process; Robolectric runs it once a test, so each test forgets it. */
public final class DefaultBus {

    private DefaultBus() {
    }

    public static void forget() throws ReflectiveOperationException {
        Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
    }
}
