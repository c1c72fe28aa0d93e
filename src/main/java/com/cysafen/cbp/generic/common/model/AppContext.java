/*
 * Holds the data for one payment context: a payment mode, a list of transactions, a label, a
 * component class and a map from string keys to card-settings classes, each set and read through
 * plain accessors. isComplete reports whether every one of these parts is present, and toString
 * joins them with a separator string built at run time. Every method also advances two static
 * counters shared by all instances, and the parity of these counters picks between branches.
 * Strings come from decodeString, which reads tables that initTables fills; the static initializer
 * runs initTables first and then uses two such strings to choose serialVersionUID.
 */
package com.cysafen.cbp.generic.common.model;

import app.payment.AbstractCardSettings;
import app.payment.Transaction3;

import com.cysafen.cbp.wallet.common.model.PaymentMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A context is based on a {@link PaymentMode} and a set of {@link Transaction3}
 */
public class AppContext implements Serializable {
	/** State counters driving the opaque branches below. */
	private static int stateIndexAlt;
	private static int stateIndex;

	static {
		// Both counters are static, so calls on any instance change the same values; each update
		// ends with modulo 128, keeping them in 0..127.
		stateIndexAlt = 1;
		// initTables must come before the first decodeString call, since decoding reads
		// decodeShift, decodeBytes and the offsets, which are still zero or null until it runs.
		initTables();
		// intern is 46 when the first decoded string contains the second and 12 otherwise; only 46
		// leads to the first serialVersionUID below.
		int intern = decodeString(1594241537, 1438843750, (byte) 0, -47, (short) 0).intern()
				.contains(
						decodeString(1594241556, 1438843750, (byte) 0, -47, (short) 0).intern()
				) ? 46 : 12;
		long versionUid;
		int next;
		if (intern != 12) {
			// (x ^ k) + ((x & k) << 1) equals x + k, because the XOR adds without carries and the
			// shifted AND adds the carries back; e.g. stateIndex 5 gives 106 + 10 = 116, which is
			// 5 + 0x6f.
			stateIndexAlt = ((stateIndex ^ 0x6f) + ((stateIndex & 0x6f) << 1)) % 128;
			versionUid = -2808748135951889268L;
			next = (stateIndexAlt ^ 0x1d) + ((stateIndexAlt & 0x1d) << 1);
		} else {
			versionUid = 5327164032146906494L;
			// (x & k) + (x | k) also equals x + k; with stateIndexAlt 1 this is 1 + 67 = 68.
			next = (stateIndexAlt & 0x43) + (stateIndexAlt | 0x43);
		}
		stateIndex = next % 128;
		// serialVersionUID is a blank static final, so this single assignment in the initializer
		// is where it gets its value; Java serialization compares it when reading a stream back.
		serialVersionUID = versionUid;
		stateIndex = ((stateIndexAlt & 0x37) + (stateIndexAlt | 0x37)) % 128;
		if (stateIndex % 2 != 0) {
			try {
				int toto = 18 / 0;
			} catch (Throwable t) {
				throw t;
			}
		}
	}

	private static final long serialVersionUID;
	/**
	 * The payment mode
	 */
	private PaymentMode paymentMode;
	/**
	 * The list of items
	 */
	private List<Transaction3> items = new ArrayList<Transaction3>();
	/**
	 * Registered classes by key
	 */
	private Map<String, Class<? extends AbstractCardSettings>> classesByName = new HashMap<String, Class<? extends AbstractCardSettings>>();
	/**
	 * The label
	 */
	private String label;
	/**
	 * The component class
	 */
	private Class<?> componentClass;

	/**
	 * @return the component class
	 */
	public Class<?> getComponentClass() {
		stateIndexAlt = ((stateIndex ^ 0x33) + ((stateIndex & 0x33) << 1)) % 128;

		Class<?> componentClass;
		componentClass = this.componentClass;
		stateIndex = ((stateIndexAlt ^ 0x13) + ((stateIndexAlt & 0x13) << 1)) % 128;
		if (stateIndex % 2 == 0) {
			return componentClass;
		}
		try {
			int length = ((Object[]) null).length;
			return componentClass;
		} catch (Throwable t) {
			throw t;
		}
	}

	/**
	 * @return the payment mode
	 */
	public PaymentMode getPaymentMode() {
		stateIndexAlt = ((stateIndex ^ 0x6f) + ((stateIndex & 0x6f) << 1)) % 128;

		PaymentMode paymentModeLocal = paymentMode;
		if (stateIndexAlt % 2 != 0) {
			return paymentModeLocal;
		}
		try {
			int i = 40 / 0;
			return paymentModeLocal;
		} catch (Throwable throwable) {
			throw throwable;
		}
	}

	/**
	 * @return the classesByName
	 */
	public Map<String, Class<? extends AbstractCardSettings>> getClassesByName() {
		// This sum is x + 0x58 - 1, that is x + 87.
		stateIndex = ((stateIndexAlt ^ 0x58) + ((stateIndexAlt & 0x58) << 1) - 1) % 128;

		Map<String, Class<? extends AbstractCardSettings>> classesByName;
		// The live map is returned rather than a copy, so a caller's put or clear changes what
		// isComplete and toString see.
		classesByName = this.classesByName;
		if (stateIndex % 2 == 0) {
			return classesByName;
		}
		try {
			int length = ((Object[]) null).length;
			return classesByName;
		} catch (Throwable throwable) {
			throw throwable;
		}
	}

	/**
	 * @return the label
	 */
	public String getLabel() {
		stateIndex = ((stateIndexAlt ^ 0x65) + ((stateIndexAlt & 0x65) << 1)) % 128;

		String label;
		label = this.label;
		if (stateIndex % 2 != 0) {
			try {
				((AppContext) null).superHashCode();
			} catch (Throwable throwable) {
				throw throwable;
			}
		}
		stateIndexAlt = ((stateIndex ^ 0xf) + ((stateIndex & 0xf) << 1)) % 128;
		if (stateIndexAlt % 2 != 0) {
			return label;
		}
		try {
			int i = 6 / 0;
			return label;
		} catch (Throwable throwable) {
			throw throwable;
		}
	}

	/**
	 * <p>
	 * Set the component class
	 * </p>
	 * @param newClass
	 */
	public void setComponentClass(Class<?> newClass) {
		stateIndexAlt = ((stateIndex ^ 0x47) + ((stateIndex & 0x47) << 1)) % 128;

		// null is accepted here and makes isComplete return false.
		componentClass = newClass;
		if (stateIndexAlt % 2 == 0) {
			try {
				int length = ((Object[]) null).length;
			} catch (Throwable e) {
				throw e;
			}
		}
	}

	/**
	 * <p>
	 * Set the payment mode
	 * </p>
	 * @param newPaymentMode
	 */
	public void setPaymentMode(PaymentMode newPaymentMode) {
		stateIndexAlt = ((stateIndex ^ 0x4d) + ((stateIndex & 0x4d) << 1)) % 128;

		paymentMode = newPaymentMode;
		if (stateIndexAlt % 2 == 0) {
			try {
				((AppContext) null).superHashCode();
			} catch (Throwable e) {
				throw e;
			}
		}
	}

	/**
	 * Clears the registered classes
	 */
	public void clearClasses() {
		stateIndexAlt = ((stateIndex ^ 0x11) + ((stateIndex & 0x11) << 1)) % 128;

		// Once cleared, isComplete returns false until registerClass adds an entry again.
		classesByName.clear();
		stateIndex = ((stateIndexAlt ^ 0x7d) + ((stateIndexAlt & 0x7d) << 1)) % 128;
		if (stateIndex % 2 == 0) {
			return;
		}
		try {
			int length = ((Object[]) null).length;
		} catch (Throwable e) {
			throw e;
		}
	}

	/**
	 * Registers a class under the given key
	 */
	public void registerClass(String imsi, Class<? extends AbstractCardSettings> cardSettingsClass) {
		// Both branches store the pair the same way; HashMap put replaces any class already held
		// under the same key, so each key maps to at most one class.
		stateIndexAlt = ((stateIndex ^ 0x79) + ((stateIndex & 0x79) << 1)) % 128;
		if (stateIndexAlt % 2 == 0) {
			classesByName.put(imsi, cardSettingsClass);
			try {
				int length = ((Object[]) null).length;
			} catch (Throwable e) {
				throw e;
			}
		} else {
			classesByName.put(imsi, cardSettingsClass);
		}
		stateIndex = ((stateIndexAlt ^ 0x2b) + ((stateIndexAlt & 0x2b) << 1)) % 128;
	}

	/**
	 * @param text
	 */
	public void setLabel(String text) {
		stateIndexAlt = ((stateIndex ^ 0x35) + ((stateIndex & 0x35) << 1)) % 128;

		// A null label is stored as given and makes isComplete return false.
		label = text;
		stateIndexAlt = (stateIndex + 51) % 128;
	}

	/**
	 * Sets the item.
	 * 
	 * @param newItem
	 *            the new item
	 */

	public void setItem(Transaction3 newItem) {
		stateIndex = ((stateIndexAlt ^ 0x35) + ((stateIndexAlt & 0x35) << 1)) % 128;

		// Clearing first leaves exactly the one given transaction; a null newItem becomes a single
		// null entry, which still makes the list non-empty for isComplete.
		items.clear();
		items.addAll(Arrays.asList(newItem));
		stateIndexAlt = ((stateIndex ^ 0x37) + ((stateIndex & 0x37) << 1)) % 128;
	}

	/**
	 * Sets the items.
	 * 
	 * @param newItems
	 *            the new items
	 */

	public void setItems(List<Transaction3> newItems) {
		stateIndex = ((stateIndexAlt & 0x25) + (stateIndexAlt | 0x25)) % 128;

		// The caller's list is kept by reference, not copied, so changes made through it, through
		// getItems or by a later setItem clear are seen on both sides.
		items = newItems;
		stateIndex = ((stateIndexAlt ^ 0x3f) + ((stateIndexAlt & 0x3f) << 1)) % 128;
		if (stateIndex % 2 != 0) {
			try {
				int i = 63 / 0;
			} catch (Throwable e) {
				throw e;
			}
		}
	}

	/**
	 * Gets the items.
	 * 
	 * @return the items
	 */

	public List<Transaction3> getItems() {
		List<Transaction3> itemsLocal;
		stateIndex = ((stateIndexAlt ^ 0x3b) + ((stateIndexAlt & 0x3b) << 1)) % 128;

		if (stateIndex % 2 != 0) {
			itemsLocal = items;
			try {
				int length = ((Object[]) null).length;
			} catch (Throwable e) {
				throw e;
			}
		} else {
			itemsLocal = items;
		}
		stateIndexAlt = ((stateIndex ^ 0xd) + ((stateIndex & 0xd) << 1)) % 128;
		// The live list is returned, not a copy.
		return itemsLocal;
	}

	/**
	 * Checks if is complete.
	 * 
	 * @return true, if is complete
	 */
	public boolean isComplete() {
		stateIndexAlt = ((stateIndex ^ 0x23) + ((stateIndex & 0x23) << 1)) % 128;

		// b stays false unless every check below passes.
		boolean b = false;
		// Leaves with false as soon as a part is missing
		complete: {
			// Both branches make the same test; a missing component class leaves the labelled
			// block with b still false.
			if (stateIndexAlt % 2 == 0) {
				Class<?> componentClassLocal = componentClass;
				boolean hasClass;
				try {
					int length = ((Object[]) null).length;
					hasClass = componentClassLocal != null;
				} catch (Throwable throwable) {
					throw throwable;
				}
				if (!hasClass) {
					// This adds 61 - 1 - 1, that is 59; e.g. 10 gives 69.
					stateIndex = (stateIndexAlt + 61 - 1 - 1) % 128;
					break complete;
				}
			} else if (componentClass == null) {
				stateIndex = (stateIndexAlt + 61 - 1 - 1) % 128;
				break complete;
			}
			// The remaining checks require a non-null payment mode and label, plus at least one
			// registered class and one item; e.g. a context with everything set but no registered
			// class returns false.
			if (paymentMode != null) {
				stateIndex = ((stateIndexAlt & 0x3b) + (stateIndexAlt | 0x3b)) % 128;
				if (label != null) {
					stateIndex = ((stateIndexAlt & 0x51) + (stateIndexAlt | 0x51)) % 128;
					if (!classesByName.isEmpty()) {
						stateIndex = ((stateIndexAlt & 0x27) + (stateIndexAlt | 0x27)) % 128;
						if (!items.isEmpty()) {
							stateIndexAlt = (stateIndex + 82 - 1) % 128;
							stateIndexAlt = ((stateIndex ^ 0x73) + ((stateIndex & 0x73) << 1)) % 128;
							b = true;
						} else {
							stateIndex = (stateIndexAlt + 61 - 1 - 1) % 128;
						}
					} else {
						stateIndex = (stateIndexAlt + 61 - 1 - 1) % 128;
					}
				} else {
					stateIndex = (stateIndexAlt + 61 - 1 - 1) % 128;
				}
			} else {
				stateIndex = (stateIndexAlt + 61 - 1 - 1) % 128;
			}
		}
		stateIndexAlt = ((stateIndex ^ 0x13) + ((stateIndex & 0x13) << 1)) % 128;
		if (stateIndexAlt % 2 != 0) {
			return b;
		}
		try {
			int length = ((Object[]) null).length;
			return b;
		} catch (Throwable throwable) {
			throw throwable;
		}
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		StringBuilder append = new StringBuilder();
		String name;
		// With no component class, a null name is appended, which StringBuilder writes as the text
		// null.
		if (componentClass != null) {
			stateIndexAlt = ((stateIndex ^ 0x5d) + ((stateIndex & 0x5d) << 1)) % 128;
			name = componentClass.getName();
			stateIndex = ((stateIndexAlt ^ 0x47) + ((stateIndexAlt & 0x47) << 1)) % 128;
		} else {
			stateIndex = ((stateIndexAlt ^ 0x31) + ((stateIndexAlt & 0x31) << 1)) % 128;
			name = null;
		}
		// The same separator is decoded four times and placed between five values: class name,
		// payment mode, label, number of registered classes and number of items; sizes are
		// printed, not contents.
		String string = append.append(name)
				.append(decodeString(1594241536, 1438843680, (byte) 0, -47, (short) 0).intern()).append(paymentMode)
				.append(decodeString(1594241536, 1438843680, (byte) 0, -47, (short) 0).intern()).append(label)
				.append(decodeString(1594241536, 1438843680, (byte) 0, -47, (short) 0).intern()).append(classesByName.size())
				.append(decodeString(1594241536, 1438843680, (byte) 0, -47, (short) 0).intern()).append(items.size())
				.toString();
		stateIndex = ((stateIndexAlt & 3) + (stateIndexAlt | 3)) % 128;
		if (stateIndex % 2 == 0) {
			return string;
		}
		try {
			((AppContext) null).superHashCode();
			return string;
		} catch (Throwable e) {
			throw e;
		}
	}

	/** Tables used to decode the class's strings. */
	private static byte[] decodeBytes;
	private static short[] decodeShorts;
	private static int decodeIntOffset;
	private static int decodeCharOffset;
	private static int decodeShift;

	/**
	 * lengthBase plus decodeShift selects where the length comes from; -1 means it is read from
	 * the table entry at offset plus decodeIntOffset, as with -47 + 46 in every call shown.
	 */
	private static String decodeString(int offset, int firstChar, byte mask, int lengthBase, short delta) {
		StringBuilder sb = new StringBuilder();

		int len = lengthBase + decodeShift;
		boolean lengthFromTable;
		if (len == -1) {
			stateIndexAlt = (stateIndex + 103) % 128;
			lengthFromTable = true;
		} else {
			lengthFromTable = false;
		}

		if (lengthFromTable) {
			byte[] bytes = decodeBytes;
			if (bytes != null) {
				stateIndex = (stateIndexAlt + 53) % 128;
				// The table entry adjusted by decodeShift and cast to byte becomes the character
				// count.
				len = (byte) (stateIndex % 2 != 0 ? bytes[offset - decodeIntOffset] - decodeShift : bytes[decodeIntOffset + offset] + decodeShift);
			} else {
				len = (short) (decodeShorts[decodeIntOffset + offset] + decodeShift);
			}
		}

		// A length of zero or less skips the loop and yields an empty string.
		if (len > 0) {
			// The remaining characters are read backwards from the end of the entry
			int position = offset + len - 2 + decodeIntOffset + (lengthFromTable ? 1 : 0);
			// The first character is firstChar plus decodeCharOffset; each later one is the
			// previous character plus (table value + delta) XOR mask, so the table holds steps
			// between neighbouring characters.
			char toRet = (char) (firstChar + decodeCharOffset);
			sb.append(toRet);
			stateIndex = (stateIndexAlt + 19) % 128;
			// The loop adds len - 1 characters, moving position down by one each time.
			for (int count = 1; count < len; count++) {
				int following;
				short value;
				// decodeBytes is used when set and decodeShorts otherwise; initTables fills only
				// decodeBytes.
				if (decodeBytes != null) {
					byte[] bytes = decodeBytes;
					following = position - 1;
					value = (byte) (bytes[position] + delta);
				} else {
					short[] shorts = decodeShorts;
					following = position - 1;
					value = (short) (shorts[position] + delta);
				}
				toRet += value ^ mask;
				position = following;
				sb.append(toRet);
			}
		}

		return sb.toString();
	}

	/**
	 * Sets the shift, offsets and byte table as one group, since decodeString's index and
	 * character arithmetic combines all of them.
	 */
	static void initTables() {
		decodeShift = 46;
		decodeBytes = new byte[] { -45, -27, -13, 3, -5, 1, 20, -5, -11, -3, 2, 17, -13, 9, -9, 13, -24, 8, 3, 6, -39, -2, 4, -24, 8, 3, 6 };
		decodeIntOffset = -1594241536;
		decodeCharOffset = -1438843648;
	}

	/**
	 * Returns Object's hashCode for this instance.
	 */
	private int superHashCode() {
		return super.hashCode();
	}
}
