/*
 * Exposes the greenrobot default EventBus through a static final field set during class
 * initialisation, which then runs arithmetic on two private counters.
 */
package app.payment2;

public abstract class EventBusHolder {
    public final static org.greenrobot.eventbus.EventBus eventBus;
    private static final String tag = LogHelper.tagFor(EventBusHolder.class);
    private static int state;
    private static int phase;

    static {
        phase = 1;
        eventBus = org.greenrobot.eventbus.EventBus.getDefault();
        int current = state;
        int i = current & 0x43;
        int i1 = (current | 0x43) & ~i;
        int i2 = -(-(i << 1));
        // With state at its default 0, i1 is 0x43 (67) and i2 is 0, so i3 and phase become 67, an
        // odd value, and initialisation completes.
        int i3 = (i1 ^ i2) + ((i1 & i2) << 1);
        phase = i3 % 128;
        // An even result dereferences null and fails class initialisation.
        if (i3 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }
}
