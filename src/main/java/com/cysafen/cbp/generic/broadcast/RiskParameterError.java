package com.cysafen.cbp.generic.broadcast;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Risk-management check that refused a transaction.
 */
public enum RiskParameterError implements Parcelable {
    UNKNOWN,
    CARD_LVP_NOT_AUTHORIZED,
    TPE_LVP_NOT_AUTHORIZED,
    CURRENCY_CODE_ERROR,
    LVP_AMOUNT_THRESHOLD_ERROR,
    CUMULATIVE_LVP_NUMBER_THRESHOLD_ERROR,
    CUMULATIVE_LVP_AMOUNT_THRESHOLD_ERROR,
    ISSUER_CVM_LIMIT1_EXCEEDED,
    ISSUER_CVM_LIMIT2_EXCEEDED;

    public static final Parcelable.Creator<RiskParameterError> CREATOR = new RiskParameterErrorCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the constant name, which RiskParameterErrorCreator reads back with valueOf. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }
}
