/*
 * Holds a set of byte arrays plus a flag, a size and an offset, exposed through getters and
 * setters, with field-by-field equals and hashCode. Every getter, setter, equals, hashCode and
 * canEqual advances the two static counters declared below, so all instances share one counter
 * state. Many accessors test a counter's parity and raise a NullPointerException or
 * ArithmeticException on one parity. The counters' starting values and odd increments keep those
 * tests from ever passing. equals and hashCode read fields only through the getters, so each of
 * them advances the counters many times.
 */
package app.payment;

import java.io.Serializable;
import java.util.Arrays;

public class SecureBundle implements Serializable {

	/**
	 * Fixed so the serialized form keeps one identity across recompiles; the static counters are
	 * not serialized.
	 */
	private static final long serialVersionUID = 2487184445715536122L;
	// Shared access counters: every accessor advances them, and some parities deliberately raise an exception.
	private static  int seedA = 1;
	/**
	 * Invariant: seedA stays odd and seedB stays even. Each update stores one counter plus an odd
	 * constant, mod 128, into the other counter, and mod 128 keeps parity, so starting from 1 and
	 * 0 both stay in 0..127 with these parities. Every throwing test below fires only on an even
	 * seedA or an odd seedB, and changing any added constant to an even number would break this.
	 */
	private static  int seedB = 0;

	/**
	 * Array fields hold the reference the caller passed, with no copy, so later changes to a
	 * passed array show through the getters, equals and hashCode.
	 */
	private byte[] cipherKey;
	private byte[] nonce;
	private byte[] salt;
	private byte[] iv;
	
	private byte[] tag;
	private byte[] header;
	private byte[] payload;
	private byte[] footer;
	private byte[] checksum;
	/**
	 * Compared with != in equals and added to hashCode as a sign-extended int.
	 */
	private byte flag;
	
	private byte[] digest;
	private byte[] signature;
	private byte[] certificate;
	private byte[] modulus;
	private byte[] exponent;
	
	private byte[] prime;
	private byte[] padding;
	private byte[] trailer;
	private byte[] aux;
	private byte[] buffer;
	
	private byte[] block;
	private byte[] extra;
	/**
	 * size and offset are plain ints with no range checks anywhere in this class.
	 */
	private int size;
	private int offset;
	private byte[] reserve;
	private byte[] checkValue;

	/**
	 * Parameter order puts iv before salt, unlike the field order, so callers must pass them in
	 * this order. Unlike the accessors, it does not touch the counters.
	 */
	public SecureBundle(byte[] cipherKey, byte[] nonce, byte[] iv, byte[] salt, byte[] tag, byte[] header, byte[] payload, byte[] footer, byte[] checksum, byte flag, byte[] digest, byte[] signature, byte[] certificate, byte[] modulus, byte[] exponent, byte[] prime, byte[] padding, byte[] trailer, byte[] aux, byte[] buffer, byte[] block, byte[] extra, int size, int offset, byte[] reserve, byte[] checkValue) {
		this.cipherKey = cipherKey;
		this.nonce = nonce;
		this.iv = iv;
		this.salt = salt;
		this.tag = tag;
		this.header = header;
		this.payload = payload;
		this.footer = footer;
		this.checksum = checksum;
		this.flag = flag;
		this.digest = digest;
		this.signature = signature;
		this.certificate = certificate;
		this.modulus = modulus;

		this.exponent = exponent;
		this.prime = prime;
		this.padding = padding;
		this.trailer = trailer;
		this.aux = aux;

		this.buffer = buffer;
		this.block = block;
		this.extra = extra;
		this.size = size;
		this.offset = offset;

		this.reserve = reserve;
		this.checkValue = checkValue;
	}

	/**
	 * Only three fields are set; the other arrays stay null and flag, size and offset stay 0. Two
	 * nulls count as equal under Arrays.equals and hash to 0.
	 */
	public SecureBundle(byte[] cipherKey, byte[] nonce, byte[] salt) {
		this.cipherKey = cipherKey;
		this.nonce = nonce;
		this.salt = salt;
	}

	/**
	 * Example from the starting state seedA=1, seedB=0: next=24 so seedB=24, then next=24+95=119
	 * so seedA=119. 119 is odd, so the array is returned and seedA stays odd.
	 */
	public byte[] getCipherKey() {
		int next = seedA + 23;
		seedB = next % 128;
		next = seedB + 0x5F;
		seedA = next % 128;
		// Adding 23 and then 95 gives next the same parity as the old seedA, so this fires only
		// when seedA was even.
		if (next % 2 == 0) {
			((SecureBundle) null).superHashCode();
		}
		return cipherKey;
	}

	/**
	 * The first test fires only for an odd seedB. If it passes, seedA is odd, so seedA+25 is even
	 * and the second test cannot fire.
	 */
	public byte[] getNonce() {
		int next = seedB + 0x71;
		seedA = next % 128;
		if (next % 2 == 0) {
			int unused = 87 / 0;
		}
		next = seedA + 0x19;
		seedB = next % 128;
		if (next % 2 != 0) {
			int unused = 71 / 0;
		}
		return nonce;
	}

	/**
	 * With seedA=1: next=110, seedB=110, and 110 is even, so there is no throw. Then next=229 and
	 * seedA=101. The test is odd only for an even seedA.
	 */
	public byte[] getSalt() {
		int next = seedA + 109;
		seedB = next % 128;
		if (next % 2 != 0) {
			((SecureBundle) null).superHashCode();
		}
		next = seedB + 0x77;
		seedA = next % 128;
		return salt;
	}

	public byte[] getIv() {
		int next = seedB + 0x69;
		seedA = next % 128;
		next = seedB + 99;
		seedA = next % 128;
		// Only this second seedA value is tested, and it fires only for an odd seedB.
		if (next % 2 == 0) {
			int unused = 38 / 0;
		}
		return iv;
	}

	/**
	 * Advances both counters and has no test.
	 */
	public byte[] getTag() {
		int next = seedA + 7;
		seedB = next % 128;
		next = seedB + 0x7B;
		seedA = next % 128;
		return tag;
	}

	/**
	 * Updates seedB only and leaves seedA as it was. The test fires only for an even seedA.
	 */
	public byte[] getHeader() {
		int next = seedA + 0x5D;
		seedB = next % 128;
		if (next % 2 != 0) {
			int unused = 75 / 0;
		}
		return header;
	}

	/**
	 * Adding 83 and then 35 flips parity twice, so the test sees the old seedA's parity and fires
	 * only if it was even.
	 */
	public byte[] getPayload() {
		int next = seedA + 0x53;
		seedB = next % 128;
		next = seedB + 35;
		seedA = next % 128;
		if (next % 2 == 0) {
			int unused = ((Object[]) null).length;
		}
		return payload;
	}

	/**
	 * Both steps read seedA, so seedB ends as (seedA+23)%128. There is no test.
	 */
	public byte[] getFooter() {
		int next = seedA + 0x35;
		seedB = next % 128;
		next = seedA + 0x17;
		seedB = next % 128;
		return footer;
	}

	/**
	 * seedA does not change between the two tests, so both fire only for an even seedA.
	 */
	public byte[] getChecksum() {
		int next = seedA + 0x2F;
		seedB = next % 128;
		if (next % 2 != 0) {
			((SecureBundle) null).superHashCode();
		}
		next = seedA + 0x2D;
		seedB = next % 128;
		if (next % 2 != 0) {
			int unused = ((Object[]) null).length;
		}
		return checksum;
	}

	/**
	 * Adding 113 and then 87 keeps seedB's parity, so the test fires only for an odd seedB.
	 */
	public byte getFlag() {
		int next = seedB + 0x71;
		seedA = next % 128;
		next = seedA + 0x57;
		seedB = next % 128;
		if (next % 2 != 0) {
			((SecureBundle) null).superHashCode();
		}
		return flag;
	}

	/**
	 * The test fires only for an odd seedB. After it, seedA is rebuilt from seedB+25.
	 */
	public byte[] getDigest() {
		int next = seedB + 105;
		seedA = next % 128;
		if (next % 2 == 0) {
			int unused = ((Object[]) null).length;
		}
		next = seedB + 0x19;
		seedA = next % 128;
		return digest;
	}

	/**
	 * Two odd additions keep seedB's parity, so the test fires only for an odd seedB.
	 */
	public byte[] getSignature() {
		int next = seedB + 0x5F;
		seedA = next % 128;
		next = seedA + 0x21;
		seedB = next % 128;
		if (next % 2 != 0) {
			((SecureBundle) null).superHashCode();
		}
		return signature;
	}

	public byte[] getCertificate() {
		int next = seedA + 0x43;
		seedB = next % 128;
		next = seedB + 0x1B;
		seedA = next % 128;
		return certificate;
	}

	/**
	 * The same two-step parity as getFlag applies, so the test fires only for an odd seedB.
	 */
	public byte[] getModulus() {
		int next = seedB + 0x4D;
		seedA = next % 128;
		next = seedA + 0x17;
		seedB = next % 128;
		if (next % 2 != 0) {
			int unused = ((Object[]) null).length;
		}
		return modulus;
	}

	/**
	 * The test reads only the second seedA value and fires only for an odd seedB.
	 */
	public byte[] getExponent() {
		int next = seedB + 0x21;
		seedA = next % 128;
		next = seedB + 0x71;
		seedA = next % 128;
		if (next % 2 == 0) {
			int unused = ((Object[]) null).length;
		}
		return exponent;
	}

	/**
	 * There is no test; seedA ends as (seedB+119)%128.
	 */
	public byte[] getPrime() {
		int next = seedB + 53;
		seedA = next % 128;
		next = seedB + 0x77;
		seedA = next % 128;
		return prime;
	}

	/**
	 * Both tests read the same seedA and fire only for an even seedA. The first raises
	 * NullPointerException and the second ArithmeticException.
	 */
	public byte[] getPadding() {
		int next = seedA + 0x17;
		seedB = next % 128;
		if (next % 2 != 0) {
			((SecureBundle) null).superHashCode();
		}
		next = seedA + 65;
		seedB = next % 128;
		if (next % 2 != 0) {
			int unused = 19 / 0;
		}
		return padding;
	}

	/**
	 * The test fires only when seedB+23 is even, which means an odd seedB.
	 */
	public byte[] getTrailer() {
		int next = seedB + 0x17;
		seedA = next % 128;
		if (next % 2 == 0) {
			((SecureBundle) null).superHashCode();
		}
		return trailer;
	}

	/**
	 * Both tests read the same unchanged seedA and fire only for an even seedA.
	 */
	public byte[] getAux() {
		int next = seedA + 0x4B;
		seedB = next % 128;
		if (next % 2 != 0) {
			int unused = ((Object[]) null).length;
		}
		next = seedA + 99;
		seedB = next % 128;
		if (next % 2 != 0) {
			int unused = ((Object[]) null).length;
		}
		return aux;
	}

	/**
	 * The test fires only for an even seedA. Afterwards seedA is rebuilt as the even seedB plus
	 * 63, which is odd.
	 */
	public byte[] getBuffer() {
		int next = seedA + 0x69;
		seedB = next % 128;
		if (next % 2 != 0) {
			int unused = ((Object[]) null).length;
		}
		next = seedB + 0x3F;
		seedA = next % 128;
		return buffer;
	}

	/**
	 * There is no test; seedB ends as (seedA+33)%128.
	 */
	public byte[] getBlock() {
		int next = seedA + 0x69;
		seedB = next % 128;
		next = seedA + 33;
		seedB = next % 128;
		return block;
	}

	/**
	 * Two odd additions keep seedA's parity, so the test fires only for an even seedA.
	 */
	public byte[] getExtra() {
		int next = seedA + 0x55;
		seedB = next % 128;
		next = seedB + 99;
		seedA = next % 128;
		if (next % 2 == 0) {
			int unused = 89 / 0;
		}
		return extra;
	}

	/**
	 * The test fires only for an odd seedB.
	 */
	public int getSize() {
		int next = seedB + 0x5D;
		seedA = next % 128;
		if (next % 2 == 0) {
			int unused = ((Object[]) null).length;
		}
		return size;
	}

	/**
	 * There is no test; seedA ends as (seedB+49)%128.
	 */
	public int getOffset() {
		int next = seedB + 97;
		seedA = next % 128;
		next = seedB + 0x31;
		seedA = next % 128;
		return offset;
	}

	/**
	 * Both tests read the same seedA and fire only for an even seedA.
	 */
	public byte[] getReserve() {
		int next = seedA + 0x0D;
		seedB = next % 128;
		if (next % 2 != 0) {
			int unused = ((Object[]) null).length;
		}
		next = seedA + 0x53;
		seedB = next % 128;
		if (next % 2 != 0) {
			((SecureBundle) null).superHashCode();
		}
		return reserve;
	}

	public byte[] getCheckValue() {
		int next = seedB + 0x7D;
		seedA = next % 128;
		next = seedA + 0x0B;
		seedB = next % 128;
		return checkValue;
	}

	/**
	 * Each setter stores its field before any test, so a firing test would leave the new value in
	 * place as the exception propagates. Here the test fires only when seedB+81 is even, which
	 * means an odd seedB.
	 */
	public void setCipherKey(byte[] cipherKey) {
		int next = seedB + 0x4D;
		seedA = next % 128;
		this.cipherKey = cipherKey;
		next = seedB + 0x51;
		seedA = next % 128;
		if (next % 2 == 0) {
			((SecureBundle) null).superHashCode();
		}
	}

	/**
	 * There is no test; seedB ends as the new seedA plus 125.
	 */
	public void setNonce(byte[] nonce) {
		int next = seedB + 0x3F;
		seedA = next % 128;
		this.nonce = nonce;
		next = seedA + 0x7D;
		seedB = next % 128;
	}

	public void setIv(byte[] iv) {
		int next = seedB + 69;
		seedA = next % 128;
		this.iv = iv;
		next = seedA + 67;
		seedB = next % 128;
	}

	/**
	 * Two odd additions keep seedB's parity, so the test fires only for an odd seedB.
	 */
	public void setSalt(byte[] salt) {
		int next = seedB + 0x39;
		seedA = next % 128;
		this.salt = salt;
		next = seedA + 105;
		seedB = next % 128;
		if (next % 2 != 0) {
			((SecureBundle) null).superHashCode();
		}
	}

	/**
	 * The test fires only for an even seedA, after tag is stored.
	 */
	public void setTag(byte[] tag) {
		int next = seedA + 91;
		seedB = next % 128;
		this.tag = tag;
		if (next % 2 != 0) {
			((SecureBundle) null).superHashCode();
		}
	}

	/**
	 * The test fires only for an odd seedB.
	 */
	public void setHeader(byte[] header) {
		int next = seedB + 15;
		seedA = next % 128;
		this.header = header;
		if (next % 2 == 0) {
			int unused = 79 / 0;
		}
	}

	public void setPayload(byte[] payload) {
		int next = seedB + 0x79;
		seedA = next % 128;
		this.payload = payload;
		if (next % 2 == 0) {
			int unused = ((Object[]) null).length;
		}
	}

	public void setFooter(byte[] footer) {
		int next = seedA + 61;
		seedB = next % 128;
		this.footer = footer;
		if (next % 2 != 0) {
			((SecureBundle) null).superHashCode();
		}
	}

	public void setChecksum(byte[] checksum) {
		int next = seedA + 115;
		seedB = next % 128;
		this.checksum = checksum;
		if (next % 2 != 0) {
			int unused = ((Object[]) null).length;
		}
		next = seedB + 0x63;
		seedA = next % 128;
	}

	/**
	 * The first seedB value is replaced by seedA+5, and the test fires only for an even seedA.
	 */
	public void setFlag(byte flag) {
		int next = seedA + 71;
		seedB = next % 128;
		this.flag = flag;
		next = seedA + 5;
		seedB = next % 128;
		if (next % 2 != 0) {
			int unused = 22 / 0;
		}
	}

	public void setDigest(byte[] digest) {
		int next = seedA + 0x37;
		seedB = next % 128;
		this.digest = digest;
		next = seedA + 11;
		seedB = next % 128;
		if (next % 2 != 0) {
			int unused = ((Object[]) null).length;
		}
	}

	public void setSignature(byte[] signature) {
		int next = seedA + 7;
		seedB = next % 128;
		this.signature = signature;
		if (next % 2 != 0) {
			int unused = 95 / 0;
		}
		next = seedA + 73;
		seedB = next % 128;
	}

	public void setCertificate(byte[] certificate) {
		int next = seedA + 0x51;
		seedB = next % 128;
		this.certificate = certificate;
		if (next % 2 != 0) {
			int unused = 88 / 0;
		}
	}

	public void setModulus(byte[] modulus) {
		int next = seedA + 103;
		seedB = next % 128;
		this.modulus = modulus;
		if (next % 2 != 0) {
			int unused = 11 / 0;
		}
		next = seedA + 0x47;
		seedB = next % 128;
	}

	/**
	 * Adding 3 and then 37 keeps seedA's parity, so the test fires only for an even seedA.
	 */
	public void setExponent(byte[] exponent) {
		int next = seedA + 3;
		seedB = next % 128;
		this.exponent = exponent;
		next = seedB + 37;
		seedA = next % 128;
		if (next % 2 == 0) {
			int unused = 79 / 0;
		}
	}

	public void setPrime(byte[] prime) {
		int next = seedB + 0x6B;
		seedA = next % 128;
		this.prime = prime;
		if (next % 2 == 0) {
			((SecureBundle) null).superHashCode();
		}
	}

	/**
	 * The same two-step parity as setExponent applies, so the test fires only for an even seedA.
	 */
	public void setPadding(byte[] padding) {
		int next = seedA + 119;
		seedB = next % 128;
		this.padding = padding;
		next = seedB + 0x29;
		seedA = next % 128;
		if (next % 2 == 0) {
			((SecureBundle) null).superHashCode();
		}
	}

	public void setTrailer(byte[] trailer) {
		int next = seedB + 0x7B;
		seedA = next % 128;
		this.trailer = trailer;
		next = seedA + 21;
		seedB = next % 128;
	}

	public void setAux(byte[] aux) {
		int next = seedA + 0x1D;
		seedB = next % 128;
		this.aux = aux;
		if (next % 2 != 0) {
			int unused = ((Object[]) null).length;
		}
		next = seedB + 0x6F;
		seedA = next % 128;
	}

	public void setBuffer(byte[] buffer) {
		int next = seedB + 0x47;
		seedA = next % 128;
		this.buffer = buffer;
		if (next % 2 == 0) {
			int unused = ((Object[]) null).length;
		}
	}

	/**
	 * There is no test; both steps read seedB, so seedA ends as (seedB+71)%128.
	 */
	public void setBlock(byte[] block) {
		int next = seedB + 0x23;
		seedA = next % 128;
		this.block = block;
		next = seedB + 0x47;
		seedA = next % 128;
	}

	public void setExtra(byte[] extra) {
		int next = seedA + 0x63;
		seedB = next % 128;
		this.extra = extra;
		next = seedB + 0x57;
		seedA = next % 128;
	}

	/**
	 * The test fires only when seedA+1 is odd, which means an even seedA.
	 */
	public void setSize(int size) {
		int next = seedA + 1;
		seedB = next % 128;
		this.size = size;
		if (next % 2 != 0) {
			int unused = ((Object[]) null).length;
		}
		next = seedA + 0x71;
		seedB = next % 128;
	}

	public void setOffset(int offset) {
		int next = seedA + 9;
		seedB = next % 128;
		this.offset = offset;
		if (next % 2 != 0) {
			int unused = ((Object[]) null).length;
		}
		next = seedA + 0x6B;
		seedB = next % 128;
	}

	public void setReserve(byte[] reserve) {
		int next = seedA + 0x33;
		seedB = next % 128;
		this.reserve = reserve;
		if (next % 2 != 0) {
			int unused = 9 / 0;
		}
	}

	/**
	 * Only the second seedA value is tested, and it fires only for an odd seedB.
	 */
	public void setCheckValue(byte[] checkValue) {
		int next = seedB + 51;
		seedA = next % 128;
		this.checkValue = checkValue;
		next = seedB + 0x2B;
		seedA = next % 128;
		if (next % 2 == 0) {
			int unused = 89 / 0;
		}
	}

	/**
	 * Checks canEqual, then each field in a fixed order, stopping at the first mismatch. Arrays
	 * are compared by content with Arrays.equals, which treats two nulls as equal.
	 */
	@Override
	public boolean equals(Object o) {
		int next = seedA + 9;
		seedB = next % 128;
		if (next % 2 != 0) {
			int unused = 51 / 0;
		}
		// The identity check returns true before any field getter runs.
		if (o == this) {
			next = seedA + 0x13;
			seedB = next % 128;
			next = seedB + 19;
			seedA = next % 128;
			if (next % 2 == 0) {
				int unused = ((Object[]) null).length;
			}
			return true;
		}

		// This also covers null, since instanceof is false for null.
		if (!(o instanceof SecureBundle)) {
			next = seedB + 0x37;
			seedA = next % 128;
			return false;
		}

		SecureBundle other = (SecureBundle) o;
		// Asks the other object whether it accepts this one, so a subclass overriding the
		// protected canEqual can refuse equality. Both sides must agree.
		if (!other.canEqual(this)) {
			next = seedB + 0x39;
			seedA = next % 128;
			return false;
		}
		if (!Arrays.equals(getCipherKey(), other.getCipherKey())) {
			next = seedA + 0x69;
			seedB = next % 128;
			return false;
		}
		if (!Arrays.equals(getNonce(), other.getNonce())) {
			next = seedB + 119;
			seedA = next % 128;
			return false;
		}
		if (!Arrays.equals(getIv(), other.getIv())) {
			next = seedA + 0x4D;
			seedB = next % 128;
			next = seedA + 0x4B;
			seedB = next % 128;
			if (next % 2 != 0) {
				int unused = 53 / 0;
			}
			return false;
		}
		// Some mismatch branches return a parity test instead of a literal false. Here seedA is
		// odd, so seedA+29 is even and the result is false. The same parity reasoning makes every
		// such branch below return false.
		if (!Arrays.equals(getSalt(), other.getSalt())) {
			next = seedA + 0x1D;
			seedB = next % 128;
			return next % 2 != 0;
		}
		if (!Arrays.equals(getTag(), other.getTag())) {
			next = seedB + 0x69;
			seedA = next % 128;
			return false;
		}
		if (!Arrays.equals(getHeader(), other.getHeader())) {
			next = seedB + 0x23;
			seedA = next % 128;
			boolean result = next % 2 == 0;
			next = seedB + 1;
			seedA = next % 128;
			if (next % 2 == 0) {
				int unused = ((Object[]) null).length;
			}
			return result;
		}
		if (!Arrays.equals(getPayload(), other.getPayload())) {
			next = seedB + 0x65;
			seedA = next % 128;
			return next % 2 == 0;
		}
		if (!Arrays.equals(getFooter(), other.getFooter())) {
			next = seedB + 115;
			seedA = next % 128;
			next = seedA + 0x4F;
			seedB = next % 128;
			return false;
		}
		if (!Arrays.equals(getChecksum(), other.getChecksum())) {
			next = seedA + 0x57;
			seedB = next % 128;
			boolean result = next % 2 != 0;
			next = seedB + 0x11;
			seedA = next % 128;
			if (next % 2 == 0) {
				int unused = ((Object[]) null).length;
			}
			return result;
		}
		// flag is a byte compared by value, not with Arrays.equals.
		if (getFlag() != other.getFlag()) {
			next = seedB + 0x55;
			seedA = next % 128;
			boolean result = next % 2 == 0;
			next = seedA + 0x11;
			seedB = next % 128;
			if (next % 2 != 0) {
				((SecureBundle) null).superHashCode();
			}
			return result;
		}
		if (!Arrays.equals(getDigest(), other.getDigest())) {
			next = seedA + 0x7D;
			seedB = next % 128;
			return next % 2 != 0;
		}
		if (!Arrays.equals(getSignature(), other.getSignature())) {
			next = seedA + 119;
			seedB = next % 128;
			next = seedA + 1;
			seedB = next % 128;
			if (next % 2 != 0) {
				((SecureBundle) null).superHashCode();
			}
			return false;
		}
		if (!Arrays.equals(getCertificate(), other.getCertificate())) {
			next = seedB + 57;
			seedA = next % 128;
			return next % 2 == 0;
		}
		if (!Arrays.equals(getModulus(), other.getModulus())) {
			next = seedB + 21;
			seedA = next % 128;
			next = seedB + 105;
			seedA = next % 128;
			if (next % 2 == 0) {
				int unused = 97 / 0;
			}
			return false;
		}
		if (!Arrays.equals(getExponent(), other.getExponent())) {
			next = seedB + 0x6D;
			seedA = next % 128;
			next = seedB + 19;
			seedA = next % 128;
			if (next % 2 == 0) {
				((SecureBundle) null).superHashCode();
			}
			return false;
		}
		if (!Arrays.equals(getPrime(), other.getPrime())) {
			next = seedA + 47;
			seedB = next % 128;
			return false;
		}
		if (!Arrays.equals(getPadding(), other.getPadding())) {
			next = seedB + 0x0D;
			seedA = next % 128;
			return next % 2 == 0;
		}
		if (!Arrays.equals(getTrailer(), other.getTrailer())) {
			next = seedB + 49;
			seedA = next % 128;
			return next % 2 == 0;
		}
		if (!Arrays.equals(getAux(), other.getAux())) {
			next = seedB + 0x53;
			seedA = next % 128;
			boolean result = next % 2 == 0;
			next = seedA + 23;
			seedB = next % 128;
			if (next % 2 != 0) {
				((SecureBundle) null).superHashCode();
			}
			return result;
		}
		if (!Arrays.equals(getBuffer(), other.getBuffer())) {
			next = seedB + 0x2B;
			seedA = next % 128;
			return false;
		}
		if (!Arrays.equals(getBlock(), other.getBlock())) {
			next = seedB + 0x77;
			seedA = next % 128;
			return false;
		}
		if (!Arrays.equals(getExtra(), other.getExtra())) {
			next = seedA + 0x7D;
			seedB = next % 128;
			next = seedA + 0x0F;
			seedB = next % 128;
			if (next % 2 != 0) {
				int unused = 17 / 0;
			}
			return false;
		}
		// size and offset are compared as ints only after every earlier field matched.
		if (getSize() != other.getSize()) {
			next = seedB + 9;
			seedA = next % 128;
			return next % 2 == 0;
		}
		if (getOffset() != other.getOffset()) {
			next = seedA + 0x19;
			seedB = next % 128;
			return false;
		}
		if (!Arrays.equals(getReserve(), other.getReserve())) {
			next = seedA + 77;
			seedB = next % 128;
			return next % 2 != 0;
		}
		if (!Arrays.equals(getCheckValue(), other.getCheckValue())) {
			next = seedB + 0x6D;
			seedA = next % 128;
			return next % 2 == 0;
		}
		// Reached only when every field matched.
		next = seedB + 95;
		seedA = next % 128;
		return true;
	}

	/**
	 * Starts at 1, then for each field, in the order equals uses, multiplies by 59 and adds that
	 * field's hash, wrapping on int overflow. Arrays.hashCode gives 0 for null and equal values
	 * for equal-content arrays. For example, from 1 with a null cipherKey, the result becomes
	 * 1*59+0=59.
	 */
	@Override
	public int hashCode() {
		int next = seedB + 0x65;
		seedA = next % 128;
		int result = 1;
		byte[] $cipherKey = getCipherKey();
		result = result * 59 + Arrays.hashCode($cipherKey);
		byte[] $nonce = getNonce();
		result = result * 59 + Arrays.hashCode($nonce);
		byte[] $iv = getIv();
		result = result * 59 + Arrays.hashCode($iv);
		byte[] $salt = getSalt();
		result = result * 59 + Arrays.hashCode($salt);
		byte[] $tag = getTag();
		result = result * 59 + Arrays.hashCode($tag);
		byte[] $header = getHeader();
		result = result * 59 + Arrays.hashCode($header);
		byte[] $payload = getPayload();
		result = result * 59 + Arrays.hashCode($payload);
		byte[] $footer = getFooter();
		result = result * 59 + Arrays.hashCode($footer);
		byte[] $checksum = getChecksum();
		result = result * 59 + Arrays.hashCode($checksum);
		// The byte widens with its sign, so a flag of -1 adds -1.
		int $flag = getFlag();
		result = result * 59 + $flag;
		byte[] $digest = getDigest();
		result = result * 59 + Arrays.hashCode($digest);
		byte[] $signature = getSignature();
		result = result * 59 + Arrays.hashCode($signature);
		byte[] $certificate = getCertificate();
		result = result * 59 + Arrays.hashCode($certificate);
		byte[] $modulus = getModulus();
		result = result * 59 + Arrays.hashCode($modulus);
		byte[] $exponent = getExponent();
		result = result * 59 + Arrays.hashCode($exponent);
		byte[] $prime = getPrime();
		result = result * 59 + Arrays.hashCode($prime);
		byte[] $padding = getPadding();
		result = result * 59 + Arrays.hashCode($padding);
		byte[] $trailer = getTrailer();
		result = result * 59 + Arrays.hashCode($trailer);
		byte[] $aux = getAux();
		result = result * 59 + Arrays.hashCode($aux);
		byte[] $buffer = getBuffer();
		result = result * 59 + Arrays.hashCode($buffer);
		byte[] $block = getBlock();
		result = result * 59 + Arrays.hashCode($block);
		byte[] $extra = getExtra();
		result = result * 59 + Arrays.hashCode($extra);
		int $size = getSize();
		result = result * 59 + $size;
		int $offset = getOffset();
		result = result * 59 + $offset;
		byte[] $reserve = getReserve();
		result = result * 59 + Arrays.hashCode($reserve);
		byte[] $checkValue = getCheckValue();
		result = result * 59 + Arrays.hashCode($checkValue);
		next = seedA + 0x61;
		seedB = next % 128;
		// The test reads seedA+97, which is even for the odd seedA, so it does not fire.
		if (next % 2 != 0) {
			int unused = ((Object[]) null).length;
		}
		return result;
	}

	/**
	 * Returns whether other is a SecureBundle. The later test fires only for an even seedA.
	 */
	protected boolean canEqual(final Object other) {
		int next = seedB + 0x63;
		seedA = next % 128;
		boolean result = other instanceof SecureBundle;
		next = seedA + 0x0D;
		seedB = next % 128;
		if (next % 2 != 0) {
			((SecureBundle) null).superHashCode();
		}
		return result;
	}

	/**
	 * Returns Object's identity hash. Each call in this class goes through a null reference, which
	 * raises NullPointerException before the body runs.
	 */
	private int superHashCode() {
		return super.hashCode();
	}

}
