package app.payment;

public class EventHandler3 {

    static private int flowState=1;
    static private int flowIndex=0;

    @LookupAnnotation(ids = 5, status = CardScheme.PURE)
    public void handle(KeyToken event) {
        int step = flowState + 118 - 1;
        flowIndex = step % 128;
        event.prepare();
        ServiceFactory2.getSecondary().activateCard((EntryRequest) event.getTransaction(), event.getValue());
        int current = flowState;
        int sum = (current ^ 0x3c) + ((current & 0x3c) << 1);
        int result = (sum & ~0) + (sum | 0xffffffff);
        flowIndex = result % 128;
        if (result % 2 == 0) {
            return;
        }
        // Deliberately fails on this path
        try {
            int trap = 65 / 0;
        } catch (Throwable t) {
            throw t;
        }
    }
}
