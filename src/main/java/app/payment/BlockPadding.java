/*
 * Pads byte arrays to a multiple of blockSize, with each pad byte holding the pad count.
 * addPadding appends the pad, verifyPadding reads and checks it from the last byte, and
 * stripPadding uses verifyPadding's count to cut the pad off. Static key fields, set when the
 * class loads, feed the two decipher helpers that build the IOException messages.
 */
package app.payment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidParameterException;

import vm.CharArrayShuffler;

/**
 * This class implements the {@link PaddingScheme} interface
 */
public class BlockPadding implements PaddingScheme {

	private final int blockSize;

	public BlockPadding(int blockSize) {
		this.blockSize = blockSize;
	}

	@Override
	public int paddingLength(int inSize) {
		// Always returns 1 to blockSize, never 0, so a full extra block is added when inSize is
		// already a multiple; for example, blockSize 8 and inSize 5 give 3, and inSize 8 gives 8.
		return blockSize - inSize % blockSize;
	}

	@Override
	public byte[] addPadding(byte[] clearData) throws IOException {
		if (clearData == null) throw new InvalidParameterException();

		int paddingSize;
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		output.write(clearData);
		paddingSize = paddingLength(clearData.length);
		// Empty input is rejected after the data is buffered and the length is computed, so
		// nothing is returned for it.
		if (clearData.length == 0)
			throw new IOException(decipherString(decipherChars(-291758470, new char[]{
			}, new char[]{
			}, '\u39a3', new char[]{
			}).intern()).intern());
		// Keeps only the low 8 bits, so the count fits in one byte.
		final byte truncatedByte = (byte) (paddingSize & 0xFF);
		for (int i = 0; i < paddingSize; i++) {
			output.write(truncatedByte);
		}
		return output.toByteArray();
	}

	@Override
	public int verifyPadding(byte[] clearData) throws IOException {
		if (clearData == null) throw new InvalidParameterException();

		// Reads the last byte as an unsigned count of pad bytes.
		final int paddingSize = clearData[clearData.length - 1] & 0xFF;
		if ((paddingSize > clearData.length) || (paddingSize == 0))
			throw new IOException(decipherString(decipherChars(0, new char[]{
			}, new char[]{
			}, '\0', new char[]{
			}).intern()).intern());
		// Checks that each of the last paddingSize bytes equals the count; for example, a trailing
		// 03 03 03 passes.
		for (int i = 1; i <= paddingSize; i++) {
			if (clearData[clearData.length - i] != paddingSize)
				throw new IOException(decipherString(decipherChars(0, new char[]{
				}, new char[]{
				}, '\0', new char[]{
				}).intern()).intern());
		}
		return paddingSize;
	}

	@Override
	public byte[] stripPadding(byte[] paddedData) throws IOException {
		if (paddedData == null) throw new InvalidParameterException();

		ByteArrayInputStream is = new ByteArrayInputStream(paddedData);
		final int padLength = verifyPadding(paddedData);
		byte[] result = new byte[paddedData.length - padLength];
		// Copies only the leading bytes before the pad.
		is.read(result, 0, paddedData.length - padLength);
		return result;
	}

	static{
		// initKeys runs before maskKey is set, so both are ready before any decipher call.
		initKeys();
		maskKey = 2905776279862166891L;
	}
	private static char keyChar;
	private static int seedInt;
	private static long seedLong;
	private static long maskKey;

	static void initKeys() {
		seedInt = 0;
		keyChar = (char) 0xAADA;
		seedLong = 0;
	}

	/** Decodes an obfuscated character array using a rolling key state. */
	private static String decipherChars(int offset, final char[] data, final char[] state, final char keyByte, final char[] key) {
		char[] keyCopy = key.clone(), stateCopy = state.clone();
		keyCopy[0] = (char) (keyCopy[0] ^ keyByte);
		stateCopy[2] = (char) (stateCopy[2] + offset);
		final char[] decoded = new char[data.length];
		for (int i = 0; i < data.length; i++) {
			CharArrayShuffler.shuffle(keyCopy, stateCopy, i);
			// Each output char is XORed with one rotated key slot and the static seeds.
			decoded[i] = (char) (int) (data[i] ^ keyCopy[(i + 3) % 4] ^ seedLong ^ seedInt ^ keyChar);
		}
		return new String(decoded);
	}

	/** Removes the XOR mask from a string whose first character is the mask seed. */
	private static String decipherString(String masked) {
		final char[] chars = (masked == null) ? null : masked.toCharArray();
		// The first char is the per-string seed and is not part of the output.
		char seed = chars[0];
		final char[] unmasked = new char[chars.length - 1];
		for (int i = 1; i < chars.length; i++) {
			unmasked[i - 1] = (char) (int) ((chars[i]) ^ ((i * seed) ^ (maskKey)));
		}
		return new String(unmasked);
	}
}
