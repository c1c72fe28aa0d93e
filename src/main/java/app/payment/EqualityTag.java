package app.payment;

public class EqualityTag extends ActivationAction {
	private static final byte[] stringData = new byte[]{};
	private static int spareSeed = 34;
	private static int seedB = 0;
	private static int seedA = 1;

	@Override
	public boolean equals(Object other) {
		try {
			int step = seedB + 63;
			seedA = step % 128;
			same: {
				if (step % 2 == 0) {
					try {
						((Integer) Object.class.getMethod(decodeText((byte) 0, (byte) 0, (byte) 0), (Class<?>[]) null)
								.invoke(null, (Object[]) null)).intValue();
					} catch (Throwable thrown) {
						Throwable cause = thrown.getCause();
						if (cause != null) {
							throw cause;
						}

						throw thrown;
					}
					if (other != this) {
						break same;
					}
				} else if (other != this) {
					break same;
				}

				step = seedB + 63;
				seedA = step % 128;
				step = seedA + 123;
				seedB = step % 128;
				if (step % 2 == 0) {
					return true;
				}
				int trap = 97 / 0;
				return true;
			}

			if (!(other instanceof EqualityTag)) {
				step = seedA + 37;
				seedB = step % 128;
				return false;
			}

			if (((EqualityTag) other).canEqual(this)) {
				step = seedB + 105;
				seedA = step % 128;
				if (step % 2 != 0) {
					return true;
				}
				int trap = 29 / 0;
				return true;
			}

			step = seedA + 93;
			seedB = step % 128;
			step = seedA + 3;
			seedB = step % 128;
			if (step % 2 != 0) {
				int trap = 11 / 0;
				return false;
			}
			return false;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	@Override
	public int hashCode() {
		int step = seedA + 58 - 1;
		seedB = step % 128;
		return 1;
	}

	protected boolean canEqual(Object other) {
		try {
			int step = seedA + 61;
			seedB = step % 128;
			boolean result = other instanceof EqualityTag;
			if (step % 2 != 0) {
				int trap = ((Object[]) null).length;
			}

			step = seedA + 117;
			seedB = step % 128;
			if (step % 2 == 0) {
				return result;
			}

			try {
				((Integer) Object.class.getMethod(decodeText((byte) 0, (byte) 0, (byte) 0), (Class<?>[]) null)
						.invoke(null, (Object[]) null)).intValue();
				return result;
			} catch (Throwable thrown) {
				Throwable cause = thrown.getCause();
				if (cause != null) {
					throw cause;
				}

				throw thrown;
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	private static String decodeText(short lengthSeed, short indexSeed, int valueSeed) {
		int start = 104 - valueSeed * 4;
		byte[] data = stringData;
		int index = indexSeed * 4 + 4;
		int length = lengthSeed * 4 + 8;
		byte[] out = new byte[length];
		fill: {
			int value;
			int delta;
			int pos;
			if (data == null) {
				value = length;
				delta = start;
				pos = 0;
			} else {
				out[0] = (byte) start;
				pos = 1;
				if (pos == length) {
					break fill;
				}
				delta = data[index];
				value = start;
			}

			while (true) {
				index++;
				value = value - delta + 3;
				out[pos++] = (byte) value;
				if (pos == length) {
					break;
				}
				delta = data[index];
			}
		}

		return new String(out, 0);
	}

	// Lets checked exceptions pass through without being declared.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
