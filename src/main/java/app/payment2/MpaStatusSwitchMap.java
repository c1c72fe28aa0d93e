/*
 * Builds a static table indexed by MpaStatus ordinal that gives each listed status a small case
 * number from 1 to 6. Each entry is written inside its own try block. A constant missing at run
 * time therefore raises NoSuchFieldError for that entry alone, and its slot stays 0, as do slots
 * for any constants not listed. The class-wide counter and cursor are stepped modulo 128 between
 * the writes.
 */
package app.payment2;

import com.cysafen.cbp.wallet.common.model.MpaStatus;

class MpaStatusSwitchMap {
    /**
     * Has one slot per MpaStatus constant, sized from values() when the class loads, and every
     * slot starts at 0.
     */
    static final int[] $SwitchMap$com$cysafen$cbp$wallet$common$model$MpaStatus;
    private static int cursor;
    private static int counter;

    static {
        cursor = 1;
        $SwitchMap$com$cysafen$cbp$wallet$common$model$MpaStatus = new int[MpaStatus.values().length];
        try {
            MpaStatus status = MpaStatus.ELIGIBLE;
            // At class load counter is still 0, so i is 85, which is odd, and ELIGIBLE is stored
            // as 1.
            int i = counter + 85;
            cursor = i % 128;
            // the stored slot value depends on the counter parity
            if (i % 2 == 0) {
                $SwitchMap$com$cysafen$cbp$wallet$common$model$MpaStatus[status.ordinal()] = 0;
            } else {
                $SwitchMap$com$cysafen$cbp$wallet$common$model$MpaStatus[status.ordinal()] = 1;
            }
            int i2 = counter + 15;
            cursor = i2 % 128;
            int i3 = i2 % 2;
        } catch (NoSuchFieldError e) {
            // constant not present at runtime
        }
        try {
            // SECURED maps to 2. Before this write cursor is 15, and it becomes 73 after.
            $SwitchMap$com$cysafen$cbp$wallet$common$model$MpaStatus[MpaStatus.SECURED.ordinal()] = 2;
            int i = counter + 73;
            cursor = i % 128;
            int i2 = i % 2;
        } catch (NoSuchFieldError e) {
            // constant not present at runtime
        }
        try {
            $SwitchMap$com$cysafen$cbp$wallet$common$model$MpaStatus[MpaStatus.REGISTERED.ordinal()] = 3;
            int i = cursor + 1;
            counter = i % 128;
            int i2 = i % 2;
        } catch (NoSuchFieldError e) {
            // constant not present at runtime
        }
        try {
            $SwitchMap$com$cysafen$cbp$wallet$common$model$MpaStatus[MpaStatus.REGISTERED_WO_CVM.ordinal()] = 4;
            int i = counter + 53;
            cursor = i % 128;
            int i2 = i % 2;
        } catch (NoSuchFieldError e) {
            // constant not present at runtime
        }
        try {
            $SwitchMap$com$cysafen$cbp$wallet$common$model$MpaStatus[MpaStatus.SUSPENDED.ordinal()] = 5;
            int i = counter + 3;
            cursor = i % 128;
            int i2 = i % 2;
        } catch (NoSuchFieldError e) {
            // constant not present at runtime
        }
        try {
            // The ordinal is read before the counter step, so a missing STOPPED constant throws
            // before anything here changes.
            int ordinal = MpaStatus.STOPPED.ordinal();
            int i = cursor + 83;
            counter = i % 128;
            int i2 = i % 2;
            $SwitchMap$com$cysafen$cbp$wallet$common$model$MpaStatus[ordinal] = 6;
            int i3 = cursor + 87;
            counter = i3 % 128;
            int i4 = i3 % 2;
        } catch (NoSuchFieldError e) {
            // constant not present at runtime
        }
        // By now cursor is 77, so i is 82, which is even, and counter ends at 82.
        int i = cursor + 5;
        counter = i % 128;
        if (i % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
    }
}
