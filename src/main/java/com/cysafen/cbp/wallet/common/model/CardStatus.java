package com.cysafen.cbp.wallet.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Life-cycle status of a card.
 */
public enum CardStatus implements Parcelable {
    NOT_PERSONALIZED(0),
    PERSONALIZED(1),
    PERSONALIZED_WITHOUT_CVM(2),
    PERSONALIZED_RESETTING_PIN(3),
    INITIALIZED(4),
    CL_READY(5),
    SUSPENDED(6),
    STOPPED(7),
    VOID(8),
    SUSPENDED_INIT(9),
    SUSPENDED_PERSO(10),
    SUSPENDED_BY_USER(11);

    private final int value;

    CardStatus(int value) {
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
    public static CardStatus fromInt(int value) {
        for (CardStatus status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        throw new IllegalArgumentException("Unknown card status: " + value);
    }

    public static final Parcelable.Creator<CardStatus> CREATOR = new CardStatusCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the constant name, which CardStatusCreator reads back with valueOf. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }
}
