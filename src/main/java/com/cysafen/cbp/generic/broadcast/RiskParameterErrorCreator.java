/*
 * Rebuilds RiskParameterError values from a Parcel and allocates arrays of them for Android's
 * Parcelable machinery. createFromParcel hands off to parseFromParcel, which reads one string and
 * resolves it through RiskParameterError.valueOf, and newArray hands off to createArray. Around
 * each step the methods rewrite two static counters that every instance shares, so the values they
 * hold depend on the order of all earlier calls.
 */
package com.cysafen.cbp.generic.broadcast;

import android.os.Parcel;
import android.os.Parcelable;

final class RiskParameterErrorCreator
implements Parcelable.Creator {
    // Obfuscation counters; an unexpected parity deliberately raises an exception.
    private static int lastIndex = 0;
    /**
     * Every store into either counter is a nonnegative sum taken mod 128, so both stay between 0
     * and 127.
     */
    private static int nextIndex = 1;

    RiskParameterErrorCreator() {
    }

    public RiskParameterError parseFromParcel(Parcel parcel) {
        int sum = nextIndex + 47;
        lastIndex = sum % 128;
        boolean odd = sum % 2 != 0;
        // Only one string is read for each value, so the writing side must put the name into the
        // parcel as a single string.
        RiskParameterError riskParameterError = RiskParameterError.valueOf(parcel.readString());
        if (odd) {
            ((RiskParameterErrorCreator) null).baseHashCode();
        }
        int seed = nextIndex;
        int and = seed & 0x19;
        int doubled = (seed ^ 0x19 | and) << 1;
        int negated = -((seed | 0x19) & ~and);
        // The bit mixing reduces to seed + 25, so 1 gives 26. An odd result falls through to the
        // division by zero, which throws ArithmeticException.
        sum = ((doubled | negated) << 1) - (negated ^ doubled);
        lastIndex = sum % 128;
        if (sum % 2 == 0) return riskParameterError;
        int fault = 88 / 0;
        return riskParameterError;
    }

    public RiskParameterError[] createArray(int size) {
        int seed = nextIndex;
        // This reduces to nextIndex + 25, so a nextIndex of 1 gives 26.
        int sum = ((seed | 0x19) << 1) - (seed ^ 0x19);
        lastIndex = sum % 128;
        boolean odd = sum % 2 != 0;
        RiskParameterError[] riskParameterErrors = new RiskParameterError[size];
        if (odd) {
            int length = ((Object[]) null).length;
        }
        seed = lastIndex;
        // The same reduction as above gives lastIndex + 25, so a lastIndex of 26 stores 51 into
        // nextIndex.
        sum = ((seed ^ 0x19 | seed & 0x19) << 1) - (~seed & 0x19 | seed & ~0x19);
        nextIndex = sum % 128;
        if (sum % 2 == 0) {
            ((RiskParameterErrorCreator) null).baseHashCode();
        }
        return riskParameterErrors;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int seed = lastIndex;
        // This reduces to lastIndex + 7, so the starting value of 0 gives 7.
        int sum = (seed ^ 7) + ((seed & 7) << 1);
        nextIndex = sum % 128;
        int parity = sum % 2;
        RiskParameterError riskParameterError = this.parseFromParcel(parcel);
        seed = lastIndex;
        // This reduces to lastIndex + 113, so a lastIndex of 26 gives 139, which is stored as 11.
        sum = (seed & ~0x71 | ~seed & 0x71) + ((seed & 0x71) << 1);
        nextIndex = sum % 128;
        if (sum % 2 != 0) return riskParameterError;
        int fault = 85 / 0;
        return riskParameterError;
    }

    @Override
    public Object[] newArray(int size) {
        int seed = nextIndex;
        int xor = seed ^ 0x13;
        int doubled = (seed & 0x13 | xor) << 1;
        int negated = -xor;
        // The AND plus OR equals doubled + negated, which reduces to nextIndex + 19.
        int sum = (doubled & negated) + (doubled | negated);
        lastIndex = sum % 128;
        int parity = sum % 2;
        // createArray allocates the array, and size is passed to it unchanged.
        RiskParameterError[] riskParameterErrors = this.createArray(size);
        seed = nextIndex;
        xor = seed ^ 3;
        doubled = (seed & 3 | xor) << 1;
        negated = -xor;
        // This reduces to nextIndex + 3.
        sum = ((doubled | negated) << 1) - (doubled ^ negated);
        lastIndex = sum % 128;
        parity = sum % 2;
        return riskParameterErrors;
    }

    private int baseHashCode() {
        // The class does not override hashCode, so this returns Object's identity-based hash.
        return super.hashCode();
    }
}
