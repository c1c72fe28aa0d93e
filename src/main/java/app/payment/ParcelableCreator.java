/*
 * Rebuilds CardScheme values and arrays for Android parcel unmarshalling. createFromParcel passes
 * the parcel to readFromParcel, which reads one string and resolves it through CardScheme.valueOf.
 * newArray passes the size to createArray. Each method also rewrites the two static counters that
 * all instances share.
 */
package app.payment;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelableCreator implements Parcelable.Creator {
    /**
     * Static counters shared by every instance and thread. Each method sets one of them from the
     * other, reduced mod 128, and tests the parity of the result.
     */
    private static int flagA = 1;
    private static int state;

    @Override
    public Object createFromParcel(Parcel parcel) {
        int i = state;
        int i2 = (i & 106) + (i | 106);
        int i3 = ~i2 + ((i2 & ~0) << 1);
        flagA = i3 % 128;
        int i4 = i3 % 2 == 0 ? 3 : 23;
        CardScheme valueOf = readFromParcel(parcel);
        if (i4 != 23) {
            ((ParcelableCreator) null).superHashCode();
        }
        int i5 = state;
        int i6 = i5 ^ 1;
        int i7 = -(-((i5 & 1) << 1));
        int i8 = (i6 ^ i7) + ((i7 & i6) << 1);
        flagA = i8 % 128;
        if (i8 % 2 != 0) {
            return valueOf;
        }
        int i9 = 57 / 0;
        return valueOf;
    }

    @Override
    public Object[] newArray(int i) {
        int i2 = flagA;
        int i3 = ((i2 ^ 77 | i2 & 77) << 1) - ~-(~i2 & 77 | i2 & ~77) - 1;
        state = i3 % 128;
        int i4 = i3 % 2;
        CardScheme[] cardSchemeArr = createArray(i);
        int i5 = flagA;
        int i6 = (i5 & 22) + (i5 | 22) + 0 - 1;
        state = i6 % 128;
        int i7 = i6 % 2;
        return cardSchemeArr;
    }

    public CardScheme readFromParcel(Parcel parcel) {
        // Example: with state 0, i becomes 19, so flagA is set to 19 and the parity i % 2 is 1.
        int i = state + 19;
        flagA = i % 128;
        int i2 = i % 2;
        // Consumes one string at the parcel's read position and resolves it by name. The resulting
        // value is returned unchanged.
        CardScheme valueOf = CardScheme.valueOf(parcel.readString());
        int i3 = flagA;
        int i4 = i3 & 37;
        int i5 = -(-(i3 ^ 37 | i4));
        int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
        state = i6 % 128;
        if (i6 % 2 == 0) {
            return valueOf;
        }
        int i7 = 85 / 0;
        return valueOf;
    }

    public CardScheme[] createArray(int i) {
        int i2 = state;
        int i3 = i2 & 83;
        int i4 = (i2 | 83) & ~i3;
        int i5 = i3 << 1;
        int i6 = ((i4 | i5) << 1) - (i4 ^ i5);
        flagA = i6 % 128;
        int i7 = i6 % 2;
        // All elements start out null, and a negative size throws NegativeArraySizeException.
        CardScheme[] cardSchemeArr = new CardScheme[i];
        int i8 = flagA;
        int i9 = (i8 & 55) - ~(i8 | 55) - 1;
        state = i9 % 128;
        if (i9 % 2 == 0) {
            return cardSchemeArr;
        }
        int i10 = 74 / 0;
        return cardSchemeArr;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
