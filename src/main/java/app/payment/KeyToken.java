/*
 * Holds one text value and compares and hashes KeyToken instances by it, while most methods also
 * advance a set of shared static counters. Each counter update takes another counter plus a
 * constant modulo 128, and the parity of that sum picks which branch runs, so side paths depend on
 * the order of all earlier calls across all instances. Some comparison and hash steps call methods
 * found by reflection on Object under names built at run time by decodeMethodName and
 * decodeString. Exceptions from those calls are unwrapped from their reflective wrapper and
 * rethrown unchecked through rethrow.
 */
package app.payment;

import java.lang.reflect.Method;

import vm.CharCipher;

public class KeyToken extends RequestContext {
	/**
	 * These counters are shared by every instance and updated without synchronisation, so
	 * concurrent calls interleave their updates.
	 */
	private static int stateIndex;
	private static int stateSeedA;
	private static int stateCounter;
	private static int keyIndex;
	private static char keyC;
	private static char cipherKeyA;
	private static char cipherKeyB;
	private static char cipherKeyD;
	private static int offsetBase;
	private static boolean flagA;
	private static boolean flagB;
	private static int shiftValue;

	private static char[] charTable;

	static {
		stateIndex = 1;
		// Sets the four cipher keys first in the initializer so that buildCharBuffer has them on
		// first use.
		initCipherKeys();
		encodedBytes = new byte[] { };
		offsetBase = 43;
		keyIndex = 0;
		stateCounter = 1;
		shiftValue = 297;
		flagA = true;
		flagB = true;
		charTable = new char[] {  };
		// stateSeedA still holds its default 0 here, so step is 7, stateIndex becomes 7 and the
		// odd step skips the branch below.
		int step = stateSeedA + 7;
		stateIndex = step % 128;
		if (step % 2 == 0) {
			// deliberate null dereference trap
			int length = ((Object[]) null).length;
		}
	}

	/**
	 * Returns whether the argument is a KeyToken; both branches give the same answer, and the
	 * branch only changes which counter updates and reflective call run. equals calls it on the
	 * other token with this as argument, so it is true there for any KeyToken.
	 */
	protected boolean isSameKind(Object object) {
		try {
			int step = stateSeedA + 101;
			stateIndex = step % 128;
			boolean condition;
			if (step % 2 == 0) {
				// keyIndex % -1 is 0 for every int, so scrambled >>> 3 is 0 and the condition
				// holds, and shifting 0 by any distance leaves stateCounter at 0.
				int scrambled = keyIndex % -1;
				stateCounter = (scrambled << 20610);
				condition = (0 == (scrambled >>> 3));
			} else {
				int next = keyIndex + 25;
				stateCounter = next % 128;
				condition = next % 2 == 0;
			}
			boolean result;
			if (condition) {
				result = object instanceof KeyToken;
				try {
					Class<Object> d = Object.class;
					((Integer) d.getMethod(decodeMethodName((byte) 0, (byte) 0, (byte) 0), new Class<?>[] {  }).invoke(null, new Object[] {  })).intValue();
				} catch (Throwable e) {
					// Reflective invocation wraps an exception thrown by the target in
					// InvocationTargetException, so its cause is rethrown when present; otherwise
					// the lookup or cast failure itself is rethrown.
					Throwable t = e.getCause();
					if (t != null) {
						throw t;
					}
					throw e;
				}
			} else {
				result = object instanceof KeyToken;
			}
			int next = stateCounter + 30 - 1;
			keyIndex = next % 128;
			boolean divide;
			if (next % 2 != 0) {
				stateSeedA = (stateIndex + 55) % 128;
				divide = true;
			} else {
				stateIndex = (stateSeedA + 93) % 128;
				divide = false;
			}
			if (!divide) {
				return result;
			}
			// deliberate division by zero trap
			int trap = 63 / 0;
			return result;
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	@Override
	public boolean equals(Object object) {
		try {
			int step = stateSeedA + 51;
			stateIndex = step % 128;
			int next = keyIndex + 113;
			stateCounter = next % 128;
			boolean safePath;
			if (next % 2 == 0) {
				stateIndex = (stateSeedA + 71) % 128;
				safePath = false;
			} else {
				safePath = true;
			}
			boolean same;
			if (safePath) {
				// Identity short-circuits before any type or value check.
				same = object == this;
				if (!same) {
					stateSeedA = (stateIndex + 43) % 128;
				}
			} else {
				// deliberate null dereference trap
				int length = ((Object[]) null).length;
				same = object == this;
			}
			if (same) {
				int check = keyIndex + 99;
				stateCounter = check % 128;
				if (check % 2 == 0) {
					stateSeedA = (stateIndex + 67) % 128;
					try {
						Class<Object> d = Object.class;
						((Integer) d.getMethod(decodeMethodName((byte) 0, (byte) 0, (byte) 0), new Class<?>[] {  }).invoke(null, new Object[] {  })).intValue();
					} catch (Throwable e) {
						Throwable t = e.getCause();
						if (t != null) {
							throw t;
						}
						throw e;
					}
				}
				return true;
			}
			if (!(object instanceof KeyToken)) {
				int check = keyIndex + 109;
				stateCounter = check % 128;
				boolean result = check % 2 == 0;
				stateCounter = (keyIndex + 11) % 128;
				stateSeedA = (stateIndex + 119) % 128;
				return result;
			}
			KeyToken other = (KeyToken) object;
			// Asks the other token to classify this one, so the comparison goes through its
			// isSameKind rather than only the local instanceof test.
			if (!other.isSameKind(this)) {
				stateIndex = (stateSeedA + 71) % 128;
				int check = stateCounter + 21;
				keyIndex = check % 128;
				if (check % 2 != 0) {
					stateIndex = (stateSeedA + 19) % 128;
				} else {
					stateSeedA = (stateIndex + 105) % 128;
				}
				return false;
			}
			String thisValue = getValue();
			String otherValue = other.getValue();
			boolean valuesEqual;
			// A non-null value is passed to a one-argument Object method looked up by a decoded
			// name, invoked on this value with the other value, and its Boolean result decides
			// equality.
			if (thisValue != null) {
				stateCounter = (keyIndex + 17) % 128;
				try {
					Method m = Object.class.getMethod(decodeString(null, buildCharBuffer(new char[] {  }).intern(), null, 127).intern(), Object.class);
					valuesEqual = ((Boolean) m.invoke(thisValue, new Object[] { otherValue })).booleanValue();
				} catch (Throwable e) {
					Throwable t = e.getCause();
					if (t != null) {
						stateIndex = (stateSeedA + 17) % 128;
						throw t;
					}
					throw e;
				}
			} else {
				keyIndex = (stateCounter + 83) % 128;
				// With a null value on this side, the tokens match only when the other value is
				// also null.
				valuesEqual = otherValue == null;
				if (!valuesEqual) {
					stateIndex = (stateSeedA + 31) % 128;
					keyIndex = (stateCounter + 85) % 128;
				}
			}
			if (!valuesEqual) {
				stateCounter = (keyIndex + 61) % 128;
				return false;
			}
			int check = stateCounter + 59;
			keyIndex = check % 128;
			if (check % 2 != 0) {
				// deliberate division by zero trap
				int trap = 74 / 0;
				return true;
			}
			return true;
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	private String value;

	public KeyToken() {
	}

	public KeyToken(String pTextValue) {
		value = pTextValue;
	}

	/** Starts the report of the request before its handler activates the card with the value. */
	public void prepare() {
		showCurrentScreen();
	}

	/**
	 * Returns the stored value unchanged; the counter updates around it never affect the result
	 * but shift the shared state that later calls read.
	 */
	public String getValue() {
		stateSeedA = (stateIndex + 123) % 128;
		stateCounter = (keyIndex + 39) % 128;
		String result = value;
		int next = stateCounter + 59;
		keyIndex = next % 128;
		if (next % 2 == 0) {
			stateIndex = (stateSeedA + 51) % 128;
		}
		return result;
	}

	static void initCipherKeys() {
		cipherKeyA = 11914;
		keyC = 1300;
		cipherKeyD = 55845;
		cipherKeyB = 52254;
	}

	/**
	 * Decodes the source two chars at a time through CharCipher.transform with the four cipher
	 * keys, writing each pair back to the same positions. The source length must be even, because
	 * the second read of each pair goes past the end of an odd-length array.
	 */
	private static String buildCharBuffer(char[] pSource) {
		int i = 0;
		char[] chars = new char[pSource.length];
		char[] temp = new char[2];
		while (i < pSource.length) {
			stateIndex = (stateSeedA + 13) % 128;
			temp[0] = pSource[i];
			i++;
			temp[1] = pSource[i];
			CharCipher.transform(temp, cipherKeyB, keyC, cipherKeyA, cipherKeyD);
			chars[i - 1] = temp[0];
			chars[i] = temp[1];
			i++;
			stateIndex = (stateSeedA + 59) % 128;
		}
		// the first decoded char holds the length of the text that follows
		char length = chars[0];
		// For example, if chars[0] decodes to 5, the result is chars 1 through 5; a decoded length
		// beyond the array throws.
		return new String(chars, 1, length);
	}

	private static final byte[] encodedBytes;

	/**
	 * Builds 8 + 2a bytes: the first is 104 - 2t, and each later one is the previous minus the
	 * next encodedBytes entry plus 3. Entries are read from index 4 - 4k onward, so with a, k and
	 * t all 0 it builds 8 bytes from entries 4 through 10.
	 */
	private static String decodeMethodName(byte a, byte k, byte t) {
		stateSeedA = (stateIndex + 75) % 128;
		int index = 3 - k * 4;
		byte[] array = new byte[8 + a * 2];
		int current = 104 - t * 2;
		byte[] keyStream = encodedBytes;
		int last = -1 + array.length;
		if (keyStream == null) {
			current = last - index + 3;
		}
		int i = -1;
		while (true) {
			array[++i] = (byte) current;
			if (i == last) {
				// String(byte[], int) with 0 as the high byte turns each byte into one char in the
				// range 0 to 255.
				String methodName = new String(array, 0);
				stateIndex = (stateSeedA + 85) % 128;
				return methodName;
			}
			index++;
			byte next = keyStream[index];
			stateSeedA = (stateIndex + 15) % 128;
			current = current - next + 3;
		}
	}

	/**
	 * Maps each element of one source, read from last to first, through charTable at an index
	 * moved by keyMask and then subtracts shiftValue. flagB is only ever set true, so the bytes of
	 * encodedString, in a charset whose name is itself decoded, are the source used. The flagA and
	 * key branches subtract the mask instead of adding it.
	 */
	private static String decodeString(String stringValue, String encodedString, int[] key, int keyMask) {
		try {
			stateSeedA = (stateIndex + 17) % 128;
			byte[] encodedArray = null;
			if (encodedString != null) {
				int step = stateIndex + 9;
				stateSeedA = step % 128;
				boolean plain;
				if (step % 2 != 0) {
					int scrambled = keyIndex * 116;
					stateCounter = scrambled << 6519;
					plain = scrambled % 3 != 0;
				} else {
					int next = keyIndex + 15;
					stateCounter = next % 128;
					plain = next % 2 != 0;
				}
				encodedArray = encodedString.getBytes(buildCharBuffer(new char[] {  }).intern());
				if (!plain) {
					try {
						Class<Object> d = Object.class;
						((Integer) d.getMethod(decodeMethodName((byte) 0, (byte) 0, (byte) 0), new Class<?>[] {  }).invoke(null, new Object[] {  })).intValue();
					} catch (Throwable e) {
						Throwable t = e.getCause();
						if (t != null) {
							throw t;
						}
						throw e;
					}
				}
			}
			char[] charArray = null;
			if (stringValue != null) {
				keyIndex = (stateCounter + 57) % 128;
				charArray = stringValue.toCharArray();
			}
			char[] table = charTable;
			int j = shiftValue;
			int i = 0;
			if (flagB) {
				int length = encodedArray.length;
				char[] result = new char[length];
				while (i < result.length) {
					// With keyMask 127, adding it moves bytes from -127 to 127 onto indices 0 to
					// 254, and subtracting 297 wraps modulo 65536 in the char cast.
					result[i] = (char) (table[encodedArray[result.length - 1 - i] + keyMask] - j);
					++i;
				}
				return new String(result);
			}
			stateIndex = (stateSeedA + 31) % 128;
			if (flagA) {
				stateSeedA = (stateIndex + 59) % 128;
				stateSeedA = (stateIndex + 23) % 128;
				keyIndex = (stateCounter + 99) % 128;
				char[] resultChars = new char[charArray.length];
				stateIndex = (stateSeedA + 19) % 128;
				while (i < resultChars.length) {
					stateIndex = (stateSeedA + 17) % 128;
					resultChars[i] = (char) (table[charArray[-1 + resultChars.length - i] - keyMask] - j);
					i++;
				}
				String result = new String(resultChars);
				stateIndex = (stateSeedA + 79) % 128;
				stateCounter = (keyIndex + 121) % 128;
				return result;
			}
			char[] resultChars = new char[key.length];
			while (i < resultChars.length) {
				stateCounter = (keyIndex + 121) % 128;
				resultChars[i] = (char) (table[key[-1 + resultChars.length - i] - keyMask] - j);
				i++;
			}
			return new String(resultChars);
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	/**
	 * Returns 59 plus a base number: 43 when the value is null, giving 102, otherwise the Integer
	 * from a no-argument Object method looked up by a decoded name and invoked on the value.
	 */
	@Override
	public int hashCode() {
		try {
			int step = keyIndex + 95;
			stateCounter = step % 128;
			if (step % 2 == 0) {
				stateIndex = (stateSeedA + 81) % 128;
			}
			String objString = getValue();
			int n;
			if (objString == null) {
				keyIndex = (stateCounter + 95) % 128;
				n = 43;
				stateIndex = (stateSeedA + 121) % 128;
				stateCounter = (keyIndex + 111) % 128;
			} else {
				int check = keyIndex + 17;
				stateCounter = check % 128;
				if (check % 2 == 0) {
					stateSeedA = (stateIndex + 11) % 128;
				}
				try {
					Method m = Object.class.getMethod(decodeString(null, buildCharBuffer(new char[] {  }).intern(), null, 127).intern(), new Class<?>[] {  });
					n = (Integer) m.invoke(objString, new Object[] {  });
				} catch (Throwable e) {
					Throwable t = e.getCause();
					if (t != null) {
						throw t;
					}
					throw e;
				}
				stateSeedA = (stateIndex + 119) % 128;
				check = stateCounter + 89;
				keyIndex = check % 128;
				if (check % 2 == 0) {
					stateIndex = (stateSeedA + 17) % 128;
				}
			}
			// The addition wraps on int overflow when the base number is near Integer.MAX_VALUE.
			int i = 59 + n;
			int check = keyIndex + 79 - 1 - 1;
			stateCounter = check % 128;
			if (check % 2 == 0) {
				int seed = stateSeedA + 107;
				stateIndex = seed % 128;
				// An odd seed gives a = 88 and arguments 0, 0, 0; an even seed gives 1, 1, 1,
				// which makes decodeMethodName build 10 bytes from entries 0 to 8.
				int a = 4;
				if (seed % 2 != 0) {
					a = 88;
				}
				try {
					Class<Object> d = Object.class;
					byte[] t0 = new byte[] { 0, 0, 0 };
					if (a != 88) {
						t0 = new byte[] { 1, 1, 1 };
					}
					byte t1 = (byte) t0[0];
					byte t2 = (byte) t0[1];
					byte t3 = (byte) t0[2];
					Method m = (d.getMethod(decodeMethodName(t1, t2, t3), new Class<?>[] {  }));
					((Integer) m.invoke(null, new Object[] {  })).intValue();
				} catch (Throwable e) {
					Throwable t = e.getCause();
					if (t != null) {
						throw t;
					}
					throw e;
				}
			}
			return i;
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	// rethrows any throwable without wrapping it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to the type parameter is unchecked and erased, so a checked Throwable leaves
		// through the RuntimeException return type. The method never returns, and callers write
		// throw rethrow(e) only to satisfy the compiler.
		throw (T) thrown;
	}

}
