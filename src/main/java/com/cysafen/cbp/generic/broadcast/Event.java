/*
 * Lists the events the SDK broadcasts to the application and makes each constant Parcelable so it
 * can cross a binder. Only the constant's name is written, so the parcel form survives reordering
 * or adding constants but not renaming one.
 */
package com.cysafen.cbp.generic.broadcast;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Event broadcast by the SDK to the application.
 */
public enum Event implements Parcelable {
    PAY_OK,
    PAY_KO,
    INFORMATION,
    MOBILE_COMPROMISED,
    FUNCTIONAL_STATUS_UPDATED,
    CVM_STATE_CHANGED,
    CVM_SETTING_REQUIRED,
    CARD_STATE_CHANGED,
    AUTHENTICATION_REQUIRED,
    REPLENISHMENT_DONE,
    ONLINE_AUTHENTICATION_RESULT,
    NOTIFY_STEP_UP_AVAILABLE,
    MPA_STATE_CHANGE,
    HARDWARE_UNAVAILABLE,
    DEACTIVATE_CVM_TERMINATED,
    ACTIVATE_CVM_TERMINATED,
    TRANSACTIONS_AVAILABLE,
    ONLINE_PENDING_TRANSACTIONS_AVAILABLE,
    CARD_METADATA_CHANGED;

    public static final Parcelable.Creator<Event> CREATOR = new EventCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the constant name, which EventCreator reads back with valueOf. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes name(), not ordinal(), so inserting a constant keeps older parcels readable. A
        // renamed constant makes valueOf throw on the reading side.
        dest.writeString(name());
    }
}
