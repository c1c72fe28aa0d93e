package app.payment;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.spec.AlgorithmParameterSpec;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class AesCmac {
private static final int BLOCK_SIZE = 16;
private int bufferLength;
private byte[] subkey1;
private byte[] subkey2;
private Cipher cipher;
private byte[] buffer;
private int outputLength;
private static final byte rbConstant = (byte) 0x87;
private static final Provider provider= new BouncyCastleProvider();
private static final IvParameterSpec zeroIv = new IvParameterSpec(new byte[16]);


	public AesCmac() throws NoSuchAlgorithmException {
		this(BLOCK_SIZE);
	}
	
	public AesCmac(int bitLength) throws NoSuchAlgorithmException {
		try {
			try {
				if (bitLength > BLOCK_SIZE) {
					throw new NoSuchAlgorithmException(decode(0, '\ue344', 29).intern());
				}
				outputLength = bitLength;
				try {
					cipher = (Cipher)Class.forName(decode(46, '\u346e', 19).intern()).getMethod(decode(65, '\u3332', 11).intern(), String.class, Provider.class).invoke(null, new Object[] { (decode(29, '\0', 17).intern()), provider });
				} catch (Throwable localThrow) {
					Throwable localThrowable = localThrow.getCause();
					if (localThrowable != null) {
						throw localThrowable;
					}
					throw localThrow;
				}
				buffer = new byte[BLOCK_SIZE];
			} catch (NoSuchPaddingException e) {
				Logger.getLogger(AesCmac.class.getName()).log(Level.SEVERE, null, e);
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}
	
	
	// Shifts the block left by one bit and applies the reduction constant on carry (subkey derivation).
	private byte[] doubleBlock(byte[] block) {
		int len = block.length;
		byte[] res = new byte[len];

		boolean carry = (block[0] & 0x80) != 0;
		for (int cpt = 0; cpt < block.length; ++cpt) {
				res[cpt] = (byte) (block[cpt] << 1);
			if (cpt+1 < block.length && ((block[cpt + 1] & 0x80) != 0)) {
				res[cpt] |= 0x1;
			}
		}

		if (carry) {
			res[len-1] ^= rbConstant;
		}
		return res;
	}
	
	public final void init(Key key) throws InvalidKeyException, ShortBufferException, InvalidAlgorithmParameterException {
		try {
			if (!(key instanceof SecretKeySpec)) {
				throw new InvalidKeyException(decode(76, '\ua632', 38).intern());
			}
			final SecretKeySpec aesKey = (SecretKeySpec) key;
			if (!((decode(114, '\uf6c6', 3)).intern()).equals(aesKey.getAlgorithm())) {
				throw new InvalidKeyException(decode(117, '\u0327', 22).intern());
			}


			try {
				Class.forName(decode(46, '\u346e', 19).intern()).getMethod(decode(139, '\0', 4).intern(), new Class[] { int.class, Key.class, AlgorithmParameterSpec.class }).invoke(cipher, new Object[] {
				(1), (key), (zeroIv) });
			} catch (Throwable localThrow) {
				Throwable localThrowable = localThrow.getCause();
				if (localThrowable != null) {
					throw localThrowable;
				}
				throw localThrow;
			}

			byte[] tmp = new byte[16];
			try {
				((Integer) Class.forName(decode(46, '\u346e', 19).intern()).getMethod(decode(143, '\0', 6).intern(), new Class[] { byte[].class, int.class, int.class, byte[].class, int.class }).invoke(cipher, new Object[] {
						tmp, 0, 16, tmp, 0 })).intValue();
			} catch (Throwable localThrow) {
				Throwable localThrowable = localThrow.getCause();
				if (localThrowable != null) {
					throw localThrowable;
				}
				throw localThrow;
			}
			subkey1 = doubleBlock(tmp);
			subkey2 = doubleBlock(subkey1);
			try {
				Class.forName(decode(46, '\u346e', 19).intern()).getMethod(decode(139, '\0', 4).intern(), new Class[] { int.class, Key.class, AlgorithmParameterSpec.class })
				.invoke(cipher, new Object[] { 1, key, zeroIv });
			} catch (Throwable localThrow) {
				Throwable localThrowable = localThrow.getCause();
				if (localThrowable != null) {
					throw localThrowable;
				}
				throw localThrow;
			}
			bufferLength = 0;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	public final void update(byte in) throws ShortBufferException {
		update(new byte[] { in });
	}

	public final void update(byte[] in) throws ShortBufferException {
	try {
	// the last complete block stays buffered so that doFinal can apply the subkey to it
	if (in.length <= BLOCK_SIZE - bufferLength) {
				System.arraycopy(in, 0, buffer, bufferLength, in.length);
				bufferLength += in.length;
		} else {

			int j = 0;
			if (bufferLength > 0) {
				System.arraycopy(in, 0, buffer, bufferLength , BLOCK_SIZE
						- bufferLength);
				try {
					((Integer) Class.forName(decode(46, '\u346e', 19).intern()).getMethod(decode(143, '\0', 6).intern(), new Class[] { byte[].class, int.class, int.class, byte[].class, int.class })
					.invoke(cipher, new Object[] { buffer, (0), (16), buffer, (0) })).intValue();
				} catch (Throwable localThrow) {
					Throwable localThrowable = localThrow.getCause();
					if (localThrowable != null) {
						throw localThrowable;
					}
					throw localThrow;
				}
				j += BLOCK_SIZE - bufferLength;
				bufferLength = 0;
			}
			for (int i = j; i + BLOCK_SIZE < in.length; i += BLOCK_SIZE) {
				try {
					((Integer) Class.forName(decode(46, '\u346e', 19).intern()).getMethod(decode(143, '\0', 6).intern(), new Class[] { byte[].class, int.class, int.class, byte[].class, int.class })
					.invoke(cipher, new Object[] { (in), (i), (16), buffer, (0) })).intValue();
				} catch (Throwable localThrow) {
					Throwable localThrowable = localThrow.getCause();
					if (localThrowable != null) {
						throw localThrowable;
					}
					throw localThrow;
				}
				j = i + BLOCK_SIZE;
			}
			
			if (j != in.length) {
				System.arraycopy(in, j, buffer, 0, in.length - j);
				bufferLength = in.length - j;
			}
		}
	} catch (Throwable thrown) {
		throw sneakyThrow(thrown);
	}
	}
	public final byte[] doFinal() throws ShortBufferException {
		try {
			byte[] subKeyToApply = subkey1;
			if (bufferLength < BLOCK_SIZE) {
				buffer[bufferLength] = (byte) 0x80;
				for (int j = bufferLength + 1; j < BLOCK_SIZE; j++) {
					buffer[j] = (byte) 0;
				}
				subKeyToApply = subkey2;
			}

			for (int j = 0; j < BLOCK_SIZE; ++j) {
				buffer[j] ^= subKeyToApply[j];
			}
			try {
				try {
					((Integer) Class.forName(decode(46, '\u346e', 19).intern()).getMethod(decode(149, '\u765c', 7).intern(), new Class[] { byte[].class, int.class, int.class, byte[].class, int.class })
					.invoke(cipher, new Object[] { buffer, (0), (16), buffer, (0) })).intValue();
				} catch (Throwable localThrow) {
					Throwable localThrowable = localThrow.getCause();
					if (localThrowable != null) {
						throw localThrowable;
					}
					throw localThrow;
				}
			} catch (IllegalBlockSizeException e) {
				Logger.getLogger(AesCmac.class.getName()).log(Level.SEVERE, null, e);
				throw new ShortBufferException(e.getLocalizedMessage());
			} catch (BadPaddingException e) {
				Logger.getLogger(AesCmac.class.getName()).log(Level.SEVERE, null, e);
				throw new ShortBufferException(e.getLocalizedMessage());
			}
			bufferLength = 0;
			byte[] result = new byte[outputLength];
			System.arraycopy(buffer, 0, result, 0, outputLength);
			return result;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	public final byte[] computeMac(byte[] input) throws ShortBufferException {
		update(input);
		byte[] didNottool = doFinal();
		return didNottool;
	}
	
	private static char[] decodeChars;
	private static long decodeKey;
	private static String decode(int original,char key,int len){
		char[] decoded=new char[len];
		for (int i=0;i<len;i++){
			decoded[i]=(char)((int)decodeChars[original+i]^i*decodeKey^key);
		}
	return new String(decoded);}
static void initTables() {
	decodeChars = new char[] {};
	decodeKey = -4221690712300687839L;
}	static {
		initTables();
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
