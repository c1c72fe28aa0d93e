/*
 * Keeps one shared EntryFilter whose session entry is replaced on each getInstance call, and uses
 * that entry to decide whether the filter passes. process puts the entry's title and prefix into
 * an argument array for the payment2 validator and returns true only when the validator reports
 * the array as not null. run hands back getFailure's result, which is CHECK_FAILED on both of its
 * branches. Every method updates the static flowState and flowCounter pair, and the parity of
 * those sums picks branches, so the path taken depends on the order of earlier calls.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

public final class EntryFilter extends Result {
	/**
	 * Delta table read by decodeName: each byte, plus 3, is added to the running value to get the
	 * next output byte.
	 */
	private static final byte[] NAME_DATA = new byte[] {(byte) 11, (byte) 7,
			(byte) 18, (byte) -112, (byte) -10, (byte) 15, (byte) -14,
			(byte) -40, (byte) 41, (byte) -14, (byte) -2 };

	private static int seed = 168;

	/**
	 * flowState and flowCounter are shared by every method here; each method stores a sum mod 128
	 * into one of them, and only the parity of that sum selects a branch.
	 */
	private static int flowState = 0;

	private static int flowCounter = 1;

	private static EntryFilter instance;

	/**
	 * Entry whose title and prefix process checks; getInstance replaces it through setSession, so
	 * all holders of the shared instance see the latest caller's entry.
	 */
	private CacheEntry _session;

	/**
	 * Creates the shared instance on the first call and then sets its session to entry. An odd
	 * counter sum takes the plain null check. An even sum first makes a reflective call named by
	 * decodeName, and any exception it raises is rethrown unchecked through sneakyThrow.
	 */
	public static EntryFilter getInstance(CacheEntry entry) {
		try {
			int i = flowState + 41 - 1;
			// ~i + (i << 1) equals i - 1 in two's complement, so i1 is flowState + 39; with
			// flowState 0 that is 39, which is odd and takes the plain null-check branch.
			int i1 = ~i + ((i & ~0) << 1);
			flowCounter = i1 % 128;
			created: {
				if ((i1 % 2 == 0 ? 0 : 1) != 1) {
					EntryFilter current = instance;
					try {
						byte zero = (byte) 0;
						((Integer) Object.class
								.getMethod(decodeName(zero, zero, zero), null).invoke(
										null, null)).intValue();
					} catch (Throwable e) {
						// A reflective invoke wraps failures in InvocationTargetException, so the
						// cause is rethrown to surface the underlying exception.
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					if (current != null) {
						break created;
					}
				} else if (instance != null) {
					break created;
				}
				instance = new EntryFilter();
				int i2 = flowState;
				int i3 = (i2 & 0x27) + (i2 | 0x27);
				flowCounter = i3 % 128;
				int i4 = i3 % 2;
			}
			instance.setSession(entry);
			EntryFilter filter = instance;
			int i2 = flowCounter;
			int i3 = (i2 ^ 0x2d | i2 & 0x2d) << 1;
			int i4 = -(~i2 & 0x2d | i2 & ~0x2d);
			int i5 = (i3 ^ i4) + ((i4 & i3) << 1);
			flowState = i5 % 128;
			int i6 = i5 % 2;
			return filter;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	private EntryFilter() {
	}

	/**
	 * Stores the session first, so the assignment happens on both paths; when the counter sum is
	 * odd it then makes the same reflective call as getInstance and returns.
	 */
	public void setSession(CacheEntry session) {
		try {
			int i = flowCounter;
			int i1 = i ^ 0x3b;
			// -(-x) is x, so i2 is twice the bits i shares with 0x3b; the next line's (a|b)*2 -
			// (a^b) equals a+b, giving i3 = i + 59.
			int i2 = -(-((i & 0x3b) << 1));
			int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
			flowState = i3 % 128;
			int i4 = i3 % 2;
			this._session = session;
			int i5 = flowCounter;
			int i6 = i5 & 0x43;
			int i7 = i5 | 0x43;
			int i8 = (i6 & i7) + (i7 | i6);
			flowState = i8 % 128;
			if ((i8 % 2 == 0 ? 0 : 1) != 0) {
				try {
					byte zero = (byte) 0;
					((Integer) Object.class
							.getMethod(decodeName(zero, zero, zero), null).invoke(
									null, null)).intValue();
					return;
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Both argument layouts break to notMatched when the validator reports the title/prefix array
	 * as not null, and that path sets z to true; otherwise the method falls through to done and
	 * returns false.
	 */
	@Override
	public boolean process() {
		int i = flowState;
		int i1 = i & 0x3d;
		int i2 = -(-(i ^ 0x3d | i1));
		int i3 = (i1 & i2) + (i2 | i1);
		flowCounter = i3 % 128;
		int i4 = i3 % 2 == 0 ? 35 : 90;
		boolean z = false;
		done: {
			notMatched: {
				if (i4 != 90) {
					Object[] args = new Object[2];
					CacheEntry session = this._session;
					args[0] = session;
					args[0] = session.getTitle();
					args[3] = this._session.getPrefix();
					if ((!app.payment2.Validator.isNull(args) ? 0 : 1) != 1) {
						break notMatched;
					}
				} else {
					Object[] args = new Object[3];
					CacheEntry session = this._session;
					args[0] = session;
					args[1] = session.getTitle();
					args[2] = this._session.getPrefix();
					if ((!app.payment2.Validator.isNull(args) ? 1 : 0) == 1) {
						break notMatched;
					}
				}
				int i5 = flowCounter;
				// (x ^ 0xe) + ((x & 0xe) << 1) is x + 14, so the value stored here is flowCounter
				// + 13.
				int i6 = (i5 ^ 0xe) + ((i5 & 0xe) << 1) - 0 - 1;
				flowState = i6 % 128;
				int i7 = i6 % 2;
				break done;
			}
			int i5 = flowCounter;
			int i6 = (i5 ^ 0xd | i5 & 0xd) << 1;
			int i7 = -(~i5 & 0xd | i5 & ~0xd);
			int i8 = (i6 ^ i7) + ((i7 & i6) << 1);
			flowState = i8 % 128;
			int i9 = i8 % 2;
			z = true;
		}
		int i5 = flowCounter;
		int i6 = i5 & 0xb;
		int i7 = (i5 | 0xb) & ~i6;
		int i8 = i6 << 1;
		int i9 = (i7 ^ i8) + ((i7 & i8) << 1);
		flowState = i9 % 128;
		int i10 = i9 % 2;
		return z;
	}

	/**
	 * Returns getFailure's value as the run result; the counter updates around it don't alter that
	 * value.
	 */
	@Override
	public Object run() {
		int i = flowState;
		int i1 = i & 0x3f;
		int i2 = i ^ 0x3f | i1;
		int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
		flowCounter = i3 % 128;
		int i4 = i3 % 2;
		Failure failure = getFailure();
		int i5 = flowState;
		int i6 = i5 & 0x4d;
		int i7 = (i5 | 0x4d) & ~i6;
		int i8 = i6 << 1;
		int i9 = (i7 & i8) + (i7 | i8);
		flowCounter = i9 % 128;
		int i10 = i9 % 2;
		return failure;
	}

	/**
	 * Yields CHECK_FAILED either way; an odd counter sum also makes the reflective call first, and
	 * its exceptions propagate unchecked.
	 */
	public Failure getFailure() {
		try {
			int i = flowCounter;
			int i1 = i & 0x21;
			int i2 = -(-(i | 0x21));
			int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
			flowState = i3 % 128;
			Failure failure;
			if ((i3 % 2 != 0 ? 0 : 1) != 0) {
				failure = Failure.CHECK_FAILED;
			} else {
				failure = Failure.CHECK_FAILED;
				try {
					byte zero = (byte) 0;
					((Integer) Object.class.getMethod(
							decodeName(zero, zero, zero), null).invoke(null, null))
							.intValue();
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
			}
			return failure;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	// Rebuilds a method name from the delta-encoded NAME_DATA table.
	private static String decodeName(short s, byte b, short s1) {
		// All callers pass zeros, so start is 4 and length is 8, and the loop reads seven table
		// bytes at indexes 4 through 10.
		int start = b * 4 + 4;
		byte[] data = NAME_DATA;
		int length = s1 * 2 + 8;
		int value = 104 - s * 2;
		byte[] out = new byte[length];
		int last = length - 1;
		int index;
		int pos;
		if (data == null) {
			index = start;
			index++;
			value = start + last + 3;
			pos = 0;
		} else {
			pos = 0;
			index = start;
		}
		while (true) {
			out[pos] = (byte) value;
			// out[pos] is written before the end test, so a result of length n needs only n - 1
			// deltas.
			if (pos == last) {
				// This constructor takes a high byte for every char; with 0 each char is simply
				// the byte's unsigned value.
				return new String(out, 0);
			}
			pos++;
			byte delta = data[index];
			index++;
			value = value + delta + 3;
		}
	}

	/**
	 * Casting to the inferred type parameter lets a checked Throwable leave methods with no throws
	 * clause; the RuntimeException return type lets callers write throw sneakyThrow(...) so each
	 * catch path visibly ends.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
