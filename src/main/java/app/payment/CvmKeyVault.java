package app.payment;

import com.cysafen.cbp.wallet.common.model.CvmType;
import com.snappydb.SnappydbException;

import java.util.Map;

import vm.CharCipher;

/**
 * Builds the key material for a cardholder verification method and decodes the
 * encoded string constants it needs.
 */
public class CvmKeyVault {
	private static CvmKeyVault instance;

	private static char keyA;
	private static char keyB;
	private static char keyC;
	private static char keyD;
	private static char keyE;

	private static char[] keyTable;

	static {
		initConstants();
		keyE = '\u0001';
		keyTable = new char[] {'0'};
	}

	private CvmKeyVault() {
	}

	public static CvmKeyVault getInstance() {
		if (instance == null) {
			instance = new CvmKeyVault();
		}
		return instance;
	}

	public CvmResult buildKeyBundle(String alias, Map<String, Object> cvmViewModel) {
		try {
			byte[] freshKey = ServiceLocator.getSecureWalletStore().readRawBytes();
			if (cvmViewModel == null) {
				return null;
			}
			if (cvmViewModel.containsKey(CvmType.MOBILE_PIN.name())) {
				Object pin = cvmViewModel.get(CvmType.MOBILE_PIN.name());
				if (!(pin instanceof byte[])) {
					return null;
				}
				byte[] secretKey = (byte[]) pin;
				return new CvmResult(encryptData(alias, secretKey), decryptData(alias, secretKey),
						loadKey(freshKey, alias));
			}
			if (cvmViewModel.containsKey(CvmType.FINGERPRINT.name())) {
				boolean enrolled = ServiceLocator.getCvmStatus().isEnabled();
				if (!enrolled) {
					ServiceLocator.getSecureSettings().deleteKey();
				}
				ServiceLocator.loadCvmRegistry().registerKey(
						decodeString(decodePairs(new char[] {}).intern(), 10, (byte) 96).intern(), true);
				return new CvmResult(null, null, loadKey(freshKey, alias));
			}
			return null;
		} catch (CardException | TextDecoderException ex) {
			return null;
		}
	}

	public byte[] encryptData(String alias, byte[] data) {
		try {
			byte[] key = ServiceLocator.getSecureWalletStore().readRawBytes();
			if (data == null) {
				return null;
			}
			if (data != null) {
				return ServiceLocator.loadCryptoService().encryptPin(alias, data, key);
			}
		} catch (CardException ex) {
			// failures yield no result
		}
		return null;
	}

	public byte[] decryptData(String alias, byte[] data) {
		try {
			byte[] key = ServiceLocator.getSecureWalletStore().readObjectBytes();
			if (data == null) {
				return null;
			}
			if (data != null && key != null) {
				return ServiceLocator.loadCryptoService().decryptPin(alias, data, key);
			}
		} catch (CardException ex) {
			// failures yield no result
		}
		return null;
	}

	public byte[] loadKey(byte[] keyId, String password) {
		boolean present = ServiceLocator.loadCvmRegistry().isEnrolled(new Transaction3().resolveBrand());
		if (!present) {
			return null;
		}
		byte[] key = null;
		try {
			if (!ServiceLocator.getSecureSettings().hasKey()) {
				return null;
			}
			key = ServiceLocator.loadCryptoService().encrypt(password, keyId);
			ServiceLocator.loadFingerprintStore().save(password, key);
		} catch (StorageException | SnappydbException e) {
			// a failed write still returns the fetched key; earlier failures return null
		}
		return key;
	}

	/**
	 * Decodes a string from character pairs using the grid described by the key table.
	 */
	private static String decodeString(String raw, int configuration, byte record) {
		char[] encodedChars = raw != null ? raw.toCharArray() : null;
		char[] shiftTable = keyTable;
		char key = keyE;
		char[] decoded = new char[configuration];
		if (configuration % 2 != 0) {
			configuration--;
			decoded[configuration] = (char) (encodedChars[configuration] - record);
		}
		if (configuration > 1) {
			for (int i = 0; i < configuration; i += 2) {
				char a = encodedChars[i];
				char b = encodedChars[i + 1];

				if (a == b) {
					decoded[i] = (char) (a - record);
					decoded[i + 1] = (char) (b - record);
				} else {
					int rowA = CharMath.rowOf(a, key);
					int colA = CharMath.colOf(a, key);
					int rowB = CharMath.rowOf(b, key);
					int colB = CharMath.colOf(b, key);

					if (colA == colB) {
						int row = CharMath.indexOf(rowA, key);
						int column = CharMath.indexOf(rowB, key);
						decoded[i] = shiftTable[CharMath.shiftIndex(row, colA, key)];
						decoded[i + 1] = shiftTable[CharMath.shiftIndex(column, colB, key)];
					} else if (rowA != rowB) {
						decoded[i] = shiftTable[CharMath.shiftIndex(rowA, colB, key)];
						decoded[i + 1] = shiftTable[CharMath.shiftIndex(rowB, colA, key)];
					} else {
						int columnA = CharMath.indexOf(colA, key);
						int columnB = CharMath.indexOf(colB, key);
						decoded[i] = shiftTable[CharMath.shiftIndex(rowA, columnA, key)];
						decoded[i + 1] = shiftTable[CharMath.shiftIndex(rowB, columnB, key)];
					}
				}
			}
		}
		return new String(decoded);
	}

	/**
	 * Transforms the characters pair by pair; the first result character holds the length
	 * of the string that follows it.
	 */
	private static String decodePairs(char[] encoded) {
		char[] decoded = new char[encoded.length];
		char[] pair = new char[2];
		for (int pos = 0; pos < encoded.length; pos += 2) {
			pair[0] = encoded[pos];
			pair[1] = encoded[pos + 1];
			CharCipher.transformPair(pair, keyA, keyC, keyB, keyD);
			decoded[pos] = pair[0];
			decoded[pos + 1] = pair[1];
		}
		char length = decoded[0];
		return new String(decoded, 1, length);
	}

	/**
	 * Initializes the keys used by the CharCipher pair transform.
	 */
	static void initConstants() {
		keyB = '\u4635';
		keyC = '\u77cf';
		keyD = '\uee2d';
		keyA = '\u34d2';
	}
}
