/*
 * Exception whose message text is built at run time from a static key table rather than stored as
 * a literal. The static block fills the tables and seeds sN, sShift and sL. getMessage passes
 * fixed arguments to decodeChars, which produces characters by summing table deltas. The result
 * goes to unscramble, which XORs each character with its position times the first character and
 * with sL. The counter fields are shared across these methods and choose branches by parity, so
 * call order affects which branch runs.
 */
package app.payment;

public class StringDecodeException2 extends Exception {

	/**
	 * Table read backwards by decodeChars; sKeyBytes is not assigned in this class, so lookups use
	 * this short table.
	 */
	private static short[] sKeyShorts;

	private static byte[] sKeyBytes;

	private static int sIndexOfC;

	private static int sStrDeta;

	private static int sIndexOfStr;

	/**
	 * sCounter and sCounter1 are rewritten mod 128 by each method, and only their parity steers
	 * branches.
	 */
	private static int sCounter = 1;

	private static int sN;

	private static int sShift;

	private static long sL;

	private static int sCounter1;

	static {
		// Must run before any decoding, because decodeChars reads sKeyShorts, sIndexOfC,
		// sIndexOfStr and sStrDeta.
		initTables();
		int i = 0;
		sN = 0;
		sShift = 1;
		// Only the low 16 bits of sL reach the output, since unscramble casts each XOR result to
		// char.
		sL = 4666538742294237351L;
		int i2 = sCounter + 23;
		sCounter1 = i2 % 128;
		if ((i2 % 2 == 0 ? 1 : i) == 0) {
			try {
				int length = ((Object[]) null).length;
			} catch (Throwable th) {
				throw th;
			}
		}
	}

	/**
	 * Both branches pass identical arguments to the decoders; flag only decides which of them
	 * runs.
	 */
	@Override
	public String getMessage() {
		int i = sCounter + 93;
		sCounter1 = i % 128;
		int flag;
		decided: {
			useFirst: {
				if ((i % 2 != 0 ? 20 : 70) != 70) {
					int i2 = sShift;
					int i3 = i2 & 0x15;
					int i4 = (i2 ^ 0x15 ^ i3 & ~0) % (i3 - 0);
					sN = i4 + 17605;
					if (i4 << 4 == 0) {
						break useFirst;
					}
				} else {
					int i2 = sShift;
					int i3 = i2 & 0x7d;
					int i4 = ((i2 | 0x7d) & ~i3) + (i3 << 1);
					sN = i4 % 128;
					if (i4 % 2 == 0) {
						break useFirst;
					}
				}
				int i3 = sCounter1 + 7;
				sCounter = i3 % 128;
				int i5 = i3 % 2;
				flag = 0;
				break decided;
			}
			flag = 1;
		}
		String str;
		if (flag != 1) {
			str = stringFieldsOfClass$_unscramble(stringFieldsOfClass$_decodeChars((byte) 61, 776901964,
					-915240683, (short) 0, -24827).intern()).intern();
			try {
				int i2 = 22 / 0;
			} catch (Throwable th) {
				throw th;
			}
		} else {
			str = stringFieldsOfClass$_unscramble(stringFieldsOfClass$_decodeChars((byte) 61, 776901964,
					-915240683, (short) 0, -24827).intern()).intern();
		}
		return str;
	}

	// The first char is the key; every following char is XOR-ed with its index times the key and with sL.
	private static String stringFieldsOfClass$_unscramble(String a) {
		int i = sCounter + 55;
		sCounter1 = i % 128;
		int i1 = i % 2;
		int i2 = sN + 23;
		sShift = i2 % 128;
		int i3 = i2 % 2;
		// A null argument leaves cArr null and the next line throws NullPointerException; an empty
		// string throws ArrayIndexOutOfBoundsException there instead.
		char[] cArr = a != null ? a.toCharArray() : null;
		char c = cArr[0];
		// The first char is consumed as the key, so the output is one char shorter than the input.
		char[] cArr2 = new char[(cArr.length - 1)];
		int pos = 1;
		while (true) {
			int finished;
			if (pos < cArr.length) {
				int i6 = sCounter1 + 59;
				sCounter = i6 % 128;
				finished = 0;
			} else {
				finished = 1;
			}
			if (finished != 0) {
				return new String(cArr2);
			}
			int i6 = sN + 113;
			sShift = i6 % 128;
			if (i6 % 2 != 0) {
				int i8 = sCounter + 105;
				sCounter1 = i8 % 128;
				int i10 = i8 % 2;
			}
			int i7 = pos - 1;
			// Example: with a key of 0x10, the char at pos 2 is XORed with 0x20 before the sL
			// mask.
			long l = cArr[pos] ^ pos * c;
			cArr2[i7] = (char) (int) (l ^ sL);
			pos++;
		}
	}

	// Builds a string by summing deltas read backwards from the key table.
	private static String stringFieldsOfClass$_decodeChars(byte b, int i, int i1, short s, int i2) {
		StringBuilder sb = new StringBuilder();
		// With getMessage's i2 of -24827 and sIndexOfStr 24851, length is 24, so the table lookup
		// reserved for -1 is skipped.
		int length = i2 + sIndexOfStr;
		int count = 1;
		int fromTable;
		if ((length == -1 ? 56 : 31) != 31) {
			int i6 = sCounter1 + 49;
			sCounter = i6 % 128;
			int i7 = i6 % 2;
			fromTable = 1;
		} else {
			fromTable = 0;
		}
		if (fromTable != 0) {
			int i6 = sCounter + 29;
			sCounter1 = i6 % 128;
			int i7 = i6 % 2;
			byte[] bs = sKeyBytes;
			if (bs != null) {
				length = (byte) (bs[sIndexOfC + i] + sIndexOfStr);
			} else {
				length = (short) (sKeyShorts[sIndexOfC + i] + sIndexOfStr);
			}
		}
		if (length > 0) {
			int i6 = sCounter + 3;
			sCounter1 = i6 % 128;
			int i7;
			int i8;
			if ((i6 % 2 != 0 ? 1 : 0) != 1) {
				// With getMessage's i of 776901964 and sIndexOfC of -776901964, this gives 22 and
				// i8 is 0, so the loop reads sKeyShorts from index 22 down to 0, one entry per
				// character after the first.
				i7 = i + length - 2 + sIndexOfC;
				if ((fromTable != 0 ? 0 : 1) != 0) {
					i8 = 0;
				} else {
					i8 = 1;
				}
			} else {
				int i9 = i % length % 4;
				i7 = i9 << sIndexOfC;
				if (fromTable == 0) {
					i8 = 0;
				} else {
					i8 = 1;
				}
			}
			int index = i7 + i8;
			// The first character comes from i1 plus sStrDeta, not from the table.
			char c = (char) (i1 + sStrDeta);
			sb.append(c);
			int i10 = sCounter + 81;
			sCounter1 = i10 % 128;
			int i11 = i10 % 2;
			while (count < length) {
				int next;
				short delta;
				if ((sKeyBytes != null ? 17 : 4) != 17) {
					next = index - 1;
					delta = (short) (sKeyShorts[index] + s);
				} else {
					next = index - 1;
					delta = (byte) (sKeyBytes[index] + s);
				}
				// Each later character is the previous one plus (entry + s) XOR b; the compound
				// assignment wraps modulo 65536.
				c += delta ^ b;
				index = next;
				sb.append(c);
				count++;
			}
		}
		String result = sb.toString();
		int i7 = sCounter + 19;
		sCounter1 = i7 % 128;
		int i6 = i7 % 2 != 0 ? 16 : 99;
		if (i6 != 16) {
			return result;
		}
		try {
			int i8 = 42 / 0;
			return result;
		} catch (Throwable th) {
			throw th;
		}
	}

	/**
	 * sIndexOfC cancels the i argument that getMessage passes, so table indexes start near zero.
	 */
	static void initTables() {
		sIndexOfStr = 24851;
		sIndexOfC = -776901964;
		sKeyShorts = new short[]{6999, -26180, 15287, -26268, 6979, -1721, -25673, 6469, -17479, 6653, -25719,
				-1607, 7101, -26297, 15169, -26287, 6916, -1650, -25677, 6589, -17476, 6583, -20445, 0};
		sStrDeta = 915247462;
	}
}
