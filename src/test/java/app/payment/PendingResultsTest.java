package app.payment;

import org.junit.Test;

/** The pending results' sessions (TimeoutManager): what a failed session hands on to its store. */
public class PendingResultsTest {

    @Test
    public void theStoreOfASessionWithoutAnEventIgnoresTheDispatch() {
        new EventSession("c1").getStore().dispatch();
    }
}
