package app.payment;

import com.cysafen.cbp.generic.common.model.BaseException;

/**
 * The message is made of two stored strings with the runtime class name of a reflectively obtained
 * object between them.
 */
public class ErrorMessageBuilder extends BaseException {

    private static byte[] encryptedBytes;

    private static short[] encryptedShorts;

    private static int salt;
    private static int keyOffset;
    private static int key;

    private static long multiplier;

    static {
        // The tables must be filled before any message is decoded, since decodeChars reads them.
        initTables();

        multiplier =         2928653372470626807L;
    }

    @Override
    public String getMessage() {
        try {
            StringBuilder builder = new StringBuilder()
                    .append(decryptString(decodeChars((byte) 0, 592622525, -560338401, (short) 0, -9539).intern()).intern());
            Class<?> type;
            try {
                // the method is looked up by its decoded name and invoked on this instance
                type = (Class<?>) Object.class
                        .getMethod(decryptString(decodeChars((byte) 0, 592622537, -560354674, (short) 0, -9539).intern()).intern())
                        .invoke(this);
            } catch (Throwable e) {
                // An exception thrown inside the invoked method arrives wrapped, so its cause is
                // rethrown instead of the wrapper.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            return builder.append(type.getName())
                    .append(decryptString(decodeChars((byte) 0, 592622549, -560383114, (short) 0, -9539).intern()).intern())
                    .toString();
        } catch (Throwable undeclared) {
            // Passes checked throwables out unwrapped, even though getMessage declares none.
            throw rethrow(undeclared);
        }
    }

    private static String decodeChars(byte salt, int offset, int key, short limit, int len) {
        StringBuilder sb = new StringBuilder();

        // All calls pass len -9539, and with salt 9538 this gives -1, so the length is read from
        // the table.
        int digestLen = len + ErrorMessageBuilder.salt;
        // -1 means the length is taken from the table entry itself
        boolean lengthInTable = digestLen == -1;

        if (lengthInTable) {
            if (ErrorMessageBuilder.encryptedBytes != null) {
                digestLen = (byte) (ErrorMessageBuilder.encryptedBytes[keyOffset + offset] + ErrorMessageBuilder.salt);
            } else {
                digestLen = (short) (ErrorMessageBuilder.encryptedShorts[keyOffset + offset] + ErrorMessageBuilder.salt);
            }
        }

        // A non-positive length yields an empty string.
        if (digestLen <= 0) return sb.toString();

        // characters are read backwards from the end of the entry
        offset += digestLen - 2 + ErrorMessageBuilder.keyOffset;
        if (lengthInTable) offset++;

        char chr = (char) (key + ErrorMessageBuilder.key);
        sb.append(chr);

        int i = 1;
        while (i < digestLen) {

            if (ErrorMessageBuilder.encryptedBytes != null) {
                // Here salt is the byte parameter, which shadows the static field of the same
                // name.
                chr = (char) (chr + ((byte) (ErrorMessageBuilder.encryptedBytes[offset--] + limit) ^ salt));
            } else {
                chr = (char) (chr + ((short) (ErrorMessageBuilder.encryptedShorts[offset--] + limit) ^ salt));
            }
            sb.append(chr);
            i++;
        }
        return sb.toString();
    }


    /**
     * The first four transformed chars act as a key and are dropped from the result. If fewer than
     * four chars come back, the String constructor throws.
     */
    private static String decryptString(String obj) {
        char[] val = obj == null? null : obj.toCharArray();
        char[] charData = XorCipher.transform(multiplier, val);

        for (int i = 4; i < charData.length; i++) {
            // The long product is truncated to char by the cast.
            charData[i] = (char) ((charData[i] ^ charData[i % 4] ^ (i - 4) * multiplier));
        }

        return new String(charData, 4, charData.length - 4);
    }





    static void initTables() {
        salt = 9538;
        keyOffset = -592622525;
        encryptedShorts = new short[]{
                -9526, -6995, -31830, -11879, -24999, 9364, -27815, -21335, -7159, -5782, 3690, 2015, -9526,
                -23715, 30991, 18732, 16988, 4940, 26956, 7682, 2107, 24029, 1396, -25394, -9525, -17728, -31680, -681,
                23572, 23155, 9293, -715, 25340, 17560, 19652, -31424, 11740
        };
        key = 560402094;
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
