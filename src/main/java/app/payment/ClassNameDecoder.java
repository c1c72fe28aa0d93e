package app.payment;

import com.cysafen.cbp.generic.common.model.ModelException;

/**
 * Builds its message from a decoded prefix, the runtime class name and a decoded suffix.
 */
public class ClassNameDecoder extends ModelException {
    private static int streamBufferLen;
    private static int cryptoSalt = 1;
    private static char[] encObjStart = {};
    private static long encOffset = 1357716389704228792L;

    @Override
    public String getMessage() {
        try {
            StringBuilder realClassName = new StringBuilder().append(decodeString(0, '\uc326', 8).intern());
            int current = cryptoSalt;
            int common = current & 0x19;
            int sum = ((current | 0x19) & ~common) - ~-(-(common << 1)) - 1;
            streamBufferLen = sum % 128;
            int next = streamBufferLen;
            int added = (next ^ 0x48) + ((next & 0x48) << 1);
            int shifted = ((added | 0xffffffff) << 1) - ~added;
            cryptoSalt = shifted % 128;
            Class<?> classCtxt;
            try {
                classCtxt = (Class<?>) Object.class.getMethod(decodeString(8, '\0', 8).intern(), null).invoke(this, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            String message = realClassName.append(classCtxt.getName()).append(decodeString(16, '\u8552', 9).intern()).toString();
            int last = cryptoSalt;
            int doubled = ((last | 0x44) << 1) - (last ^ 0x44);
            int total = (doubled & ~0) + (doubled | 0xffffffff);
            streamBufferLen = total % 128;
            if ((total % 2 != 0 ? 92 : 41) != 41) {
                int length = ((Object[]) null).length;
                return message;
            }
            return message;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static String decodeString(int transId, char endVal, int stringLength) {
        char[] realClassName = new char[stringLength];
        int index = 0;
        while (true) {
            if ((index < stringLength ? 1 : 0) != 1) {
                String realClassNameStr = new String(realClassName);
                int counter = streamBufferLen + 3;
                cryptoSalt = counter % 128;
                if ((counter % 2 == 0 ? 5 : 45) != 45) {
                    int length = ((Object[]) null).length;
                    return realClassNameStr;
                }
                return realClassNameStr;
            }
            int counter = cryptoSalt + 53;
            streamBufferLen = counter % 128;
            if ((counter % 2 != 0 ? 29 : 8) != 29) {
                realClassName[index] = (char) (int) (encObjStart[transId + index] ^ index * encOffset ^ endVal);
                index++;
            } else {
                realClassName[index] = (char) (int) ((encObjStart[transId >> index] + (index & encOffset)) / endVal);
                index += 37;
            }
            int nextCounter = streamBufferLen + 119;
            cryptoSalt = nextCounter % 128;
        }
    }

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
