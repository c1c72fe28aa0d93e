package com.cysafen.cbp.wallet.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Type of a card, parcelled by its constant name.
 */
public enum CardType implements Parcelable {
    DEBIT,
    CREDIT;

    public static final Parcelable.Creator<CardType> CREATOR = new CardTypeCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the constant name, which CardTypeCreator reads back with valueOf. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }
}
