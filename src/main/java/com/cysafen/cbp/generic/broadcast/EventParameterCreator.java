/*
 * Reads an EventParameter back from a Parcel by passing one string to EventParameter.valueOf, and
 * allocates EventParameter arrays; the Parcelable.Creator overrides delegate to the typed methods.
 * Every method here assigns only lastIndex and never nextIndex. So each sum below starts from
 * nextIndex's initial value of 1.
 */
package com.cysafen.cbp.generic.broadcast;

import android.os.Parcel;
import android.os.Parcelable;

final class EventParameterCreator
implements Parcelable.Creator {
    // Obfuscation counters; an unexpected parity deliberately raises an exception.
    private static int lastIndex = 0;
    private static int nextIndex = 1;

    EventParameterCreator() {
    }

    /**
     * The sums reduce to nextIndex + 9 and nextIndex + 115. With nextIndex 1 they are 10 and 116,
     * both even, so neither the null access nor the division runs, and lastIndex ends at 116.
     */
    public EventParameter parseFromParcel(Parcel parcel) {
        int seed = nextIndex;
        int sum = (seed ^ 9) + ((seed & 9) << 1);
        lastIndex = sum % 128;
        boolean odd = sum % 2 != 0;
        EventParameter eventParameter = EventParameter.valueOf(parcel.readString());
        if (odd) {
            int length = ((Object[]) null).length;
        }
        seed = nextIndex;
        int and = seed & 0x73;
        int mixed = -(-(seed ^ 0x73 | and));
        sum = ((and | mixed) << 1) - (mixed ^ and);
        lastIndex = sum % 128;
        if (sum % 2 == 0) return eventParameter;
        int fault = 64 / 0;
        return eventParameter;
    }

    /**
     * The sum is nextIndex + 87, which is 88 for nextIndex 1, so the array of size null slots is
     * returned.
     */
    public EventParameter[] createArray(int size) {
        int seed = nextIndex;
        int and = seed & 0x57;
        int sum = and + (seed ^ 0x57 | and);
        lastIndex = sum % 128;
        boolean odd = sum % 2 != 0;
        EventParameter[] eventParameters = new EventParameter[size];
        if (odd) {
            ((EventParameterCreator) null).baseHashCode();
        }
        return eventParameters;
    }

    /**
     * The sum reduces to nextIndex + 81, which is 82 for nextIndex 1, even, so the parsed value is
     * returned.
     */
    @Override
    public Object createFromParcel(Parcel parcel) {
        int seed = nextIndex;
        int doubled = (seed ^ 0x51 | seed & 0x51) << 1;
        int negated = -(~seed & 0x51 | seed & ~0x51);
        int sum = (doubled ^ negated) + ((negated & doubled) << 1);
        lastIndex = sum % 128;
        boolean odd = sum % 2 != 0;
        EventParameter eventParameter = this.parseFromParcel(parcel);
        if (odd) {
            int length = ((Object[]) null).length;
        }
        return eventParameter;
    }

    /**
     * The first sum, nextIndex + 59, is the one checked for parity. The later sum reduces to
     * nextIndex + 55 and only sets lastIndex, to 56 for nextIndex 1.
     */
    @Override
    public Object[] newArray(int size) {
        int seed = nextIndex;
        int sum = (seed & 0x3b) + (seed | 0x3b);
        lastIndex = sum % 128;
        boolean odd = sum % 2 != 0;
        EventParameter[] eventParameters = this.createArray(size);
        if (odd) {
            int length = ((Object[]) null).length;
        }
        seed = nextIndex;
        sum = ((seed | 0x37) << 1) - (seed ^ 0x37);
        lastIndex = sum % 128;
        int parity = sum % 2;
        return eventParameters;
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
