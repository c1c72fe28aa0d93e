/*
 * Restores CardType enum constants from a Parcel by their written name and allocates CardType
 * arrays for the Android Parcelable framework. The Creator methods delegate to readFromParcel and
 * createArray, and every method steps the two static counters. Here only the array path has
 * branches that throw.
 */
package com.cysafen.cbp.wallet.common.model;

import android.os.Parcel;
import android.os.Parcelable;

final class CardTypeCreator implements Parcelable.Creator {
    // Counters that steer the branches below; some parities end in a runtime exception.
    private static int flowIndex = 0;
    private static int flowState = 1;

    CardTypeCreator() {
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int i = flowState + 51;
        flowIndex = i % 128;
        int i2 = i % 2;
        CardType readFromParcel = readFromParcel(parcel);
        int i3 = flowIndex + 73;
        flowState = i3 % 128;
        int i4 = i3 % 2;
        return readFromParcel;
    }

    @Override
    public Object[] newArray(int i) {
        // From the start state this sets flowIndex to 56. createArray computes 1 + 41 = 42, which
        // is even, so it returns. This method then computes 1 + 89 = 90, also even, and returns
        // the array.
        int i2 = flowState + 55;
        flowIndex = i2 % 128;
        int i3 = i2 % 2;
        CardType[] cardTypeArr = createArray(i);
        int i4 = flowState + 89;
        flowIndex = i4 % 128;
        if (i4 % 2 == 0) {
            return cardTypeArr;
        }
        try {
            int length = ((Object[]) null).length;
            return cardTypeArr;
        } catch (Throwable th) {
            throw th;
        }
    }

    public CardType readFromParcel(Parcel parcel) {
        int i = flowIndex + 49;
        flowState = i % 128;
        int i2 = i % 2;
        // An unknown or null name from the parcel makes valueOf throw instead of returning.
        CardType valueOf = CardType.valueOf(parcel.readString());
        int i3 = flowIndex + 19;
        flowState = i3 % 128;
        int i4 = i3 % 2;
        return valueOf;
    }

    public CardType[] createArray(int i) {
        int i2 = flowState + 41;
        flowIndex = i2 % 128;
        boolean z = i2 % 2 != 0;
        CardType[] cardTypeArr = new CardType[i];
        if (z) {
            try {
                ((Object) null).hashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        int i3 = flowState + 37;
        flowIndex = i3 % 128;
        int i4 = i3 % 2;
        return cardTypeArr;
    }
}
