/*
 * Acts as the Parcelable.Creator stored in CardEnrollmentParams.CREATOR. createFromParcel hands
 * off to fromParcel, which calls the Parcel constructor. newArray hands off to createArray, which
 * allocates an array of the requested size with every slot null. The class implements the raw
 * Creator type, so the interface methods return Object and Object[], while the public helpers
 * return the concrete types. Its own stepCounter and stateCounter move modulo 128 on each call.
 */
package com.cysafen.cbp.usecase.enrollment.add.card.model;

import android.os.Parcel;
import android.os.Parcelable;

final class CardParamsCreator implements Parcelable.Creator {
    private static int stepCounter = 1;
    private static int stateCounter = 0;

    CardParamsCreator() {
    }

    @Override
    public Object createFromParcel(Parcel in) {
        int i = stateCounter;
        // (i ^ 97) + ((i & 97) << 1) is i + 97, so stateCounter 0 stores 97 in stepCounter.
        int sum = (i ^ 97) + ((i & 97) << 1);
        stepCounter = sum % 128;
        if (!(sum % 2 == 0)) {
        }
        CardEnrollmentParams params = fromParcel(in);
        int i2 = stepCounter;
        int sum2 = (i2 ^ 57) + ((i2 & 57) << 1);
        stateCounter = sum2 % 128;
        if ((sum2 % 2 != 0 ? 0 : 1) != 1) {
            try {
                ((CardParamsCreator) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        return params;
    }

    @Override
    public Object[] newArray(int size) {
        int i = stateCounter;
        int sum = ((i ^ 101) + ((i & 101) << 1));
        stepCounter = sum % 128;
        int parity = sum % 2;
        // The slots stay null until the caller fills them.
        CardEnrollmentParams[] array = createArray(size);
        // Adding 15 and subtracting 1 twice gives stepCounter + 13.
        int next = stepCounter + 15 - 1 - 1;
        stateCounter = next % 128;
        if ((next % 2 != 0 ? 1 : 0) == 1) {
            try {
                int quotient = 29 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return array;
    }

    public CardEnrollmentParams fromParcel(Parcel in) {
        CardEnrollmentParams cardEnrollmentParams = new CardEnrollmentParams(in);
        int i = stepCounter;
        int sum = (i ^ 101) + ((i & 101) << 1);
        stateCounter = sum % 128;
        int parity = sum % 2;
        return cardEnrollmentParams;
    }

    public CardEnrollmentParams[] createArray(int size) {
        int i = stepCounter;
        // This reduces to i + 20 - 1, that is i + 19.
        int sum = (i ^ 20) + ((i & 20) << 1) + 0 - 1;
        stateCounter = sum % 128;
        int parity = sum % 2;
        // A negative size makes this allocation throw NegativeArraySizeException.
        CardEnrollmentParams[] cardEnrollmentParamsArr = new CardEnrollmentParams[size];
        int i2 = stepCounter;
        int sum2 = (i2 & 119) + (i2 | 119);
        stateCounter = sum2 % 128;
        if ((sum2 % 2 != 0 ? 74 : 51) == 74) {
            try {
                ((CardParamsCreator) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        return cardEnrollmentParamsArr;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
