package com.cysafen.lclpaiementmobile.ui.activity;

class PaymentActivity$5 {
    static final int[] $SwitchMap$com$cysafen$lclpaiementmobile$ui$activity$PaymentActivity$PaymentState;
    // Counters for control-flow obfuscation
    private static int branchState;
    private static int predicateState;

    static {
        predicateState = 1;
        $SwitchMap$com$cysafen$lclpaiementmobile$ui$activity$PaymentActivity$PaymentState = new int[PaymentActivity.PaymentState.values().length];
        try {
            PaymentActivity.PaymentState state = PaymentActivity.PaymentState.WAITING;
            int i = predicateState + 83 - 1;
            int i2 = ((i | (-1)) << 1) - (~i);
            branchState = i2 % 128;
            int i3 = i2 % 2;
            $SwitchMap$com$cysafen$lclpaiementmobile$ui$activity$PaymentActivity$PaymentState[state.ordinal()] = 1;
            int i4 = predicateState;
            int i5 = ((i4 | 109) << 1) - (~(-(((~i4) & 109) | (i4 & (~109))))) - 1;
            branchState = i5 % 128;
            int i6 = i5 % 2;
        } catch (NoSuchFieldError e) {
            // Constant absent at runtime
        }
        try {
            $SwitchMap$com$cysafen$lclpaiementmobile$ui$activity$PaymentActivity$PaymentState[PaymentActivity.PaymentState.IDLE.ordinal()] = 2;
            int i = predicateState;
            int i2 = i & 29;
            int i3 = i2 + ((i ^ 29) | i2);
            branchState = i3 % 128;
            int i4 = i3 % 2;
        } catch (NoSuchFieldError e) {
            // Constant absent at runtime
        }
        try {
            $SwitchMap$com$cysafen$lclpaiementmobile$ui$activity$PaymentActivity$PaymentState[PaymentActivity.PaymentState.DONE.ordinal()] = 3;
            int i = predicateState + 32;
            int i2 = (i & (~0)) + (i | (-1));
            branchState = i2 % 128;
            int i3 = i2 % 2;
        } catch (NoSuchFieldError e) {
            // Constant absent at runtime
        }
        try {
            $SwitchMap$com$cysafen$lclpaiementmobile$ui$activity$PaymentActivity$PaymentState[PaymentActivity.PaymentState.ERROR.ordinal()] = 4;
            int i = branchState;
            int i2 = (i & 81) + (i | 81);
            predicateState = i2 % 128;
            int i3 = i2 % 2;
        } catch (NoSuchFieldError e) {
            // Constant absent at runtime
        }
        int i = branchState;
        int i2 = i & 29;
        int i3 = ((i ^ 29) | i2) << 1;
        int i4 = -((i | 29) & (~i2));
        int i5 = (i3 & i4) + (i4 | i3);
        predicateState = i5 % 128;
        if (i5 % 2 == 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
    }
}
