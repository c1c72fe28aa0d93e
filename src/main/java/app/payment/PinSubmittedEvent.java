/*
 * An event that carries a name set through its one-argument constructor, and overrides hashCode
 * and equals so that each call also rewrites the shared static counter and state values. hashCode
 * returns the constant 1. On the identity and type paths, equals answers true, or false when the
 * other object's canEqual rejects this one. For other arguments its answer comes from the parity
 * of a value built from state, so it depends on earlier calls. Several branches call invokeCheck,
 * and any failure is rethrown unchecked.
 */
package app.payment;

public class PinSubmittedEvent extends RequestContext{

    private static final byte[] emptyBytes = {};

	private static int key = 37;

	private static int state = 0;

	private static int counter = 1;

	public PinSubmittedEvent() {
    }

    public PinSubmittedEvent(String st) {
		// Stores the name through the inherited setter.
		this.setName(st);
	}

	@Override
	public int hashCode() {
		// The value written to state never reaches the result, so every instance hashes to 1.
		int current = counter;
		int flipped = current & ~0x23 | ~current & 0x23;
		int carry = (current & 0x23) << 1;
		int sum = ((flipped | carry) << 1) - (carry ^ flipped);
		state = sum % 128;
		return 1;
	}

	@Override
	public boolean equals(Object obj) {
		// Anything thrown inside, including a cause unwrapped by invokeCheck, leaves through
		// sneakyThrow without being wrapped.
		try {
			int current = state;
			int low = current & 0x17;
			int doubled = (current ^ 0x17 | low) << 1;
			int negated = -((current | 0x17) & ~low);
			int sum = (doubled ^ negated) + ((negated & doubled) << 1);
			counter = sum % 128;
			same: {
				if (sum % 2 != 0) {
					if (obj != this) break same;
				} else {
					// deliberately throws ArithmeticException
					int trap = 75 / 0;
					if (obj != this) break same;
				}
				int flow = counter;
				int next = (flow ^ 0x75) + ((flow & 0x75) << 1);
				state = next % 128;
				if (next % 2 != 0) {
					invokeCheck();
				}
				return true;
			}
			// Distinct references are judged by type alone, with no field such as the name
			// compared, so two instances that canEqual accepts count as equal.
			if (obj instanceof PinSubmittedEvent) {
				PinSubmittedEvent other = (PinSubmittedEvent) obj;
				if (!other.canEqual(this)) {
					int next = counter + 19 - 1;
					int mixed = ((next | 0xffffffff) << 1) - ~next;
					state = mixed % 128;
					return false;
				}
				int flow = counter;
				int bits = flow ^ 0x43;
				int carry = -(-((flow & 0x43) << 1));
				int total = (bits & carry) + (carry | bits);
				state = total % 128;
				if (total % 2 != 0) {
					invokeCheck();
				}
				return true;
			}
			// This covers null and foreign types. The result is true only when total is even, and
			// total is derived from state.
			int flow = state;
			int shifted = (flow | 0x43) << 1;
			int flipped = -(~flow & 0x43 | flow & ~0x43);
			int total = (shifted & flipped) + (flipped | shifted);
			counter = total % 128;
			boolean result = total % 2 == 0;
			int last = counter;
			int mixed = (last & 0x42) + (last | 0x42) - 1;
			state = mixed % 128;
			if (mixed % 2 != 0) {
				invokeCheck();
			}
			return result;
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}

	// Reflective call on a decoded method name; rethrows the underlying cause
	private static void invokeCheck() throws Throwable {
		try {
			byte zero = (byte) 0;
			((Integer) Object.class.getMethod(decodeBytes(zero, zero, zero), null).invoke(null, null)).intValue();
		} catch (Throwable e) {
			// Method.invoke wraps the target's exception, so the cause is unwrapped first. With no
			// cause, the lookup or access failure itself is rethrown.
			Throwable cause = e.getCause();
			if (cause != null) {
				throw cause;
			}
			throw e;
		}
	}

	/**
	 * equals calls this on the other object, so a subclass can override it to refuse equality with
	 * a plain PinSubmittedEvent.
	 */
	protected boolean canEqual(Object oth1er) {
		int current = state;
		int next = (current ^ 0x62) + ((current & 0x62) << 1) + 0 - 1;
		counter = next % 128;
		boolean result = oth1er instanceof PinSubmittedEvent;
		if (next % 2 == 0) {
			// deliberately throws NullPointerException
			int length = ((Object[]) null).length;
		}
		return result;
	}

	// Builds a string from a running difference over the key bytes
	private static String decodeBytes(int start, byte keyStart, int sizeStep) {
		// With start 0 and sizeStep 0 the array holds 8 bytes and begins at 104. Each later byte
		// is the previous one minus the key byte at keyIndex plus 3, and the bytes become a String
		// with high byte 0.
		int value = start * 2 + 104;
		int size = 8 - sizeStep * 2;
		byte[] bytes = emptyBytes;
		int keyIndex = keyStart * 4 + 4;
		byte[] result = new byte[size];
		int position = -1;
		int last = size - 1;
		if (bytes == null) {
			int adjusted = last + -keyIndex;
			keyIndex++;
			value = adjusted + 3;
			position = -1;
		}
		while (true) {
			position++;
			result[position] = (byte) value;
			if (position == last) {
				return new String(result, 0);
			}
			byte current = bytes[keyIndex];
			keyIndex++;
			value = value + -current + 3;
		}
	}

	/**
	 * The unchecked generic cast lets a checked Throwable escape without a throws clause. Nothing
	 * is ever returned, so callers write throw sneakyThrow(...).
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
