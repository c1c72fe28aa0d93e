/*
 * Hands out Session.getInstance(), recomputing a private static state value from counter before
 * and after the lookup.
 */
package app.payment;

public class SessionProvider implements SessionSource {

    private static int state;

    private static int counter = 1;

    @Override
    public Session getSession() {
        int current = counter;
        int low = current & 0x27;
        int sum = ((current ^ 0x27 | low) << 1) - ((current | 0x27) & ~low);
        state = sum % 128;
        Session client;
        // counter is never written here, so it stays 1: low is 1 and sum is 78 - 38 = 40, and the
        // even branch runs on each call.
        if (sum % 2 == 0) {
            client = Session.getInstance();
        } else {
            client = Session.getInstance();
            // deliberately throws NullPointerException
            int length = ((Object[]) null).length;
        }
        int next = counter;
        int shared = next & 0x4d;
        int total = ((next | 0x4d) & ~shared) + (shared << 1);
        state = total % 128;
        return client;
    }
}
