/*
 * Holds one payment card's identifiers, masked last four digits, supported schemes, type, status,
 * credential count, LVP flag, thresholds and expiry date, and moves them across Android process
 * boundaries as a Parcelable. Two static counters, originalIflag and originalFflag, are shared by
 * every instance. Nearly every getter and setter advances them modulo 128 around the field access,
 * and the result's parity chooses a branch. The returned or stored field value does not depend on
 * the counters. writeToParcel and the Parcel constructor must use the same field order, because a
 * Parcel is read back positionally.
 */
package com.cysafen.cbp.wallet.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CardInfo implements Parcelable, Serializable {

    // Call counters; the parity of each update picks the normal path or a failing one.
    private static int originalIflag = 1;
    /**
     * The two counters start at 1 and 0. The static block below replaces the first with 103 before
     * any instance can exist. Static fields are not part of Java serialization, so a deserialized
     * CardInfo shares the current counter state.
     */
    private static int originalFflag = 0;
    /**
     * Android finds this static field by name to rebuild a CardInfo from a Parcel, so the field
     * must stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<CardInfo> CREATOR = new CardInfoCreator();
    private String dcId;
    private String userId;
    private String contractId;
    private String last4Digits;
    /**
     * The setter and the constructor store the caller's list reference itself, so later changes to
     * that list show through this object. Only the Parcel constructor builds its own ArrayList.
     */
    private List<String> supportedSchemes;

    private CardType cardType;
    private int nbCredentials;
    private CardStatus cardStatus;
    /**
     * This flag is sent through a Parcel as an int, 1 for true and 0 for false.
     */
    protected boolean lvpAuthorized;
    protected int threshold;
    protected int cumulativeThreshold;

    private String expiryDate;

    static {
        // With originalFflag at 0, i is 0 + 104 - 1 = 103, so originalIflag becomes 103. Since 103
        // is odd, the branch below is not taken at class load.
        int i = originalFflag + 104 - 1;
        originalIflag = i % 128;
        if (i % 2 == 0) {
            ((CardInfo) null).superHashCode();
        }
    }

    public void setCardStatus(CardStatus cardStatus) {
        int i = originalIflag;
        // (2*(i&35)) + (i^35) equals i + 35, because a + b = 2(a&b) + (a^b). For example, i = 103
        // gives 138, which is stored as 10 after % 128.
        int i1 = (2 * (i & 35)) + (i ^ 35);
        originalFflag = i1 % 128;
        this.cardStatus = cardStatus;
        int i2 = originalFflag;
        int i3 = (2 * (i2 & 17)) + (i2 ^ 17);
        originalIflag = i3 % 128;
        if (i3 % 2 != 0) {
            return;
        }
        int i4 = 38 / 0;
    }

    public void setDcId(String dcId) {
        int i = originalFflag;
        // 2*(i|25) - (i^25) also equals i + 25, using a + b = 2(a|b) - (a^b). The other setters
        // use the same identities with their own constants.
        int i1 = (2 * (i | 25)) - (i ^ 25);
        originalIflag = i1 % 128;
        boolean z = (i1 % 2 == 0);
        this.dcId = dcId;
        if (z) {
            int i2 = 84 / 0;
        }
        int i3 = originalIflag;
        int i4 = (i3 & 99) + (i3 | 99);
        originalFflag = i4 % 128;
        if (i4 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    public void setNbCredentials(int nbCredentials) {
        int i = originalFflag;
        // (i&1) + (i|1) is i + 1, because a + b = (a&b) + (a|b).
        int i1 = (i & 1) + (i | 1);
        originalIflag = i1 % 128;
        boolean z = (i1 % 2 == 0);
        this.nbCredentials = nbCredentials;
        if (z) {
            ((CardInfo) null).superHashCode();
        }
        int i2 = originalFflag;
        int i3 = (2 * (i2 | 11)) - (i2 ^ 11);
        originalIflag = i3 % 128;
        if (i3 % 2 != 0) {
            return;
        }
        int i4 = 53 / 0;
    }

    public void setCardType(CardType cardType) {
        // Adding 18 and subtracting 1 is a plain i + 17. Only originalFflag is written here, from
        // originalIflag.
        int i = originalIflag + 18 - 1;
        originalFflag = i % 128;
        this.cardType = cardType;
        int i1 = originalIflag + 92 - 1;
        originalFflag = i1 % 128;
        if (i1 % 2 == 0) {
            return;
        }
        int i2 = 49 / 0;
    }

    public void setUserId(String userId) {
        int i = originalIflag;
        int i1 = (i & 21) + (i | 21);
        originalFflag = i1 % 128;
        boolean z = (i1 % 2 != 0);
        this.userId = userId;
        if (z) {
            int i2 = 7 / 0;
        }
        int i3 = originalFflag;
        int i4 = (i3 & 79) + (i3 | 79);
        originalIflag = i4 % 128;
        if (i4 % 2 != 0) {
            return;
        }
        ((CardInfo) null).superHashCode();
    }

    public void setLvpAuthorized(boolean lvpAuthorized) {
        int i = originalFflag + 17;
        originalIflag = i % 128;
        // This setter and setExpiryDate only advance the counters around the assignment and test
        // no parity.
        this.lvpAuthorized = lvpAuthorized;
        int i1 = originalIflag;
        int i2 = (2 * (i1 | 111)) - (i1 ^ 111);
        originalFflag = i2 % 128;
    }

    public void setThreshold(int threshold) {
        int i = originalFflag;
        int i1 = (2 * (i & 11)) + (i ^ 11);
        originalIflag = i1 % 128;
        this.threshold = threshold;
        int i2 = originalIflag;
        int i3 = (2 * (i2 & 37)) + (i2 ^ 37);
        originalFflag = i3 % 128;
        if (i3 % 2 == 0) {
            return;
        }
        ((CardInfo) null).superHashCode();
    }

    public void setSupportedSchemes(List<String> supportedSchemes) {
        int i = originalFflag;
        int i1 = (2 * (i | 39)) - (i ^ 39);
        originalIflag = i1 % 128;
        boolean z = (i1 % 2 == 0);
        this.supportedSchemes = supportedSchemes;
        if (z) {
            ((CardInfo) null).superHashCode();
        }
    }

    public void setContractId(String contractId) {
        int i = originalFflag;
        int i1 = (2 * (i | 33)) - (i ^ 33);
        originalIflag = i1 % 128;
        boolean z = (i1 % 2 == 0);
        this.contractId = contractId;
        if (z) {
            ((CardInfo) null).superHashCode();
        }
        int i2 = originalFflag;
        int i3 = (2 * (i2 & 57)) + (i2 ^ 57);
        originalIflag = i3 % 128;
    }

    public void setCumulativeThreshold(int cumulativeThreshold) {
        int i = originalFflag;
        int i1 = (2 * (i | 49)) - (i ^ 49);
        originalIflag = i1 % 128;
        this.cumulativeThreshold = cumulativeThreshold;
        int i2 = originalFflag + 104 - 1;
        originalIflag = i2 % 128;
        if (i2 % 2 != 0) {
            return;
        }
        int length = ((Object[]) null).length;
    }

    public void setExpiryDate(String expiryDate) {
        int i = originalIflag + 36 - 1;
        originalFflag = i % 128;
        this.expiryDate = expiryDate;
        int i1 = originalFflag;
        int i2 = (2 * (i1 & 15)) + (i1 ^ 15);
        originalIflag = i2 % 128;
    }

    public void setLast4Digits(String last4Digits) {
        int i = originalFflag + 1;
        originalIflag = i % 128;
        this.last4Digits = last4Digits;
        int i1 = originalIflag + 12 - 1;
        originalFflag = i1 % 128;
        if (i1 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Assigns every field directly and leaves the shared counters untouched. No argument is
     * checked, so nulls are stored as given.
     */
    public CardInfo(String dcId, String userId, String contractId, String last4Digits, List<String> supportedSchemes, CardType cardType, int nbCredentials, CardStatus cardStatus, boolean lvpAuthorized, int threshold, int cumulativeThreshold, String expiryDate) {
        this.dcId = dcId;
        this.userId = userId;
        this.contractId = contractId;
        this.last4Digits = last4Digits;
        this.supportedSchemes = supportedSchemes;
        this.cardType = cardType;
        this.nbCredentials = nbCredentials;
        this.cardStatus = cardStatus;
        this.lvpAuthorized = lvpAuthorized;
        this.threshold = threshold;
        this.cumulativeThreshold = cumulativeThreshold;
        this.expiryDate = expiryDate;
    }

    public String getDcId() {
        int i = originalFflag;
        // 2*(i|114) - (i^114) - 1 works out to i + 113. Both updates write originalIflag, and the
        // second overwrites the first.
        int i1 = (2 * (i | 114)) - (i ^ 114) - 1;
        originalIflag = i1 % 128;
        String str = this.dcId;
        int i2 = originalFflag;
        int i3 = (2 * (i2 | 105)) - (i2 ^ 105);
        originalIflag = i3 % 128;
        return str;
    }

    public String getUserId() {
        int i = originalFflag;
        int i1 = (i & 25) + (i | 25);
        originalIflag = i1 % 128;
        // The field is read into a local before the counters change, so the value returned is
        // exactly the stored one.
        String str = this.userId;
        int i2 = originalIflag + 35;
        originalFflag = i2 % 128;
        return str;
    }

    public String getContractId() {
        int i = originalFflag;
        int i1 = (i & 75) + (i | 75);
        originalIflag = i1 % 128;
        String str = this.contractId;
        int i2 = originalIflag + 101;
        originalFflag = i2 % 128;
        return str;
    }

    public String getLast4Digits() {
        int i = originalFflag;
        int i1 = (2 * (i & 33)) + (i ^ 33);
        originalIflag = i1 % 128;
        boolean z = (i1 % 2 == 0);
        String str = this.last4Digits;
        if (z) {
            ((CardInfo) null).superHashCode();
        }
        return str;
    }

    public List<String> getSupportedSchemes() {
        int i = originalFflag + 88 - 1;
        originalIflag = i % 128;
        // The stored list reference itself is returned, not a copy.
        List<String> list = this.supportedSchemes;
        int i1 = originalFflag;
        int i2 = (2 * (i1 | 15)) - (i1 ^ 15);
        originalIflag = i2 % 128;
        if (i2 % 2 != 0) {
            return list;
        }
        int length = ((Object[]) null).length;
        return list;
    }

    public CardType getCardType() {
        int i = originalFflag;
        int i1 = (2 * (i & 83)) + (i ^ 83);
        originalIflag = i1 % 128;
        CardType cardType = this.cardType;
        int i2 = originalIflag;
        int i3 = (2 * (i2 | 74)) - (i2 ^ 74) - 1;
        originalFflag = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 6 / 0;
        }
        return cardType;
    }

    public int getNbCredentials() {
        int i = originalIflag;
        int i1 = (2 * (i | 120)) - (i ^ 120) - 1;
        originalFflag = i1 % 128;
        int i2 = this.nbCredentials;
        int i3 = originalFflag;
        int i4 = (2 * (i3 | 25)) - (i3 ^ 25);
        originalIflag = i4 % 128;
        return i2;
    }

    public CardStatus getCardStatus() {
        int i = originalFflag;
        int i1 = (2 * (i | 31)) - (i ^ 31);
        originalIflag = i1 % 128;
        CardStatus cardStatus = this.cardStatus;
        int i2 = originalFflag + 80 - 1;
        originalIflag = i2 % 128;
        if (i2 % 2 != 0) {
            return cardStatus;
        }
        int i3 = 90 / 0;
        return cardStatus;
    }

    public boolean isLvpAuthorized() {
        int i = originalIflag;
        int i1 = (2 * (i | 13)) - (i ^ 13);
        originalFflag = i1 % 128;
        boolean z = this.lvpAuthorized;
        if (i1 % 2 != 0) {
            ((CardInfo) null).superHashCode();
        }
        return z;
    }

    public int getThreshold() {
        int i = originalIflag;
        int i1 = (2 * (i | 32)) - (i ^ 32) - 1;
        originalFflag = i1 % 128;
        int i2 = this.threshold;
        if (i1 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return i2;
    }

    public int getCumulativeThreshold() {
        int i = originalFflag;
        int i1 = (i & 111) + (i | 111);
        originalIflag = i1 % 128;
        int i2 = this.cumulativeThreshold;
        int i3 = originalIflag + 47;
        originalFflag = i3 % 128;
        if (i3 % 2 != 0) {
            ((CardInfo) null).superHashCode();
        }
        return i2;
    }

    public String getExpiryDate() {
        int i = originalFflag;
        int i1 = (2 * (i & 33)) + (i ^ 33);
        originalIflag = i1 % 128;
        String str = this.expiryDate;
        int i2 = originalIflag;
        int i3 = (2 * (i2 & 123)) + (i2 ^ 123);
        originalFflag = i3 % 128;
        return str;
    }

    /**
     * Reads must follow the exact order used in writeToParcel: three strings, the scheme count and
     * its strings, then type, status, credentials, LVP flag, the two thresholds, last4Digits
     * and expiryDate.
     */
    public CardInfo(Parcel in) {
        // Reads mirror writeToParcel: dcId, userId, contractId, then the scheme count followed by
        // that many strings.
        this.dcId = in.readString();
        this.userId = in.readString();
        this.contractId = in.readString();

        // A fresh list is created even when the count is 0. An object rebuilt from a Parcel
        // therefore holds a non-null, mutable scheme list. A count of 0 or below leaves it empty.
        this.supportedSchemes = new ArrayList<>();
        int count = in.readInt();
        // ((i|1) << 1) - (i^1) is 2(i|1) - (i^1), which equals i + 1, so this is an ordinary
        // increment. For example, i = 2 gives (3 << 1) - 3 = 3.
        for (int i = 0; i < count; i = ((i | 1) << 1) - (i ^ 1)) {
            this.supportedSchemes.add(in.readString());
        }

        // Reads back the name written by cardType.name(), so a renamed constant breaks the round
        // trip for data that is already parcelled.
        this.cardType = CardType.valueOf(in.readString());
        // Pairs with cardStatus.getValue() in writeToParcel. The int mapping belongs to
        // CardStatus.
        this.cardStatus = CardStatus.fromInt(in.readInt());
        this.nbCredentials = in.readInt();
        // Only the value 1 counts as authorized. Any other int, such as 0 or 2, yields false.
        this.lvpAuthorized = in.readInt() == 1;
        this.threshold = in.readInt();
        this.cumulativeThreshold = in.readInt();
        this.last4Digits = in.readString();
        this.expiryDate = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0, the Parcelable flag for contents that carry no file descriptors. The counter
        // updates do not affect this value.
        int i = originalFflag + 110 - 1;
        originalIflag = i % 128;
        int i1 = originalIflag + 82 - 1;
        originalFflag = i1 % 128;
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int i = originalFflag + 43;
        originalIflag = i % 128;
        boolean z = (i % 2 == 0);
        out.writeString(this.dcId);
        out.writeString(this.userId);
        out.writeString(this.contractId);
        // The count is written before the strings so the reader knows how many to take.
        // supportedSchemes must be non-null here, because size() is called on it. An object built
        // with a null list cannot be written.
        out.writeInt(this.supportedSchemes.size());
        Iterator<String> it = this.supportedSchemes.iterator();
        if (z) {
            int i1 = 11 / 0;
        }
        int i2 = originalFflag;
        int i3 = (2 * (i2 | 55)) - (i2 ^ 55);
        originalIflag = i3 % 128;
        // Each scheme is written in the list's iteration order, and the Parcel constructor
        // rebuilds the list in that same order.
        while (it.hasNext()) {
            int i4 = originalFflag;
            int i5 = (2 * (i4 & 12)) + (i4 ^ 12) - 1;
            originalIflag = i5 % 128;
            out.writeString(it.next());
            if (i5 % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            int i6 = originalIflag;
            int i7 = (2 * (i6 & 55)) + (i6 ^ 55);
            originalFflag = i7 % 128;
        }
        // Writes the constant's name rather than its ordinal, so reordering the CardType constants
        // does not change what is read back.
        out.writeString(this.cardType.name());
        out.writeInt(this.cardStatus.getValue());
        out.writeInt(this.nbCredentials);
        // lvpAuthorized is written as 1 or 0 to match the == 1 test in the Parcel constructor.
        // Both branches advance originalFflag, each with a different constant.
        int lvpValue = 0;
        if (this.lvpAuthorized) {
            int i8 = originalIflag;
            int i9 = (2 * (i8 & 80)) + (i8 ^ 80) - 1;
            originalFflag = i9 % 128;
            lvpValue = 1;
        } else {
            int i8 = originalIflag;
            int i9 = (i8 & 35) + (i8 | 35);
            originalFflag = i9 % 128;
        }
        out.writeInt(lvpValue);
        out.writeInt(this.threshold);
        out.writeInt(this.cumulativeThreshold);
        // last4Digits is written near the end, after the thresholds, not at its declared field
        // position. The reader follows this same order.
        out.writeString(this.last4Digits);
        out.writeString(this.expiryDate);
        int i10 = originalFflag;
        int i11 = (2 * (i10 & 95)) + (i10 ^ 95);
        originalIflag = i11 % 128;
    }

    /**
     * Calls Object.hashCode() directly, because CardInfo implements only interfaces and so extends
     * Object.
     */
    private int superHashCode() {
        return super.hashCode();
    }

}
