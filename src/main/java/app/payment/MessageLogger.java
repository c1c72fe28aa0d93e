package app.payment;

import java.nio.ByteBuffer;

import com.cysafen.cbp.generic.common.model.CardScreen;
import com.cysafen.cbp.wallet.common.model.PinType;

public class MessageLogger
extends KeyedStringCache {
    // Encoded source of the string table, filled by initBootstrapTable()
    private static char[] bootstrapTable;
    private static long bootstrapKey;
    private static KeyedStringCache instance;
    // The scratch counters are only mixed and compared to steer control flow
    private static int scratchA;
    private static final byte[] methodNameBytes;
    private static int seedValue;
    private static int scratchC;
    private static int scratchD;
    private static char[] stringTable;
    private static long stringKey;
    private static int scratchB;

    static {
        try {
            scratchB = 1;
            initBootstrapTable();
            methodNameBytes = new byte[]{};
            seedValue = 199;
            scratchC = 0;
            scratchD = 1;
            char[] table = new char[1150];
            ByteBuffer.wrap(decodeBootstrap('\u2c3c', 0, 2300).intern().getBytes(decodeBootstrap('\u0000', 2300, 10).intern())).asCharBuffer()
                    .get(table, 0, 1150);
            stringTable = table;
            stringKey = 5454168279558838166L;
            int step = scratchA + 57;
            scratchB = step % 128;
            int parity = step % 2;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static KeyedStringCache getInstance() {
        int firstStep = scratchA + 1;
        scratchB = firstStep % 128;
        int firstParity = firstStep % 2;
        int secondStep = scratchA + 95;
        int secondRemainder = secondStep % 128;
        scratchB = secondRemainder;
        int secondParity = secondStep % 2;
        int source = scratchD;
        int shifted = (source ^ 0x39 | source & 0x39) << 1;
        int negated = -(~source & 0x39 | source & ~0x39);
        int mixed = ((shifted | negated) << 1) - (negated ^ shifted);
        scratchC = mixed % 128;
        int mixedParity = mixed % 2;
        if (instance == null) {
            instance = new MessageLogger();
            int value = scratchC;
            int masked = value & 0x3b;
            int combined = -(-(value ^ 0x3b | masked));
            int doubled = (masked | combined) << 1;
            int difference = combined ^ masked;
            int result = doubled - difference;
            scratchD = result % 128;
            int resultParity = result % 2;
            if (resultParity == 0) {
                int step = scratchA + 25;
                int remainder = step % 128;
                scratchB = remainder;
                int parity = step % 2;
            }
        }
        KeyedStringCache keyedStringCache = instance;
        int finalStep = scratchA + 5;
        scratchB = finalStep % 128;
        if (finalStep % 2 == 0) {
            int value = scratchC;
            int shiftedValue = (value | 0) << 0 >> (value & 0);
            int quotient = ((shiftedValue | 0) >>> 0) / (shiftedValue ^ 0);
            scratchD = quotient / 3555;
            int offset = quotient + 4;
        } else {
            int value = scratchC;
            int sum = ((value | 44) << 1) - (value ^ 44);
            int decremented = ((sum | -1) << 1) - (~sum);
            scratchD = decremented % 128;
            int parity = decremented % 2;
        }
        return keyedStringCache;
    }

    private MessageLogger() {
        this.logWarning(CardScreen.OPENING_WARNING, decryptString(0, '\u94c8', 15).intern());
        this.logWarning(CardScreen.SECOND_WARNING, decryptString(15, '\ud13a', 9).intern());
        this.logDebug(CardScreen.OPENING_TEXT, decryptString(24, '\u1958', 15).intern());
        this.logDebug(CardScreen.SECOND_TEXT, decryptString(39, '\uf2d5', 21).intern());
        this.logWarning(CardScreen.THIRD_WARNING, decryptString(60, '\u0000', 14).intern());
        this.logDebug(CardScreen.VISA_OVERRIDE_TEXT, decryptString(74, '\ufcdd', 11).intern());
        this.logForScheme(CardScreen.VISA_OVERRIDE_TEXT, CardScheme.VISA, decryptString(85, '\u0000', 16).intern());
        this.logForScheme(CardScreen.SCHEME_TEXT, CardScheme.MASTERCARD, decryptString(101, '\u0cd9', 20).intern());
        this.logForScheme(CardScreen.SCHEME_TEXT, CardScheme.PURE, decryptString(121, '\u0000', 25).intern());
        this.logDebug(CardScreen.THIRD_TEXT, decryptString(146, '\u7daa', 30).intern());
        this.logDebug(CardScreen.SHARED_SCHEME_TEXT, decryptString(176, '\u0000', 22).intern());
        this.logForScheme(CardScreen.SHARED_SCHEME_TEXT, CardScheme.MASTERCARD, decryptString(176, '\u0000', 22).intern());
        this.logForScheme(CardScreen.SHARED_SCHEME_TEXT, CardScheme.VISA, decryptString(176, '\u0000', 22).intern());
        this.logForScheme(CardScreen.SHARED_SCHEME_TEXT, CardScheme.PURE, decryptString(176, '\u0000', 22).intern());
        this.logDebug(CardScreen.FOURTH_TEXT, decryptString(198, '\u0000', 34).intern());
        this.logDebug(CardScreen.FIFTH_TEXT, decryptString(232, '\uc4e5', 24).intern());
        boolean vtsEnabled = ServiceLocator.getConfiguration().isSchemeEnabled(CardScheme.VTS);
        if (vtsEnabled) {
            this.logForScheme(CardScreen.SCHEME_TEXT, CardScheme.VISA, decryptString(256, '\u0000', 27).intern());
            this.logDebug(CardScreen.VTS_TEXT, decryptString(283, '\u3e7a', 21).intern());
            this.logDebug(CardScreen.VTS_DETAIL_TEXT, decryptString(304, '\u3977', 40).intern());
        } else {
            this.logForScheme(CardScreen.SCHEME_TEXT, CardScheme.VISA, decryptString(344, '\ufb15', 25).intern());
        }
        boolean primaryVariant = PinType.isWalletLevel();
        if (primaryVariant) {
            this.logDebug(CardScreen.PRIMARY_VARIANT_TEXT, decryptString(369, '\u0000', 19).intern());
            this.logDebug(CardScreen.PRIMARY_VARIANT_DETAIL_TEXT, decryptString(388, '\u32af', 20).intern());
            this.logDebug(CardScreen.VARIANT_TEXT, decryptString(408, '\u0000', 17).intern());
            this.logDebug(CardScreen.PRIMARY_VARIANT_EXTRA_TEXT, decryptString(408, '\u0000', 17).intern());
        } else {
            boolean secondaryVariant = PinType.shouldMask();
            if (secondaryVariant) {
                int step = scratchB + 15;
                scratchA = step % 128;
                if (step % 2 == 0) {
                    this.logDebug(CardScreen.VARIANT_TEXT, decryptString(425, '\u0000', 30).intern());
                } else {
                    this.logDebug(CardScreen.VARIANT_TEXT, decryptString(3418, '\u0000', 100).intern());
                }
            } else {
                this.logDebug(CardScreen.VARIANT_TEXT, decryptString(455, '\u0000', 10).intern());
                this.logDebug(CardScreen.DEFAULT_VARIANT_DETAIL_TEXT, decryptString(465, '\u06d9', 21).intern());
                int step = scratchA + 119;
                int remainder = step % 128;
                scratchB = remainder;
                int parity = step % 2;
            }
        }
        this.logDebug(CardScreen.SIXTH_TEXT, decryptString(486, '\ud02c', 17).intern());
        this.logDebug(CardScreen.SEVENTH_TEXT, decryptString(503, '\u1348', 15).intern());
        this.logDebug(CardScreen.EIGHTH_TEXT, decryptString(518, '\ue61d', 25).intern());
        this.logDebug(CardScreen.NINTH_TEXT, decryptString(543, '\ud727', 19).intern());
        this.logDebug(CardScreen.TENTH_TEXT, decryptString(562, '\u0000', 32).intern());
        this.logDebug(CardScreen.ELEVENTH_TEXT, decryptString(594, '\u3534', 25).intern());
        this.logDebug(CardScreen.TWELFTH_TEXT, decryptString(619, '\u0000', 17).intern());
        this.logDebug(CardScreen.THIRTEENTH_TEXT, decryptString(636, '\ue727', 20).intern());
        this.logDebug(CardScreen.ALL_SCHEMES_TEXT, decryptString(656, '\u0000', 19).intern());
        this.logForScheme(CardScreen.ALL_SCHEMES_TEXT, CardScheme.VISA, decryptString(656, '\u0000', 19).intern());
        this.logForScheme(CardScreen.ALL_SCHEMES_TEXT, CardScheme.MASTERCARD, decryptString(656, '\u0000', 19).intern());
        this.logForScheme(CardScreen.ALL_SCHEMES_TEXT, CardScheme.PURE, decryptString(656, '\u0000', 19).intern());
        this.logDebug(CardScreen.FOURTEENTH_TEXT, decryptString(675, '\u0000', 32).intern());
        this.logForScheme(CardScreen.CARD_SCHEME_TEXT, CardScheme.VISA, decryptString(707, '\u0000', 19).intern());
        this.logForScheme(CardScreen.CARD_SCHEME_TEXT, CardScheme.MASTERCARD, decryptString(726, '\u0000', 9).intern());
        this.logDebug(CardScreen.FIFTEENTH_TEXT, decryptString(735, '\u0000', 24).intern());
        this.logDebug(CardScreen.SIXTEENTH_TEXT, decryptString(759, '\u0000', 16).intern());
        this.logWarning(CardScreen.FOURTH_WARNING, decryptString(775, '\u26f1', 24).intern());
        this.logDebug(CardScreen.SEVENTEENTH_TEXT, decryptString(799, '\u0000', 40).intern());
        this.logDebug(CardScreen.EIGHTEENTH_TEXT, decryptString(839, '\u0000', 41).intern());
        this.logDebug(CardScreen.NINETEENTH_TEXT, decryptString(880, '\u0000', 36).intern());
        this.logDebug(CardScreen.REPEATED_TEXT, decryptString(916, '\u19a6', 33).intern());
        this.logDebug(CardScreen.REPEATED_TEXT, decryptString(916, '\u19a6', 33).intern());
        this.logMessage(CardScreen.EMPTY_TEXT, "");
    }

    protected void logMessage(CardScreen screen, String message) {
        int step = scratchB + 73;
        scratchA = step % 128;
        int parity = step % 2;
        int raised = scratchC + 108;
        int mixed = ((raised | -1) << 1) - ~raised;
        scratchD = mixed % 128;
        int mixedParity = mixed % 2;
        if (mixedParity == 0) {
            int nextStep = scratchB + 89;
            int remainder = nextStep % 128;
            scratchA = remainder;
            int nextParity = nextStep % 2;
        }
        super.store(screen, String.format(decryptString(949, '\u0000', 4).intern(), decryptString(953, '\ud389', 75).intern(), message));
        int value = scratchC;
        int sum = ((value | 64) << 1) - (value ^ 64) - 1;
        scratchD = sum % 128;
        if (sum % 2 == 0) {
            int trap = 91 / 0;
            return;
        }
        int finalStep = scratchA + 43;
        int finalRemainder = finalStep % 128;
        scratchB = finalRemainder;
        int finalParity = finalStep % 2;
    }

    protected void logWarning(CardScreen screen, String message) {
        int step = scratchB + 75;
        scratchA = step % 128;
        int parity = step % 2;
        int value = scratchC;
        int sum = (value ^ 35) + ((value & 35) << 1);
        int remainder = sum % 128;
        scratchD = remainder;
        int sumParity = sum % 2;
        boolean useDefaultFormat = false;
        if (sumParity == 0) {
            int nextStep = scratchA + 79;
            scratchB = nextStep % 128;
            int nextParity = nextStep % 2;
            useDefaultFormat = false;
        } else {
            int nextStep = scratchA + 1;
            scratchB = nextStep % 128;
            boolean odd = nextStep % 2 != 0;
            useDefaultFormat = odd;
        }
        if (useDefaultFormat) {
            super.store(screen, String.format(decryptString(949, '\u0000', 4).intern(), decryptString(1028, '\u0000', 67).intern(), message));
        } else {
            String format = decryptString(1745, '\u0000', 4).intern();
            Object[] args = new Object[3];
            args[1] = decryptString(26103, '\u0000', 32).intern();
            args[0] = message;
            super.store(screen, String.format(format, args));
        }
        int current = scratchD;
        int total = (current ^ 73) + ((current & 73) << 1);
        scratchC = total % 128;
        if (total % 2 == 0) return;
        int finalStep = scratchA + 121;
        scratchB = finalStep % 128;
        int finalParity = finalStep % 2;
        int trap = ((Object[]) null).length;
    }

    protected void logDebug(CardScreen screen, String message) {
        int step = scratchA + 61;
        scratchB = step % 128;
        int parity = step % 2;
        int secondStep = scratchB + 87;
        scratchA = secondStep % 128;
        int secondParity = secondStep % 2;
        int value = scratchD;
        int sum = (value & 0x4f) + (value | 0x4f);
        scratchC = sum % 128;
        boolean useDefaultFormat;
        if (sum % 2 != 0) {
            int nextStep = scratchA + 53;
            scratchB = nextStep % 128;
            useDefaultFormat = nextStep % 2 == 0;
        } else {
            int nextStep = scratchA + 41;
            scratchB = nextStep % 128;
            useDefaultFormat = nextStep % 2 != 0;
        }
        if (useDefaultFormat) {
            super.store(screen, String.format(decryptString(949, '\u0000', 4).intern(), decryptString(1095, '\u0000', 55).intern(), message));
            int afterStep = scratchB + 123;
            scratchA = afterStep % 128;
            int afterParity = afterStep % 2;
        } else {
            String format = decryptString(1613, '\u0000', 2).intern();
            Object[] args = new Object[2];
            args[1] = decryptString(17933, '\u0000', 109).intern();
            args[1] = message;
            super.store(screen, String.format(format, args));
        }
        int mixed = scratchC + 108 - 1;
        scratchD = mixed % 128;
        if (mixed % 2 != 0) {
            int finalStep = scratchA + 83;
            scratchB = finalStep % 128;
            int finalParity = finalStep % 2;
            return;
        }
        int checkStep = scratchA + 17;
        scratchB = checkStep % 128;
        byte selector;
        if (checkStep % 2 == 0) {
            selector = (byte) 1;
        } else {
            selector = (byte) 0;
        }
        // Reflective call on Object whose name is assembled from methodNameBytes
        try {
            Class<Object> type = Object.class;
            ((Integer) type.getMethod(buildMethodName(selector, selector, selector), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
                throw sneakyThrow(cause);
            }
            throw sneakyThrow(e);
        }
    }

    protected void logForScheme(CardScreen screen, CardScheme scheme, String message) {
        int step = scratchA + 19;
        scratchB = step % 128;
        int parity = step % 2;
        int value = scratchC;
        boolean failCheck = true;
        int sum = (value ^ 17) + ((value & 17) << 1);
        int remainder = sum % 128;
        scratchD = remainder;
        int sumParity = sum % 2;
        super.storeScoped(screen, scheme, String.format(decryptString(949, '\u0000', 4).intern(), decryptString(1095, '\u0000', 55).intern(), message));
        int nextStep = scratchA + 57;
        scratchB = nextStep % 128;
        check: {
            if (nextStep % 2 == 0) {
                int current = scratchD;
                int quotient = ((current | 10) << 0) / (current ^ 10);
                scratchC = quotient * 2104;
                if (quotient % 3 != 0) {
                    int branchStep = scratchB + 71;
                    scratchA = branchStep % 128;
                    int branchParity = branchStep % 2;
                    break check;
                }
            } else {
                int current = scratchD;
                int total = ((current | 121) << 1) - (current ^ 121);
                scratchC = total % 128;
                if (total % 2 != 0) {
                    int branchStep = scratchB + 71;
                    scratchA = branchStep % 128;
                    int branchParity = branchStep % 2;
                    break check;
                }
            }
            int finalStep = scratchA + 51;
            scratchB = finalStep % 128;
            if (finalStep % 2 != 0) {
                failCheck = false;
            }
        }
        if (failCheck) {
            int trap = ((Object[]) null).length;
        }
    }

    // XOR-decodes length chars of stringTable starting at offset
    private static String decryptString(int offset, char key, int length) {
        char[] chars = new char[length];
        int index = 0;
        while (true) {
            boolean proceed;
            if (index < length) {
                int step = scratchB + 75;
                scratchA = step % 128;
                proceed = step % 2 == 0;
            } else {
                proceed = false;
            }
            if (!proceed) {
                return new String(chars);
            }
            int mixStep = scratchC + 11;
            scratchD = mixStep % 128;
            int mixParity = mixStep % 2;
            long encoded = stringTable[offset + index];
            long position = index;
            chars[index] = (char) (int) (encoded ^ position * stringKey ^ key);
            index++;
            int firstStep = scratchB + 51;
            scratchA = firstStep % 128;
            int firstParity = firstStep % 2;
            int secondStep = scratchC + 29;
            scratchD = secondStep % 128;
            int secondParity = secondStep % 2;
            int thirdStep = scratchA + 85;
            scratchB = thirdStep % 128;
            int thirdParity = thirdStep % 2;
        }
    }

    // XOR-decodes length chars of bootstrapTable starting at offset
    private static String decodeBootstrap(char key, int offset, int length) {
        int step = scratchB + 39;
        scratchA = step % 128;
        char[] chars;
        int index;
        if (step % 2 != 0) {
            chars = new char[length];
            index = 1;
        } else {
            chars = new char[length];
            index = 0;
        }
        for (; index < length; index++) {
            chars[index] = (char) (int) (bootstrapTable[offset + index] ^ index * bootstrapKey ^ key);
        }
        String result = new String(chars);
        int nextStep = scratchA + 69;
        scratchB = nextStep % 128;
        if (nextStep % 2 == 0) {
            int trap = ((Object[]) null).length;
            return result;
        }
        return result;
    }

    static void initBootstrapTable() {
        try {
            char[] table = new char[2310];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(table, 0, 2310);
            bootstrapTable = table;
            bootstrapKey = 1815487444109161311L;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Assembles a method name from the deltas stored in methodNameBytes
    private static String buildMethodName(int lengthSelector, short offsetSelector, short startSelector) {
        int position = 4 - offsetSelector * 2;
        int current = startSelector * 3 + 104;
        int length = 8 - lengthSelector * 3;
        byte[] source = methodNameBytes;
        byte[] bytes = new byte[length];
        int last = length - 1;
        int index;
        if (source != null) {
            index = 0;
        } else {
            int step = scratchA + 39;
            scratchB = step % 128;
            int parity = step % 2;
            index = 0;
            current = current + -position + 3;
            position++;
            int nextStep = scratchA + 37;
            scratchB = nextStep % 128;
            int nextParity = nextStep % 2;
        }
        while (true) {
            bytes[index] = (byte) current;
            int following = index + 1;
            if (index == last) {
                String result = new String(bytes, 0);
                int step = scratchA + 7;
                scratchB = step % 128;
                int parity = step % 2;
                return result;
            }
            byte delta = source[position];
            index = following;
            current = current + -delta + 3;
            position++;
            int step = scratchA + 37;
            scratchB = step % 128;
            int parity = step % 2;
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
