/*
 * Builds a lookup table from each CvmType constant's ordinal to a small case number (1, 2 or 3),
 * so that a switch over that enum can branch on plain ints. Slots for any other constants stay 0.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.CvmType;

class CvmTypeMap {
    static final int[] $SwitchMap$com$cysafen$cbp$wallet$common$model$CvmType;
    private static int mapStateA = 1;
    private static int mapStateB;

    static {
        $SwitchMap$com$cysafen$cbp$wallet$common$model$CvmType = new int[CvmType.values().length];
        // Each constant is mapped in its own try block. If one constant is missing at runtime,
        // only its slot stays 0 and the rest are still filled.
        try {
            $SwitchMap$com$cysafen$cbp$wallet$common$model$CvmType[CvmType.FINGERPRINT.ordinal()] = 1;
            mapStateA = (mapStateB + 73) % 128;
        } catch (NoSuchFieldError e) {
            // constant absent at runtime
        }
        try {
            $SwitchMap$com$cysafen$cbp$wallet$common$model$CvmType[CvmType.FINGERPRINT_FALLBACK_MOBILE_PIN.ordinal()] = 2;
            mapStateB = (mapStateA + 87) % 128;
        } catch (NoSuchFieldError e) {
            // constant absent at runtime
        }
        try {
            $SwitchMap$com$cysafen$cbp$wallet$common$model$CvmType[CvmType.MOBILE_PIN.ordinal()] = 3;
            mapStateB = (mapStateA + 17) % 128;
        } catch (NoSuchFieldError e) {
            // constant absent at runtime
        }
        // With all three constants present, the counters go from 1 and 0 to mapStateA 73, then
        // mapStateB 32 and then 90. So step is 135, mapStateA becomes 7, and the odd step skips
        // the branch.
        int step = mapStateB + 45;
        mapStateA = step % 128;
        if (step % 2 == 0) {
            // forced fault on the guard path
            int fault = 92 / 0;
        }
    }
}
