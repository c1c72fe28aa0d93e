package app.payment;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class KeyPairCipher implements CipherService {

    private static int opCounter;
    public static final String placeholder = null;

    private static char[] charTable;

    private static long xorKey;
    public static final Provider provider;
    private static int lastOp;
    private final KeyPair keyPair;

    static {
        lastOp = 1;
        initTables();
        provider = new BouncyCastleProvider();
        int step = opCounter + 121;
        lastOp = step % 128;
        if (step % 2 == 0) {
            int trap = 11 / 0;
        }
    }

    public KeyPairCipher(KeyPair keyPair) {
        this.keyPair = keyPair;
    }

    @Override
    public byte[] encrypt(byte[] cleartext) throws CryptoException {
        try {
            int step = opCounter + 57;
            lastOp = step % 128;
            int parity = step % 2;
            Object engine;
            PrivateKey privateKey;

            try {
                String lookupName = decodeString(0, '\u2775', 17).intern();
                try {
                    engine = Class.forName(decodeString(17, '\u7316', 19).intern())
                            .getMethod(decodeString(36, '\0', 11).intern(), String.class, Provider.class)
                            .invoke(null, new Object[]{lookupName, provider});
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }

                    throw thrown;
                }
                privateKey = this.keyPair.getPrivate();
            } catch (InvalidKeyException | IllegalBlockSizeException | BadPaddingException | NoSuchAlgorithmException | NoSuchPaddingException e) {
                throw new CryptoException(e);
            }

            step = lastOp + 115;
            opCounter = step % 128;
            parity = step % 2;

            try {
                try {
                    Class.forName(decodeString(17, '\u7316', 19).intern())
                            .getMethod(decodeString(47, '\ubec1', 4).intern(), int.class, Key.class)
                            .invoke(engine, new Object[]{1, privateKey});
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }

                    throw thrown;
                }
            } catch (InvalidKeyException | IllegalBlockSizeException | BadPaddingException | NoSuchAlgorithmException | NoSuchPaddingException e) {
                throw new CryptoException(e);
            }

            step = lastOp + 69;
            opCounter = step % 128;
            parity = step % 2;

            try {
                try {
                    return (byte[]) Class.forName(decodeString(17, '\u7316', 19).intern())
                            .getMethod(decodeString(51, '\u3e06', 7).intern(), byte[].class)
                            .invoke(engine, new Object[]{cleartext});
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }

                    throw thrown;
                }
            } catch (InvalidKeyException | IllegalBlockSizeException | BadPaddingException | NoSuchAlgorithmException | NoSuchPaddingException e) {
                throw new CryptoException(e);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public byte[] decrypt(byte[] ciphertext) throws CryptoException {
        try {
            String lookupName = decodeString(0, '\u2775', 17).intern();
            int step = opCounter + 13;
            lastOp = step % 128;
            int parity = step % 2;
            step = opCounter + 55;
            lastOp = step % 128;
            parity = step % 2;
            Object engine;

            try {
                try {
                    engine = Class.forName(decodeString(17, '\u7316', 19).intern())
                            .getMethod(decodeString(36, '\0', 11).intern(), String.class, Provider.class)
                            .invoke(null, new Object[]{lookupName, provider});
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }

                    throw thrown;
                }
            } catch (InvalidKeyException | IllegalBlockSizeException | BadPaddingException | NoSuchAlgorithmException | NoSuchPaddingException e) {
                throw new CryptoException(e);
            }

            try {
                PublicKey publicKey = this.keyPair.getPublic();
                try {
                    Class.forName(decodeString(17, '\u7316', 19).intern())
                            .getMethod(decodeString(47, '\ubec1', 4).intern(), int.class, Key.class)
                            .invoke(engine, new Object[]{2, publicKey});
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }

                    throw thrown;
                }
            } catch (InvalidKeyException | IllegalBlockSizeException | BadPaddingException | NoSuchAlgorithmException | NoSuchPaddingException e) {
                throw new CryptoException(e);
            }

            step = opCounter + 79;
            lastOp = step % 128;
            parity = step % 2;

            try {
                try {
                    return (byte[]) Class.forName(decodeString(17, '\u7316', 19).intern())
                            .getMethod(decodeString(51, '\u3e06', 7).intern(), byte[].class)
                            .invoke(engine, new Object[]{ciphertext});
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }

                    throw thrown;
                }
            } catch (InvalidKeyException | IllegalBlockSizeException | BadPaddingException | NoSuchAlgorithmException | NoSuchPaddingException e) {
                throw new CryptoException(e);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static String decodeString(int offset, char mask, int len) {
        char[] out = new char[len];
        int index = 0;

        while (true) {
            if (index >= len) {
                String result = new String(out);
                int exitStep = opCounter + 119;
                lastOp = exitStep % 128;
                if (exitStep % 2 == 0) {
                    int trap = ((Object[]) null).length;
                }
                return result;
            }

            int step = opCounter + 101;
            lastOp = step % 128;
            if (step % 2 != 0) {
                out[index] = (char) (charTable[offset + index] ^ index * xorKey ^ mask);
                index++;
                continue;
            }

            out[index] = (char) (charTable[offset >> index] % (index / xorKey) - mask);
            index += 27;
        }
    }

    static void initTables() {
        charTable = new char[]{};
        xorKey = -2223220608807820087L;
    }

    // Lets checked exceptions pass through without being declared.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
