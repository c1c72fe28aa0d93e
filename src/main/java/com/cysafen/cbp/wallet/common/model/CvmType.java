package com.cysafen.cbp.wallet.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Cardholder verification method of a card or of the wallet.
 */
public enum CvmType implements Parcelable {
    NONE("NONE"),
    MOBILE_PIN("MOBILE_PIN"),
    FINGERPRINT("FINGERPRINT"),
    FINGERPRINT_FALLBACK_MOBILE_PIN("FINGERPRINT_FALLBACK_MOBILE_PIN"),
    UNLOCK_DEVICE("UNLOCK_DEVICE");

    private final String valueStr;

    CvmType(String valueStr) {
        this.valueStr = valueStr;
    }

    /** The value sent in requests for this CVM. */
    public String getValueStr() {
        return valueStr;
    }

    public static final Parcelable.Creator<CvmType> CREATOR = new CvmTypeCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the constant name, which CvmTypeCreator reads back with valueOf. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }
}
