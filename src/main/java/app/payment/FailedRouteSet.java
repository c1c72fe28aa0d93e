/*
 * Records failed routes in an insertion-ordered set. Each public method is synchronized on the
 * instance, so adds, removals and lookups from different threads do not interleave inside the set.
 * Each method first requires a non-null route and fails through vm.Errors.checkNotNull otherwise.
 * decodeString builds the message passed to that check from a key array.
 */
package app.payment;

import java.util.LinkedHashSet;
import java.util.Set;

public final class FailedRouteSet {

    private static long decodeKey = 3942000379355904754L;
    private static int flagA = 1;
    private static int flagB = 0;
    /**
     * LinkedHashSet keeps the order in which routes were first added, and adding a route already
     * present changes nothing.
     */
    private final Set<Route> failedRoutes = new LinkedHashSet<>();

    public final synchronized void addFailedRoute(Route failedRoute) {
        int n = flagB + 107;
        flagA = n % 128;
        int n1 = n % 2;
        vm.Errors.checkNotNull(failedRoute, decodeString(new char[]{}).intern());
        failedRoutes.add(failedRoute);
        int n2 = flagA + 39;
        flagB = n2 % 128;
        int n3 = n2 % 2;
    }

    public final synchronized void removeFailedRoute(Route failedRoute) {
        int n = flagB + 103;
        flagA = n % 128;
        boolean z = false;
        if (n % 2 != 0) {
            vm.Errors.checkNotNull(failedRoute, decodeString(new char[]{}).intern());
            failedRoutes.remove(failedRoute);
        } else {
            vm.Errors.checkNotNull(failedRoute, decodeString(new char[]{}).intern());
            failedRoutes.remove(failedRoute);
            throw null;
        }
        int n2 = flagB + 97;
        flagA = n2 % 128;
        if (n2 % 2 != 0) {
            z = true;
        }
        if (!z) {
            throw null;
        }
    }

    /**
     * The answer comes from Route's equals and hashCode, so any route equal to one recorded counts
     * as failed, not only the same instance.
     */
    public final synchronized boolean containsFailedRoute(Route route) {
        int n = flagA + 75;
        flagB = n % 128;
        if (n % 2 == 0) {
            vm.Errors.checkNotNull(route, decodeString(new char[]{}).intern());
            return failedRoutes.contains(route);
        }
        vm.Errors.checkNotNull(route, decodeString(new char[]{}).intern());
        failedRoutes.contains(route);
        throw null;
    }

    // Decodes an obfuscated string constant.
    private static String decodeString(char[] keys) {
        int n = flagA + 55;
        flagB = n % 128;
        int n2 = n % 2;
        char key = keys[0];
        char[] out = new char[keys.length - 1];
        int i = 1;
        while (i < keys.length) {
            int n3 = flagA + 7;
            flagB = n3 % 128;
            if (n3 % 2 != 0) {
                out[i << 1] = (char) (int) (keys[i] ^ i << key | decodeKey);
                i += 93;
                continue;
            }
            out[i - 1] = (char) (int) (keys[i] ^ i * key ^ decodeKey);
            i++;
        }
        String result = new String(out);
        int n4 = flagA + 117;
        flagB = n4 % 128;
        if (n4 % 2 != 0) {
            int zero = 15 / 0;
        }
        return result;
    }
}
