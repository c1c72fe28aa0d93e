package com.cysafen.cbp.generic.broadcast;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Cause carried by a broadcast event.
 */
public enum EventCause implements Parcelable {
    INITIATING,
    INVALIDATED,
    RESETTING,
    ERROR,
    USER_ACTION,
    TRANSACTION_DATA_ERROR,
    INVALID_SCREEN_STATE,
    PAYMENT_CONTACTLESS,
    NO_ACTIVATED_CARD_FOUND,
    NEW_TOKEN_INFORMATION,
    ELIGIBILITY_STATUS_UPDATED;

    public static final Parcelable.Creator<EventCause> CREATOR = new EventCauseCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the constant name, which EventCauseCreator reads back with valueOf. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }
}
