/*
 * Holds five payment byte arrays (md, umd, qvsdc, application and cloudPinStamp) and moves them
 * across an Android Parcel or into one encoded byte array. CryptogramsBuilder collects the arrays.
 * Its build() puts a fresh zero-length array in each slot that no with-method filled, then calls
 * the public constructor. writeToParcel and the Parcel constructor use one fixed layout: for each
 * array, an int length and then the bytes, in the same field order. toByteArray hands the fields
 * to ArrayHelper.encodeAll in a different order, with cloudPinStamp before application. Each
 * method also updates the static counters seed and index, which all instances share.
 */
package com.cysafen.cbp.generic.broadcast;

import app.payment.ArrayHelper;
import app.payment.XorCipher;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.util.Arrays;

public class CryptogramsWrapper implements Parcelable {

    private static final int ZERO = 0;
    // Scratch counters mutated by the opaque arithmetic in every method.
    private static int seed = 1;

    /**
     * Android finds this public static creator by reflection when it unparcels the type.
     * createFromParcel passes to readWrapper, which calls the protected Parcel constructor, so the
     * read order is set there and nowhere else.
     */
    public static final Parcelable.Creator<CryptogramsWrapper> CREATOR = new Parcelable.Creator<CryptogramsWrapper>() {

        // These statics hide the outer class's seed and index inside the creator, so the creator's
        // arithmetic never reads or writes the outer counters.
        private static int seed = 1;
        private static int index;

        @Override
        public CryptogramsWrapper createFromParcel(Parcel source) {
            // Works out to seed + 37, and index keeps only the remainder modulo 128.
            int i = seed + 38 - 1;
            index = i % 128;
            int i1 = i % 2;

            CryptogramsWrapper wrapper = readWrapper(source);

            int i2 = seed;
            int i3 = i2 & 1;
            // Together with the next two lines this computes i2 + 1. i4 is 2*(i2|1), i5 is
            // -(i2^1), and their sum is i2 + 1. Example with seed 1: i4 = 2, i5 = 0, i6 = 2, so
            // index becomes 2.
            int i4 = (i2 ^ 1 | i3) << 1;
            int i5 = -((i2 | 1) & ~i3);
            int i6 = (i4 & i5) + (i5 | i4);
            index = i6 % 128;
            int i7 = i6 % 2;

            return wrapper;
        }

        @Override
        public CryptogramsWrapper[] newArray(int size) {
            int i1 = index + 73;
            seed = i1 % 128;
            int i2 = i1 % 2 == 0 ? 0 : 1;

            // The Parcelable contract wants an array of the requested size whose slots are still
            // null. A negative size throws NegativeArraySizeException when the array is allocated.
            CryptogramsWrapper[] newWrapperArray = newWrapperArray(size);
            if (i2 != 1) {
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable th) {
                    throw th;
                }
            }
            return newWrapperArray;
        }

        public CryptogramsWrapper readWrapper(Parcel parcel) {
            // This is the only path from the creator to the Parcel constructor, so a malformed
            // parcel fails here.
            CryptogramsWrapper wrapper = new CryptogramsWrapper(parcel);

            int i = index;
            // ((i|1)<<1) - (i^1) equals i + 1. With index 0, seed becomes 1.
            int i1 = ((i | 1) << 1) - (i ^ 1);
            seed = i1 % 128;
            int i2 = i1 % 2;

            return wrapper;
        }

        public CryptogramsWrapper[] newWrapperArray(int size) {
            int i1 = seed;
            int i2 = (i1 & 107) + (i1 | 107);
            index = i2 % 128;
            int i3 = i2 % 2;

            // Every element starts as null; the Parcel framework fills the slots later.
            CryptogramsWrapper[] wrapperArray = new CryptogramsWrapper[size];

            int i4 = seed;
            int i5 = (i4 & ~1 | ~i4 & 1) - ~-(-((i4 & 1) << 1)) - 1;
            index = i5 % 128;
            if ((i5 % 2 != 0 ? 1 : 0) != 1) {
                return wrapperArray;
            }
            try {
                int i6 = 18 / 0;
                return wrapperArray;
            } catch (Throwable th) {
                throw th;
            }
        }
    };

    private static int index;

    /**
     * writeToParcel reads .length from each of these five fields, so each must be non-null by
     * then. The builder supplies zero-length arrays for unset slots, but the public constructor
     * and the setters accept null.
     */
    private byte[] md;
    private byte[] umd;
    private byte[] qvsdc;
    private byte[] application;
    private byte[] cloudPinStamp;

    static {
        int i = seed;
        int i1 = i & 71;
        // Adding 1 to the bitwise complement of the negated value cancels out, so i2 works out to
        // (i&71) + (i|71), which is i + 71. With the starting seed of 1, index becomes 72 when the
        // class loads.
        int i2 = i1 - ~-(-(i ^ 71 | i1)) - 1;
        index = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Code outside this package creates a builder only through this method, because the builder's
     * constructor is package-private.
     */
    public static CryptogramsBuilder builder() {
        CryptogramsBuilder cryptogramsBuilder = new CryptogramsBuilder();
        int i = seed;
        // (i & 49) + (i | 49) equals i + 49. With seed 1 that gives 50, so index becomes 50.
        int i1 = (i & 49) + (i | 49);
        index = i1 % 128;
        if ((i1 % 2 != 0 ? 0 : 1) != 1) {
            try {
                int i2 = 62 / 0;
                return cryptogramsBuilder;
            } catch (Throwable th) {
                throw th;
            }
        }
        return cryptogramsBuilder;
    }

    /**
     * Each newEmpty method allocates its own zero-length array. The package-private empty methods
     * below wrap these private ones, and build() calls them for slots it was not given.
     */
    private static byte[] newEmptyCloudPinStamp() {
        int i = index;
        int i1 = (i ^ 99 | i & 99) << 1;
        int i2 = -(~i & 99 | i & ~99);
        int i3 = (i1 & i2) + (i2 | i1);
        seed = i3 % 128;
        int i4 = i3 % 2;
        byte[] bArr = new byte[0];
        int i5 = index;
        int i6 = i5 & 95;
        int i7 = i5 ^ 95 | i6;
        int i8 = (i6 & i7) + (i7 | i6);
        seed = i8 % 128;
        int i9 = i8 % 2;
        return bArr;
    }

    private static byte[] newEmptyUmd() {
        int i = index;
        int i1 = i & 121;
        int i2 = i1 + (i ^ 121 | i1);
        seed = i2 % 128;
        int i3 = i2 % 2;
        byte[] bArr = new byte[0];
        int i4 = seed + 14 - 1;
        index = i4 % 128;
        int i5 = i4 % 2;
        return bArr;
    }

    private static byte[] newEmptyQvsdc() {
        int i = index + 89;
        seed = i % 128;
        if (i % 2 == 0) {}
        byte[] bArr = new byte[0];
        int i1 = index + 48;
        int i2 = ~i1 + ((i1 & ~0) << 1);
        seed = i2 % 128;
        if ((i2 % 2 == 0 ? 68 : 48) != 68) {
            return bArr;
        }
        try {
            int i3 = 18 / 0;
            return bArr;
        } catch (Throwable th) {
            throw th;
        }
    }

    private static byte[] newEmptyApplication() {
        int i = index;
        int i1 = i & 33;
        int i2 = 1;
        int i3 = (i ^ 33 | i1) << 1;
        int i4 = -((i | 33) & ~i1);
        int i5 = (i3 & i4) + (i4 | i3);
        seed = i5 % 128;
        byte[] bArr;
        if ((i5 % 2 == 0 ? 0 : 1) != 1) {
            bArr = new byte[0];
        } else {
            bArr = new byte[0];
        }
        int i6 = index;
        int i7 = (i6 & 20) + (i6 | 20) - 0 - 1;
        seed = i7 % 128;
        if ((i7 % 2 == 0 ? 0 : i2) != 0) {
            return bArr;
        }
        try {
            int length = ((Object[]) null).length;
            return bArr;
        } catch (Throwable th) {
            throw th;
        }
    }

    private static byte[] newEmptyMd() {
        int i = seed;
        int i1 = (i & 69) + (i | 69);
        index = i1 % 128;
        int i2 = i1 % 2;
        byte[] bArr = new byte[0];
        int i3 = index;
        int i4 = (i3 & 57) - ~(i3 | 57) - 1;
        seed = i4 % 128;
        if ((i4 % 2 == 0 ? 86 : 3) != 86) {
            return bArr;
        }
        try {
            int length = ((Object[]) null).length;
            return bArr;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Stores the five references as given, without copying or null checks. Later changes to the
     * caller's arrays show up in this wrapper.
     */
    public CryptogramsWrapper(byte[] md, byte[] umd, byte[] qvsdc, byte[] application, byte[] cloudPinStamp) {
        this.md = md;
        this.umd = umd;
        this.qvsdc = qvsdc;
        this.application = application;
        this.cloudPinStamp = cloudPinStamp;
    }

    /**
     * build() calls this package-private wrapper when no application array was supplied.
     */
    static byte[] emptyApplication() {
        int i = index;
        int i1 = (i ^ 119 | i & 119) << 1;
        int i2 = -(~i & 119 | i & ~119);
        int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
        seed = i3 % 128;
        int i4 = i3 % 2;
        byte[] bArr = newEmptyApplication();
        int i5 = index;
        int i6 = (i5 & ~45 | ~i5 & 45) + ((i5 & 45) << 1);
        seed = i6 % 128;
        int i7 = i6 % 2;
        return bArr;
    }

    /**
     * build() calls this package-private wrapper when no md array was supplied.
     */
    static byte[] emptyMd() {
        int i = seed;
        int i1 = ((i | 79) << 1) - (i ^ 79);
        index = i1 % 128;
        int i2 = i1 % 2 == 0 ? 0 : 1;
        byte[] bArr = newEmptyMd();
        if (i2 != 0) {
            try {
                int i3 = 7 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        return bArr;
    }

    static byte[] emptyQvsdc() {
        int i = seed;
        // (i & 11) + (i | 11) equals i + 11, so index gets the remainder of seed + 11 modulo 128.
        int i1 = (i & 11) + (i | 11);
        index = i1 % 128;
        int i2 = i1 % 2;
        byte[] bArr = newEmptyQvsdc();
        int i3 = index;
        int i4 = (i3 | 59) << 1;
        int i5 = -(i3 ^ 59);
        int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
        seed = i6 % 128;
        int i7 = i6 % 2;
        return bArr;
    }

    /**
     * build() uses this wrapper for the cloudPinStamp slot when withCloudPinStamp was never
     * called.
     */
    static byte[] emptyCloudPinStamp() {
        int i = index;
        int i1 = i & 65;
        int i2 = (i | 65) & ~i1;
        int i3 = i1 << 1;
        int i4 = (i2 ^ i3) + ((i2 & i3) << 1);
        seed = i4 % 128;
        byte[] bArr;
        if ((i4 % 2 == 0 ? 92 : 42) != 92) {
            bArr = newEmptyCloudPinStamp();
        } else {
            bArr = newEmptyCloudPinStamp();
            try {
                ((CryptogramsWrapper) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        int i5 = index;
        int i6 = ((i5 ^ 5 | i5 & 5) << 1) - (~i5 & 5 | i5 & ~5);
        seed = i6 % 128;
        int i7 = i6 % 2;
        return bArr;
    }

    /**
     * build() uses this wrapper for the umd slot when withUmdCryptogram was never called.
     */
    static byte[] emptyUmd() {
        int i = seed;
        int i1 = i & 111;
        int i2 = -(-(i ^ 111 | i1));
        int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
        index = i3 % 128;
        int i4 = i3 % 2;
        byte[] bArr = newEmptyUmd();
        int i5 = seed;
        int i6 = (i5 ^ 49) + ((i5 & 49) << 1);
        index = i6 % 128;
        if ((i6 % 2 != 0 ? 17 : 45) != 45) {
            try {
                int i7 = 35 / 0;
                return bArr;
            } catch (Throwable th) {
                throw th;
            }
        }
        return bArr;
    }

    /**
     * Returns the stored array itself, not a copy, so changes made through the result alter what
     * writeToParcel and toByteArray emit.
     */
    public byte[] getMdCryptogram() {
        int i = seed + 59 - 1 - 1;
        index = i % 128;
        int i1 = i % 2;

        byte[] bArr = md;
        int i2 = seed;
        int i3 = i2 & 23;
        int i4 = (i2 | 23) & ~i3;
        int i5 = i3 << 1;
        int i6 = (i4 ^ i5) + ((i4 & i5) << 1);
        index = i6 % 128;
        if ((i6 % 2 != 0 ? 13 : 21) != 21) {
            try {
                int i7 = 99 / 0;
                return bArr;
            } catch (Throwable th) {
                throw th;
            }
        }
        return bArr;
    }

    public void setMdCryptogram(byte[] mdCryptogram) {
        int i = index;
        int i1 = (i & 41) - ~(i | 41) - 1;
        seed = i1 % 128;
        int i2 = i1 % 2;

        // Replaces the reference only; a null stored here makes a later writeToParcel fail on
        // md.length.
        this.md = mdCryptogram;

        int i3 = seed;
        int i4 = (i3 ^ 87) + ((i3 & 87) << 1);
        index = i4 % 128;
        if ((i4 % 2 != 0 ? 20 : 36) != 20) {
            return;
        }
        try {
            int i5 = 30 / 0;
            return;
        } catch (Throwable th) {
            throw th;
        }
    }

    public byte[] getUmdCryptogram() {
        int i = seed;
        int i1 = (i ^ 37 | i & 37) << 1;
        int i2 = -(~i & 37 | i & ~37);
        int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
        index = i3 % 128;
        int i4 = i3 % 2;

        byte[] bArr = umd;

        int i5 = seed;
        int i6 = i5 ^ 121;
        int i7 = (i5 & 121) << 1;
        int i8 = ((i6 | i7) << 1) - (i7 ^ i6);
        index = i8 % 128;
        int i9 = i8 % 2;

        return bArr;
    }

    public void setUmdCryptogram(byte[] umdCryptogram) {
        int i = seed;
        int i1 = i ^ 19;
        int i2 = -(-((i & 19) << 1));
        int i3 = (i1 & i2) + (i2 | i1);
        index = i3 % 128;
        int i4 = i3 % 2 != 0 ? 13 : 2;

        // The reference is replaced before the counter check below, so the new value is already
        // stored whichever branch runs.
        this.umd = umdCryptogram;

        if (i4 != 2) {
            try {
                ((CryptogramsWrapper) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    public byte[] getQvsdcCryptogram() {
        int i = seed;
        int i1 = (i & ~107 | ~i & 107) - ~((i & 107) << 1) - 1;
        index = i1 % 128;
        byte[] bArr;
        if ((i1 % 2 != 0 ? 1 : 0) != 1) {
            bArr = qvsdc;
        } else {
            bArr = qvsdc;
            try {
                ((CryptogramsWrapper) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        int i2 = index + 70 - 1;
        seed = i2 % 128;
        if ((i2 % 2 == 0 ? 33 : 3) != 3) {
            try {
                int length = ((Object[]) null).length;
                return bArr;
            } catch (Throwable th) {
                throw th;
            }
        }
        return bArr;
    }

    public void setQvsdcCryptogram(byte[] qvsdcCryptogram) {
        int i = index;
        int i1 = (i ^ 111) - ~((i & 111) << 1) - 1;
        seed = i1 % 128;
        int i2 = i1 % 2 == 0 ? 36 : 94;

        // Stores the caller's array as is; serialization reads it later by reference.
        this.qvsdc = qvsdcCryptogram;

        if (i2 != 94) {
            try {
                ((CryptogramsWrapper) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    public byte[] getApplicationCryptogram() {
        int i = index;
        int i1 = (i & 6) + (i | 6);
        int i2 = (i1 & ~0) + (i1 | -1);
        seed = i2 % 128;
        byte[] bArr;
        if ((i2 % 2 == 0 ? 0 : 1) != 1) {
            bArr = application;
            try {
                int i3 = 96 / 0;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            bArr = application;
        }
        int i3 = seed;
        int i4 = i3 & 105;
        int i5 = -(-(i3 ^ 105 | i4));
        int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
        index = i6 % 128;
        if ((i6 % 2 != 0 ? 91 : 69) != 69) {
            try {
                int length = ((Object[]) null).length;
                return bArr;
            } catch (Throwable th) {
                throw th;
            }
        }
        return bArr;
    }

    public void setApplicationCryptogram(byte[] applicationCryptogram) {
        int i = index + 76;
        int i1 = ((i | -1) << 1) - ~i;
        seed = i1 % 128;
        int i2 = i1 % 2;

        // Replaces the stored reference; toByteArray sends this field last, after cloudPinStamp.
        this.application = applicationCryptogram;

        int i3 = index;
        int i4 = i3 ^ 17;
        int i5 = (i3 & 17) << 1;
        int i6 = (i4 & i5) + (i5 | i4);
        seed = i6 % 128;
        if ((i6 % 2 == 0 ? 7 : 43) != 43) {
            try {
                ((CryptogramsWrapper) null).superHashCode();
                return;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    public byte[] getCloudPinStamp() {
        int i = index;
        int i1 = (i ^ 103) - ~-(-((i & 103) << 1)) - 1;
        seed = i1 % 128;
        byte[] bArr;
        if ((i1 % 2 == 0 ? 1 : 0) != 1) {
            bArr = cloudPinStamp;
        } else {
            bArr = cloudPinStamp;
            try {
                int i2 = 57 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        return bArr;
    }

    public void setCloudPinStamp(byte[] keyCloudPinStamp) {
        int i = index;
        // (i & 7) + (i | 7) equals i + 7, so seed becomes the remainder of index + 7 modulo 128.
        int i1 = (i & 7) + (i | 7);
        seed = i1 % 128;
        int i2 = i1 % 2;

        this.cloudPinStamp = keyCloudPinStamp;

        int i3 = seed;
        int i4 = i3 ^ 71;
        int i5 = ((i3 & 71 | i4) << 1) - i4;
        index = i5 % 128;
        int i6 = i5 % 2;
    }

    protected CryptogramsWrapper(Parcel source) {
        // Reads a length, allocates an array of exactly that size, then lets readByteArray fill
        // it. The five read steps must keep the same order as writeToParcel, or the bytes land in
        // the wrong fields. A negative length from a corrupt parcel throws
        // NegativeArraySizeException.
        this.md = new byte[source.readInt()];
        source.readByteArray(this.md);

        this.umd = new byte[source.readInt()];
        source.readByteArray(this.umd);

        this.qvsdc = new byte[source.readInt()];
        source.readByteArray(this.qvsdc);

        this.application = new byte[source.readInt()];
        source.readByteArray(this.application);

        this.cloudPinStamp = new byte[source.readInt()];
        source.readByteArray(this.cloudPinStamp);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int i = seed + 16 - 1;
        index = i % 128;
        int i1 = i % 2;

        // The explicit int before each array is what lets the Parcel constructor size the
        // destination array before it calls readByteArray.
        dest.writeInt(this.md.length);
        dest.writeByteArray(this.md);

        dest.writeInt(this.umd.length);
        dest.writeByteArray(this.umd);

        dest.writeInt(this.qvsdc.length);
        dest.writeByteArray(this.qvsdc);

        dest.writeInt(this.application.length);
        dest.writeByteArray(this.application);

        // Order on the wire is md, umd, qvsdc, application, cloudPinStamp. That is the
        // constructor's field order, not the order toByteArray uses.
        dest.writeInt(this.cloudPinStamp.length);
        dest.writeByteArray(this.cloudPinStamp);

        int i3 = index;
        int i4 = i3 | 5;
        int i5 = i4 << 1;
        int i6 = -(~(i3 & 5) & i4);
        int i7 = (i5 ^ i6) + ((i6 & i5) << 1);
        seed = i7 % 128;
        if ((i7 % 2 == 0 ? 30 : 94) != 94) {
            try {
                ((CryptogramsWrapper) null).superHashCode();
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    @Override
    public int describeContents() {
        // describeContents returns 0, meaning the parcel holds no file descriptors. The counter
        // arithmetic here does not change that value.
        int i = index + 32 - 1;
        seed = i % 128;
        int i1 = i % 2;

        int i2 = index + 43;
        seed = i2 % 128;
        if ((i2 % 2 == 0 ? 0 : 1) != 1) {
            try {
                ((CryptogramsWrapper) null).superHashCode();
                return 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return 0;
    }

    public byte[] toByteArray() {
        int i = seed;
        int i1 = (i & 67) + (i | 67);
        index = i1 % 128;
        int i2 = i1 % 2;

        byte[] encodeAll;
        try {
            // Field order here is md, umd, qvsdc, cloudPinStamp, application, which differs from
            // the Parcel layout. Any decoder of this output must follow this order.
            encodeAll = ArrayHelper.encodeAll(md, umd, qvsdc, cloudPinStamp, application);
        } catch (IOException e) {
            // An IOException from the encoder gives a zero-length result instead of propagating,
            // so callers see failure only as empty output.
            return new byte[0];
        }

        int i3 = seed;
        int i4 = i3 & 27;
        int i5 = ((i3 | 27) & ~i4) - ~(i4 << 1) - 1;
        index = i5 % 128;
        int i6 = i5 % 2;

        return encodeAll;
    }

    public static class CryptogramsBuilder {

        private static int index;

        private static int seed = 1;

        /**
         * Shared by every decode call, both in the XorCipher.decrypt step and in the per-character
         * mixing term.
         */
        private static long cipherKey = 3102227358734170277L;

        private byte[] mdBytes;
        /**
         * Each flag is set by its with-method even when the array passed is null. build()
         * substitutes an empty array only when the flag is unset, so an explicit null reaches the
         * wrapper unchanged.
         */
        private boolean hasMd;

        private byte[] umdBytes;
        private boolean hasUmd;

        private byte[] qvsdcBytes;
        private boolean hasQvsdc;

        private byte[] applicationBytes;
        private boolean hasApplication;

        private byte[] cloudBytes;
        private boolean hasCloud;

        CryptogramsBuilder() {
        }

        @Override
        public String toString() {
            // Joins decoded label strings with Arrays.toString of each builder field. Unset fields
            // print as "null" rather than as the empty arrays build() would substitute.
            String s = decode("").intern() + Arrays.toString(mdBytes)
                    + decode("").intern() + Arrays.toString(umdBytes)
                    + decode("").intern() + Arrays.toString(qvsdcBytes)
                    + decode("").intern() + Arrays.toString(applicationBytes)
                    + decode("").intern() + Arrays.toString(cloudBytes) + decode("").intern();
            int i = index;
            int i1 = ((i | 77) << 1) - ~-(~i & 77 | i & ~77) - 1;
            seed = i1 % 128;
            if ((i1 % 2 == 0 ? 0 : 1) != 0) {
                return s;
            }
            try {
                ((CryptogramsBuilder) null).superHashCode();
                return s;
            } catch (Throwable th) {
                throw th;
            }
        }

        public CryptogramsBuilder withUmdCryptogram(byte[] umd) {
            // i1 is i&5 and i2 works out to i|5, so i3 is (i&5) + (i|5), which equals index + 5.
            int i = index;
            int i1 = i & 5;
            int i2 = i ^ 5 | i1;
            int i3 = (i1 & i2) + (i2 | i1);
            seed = i3 % 128;
            int i4 = i3 % 2;

            this.umdBytes = umd;
            // Setting the flag stops build() from replacing this slot with an empty array. Each
            // with-method returns this so calls can be chained.
            hasUmd = true;

            int i5 = index;
            int i6 = i5 & 117;
            int i7 = i5 ^ 117 | i6;
            int i8 = (i6 ^ i7) + ((i7 & i6) << 1);
            seed = i8 % 128;
            int i9 = i8 % 2;

            return this;
        }

        public CryptogramsBuilder withCloudPinStamp(byte[] cloudPinStamp) {
            int i = index;
            int i1 = (i & 92) + (i | 92);
            int i2 = ~i1 + ((i1 & ~0) << 1);
            seed = i2 % 128;
            int i3 = i2 % 2 == 0 ? 30 : 3;

            this.cloudBytes = cloudPinStamp;

            // Both branches set hasCloud to true, so the counter value has no effect on the
            // builder's state.
            if (i3 != 30) {
                hasCloud = true;
            } else {
                hasCloud = true;
            }

            int i4 = seed;
            int i5 = (i4 ^ 8) + ((i4 & 8) << 1);
            int i6 = ~i5 + ((i5 & ~0) << 1);
            index = i6 % 128;
            int i7 = i6 % 2;

            return this;
        }

        public CryptogramsBuilder withQvsdcCryptogram(byte[] qvsdc) {
            int i = seed;
            int i1 = i & 61;
            int i2 = -(-(i ^ 61 | i1));
            int i3 = (i1 & i2) + (i2 | i1);
            index = i3 % 128;
            int i4 = i3 % 2;

            this.qvsdcBytes = qvsdc;
            // Marks the qvsdc slot as supplied; later calls overwrite both the array and the flag.
            hasQvsdc = true;

            int i5 = seed;
            int i6 = i5 & 75;
            int i7 = (i5 | 75) & ~i6;
            int i8 = -(-(i6 << 1));
            int i9 = ((i7 | i8) << 1) - (i7 ^ i8);
            index = i9 % 128;
            int i10 = i9 % 2;

            return this;
        }

        public CryptogramsBuilder withApplicationCryptogram(byte[] application) {
            int i = index;
            int i1 = (i & 88) + (i | 88) - 1;
            seed = i1 % 128;
            int i2 = i1 % 2;

            this.applicationBytes = application;
            // Marks the application slot as supplied, so build() keeps applicationBytes, even if
            // it is null.
            hasApplication = true;

            int i3 = index;
            int i4 = ((i3 ^ 15 | i3 & 15) << 1) - (~i3 & 15 | i3 & ~15);
            seed = i4 % 128;
            int i5 = i4 % 2;

            return this;
        }

        /**
         * Returns a new wrapper on every call; a builder can be reused, and each result gets the
         * arrays it currently holds. Missing slots get zero-length arrays from the package-private
         * empty methods.
         */
        public CryptogramsWrapper build() {
            int i = seed;
            // (i ^ 121) + ((i & 121) << 1) equals i + 121, so index gets the remainder of seed +
            // 121 modulo 128.
            int i1 = (i ^ 121) + ((i & 121) << 1);
            index = i1 % 128;
            int i2 = i1 % 2;

            byte[] md = mdBytes;
            // The comparison with 85 is true exactly when hasMd is false, so the empty md array is
            // used only when withMdCryptogram was never called.
            if ((!hasMd ? 85 : 72) == 85) {
                int i3 = index;
                int i4 = i3 & ~103 | ~i3 & 103;
                int i5 = (i3 & 103) << 1;
                int i6 = (i4 & i5) + (i5 | i4);
                seed = i6 % 128;
                int i7 = i6 % 2;
                md = CryptogramsWrapper.emptyMd();
                int i8 = index;
                int i9 = ((i8 | 57) << 1) - (~i8 & 57 | i8 & ~57);
                seed = i9 % 128;
                int i10 = i9 % 2;
            }

            byte[] umd = umdBytes;
            int i3 = !hasUmd ? 61 : 50;
            int i4 = 0;
            // i3 is 61 only when hasUmd is false, so this block runs exactly when no umd array was
            // supplied.
            if (i3 != 50) {
                int i5 = index;
                int i6 = i5 & 109;
                int i7 = i6 + (i5 ^ 109 | i6);
                seed = i7 % 128;
                if ((i7 % 2 == 0 ? 1 : 0) != 1) {
                    umd = CryptogramsWrapper.emptyUmd();
                } else {
                    umd = CryptogramsWrapper.emptyUmd();
                    try {
                        int i8 = 39 / 0;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                int i8 = index;
                int i9 = (i8 ^ 70) + ((i8 & 70) << 1);
                int i10 = (i9 & ~0) + (i9 | -1);
                seed = i10 % 128;
                int i11 = i10 % 2;
            }

            byte[] qvsdc = qvsdcBytes;
            // Equivalent to !hasQvsdc.
            if ((!hasQvsdc ? 1 : 0) != 0) {
                int i5 = index;
                int i6 = i5 & ~111 | ~i5 & 111;
                int i7 = -(-((i5 & 111) << 1));
                int i8 = ((i6 | i7) << 1) - (i7 ^ i6);
                seed = i8 % 128;
                if ((i8 % 2 == 0 ? 43 : 7) != 7) {
                    qvsdc = CryptogramsWrapper.emptyQvsdc();
                    try {
                        int i9 = 71 / 0;
                    } catch (Throwable th) {
                        throw th;
                    }
                } else {
                    qvsdc = CryptogramsWrapper.emptyQvsdc();
                }
                int i9 = seed + 35;
                index = i9 % 128;
                int i10 = i9 % 2;
            }

            byte[] application = applicationBytes;
            // Equivalent to !hasApplication.
            if ((!hasApplication ? 1 : 0) == 1) {
                int i5 = index;
                int i6 = ((i5 ^ 113 | i5 & 113) << 1) - ~-(~i5 & 113 | i5 & ~113) - 1;
                seed = i6 % 128;
                if ((i6 % 2 == 0 ? 2 : 39) != 2) {
                    application = CryptogramsWrapper.emptyApplication();
                } else {
                    application = CryptogramsWrapper.emptyApplication();
                    try {
                        ((CryptogramsBuilder) null).superHashCode();
                    } catch (Throwable th) {
                        throw th;
                    }
                }
            }

            byte[] cloud = cloudBytes;
            // i4 is 0 here, so the test is true exactly when hasCloud is false.
            if ((hasCloud ? 1 : i4) == 0) {
                int i5 = seed;
                int i6 = ((i5 | 100) << 1) - (i5 ^ 100);
                int i7 = ~i6 + ((i6 & ~0) << 1);
                index = i7 % 128;
                int i8 = i7 % 2;
                cloud = CryptogramsWrapper.emptyCloudPinStamp();
                int i9 = index + 96;
                int i10 = (i9 & ~0) + (i9 | -1);
                seed = i10 % 128;
                int i11 = i10 % 2;
            }

            // The argument order matches the constructor's parameters (md, umd, qvsdc,
            // application, cloudPinStamp), which also sets the Parcel order.
            CryptogramsWrapper wrapper = new CryptogramsWrapper(
                    md,
                    umd,
                    qvsdc,
                    application,
                    cloud
            );

            int i5 = index;
            int i6 = ((i5 | 118) << 1) - (i5 ^ 118) - 1;
            seed = i6 % 128;
            int i7 = i6 % 2;

            return wrapper;
        }

        public CryptogramsBuilder withMdCryptogram(byte[] md) {
            int i = index;
            int i1 = 1;
            int i2 = (i & ~3 | ~i & 3) - ~-(-((i & 3) << 1)) - 1;
            seed = i2 % 128;
            if (i2 % 2 == 0) {}

            this.mdBytes = md;
            // Marks md as supplied, so build() passes mdBytes through rather than calling
            // emptyMd().
            hasMd = true;

            int i3 = seed;
            int i4 = ((i3 | 57) << 1) - (i3 ^ 57);
            index = i4 % 128;
            if ((i4 % 2 != 0 ? 0 : i1) != 0) {
                return this;
            }
            try {
                ((CryptogramsBuilder) null).superHashCode();
                return this;
            } catch (Throwable th) {
                throw th;
            }
        }

        // Decodes an encrypted string literal.
        private static String decode(String s) {
            // A null input reaches XorCipher.decrypt as a null char array.
            char[] charArray = s != null ? s.toCharArray() : null;
            char[] decoded = XorCipher.decrypt(cipherKey, charArray);
            // The first four decrypted characters are a prefix that is not returned; the loop
            // mixes only the characters from position 4 on.
            int i = 4;

            while (i < decoded.length) {
                int i1 = seed + 19;
                index = i1 % 128;
                int i2 = i1 % 2;

                // Each character is XORed with the prefix character at i % 4 and with (i - 4) *
                // cipherKey. The long result is narrowed to its low 16 bits by the casts. Example:
                // at i = 6 the mask uses decoded[2] and 2 * cipherKey.
                decoded[i] = (char) (int) (decoded[i] ^ decoded[i % 4] ^ (i - 4) * cipherKey);
                i++;

                int i3 = seed + 101;
                index = i3 % 128;
                int i4 = i3 % 2;
            }

            // Drops the four-character prefix. If decrypt yields fewer than four characters, the
            // String constructor throws an index exception.
            return new String(decoded, 4, decoded.length - 4);
        }

        /**
         * The superclass is Object, so this returns the identity hash code.
         */
        private int superHashCode() {
            return super.hashCode();
        }
    }

    /**
     * Returns Object's identity hash code for this wrapper, ignoring its array contents.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
