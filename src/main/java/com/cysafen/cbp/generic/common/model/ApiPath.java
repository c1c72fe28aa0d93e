package com.cysafen.cbp.generic.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * API path parcelled by its constant name; no constant is named by the code yet.
 */
public enum ApiPath implements Parcelable {
    ;

    public static final Parcelable.Creator<ApiPath> CREATOR = new ApiPathCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the constant name, which ApiPathCreator reads back with valueOf. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }
}
