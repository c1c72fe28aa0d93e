/*
 * Provides an exception whose getMessage builds its text at run time from decoded fragments placed
 * around the runtime class name. Each fragment passes through decodeChars, which undoes a
 * positional XOR, and then decodeString, which reverses a digraph substitution over the alphabet
 * table keyed by cipherKey. Every method advances the shared static counters flowIndex, flowState,
 * flowMark and flowStep modulo 128, and the parity of a new value selects between branches. The
 * static initializer must run first to set xorKey, cipherKey, alphabet and the counters' starting
 * values.
 */
package app.payment;

import com.cysafen.cbp.generic.common.model.BaseException;

public class StoreException extends BaseException {
	/**
	 * Mask combined with each char that decodeChars produces; assigned by initKey during class
	 * initialization.
	 */
	private static long xorKey;
	private static int flowState = 1;
	private static int flowMark;
	private static int flowStep;
	private static char cipherKey;
	private static char[] alphabet;
	private static int flowIndex;

	@Override
	public String getMessage() {
		try {
			int next = flowIndex + 31;
			flowState = next % 128;
			int parity = next % 2;
			StringBuilder builder = new StringBuilder()
					.append(decodeString((byte) 118, 8, decodeChars(new char[] {}).intern()).intern());
			int next2 = flowIndex + 49;
			flowState = next2 % 128;
			int parity2 = next2 % 2;
			int mark = flowMark;
			// The bit arithmetic reduces to mark + 0x17, so a flowMark of 0 gives 23, and flowStep
			// becomes 23.
			int step = (mark & ~0x17 | ~mark & 0x17) - ~-(-((mark & 0x17) << 1)) - 1;
			flowStep = step % 128;
			int parity3 = step % 2;
			Class type;
			// Invokes a method of Object looked up by its decoded name
			try {
				// Calls a no-argument method of Object found by its decoded name on this instance
				// and casts the result to Class, whose name goes into the message.
				type = (Class) Object.class
						.getMethod(decodeString((byte) 104, 8, decodeChars(new char[] {}).intern()).intern(),
								(Class[]) null)
						.invoke(this, (Object[]) null);
			} catch (Throwable th) {
				// Reflection wraps an exception thrown by the invoked method, so the cause, when
				// present, is rethrown to surface the original failure.
				Throwable cause = th.getCause();
				if (cause != null) {
					int next3 = flowIndex + 117;
					flowState = next3 % 128;
					int parity4 = next3 % 2;
					throw cause;
				}
				throw th;
			}
			String result = builder.append(type.getName())
					.append(decodeString((byte) 59, 9, decodeChars(new char[] {}).intern()).intern()).toString();
			int next4 = flowStep + 26 - 1;
			flowMark = next4 % 128;
			if (next4 % 2 != 0) {
				int next5 = flowState + 45;
				flowIndex = next5 % 128;
				int parity5 = next5 % 2;
			}
			return result;
		} catch (Throwable th) {
			// rethrow lets any caught Throwable leave getMessage without a throws clause.
			throw rethrow(th);
		}
	}

	// First element is the key; every following char is XOR-decoded with its position
	private static String decodeChars(char[] s) {
		int zero = 0;
		// The output is one char shorter than the input because element 0 holds the key.
		char key = s[0];
		char[] out = new char[s.length - 1];
		int next = flowIndex + 37;
		flowState = next % 128;
		int parity = next % 2;
		int m = 1;
		// The 45 and 93 only encode m < s.length, so the loop runs once per encoded char.
		while ((m < s.length ? 45 : 93) != 93) {
			int step = flowState + 117;
			flowIndex = step % 128;
			if (step % 2 != 0) {
				int pos = m >>> 0;
				// Multiplication binds tighter than XOR, so for m = 2, key = 3 and s[m] = 10 the
				// mixed value is 10 ^ 6 = 12 before the mask is applied.
				long mixed = s[m] ^ m * key;
				out[pos] = (char) (int) (mixed | xorKey);
				m += 62;
				continue;
			}
			int pos = m - 1;
			long mixed = s[m] ^ m * key;
			out[pos] = (char) (int) (mixed ^ xorKey);
			m++;
		}
		String result = new String(out);
		int tail = flowIndex + 79;
		flowState = tail % 128;
		if ((tail % 2 != 0 ? 1 : zero) != 1) {
			((StoreException) null).superHashCode();
			return result;
		}
		return result;
	}

	// Decodes char pairs through a digraph substitution table
	private static String decodeString(byte key, int length, String s) {
		try {
			int next = flowState + 101;
			flowIndex = next % 128;
			int parity = next % 2;
			Object chars;
			if (s != null) {
				int step = flowMark + 87;
				flowStep = step % 128;
				if ((step % 2 == 0 ? 1 : 0) != 1) {
					chars = s.toCharArray();
				} else {
					chars = s.toCharArray();
					int trap = 92 / 0;
				}
			} else {
				chars = s;
			}
			char[] src = (char[]) chars;
			char[] error = alphabet;
			char K = cipherKey;
			char[] res = new char[length];
			int odd;
			// With an odd length and even counter parity, the last char is decoded alone; for
			// length 9 and key 59, res[8] = src[8] - 59, and the pair loop covers indexes 0 to 7.
			if (length % 2 != 0) {
				int oddStep = flowState + 125;
				flowIndex = oddStep % 128;
				if (oddStep % 2 == 0) {
					odd = 1;
				} else {
					odd = 0;
				}
			} else {
				odd = 0;
			}
			if (odd != 0) {
				length--;
				res[length] = (char) (src[length] - key);
			}
			// Pairs are decoded only when more than one char remains.
			if ((length > 1 ? 0 : 1) == 0) {
				int loopStart = flowMark + 85;
				flowStep = loopStart % 128;
				int startParity = loopStart % 2;
				for (int i = 0; i < length; i += 2) {
					int loopStep = flowStep + 119;
					flowMark = loopStep % 128;
					int loopParity = loopStep % 2;
					char c1 = src[i];
					int j = i + 1;
					char c2 = src[j];
					// An identical pair cannot be looked up in the grid, so both chars are just
					// shifted back by key.
					if (c1 == c2) {
						res[i] = (char) (c1 - key);
						res[j] = (char) (c2 - key);
					} else {
						int row1 = CharMath.rowOf(c1, K);
						int col1 = CharMath.columnOf(c1, K);
						int row2 = CharMath.rowOf(c2, K);
						int col2 = CharMath.columnOf(c2, K);
						if (col1 != col2) {
							int branch;
							// A branch value of 81 marks a shared row; the counter yields 38 or
							// 104 otherwise, and both take the column-swap path.
							if (row1 == row2) {
								branch = 81;
							} else {
								int branchStep = flowIndex + 47;
								flowState = branchStep % 128;
								branch = (branchStep % 2 == 0 ? 1 : 0) != 1 ? 38 : 104;
							}
							// Different row and column: swap the columns
							if (branch != 81) {
								int idx1 = CharMath.cellIndex(row1, col2, K);
								int idx2 = CharMath.cellIndex(row2, col1, K);
								res[i] = error[idx1];
								res[j] = error[idx2];
								continue;
							}
							// Same row: shift both columns
							int shiftStep = flowMark + 61;
							flowStep = shiftStep % 128;
							int shiftParity = shiftStep % 2;
							int col1m = CharMath.shift(col1, K);
							int col2m = CharMath.shift(col2, K);
							int idx1 = CharMath.cellIndex(row1, col1m, K);
							int idx2 = CharMath.cellIndex(row2, col2m, K);
							res[i] = error[idx1];
							res[j] = error[idx2];
							int afterStep = flowIndex + 49;
							flowState = afterStep % 128;
							int afterParity = afterStep % 2;
							continue;
						}
						// Same column: shift both rows
						int rowStep = flowIndex + 79;
						flowState = rowStep % 128;
						int rowParity = rowStep % 2;
						int row1m = CharMath.shift(row1, K);
						int row2m = CharMath.shift(row2, K);
						int idx1 = CharMath.cellIndex(row1m, col1, K);
						int idx2 = CharMath.cellIndex(row2m, col2, K);
						res[i] = error[idx1];
						res[j] = error[idx2];
					}
				}
			}
			return new String(res);
		} catch (Throwable th) {
			throw rethrow(th);
		}
	}

	static void initKey() {
		xorKey = 2365903714543106988L;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	private int superHashCode() {
		return super.hashCode();
	}

    static {
        // xorKey is set first because decodeChars reads it.
        initKey();
        flowMark = 0;
        flowStep = 1;
        cipherKey = 4;
        alphabet = new char[]{};
        // flowState starts at 1, so i is 94, flowIndex becomes 94, and because 94 is even the
        // following branch is skipped.
        int i = flowState + 93;
        flowIndex = i % 128;

        if ((i % 2 == 0 ? 1 : 0) == 0) {
            int length = ((Object[]) null).length;
        }
    }
}
