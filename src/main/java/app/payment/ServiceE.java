package app.payment;

/**
 * Extension of {@link CardStatusProvider} whose code is 9 or 10 (slot 10 of MastercardRegistry).
 */
public class ServiceE extends CardStatusProvider {

    private static int lastSlot;
    private static int cursor = 0x1;

    @Override
    public int getCode() {
        // From cursor 1, next is 20 and even, giving code 10. After is 139 and odd, so it
        // returns, and cursor becomes 11.
        int next = cursor + 19;
        lastSlot = next % 128;
        int level;
        if (next % 2 == 0) {
            level = 10;
        } else {
            level = 9;
        }
        int after = lastSlot + 0x77;
        cursor = after % 128;
        if (after % 2 != 0) {
            return level;
        }
        // deliberately throws ArithmeticException
        int trap = 73 / 0;
        return level;
    }
}
