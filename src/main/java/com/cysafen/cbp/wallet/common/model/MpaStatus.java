package com.cysafen.cbp.wallet.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Status of the mobile payment application (the wallet). Its value is the id of the bus that
 * the wallet's handlers listen on, the key of its state record in BaseRegistry.
 */
public enum MpaStatus implements Parcelable {
    ELIGIBLE(10),
    SIGNED_UP(7),
    REGISTERED(8),
    REGISTERED_WO_CVM(11),
    REGISTERED_RESETTING_PIN(12),
    SECURED(3),
    SUSPENDED(4),
    STOPPED(9);

    private final int value;

    MpaStatus(int value) {
        this.value = value;
    }

    /** The numeric value stored for this status. */
    public int getValue() {
        return value;
    }

    /**
     * Status stored under the given value.
     *
     * @throws IllegalArgumentException when no status has this value
     */
    public static MpaStatus fromValue(int value) {
        for (MpaStatus status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        throw new IllegalArgumentException("Unknown MPA status: " + value);
    }

    public static final Parcelable.Creator<MpaStatus> CREATOR = new MpaStatusCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the constant name, which MpaStatusCreator reads back with valueOf. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }
}
