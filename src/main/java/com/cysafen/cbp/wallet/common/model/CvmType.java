package com.cysafen.cbp.wallet.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Cardholder verification method of a card or of the wallet.
 */
public enum CvmType implements Parcelable {
    NONE(0, "NONE"),
    MOBILE_PIN(1, "MOBILE_PIN"),
    FINGERPRINT(2, "FINGERPRINT"),
    FINGERPRINT_FALLBACK_MOBILE_PIN(3, "FINGERPRINT_FALLBACK_MOBILE_PIN"),
    UNLOCK_DEVICE(4, "UNLOCK_DEVICE");

    private final int value;
    private final String valueStr;

    CvmType(int value, String valueStr) {
        this.value = value;
        this.valueStr = valueStr;
    }

    /** The numeric code of this CVM, as handed to the cryptogram computation. */
    public int getValue() {
        return value;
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
