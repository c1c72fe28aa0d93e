package com.cysafen.cbp.wallet.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How a contactless payment is started.
 */
public enum PaymentMode implements Parcelable {
    MANUAL,
    AUTOMATIC;

    public static final Parcelable.Creator<PaymentMode> CREATOR = new PaymentModeCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the constant name, which PaymentModeCreator reads back with valueOf. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }
}
