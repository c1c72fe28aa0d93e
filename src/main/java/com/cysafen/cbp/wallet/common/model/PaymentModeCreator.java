/*
 * Rebuilds PaymentMode values from a Parcel and allocates PaymentMode arrays for Android's
 * Parcelable machinery, with createFromParcel calling readFromParcel and newArray calling
 * createArray. The static counters flowState and flowIndex are advanced on every call and their
 * parity selects the branches, so the path taken depends on earlier calls made through any
 * instance.
 */
package com.cysafen.cbp.wallet.common.model;

import android.os.Parcel;
import android.os.Parcelable;

final class PaymentModeCreator implements Parcelable.Creator {
    // Counters that steer the branches below; some parities end in a runtime exception.
    private static int flowState = 1;
    /**
     * Each assignment takes the other counter plus a constant modulo 128, keeping both in 0 to
     * 127.
     */
    private static int flowIndex = 0;

    PaymentModeCreator() {
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        boolean z;
        // Starting from flowIndex 0, i is 125, which is odd, so z stays false; readFromParcel then
        // sets flowState to 75, and the check below gives 75 + 57 = 132, even, returning the value
        // directly.
        int i = flowIndex + 125;
        flowState = i % 128;
        if (i % 2 == 0) {
            z = true;
        } else {
            z = false;
        }
        PaymentMode readFromParcel = readFromParcel(parcel);
        if (z) {
            try {
                int i2 = 9 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        int i3 = flowState + 57;
        flowIndex = i3 % 128;
        if (i3 % 2 == 0) {
            return readFromParcel;
        }
        try {
            ((Object) null).hashCode();
            return readFromParcel;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public Object[] newArray(int i) {
        int i2 = flowState + 49;
        flowIndex = i2 % 128;
        int i3 = i2 % 2;
        PaymentMode[] createArray = createArray(i);
        int i4 = flowState + 105;
        flowIndex = i4 % 128;
        int i5 = i4 % 2;
        return createArray;
    }

    public PaymentMode readFromParcel(Parcel parcel) {
        int i = flowIndex + 75;
        flowState = i % 128;
        boolean z = i % 2 == 0;
        // The string read at the parcel's current position is handed to PaymentMode.valueOf, so
        // the writer must have placed the mode as a single string here.
        PaymentMode valueOf = PaymentMode.valueOf(parcel.readString());
        if (z) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
        return valueOf;
    }

    public PaymentMode[] createArray(int i) {
        boolean z;
        int i2 = flowIndex + 53;
        flowState = i2 % 128;
        if (i2 % 2 == 0) {
            z = true;
        } else {
            z = false;
        }
        // Holds i null slots; a negative i throws NegativeArraySizeException.
        PaymentMode[] paymentModeArr = new PaymentMode[i];
        if (z) {
            try {
                ((Object) null).hashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        int i3 = flowIndex + 47;
        flowState = i3 % 128;
        int i4 = i3 % 2;
        return paymentModeArr;
    }
}
