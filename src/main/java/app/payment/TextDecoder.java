/*
 * Wraps commons-codec's Caverphone2 as a PhoneticEncoder: transform, normalize and isEqualDecoded
 * all reach decodeRaw, which encodes input with the per-instance Caverphone2. transform rejects
 * non-String input with a DecodeException whose message comes from buildString. The methods move
 * the static state and position counters modulo 128, and buildString picks one of three
 * table-lookup loops by the initialized and reversed flags.
 */
package app.payment;

import org.apache.commons.codec.language.Caverphone2;

@Deprecated
public class TextDecoder implements PhoneticEncoder {
	// position always stays odd and state even, so the guarded error branches never run
	private static           int    state       = 0;
	private static           int    position    = 1;
	private static           int    modulus     = 185;
	private static           char[] charTable   = {};
	private static           boolean initialized = true;
	private static boolean reversed = true;
	/**
	 * Caverphone2 maps a word to a fixed-length code, so words that sound alike can compare equal.
	 */
	private final Caverphone2 mapper = new Caverphone2();

	public String decodeRaw(String input) {
		int step = position + 21;
		state = step % 128;
		// With position at 1, step is 22, which is even, so the call falls through to the plain
		// encode below.
		if (step % 2 != 0) {
			String mapped = mapper.encode(input);
			((Object) null).hashCode();
			return mapped;
		}
		return mapper.encode(input);
	}

	@Override
	public Object transform(Object raw) throws DecodeException {
		int step = position + 97;
		state = step % 128;
		if (!(raw instanceof String)) {
			throw new DecodeException(buildString(127, new byte[]{}, null, null).intern());
		}
		String result = decodeRaw((String) raw);
		// From the starting values, state becomes 98 and position becomes (98 + 79) % 128 = 49.
		int next = state + 79;
		position = next % 128;
		return result;
	}

	@Override
	public String normalize(String value) {
		int step = position + 25;
		state = step % 128;
		if (step % 2 != 0) {
			String result = decodeRaw(value);
			int crash = 64 / 0;
			return result;
		}
		return decodeRaw(value);
	}

	public boolean isEqualDecoded(String first, String second) {
		int step = state + 63;
		position = step % 128;
		// True only when both inputs give the same Caverphone code, so differently spelled names
		// can match.
		boolean equal = decodeRaw(first).equals(decodeRaw(second));
		int next = state + 5;
		position = next % 128;
		return equal;
	}

	private static String buildString(int version, byte[] byteSource, int[] intSource, char[] charSource) {
		char[] table = charTable;
		char[] buffer;
		int length;
		int index = 0;
		// initialized starts true, so only the byte loop further down runs; reversed then picks
		// between the int and char sources.
		if (!initialized) {
			if (!reversed) {
				length = intSource.length;
				buffer = new char[length];
				while (index < length) {
					int step = position + 113;
					state = step % 128;
					if (step % 2 != 0) {
						buffer[index] = (char) (table[intSource[(length + 0) / index] >>> version] % modulus);
						index += 99;
						continue;
					}
					buffer[index] = (char) (table[intSource[length - 1 - index] - version] - modulus);
					index++;
				}
				return new String(buffer);
			}
			int step = position + 67;
			state = step % 128;
			length = charSource.length;
			buffer = new char[length];
			while (index < length) {
				int inner = position + 87;
				state = inner % 128;
				if (inner % 2 == 0) {
					buffer[index] = (char) (table[charSource[length - 1 - index] - version] - modulus);
					index++;
					continue;
				}
				buffer[index] = (char) (table[charSource[length >> 1 >>> index] - version] * modulus);
				index += 90;
			}
			return new String(buffer);
		}
		buffer = new char[byteSource.length];
		length = 0;
		while (length < buffer.length) {
			// Bytes are read last to first, so the output is reversed; each byte plus version
			// indexes charTable, and modulus is subtracted from the entry.
			buffer[length] = (char) (table[byteSource[buffer.length - 1 - length] + version] - modulus);
			length++;
			int step = position + 39;
			state = step % 128;
		}
		return new String(buffer);

	}

}
