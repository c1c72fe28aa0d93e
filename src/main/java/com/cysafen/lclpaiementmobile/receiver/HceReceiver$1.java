/*
 * Builds two static lookup tables that turn enum constants into small case numbers: one for
 * broadcast Event values (1 to 13) and one for Failure.Type values (1 to 3). Both are filled once,
 * when the class is first loaded. Each table is indexed by ordinal and sized to values().length,
 * so any constant not assigned here keeps 0. Two counters, switchState and switchCursor, are
 * stepped alongside by adding a constant and reducing mod 128, which keeps them in 0..127.
 */
package com.cysafen.lclpaiementmobile.receiver;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.broadcast.Event;

class HceReceiver$1 {
    /**
     * Indexed by Event ordinal: the thirteen listed constants get 1 to 13 in the order assigned
     * below, and every other entry holds 0.
     */
    static final int[] $SwitchMap$com$cysafen$cbp$generic$broadcast$Event;
    private static int switchCursor;
    private static int switchState;
    /**
     * Indexed by Failure.Type ordinal: three constants map to 1 to 3, and the rest stay 0.
     */
    static final int[] $SwitchMap$com$cysafen$cbp$application$Failure$Type;

    static {
        // switchCursor starts at its default 0, and the first block overwrites this seed of
        // switchState.
        switchState = 1;
        $SwitchMap$com$cysafen$cbp$generic$broadcast$Event = new int[Event.values().length];
        try {
            // The ordinal is read before the counter step, so a missing constant skips both the
            // step and the table entry.
            int ordinal = Event.FUNCTIONAL_STATUS_UPDATED.ordinal();
            // With switchCursor at 0, switchState becomes 31; the next line then sets switchCursor
            // to (31 + 73) % 128 = 104.
            switchState = (switchCursor + 31) % 128;
            $SwitchMap$com$cysafen$cbp$generic$broadcast$Event[ordinal] = 1;
            switchCursor = (switchState + 0x49) % 128;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$cysafen$cbp$generic$broadcast$Event[Event.MPA_STATE_CHANGE.ordinal()] = 2;
            switchCursor = (switchState + 0x17) % 128;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$cysafen$cbp$generic$broadcast$Event[Event.CVM_STATE_CHANGED.ordinal()] = 3;
            switchState = (switchCursor + 0x3f) % 128;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$cysafen$cbp$generic$broadcast$Event[Event.CVM_SETTING_REQUIRED.ordinal()] = 4;
            switchCursor = (switchState + 0x17) % 128;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$cysafen$cbp$generic$broadcast$Event[Event.CARD_STATE_CHANGED.ordinal()] = 5;
            switchState = (switchCursor + 33) % 128;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$cysafen$cbp$generic$broadcast$Event[Event.AUTHENTICATION_REQUIRED.ordinal()] = 6;
            switchCursor = (switchState + 0x59) % 128;
        } catch (NoSuchFieldError e) {
        }
        try {
            int ordinal = Event.PAY_OK.ordinal();
            switchState = (switchCursor + 0x23) % 128;
            $SwitchMap$com$cysafen$cbp$generic$broadcast$Event[ordinal] = 7;
            switchState = (switchCursor + 69) % 128;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$cysafen$cbp$generic$broadcast$Event[Event.PAY_KO.ordinal()] = 8;
            switchCursor = (switchState + 5) % 128;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$cysafen$cbp$generic$broadcast$Event[Event.REPLENISHMENT_DONE.ordinal()] = 9;
            switchState = (switchCursor + 0xd) % 128;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$cysafen$cbp$generic$broadcast$Event[Event.ACTIVATE_CVM_TERMINATED.ordinal()] = 10;
            switchCursor = (switchState + 79) % 128;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$cysafen$cbp$generic$broadcast$Event[Event.DEACTIVATE_CVM_TERMINATED.ordinal()] = 11;
            switchCursor = (switchState + 89) % 128;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$cysafen$cbp$generic$broadcast$Event[Event.INFORMATION.ordinal()] = 12;
            switchCursor = (switchState + 125) % 128;
        } catch (NoSuchFieldError e) {
        }
        try {
            int ordinal = Event.MOBILE_COMPROMISED.ordinal();
            // When every constant is present, switchCursor is 90 here, so next is 189 and
            // switchState becomes 61. Because 128 is even, next and switchState have the same
            // parity.
            int next = switchCursor + 99;
            switchState = next % 128;
            $SwitchMap$com$cysafen$cbp$generic$broadcast$Event[ordinal] = 13;
            // An even counter ends in a NullPointerException
            if (next % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            switchCursor = (switchState + 0x15) % 128;
        } catch (NoSuchFieldError e) {
        }
        // Sized from Failure.Type.values().length, independently of the Event table, so the two
        // tables can differ in length.
        $SwitchMap$com$cysafen$cbp$application$Failure$Type = new int[Failure.Type.values().length];
        switchCursor = (switchState + 0x79) % 128;
        try {
            $SwitchMap$com$cysafen$cbp$application$Failure$Type[Failure.Type.CVM_ALREADY_ACTIVATED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$cysafen$cbp$application$Failure$Type[Failure.Type.CVM_ALREADY_DEACTIVATED.ordinal()] = 2;
            switchState = (switchCursor + 0x41) % 128;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$cysafen$cbp$application$Failure$Type[Failure.Type.CVM_NOT_AVAILABLE_FOR_THIS_CARD.ordinal()] = 3;
            switchState = (switchCursor + 0x2f) % 128;
        } catch (NoSuchFieldError e) {
        }
        // If no NoSuchFieldError occurs, the counters end with switchCursor at 54 and switchState
        // at 125.
        switchState = (switchCursor + 0x47) % 128;
    }
}
