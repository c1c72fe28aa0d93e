/*
 * Implements the Unpadder byte-array operations: fixed-length copies from the front or back of an
 * array, big-endian conversion between bytes and numbers, boxing, per-byte bit changes,
 * element-wise xor, bit counting, and Java object serialization. Some class and method names are
 * built at runtime by decryptString from the static table and key that initStrings sets. The
 * static initializer runs initStrings first, so those fields are ready before any method runs.
 * Reflective failures are unwrapped to their cause and rethrown unchecked through sneakyThrow.
 */
package app.payment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.BitSet;
import java.util.Random;

/**
 * Byte array helpers: copying, slicing, conversion, serialization and bit operations.
 */
public class TrimmingUnpadder implements Unpadder {
	private static char[] encodedChars;
	/**
	 * decryptString mixes this in as i * stringKey, so equal table entries decode differently at
	 * different positions.
	 */
	private static long stringKey;
	private static final ArrayCodec codec;

	static {
		initStrings();
		codec = new ArrayCodec();
	}

	@Override
	public byte[] padBytes(final byte[] bs, final int τ) {
		final byte[] result = new byte[τ];
		// A source shorter than τ gives an all-zero array, not a partial copy: bs of length 3 with
		// τ 5 returns five zeros.
		if (bs.length < τ) return result; // prevent ArrayIndexOutOfBounds exceptions
		System.arraycopy(bs, 0, result, 0, τ);
		return result;
	}

	@Override
	public byte[] padLeft(final byte[] bs, final int τ) {
		final byte[] result = new byte[τ];
		if (bs.length < τ) return result; // prevent ArrayIndexOutOfBounds exceptions
		// Keeps the last τ bytes, so bs of length 6 with τ 4 copies from index 2.
		System.arraycopy(bs, bs.length - τ, result, 0, τ);
		return result;
	}

	@Override
	public byte[] padRight(final byte[] bs, final int τ) {
		final byte[] result = new byte[τ];
		if (bs.length < τ) return result;
		System.arraycopy(bs, 0, result, 0, τ);
		return result;
	}

	@Override
	public byte[] randomBytes(final int τ, final Random ρ) {
		try {
			final byte[] result = new byte[τ];

			// Fill the array reflectively through the given generator
			Method method;
			try {
				// The method is looked up by name at runtime and fills result in place.
				method = Random.class.getMethod(decryptString(0, '\0', 9).intern(), byte[].class);
				method.invoke(ρ, new Object[]{result});
			} catch (Throwable t) {
				// Unwraps InvocationTargetException so callers see the generator's own exception.
				if (t.getCause() != null) throw t.getCause();
				throw t;
			}

			return result;
		} catch (Throwable t) {
			// Rethrows checked throwables without declaring them; the throw keyword only satisfies
			// the compiler.
			throw sneakyThrow(t);
		}
	}

	@Override
	public short readShort(final byte[] bs) {
		// Reads the first two bytes big-endian and signed: {0xFF, 0xFE} gives -2; fewer than two
		// bytes throws BufferUnderflowException.
		final short result = ByteBuffer.wrap(bs).getShort();
		return result;
	}

	@Override
	public int readInt(final byte[] bs) {
		int result = 0;
		// Only bs[0] and bs[1] are used, and masking keeps the result unsigned: {0xFF, 0xFE} gives
		// 65534.
		result = result | (bs[0] & 0xff);
		result = result << 8; // left shift by one byte
		result = result | (bs[1] & 0xff);
		return result;
	}

	@Override
	public byte[] shortToBytes(final short τ) {
		final byte[] result = new byte[2];
		// High byte goes first, the inverse of readShort: 0x1234 becomes {0x12, 0x34}.
		result[1] = (byte) (τ & 0xFF);
		result[0] = (byte) ((τ >>> 8) & 0xFF);
		return result;
	}

	@Override
	public byte[] toBytes(final int τ) {
		try {
			final byte[] result = new byte[τ];
			final Object o;
			try {
				o = Class.forName(decryptString(9, '\0', 26).intern()).getDeclaredConstructor().newInstance();
			} catch (Throwable t) {
				if (t.getCause() != null) throw t.getCause();
				throw t;
			}
			try {
				// Calls the same runtime-named method as randomBytes, on the instance just
				// created.
				Class.forName(decryptString(9, '\0', 26).intern()).getMethod(decryptString(0, '\0', 9).intern(), byte[].class).invoke(o, new Object[]{result});
			} catch (Throwable t) {
				if (t.getCause() != null) throw t.getCause();
				throw t;
			}
			return result;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	@Override
	public Byte[] boxBytes(final byte[] bytes) {
		final Byte[] result = new Byte[bytes.length];
		// The copy happens in the update clause, and each byte is auto-boxed.
		for (int i = 0; result.length > i; result[i] = bytes[i], i++)
			;
		return result;
	}

	@Override
	public byte[] unboxBytes(final Byte[] bytes) {
		final byte[] result = new byte[bytes.length];
		// A null element throws NullPointerException on unboxing.
		for (int i = 0; bytes.length > i; result[i] = bytes[i], i++)
			;
		return result;
	}

	@Override
	public byte[] encode(final byte[] bs) {
		if(bs==null)return null;
		byte[] newBs = new byte[bs.length];
		System.arraycopy(bs, 0, newBs, 0, bs.length);
		return newBs;
	}

	@Override
	public byte[] decode(final byte[] bs) {
		// Flip the lowest bit of every byte that has an even number of set bits
		for (int i = 0; bs.length > i; i++) {
			// toUnsignedInt returns a bit count, so this tests for an even number of set bits:
			// 0x03 has two, and flipping bit 0 turns it into 0x02. The array is changed in place.
			if (toUnsignedInt(bs[i]) % 2 == 0) {
				final BitSet set = BitSet.valueOf(new byte[] { bs[i] });
				set.flip(0);
				bs[i] = set.toByteArray()[0];
			}
		}
		return bs;
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> T[] copyArray(final T[] τ) {
		if (τ == null)
			return null;
		// The copy comes from a round trip through the shared codec, typed by the runtime class of
		// τ.
		return (T[]) (Object[]) codec.decode(codec.encode(τ), τ.getClass());
	}

	@Override
	public byte[] slice(final byte[] bs, final int start, final int length) {
		final byte[] result = new byte[length];
		// If bs is shorter than length, the result stays all zeros.
		if (bs.length >= length)
			System.arraycopy(bs, start, result, 0, length);
		return result;
	}

	@Override
	public byte[] concatAll(final byte[]... n) throws IOException {
		final ByteArrayOutputStream result = new ByteArrayOutputStream();
		for (int i = 0, args = n.length; args > i; i++)
			result.write(n[i]);
		return result.toByteArray();
	}

	@Override
	public Object deserialize(final byte[] bytes) throws IOException, ClassNotFoundException {
		final Object result;
		final ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
		final ObjectInput inputStream;
		try {
			inputStream = new ObjectInputStream(bais);
			result = inputStream.readObject();
		} catch (Throwable t) {
			try {
				bais.close();
			} catch (Throwable suppressed) {
				t.addSuppressed(suppressed);
			}
			throw t;
		}
		bais.close();
		inputStream.close();
		return result;
	}

	@Override
	public byte[] serialize(final Object obj) throws IOException {
		final byte[] result;
		final ByteArrayOutputStream bais = new ByteArrayOutputStream();
		try (final ObjectOutput outputStream = new ObjectOutputStream(bais)) {
			outputStream.writeObject(obj);
			result = bais.toByteArray();
		} finally {
			bais.close();
		}
		return result;
	}

	@Override
	public byte[] truncate(final byte[] τ1, int τ2) {
		if (τ1 == null) {
			throw new IllegalArgumentException(decryptString(35, '\ua886', 25).intern());
		}
		if (τ2 < 0) {
			throw new IllegalArgumentException(decryptString(60, '\0', 20).intern() + τ2 + decryptString(80, '\u2af4', 14).intern());
		}
		if (τ2 == 0) {
			return new byte[0];
		}

		byte[] result = new byte[τ2];
		// The trailing bytes are kept and the front is zero-padded: length 5 with τ2 3 copies
		// indexes 2 to 4, while length 2 with τ2 4 puts both bytes at result[2] and result[3].
		int left = τ2 > τ1.length ? 0 : τ1.length - τ2;
		int right = τ2 > τ1.length ? τ2 - τ1.length : 0;

		if (τ2 > τ1.length){
			// This clamp stops the copy from reading past the end of τ1.
			τ2 = τ1.length;
		}
		java.lang.System.arraycopy(τ1, left, result, right, τ2);

		return result;
	}

	@Override
	public int toUnsignedInt(final byte byteVal) {
		// Returns the number of set bits, not the value: 0xFF gives 8.
		return checksum(new byte[] { byteVal });
	}

	@Override
	public byte[] xor(final byte[] bs, final byte[] n) {
		final byte[] result = new byte[bs.length];
		// The result length follows bs, so n must be at least as long as bs.
		for (int i = 0; i < bs.length; i++)
			result[i] = (byte) (bs[i] ^ n[i]);
		return result;
	}

	@Override
	public int checksum(final byte[] bytes) {
		return BitSet.valueOf(bytes).cardinality();
	}

	// Decodes an obfuscated string from the shared character table
	private static String decryptString(final int offset, final char key, final int length) {
		final char[] chars = new char[length];
		for (int i = 0; i < length; i++) {
			// The long xor is cut down to its low 16 bits by the char cast.
			chars[i] = (char) (int) (encodedChars[offset + i] ^ i * stringKey ^ key);
		}
		return new String(chars);
	}

	static void initStrings() {
		encodedChars = new char[]{};
		stringKey = -3662437600862575556L;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
		// Type erasure makes this cast unchecked, so the original throwable propagates unchanged.
		throw (T) thrown;
	}

}
