/*
 * Rebuilds TransactionData objects from a Parcel through the TransactionData(Parcel) constructor
 * and allocates TransactionData arrays for the Android Parcelable framework. createFromParcel
 * wraps readFromParcel, and newArray wraps createArray. readFromParcel only steps the counters,
 * while each of the other three methods has a counter parity that throws after its result is
 * built.
 */
package com.cysafen.cbp.wallet.common.model;

import android.os.Parcel;
import android.os.Parcelable;

final class TransactionDataCreator implements Parcelable.Creator {
    // Counters that steer the branches below; some parities end in a runtime exception.
    private static int flowState = 1;
    private static int flowIndex = 0;

    TransactionDataCreator() {
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // From the start state 1 + 91 = 92 is even, so nothing is thrown here. readFromParcel then
        // sets flowState to (92 + 119) % 128 = 83, and the step below overwrites it with 123.
        int i = flowState + 91;
        flowIndex = i % 128;
        boolean z = i % 2 != 0;
        TransactionData readFromParcel = readFromParcel(parcel);
        if (z) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
        int i2 = flowIndex + 31;
        flowState = i2 % 128;
        int i3 = i2 % 2;
        return readFromParcel;
    }

    @Override
    public Object[] newArray(int i) {
        boolean z;
        int i2 = flowState + 85;
        flowIndex = i2 % 128;
        if (i2 % 2 != 0) {
            z = false;
        } else {
            z = true;
        }
        TransactionData[] createArray = createArray(i);
        // The exception branch runs when z is false, meaning flowState + 85 is odd, which happens
        // for an even flowState.
        if (!z) {
            try {
                ((Object) null).hashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        return createArray;
    }

    public TransactionData readFromParcel(Parcel parcel) {
        TransactionData transactionData = new TransactionData(parcel);
        int i = flowIndex + 119;
        flowState = i % 128;
        int i2 = i % 2;
        return transactionData;
    }

    public TransactionData[] createArray(int i) {
        int i2 = flowIndex + 109;
        flowState = i2 % 128;
        int i3 = i2 % 2;
        TransactionData[] transactionDataArr = new TransactionData[i];
        int i4 = flowIndex + 103;
        flowState = i4 % 128;
        if (i4 % 2 == 0) {
            try {
                ((Object) null).hashCode();
                return transactionDataArr;
            } catch (Throwable th) {
                throw th;
            }
        }
        return transactionDataArr;
    }
}
