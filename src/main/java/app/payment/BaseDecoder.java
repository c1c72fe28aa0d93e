/*
 * Gives phonetic encoders a shared entry point: transform accepts only String input and returns
 * the subclass's normalize result, and isEqualNormalized compares two strings by their normalized
 * forms. Each call moves the static state and position counters modulo 128, and decodeBlocks
 * builds the exception message by unpacking ints into chars and mixing them with ArrayMixer.
 */
package app.payment;

import vm.ArrayMixer;

public abstract class BaseDecoder implements PhoneticEncoder {
	// position always stays even and state odd, so the guarded error branch never runs
	private static int state = 1;
	private static int position = 0;
	private static int[] table = {};

	@Override
	public Object transform(Object source) throws DecodeException {
		int step = position + 7;
		state = step % 128;
		if (!(source instanceof String)) {
			throw new DecodeException(decodeBlocks(71, new int[]{}).intern());
		}
		String result = normalize((String) source);
		int next = position + 27;
		state = next % 128;
		return result;
	}

	public boolean isEqualNormalized(String a, String b) throws DecodeException {
		int step = position + 67;
		state = step % 128;
		// With position at 0, step is 67, which is odd, so this branch returns the comparison.
		if (step % 2 != 0) {
			return normalize(a).equals(normalize(b));
		}
		boolean result = normalize(a).equals(normalize(b));
		int crash = 54 / 0;
		return result;
	}

	private static String decodeBlocks(int length, int[] data) {
		char[] buffer = new char[4];
		char[] result = new char[data.length << 1];
		int[] keyArray = table.clone();
		int i = 0;
		while (i < data.length) {
			int step = position + 93;
			state = step % 128;
			// Each int yields its high and low 16 bits as two chars, so two ints fill the
			// four-char block and data needs an even length.
			buffer[0] = (char) (data[i] >> 16);
			buffer[1] = (char) data[i];
			buffer[2] = (char) (data[i + 1] >> 16);
			buffer[3] = (char) data[i + 1];
			ArrayMixer.mix(buffer, keyArray, false);
			result[i << 1] = buffer[0];
			result[(i << 1) + 1] = buffer[1];
			result[(i << 1) + 2] = buffer[2];
			result[(i << 1) + 3] = buffer[3];
			i += 2;
			int next = state + 11;
			position = next % 128;
		}
		return new String(result, 0, length);
	}

}
