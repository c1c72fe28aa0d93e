/*
 * Rebuilds ValidateParameter values from a Parcel through ValidateParameter.valueOf and allocates
 * ValidateParameter arrays, with the Parcelable.Creator overrides delegating to the typed methods.
 * Each method passes state through the two shared static counters, so the counter values one
 * method writes decide whether the next one returns.
 */
package com.cysafen.cbp.generic.broadcast;

import android.os.Parcel;
import android.os.Parcelable;

final class ValidateParameterCreator
implements Parcelable.Creator {
    // Obfuscation counters; an unexpected parity deliberately raises an exception.
    private static int lastIndex = 0;
    private static int nextIndex = 1;

    ValidateParameterCreator() {
    }

    /**
     * lastIndex must be even here. nextIndex becomes lastIndex + 17, then lastIndex becomes
     * nextIndex + 45. From lastIndex 0, nextIndex is 17 and lastIndex is 62, so both checks pass.
     */
    public ValidateParameter parseFromParcel(Parcel parcel) {
        int seed = lastIndex;
        int and = seed & 0x11;
        int sum = and - ~-(-(seed ^ 0x11 | and)) - 1;
        nextIndex = sum % 128;
        boolean even = sum % 2 == 0;
        ValidateParameter validateParameter = ValidateParameter.valueOf(parcel.readString());
        if (even) {
            int length = ((Object[]) null).length;
        }
        seed = nextIndex;
        and = seed & 0x2d;
        int doubled = (seed ^ 0x2d | and) << 1;
        int negated = -((seed | 0x2d) & ~and);
        sum = (doubled & negated) + (doubled | negated);
        lastIndex = sum % 128;
        if (sum % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return validateParameter;
    }

    /**
     * The sum reduces to lastIndex + 87 and must be odd, so the array is returned only for an even
     * lastIndex; nextIndex keeps the sum mod 128.
     */
    public ValidateParameter[] createArray(int size) {
        int seed = lastIndex;
        int and = seed & 0x57;
        int xor = (seed | 0x57) & ~and;
        int doubled = -(-(and << 1));
        int sum = (xor ^ doubled) + ((xor & doubled) << 1);
        nextIndex = sum % 128;
        boolean even = sum % 2 == 0;
        ValidateParameter[] validateParameters = new ValidateParameter[size];
        if (even) {
            int fault = 55 / 0;
        }
        return validateParameters;
    }

    /**
     * nextIndex becomes lastIndex + 25, which must be odd; this is the same even-lastIndex
     * condition that parseFromParcel checks. From 0, this gives nextIndex 25 before parsing
     * overwrites it with 17.
     */
    @Override
    public Object createFromParcel(Parcel parcel) {
        int sum = lastIndex + 27 - 1 - 0 - 1;
        nextIndex = sum % 128;
        boolean even = sum % 2 == 0;
        ValidateParameter validateParameter = this.parseFromParcel(parcel);
        if (even) {
            int length = ((Object[]) null).length;
        }
        return validateParameter;
    }

    /**
     * lastIndex becomes nextIndex + 99, which createArray needs to be even. From nextIndex 1,
     * lastIndex is 100, createArray sets nextIndex to 59, and the closing nextIndex + 83 leaves
     * lastIndex at 14.
     */
    @Override
    public Object[] newArray(int size) {
        int seed = nextIndex;
        int and = seed & 0x63;
        int sum = ((seed ^ 0x63 | and) << 1) - ((seed | 0x63) & ~and);
        lastIndex = sum % 128;
        int parity = sum % 2;
        ValidateParameter[] validateParameters = this.createArray(size);
        seed = nextIndex;
        and = seed & 0x53;
        int mixed = seed ^ 0x53 | and;
        sum = (and & mixed) + (mixed | and);
        lastIndex = sum % 128;
        parity = sum % 2;
        return validateParameters;
    }
}
