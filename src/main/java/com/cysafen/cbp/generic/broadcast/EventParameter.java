package com.cysafen.cbp.generic.broadcast;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Key of a parameter carried by a broadcast event.
 */
public enum EventParameter implements Parcelable {
    TYPE,
    DC_ID,
    CAUSE,
    AMOUNT,
    AMOUNT_BILLING,
    ATC,
    CURRENCY,
    CURRENCY_CODE,
    CVM_TO_PROVIDE,
    DATE,
    EXTERNAL_CONTRACT_ID,
    FAILURE,
    FINANCIAL_STATUS,
    MERCHANT,
    MERCHANT_NAME,
    PIN_TRY_COUNTER,
    PRODUCT_CONFIG,
    RISK_PARAMETER,
    SCHEME,
    STEP_UP_METHOD,
    TECHNICAL_STATUS,
    TOKEN_INFO,
    TOKEN_NUMBER,
    TRANSACTION_ID;

    public static final Parcelable.Creator<EventParameter> CREATOR = new EventParameterCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the constant name, which EventParameterCreator reads back with valueOf. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }
}
