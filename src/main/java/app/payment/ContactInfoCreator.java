package app.payment;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator.
 */
final class ContactInfoCreator implements Parcelable.Creator<ContactInfo> {

    @Override
    public ContactInfo createFromParcel(Parcel in) {
        return readFromParcel(in);
    }

    @Override
    public ContactInfo[] newArray(int size) {
        ContactInfo[] newArray = createArray(size);
        return newArray;
    }

    /**
     * Creates a new instance of the Parcelable class, instantiating it
     * from the given Parcel whose data had previously been written by
     * {@link Parcelable#writeToParcel Parcelable.writeToParcel()}.
     *
     * @param parcel The Parcel to read the object's data from.
     * @return Returns a new instance of the Parcelable class.
     */
    public ContactInfo readFromParcel(Parcel parcel) {
        ContactInfo ret = new ContactInfo(parcel);
        return ret;
    }

    /**
     * Create a new array of the Parcelable class.
     *
     * @param size Size of the array.
     * @return Returns an array of the Parcelable class, with every entry
     * initialized to null.
     */
    public ContactInfo[] createArray(int size) {
        ContactInfo[] contactInfos = new ContactInfo[size];
        return contactInfos;
    }
}
