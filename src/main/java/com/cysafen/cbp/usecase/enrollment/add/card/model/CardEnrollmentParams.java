/*
 * Collects a card enrollment's optional fields in a map from CardParamKey to String. create()
 * starts an empty instance, the chained withX setters fill it, and get and size read it. As a
 * Parcelable it crosses Android components through the CardParamsCreator stored in CREATOR:
 * writeToParcel and the Parcel constructor use the same map format, so a written object reads back
 * with the same entries. The static mutationCounter and stepCounter are rewritten modulo 128 on
 * most calls, and their parity selects between branches that return the same value.
 */
package com.cysafen.cbp.usecase.enrollment.add.card.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class CardEnrollmentParams implements Parcelable, Serializable {
    private static int mutationCounter;
    public static final Parcelable.Creator<CardEnrollmentParams> CREATOR;
    private static int stepCounter;
    /**
     * A key that was never set reads back as null. Putting a key again replaces its earlier value,
     * and a null value is kept as an entry.
     */
    private Map<CardParamKey, String> values = new HashMap<>();

    static {
        stepCounter = 1;
        // Android rebuilds instances from a Parcel through this public static CREATOR, so it must
        // be set during class initialisation.
        CREATOR = new CardParamsCreator();
        int i = mutationCounter;
        // Adds 81 to mutationCounter, so the starting value 0 gives stepCounter 81.
        int sum = (i & 81) + (i | 81);
        stepCounter = sum % 128;
        int parity = sum % 2;
    }

    private CardEnrollmentParams() {
    }

    /**
     * Apart from the Parcel constructor, this is the only way to get a new, empty instance.
     */
    public static CardEnrollmentParams create() {
        CardEnrollmentParams cardEnrollmentParams = new CardEnrollmentParams();
        int i = mutationCounter;
        int either = i | 45;
        // value is i + 45. From 0 this is 45, which is odd, so the branch is not taken and the new
        // object is returned.
        int value = (either << 1) - (~(i & 45) & either);
        stepCounter = value % 128;
        if ((value % 2 == 0 ? 90 : 97) != 97) {
            try {
                int quotient = 0 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return cardEnrollmentParams;
    }

    /**
     * Each withX method stores under its own key and returns this so calls can be chained. A later
     * call for the same key overwrites the earlier value.
     */
    public CardEnrollmentParams withPrimary(String value) {
        int next = mutationCounter + 12;
        // (next & -1) + (next | -1) is next - 1, so p is mutationCounter + 11.
        int p = (next & (-1)) + (next | (-1));
        stepCounter = p % 128;
        if ((p % 2 == 0 ? (char) 29 : 22) == 22) {
        }
        this.values.put(CardParamKey.PRIMARY, value);
        int i = stepCounter;
        int sum = (i & 125) + (i | 125);
        mutationCounter = sum % 128;
        if ((sum % 2 == 0 ? 0 : 1) != 0) {
            try {
                ((CardEnrollmentParams) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        return this;
    }

    public CardEnrollmentParams withSecondary(String value) {
        int i = mutationCounter;
        int sum = (i ^ 10) + ((i & 10) << 1);
        // sum is i + 10 and prev is sum - 1, giving i + 9.
        int prev = (sum & (-1)) + (sum | (-1));
        stepCounter = prev % 128;
        if (!(prev % 2 == 0)) {
        }
        this.values.put(CardParamKey.SECONDARY, value);
        int i2 = mutationCounter;
        int next = ((i2 | 105) << 1) - (i2 ^ 105);
        stepCounter = next % 128;
        if ((next % 2 == 0 ? 0 : 1) != 1) {
            try {
                int quotient = 32 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return this;
    }

    public CardEnrollmentParams withTertiary(String value) {
        int i = stepCounter;
        int sum = (i & 41) + (i | 41);
        mutationCounter = sum % 128;
        if (!(sum % 2 == 0)) {
        }
        this.values.put(CardParamKey.TERTIARY, value);
        int next = stepCounter + 121;
        mutationCounter = next % 128;
        if ((next % 2 != 0 ? 58 : 13) == 58) {
            try {
                ((CardEnrollmentParams) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        return this;
    }

    public CardEnrollmentParams withQuaternary(String value) {
        int i = stepCounter;
        // Doubling (i | 19) and subtracting (i ^ 19) gives i + 19.
        int next = ((i | 19) * 2) - (i ^ 19);
        mutationCounter = next % 128;
        if ((next % 2 != 0 ? (char) 31 : '^') == '^') {
        }
        this.values.put(CardParamKey.QUATERNARY, value);
        int i2 = mutationCounter;
        int sum = (i2 ^ 87) + ((i2 & 87) << 1);
        stepCounter = sum % 128;
        if ((sum % 2 == 0 ? 15 : 28) != 28) {
            try {
                int bound = 92 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return this;
    }

    /**
     * get returns null both for a key that was never set and for a key stored with null, so
     * callers cannot tell these cases apart here.
     */
    public String get(CardParamKey key) {
        int i = mutationCounter;
        int next = ((i | 51) << 1) - (i ^ 51);
        stepCounter = next % 128;
        String result;
        if ((next % 2 == 0 ? 66 : 26) != 66) {
            result = this.values.get(key);
        } else {
            result = this.values.get(key);
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        int i2 = mutationCounter;
        int sum = (i2 & 121) + (i2 | 121);
        stepCounter = sum % 128;
        if (sum % 2 == 0) {
        }
        return result;
    }

    /**
     * Counts the stored keys, including keys whose value is null.
     */
    public int size() {
        int i = stepCounter;
        int sum = (i & 65) + (i | 65);
        mutationCounter = sum % 128;
        int size;
        if ((sum % 2 != 0 ? 50 : 81) != 50) {
            size = this.values.size();
        } else {
            size = this.values.size();
            try {
                int quotient = 42 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int i2 = mutationCounter;
        int next = ((i2 | 39) << 1) - (i2 ^ 39);
        stepCounter = next % 128;
        int i3 = next % 2;
        return size;
    }

    /**
     * Rebuilds from a Parcel written by writeToParcel.
     */
    public CardEnrollmentParams(Parcel in) {
        this();
        // readMap adds the entries to the empty HashMap already held in values, and this class's
        // loader is used to load the keys and values it reads.
        in.readMap(this.values, CardEnrollmentParams.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        int i = mutationCounter;
        int sum = (i & 87) + (i | 87);
        stepCounter = sum % 128;
        int i2 = sum % 2;
        int i3 = stepCounter;
        int sum2 = (i3 & 44) + (i3 | 44);
        int prev = ((sum2 | (-1)) << 1) - ~sum2;
        mutationCounter = prev % 128;
        if ((prev % 2 != 0 ? 'V' : '1') != '1') {
            try {
                int quotient = 64 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // next is mutationCounter + 62 and prev is next - 1, so i + 61. From 0 this gives 61,
        // which is odd, so the else branch writes the map.
        int next = mutationCounter + 63 - 1;
        int prev = (next & (-1)) + (next | (-1));
        stepCounter = prev % 128;
        if ((prev % 2 == 0 ? 0 : 1) != 1) {
            parcel.writeMap(this.values);
            try {
                int quotient = 54 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            // writeMap stores the entries in the form that readMap in the Parcel constructor reads
            // back.
            parcel.writeMap(this.values);
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
