/*
 * Deletes one key from the storage returned by ServiceLocator, ignoring a SnappydbException, and
 * advances static counters guardState and tempState around the delete.
 */
package app.payment;

import com.snappydb.SnappydbException;

public class CacheCleaner {

    private static int guardState = 1;
    private static int tempState = 0;

    @LookupAnnotation(ids = 9, type = 0, priority = 0)
    public void removeEntry(int count, int factor, String key, RequestContext context) {
        // Bit steps add 97: (state ^ 0x61) plus twice (state & 0x61) equals state + 0x61, so
        // guardState 1 gives tempState 98.
        int state = guardState;
        int low = state & 0x61;
        int high = (state | 0x61) & ~low;
        int carry = low << 1;
        int sum = (high ^ carry) + ((high & carry) << 1);
        tempState = sum % 128;

        try {
            ServiceLocator.getStorage().deleteKey(key);
            int current = guardState;
            int mixed = current & ~0x61 | ~current & 0x61;
            int shifted = (current & 0x61) << 1;
            int total = (mixed & shifted) + (shifted | mixed);
            tempState = total % 128;
        } catch (SnappydbException ex) {
            // a failed delete is ignored
        }

        // Twice (last | 0x1f) minus (last ^ 0x1f) equals last + 31; tempState 98 gives 129, stored
        // as 1.
        int last = tempState;
        int result = ((last | 0x1f) << 1) - (last ^ 0x1f);
        guardState = result % 128;
        if (result % 2 == 0) {
            int test = 30 / 0;
        }
    }

}
