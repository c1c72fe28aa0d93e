/*
 * Rebuilds a ResolveAccountRequest from a safe-parcel Parcel. createFromParcel takes the end
 * position from the object header and reads field headers up to it. It keeps an Account from id 2,
 * an int from id 3 and a GoogleSignInAccount from id 4, and it skips ids it does not know. After
 * checking that reading stopped exactly at the end, it builds the request from those values; any
 * missing field stays null or 0.
 */
package vm;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class SignInAccountCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new com.google.android.gms.common.internal.ResolveAccountRequest[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        GoogleSignInAccount googleSignInAccount = null;
        int firstValue = 0;
        Account account = null;
        int thirdValue = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    firstValue = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    // createParcelable decodes a nested object with the given CREATOR, bounded by
                    // the size in this field's header.
                    account = SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
                    break;
                case 3:
                    thirdValue = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    googleSignInAccount = SafeParcelReader.createParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The library keeps its full constructor to itself: the version (firstValue) is its own.
        return new com.google.android.gms.common.internal.ResolveAccountRequest(account, thirdValue, googleSignInAccount);
    }
}
