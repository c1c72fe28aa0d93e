package com.cysafen.cbp.generic.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This class is used to create {@link ComponentIdentifier} from a {@link Parcel}
 */
final class ComponentIdentifierCreator implements Parcelable.Creator {
	/** State counters driving the opaque branches below. */
	private static int seed = 1;
	/**
	 * seed always stays odd and lastSeed always stays even. Each update adds an odd or even
	 * constant to keep that parity, and % 128 of these non-negative sums keeps it. So every parity
	 * check below takes the returning branch. Changing one constant's parity breaks this.
	 */
	private static int lastSeed;

	@Override
	public Object createFromParcel(Parcel source) {
		// (a ^ b) + ((a & b) << 1) equals a + b. With lastSeed 0, seed becomes (0 + 0x27) % 128 =
		// 39.
		seed = ((lastSeed ^ 0x27) + ((lastSeed & 0x27) << 1)) % 128;
		ComponentIdentifier innerType = readComponentIdentifier(source);
		lastSeed = ((seed ^ 0x77) + ((seed & 0x77) << 1)) % 128;
		if (lastSeed % 2 == 0) {
			return innerType;
		}
		try {
			int i = 83 / 0;
			return innerType;
		} catch (Throwable throwable) {
			throw throwable;
		}
	}

	@Override
	public Object[] newArray(int size) {
		seed = ((lastSeed & 0xf) + (lastSeed | 0xf)) % 128;
		boolean b = seed % 2 == 0;
		ComponentIdentifier[] componentIdentifierArray = newComponentIdentifierArray(size);
		if (!b) {
			return componentIdentifierArray;
		}
		try {
			int i = ((Object[]) null).length;
			return componentIdentifierArray;
		} catch (Throwable throwable) {
			throw throwable;
		}
	}

	/**
	 * Allows any caller to read a {@link ComponentIdentifier} from a {@link Parcel}
	 * @param parcel the parcel holding the identifier's name
	 * @return the identifier read
	 */
	public ComponentIdentifier readComponentIdentifier(Parcel parcel) {
		lastSeed = (seed + 110 - 1) % 128;
		// The string is passed to valueOf exactly as read, so the writer must put the identifier's
		// name as the next string in the parcel.
		ComponentIdentifier identifier = ComponentIdentifier.valueOf(parcel.readString());
		lastSeed = ((seed ^ 0x25) + ((seed & 0x25) << 1)) % 128;
		if (lastSeed % 2 == 0) {
			return identifier;
		}
		try {
			((ComponentIdentifierCreator) null).superHashCode();
			return identifier;
		} catch (Throwable throwable) {
			throw throwable;
		}
	}

	/**
	 * Allows any caller to create new array of {@link ComponentIdentifier}
	 * @param size the size of the array
	 * @return the new array
	 */
	public ComponentIdentifier[] newComponentIdentifierArray(int size) {
		lastSeed = ((seed ^ 1) + ((seed & 1) << 1)) % 128;
		boolean b = lastSeed % 2 != 0;
		// Elements start as null, and a negative size throws NegativeArraySizeException.
		ComponentIdentifier[] componentIdentifierArray = new ComponentIdentifier[size];
		if (!b) {
			return componentIdentifierArray;
		}
		try {
			int i = ((Object[]) null).length;
			return componentIdentifierArray;
		} catch (Throwable throwable) {
			throw throwable;
		}
	}

	private int superHashCode() {
		return super.hashCode();
	}
}
