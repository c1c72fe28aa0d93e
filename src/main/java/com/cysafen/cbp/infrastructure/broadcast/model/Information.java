package com.cysafen.cbp.infrastructure.broadcast.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Information about a pending payment that the server sends back, parcelled by its constant name.
 */
public enum Information implements Parcelable {
    WRONG_PIN;

    public static final Parcelable.Creator<Information> CREATOR = new Information$5();

    /** Information of the given name; null for a null or unknown name. */
    public static Information fromValue(String value) {
        for (Information information : values()) {
            if (information.name().equals(value)) {
                return information;
            }
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the constant name, which Information$5 reads back with valueOf. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }
}
