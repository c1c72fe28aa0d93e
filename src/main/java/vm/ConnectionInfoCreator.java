/*
 * Rebuilds a ResolveAccountResponse from a Parcel in the safe-parcel format. createFromParcel
 * reads the object header to learn where this object's data ends, then reads one field header at a
 * time and dispatches on its id until it reaches that end. Each value is kept in a local variable,
 * and the response is built from those variables after the loop. newArray supplies the typed array
 * the Parcelable contract asks for.
 */
package vm;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConnectionInfoCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new com.google.android.gms.common.internal.ResolveAccountResponse[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is an absolute parcel position, and the loop below stops there rather than at the
        // end of the parcel.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        com.google.android.gms.common.ConnectionResult parcelable = null;
        IBinder iBinder = null;
        int firstValue = 0;
        boolean fourthFlag = false;
        boolean fifthFlag = false;
        // Fields carry their own id and size, so they may arrive in any order; a field that never
        // appears keeps the default set above (null, 0 or false).
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    firstValue = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    iBinder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 3:
                    parcelable = SafeParcelReader.createParcelable(parcel, header, com.google.android.gms.common.ConnectionResult.CREATOR);
                    break;
                case 4:
                    fourthFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 5:
                    fifthFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    // An unknown id is stepped over using the size in its header, so extra fields
                    // from a newer writer do not break decoding.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Reading must finish exactly at end; otherwise the parcel is rejected here rather than
        // the response being built from misaligned data.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The library keeps its full constructor to itself: the version (firstValue) is its own.
        return new com.google.android.gms.common.internal.ResolveAccountResponse(parcelable)
                .setAccountAccessor(com.google.android.gms.common.internal.IAccountAccessor.Stub.asInterface(iBinder))
                .setSaveDefaultAccount(fourthFlag).setIsFromCrossClientAuth(fifthFlag);
    }
}
