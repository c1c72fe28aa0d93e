/*
 * Restores CardStatus enum constants from a Parcel by their written name and allocates CardStatus
 * arrays for the Android Parcelable framework. createFromParcel routes through readFromParcel, and
 * newArray routes through createArray. Each step rewrites one shared static counter from the other
 * before it decides whether to return or throw.
 */
package com.cysafen.cbp.wallet.common.model;

import android.os.Parcel;
import android.os.Parcelable;

final class CardStatusCreator implements Parcelable.Creator {
    // Counters that steer the branches below; some parities end in a runtime exception.
    private static int flowState = 1;
    private static int flowIndex = 0;

    CardStatusCreator() {
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        boolean z;
        int i = flowState + 105;
        flowIndex = i % 128;
        // z is true when flowState + 105 is odd, that is, when flowState is even. The read still
        // runs first, so the parcel position has already advanced when the exception follows.
        if (i % 2 == 0) {
            z = false;
        } else {
            z = true;
        }
        CardStatus readFromParcel = readFromParcel(parcel);
        if (z) {
            try {
                ((Object) null).hashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        int i2 = flowState + 113;
        flowIndex = i2 % 128;
        int i3 = i2 % 2;
        return readFromParcel;
    }

    @Override
    public Object[] newArray(int i) {
        boolean z;
        int i2 = flowIndex + 23;
        flowState = i2 % 128;
        if (i2 % 2 == 0) {
            z = true;
        } else {
            z = false;
        }
        CardStatus[] createArray = createArray(i);
        if (z) {
            try {
                ((Object) null).hashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        return createArray;
    }

    public CardStatus readFromParcel(Parcel parcel) {
        int i = flowState + 47;
        flowIndex = i % 128;
        boolean z = i % 2 != 0;
        // Enum.valueOf needs the exact constant name the sender wrote. An unknown name throws
        // IllegalArgumentException, and a null string throws NullPointerException.
        CardStatus valueOf = CardStatus.valueOf(parcel.readString());
        if (z) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
        int i2 = flowIndex + 95;
        flowState = i2 % 128;
        int i3 = i2 % 2;
        return valueOf;
    }

    public CardStatus[] createArray(int i) {
        // Both counter updates here read flowState, so from the start value 1, flowIndex becomes
        // 100 and then 14.
        int i2 = flowState + 99;
        flowIndex = i2 % 128;
        int i3 = i2 % 2;
        CardStatus[] cardStatusArr = new CardStatus[i];
        int i4 = flowState + 13;
        flowIndex = i4 % 128;
        int i5 = i4 % 2;
        return cardStatusArr;
    }
}
