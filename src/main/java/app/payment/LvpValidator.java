/*
 * Decides whether a card record is authorized by combining a validity check on the terminal's
 * signed record, a tag test on bytes read from the response provider, and a verify call built from
 * credentials parsed out of the same bytes. One shared instance is created lazily by getInstance,
 * which also stores the terminal that isAuthorized later reads, so getInstance must run first.
 * Rejections are reported through BootstrapHelper as either a card-side or a terminal-side error.
 * The static fields phase and counter are rewritten modulo 128 by most methods and are shared by
 * every caller.
 */
package app.payment;

import com.cysafen.cbp.generic.broadcast.RiskParameterError;

public final class LvpValidator extends LimitCheck {
    /**
     * Passed with BLOCK_COUNT to ArrayHelper.encodeSlice, which produces the tag bytes that
     * isAuthorized tests.
     */
    private static final int BLOCK_SIZE = 40;
    private static final int BLOCK_COUNT = 3;
    /**
     * Lazily created singleton; each getInstance call overwrites its key and terminal, so all
     * callers share one mutable validator.
     */
    private static LvpValidator instance;
    /**
     * Tag values compared against entries 0 and 2 of the encoded payload in isAuthorized.
     */
    private static final byte TAG_ZERO = 0;
    private static final byte TAG_FIRST = 63;
    private static final byte TAG_SECOND = 31;
    private static final byte TAG_THIRD = 2;
    // table that decodeName turns into reflected method names
    private static final byte[] encryptedKey = new byte[]{28, -59, -52, 25, -10, 15, -14, -40, 41, -14, -2};
    /**
     * Argument to cryptoProvider.readPayload in isAuthorized; nothing shown here modifies it.
     */
    private static int seed = 179;
    private static int phase = 0;
    private static int counter = 1;
    private CardContext terminal;
    private ResponseBytes cryptoProvider;

    @Override
    public Object getResult() {
        int stepA = counter + 121;
        phase = stepA % 128;
        int stepModA = stepA % 2;
        // getStatus yields ResultCode.DEFAULT whenever it returns normally, and that value is
        // passed back unchanged.
        Object results = getStatus();

        int stepB = phase + 119;
        counter = stepB % 128;
        int stepModB = stepB % 2;
        if (stepModB == 0) {
            try {
                Class<?> klass = Object.class;
                ((Integer) klass.getMethod(decodeName((short) 0, (short) 0, (short) 0), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
            } catch (Throwable stepC) {
                try {
                    Throwable reason = stepC.getCause();
                    if (reason != null) {
                        throw reason;
                    }
                    throw stepC;
                } catch (Throwable stepC2) {
                    throw sneakyThrow(stepC2);
                }
            }
        }

        return results;
    }

    /**
     * Private, so instances come only from getInstance; the provider is bound once for the
     * singleton's lifetime.
     */
    private LvpValidator() {
        cryptoProvider = ResponseBytes.getInstance();
    }

    /**
     * The encryptedKey parameter shadows the static table of the same name; only the parameter is
     * handed to setEncryptedKey.
     */
    public static LvpValidator getInstance(byte[] encryptedKey, CardContext terminal) {
        int stepA = counter + 51;
        phase = stepA % 128;
        int stepModA = stepA % 2;
        // The ternary yields the apostrophe (39) only when instance is null, so this is a plain
        // null check before creating the instance.
        if ((instance == null ? (char) '\'' : 'T') == 39) {
            instance = new LvpValidator();
            int stepB = phase + 53;
            counter = stepB % 128;
            int stepModB = stepB % 2;
        }
        instance.setEncryptedKey(encryptedKey);
        instance.setTerminal(terminal);
        return instance;
    }

    @Override
    public boolean isAuthorized() {
        CardContext terminal = this.terminal;
        SignedRecord signedRecord = (SignedRecord) terminal.getRecord();
        // recordCheck becomes 'u' (117) for an invalid record and 57 otherwise, so invalid records
        // are rejected here with a card-side report before any bytes are read.
        char recordCheck = !signedRecord.isValid() ? 'u' : 57;
        if (recordCheck == 117) {
            BootstrapHelper.report(RiskParameterError.CARD_LVP_NOT_AUTHORIZED);
            boolean results = false;
            return results;
        } else {
            int stepA = counter + 27;
            phase = stepA % 128;
            int stepModA = stepA % 2;
            byte[] encryptedKey = cryptoProvider.readPayload(seed);
            // Entries 0 and 2 of the resulting array are read below, so it must hold at least
            // three bytes.
            byte[] values = ArrayHelper.encodeSlice(encryptedKey, BLOCK_SIZE, BLOCK_COUNT);
            boolean isAllowedCredentials;
            // Allowed when entry 0 is TAG_FIRST or TAG_SECOND and entry 2 is TAG_THIRD, or when
            // entry 0 is TAG_SECOND and entry 2 is TAG_ZERO; for example {31, x, 0} passes through
            // the inner branch, while {63, x, 0} fails.
            if ((values[0] != TAG_FIRST && values[0] != TAG_SECOND) || values[2] != TAG_THIRD) {
                if (values[0] == TAG_SECOND) {
                    int stepB = phase + 65;
                    counter = stepB % 128;
                    int stepModB = stepB % 2;
                    isAllowedCredentials = values[2] == TAG_ZERO;
                } else {
                    isAllowedCredentials = false;
                }
            } else {
                isAllowedCredentials = true;
            }
            Credentials credentials = KeyFactory2.create(encryptedKey, Algorithm.DEFAULT).build();
            // The tertiary bytes are parsed as an integer and checked together with the record's
            // owner bytes and the secondary bytes; this result is independent of the tag test
            // above.
            boolean isVerified = verify(StringCodec.parseIntBytes(credentials.getTertiaryBytes()), signedRecord.getOwnerBytes(), credentials.getSecondaryBytes(), terminal);

            // A verified record with disallowed tags is reported as a terminal-side error and a
            // failed verification as a card-side error; both cases end with false below.
            if (isVerified && !isAllowedCredentials) {
                int stepD = phase + 113;
                counter = stepD % 128;
                int stepModD = stepD % 2;
                BootstrapHelper.report(RiskParameterError.TPE_LVP_NOT_AUTHORIZED);
                if (stepModD == 0) {
                    int length = ((Object[]) null).length;
                }
            } else if (!isVerified) {
                int stepC = phase + 113;
                counter = stepC % 128;
                int stepModC = stepC % 2;
                BootstrapHelper.report(RiskParameterError.CARD_LVP_NOT_AUTHORIZED);

                if (stepModC == 0) {
                    try {
                        Class<?> klass2 = Object.class;
                        ((Integer) klass2.getMethod(decodeName((short) 0, (short) 0, (short) 0), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                    } catch (Throwable stepB) {
                        try {
                            Throwable reason = stepB.getCause();
                            if (reason != null) {
                                throw reason;
                            }
                            throw stepB;
                        } catch (Throwable stepB2) {
                            throw sneakyThrow(stepB2);
                        }
                    }
                }
            }

            boolean results;
            // True only when both the tag test and verification pass; invalid records have already
            // returned false.
            if (isAllowedCredentials && isVerified) {
                int stepE = phase + 15;
                counter = stepE % 128;
                int stepModE = stepE % 2;
                results = true;
            } else {
                results = false;
            }
            return results;
        }
    }

    public ResultCode getStatus() {
        int stepA = phase + 37;
        counter = stepA % 128;
        int stepModA = stepA % 2;
        // ResultCode.DEFAULT is the only value this method returns.
        ResultCode results = ResultCode.DEFAULT;
        int stepB = phase + 69;
        counter = stepB % 128;
        int stepModB = stepB % 2;
        if (stepModB != 0) {
            return results;
        } else {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable stepC) {
                throw stepC;
            }
            return results;
        }
    }

    private void setTerminal(CardContext terminal) {
        int stepA = counter + 99;
        phase = stepA % 128;
        boolean multiEnter = stepA % 2 != 0;
        // Stores the terminal whose record isAuthorized reads.
        this.terminal = terminal;
        if (multiEnter) {
            try {
                int numerator = 95;
                int denominator = 0;
                int stepC = numerator / denominator;
            } catch (Throwable stepB) {
                throw stepB;
            }
        }

        int stepA2 = phase + 63;
        counter = stepA2 % 128;
        int stepModA = stepA2 % 2;
    }

    // Builds a method name from the encryptedKey table
    private static String decodeName(short indexBase, short lengthBase, short valueBase) {
        // Output length is lengthBase * 2 + 8; the first byte is valueBase * 4 + 104, and each
        // later byte adds the next table entry plus 3 to the running value, starting from index 4
        // when indexBase is 0.
        int index = 3 - indexBase * 4;
        int value = valueBase * 4 + 104;
        int length = lengthBase * 2 + 8;
        byte[] table = encryptedKey;
        byte[] output = new byte[length];
        int last = length - 1;
        int position;
        if (table == null) {
            position = 0;
            value = value + index + 3;
        } else {
            position = 0;
        }

        while (true) {
            output[position] = (byte) value;
            int next = position + 1;
            index++;
            if (position == last) {
                // The hibyte String constructor with 0 maps each byte to the char with the same
                // low eight bits.
                return new String(output, 0);
            }
            byte delta = table[index];
            position = next;
            value = value + delta + 3;
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics erase the cast to T, so the original throwable propagates unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
