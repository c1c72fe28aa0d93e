package app.payment;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** ConditionWaiter.waitUntil: checks the condition, then polls it up to its number of attempts. */
public class ConditionWaiterTest {

    @Test(timeout = 10000)
    public void conditionThatTurnsTrueWhilePollingIsMet() throws Exception {
        boolean[] checked = {false};

        // false on the first check, true from the second on
        boolean met = new ConditionWaiter(3).waitUntil(() -> {
            boolean wasChecked = checked[0];
            checked[0] = true;
            return wasChecked;
        });

        assertTrue(met);
    }
}
