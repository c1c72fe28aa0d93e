/*
 * Turns a parceled string into an Event through Event.valueOf and allocates Event arrays, with the
 * Parcelable.Creator overrides delegating to the typed methods. Every path also updates static
 * counters shared by all instances, so whether a call returns depends on earlier calls.
 */
package com.cysafen.cbp.generic.broadcast;

import android.os.Parcel;
import android.os.Parcelable;

final class EventCreator
implements Parcelable.Creator {
    // Obfuscation counters; an unexpected parity deliberately raises an exception.
    private static int lastIndex = 0;
    private static int nextIndex = 1;

    EventCreator() {
    }

    /**
     * Both sums read nextIndex, which this method leaves unchanged. The second sum, nextIndex +
     * 17, overwrites the first in lastIndex.
     */
    public Event parseFromParcel(Parcel parcel) {
        int seed = nextIndex;
        int and = seed & 0x17;
        int sum = ((seed | 0x17) & ~and) + (and << 1);
        lastIndex = sum % 128;
        int parity = sum % 2;
        Event event = Event.valueOf(parcel.readString());
        seed = nextIndex;
        and = seed & 0x11;
        int doubled = (seed ^ 0x11 | and) << 1;
        int negated = -((seed | 0x11) & ~and);
        sum = (doubled ^ negated) + ((negated & doubled) << 1);
        lastIndex = sum % 128;
        parity = sum % 2;
        return event;
    }

    /**
     * The sum is nextIndex + 27, so the new array is returned only when nextIndex is odd; with the
     * initial 1 the sum is 28.
     */
    public Event[] createArray(int size) {
        int seed = nextIndex;
        int sum = (seed & 0x1b) + (seed | 0x1b);
        lastIndex = sum % 128;
        boolean odd = sum % 2 != 0;
        Event[] events = new Event[size];
        if (odd) {
            ((EventCreator) null).baseHashCode();
        }
        return events;
    }

    /**
     * nextIndex becomes lastIndex + 117, so parsing is returned only for an even lastIndex. From
     * 0, nextIndex is 117 and parsing leaves lastIndex at 6.
     */
    @Override
    public Object createFromParcel(Parcel parcel) {
        int sum = lastIndex + 118 + 0 - 1;
        nextIndex = sum % 128;
        boolean even = sum % 2 == 0;
        Event event = this.parseFromParcel(parcel);
        if (even) {
            int length = ((Object[]) null).length;
        }
        return event;
    }

    /**
     * The sum reduces to nextIndex + 123, whose parity matches createArray's nextIndex + 27.
     */
    @Override
    public Object[] newArray(int size) {
        int seed = nextIndex;
        int and = seed & 0x7b;
        int sum = and - ~-(-(seed ^ 0x7b | and)) - 1;
        lastIndex = sum % 128;
        boolean odd = sum % 2 != 0;
        Event[] events = this.createArray(size);
        if (odd) {
            ((EventCreator) null).baseHashCode();
        }
        return events;
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
