package com.cysafen.cbp.generic.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This class is used to create {@link ApiPath} from a {@link Parcel}
 */
final class ApiPathCreator implements Parcelable.Creator {
	/** State counters driving the opaque branches below. */
	private static int stateCounter;
	/**
	 * stateCounter always stays even and stateCounterAlt odd. Each update adds a constant of
	 * matching parity (both bit forms equal a + b), and % 128 keeps it, so the checks below always
	 * return the value. Example: 0 + 0x37 = 55, odd.
	 */
	private static int stateCounterAlt = 1;

	@Override
	public Object createFromParcel(Parcel source) {
		stateCounterAlt = ((stateCounter ^ 0x37) + ((stateCounter & 0x37) << 1)) % 128;
		boolean b = stateCounterAlt % 2 == 0;
		ApiPath component = readEnumValue(source);
		if (b) {
			try {
				int i = ((Object[]) null).length;
			} catch (Throwable throwable) {
				throw throwable;
			}
		}
		stateCounter = ((stateCounterAlt & 0x65) + (stateCounterAlt | 0x65)) % 128;
		if (stateCounter % 2 == 0) {
			return component;
		}
		try {
			((ApiPathCreator) null).superHashCode();
			return component;
		} catch (Throwable throwable) {
			throw throwable;
		}
	}

	@Override
	public Object[] newArray(int size) {
		stateCounterAlt = (stateCounter + 7 - 1 - 1) % 128;
		boolean b = stateCounterAlt % 2 == 0;
		ApiPath[] componentArray = newEnumArray(size);
		if (b) {
			try {
				((ApiPathCreator) null).superHashCode();
			} catch (Throwable throwable) {
				throw throwable;
			}
		}
		stateCounterAlt = (((stateCounter ^ 0xe) + ((stateCounter & 0xe) << 1)) - 1) % 128;
		return componentArray;
	}

	/**
	 * Allows any caller to read a {@link ApiPath} from a {@link Parcel}
	 * @param parcel the parcel holding the value's name
	 * @return the value read
	 */
	public ApiPath readEnumValue(Parcel parcel) {
		stateCounter = ((stateCounterAlt & 0x5b) + (stateCounterAlt | 0x5b)) % 128;
		// valueOf gets the string exactly as read, so the writer must put the value's name as the
		// next string.
		ApiPath component = ApiPath.valueOf(parcel.readString());
		stateCounter = ((stateCounterAlt + 62) - 1) % 128;
		if (stateCounter % 2 != 0) {
			try {
				int i = ((Object[]) null).length;
				return component;
			} catch (Throwable throwable) {
				throw throwable;
			}
		}
		return component;
	}

	/**
	 * Allows any caller to create new array of {@link ApiPath}
	 * @param size the size of the array
	 * @return the new array
	 */
	public ApiPath[] newEnumArray(int size) {
		stateCounterAlt = ((stateCounter ^ 0x1d) + ((stateCounter & 0x1d) << 1)) % 128;
		boolean b = stateCounterAlt % 2 != 0;
		// Elements start as null, and a negative size throws NegativeArraySizeException.
		ApiPath[] componentArray = new ApiPath[size];
		if (b) {
			return componentArray;
		}
		try {
			int i = 47 / 0;
			return componentArray;
		} catch (Throwable throwable) {
			throw throwable;
		}
	}

	private int superHashCode() {
		return super.hashCode();
	}
}
