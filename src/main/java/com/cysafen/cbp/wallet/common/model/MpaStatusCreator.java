/*
 * Rebuilds MpaStatus values from a Parcel and allocates MpaStatus arrays for Android's Parcelable
 * machinery, with createFromParcel calling readFromParcel and newArray calling createArray. Each
 * method first advances the static counters flowState and flowIndex, and the parity of the new
 * value picks the branch taken, so behaviour depends on the history of calls made through every
 * instance.
 */
package com.cysafen.cbp.wallet.common.model;

import android.os.Parcel;
import android.os.Parcelable;

final class MpaStatusCreator implements Parcelable.Creator {
    // Counters that steer the branches below; some parities end in a runtime exception.
    private static int flowState = 1;
    /**
     * Every update sets one counter to the other plus a constant, modulo 128, so both stay within
     * 0 to 127.
     */
    private static int flowIndex = 0;

    MpaStatusCreator() {
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // From the initial state, flowIndex 0 gives 71 here; readFromParcel then sets flowIndex to
        // 154 % 128 = 26 and later to 71 + 51 = 122, which is even, so the value comes back
        // directly.
        int i = flowIndex + 71;
        flowState = i % 128;
        int i2 = i % 2;
        MpaStatus readFromParcel = readFromParcel(parcel);
        int i3 = flowState + 115;
        flowIndex = i3 % 128;
        int i4 = i3 % 2;
        return readFromParcel;
    }

    @Override
    public Object[] newArray(int i) {
        boolean z;
        int i2 = flowIndex + 63;
        flowState = i2 % 128;
        if (i2 % 2 == 0) {
            z = true;
        } else {
            z = false;
        }
        MpaStatus[] createArray = createArray(i);
        if (z) {
            try {
                int i3 = 14 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        return createArray;
    }

    public MpaStatus readFromParcel(Parcel parcel) {
        boolean z;
        int i = flowState + 83;
        flowIndex = i % 128;
        if (i % 2 != 0) {
            z = true;
        } else {
            z = false;
        }
        // Reads the next string at the parcel's current position, so the writer must have written
        // the status as one string at this point.
        MpaStatus valueOf = MpaStatus.valueOf(parcel.readString());
        if (z) {
            try {
                ((Object) null).hashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        int i2 = flowState + 51;
        flowIndex = i2 % 128;
        if (i2 % 2 == 0) {
            return valueOf;
        }
        try {
            int i3 = 69 / 0;
            return valueOf;
        } catch (Throwable th2) {
            throw th2;
        }
    }

    public MpaStatus[] createArray(int i) {
        int i2 = flowState + 21;
        flowIndex = i2 % 128;
        int i3 = i2 % 2;
        // Holds i null slots; a negative i throws NegativeArraySizeException.
        MpaStatus[] mpaStatusArr = new MpaStatus[i];
        int i4 = flowIndex + 125;
        flowState = i4 % 128;
        if (i4 % 2 == 0) {
            try {
                ((Object) null).hashCode();
                return mpaStatusArr;
            } catch (Throwable th) {
                throw th;
            }
        }
        return mpaStatusArr;
    }
}
