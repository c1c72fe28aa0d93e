/*
 * Restores CvmType enum constants from a Parcel by name and allocates CvmType arrays for the
 * Android Parcelable framework. The Creator methods delegate to readFromParcel and createArray.
 * The read path only updates the static counters, while createArray can end in an
 * ArithmeticException or a NullPointerException depending on them.
 */
package com.cysafen.cbp.wallet.common.model;

import android.os.Parcel;
import android.os.Parcelable;

final class CvmTypeCreator implements Parcelable.Creator {
    // Counters that steer the branches below; some parities end in a runtime exception.
    private static int flowState = 1;
    private static int flowIndex = 0;

    CvmTypeCreator() {
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int i = flowState + 119;
        flowIndex = i % 128;
        int i2 = i % 2;
        CvmType readFromParcel = readFromParcel(parcel);
        int i3 = flowState + 101;
        flowIndex = i3 % 128;
        int i4 = i3 % 2;
        return readFromParcel;
    }

    @Override
    public Object[] newArray(int i) {
        int i2 = flowState + 59;
        flowIndex = i2 % 128;
        int i3 = i2 % 2;
        CvmType[] createArray = createArray(i);
        int i4 = flowIndex + 53;
        flowState = i4 % 128;
        int i5 = i4 % 2;
        return createArray;
    }

    public CvmType readFromParcel(Parcel parcel) {
        int i = flowIndex + 59;
        flowState = i % 128;
        int i2 = i % 2;
        // The string read from the parcel must match a CvmType constant name exactly, or valueOf
        // throws.
        CvmType valueOf = CvmType.valueOf(parcel.readString());
        int i3 = flowIndex + 55;
        flowState = i3 % 128;
        int i4 = i3 % 2;
        return valueOf;
    }

    public CvmType[] createArray(int i) {
        int i2 = flowState + 111;
        flowIndex = i2 % 128;
        // With flowState 1 the sum is 112, which is even, so no division happens. flowIndex
        // becomes 112, and 112 + 87 = 199 is odd, so the array is returned.
        boolean z = i2 % 2 != 0;
        CvmType[] cvmTypeArr = new CvmType[i];
        if (z) {
            try {
                int i3 = 2 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        int i4 = flowIndex + 87;
        flowState = i4 % 128;
        if (i4 % 2 != 0) {
            return cvmTypeArr;
        }
        try {
            int length = ((Object[]) null).length;
            return cvmTypeArr;
        } catch (Throwable th) {
            throw th;
        }
    }
}
