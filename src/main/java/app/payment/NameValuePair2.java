/*
 * Holds a pair of strings with value-based equality, JSON conversion and last-day-of-month
 * formatting, where name is read as a month number and value as a year. Comparison, hashing, JSON
 * keys and date patterns use strings built at run time: a char array passes through decodeString,
 * which uses decodeKey, and then through initDecodeString, which uses mask. The static initializer
 * sets decodeKey when the class loads, before any of these calls.
 */
package app.payment;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import vm.CharCipher3;

import org.json.JSONException;
import org.json.JSONObject;

public class NameValuePair2 extends JsonModel implements Serializable {

	private static final long serialVersionUID = -3142936826991432613L;
	private static long decodeKey;
	private static long mask = 2471926115382361745L;
	private String name;
	private String value;

	static {
		initDecodeKey();
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public NameValuePair2() {
	}

	public NameValuePair2(String nameValuePair, String nameValuePair2) {
		name = nameValuePair;
		value = nameValuePair2;
	}

	@Override
	public boolean equals(Object _this) {
		if (_this == this) {
			return true;
		}
		if (!(_this instanceof NameValuePair2)) {
			return false;
		}
		NameValuePair2 nameValuePair = (NameValuePair2) _this;
		// The other object's canEqual is checked, so a subclass that overrides canEqual can refuse
		// equality with this class in both directions.
		if (!nameValuePair.canEqual(this)) {
			return false;
		}
		String o1 = getName();
		String o2 = nameValuePair.getName();
		// Two null names count as equal, and a null name never equals a non-null one.
		if (o1 == null) {
			if (o2 != null) {
				return false;
			}
		} else {
			boolean nameEquals;
			try {
				// The method is found on Object by a decoded name with one Object parameter, then
				// invoked on o1 with o2 as the argument.
				nameEquals = (Boolean) Object.class
						.getMethod(initDecodeString(decodeString(new char[]{}).intern()).intern(), Object.class)
						.invoke(o1, new Object[]{o2});
			} catch (Throwable e) {
				// Invoke wraps a thrown error in InvocationTargetException, so taking the cause
				// rethrows the original exception.
				Throwable cause = e.getCause();
				throw rethrow(cause != null ? cause : e);
			}
			if (!nameEquals) {
				return false;
			}
		}
		String o4 = getValue();
		String o5 = nameValuePair.getValue();
		if (o4 == null) {
			return o5 == null;
		}
		boolean valueEquals;
		try {
			valueEquals = (Boolean) Object.class
					.getMethod(initDecodeString(decodeString(new char[]{}).intern()).intern(), Object.class)
					.invoke(o4, new Object[]{o5});
		} catch (Throwable e) {
			Throwable cause = e.getCause();
			throw rethrow(cause != null ? cause : e);
		}
		return valueEquals;
	}

	@Override
	public int hashCode() {
		int result = 1;
		String o1 = getName();
		int nameHash;
		if (o1 == null) {
			// A null field adds 43, so with both fields null the hash is (1*59+43)*59+43 = 6061.
			nameHash = 43;
		} else {
			try {
				nameHash = (Integer) Object.class
						.getMethod(initDecodeString(decodeString(new char[]{}).intern()).intern(), (Class<?>[]) null)
						.invoke(o1, (Object[]) null);
			} catch (Throwable e) {
				Throwable cause = e.getCause();
				throw rethrow(cause != null ? cause : e);
			}
		}
		result = result * 59 + nameHash;
		String o2 = getValue();
		int valueHash;
		if (o2 == null) {
			valueHash = 43;
		} else {
			try {
				valueHash = (Integer) Object.class
						.getMethod(initDecodeString(decodeString(new char[]{}).intern()).intern(), (Class<?>[]) null)
						.invoke(o2, (Object[]) null);
			} catch (Throwable e) {
				Throwable cause = e.getCause();
				throw rethrow(cause != null ? cause : e);
			}
		}
		result = result * 59 + valueHash;
		return result;
	}

	protected boolean canEqual(Object other) {
		return other instanceof NameValuePair2;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	@Override
	public JSONObject toJson() throws JSONException {
		return new JSONObject()
				.put(initDecodeString(decodeString(new char[]{}).intern()).intern(), name)
				.put(initDecodeString(decodeString(new char[]{}).intern()).intern(), value);
	}

	@Override
	public JsonModel fromJson(JSONObject object) throws JSONException {
		// The parent reads the object first. Name and value are then taken through getString under
		// two decoded keys, and this instance is returned.
		super.fromJson(object);
		name = getString(initDecodeString(decodeString(new char[]{}).intern()).intern());
		value = getString(initDecodeString(decodeString(new char[]{}).intern()).intern());
		return this;
	}

	// Last day of the month given by name (1-based month) and value (year), formatted.
	public String lastDayOfMonth() {
		Calendar instance = Calendar.getInstance();
		// clear() zeroes the time and other fields set by getInstance, so only month, year and day
		// shape the result.
		instance.clear();
		// Calendar months are zero-based, so a name of "2" sets index 1. A name or value that is
		// not a number throws NumberFormatException.
		instance.set(Calendar.MONTH, Integer.parseInt(getName()) - 1);
		instance.set(Calendar.YEAR, Integer.parseInt(getValue()));
		// This must follow the month and year sets, because getActualMaximum depends on both. For
		// index 1 it gives 28 or 29, depending on the year.
		instance.set(Calendar.DAY_OF_MONTH, instance.getActualMaximum(Calendar.DAY_OF_MONTH));
		return new SimpleDateFormat(initDecodeString(decodeString(new char[]{}).intern()).intern()).format(instance.getTime());
	}

	// Same date as lastDayOfMonth(), in a second format.
	public String lastDayOfMonthText() {
		Calendar instance = Calendar.getInstance();
		instance.clear();
		instance.set(Calendar.MONTH, Integer.parseInt(getName()) - 1);
		instance.set(Calendar.YEAR, Integer.parseInt(getValue()));
		instance.set(Calendar.DAY_OF_MONTH, instance.getActualMaximum(Calendar.DAY_OF_MONTH));
		return new SimpleDateFormat(initDecodeString(decodeString(new char[]{}).intern()).intern()).format(instance.getTime());
	}

	// First char is the seed; each following char is xored with its index times the seed and the mask.
	private static String initDecodeString(String string) {
		char[] chars = string.toCharArray();
		char seed = chars[0];
		char[] decoded = new char[chars.length - 1];
		for (int i = 1; i < chars.length; i++) {
			// i * seed is computed before the xors, and the char cast keeps only the low 16 bits
			// of the long result.
			decoded[i - 1] = (char) (chars[i] ^ i * seed ^ mask);
		}
		return new String(decoded);
	}

	// The first four decoded chars form the key for the rest.
	private static String decodeString(char[] enString) {
		char[] decoded = CharCipher3.decode(decodeKey, enString);
		// Index 4 uses offset 0 and decoded[0], and index 5 uses decodeKey and decoded[1].
		for (int i = 4; i < decoded.length; i++) {
			decoded[i] = (char) (decoded[i] ^ decoded[i % 4] ^ (i - 4) * decodeKey);
		}
		return new String(decoded, 4, decoded.length - 4);
	}

	static void initDecodeKey() {
		decodeKey = -17626421998163652L;
	}

	// Throws any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T is inferred as unchecked at each call. Callers write throw rethrow(...) only to end
		// the branch for the compiler, and the return never happens.
		throw (T) thrown;
	}

}
