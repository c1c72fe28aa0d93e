/*
 * Rebuilds CardInfo objects from a Parcel and allocates CardInfo arrays for the Android Parcelable
 * framework. createFromParcel hands off to readFromParcel, which calls the CardInfo(Parcel)
 * constructor, and newArray hands off to createArray. Every method rewrites one of the two static
 * counters from the other, so whether a call returns or throws depends on the calls made earlier
 * in the same process.
 */
package com.cysafen.cbp.wallet.common.model;

import android.os.Parcel;
import android.os.Parcelable;

final class CardInfoCreator implements Parcelable.Creator {
    // Counters that steer the branches below; some parities end in a runtime exception.
    private static int flowState = 1;
    private static int flowIndex = 0;

    CardInfoCreator() {
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Starting from flowIndex 0, this stores 121 in flowState. readFromParcel then computes 0
        // + 87 = 87, which is odd, so it returns its CardInfo. The remainders by 128 keep both
        // counters in 0..127.
        int i = flowIndex + 121;
        flowState = i % 128;
        int i2 = i % 2;
        CardInfo readFromParcel = readFromParcel(parcel);
        int i3 = flowState + 9;
        flowIndex = i3 % 128;
        int i4 = i3 % 2;
        return readFromParcel;
    }

    @Override
    public Object[] newArray(int i) {
        int i2 = flowState + 107;
        flowIndex = i2 % 128;
        boolean z = i2 % 2 != 0;
        CardInfo[] createArray = createArray(i);
        if (z) {
            try {
                // Reached when flowState is even (flowState + 107 odd), after the array has
                // already been allocated.
                int i3 = 41 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        int i4 = flowIndex + 103;
        flowState = i4 % 128;
        if (i4 % 2 != 0) {
            return createArray;
        }
        try {
            ((Object) null).hashCode();
            return createArray;
        } catch (Throwable th) {
            throw th;
        }
    }

    public CardInfo[] createArray(int i) {
        int i2 = flowState + 61;
        flowIndex = i2 % 128;
        boolean z = i2 % 2 != 0;
        CardInfo[] cardInfoArr = new CardInfo[i];
        if (z) {
            try {
                ((Object) null).hashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        return cardInfoArr;
    }

    public CardInfo readFromParcel(Parcel parcel) {
        CardInfo cardInfo = new CardInfo(parcel);
        int i = flowIndex + 87;
        flowState = i % 128;
        // The constructor has consumed the parcel before this check, so when flowIndex is odd the
        // exception comes after the read.
        if (i % 2 == 0) {
            try {
                ((Object) null).hashCode();
                return cardInfo;
            } catch (Throwable th) {
                throw th;
            }
        }
        return cardInfo;
    }
}
