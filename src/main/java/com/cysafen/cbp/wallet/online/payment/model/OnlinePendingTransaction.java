/*
 * Models a pending online payment transaction as sixteen string fields plus a list of
 * OnlinePendingTransactionMetadata, and carries it between JSON, Android parcels, Java
 * serialization and a byte form. fromJson fills the fields from keys built at runtime by
 * decodeString, which reads the static char table that initStrings installs during class loading.
 * The parcel constructor and writeToParcel must handle the fields in exactly the same order, and
 * the nested creator rebuilds instances through that constructor. toBytes joins thirteen of the
 * fields, leaving out transactionId, externalUserId and merchantName. Most methods also rewrite
 * the static ints flowCounter and flowToggle, which all instances share.
 */
package com.cysafen.cbp.wallet.online.payment.model;

import app.payment.ArrayHelper;

import app.payment.ByteCodec;
import core.ListUtils;
import app.payment.JsonModel;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OnlinePendingTransaction extends JsonModel implements Parcelable, Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Multiplier mixed into each decoded character by decodeString; it is set only in initStrings.
     */
    private static long charKey;
    /**
     * Source table that decodeString reads from, starting at the offset it is given; initStrings
     * fills it.
     */
    private static char[] encodedChars;
    /**
     * Byte table that decodeName reads from, with indexes that start from its third argument.
     */
    private static final byte[] nameBytes = {};
    /**
     * Plain static counter shared by every instance and thread; methods write sums of it modulo
     * 128 into flowToggle and back.
     */
    private static int flowCounter = 0;
    private static int flowToggle;
    /**
     * Assigned in the static block after initStrings, so decodeString has its table before any
     * instance can be unparceled.
     */
    public static final Creator<OnlinePendingTransaction> CREATOR;

    private String transactionId;
    private String externalUserId;
    private String amountAuthorized;
    private String payloadField1;
    private String payloadField2;
    private String payloadField3;
    private String currencyCode;
    private String payloadField4;
    private String payloadField5;
    private String payloadField6;
    private String payloadField7;
    private String payloadField8;
    private String payloadField9;
    private String payloadField10;
    private String payloadField11;
    private String merchantName;
    /**
     * Written with writeSerializable, so the list object held here must itself be Serializable or
     * the cast in writeToParcel throws ClassCastException.
     */
    private List<OnlinePendingTransactionMetadata> metadatas;

    static {
        flowToggle = 1;
        // Must run before decodeString is used, since decodeString reads both encodedChars and
        // charKey.
        initStrings();
        CREATOR = new OnlinePendingTransactionCreator();
        int i = flowCounter;
        // XOR of i with 0x7d, written as (i & ~m) | (~i & m); adding the doubled AND on the next
        // lines makes i3 equal to i + 0x7d. With flowCounter 0, i3 is 125 and flowToggle becomes
        // 125.
        int i1 = i & ~0x7d | ~i & 0x7d;
        int i2 = -(-((i & 0x7d) << 1));
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        flowToggle = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Leaves every field null until fromJson or the setters of the parent fill them.
     */
    public OnlinePendingTransaction() {
        // Empty constructor
    }

    /**
     * Reads sixteen strings and then one serializable list, in the same order writeToParcel writes
     * them; changing either order alone moves every later value into the wrong field.
     */
    public OnlinePendingTransaction(Parcel in) {
        transactionId = in.readString();
        externalUserId = in.readString();
        amountAuthorized = in.readString();
        payloadField1 = in.readString();
        payloadField2 = in.readString();
        payloadField3 = in.readString();
        currencyCode = in.readString();
        payloadField4 = in.readString();
        payloadField5 = in.readString();
        payloadField6 = in.readString();
        payloadField7 = in.readString();
        payloadField8 = in.readString();
        payloadField9 = in.readString();
        payloadField10 = in.readString();
        payloadField11 = in.readString();
        merchantName = in.readString();
        // Unchecked cast: a parcel whose serializable is not a List fails here, and a null one
        // leaves metadatas null.
        metadatas = (List<OnlinePendingTransactionMetadata>) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int i1 = flowCounter;
        int i2 = i1 & ~0x69 | ~i1 & 0x69;
        int i3 = (i1 & 0x69) << 1;
        // Works out to flowCounter + 0x69, so a counter of 0 gives 105 and flowToggle becomes 105.
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        flowToggle = i4 % 128;
        int i5 = i4 % 2;
        dest.writeString(transactionId);
        dest.writeString(externalUserId);
        dest.writeString(amountAuthorized);
        dest.writeString(payloadField1);
        dest.writeString(payloadField2);
        dest.writeString(payloadField3);
        dest.writeString(currencyCode);
        dest.writeString(payloadField4);
        dest.writeString(payloadField5);
        dest.writeString(payloadField6);
        dest.writeString(payloadField7);
        dest.writeString(payloadField8);
        dest.writeString(payloadField9);
        dest.writeString(payloadField10);
        dest.writeString(payloadField11);
        dest.writeString(merchantName);
        // Must stay last, matching readSerializable at the end of the parcel constructor.
        dest.writeSerializable((Serializable) metadatas);
        // flowCounter becomes flowToggle + 11 modulo 128, for example 105 + 11 = 116.
        int i6 = flowToggle + 11;
        flowCounter = i6 % 128;
        int i7 = i6 % 2;
    }

    @Override
    public JsonModel fromJson(JSONObject jsonObject) throws JSONException {
        int i = flowCounter;
        // (a & b) + (a | b) equals a + b, so i1 is flowCounter + 0x6f.
        int i1 = (i & 0x6f) + (i | 0x6f);
        flowToggle = i1 % 128;
        int i2 = i1 % 2;
        // Runs the parent's parsing first; the assignments below then overwrite these fields from
        // the same object.
        super.fromJson(jsonObject);
        // Each key is decoded from a slice of encodedChars and interned; the slices run back to
        // back (0+13=13, 13+14=27, through 219+9=228), so the table must hold at least 228 chars.
        transactionId = optString(decodeString(0, '\0', 13).intern(), true);
        externalUserId = optString(decodeString(13, '\u8fd1', 14).intern(), true);
        amountAuthorized = optString(decodeString(27, '\u642a', 16).intern(), true);
        payloadField1 = optString(decodeString(43, '\0', 11).intern(), true);
        payloadField2 = optString(decodeString(54, '\u407b', 19).intern(), true);
        payloadField3 = optString(decodeString(73, '\u4692', 3).intern(), true);
        currencyCode = optString(decodeString(76, '\uae31', 12).intern(), true);
        payloadField4 = optString(decodeString(88, '\0', 15).intern(), true);
        payloadField5 = optString(decodeString(103, '\u571a', 15).intern(), true);
        payloadField6 = optString(decodeString(118, '\u2252', 19).intern(), true);
        payloadField7 = optString(decodeString(137, '\ue1ab', 12).intern(), true);
        payloadField8 = optString(decodeString(149, '\u15e9', 12).intern(), true);
        payloadField9 = optString(decodeString(161, '\u58d1', 16).intern(), true);
        payloadField10 = optString(decodeString(177, '\0', 10).intern(), true);
        payloadField11 = optString(decodeString(187, '\0', 20).intern(), true);
        // merchantName is the only field read with false as the second optString argument; every
        // other key passes true.
        merchantName = optString(decodeString(207, '\ua26c', 12).intern(), false);
        // Builds the metadata list from the last decoded key, with
        // OnlinePendingTransactionMetadata as the element type.
        metadatas = getList(
                decodeString(219, '\0', 9).intern(), true, OnlinePendingTransactionMetadata.class);
        int i3 = flowToggle;
        int i4 = (i3 & 0x12) + (i3 | 0x12);
        // ~x equals -x - 1, so ~i4 + 2 * i4 is i4 - 1 and flowCounter ends up as flowToggle + 17
        // modulo 128.
        int i5 = ~i4 + ((i4 & ~0) << 1);
        flowCounter = i5 % 128;
        if ((i5 % 2 != 0 ? 5 : 67) != 67) {
            try {
                int i6 = 45 / 0;
                return this;
            } catch (Throwable e) {
                throw e;
            }
        }
        return this;
    }

    public String getTransactionId() {
        try {
            int i = flowCounter;
            int i1 = i & 1;
            // For odd i, (i | 1) & ~1 is i - 1, and for even i it is i + 1; adding (i & 1) << 1
            // gives i + 1 in both cases.
            int i2 = ((i | 1) & ~i1) + (i1 << 1);
            flowToggle = i2 % 128;
            int i3 = i2 % 2 != 0 ? 0 : 1;
            String s = transactionId;
            if (i3 != 0) {
                try {
                    Class<Object> c = Object.class;
                    byte b = (byte) 0;
                    byte b1 = (byte) b;
                    ((Integer) c.getMethod(decodeName(b, b1, (byte) b1), null).invoke(null, null)).intValue();
                } catch (Throwable e) {
                    try {
                        // Reflective calls wrap failures in InvocationTargetException, so the
                        // cause is rethrown when present and the original throwable otherwise.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    } catch (Throwable e1) {
                        throw e1;
                    }
                }
            }
            return s;
        } catch (Throwable thrown) {
            // Rethrows unchanged through sneakyThrow, so checked throwables leave this getter
            // without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    public String getExternalUserId() {
        int i = flowCounter;
        // (i ^ m) + 2 * (i & m) is i + m, so flowToggle becomes flowCounter + 0x58 - 1, that is
        // flowCounter + 87.
        int i1 = (i ^ 0x58) + ((i & 0x58) << 1) + 0 - 1;
        flowToggle = i1 % 128;
        int i2 = i1 % 2;
        String s = externalUserId;
        int i3 = flowToggle;
        // 2 * (a | b) - (a ^ b) equals a + b, so the counter written back is flowToggle + 23.
        int i4 = ((i3 | 0x18) << 1) - (i3 ^ 0x18) - 1;
        flowCounter = i4 % 128;
        int i5 = i4 % 2;
        return s;
    }

    public String getAmountAuthorized() {
        int i = flowCounter;
        int i1 = i & 0x11;
        // -~y is y + 1, so the expression reduces to flowCounter + 17; with a counter of 10
        // flowToggle becomes 27.
        int i2 = ((i | 0x11) & ~i1) - ~-(-(i1 << 1)) - 1;
        flowToggle = i2 % 128;
        int i3 = i2 % 2;
        String s = amountAuthorized;
        int i4 = flowCounter;
        int i5 = i4 & 0x23;
        int i6 = (i4 | 0x23) & ~i5;
        int i7 = -(-(i5 << 1));
        int i8 = (i6 & i7) + (i6 | i7);
        flowToggle = i8 % 128;
        if ((i8 % 2 == 0 ? 1 : 0) != 1) {
            return s;
        }
        try {
            int i9 = 93 / 0;
            return s;
        } catch (Throwable e) {
            throw e;
        }
    }

    public String getCurrencyCode() {
        // Adds 102, and the next line adds i | 0xffffffff, which is -1, so flowToggle ends as
        // flowCounter + 101.
        int i = flowCounter + 103 - 1;
        int i1 = (i & ~0) + (i | 0xffffffff);
        flowToggle = i1 % 128;
        int i2 = i1 % 2;
        String s = currencyCode;
        int i3 = flowCounter;
        int i4 = i3 & 0x6b;
        int i5 = (i3 | 0x6b) & ~i4;
        int i6 = i4 << 1;
        int i7 = ((i5 | i6) << 1) - (i5 ^ i6);
        flowToggle = i7 % 128;
        if ((i7 % 2 == 0 ? 1 : 0) != 1) {
            return s;
        }
        try {
            int i8 = 8 / 0;
            return s;
        } catch (Throwable e) {
            throw e;
        }
    }

    public String getMerchantName() {
        int i = flowToggle;
        int i1 = i ^ 0x2f;
        // (i & m) | (i ^ m) is i | m, and 2 * (i | m) - (i ^ m) reduces to i + 0x2f, so
        // flowCounter becomes flowToggle + 47.
        int i2 = (i & 0x2f | i1) << 1;
        int i3 = -i1;
        int i4 = (i2 & i3) + (i2 | i3);
        flowCounter = i4 % 128;
        String s;
        if ((i4 % 2 != 0 ? 1 : 0) != 1) {
            s = merchantName;
        } else {
            s = merchantName;
            try {
                int i5 = 90 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int i5 = flowCounter;
        int i6 = i5 & 0x3d;
        int i7 = (i5 | 0x3d) & ~i6;
        int i8 = i6 << 1;
        int i9 = (i7 & i8) + (i7 | i8);
        flowToggle = i9 % 128;
        int i10 = i9 % 2;
        return s;
    }

    public List<OnlinePendingTransactionMetadata> getMetadatas() {
        // Adds 54 here and subtracts 1 on the next line, giving flowCounter + 53.
        int i = flowCounter + 55 - 1;
        int i1 = (i & ~0) + (i | 0xffffffff);
        flowToggle = i1 % 128;
        int i2 = i1 % 2;
        List<OnlinePendingTransactionMetadata> list = metadatas;
        int i3 = flowCounter;
        int i4 = i3 & 0xd;
        int i5 = ((i3 ^ 0xd | i4) << 1) - ~-((i3 | 0xd) & ~i4) - 1;
        flowToggle = i5 % 128;
        int i6 = i5 % 2;
        return list;
    }

    /**
     * Both branches take the same ListUtils.firstOrNull result on metadatas.
     */
    public OnlinePendingTransactionMetadata getFirstMetadata() {
        int i = flowToggle;
        // Reduces to flowToggle + 0x49 (73), since the XOR plus doubled AND is a sum and - ~x - 1
        // is + x.
        int i1 = (i & ~0x49 | ~i & 0x49) - ~((i & 0x49) << 1) - 1;
        flowCounter = i1 % 128;
        OnlinePendingTransactionMetadata metadata;
        if ((i1 % 2 != 0 ? 0 : 1) != 1) {
            metadata = ListUtils.firstOrNull(metadatas);
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            metadata = ListUtils.firstOrNull(metadatas);
        }
        return metadata;
    }

    /**
     * The argument order below fixes the byte layout: amountAuthorized first, then payloadField1
     * to payloadField3, currencyCode, and payloadField4 to payloadField11.
     */
    public byte[] toBytes() throws IOException {
        int i = flowToggle;
        int i1 = i ^ 0x51;
        // 2 * (i | m) - (i ^ m) equals i + 0x51, so flowCounter becomes flowToggle + 81.
        int i2 = ((i & 0x51 | i1) << 1) - i1;
        flowCounter = i2 % 128;
        int i3 = i2 % 2;
        byte[] bytes = ArrayHelper.encodeAll(
                ByteCodec.textToBytes(amountAuthorized),
                ByteCodec.textToBytes(payloadField1),
                ByteCodec.textToBytes(payloadField2),
                ByteCodec.textToBytes(payloadField3),
                ByteCodec.textToBytes(currencyCode),
                ByteCodec.textToBytes(payloadField4),
                ByteCodec.textToBytes(payloadField5),
                ByteCodec.textToBytes(payloadField6),
                ByteCodec.textToBytes(payloadField7),
                ByteCodec.textToBytes(payloadField8),
                ByteCodec.textToBytes(payloadField9),
                ByteCodec.textToBytes(payloadField10),
                ByteCodec.textToBytes(payloadField11));
        int i4 = flowToggle;
        // Sum form again: flowCounter becomes flowToggle + 0x43, that is + 67.
        int i5 = (i4 & 0x43) + (i4 | 0x43);
        flowCounter = i5 % 128;
        if ((i5 % 2 != 0 ? 30 : 79) != 30) {
            return bytes;
        }
        try {
            int length = ((Object[]) null).length;
            return bytes;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public int describeContents() {
        // i1 + i2 is 2 * (i | m) - (i ^ m), so i3 is flowToggle + 0x57; the method returns 1 when
        // i3 is odd and 0 when it is even. With flowToggle 0, i3 is 87 and the result is 1.
        int i = flowToggle;
        int i1 = (i | 0x57) << 1;
        int i2 = -(~i & 0x57 | i & ~0x57);
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        flowCounter = i3 % 128;
        return (i3 % 2 != 0 ? 68 : 65) != 68 ? 0 : 1;
    }

    // Decodes a string from the encoded character table.
    private static String decodeString(int offset, char key, int length) {
        // Each call first sets flowToggle to flowCounter + 39 modulo 128; inside the loop, the
        // parity of flowToggle + 89 picks the branch for each step.
        int i2 = flowCounter + 39;
        flowToggle = i2 % 128;
        int i3 = i2 % 2;
        char[] cs = new char[length];
        int i4 = 0;
        while ((i4 < length ? 0 : 1) != 1) {
            int i5 = flowToggle + 89;
            flowCounter = i5 % 128;
            if ((i5 % 2 != 0 ? 72 : 70) != 72) {
                // Taken when flowToggle + 89 is even: the table char is XORed with i4 * charKey as
                // a long and then with key, and the cast keeps the low 16 bits; at i4 = 0 this is
                // just the table char XORed with key.
                cs[i4] = (char) (int) (encodedChars[offset + i4] ^ i4 * charKey ^ key);
                i4++;
                continue;
            }
            cs[i4] = (char) (int) (encodedChars[offset >>> i4] + (i4 - charKey) ^ key);
            i4 += 104;
        }
        return new String(cs);
    }

    /**
     * Called once, from the static block; it replaces both the table and the key.
     */
    static void initStrings() {
        encodedChars = new char[]{};
        charKey = -2503409587827077797L;
    }

    // Decodes a method name from the encoded byte table.
    private static String decodeName(int i, byte b, int i1) {
        // The output is i * 4 + 8 bytes long, and each byte after the first is the previous byte
        // plus the next source byte plus 3.
        int i2 = i * 4 + 8;
        int i3 = 104 - i1 * 4;
        int i4 = 3 - b * 4;
        byte[] source = nameBytes;
        byte[] bs = new byte[i2];
        int i5 = i2 - 1;
        int i6;
        if (source == null) {
            i6 = 0;
            i3 = i5 + i3 + 3;
        } else {
            i6 = 0;
        }
        while (true) {
            bs[i6] = (byte) i3;
            i4++;
            int i7 = i6 + 1;
            if (i6 == i5) {
                // The two-argument String constructor takes each byte as the low eight bits of a
                // char with a zero high byte.
                return new String(bs, 0);
            }
            byte b1 = source[i4];
            i6 = i7;
            i3 = i3 + b1 + 3;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Raw Parcelable.Creator with its own static flowCounter and flowToggle, which hide the outer
     * class's counters inside this class.
     */
    static final class OnlinePendingTransactionCreator implements Parcelable.Creator {
        private static int flowCounter;
        private static int flowToggle = 1;

        OnlinePendingTransactionCreator() {
        }

        @Override
        public Object createFromParcel(Parcel in) {
            int i = flowToggle;
            int i1 = i & 0x77;
            int i2 = -(-(i ^ 0x77 | i1));
            // i2 is i | 0x77, and i1 + i2 equals i + 0x77, so flowCounter becomes flowToggle +
            // 119.
            int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
            flowCounter = i3 % 128;
            int i4 = i3 % 2;
            // All unparceling goes through createTransaction, which calls the Parcel constructor.
            OnlinePendingTransaction createTransaction = createTransaction(in);
            int i5 = flowToggle;
            int i6 = (i5 & 0x27) + (i5 | 0x27);
            flowCounter = i6 % 128;
            int i7 = i6 % 2;
            return createTransaction;
        }

        @Override
        public Object[] newArray(int size) {
            int i1 = flowCounter + 17;
            flowToggle = i1 % 128;
            int i2 = i1 % 2;
            // Delegates to newTransactionArray so the array has the concrete
            // OnlinePendingTransaction element type.
            OnlinePendingTransaction[] newTransactionArray = newTransactionArray(size);
            int i3 = flowCounter;
            int i4 = (i3 & 0x5b) + (i3 | 0x5b);
            flowToggle = i4 % 128;
            if ((i4 % 2 == 0 ? 88 : 57) != 57) {
                try {
                    int length = ((Object[]) null).length;
                    return newTransactionArray;
                } catch (Throwable th) {
                    throw th;
                }
            }
            return newTransactionArray;
        }

        public OnlinePendingTransaction createTransaction(Parcel parcel) {
            // Reads the parcel in the outer class's field order before the counter is updated.
            OnlinePendingTransaction onlinePendingTransaction = new OnlinePendingTransaction(parcel);
            int i = flowToggle;
            int i1 = i & ~0x27 | ~i & 0x27;
            int i2 = (i & 0x27) << 1;
            int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
            flowCounter = i3 % 128;
            int i4 = i3 % 2;
            return onlinePendingTransaction;
        }

        public OnlinePendingTransaction[] newTransactionArray(int size) {
            int i1 = flowCounter;
            // 2 * (a | b) - (a ^ b) is a + b, so flowToggle becomes flowCounter + 19, which the
            // line after the allocation replaces with flowCounter + 87.
            int i2 = ((i1 | 0x13) << 1) - (i1 ^ 0x13);
            flowToggle = i2 % 128;
            int i3 = i2 % 2;
            // Every slot starts as null; a negative size throws NegativeArraySizeException.
            OnlinePendingTransaction[] transactions = new OnlinePendingTransaction[size];
            int i4 = flowCounter + 87;
            flowToggle = i4 % 128;
            if ((i4 % 2 == 0 ? 30 : 36) != 36) {
                try {
                    ((OnlinePendingTransactionCreator) null).superHashCode();
                    return transactions;
                } catch (Throwable th) {
                    throw th;
                }
            }
            return transactions;
        }

        /**
         * Returns Object's hashCode for this creator.
         */
        private int superHashCode() {
            return super.hashCode();
        }
    }
}
