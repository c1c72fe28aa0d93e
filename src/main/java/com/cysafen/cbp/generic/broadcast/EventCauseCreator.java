/*
 * Rebuilds EventCause values from a Parcel and allocates EventCause arrays. The Parcelable.Creator
 * overrides hand off to the typed parseFromParcel and createArray. Each method also rewrites the
 * two static counters, which every instance and thread shares, so whether a call returns depends
 * on the calls made before it.
 */
package com.cysafen.cbp.generic.broadcast;

import android.os.Parcel;
import android.os.Parcelable;

final class EventCauseCreator
implements Parcelable.Creator {
    // Obfuscation counters; an unexpected parity deliberately raises an exception.
    private static int lastIndex = 0;
    private static int nextIndex = 1;

    EventCauseCreator() {
    }

    /**
     * The first sum is nextIndex + 47 and goes into lastIndex. The second reduces to lastIndex +
     * 115 and goes into nextIndex. Starting from nextIndex 1, that gives lastIndex 48 and
     * nextIndex 35. Exactly one string is read from the parcel's current position and passed to
     * EventCause.valueOf.
     */
    public EventCause parseFromParcel(Parcel parcel) {
        int sum = nextIndex + 49 - 1 - 1;
        lastIndex = sum % 128;
        int parity = sum % 2;
        EventCause eventCause = EventCause.valueOf(parcel.readString());
        int seed = lastIndex;
        sum = (seed & 0x74) + (seed | 0x74) + 0 - 1;
        nextIndex = sum % 128;
        parity = sum % 2;
        return eventCause;
    }

    /**
     * Both sums reduce to plain additions: nextIndex becomes lastIndex + 83, and the checked sum
     * is that plus 77, so it is even exactly when lastIndex is even. From lastIndex 48, nextIndex
     * is 3 and the sum 80 returns the array. Its size slots start null, and a negative size throws
     * NegativeArraySizeException.
     */
    public EventCause[] createArray(int size) {
        int seed = lastIndex;
        int and = seed & 0x53;
        int mixed = -(-(seed ^ 0x53 | and));
        int sum = (and & mixed) + (mixed | and);
        nextIndex = sum % 128;
        int parity = sum % 2;
        EventCause[] eventCauses = new EventCause[size];
        seed = nextIndex;
        int xor = seed ^ 0x4d;
        int doubled = -(-((seed & 0x4d) << 1));
        sum = (xor & doubled) + (doubled | xor);
        lastIndex = sum % 128;
        if (sum % 2 == 0) return eventCauses;
        ((EventCauseCreator) null).baseHashCode();
        return eventCauses;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int seed = nextIndex;
        int and = seed & 0x6b;
        int mixed = seed ^ 0x6b | and;
        int sum = (and & mixed) + (mixed | and);
        lastIndex = sum % 128;
        int parity = sum % 2;
        EventCause eventCause = this.parseFromParcel(parcel);
        seed = lastIndex;
        int xor = seed ^ 3;
        int doubled = -(-((seed & 3) << 1));
        sum = ((xor | doubled) << 1) - (doubled ^ xor);
        nextIndex = sum % 128;
        parity = sum % 2;
        return eventCause;
    }

    /**
     * lastIndex is set to nextIndex + 35 before createArray, and the closing sum reduces to
     * lastIndex + 13, which must be odd. From nextIndex 1: lastIndex is 36, createArray leaves it
     * at 68, and 81 returns the array.
     */
    @Override
    public Object[] newArray(int size) {
        int sum = nextIndex + 35;
        lastIndex = sum % 128;
        int parity = sum % 2;
        EventCause[] eventCauses = this.createArray(size);
        int seed = lastIndex;
        int doubled = (seed ^ 0xd | seed & 0xd) << 1;
        int negated = -(~seed & 0xd | seed & ~0xd);
        sum = (doubled & negated) + (negated | doubled);
        nextIndex = sum % 128;
        if (sum % 2 != 0) return eventCauses;
        ((EventCauseCreator) null).baseHashCode();
        return eventCauses;
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
