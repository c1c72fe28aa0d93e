/*
 * Holds a CVM task that stores an MPA status and runs itself when the status is set, with equality
 * that depends only on type. Two static counters, shared by every instance, are stepped on each
 * call and reduced mod 128. Since the operands stay non-negative, the counters stay in 0 to 127.
 */
package app.payment;

import com.cysafen.cbp.generic.common.model.CardScreen;
import com.cysafen.cbp.wallet.common.model.MpaStatus;

public class MpaStatusQuery extends CvmTask {
    /**
     * statusNext starts at 1 and statusState at the int default of 0.
     */
    private static int statusNext = 1;
    private static int statusState;

    @Override
    public boolean equals(Object obj) {
        int i = statusNext + 109;
        // With statusNext at 1, i is 110 and statusState becomes 110.
        statusState = i % 128;
        if (i % 2 != 0) {
            int i1 = 20 / 0;
        }
        if (obj == this) {
            int i2 = statusState + 31;
            statusNext = i2 % 128;
            return true;
        }

        // Equality is asked of the other object's canEqual, so a subclass can decline.
        if (!(obj instanceof MpaStatusQuery)) {
            int i3 = statusState + 72 - 1;
            statusNext = i3 % 128;
            int i4 = statusNext + 91;
            statusState = i4 % 128;
        } else if (((MpaStatusQuery) obj).canEqual(this)) {
            int i5 = statusNext + 5;
            statusState = i5 % 128;
            if (i5 % 2 != 0) {
                int[] iArr = null;
                int length = iArr.length;
            }
            return true;
        } else {
            int i6 = statusNext + 123;
            statusState = i6 % 128;
            int i7 = statusNext + 63;
            statusState = i7 % 128;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int i = statusNext + 39;
        statusState = i % 128;
        int i2 = statusNext + 105;
        statusState = i2 % 128;
        return 1;
    }

    protected boolean canEqual(Object obj) {
        int i = statusState + 3;
        statusNext = i % 128;
        boolean result = obj instanceof MpaStatusQuery;
        int i2 = statusNext + 11;
        statusState = i2 % 128;
        if (i2 % 2 != 0) {
            int[] iArr = null;
            int length = iArr.length;
        }
        return result;
    }

    /**
     * A new task starts with an empty card array and the CVM screen tag.
     */
    public MpaStatusQuery() {
        setCards(new CardScreen[0]);
        setScreen(LogTag.CVM);
    }

    public void setStatus(MpaStatus status) {
        int i = statusNext + 121;
        statusState = i % 128;
        // The status is stored before execute runs.
        setMpaStatus(status);
        execute();
        int i2 = statusState + 17;
        statusNext = i2 % 128;
    }
}
