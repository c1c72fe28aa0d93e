package com.cysafen.lclpaiementmobile.ui.activity;

import android.content.Context;
import android.content.Intent;

import app.payment2.ErrorCallback;

import com.cysafen.lclpaiementmobile.receiver.HceReceiver;

final class PaymentActivity$2 implements ErrorCallback {
    // Counters for control-flow obfuscation
    private static int predicateState = 1;
    private static int branchState = 0;
    private static long cipherKey = -6518186796413718844L;
    final Context context;
    final String valueA;
    final String valueB;

    PaymentActivity$2(Context context, String valueA, String valueB) {
        try {
            try {
                this.context = context;
                this.valueA = valueA;
                this.valueB = valueB;
            } catch (Exception e) {
                throw e;
            }
        } catch (NullPointerException e2) {
            throw e2;
        }
    }

    @Override // app.payment2.ErrorCallback
    public void onSuccess() {
        Intent intent = new Intent(context, PaymentActivity.class);
        int i = branchState;
        int i2 = i & 79;
        int i3 = i2 + ((i ^ 79) | i2);
        predicateState = i3 % 128;
        int i4 = i3 % 2;
        intent.addFlags(268435456);
        String name = HceReceiver.HceEvent.a.name();
        int i5 = predicateState;
        int i6 = i5 ^ 81;
        int i7 = -(-((i5 & 81) << 1));
        int i8 = (i6 & i7) + (i7 | i6);
        branchState = i8 % 128;
        String name2;
        if (i8 % 2 == 0) {
            intent.putExtra(name, this.valueA);
            name2 = HceReceiver.HceEvent.b.name();
        } else {
            intent.putExtra(name, this.valueA);
            name2 = HceReceiver.HceEvent.b.name();
            Object[] objArr = null;
            int length = objArr.length;
        }
        int i9 = branchState + 96 - 1;
        predicateState = i9 % 128;
        int i10 = i9 % 2;
        intent.putExtra(name2, this.valueB);
        String extraKey = decode(new char[]{});
        int i11 = predicateState;
        int i12 = i11 & 31;
        int i13 = ((i11 | 31) & (~i12)) - (~(-(-(i12 << 1)))) - 1;
        branchState = i13 % 128;
        int i14 = i13 % 2;
        intent.putExtra(extraKey.intern(), true);
        this.context.startActivity(intent);
        int i15 = branchState;
        int i16 = i15 & 65;
        int i17 = i16 + ((i15 ^ 65) | i16);
        predicateState = i17 % 128;
        if (i17 % 2 != 0) {
            PaymentActivity.access$2100();
        } else {
            PaymentActivity.access$2100();
            Object[] objArr = null;
            int length = objArr.length;
        }
        int i18 = branchState;
        int i19 = (i18 & 61) + (i18 | 61);
        predicateState = i19 % 128;
        int i20 = i19 % 2;
    }

    private static String decode(char[] s) {
        int i = predicateState + 47;
        branchState = i % 128;
        int i2 = i % 2;
        char c2 = s[0];
        char[] cArr = new char[s.length - 1];
        for (int i3 = 1; i3 < s.length; i3++) {
            try {
                cArr[i3 - 1] = (char) (((i3 * c2) ^ s[i3]) ^ cipherKey);
                int i4 = predicateState + 119;
                branchState = i4 % 128;
                int i5 = i4 % 2;
            } catch (Exception e) {
                throw e;
            }
        }
        return new String(cArr);
    }

    @Override // app.payment2.ErrorCallback
    public void onError(String str) {
        int i = predicateState;
        int i2 = i | 31;
        int i3 = i2 << 1;
        int i4 = -((~(i & 31)) & i2);
        int i5 = (i3 & i4) + (i4 | i3);
        branchState = i5 % 128;
        if (i5 % 2 == 0) {
            return;
        }
        Object[] objArr = null;
        int length = objArr.length;
    }
}
