package com.cysafen.cbp.usecase.enrollment.eligibility.check.model;

import app.payment.ApprovalFlags;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class EligibilityResponse extends ApprovalFlags implements Parcelable, Serializable {

    private static final long serialVersionUID = 1613494175183352898L;

    public EligibilityResponse(boolean hceApproved, boolean alternativeCvmApproved, boolean secondaryApproved) {
        super(hceApproved, alternativeCvmApproved, secondaryApproved);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBooleanArray(new boolean[] {hceApproved, alternativeCvmApproved, secondaryApproved});
    }

    public static final Creator<EligibilityResponse> CREATOR = new Creator<EligibilityResponse>() {
        @Override
        public EligibilityResponse createFromParcel(Parcel in) {
            boolean[] flags = new boolean[3];
            in.readBooleanArray(flags);
            return new EligibilityResponse(flags[0], flags[1], flags[2]);
        }

        @Override
        public EligibilityResponse[] newArray(int size) {
            return new EligibilityResponse[size];
        }
    };
}
