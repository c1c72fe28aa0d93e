/*
 * Recreates Failure objects from a Parcel for Android's Parcelable mechanism: createFromParcel
 * delegates to readFromParcel, and newArray delegates to arrayOf. Each method also advances the
 * static counters stateCounter and scratch with modulo-128 arithmetic that does not affect the
 * returned value.
 */
package com.cysafen.cbp.application;

import android.os.Parcel;
import android.os.Parcelable;

final class FailureCreator implements Parcelable.Creator {
    private static int stateCounter = 1;
    private static int scratch;

    public Failure readFromParcel(Parcel parcel) {
        // Reads the type string first and the message string second. The writing side must use the
        // same order or the fields shift.
        Failure.Type type = Failure.Type.fromString(parcel.readString());
        Failure failure = new Failure(type, parcel.readString());
        int counter = scratch;
        // (a | b) * 2 - (a ^ b) equals a + b, so next is scratch + 47.
        int next = ((counter | 47) << 1) - (counter ^ 47);
        stateCounter = next % 128;
        if ((next % 2 == 0 ? 31 : 4) != 31) {
            return failure;
        }
        // never taken in normal operation: throws a NullPointerException
        ((FailureCreator) null).hashCodeOf();
        return failure;
    }

    public Failure[] arrayOf(int size) {
        int step = stateCounter + 10 - 1;
        scratch = step % 128;
        int flag = step % 2 != 0 ? 0 : 1;
        // Elements start as null for the caller to fill, and a negative size throws
        // NegativeArraySizeException.
        Failure[] failures = new Failure[size];
        if (flag == 0) {
            // never taken in normal operation: throws a NullPointerException
            ((FailureCreator) null).hashCodeOf();
        }
        int counter = stateCounter;
        int next = (counter ^ 71) + ((counter & 71) << 1);
        scratch = next % 128;
        int parity = next % 2;
        return failures;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int counter = scratch;
        int both = counter & 47;
        int either = -(-(counter | 47));
        // Because both is a subset of either, this is (counter & 47) + (counter | 47), which
        // equals counter + 47.
        int next = (both & either) + (either | both);
        stateCounter = next % 128;
        int flag = next % 2 == 0 ? 0 : 1;
        Failure failure = this.readFromParcel(parcel);
        if (flag == 0) {
            // never taken in normal operation: throws a NullPointerException
            int length = ((Object[]) null).length;
        }
        int step = stateCounter + 25;
        scratch = step % 128;
        int parity = step % 2;

        return failure;
    }

    @Override
    public Object[] newArray(int size) {
        int counter = stateCounter;
        int difference = counter ^ 77;
        int carry = -(-((counter & 77) << 1));
        // Xor plus shifted carries adds the two parts, so next is counter + 77. With the initial
        // stateCounter of 1, scratch becomes 78.
        int next = (difference ^ carry) + ((carry & difference) << 1);
        scratch = next % 128;
        int flag = next % 2 != 0 ? 1 : 0;
        Failure[] failures = this.arrayOf(size);
        if (flag == 1) {
            // never taken in normal operation: throws a NullPointerException
            ((FailureCreator) null).hashCodeOf();
        }
        return failures;
    }

    private int hashCodeOf() {
        return super.hashCode();
    }
}
