package app.payment;

import com.cysafen.cbp.generic.common.model.ModelException;

/**
 * Builds its message from a decoded prefix, the runtime class name and a decoded suffix.
 */
public class MessageDecoder extends ModelException {
    private static int keyIndex;
    private static short[] CHARS_INDEX;
    private static int keyCode;
    private static int t_str_start;
    private static byte[] BYTES_INDEX;
    private static int keyIndex5;
    private static int keyIndex2 = 1;
    private static final byte[] NULL_KEY = {};
    private static int return_name = 19;
    private static int keyIndex3 = 0;
    private static int previousName = 1;
    private static int keyIndex4 = 0xA6;

    static {
        initTables();
        int counter = keyIndex5 + 81;
        keyIndex2 = counter % 128;
        if ((counter % 2 == 0 ? 1 : 0) == 1) {
            int length = ((Object[]) null).length;
        }
    }

    @Override
    public String getMessage() {
        try {
            int counter = keyIndex5 + 97;
            keyIndex2 = counter % 128;
            StringBuilder classNameGuide1 = new StringBuilder();
            String tk_StartStr = decodeChars((byte) 0, -90455560, 651450558, (short) -16, -13461).intern();
            int keepResult = 1;
            StringBuilder classNameGuide2 = classNameGuide1.append(unscramble(tk_StartStr, true, 8, 261, 8).intern());
            int mixed = keyIndex3;
            int masked = mixed & 0x33;
            int merged = -(-(mixed ^ 0x33 | masked));
            int sum = (masked ^ merged) + ((merged & masked) << 1);
            previousName = sum % 128;
            if (sum % 2 == 0) {
                int innerCounter = keyIndex5 + 91;
                keyIndex2 = innerCounter % 128;
            }
            int mixedAgain = previousName;
            int maskedAgain = mixedAgain & 0x53;
            int difference = maskedAgain - ~-(-(mixedAgain ^ 0x53 | maskedAgain)) - 1;
            keyIndex3 = difference % 128;
            Class<?> classCtxt;
            try {
                classCtxt = (Class<?>) Object.class
                        .getMethod(unscramble(decodeChars((byte) 0, -90455552, 651450616, (short) 90, -13461).intern(), true, 6, 268, 8)
                        .intern(), null).invoke(this, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause == null) {
                    int failCounter = keyIndex2 + 19;
                    keyIndex5 = failCounter % 128;
                    throw e;
                }
                throw cause;
            }
            String message = classNameGuide2.append(classCtxt.getName())
                    .append(unscramble(decodeChars((byte) 0, -90455544, 651385086, (short) -85, -13461).intern(), true, 3, 264, 9)
                    .intern()).toString();
            int tailCounter = keyIndex5 + 23;
            keyIndex2 = tailCounter % 128;
            decide: {
                if ((tailCounter % 2 == 0 ? 73 : 78) != 78) {
                    int current = keyIndex3;
                    int inverted = (current ^ 0x1e | 0xffffffff) ^ (current | 0x1e);
                    int common = (current & 0x1e) * 1;
                    int shifted = (inverted & common) >>> 1 >>> (common ^ inverted);
                    previousName = shifted * 15649;
                    if (shifted >> 4 == 0) {
                        int branchCounter = keyIndex2 + 89;
                        keyIndex5 = branchCounter % 128;
                        keepResult = 0;
                        break decide;
                    }
                } else {
                    int current = keyIndex3;
                    int common = current & 0x65;
                    int exclusive = (current | 0x65) & ~common;
                    int carry = common << 1;
                    int total = ((exclusive | carry) << 1) - (exclusive ^ carry);
                    previousName = total % 128;
                    if (total % 2 == 0) {
                        int branchCounter = keyIndex2 + 89;
                        keyIndex5 = branchCounter % 128;
                        keepResult = 0;
                        break decide;
                    }
                }
                int finalCounter = keyIndex5 + 35;
                keyIndex2 = finalCounter % 128;
                if (finalCounter % 2 == 0) {
                    keepResult = 0;
                }
            }
            if (keepResult != 0) {
                return message;
            }
            int fault = 38 / 0;
            return message;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static String unscramble(String traceId, boolean infType,
            int leftLen, int bins, int totBin) {
        try {
            Object text = traceId;
            int counter = keyIndex2 + 53;
            keyIndex5 = counter % 128;
            int mixCounter = keyIndex3 + 117;
            previousName = mixCounter % 128;
            int parity = mixCounter % 2;
            int index = 0;
            convert: {
                if (parity == 0) {
                    int firstCounter = keyIndex5 + 19;
                    keyIndex2 = firstCounter % 128;
                    int secondCounter = keyIndex2 + 63;
                    keyIndex5 = secondCounter % 128;
                    int branch = secondCounter % 2;
                    int marker;
                    check: {
                        nullText: {
                            try {
                                if (branch != 0) {
                                    Class<Object> objectClass = Object.class;
                                    byte one = (byte) 1;
                                    ((Integer) objectClass.getMethod(decodeKeys(one, one, one), null).invoke(null, null)).intValue();
                                    if (traceId == null) {
                                        break nullText;
                                    }
                                } else {
                                    Class<Object> objectClass = Object.class;
                                    byte zero = (byte) 0;
                                    ((Integer) objectClass.getMethod(decodeKeys(zero, zero, zero), null).invoke(null, null)).intValue();
                                    if (traceId == null) {
                                        break nullText;
                                    }
                                }
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            int presentCounter = keyIndex5 + 89;
                            keyIndex2 = presentCounter % 128;
                            marker = 2;
                            break check;
                        }
                        int missingCounter = keyIndex2 + 7;
                        keyIndex5 = missingCounter % 128;
                        marker = 67;
                    }
                    if (marker != 2) {
                        break convert;
                    }
                } else {
                    int branchCounter = keyIndex5 + 15;
                    keyIndex2 = branchCounter % 128;
                    if ((branchCounter % 2 == 0 ? 0 : 1) != 0) {
                        if (traceId == null) {
                            break convert;
                        }
                    } else {
                        int fault = 63 / 0;
                        if (traceId == null) {
                            break convert;
                        }
                    }
                }
                int convertCounter = previousName + 43;
                keyIndex3 = convertCounter % 128;
                text = traceId.toCharArray();
            }
            char[] traceArr = (char[]) text;
            char[] buff = new char[totBin];
            for (int i = 0; i < totBin; i++) {
                buff[i] = (char) (traceArr[i] + bins);
                buff[i] -= keyIndex4;
            }
            if (leftLen > 0) {
                char[] copy = new char[totBin];
                System.arraycopy(buff, 0, copy, 0, totBin);
                int split = totBin - leftLen;
                System.arraycopy(copy, 0, buff, split, leftLen);
                System.arraycopy(copy, leftLen, buff, 0, split);
            }
            if ((infType ? 59 : 55) == 59) {
                char[] reversed = new char[totBin];
                while (index < totBin) {
                    reversed[index] = buff[totBin - index - 1];
                    index++;
                    int reverseCounter = keyIndex3 + 19;
                    previousName = reverseCounter % 128;
                }
                buff = reversed;
            }
            return new String(buff);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static String decodeChars(byte salt, int initVal,
            int return_last, short char_pos, int blockLen) {
        try {
            StringBuilder msgArr = new StringBuilder();
            int length = blockLen + keyIndex;
            int fromTable;
            if (length != -1) {
                int counter = keyIndex5 + 69;
                keyIndex2 = counter % 128;
                fromTable = 0;
            } else {
                fromTable = 1;
            }
            if (fromTable != 0) {
                if (BYTES_INDEX != null) {
                    length = (byte) (BYTES_INDEX[keyCode + initVal] + keyIndex);
                } else {
                    length = (short) (CHARS_INDEX[keyCode + initVal] + keyIndex);
                }
            }
            if (length > 0) {
                int char_index = initVal + length - 2 + keyCode + (fromTable != 0 ? 1 : 0);
                char key2 = (char) (return_last + t_str_start);
                msgArr.append(key2);
                int i = 1;
                while (i < length) {
                    int counter = keyIndex5 + 11;
                    keyIndex2 = counter % 128;
                    int nextIndex;
                    int delta;
                    if (BYTES_INDEX != null) {
                        int branchCounter = keyIndex5 + 105;
                        keyIndex2 = branchCounter % 128;
                        if ((branchCounter % 2 == 0 ? 0 : 1) != 0) {
                            nextIndex = char_index - 1;
                            delta = (byte) (BYTES_INDEX[char_index] + char_pos) ^ salt;
                        } else {
                            nextIndex = char_index + 125;
                            delta = (byte) (BYTES_INDEX[char_index] >> char_pos) & salt;
                        }
                    } else {
                        nextIndex = char_index - 1;
                        delta = (short) (CHARS_INDEX[char_index] + char_pos) ^ salt;
                    }
                    key2 += delta;
                    char_index = nextIndex;
                    msgArr.append(key2);
                    i++;
                }
            }
            return msgArr.toString();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static String decodeKeys(short key, int keystroke, short keyAdd) {
        int cnt = 104 - keyAdd * 3;
        int streamLen = 8 - keystroke * 4;
        int stream = 3 - key * 2;
        byte[] table = NULL_KEY;
        byte[] message = new byte[streamLen];
        int position;
        if (table != null) {
            position = 0;
        } else {
            int counter = keyIndex2 + 99;
            keyIndex5 = counter % 128;
            if (counter % 2 != 0) {
                int fault = 57 / 0;
            }
            position = 0;
            cnt = streamLen + -cnt + 3;
            int nextCounter = keyIndex5 + 57;
            keyIndex2 = nextCounter % 128;
        }
        while (true) {
            int next = position + 1;
            message[position] = (byte) cnt;
            if (next == streamLen) {
                return new String(message, 0);
            }
            stream++;
            byte step = table[stream];
            int counter = keyIndex5 + 105;
            keyIndex2 = counter % 128;
            position = next;
            cnt = cnt + -step + 3;
            int nextCounter = keyIndex5 + 57;
            keyIndex2 = nextCounter % 128;
        }
    }

    static void initTables() {
        keyIndex = 13460;
        t_str_start = -651385085;
        keyCode = 90455560;

        CHARS_INDEX = new short[] { };
    }

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
