/*
 * Builds, once at class initialisation, a lookup table from each Failure.Type ordinal to a case
 * number from 1 to 17, which the failure switches in the other callbacks read. Each assignment
 * sits in its own try block. A constant missing from the runtime enum throws NoSuchFieldError,
 * which is caught, leaving that slot at 0 while the remaining assignments still run. Counter
 * updates are interleaved with the assignments and chain through the two static counters, so their
 * values depend on the order of the blocks.
 */
package app.payment2;

import com.cysafen.cbp.application.Failure;

/**
 * Maps each Failure.Type ordinal to the case numbers used by PaymentPresenterImpl$2, $7 and $8.
 * Renumbering here changes which case runs there.
 */
class PaymentPresenterImpl$9 {
    /**
     * The table is indexed by ordinal. A type not assigned below keeps 0, which matches no case
     * label in the callbacks and so takes their default branch.
     */
    static final int[] $SwitchMap$com$cysafen$cbp$application$Failure$Type;
    // Branch-steering counters kept modulo 128.
    private static int shadowCounter;
    private static int counter;

    static {
        counter = 1;
        // Sized from values() at run time, so every ordinal of the loaded enum fits even if it has
        // more constants than are listed here.
        $SwitchMap$com$cysafen$cbp$application$Failure$Type = new int[Failure.Type.values().length];
        try {
            Failure.Type type = Failure.Type.MOBILE_COMPROMISED;
            int value = counter;
            // With counter 1, (1 ^ 11) + ((1 & 11) << 1) = 10 + 2 = 12, which goes to
            // shadowCounter.
            int next = (value ^ 0xb) + ((value & 0xb) << 1);
            shadowCounter = next % 128;
            $SwitchMap$com$cysafen$cbp$application$Failure$Type[type.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            // If this store throws, the counter step after it is skipped too, and the chain
            // continues from the unchanged values.
            $SwitchMap$com$cysafen$cbp$application$Failure$Type[Failure.Type.BAD_MOBILE_PIN_FORMAT.ordinal()] = 2;
            // This equals counter + 19, so shadowCounter becomes 20.
            int next = counter + 20 - 0 - 1;
            shadowCounter = next % 128;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            $SwitchMap$com$cysafen$cbp$application$Failure$Type[Failure.Type.UNAUTHORIZED_OPERATION.ordinal()] = 3;
            int value = shadowCounter;
            // (v ^ 5) + ((v & 5) << 1) is v + 5. From shadowCounter 20, counter becomes 25.
            int next = (value & ~5 | ~value & 5) + ((value & 5) << 1);
            counter = next % 128;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            $SwitchMap$com$cysafen$cbp$application$Failure$Type[Failure.Type.NFC_FEATURE_OFF.ordinal()] = 4;
            int value = shadowCounter;
            // Twice (v | 0x37) minus (v ^ 0x37) is shadowCounter + 55, giving 75 from 20.
            int next = ((value | 0x37) << 1) - (~value & 0x37 | value & ~0x37);
            counter = next % 128;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            $SwitchMap$com$cysafen$cbp$application$Failure$Type[Failure.Type.PAYMENT_TIMEOUT.ordinal()] = 5;
            int value = shadowCounter;
            int sum = (value & 0x74) + (value | 0x74);
            // sum | -1 is -1, so next is sum - 1 = shadowCounter + 115. With 20 that is 135,
            // stored as 7.
            int next = (sum & ~0) + (sum | 0xffffffff);
            counter = next % 128;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            $SwitchMap$com$cysafen$cbp$application$Failure$Type[Failure.Type.HARDWARE_UNAVAILBLE.ordinal()] = 6;
            int sum = shadowCounter + 55 - 1;
            // ~sum + 2 * sum equals sum - 1, giving shadowCounter + 53.
            int next = ~sum + ((sum & ~0) << 1);
            counter = next % 128;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            $SwitchMap$com$cysafen$cbp$application$Failure$Type[Failure.Type.CONDITION_NOT_MET_TO_PAY.ordinal()] = 7;
            int value = counter;
            // (v ^ 0x34) + ((v & 0x34) << 1) - 1 is counter + 51. Counter 73 gives 124.
            int next = (value ^ 0x34) + ((value & 0x34) << 1) - 1;
            shadowCounter = next % 128;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            $SwitchMap$com$cysafen$cbp$application$Failure$Type[Failure.Type.NO_CARD_AVAILABLE.ordinal()] = 8;
            int next = counter + 30 - 0 - 1;
            shadowCounter = next % 128;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            $SwitchMap$com$cysafen$cbp$application$Failure$Type[Failure.Type.NO_CREDENTIAL.ordinal()] = 9;
            int value = shadowCounter;
            int mixed = value & ~0x2f | ~value & 0x2f;
            int doubled = (value & 0x2f) << 1;
            // mixed + doubled is shadowCounter + 47. 102 gives 149, stored as 21.
            int next = ((mixed | doubled) << 1) - (doubled ^ mixed);
            counter = next % 128;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            $SwitchMap$com$cysafen$cbp$application$Failure$Type[Failure.Type.TAP_AND_PAY_NEEDED.ordinal()] = 10;
            int value = counter;
            int next = ((value ^ 0x2f | value & 0x2f) << 1) - ~-(0x2f & ~value | value & ~0x2f) - 1;
            shadowCounter = next % 128;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            int ordinal = Failure.Type.UNKNOWN.ordinal();
            // With every listed constant present, the chain reaches shadowCounter 68 here, so sum
            // is 88 and next is 87. That is odd, so the first branch stores 11; both branches
            // store the same value.
            int sum = shadowCounter + 20;
            int next = ~sum + ((sum & ~0) << 1);
            counter = next % 128;
            if (next % 2 != 0) {
                $SwitchMap$com$cysafen$cbp$application$Failure$Type[ordinal] = 11;
            } else {
                $SwitchMap$com$cysafen$cbp$application$Failure$Type[ordinal] = 11;
                int quotient = 44 / 0;
            }
            int value = counter;
            int low = value & 0x77;
            int rest = (value | 0x77) & ~low;
            int shifted = low << 1;
            // rest + shifted is counter + 119. 87 gives 206, stored as 78.
            next = ((rest | shifted) << 1) - (rest ^ shifted);
            shadowCounter = next % 128;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            $SwitchMap$com$cysafen$cbp$application$Failure$Type[Failure.Type.CVM_NOT_AVAILABLE_FOR_THIS_CARD.ordinal()] = 12;
            int value = counter;
            int low = value & 0xf;
            int high = -(-(value ^ 0xf | low));
            int next = ((low | high) << 1) - (high ^ low);
            shadowCounter = next % 128;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            int ordinal = Failure.Type.FINGERPRINT_ERROR_HARDWARE_UNAVAILABLE.ordinal();
            int value = shadowCounter;
            int low = value & 0x33;
            int high = -(-(value ^ 0x33 | low));
            int next = (low ^ high) + ((high & low) << 1);
            counter = next % 128;
            $SwitchMap$com$cysafen$cbp$application$Failure$Type[ordinal] = 13;
            value = shadowCounter;
            int flipped = value ^ 0x6d;
            int doubled = (value & 0x6d | flipped) << 1;
            int negated = -flipped;
            // doubled + negated equals shadowCounter + 109.
            next = (doubled ^ negated) + ((doubled & negated) << 1);
            counter = next % 128;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            $SwitchMap$com$cysafen$cbp$application$Failure$Type[Failure.Type.FINGERPRINT_ERROR_NO_USER_ENROLLED.ordinal()] = 14;
            int value = shadowCounter;
            int low = value & 0x25;
            // low + (v | 0x25) is shadowCounter + 37.
            int next = low - ~(value ^ 0x25 | low) - 1;
            counter = next % 128;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            $SwitchMap$com$cysafen$cbp$application$Failure$Type[Failure.Type.FINGERPRINT_ERROR_TIMEOUT.ordinal()] = 15;
            int value = shadowCounter;
            int flipped = value ^ 0x25;
            int doubled = (value & 0x25) << 1;
            int next = (flipped ^ doubled) + ((doubled & flipped) << 1);
            counter = next % 128;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            $SwitchMap$com$cysafen$cbp$application$Failure$Type[Failure.Type.FINGERPRINT_ERROR_MAX_FAILED_ATTEMPTS.ordinal()] = 16;
            int value = counter;
            // This is counter + 74 - 1, that is counter + 73.
            int next = ((value | 0x4a) << 1) - (value ^ 0x4a) - 0 - 1;
            shadowCounter = next % 128;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            $SwitchMap$com$cysafen$cbp$application$Failure$Type[Failure.Type.FINGERPRINT_ERROR_INVALID_USER.ordinal()] = 17;
            int value = shadowCounter;
            int low = value & 0x3d;
            int doubled = (value ^ 0x3d | low) << 1;
            int negated = -((value | 0x3d) & ~low);
            // This reduces to shadowCounter + 61.
            int next = ((doubled | negated) << 1) - (negated ^ doubled);
            counter = next % 128;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        int value = shadowCounter;
        // This equals shadowCounter + 37. On the full chain shadowCounter is 84 here, so next is
        // 121, which is odd, and the class finishes initialising with counter 121.
        int next = ((value ^ 0x25 | value & 0x25) << 1) - (~value & 0x25 | value & ~0x25);
        counter = next % 128;
        if (next % 2 == 0) {
            int quotient = 78 / 0;
        }
    }
}
