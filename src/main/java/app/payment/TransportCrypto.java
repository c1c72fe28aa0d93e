/*
 * Prepares key material and payloads for transport encryption. It joins and transforms wrapped
 * keys, splits parameter blocks into an IV and a trailing sequence, and passes encryption,
 * decryption and card-scheme work to engines obtained from ServiceLocator. It also creates a new
 * secret key and encrypts it under an RSA public key, read either from a properties resource
 * opened through decrypting stream wrappers or from a bundled certificate. Class names, method
 * names and constants for the reflective calls are rebuilt at run time by three table-driven
 * decoders over static tables. Most methods step the shared counter and stateIndex values modulo
 * 128, so each parity check depends on the calls made before it.
 */
package app.payment;

import android.content.Context;
import android.util.Base64;

import com.cysafen.cbp.library.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.Properties;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.PSource;

import org.json.JSONObject;

/**
 * Handles transport-level encryption and payload preparation.
 */
public class TransportCrypto {
	private static final String tagA = null;
	private static final String tagB = null;
	private static final String tagC = null;
	private static final String tagD = null;

	/**
	 * Byte table read by decodeStringB, both as its table and, at indexes 7 and 15, as the source
	 * of decoder arguments in generateSecretKey and encryptSecretKey; set by initTables.
	 */
	private static byte[] keyBytes = null;
	/**
	 * Byte table read by decodeStringC; its entries at 4, 9, 13, 25, 33 and 35 also give the
	 * arguments for the resource and method names in initFromResources and encryptSecretKey; set
	 * by initByteTable.
	 */
	private static byte[] tableBytes = null;
	/**
	 * Character table read by decodeStringA together with seed; each call reads the slice from
	 * index to index plus length, so that slice must lie inside the table.
	 */
	private static char[] charTable;
	private static long seed;
	// Rolling state; on some parities the code below faults on purpose.
	private static int counter = 1;
	/**
	 * stateIndex and counter hand a rolling value back and forth: each step reads one of them,
	 * adds a fixed constant and stores the result modulo 128 in the other.
	 */
	private static int stateIndex;
	private static int offset;
	private static int mask;
	/**
	 * Passed as the int argument of the reflective initialisation call in generateSecretKey.
	 */
	private static final int bitLength = 128;
	/**
	 * A second accepted wrap-key length in prepareKey, and one of its two padLeft targets.
	 */
	private static final int expectedLength = 29;
	private static final String propertiesFile = "hsm.properties";
	/**
	 * keyHigh masks the key block in openCipherStream; keyLow is split into the int parameters of
	 * openDecryptStream.
	 */
	private static long keyHigh = (long)-8235885008013436858L;
	private static long keyLow = (long)6009212123194747458L;
	/**
	 * param1 and param2 go to every DecryptingInputStream built by openStream; param3 is the mask
	 * byte in openCipherStream.
	 */
	private static int param1 = 710844260;
	private static int param2 = 838959306;
	private static byte param3 = -40;
	private static TransportCrypto instance;

	/**
	 * Length of the trailing sequence that splitIv cuts from the end of a parameter block.
	 */
	private static final int suffixLength = 8;

	static {
		// The three tables must be filled before any decoder runs, so they are built here before
		// any static or instance method can be called.
		initByteTable();
		initCharTable();
		initTables();
		int c = (counter + 103) % 128;
		stateIndex = c;
		int m = c % 2;
		if (m != 0) {
			Object[] a = null;
			int length = a.length;
		}
	}

	/**
	 * Returns the singleton instance.
	 *
	 * @return transport crypto instance
	 */
	public static TransportCrypto getInstance() {
		int c = (counter + 65) % 128;
		stateIndex = c;
		int m = c % 2;

		// Created lazily on the first call and returned unchanged on every later call.
		if (instance == null) {
			instance = new TransportCrypto();
			int i = stateIndex + 17;
			counter = i % 128;
			int ii = i % 2;
		}
		return instance;
	}

	/**
	 * Joins prefix, prepared key and suffix and transforms the result.
	 */
	public byte[] wrapPayload(byte[] prefix, byte[] wrapKey, byte[] suffix)
			throws SecurityException {
		byte[] result;
		try {
			// The key is validated and prepared first, so a bad length throws before any buffer is
			// allocated.
			byte[] key = prepareKey(wrapKey);

			// The capacity is the exact total length, so the stream holds prefix, key and suffix
			// without growing; a null prefix or suffix throws NullPointerException when its length
			// is read.
			ByteArrayOutputStream stream = new ByteArrayOutputStream(prefix.length + key.length + suffix.length);
			stream.write(prefix);
			stream.write(key);
			stream.write(suffix);

			byte[] data = stream.toByteArray();
			// The joined bytes are transformed in WRAP mode; I/O and provider failures from either
			// step come back as SecurityException with the original as cause.
			result = new TransformProviderImpl().transform(data, TransformProvider.ProviderInput.WRAP);
		}
		catch (IOException | GeneralSecurityException e) {
			throw new SecurityException(e.getMessage(), e);
		}
		int c = (counter + 43) % 128;
		stateIndex = c;
		int m = c % 2;

		if (m != 0) {
			Object[] a = null;
			int length = a.length;
		}
		return result;
	}

	/**
	 * A 32-byte key is always accepted. For any other length, the parity of (stateIndex + 45) %
	 * 128 chooses a second allowed length: 122 when even, 29 when odd. For example, with
	 * stateIndex 0 the value is 45, which is odd, so only a 29-byte key passes.
	 */
	private byte[] prepareKey(byte[] wrapKey) throws SecurityException {
		boolean invalid = wrapKey.length != 32;
		if (invalid) {
			int c = (stateIndex + 45) % 128;
			counter = c;
			invalid = (c % 2) == 0 ? wrapKey.length != 122 : wrapKey.length != expectedLength;
		}

		if (invalid) {
			throw new SecurityException(decodeStringA(0, '\0', 78).intern());
		}

		byte[] result;
		// This is true only for 32-byte keys. Those are passed through padLeft with a target of 38
		// or 29, chosen by parity; keys of the other accepted length are returned as a copy, so
		// the caller's array is never shared.
		boolean pad = (wrapKey.length == 32 ? 7 : 46) != 46;
		if (pad) {
			int c = (stateIndex + 111) % 128;
			counter = c;
			ByteCodec2 codec = createCipher();
			result = codec.padLeft(wrapKey, (c % 2) == 0 ? 38 : expectedLength);
		} else {
			result = wrapKey.clone();
		}
		return result;
	}

	/**
	 * Processes a payload with the wrapping key and the parameters split from encryptedParams.
	 */
	public byte[] encrypt(byte[] payload, byte[] wrapKey, byte[] encryptedParams)
			throws SecurityException {
		// The parameter block is split into IV and sequence before the engine call. The
		// SecurityException is built in advance and handed to processPayload as an argument.
		byte[] result = ServiceLocator.cryptoEngine().processPayload(payload, wrapKey, splitIv(encryptedParams),
				new SecurityException(decodeStringA(78, '\0', 49).intern()));
		int c = (stateIndex + 81) % 128;
		counter = c;
		int m = c % 2;
		if (m == 0) {
			Object[] a = null;
			int length = a.length;
		}
		return result;
	}

	/**
	 * The last suffixLength bytes become the sequence and all the bytes before them become the IV.
	 * A 24-byte input gives a 16-byte IV and an 8-byte sequence; an input shorter than 8 bytes
	 * makes ivLength negative, and the array allocation throws NegativeArraySizeException.
	 */
	private CipherParams splitIv(byte[] input) {
		byte[] sequence = new byte[suffixLength];
		int ivLength = input.length - suffixLength;

		byte[] ivCopy = new byte[ivLength];
		System.arraycopy(input, input.length - suffixLength, sequence, 0, suffixLength);
		System.arraycopy(input, 0, ivCopy, 0, ivLength);
		// Both parts are new arrays, so later changes to input do not reach the returned params.
		CipherParams params = new CipherParams(ivCopy, sequence);

		int c = (counter + 121) % 128;
		stateIndex = c;
		int m = c % 2;

		if (m != 0) {
			Object[] a = null;
			int length = a.length;
		}
		return params;
	}

	/**
	 * Builds a key record from payload, wrapping key and parameters.
	 */
	public CipherText buildKeyRecord(byte[] payload, byte[] wrapKey,
									 byte[] encryptedParams) throws SecurityException {
		int c = (counter + 105) % 128;
		stateIndex = c;
		int m = c % 2;
		CipherText record;
		try {
			CryptoEngine crypto = ServiceLocator.cryptoEngine();
			// The engine builds the record from the raw encryptedParams; unlike encrypt, no IV
			// split happens here. A CryptoException is rethrown as SecurityException with the same
			// message.
			record = crypto.createKeyRecord(payload, wrapKey, encryptedParams);
		} catch (CryptoException e) {
			throw new SecurityException(e.getMessage(), e);
		}
		int c2 = (stateIndex + 107) % 128;
		counter = c2;
		if ((c2 % 2) == 0) {
			int x = 67 / 0;
		}
		return record;
	}

	/**
	 * Encrypts data under the given key.
	 */
	public CipherParams encryptKey(CipherText key, byte[] data)
			throws SecurityException {
		int c = (stateIndex + 85) % 128;
		counter = c;
		int m = c % 2;
		CipherParams params;
		try {
			CryptoEngine crypto = ServiceLocator.cryptoEngine();
			// Encrypts data under the record with the ENCRYPT purpose; the returned params carry
			// the ciphertext and IV that encryptJson reads.
			params = crypto.encrypt(key, KeyPurpose.ENCRYPT, data);
		} catch (CryptoException e) {
			throw new SecurityException(e.getMessage(), e);
		}
		int c2 = (counter + 23) % 128;
		stateIndex = c2;
		int m2 = c2 % 2;
		return params;
	}

	/**
	 * Decrypts parameters under the given key.
	 */
	public byte[] decryptKey(CipherText key, CipherParams serverParams)
			throws SecurityException {
		int c = (stateIndex + 99) % 128;
		counter = c;
		int m = c % 2;
		byte[] bytes;
		try {
			// Mirrors encryptKey with the DECRYPT purpose and parameters received from the other
			// side.
			bytes = ServiceLocator.cryptoEngine().decrypt(key, KeyPurpose.DECRYPT, serverParams);
		} catch (CryptoException e) {
			throw new SecurityException(e.getMessage(), e);
		}
		int y = (counter + 39) % 128;
		stateIndex = y;
		if ((y % 2 == 0 ? true : false) != true) {
			int x = 97 / 0;
		}
		return bytes;
	}

	/**
	 * Processes data according to the card scheme.
	 */
	public byte[] dispatchCipher(CardScheme scheme, CipherText data,
								   CipherParams params, String extra) {
		int c = (stateIndex + 3) % 128;
		counter = c;
		if (c % 2 == 0) {
			Object[] a = null;
			int length = a.length;
			// Both parity branches run the same switch: the two named schemes return their own
			// processor's result at once, and every other scheme falls through to processDefault.
			switch (scheme) {
				case VISA:
					return ServiceLocator.schemeCipher().processVisa(data, params, extra);
				case PURE:
					return ServiceLocator.schemeCipher().processPure(data, params, extra);
				default:
					break;
			}
		} else {
			switch (scheme) {
				case VISA:
					return ServiceLocator.schemeCipher().processVisa(data, params, extra);
				case PURE:
					return ServiceLocator.schemeCipher().processPure(data, params, extra);
				default:
					break;
			}
		}
		byte[] result = ServiceLocator.schemeCipher().processDefault(data, params, extra);
		int y = (counter + 125) % 128;
		stateIndex = y;
		if ((y % 2 == 0 ? true : false) != true) {
			Object[] a = null;
			int length = a.length;
		}
		return result;
	}

	/**
	 * Encrypts a JSON object into Base64 encoded ciphertext parameters.
	 */
	public byte[] encryptJson(CipherText key, JSONObject object) throws SecurityException {
		int c = (counter + 125) % 128;
		stateIndex = c;
		int m = c % 2;
		// The JSON text is turned into bytes with the platform default charset before encryption;
		// on Android that charset is UTF-8.
		CipherParams params = encryptKey(key, object.toString().getBytes());

		byte[] encoded;
		try {
			byte[] ciphertext = params.getCiphertext();
			byte[] iv = params.getIv();
			// Ciphertext comes first and the IV second in the combined encoding, so a reader must
			// split them in that order.
			byte[] joined = ArrayHelper.encodeAll(new byte[][]{ciphertext, iv});
			// Base64.DEFAULT inserts line breaks into long output and ends it with a newline, so
			// the returned bytes are not one unbroken line.
			encoded = Base64.encode(joined, Base64.DEFAULT);
		} catch (IOException e) {
			throw new SecurityException(e.getMessage(), e);
		}
		int y = (counter + 45) % 128;
		stateIndex = y;
		int z = y % 2;
		return encoded;
	}

	/**
	 * Generates a new secret key through reflective calls.
	 */
	public SecretKey generateSecretKey() throws SecurityException {
		try {
			Object generator;
			try {
				// The decoder arguments come from keyBytes, so the algorithm name depends on that
				// table's contents.
				byte index = (byte) (keyBytes[7] + 1);
				String algorithm = decodeStringB(index, index, (byte) (index | 0x14));
				try {
					// The generator is found through a static method, named by a decoded string,
					// that takes one String. InvocationTargetException is unwrapped so that a
					// NoSuchAlgorithmException from inside the call reaches the catch below it.
					generator = Class.forName(decodeStringA(127, '\uea3c', 25).intern())
							.getMethod(decodeStringA(152, '\0', 11).intern(), String.class).invoke(null, algorithm);
				} catch (Throwable throwable) {
					Throwable cause = throwable.getCause();
					if (cause != null) {
						throw cause;
					}
					throw throwable;
				}
			} catch (NoSuchAlgorithmException e) {
				throw new SecurityException(e);
			}
			int c = (stateIndex + 105) % 128;
			counter = c;
			int c2 = (counter + 49) % 128;
			stateIndex = c2;
			Object initArgument;
			try {
				// A new instance of a second decoded class, built with its no-argument
				// constructor, becomes the second argument of the initialisation call.
				initArgument = Class.forName(decodeStringA(163, '\ube8d', 26).intern()).getDeclaredConstructor().newInstance();
			} catch (Throwable throwable) {
				Throwable cause = throwable.getCause();
				if (cause != null) {
					throw cause;
				}
				throw throwable;
			}
			try {
				// Initialises the generator with bitLength (128) and the object just built; this
				// must happen before the final no-argument call that produces the key.
				Class.forName(decodeStringA(127, '\uea3c', 25).intern())
						.getMethod(decodeStringA(189, '\0', 4).intern(), int.class,
								Class.forName(decodeStringA(163, '\ube8d', 26).intern()))
						.invoke(generator, bitLength, initArgument);
			} catch (Throwable throwable) {
				Throwable cause = throwable.getCause();
				if (cause != null) {
					throw cause;
				}
				throw throwable;
			}
			try {
				// The result of the no-argument call is cast to SecretKey; a result of another
				// type throws ClassCastException, which the outer catch rethrows unchecked.
				return (SecretKey) Class.forName(decodeStringA(127, '\uea3c', 25).intern())
						.getMethod(decodeStringA(193, '\0', 11).intern()).invoke(generator);
			} catch (Throwable throwable) {
				Throwable cause = throwable.getCause();
				if (cause != null) {
					throw cause;
				}
				throw throwable;
			}
		} catch (Throwable undeclared) {
			// Any failure not already wrapped, checked or not, leaves through sneakyThrow without
			// being declared.
			throw sneakyThrow(undeclared);
		}
	}

	/**
	 * Transforms every part of a key set with the key decoded from value.
	 */
	public KeySet transformKeySet(KeySet keySet, String value) throws SecurityException {
		// The key is decoded once and used for all four parts, in order from first to fourth; if
		// any part fails, no KeySet is returned.
		byte[] key = ByteDecoder.decodeKey(value);
		KeySet result;
		try {
			KeyTransformer transformer = ServiceLocator.keyTransformer();
			result = new KeySet(transformer.transform(key, keySet.getFirst()), transformer.transform(key, keySet.getSecond()),
					transformer.transform(key, keySet.getThird()), transformer.transform(key, keySet.getFourth()));
		} catch (CryptoException e) {
			throw new SecurityException(e);
		}
		int c = (stateIndex + 95) % 128;
		counter = c;
		int m = c % 2;
		return result;
	}

	/**
	 * Encrypts the given secret key with an RSA public key taken either from a
	 * protected properties resource or from the bundled certificate.
	 */
	public byte[] encryptSecretKey(Context context, SecretKey key) throws SecurityException {
		try {
			try {
				RSAPublicKey publicKey;
				// The origin value comes from a decoded constant. Both properties origins share
				// one path, and every other origin uses the bundled certificate.
				switch (KeyOrigin.fromValue(decodeStringA(204, '\0', 4).intern())) {
					case PROPERTIES:
					case PROPERTIES_ALTERNATE: {
						// Runs the resource stream setup before the properties resource is opened;
						// I/O failures inside it are swallowed, so this path goes on either way.
						initFromResources(context);
						Properties properties = new Properties();
						int c = (counter + 83) % 128;
						stateIndex = c;
						Object streamSource;
						try {
							streamSource = Class.forName(decodeStringA(208, '\ub14b', 23).intern())
									.getMethod(decodeStringA(231, '\u86ed', 9).intern()).invoke(context);
						} catch (Throwable throwable) {
							Throwable cause = throwable.getCause();
							if (cause != null) {
								throw cause;
							}
							throw throwable;
						}
						byte nameIndex = tableBytes[13];
						String name = decodeStringC(nameIndex, (byte) (nameIndex | 0x1f), tableBytes[33]);
						InputStream input;
						try {
							byte classIndex = tableBytes[13];
							Class<?> sourceClass = Class.forName(decodeStringC(classIndex, classIndex, tableBytes[33]));
							byte methodIndex = tableBytes[4];
							byte methodPad = (byte) (methodIndex << 1);
							input = (InputStream) sourceClass.getMethod(decodeStringC(methodIndex, methodPad, (byte) (methodPad + 2)), String.class)
									.invoke(streamSource, name);
						} catch (Throwable throwable) {
							Throwable cause = throwable.getCause();
							if (cause != null) {
								throw cause;
							}
							throw throwable;
						}
						// The first five bytes of the resource are skipped before the remainder is
						// read through the decrypting stream.
						input.skip(5L);
						properties.load(openStream(input, -1509302518, (short) 4, -337981998));
						// Only the modulus is read from the properties; the exponent is decoded
						// from a constant string. BigInteger(byte[]) reads two's complement, so a
						// modulus whose top bit is set must carry a leading zero byte to stay
						// positive.
						byte[] modulusBytes = ByteDecoder.decode(properties.getProperty(decodeStringA(240, '\0', 8).intern()));
						byte[] exponentBytes = ByteDecoder.decode(decodeStringA(248, '\uf6a1', 6).intern());
						BigInteger modulus = new BigInteger(modulusBytes);
						BigInteger exponent = new BigInteger(exponentBytes);
						Object keySpec;
						try {
							// The RSAPublicKeySpec is built through its (BigInteger, BigInteger)
							// constructor, with the modulus first and the exponent second.
							keySpec = RSAPublicKeySpec.class
									.getDeclaredConstructor(BigInteger.class, BigInteger.class).newInstance(modulus, exponent);
						} catch (Throwable throwable) {
							Throwable cause = throwable.getCause();
							if (cause != null) {
								throw cause;
							}
							throw throwable;
						}
						String algorithm = decodeStringA(254, '\0', 3).intern();
						int c2 = (stateIndex + 77) % 128;
						counter = c2;
						Object keyFactory;
						try {
							keyFactory = KeyFactory.class
									.getMethod(decodeStringB((byte) (mask & 0x3b), keyBytes[15], (byte) -keyBytes[7]), String.class)
									.invoke(null, algorithm);
						} catch (Throwable throwable) {
							Throwable cause = throwable.getCause();
							if (cause != null) {
								throw cause;
							}
							throw throwable;
						}
						int c3 = (stateIndex + 89) % 128;
						counter = c3;
						Object generated;
						try {
							// The KeyFactory instance turns the spec into a key object, which is
							// then cast to RSAPublicKey.
							generated = KeyFactory.class.getMethod(decodeStringA(257, '\0', 14).intern(), KeySpec.class)
									.invoke(keyFactory, keySpec);
						} catch (Throwable throwable) {
							Throwable cause = throwable.getCause();
							if (cause != null) {
								throw cause;
							}
							throw throwable;
						}
						publicKey = (RSAPublicKey) generated;
						break;
					}
					default: {
						// The certificate is loaded from a raw resource, with a decoded string as
						// the second loader argument.
						X509Certificate certificate = new CertificateLoader(
								ServiceLocator.resources().openRaw(R.raw.transport_mobilekey_rsa_cms),
								decodeStringA(271, '\u3c17', 20).intern()).load();
						int c = (counter + 67) % 128;
						stateIndex = c;
						int c2 = (stateIndex + 21) % 128;
						counter = c2;
						Object extracted;
						try {
							// The parity of counter picks which decoded class and method extract
							// the key from the certificate; either result must be an RSAPublicKey,
							// or the cast below throws ClassCastException.
							if (c2 % 2 == 0) {
								extracted = Class.forName(decodeStringA(30197, '\u863e', 92).intern())
										.getMethod(decodeStringA(31856, '\u7696', 93).intern()).invoke(certificate);
							} else {
								extracted = Class.forName(decodeStringA(291, '\u863e', 34).intern())
										.getMethod(decodeStringA(325, '\u7696', 12).intern()).invoke(certificate);
							}
						} catch (Throwable throwable) {
							Throwable cause = throwable.getCause();
							if (cause != null) {
								throw cause;
							}
							throw throwable;
						}
						publicKey = (RSAPublicKey) extracted;
						break;
					}
				}

				// Both branches meet here with publicKey set; the cipher object comes from a
				// static factory, named by a decoder, that takes the transformation string.
				String transformation = decodeStringA(337, '\u1dd7', 37).intern();
				Object cipher;
				try {
					cipher = Class.forName(decodeStringA(374, '\0', 19).intern())
							.getMethod(decodeStringB((byte) (mask & 0x3b), keyBytes[15], (byte) -keyBytes[7]), String.class)
							.invoke(null, transformation);
				} catch (Throwable throwable) {
					Throwable cause = throwable.getCause();
					if (cause != null) {
						throw cause;
					}
					throw throwable;
				}
				String digest = decodeStringA(393, '\u401b', 7).intern();
				String mgfName = decodeStringA(400, '\0', 4).intern();
				// The mask-generation spec and the PSource value are read from public static
				// fields whose names are decoded, and then passed to the four-argument constructor
				// below.
				Object mgfSpec = MGF1ParameterSpec.class.getField(decodeStringA(404, '\u6e0c', 6).intern()).get(null);
				Object pSource = PSource.PSpecified.class.getField(decodeStringA(410, '\u246c', 7).intern()).get(null);
				Object oaepSpec;
				try {
					oaepSpec = Class.forName(decodeStringA(417, '\0', 35).intern())
							.getDeclaredConstructor(String.class, String.class, AlgorithmParameterSpec.class, PSource.class)
							.newInstance(digest, mgfName, mgfSpec, pSource);
				} catch (Throwable throwable) {
					Throwable cause = throwable.getCause();
					if (cause != null) {
						throw cause;
					}
					throw throwable;
				}
				int c4 = (stateIndex + 93) % 128;
				counter = c4;
				try {
					Class<?> cipherClass = Class.forName(decodeStringA(374, '\0', 19).intern());
					byte initIndex = (byte) -keyBytes[7];
					// mode 1 is encryption
					cipherClass.getMethod(decodeStringB((byte) 13, initIndex, (byte) (initIndex - 1)), int.class, Key.class,
							AlgorithmParameterSpec.class).invoke(cipher, 1, publicKey, oaepSpec);
				} catch (Throwable throwable) {
					Throwable cause = throwable.getCause();
					if (cause != null) {
						throw cause;
					}
					throw throwable;
				}
				Object encodedKey;
				try {
					// The secret key's bytes are obtained through a no-argument method called
					// reflectively; those bytes, not the key object, are the input to the cipher.
					encodedKey = SecretKey.class.getMethod(decodeStringA(452, '\u89a9', 10).intern()).invoke(key);
				} catch (Throwable throwable) {
					Throwable cause = throwable.getCause();
					if (cause != null) {
						throw cause;
					}
					throw throwable;
				}
				int c5 = (counter + 125) % 128;
				stateIndex = c5;
				try {
					// The byte array goes in an Object[] so that invoke passes it as the single
					// argument and does not spread it as varargs.
					return (byte[]) Class.forName(decodeStringA(374, '\0', 19).intern())
							.getMethod(decodeStringA(462, '\u061c', 7).intern(), byte[].class)
							.invoke(cipher, new Object[]{encodedKey});
				} catch (Throwable throwable) {
					Throwable cause = throwable.getCause();
					if (cause != null) {
						throw cause;
					}
					throw throwable;
				}
			} catch (InvalidAlgorithmParameterException | InvalidKeyException | IllegalBlockSizeException
					| BadPaddingException | NoSuchPaddingException | NoSuchAlgorithmException e) {
				throw new SecurityException(e);
			} catch (InvalidKeySpecException | IOException e) {
				throw new SecurityException(e);
			}
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}

	/**
	 * Decrypts data with the data decryptor.
	 */
	public byte[] decryptData(byte[] data) throws SecurityException, DecodeException3 {
		int c = (stateIndex + 103) % 128;
		counter = c;
		int m = c % 2;

		// Delegates fully to the data decryptor; DecodeException3 from it passes through
		// unchanged.
		byte[] stored = ServiceLocator.dataDecryptor().decrypt(data);

		int y = (stateIndex + 43) % 128;
		counter = y;
		int z = y % 2;
		return stored;
	}

	/**
	 * Opens three named resources in turn through an object obtained from the context; each stream
	 * skips five bytes and is then wrapped, the first and third by openCipherStream and the second
	 * by openDecryptStream.
	 */
	private void initFromResources(Context context) {
		try {
			// Any I/O failure silently ends the initialisation.
			try {
				int c = (stateIndex + 5) % 128;
				counter = c;
				int m = c % 2;
				Object streamSource;
				try {
					streamSource = Class.forName(decodeStringA(208, '\ub14b', 23).intern())
							.getMethod(decodeStringA(231, '\u86ed', 9).intern()).invoke(context);
				} catch (Throwable throwable) {
					Throwable cause = throwable.getCause();
					if (cause != null) {
						throw cause;
					}
					throw throwable;
				}
				// The first resource name is built from tableBytes[35], the second from
				// tableBytes[9] and the third from tableBytes[25]; the class and method that open
				// them always come from entries 13, 33 and 4.
				byte first = (byte) (tableBytes[35] + 1);
				byte second = (byte) (first | 0x1c);
				String name = decodeStringC(first, second, (byte) (second - 1));
				int server = (counter + 69) % 128;
				stateIndex = server;
				int v = server % 2;
				InputStream input;
				try {
					byte classIndex = tableBytes[13];
					Class<?> sourceClass = Class.forName(decodeStringC(classIndex, classIndex, tableBytes[33]));
					byte methodIndex = tableBytes[4];
					byte methodPad = (byte) (methodIndex << 1);
					input = (InputStream) sourceClass.getMethod(decodeStringC(methodIndex, methodPad, (byte) (methodPad + 2)), String.class)
							.invoke(streamSource, name);
				} catch (Throwable throwable) {
					Throwable cause = throwable.getCause();
					if (cause != null) {
						throw cause;
					}
					throw throwable;
				}

				input.skip(5L);
				// The empty key block is copied and masked before use, so the shared empty array
				// literal is never changed.
				openCipherStream(input, 10, -1824922546, new byte[]{});

				int ver = (counter + 63) % 128;
				stateIndex = ver;
				int w = ver % 2;
				int cr = (stateIndex + 7) % 128;
				counter = cr;
				int x = cr % 2;
				Object secondSource;
				try {
					secondSource = Class.forName(decodeStringA(208, '\ub14b', 23).intern())
							.getMethod(decodeStringA(231, '\u86ed', 9).intern()).invoke(context);
				} catch (Throwable throwable) {
					Throwable cause = throwable.getCause();
					if (cause != null) {
						throw cause;
					}
					throw throwable;
				}
				byte secondIndex = (byte) -tableBytes[9];
				byte secondPad = (byte) (secondIndex | 0x1b);
				String secondName = decodeStringC(secondIndex, secondPad, (byte) (secondPad - 1));
				int s = (stateIndex + 105) % 128;
				counter = s;
				int y2 = s % 2;
				InputStream secondStream;
				try {
					byte classIndex = tableBytes[13];
					Class<?> sourceClass = Class.forName(decodeStringC(classIndex, classIndex, tableBytes[33]));
					byte methodIndex = tableBytes[4];
					byte methodPad = (byte) (methodIndex << 1);
					secondStream = (InputStream) sourceClass.getMethod(decodeStringC(methodIndex, methodPad, (byte) (methodPad + 2)), String.class)
							.invoke(secondSource, secondName);
				} catch (Throwable throwable) {
					Throwable cause = throwable.getCause();
					if (cause != null) {
						throw cause;
					}
					throw throwable;
				}

				secondStream.skip(5L);
				openDecryptStream(secondStream, new byte[]{}, 2, -2100430078, 8);
				Object thirdSource;
				try {
					thirdSource = Class.forName(decodeStringA(208, '\ub14b', 23).intern())
							.getMethod(decodeStringA(231, '\u86ed', 9).intern()).invoke(context);
				} catch (Throwable throwable) {
					Throwable cause = throwable.getCause();
					if (cause != null) {
						throw cause;
					}
					throw throwable;
				}
				byte thirdIndex = tableBytes[25];
				String thirdName = decodeStringC(thirdIndex, (byte) (thirdIndex | 0x1e), tableBytes[33]);
				int g = (stateIndex + 9) % 128;
				counter = g;
				int g2 = g % 2;
				InputStream thirdStream;
				try {
					byte classIndex = tableBytes[13];
					Class<?> sourceClass = Class.forName(decodeStringC(classIndex, classIndex, tableBytes[33]));
					byte methodIndex = tableBytes[4];
					byte methodPad = (byte) (methodIndex << 1);
					thirdStream = (InputStream) sourceClass.getMethod(decodeStringC(methodIndex, methodPad, (byte) (methodPad + 2)), String.class)
							.invoke(thirdSource, thirdName);
				} catch (Throwable throwable) {
					Throwable cause = throwable.getCause();
					if (cause != null) {
						throw cause;
					}
					throw throwable;
				}

				thirdStream.skip(5L);
				openCipherStream(thirdStream, 10, -1824922546, new byte[]{});
			} catch (IOException e) {
				return;
			}
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}

	/**
	 * Returns a ByteArrays instance through the ByteCodec2 type used by prepareKey for padding.
	 */
	private ByteCodec2 createCipher() {
		ByteArrays cipher = new ByteArrays();
		int c = (counter + 125) % 128;
		stateIndex = c;
		int m = c % 2;
		return cipher;
	}

	/**
	 * The parameter suffixLength hides the field of the same name; the caller's value
	 * (-1509302518) is passed on, not 8.
	 */
	private InputStream openStream(InputStream input, int suffixLength, short exponent, int alignment)
			throws IOException {
		DecryptingInputStream decrypting = new DecryptingInputStream(input, suffixLength, param2, exponent, param1, alignment);
		int c = (counter + 57) % 128;
		stateIndex = c;
		int m = c % 2;

		if (m != 0) {
			Object[] a = null;
			int length = a.length;
		}
		return decrypting;
	}

	private InputStream openCipherStream(InputStream stream, int suffixLength, int iv,
										 byte[] keyBlock) throws IOException {
		// The block is copied before masking because applyMask works on the array it is given, and
		// the caller's array must stay as it was.
		byte[] copy = keyBlock.clone();
		ByteMasker.applyMask(copy, param3, keyHigh);
		// The int iv is expanded into the key matrix for AesDecryptStream; the masked copy is
		// passed separately.
		byte[][] key = AesCipher.splitWord(iv);
		AesDecryptStream decrypting = new AesDecryptStream(stream, suffixLength, copy, key);
		int c = (stateIndex + 125) % 128;
		counter = c;
		int y = c % 2;
		if (y == 0) {
			int x = 57 / 0;
		}
		return decrypting;
	}

	private InputStream openDecryptStream(InputStream parent, byte[] suffix,
										  int keyIndex, int mask, int pad) throws IOException {
		int c = counter + 93;
		stateIndex = c % 128;
		int[] params = new int[2];
		boolean limited;
		if (c % 2 == 0) {
			// On an even step the high and low 32-bit halves of keyLow are each XORed with mask,
			// and a pad of 6 or less counts as limited; on an odd step the pad limit is 114.
			params[0] = (int) (keyLow >>> 32) ^ mask;
			params[1] = (int) keyLow ^ mask;
			limited = pad <= 6;
		} else {
			params[0] = (int) (keyLow >>> 63) & mask;
			params[0] = (int) keyLow | mask;
			limited = pad <= 114;
		}
		if (limited) {
			int s = stateIndex + 109;
			counter = s % 128;
			int t = s % 2;
		}
		// limited, pad and keyIndex go unchanged to the masked stream along with the computed
		// parameters.
		return new MaskedInputStream(parent, params, suffix, pad, limited, keyIndex);
	}

	private static String decodeStringA(int index, char mask, int length) {
		int c = (counter + 95) % 128;
		stateIndex = c;
		int m = c % 2;
		char[] out = new char[length];
		int i = 0;
		int y = (counter + 73) % 128;
		stateIndex = y;
		int z = y % 2;
		while (i < length) {
			// Each output char is the table char XOR i * seed XOR mask, cut to 16 bits. At i = 0
			// the seed term is zero, so the first char is just the table char XOR mask.
			out[i] = (char) (int) (charTable[index + i] ^ (long) i * seed ^ mask);
			i++;
		}
		return new String(out);
	}

	static void initCharTable() {
		charTable = new char[]{};
		seed = (long)-7238218939466610551L;
	}

	/**
	 * Builds a byte string by a running subtraction: the first byte is the start value, and each
	 * later byte is the previous one minus the table byte at g minus 3. The parity of the step
	 * chooses whether the size is length + 118 or length + 3, and how g and the start value are
	 * derived.
	 */
	private static String decodeStringB(short keyIndex, int length, short mask) {
		int state = stateIndex + 73;
		counter = state % 128;
		int size;
		int g;
		int value;
		if (state % 2 == 0) {
			size = length + 118;
			g = keyIndex + 30;
			value = 2 % mask * 114;
		} else {
			size = length + 3;
			g = 17 - keyIndex;
			value = 105 - mask * 2;
		}
		byte[] table = keyBytes;
		byte[] result = new byte[size];
		int i = 0;
		if (table == null) {
			int step = counter + 15;
			stateIndex = step % 128;
			if (step % 2 != 0) {
				Object[] marker = null;
				int markerLength = marker.length;
			}
			int step2 = stateIndex + 7;
			counter = step2 % 128;
			int m = step2 % 2;
			// without a table the running index stands in for the table byte
			value = value - g - 3;
			g++;
		}

		while (true) {
			int next = i + 1;
			result[i] = (byte) value;
			if (next == size) {
				// The String(byte[], int) constructor with a high byte of 0 maps each byte b to
				// the char (b & 0xff), so every char falls in the range 0 to 255.
				String out = new String(result, 0);
				int out2 = stateIndex + 117;
				counter = out2 % 128;
				if (out2 % 2 == 0) {
					int x = 55 / 0;
				}
				return out;
			}
			byte b = table[g];
			int step = counter + 101;
			stateIndex = step % 128;
			int m = step % 2;
			i = next;
			g++;
			value = value - b - 3;
		}
	}

	private static void initTables() {
		int state2 = (counter + 59) % 128;
		stateIndex = state2;
		int m = state2 % 2;
		keyBytes = new byte[]{};
		mask = 142;
		int state3 = (counter + 1) % 128;
		stateIndex = state3;
		int z2 = state3 % 2;
	}

	private static void initByteTable() {
		tableBytes = new byte[]{};
		offset = 36;
	}

	/**
	 * Produces 32 - pad chars. The first is index + 97, and each later one adds table[i] - 1, with
	 * i starting at mask + 5. For example, a pad of 28 gives four chars, which read table[mask +
	 * 5] through table[mask + 7].
	 */
	private static String decodeStringC(short index, byte pad, byte mask) {
		byte[] table = tableBytes;
		int value = index + 97;
		int size = 32 - pad;
		int i = mask + 4;
		byte[] out = new byte[size];
		int last = size - 1;
		if (table == null) {
			value = value + i - 1;
		}
		int acc = 0;
		while (true) {
			out[acc] = (byte) value;
			if (acc == last) {
				break;
			}
			i++;
			acc++;
			value = value + table[i] - 1;
		}
		return new String(out, 0);
	}

	/**
	 * Rethrows any throwable without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The unchecked cast to T lets a checked throwable escape without a throws clause. The
		// RuntimeException return type lets callers write throw sneakyThrow(x), so the compiler
		// sees the statement as ending the method.
		throw (T) thrown;
	}

}
