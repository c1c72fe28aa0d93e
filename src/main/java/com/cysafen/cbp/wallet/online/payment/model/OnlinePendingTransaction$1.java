package com.cysafen.cbp.wallet.online.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

final class OnlinePendingTransaction$1 implements Parcelable.Creator {
    private static int flowCounter;
    private static int flowToggle = 1;

    OnlinePendingTransaction$1() {
    }

    @Override
    public Object createFromParcel(Parcel in) {
        int i = flowToggle;
        int i1 = i & 0x77;
        int i2 = -(-(i ^ 0x77 | i1));
        int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
        flowCounter = i3 % 128;
        int i4 = i3 % 2;
        OnlinePendingTransaction createTransaction = createTransaction(in);
        int i5 = flowToggle;
        int i6 = (i5 & 0x27) + (i5 | 0x27);
        flowCounter = i6 % 128;
        int i7 = i6 % 2;
        return createTransaction;
    }

    @Override
    public Object[] newArray(int size) {
        int i1 = flowCounter + 17;
        flowToggle = i1 % 128;
        int i2 = i1 % 2;
        OnlinePendingTransaction[] newTransactionArray = newTransactionArray(size);
        int i3 = flowCounter;
        int i4 = (i3 & 0x5b) + (i3 | 0x5b);
        flowToggle = i4 % 128;
        if ((i4 % 2 == 0 ? 88 : 57) != 57) {
            try {
                int length = ((Object[]) null).length;
                return newTransactionArray;
            } catch (Throwable th) {
                throw th;
            }
        }
        return newTransactionArray;
    }

    public OnlinePendingTransaction createTransaction(Parcel parcel) {
        OnlinePendingTransaction onlinePendingTransaction = new OnlinePendingTransaction(parcel);
        int i = flowToggle;
        int i1 = i & ~0x27 | ~i & 0x27;
        int i2 = (i & 0x27) << 1;
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        flowCounter = i3 % 128;
        int i4 = i3 % 2;
        return onlinePendingTransaction;
    }

    public OnlinePendingTransaction[] newTransactionArray(int size) {
        int i1 = flowCounter;
        int i2 = ((i1 | 0x13) << 1) - (i1 ^ 0x13);
        flowToggle = i2 % 128;
        int i3 = i2 % 2;
        OnlinePendingTransaction[] transactions = new OnlinePendingTransaction[size];
        int i4 = flowCounter + 87;
        flowToggle = i4 % 128;
        if ((i4 % 2 == 0 ? 30 : 36) != 36) {
            try {
                ((OnlinePendingTransaction$1) null).superHashCode();
                return transactions;
            } catch (Throwable th) {
                throw th;
            }
        }
        return transactions;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
