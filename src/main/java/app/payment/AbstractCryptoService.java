/*
 * Implements the symmetric encrypt and decrypt overloads by filling in what the caller left out: a
 * missing key becomes defaultKey, a missing spec becomes defaultSpec(), and a missing IV becomes
 * null. Every overload ends in the abstract five-argument doCipher, which subclasses supply.
 * Checked JCA exceptions are wrapped in CryptoException. The generic overloads that take an
 * exception e instead attach that CryptoException to e as suppressed and throw e. defaultKey is
 * never assigned in this class, so the key-less overloads rely on a subclass storing a key first.
 */
package app.payment;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.spec.InvalidKeySpecException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public abstract class AbstractCryptoService implements CryptoService, CryptoOperations {
	/**
	 * Key used by every overload without a symkey argument; nothing in this class assigns it, so
	 * it holds whatever a subclass put there, or null.
	 */
	protected byte[] defaultKey;
	/**
	 * Static, so one BouncyCastle provider instance is shared by all subclasses; this class
	 * creates it but never passes it anywhere itself.
	 */
	protected static Provider provider = new BouncyCastleProvider();

	public AbstractCryptoService() {
		// Per-instance and created empty; no method in this class reads or fills it.
		this.keyFactories = new HashMap<>();
	}

	protected Map<String, SecretKeyFactory> keyFactories;
	/**
	 * Static, so a single map is shared by every instance of every subclass; this class never
	 * touches it.
	 */
	protected static final Map<String, Cipher> CIPHER_CACHE = new HashMap<>();

	@Override
	public byte[] encrypt(byte[] message) throws CryptoException {
		// Both defaults apply: encrypt(msg) becomes encrypt(defaultKey, msg, defaultSpec()), then
		// doCipher(msg, defaultKey, spec string, ENCRYPT_MODE, null).
		return encrypt(defaultKey, message, defaultSpec());
	}
	
	@Override
	public byte[] encrypt(byte[] message, CipherSpec cspec) throws CryptoException {
		return encrypt(defaultKey, message, cspec);
	}

	@Override
	public byte[] encrypt(byte[] symkey, byte[] message) throws CryptoException {
		return encrypt(symkey, message, defaultSpec());	
	}
	
	@Override
	public byte[] encrypt(byte[] symkey, byte[] message, CipherSpec cspec) throws CryptoException {
		try {
			// getSpec() supplies the transformation string; a null cspec fails here with a
			// NullPointerException, which the multi-catch does not wrap.
			return doCipher(message, symkey, cspec.getSpec(), Cipher.ENCRYPT_MODE);
		} catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeySpecException | InvalidKeyException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException e) {
			// The original message is reused and the JCA exception kept as cause, so callers can
			// still tell a bad key from bad padding.
			throw new CryptoException(e.getMessage(), e);
		}
	}

	@Override
	public byte[] encrypt(byte[] symkey, byte[] message, CipherSpec cspec, byte[] iv) throws CryptoException {
		try {
			// The caller's IV goes through unchanged; the overloads without one pass null via the
			// private doCipher below.
			return doCipher(message, symkey, cspec.getSpec(), Cipher.ENCRYPT_MODE, iv);
		} catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeySpecException | InvalidKeyException
				| InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException e) {
			throw new CryptoException(e.getMessage(), e);
		}
	}

	@Override
	public byte[] decrypt(byte[] encoded) throws CryptoException {
		return decrypt(defaultKey, encoded, defaultSpec());
	}

	@Override
	public byte[] decrypt(byte[] encoded, CipherSpec cspec) throws CryptoException {
		return decrypt(defaultKey, encoded, cspec);
	}
	
	@Override
	public byte[] decrypt(byte[] symkey, byte[] encoded) throws CryptoException {
		return decrypt(symkey, encoded, defaultSpec());		
	}

	@Override
	public byte[] decrypt(byte[] symkey, byte[] encoded, CipherSpec cspec) throws CryptoException {
		try {
			// Mirrors the encrypt path with DECRYPT_MODE, so a wrong key or corrupted input
			// usually surfaces as a wrapped BadPaddingException.
			return doCipher(encoded, symkey, cspec.getSpec(), Cipher.DECRYPT_MODE);
		} catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeySpecException | InvalidKeyException
				| InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException e) {
			throw new CryptoException(e.getMessage(), e);
		}
	}

	@Override
	public byte[] decrypt(byte[] symkey, byte[] encoded, CipherSpec cspec, byte[] iv) throws CryptoException {
		try {
			return doCipher(encoded, symkey, cspec.getSpec(), Cipher.DECRYPT_MODE, iv);
		} catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeySpecException | InvalidKeyException
				| InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException e) {
			throw new CryptoException(e.getMessage(), e);
		}
	}
	
	private byte[] doCipher(byte[] message, byte[] symkey, String spec, int mode) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeySpecException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {		
		// A null IV leaves it to the subclass to decide whether to generate, omit or reject one.
		return doCipher(message, symkey, spec, mode, null);
	}
	
	/**
	 * Subclass contract: input bytes, key bytes, transformation string, Cipher mode constant, and
	 * an IV that may be null.
	 */
	protected abstract byte[] doCipher(byte[] message, byte[] symkey, String spec, int mode,
			byte[] iv) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeySpecException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException;

	/**
	 * Called afresh on every defaulting call rather than cached, so a subclass may return a
	 * different spec each time.
	 */
	protected abstract CipherSpec defaultSpec();


	@Override
	public <T extends Exception> byte[] encrypt(byte[] message, T e) throws T {
		try {
			return encrypt(message);
		} catch (CryptoException u) {
			// The crypto failure is kept as a suppressed exception on e, so e's own stack trace
			// and message stay what the caller built.
			e.addSuppressed(u);
			throw e;
		}
	}


	@Override
	public <T extends Exception> byte[] encrypt(byte[] message, CipherSpec cspec, T e) throws T {
		try {
			return encrypt(message, cspec);
		} catch (CryptoException u) {
			e.addSuppressed(u);
			throw e;
		}
	}


	@Override
	public <T extends Exception> byte[] encrypt(byte[] symkey, byte[] message, T e) throws T {
		try {
			return encrypt(symkey, message);
		} catch (CryptoException u) {
			e.addSuppressed(u);
			throw e;
		}
	}


	@Override
	public <T extends Exception> byte[] encrypt(byte[] symkey, byte[] message, CipherSpec cspec, T e) throws T {
		try {
			return encrypt(symkey, message, cspec);
		} catch (CryptoException u) {
			e.addSuppressed(u);
			throw e;
		}
	}


	@Override
	public <T extends Exception> byte[] decrypt(byte[] encoded, T e) throws T {
		try {
			return decrypt(encoded);
		} catch (CryptoException u) {
			e.addSuppressed(u);
			throw e;
		}
	}


	@Override
	public <T extends Exception> byte[] decrypt(byte[] encoded, CipherSpec cspec, T e) throws T {
		try {
			return decrypt(encoded, cspec);
		} catch (CryptoException u) {
			e.addSuppressed(u);
			throw e;
		}
	}


	@Override
	public <T extends Exception> byte[] decrypt(byte[] symkey, byte[] encoded, T e) throws T {
		try {
			return decrypt(symkey, encoded);
		} catch (CryptoException u) {
			e.addSuppressed(u);
			throw e;
		}
	}


	@Override
	public <T extends Exception> byte[] decrypt(byte[] symkey, byte[] encoded, CipherSpec cspec, T e) throws T {
		try {
			return decrypt(symkey, encoded, cspec);
		} catch (CryptoException u) {
			e.addSuppressed(u);
			throw e;
		}
	}

	@Override
	public byte[] encrypt(byte[] message, CipherSpec cspec, byte[] iv) throws CryptoException {
		// Explicit spec and IV, but the key still comes from defaultKey.
		return encrypt(defaultKey, message, cspec, iv);
	}

	@Override
	public <T extends Exception> byte[] encrypt(byte[] symkey, byte[] message, CipherSpec cspec, byte[] iv, T e) throws T {
		try {
			return encrypt(symkey, message, cspec, iv);
		} catch (CryptoException u) {
			e.addSuppressed(u);
			throw e;
		}
	}

	@Override
	public <T extends Exception> byte[] encrypt(byte[] message, CipherSpec cspec, byte[] iv, T e) throws T {
		try {
			// Calls the four-argument encrypt with defaultKey directly rather than going through
			// the three-argument IV overload; the result is the same.
			return encrypt(defaultKey, message, cspec, iv);
		} catch (CryptoException u) {
			e.addSuppressed(u);
			throw e;
		}
	}

	@Override
	public byte[] decrypt(byte[] encoded, CipherSpec cspec, byte[] iv) throws CryptoException {
		return decrypt(defaultKey, encoded, cspec, iv);
	}

	@Override
	public <T extends Exception> byte[] decrypt(byte[] symkey, byte[] encoded, CipherSpec cspec, byte[] iv, T e) throws T {
		try {
			return decrypt(symkey, encoded, cspec, iv);
		} catch (CryptoException u) {
			e.addSuppressed(u);
			throw e;
		}
	}

	@Override
	public <T extends Exception> byte[] decrypt(byte[] encoded, CipherSpec cspec, byte[] iv, T e) throws T {
		try {
			// Same as the three-argument IV decrypt, but a failure is reported through the
			// caller's exception e.
			return decrypt(defaultKey, encoded, cspec, iv);
		} catch (CryptoException u) {
			e.addSuppressed(u);
			throw e;
		}
	}

}
