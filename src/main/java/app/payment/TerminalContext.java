/*
 * Keeps one process-wide payment session in static fields (a CvmRecord card session, card data and
 * session key bytes, a TerminalSnapshot configuration, a retry count, a CVM code, a status byte
 * and an active flag) and exposes each through a static getter and setter. isCardSessionReady and
 * isFingerprintCvm derive their answers from the stored CvmRecord, and reset returns the fields to
 * nulls and small constants so a new session starts empty. Each of these methods also rewrites
 * stateMarkerA or stateMarkerB as the other marker plus a fixed constant, modulo 128, and in
 * several of them the parity of that value selects which branch runs. Because the markers are
 * static, every call from any caller shifts the branch choice of the next call.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.CvmType;

public class TerminalContext {
    /**
     * Starts at 55 when the class loads, but reset writes 0, so what getRetryCount returns depends
     * on whether reset has run since loading.
     */
    private static int retryCount = 55;
    private static int cvmCode;
    private static byte statusByte;

    private static boolean active;

    /**
     * The only field isCardSessionReady and isFingerprintCvm consult; null means no session is
     * held.
     */
    private static CvmRecord cardSession;
    private static byte[] cardData;
    private static byte[] sessionKey;
    private static TerminalSnapshot terminalConfig;

    /**
     * Source table for decodeLookup, which subtracts one entry per output byte after the first.
     */
    private static final byte[] lookupTable = {};

    /**
     * Both markers stay in 0..127: they start at 0 and 1, and every update adds a positive
     * constant to a value already in that range before taking % 128. stateMarkerB is initialised
     * from stateMarkerA because static initialisers run top to bottom.
     */
    private static int stateMarkerA = 0;
    private static int stateMarkerB = stateMarkerA + 1;

    // PureCommandHandler's name for getCardSession.
    public static CvmRecord getCurrent() {
        // Delegates rather than reading the field, so the marker update in getCardSession also
        // happens here.
        return getCardSession();
    }

    public static CvmRecord getCardSession() {
        // With stateMarkerB at its initial 1, i is 12 and stateMarkerA becomes 12; i1 and i3 are
        // never read, and the stored session is returned whatever the parity.
        int i = stateMarkerB + 11;
        stateMarkerA = i % 128;
        int i1 = i % 2;
        CvmRecord session = cardSession;
        int i2 = stateMarkerB + 83;
        stateMarkerA = i2 % 128;
        int i3 = i2 % 2;
        return session;
    }

    public static void setCardSession(CvmRecord value) {
        int i = stateMarkerB + 9;
        stateMarkerA = i % 128;
        int i1 = i % 2;
        // The field is written before the parity test, so it holds the new value whichever branch
        // follows.
        cardSession = value;
        int i2 = stateMarkerB + 115;
        stateMarkerA = i2 % 128;
        if ((i2 % 2 != 0 ? 0 : 1) != 1) {
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public static byte[] getCardData() {
        int i = stateMarkerB + 101;
        stateMarkerA = i % 128;
        int i1 = i % 2;
        // The stored array reference itself is returned, not a copy, so writing into it changes
        // the shared card data.
        byte[] data = cardData;
        int i2 = stateMarkerB + 101;
        stateMarkerA = i2 % 128;
        int i3 = i2 % 2;
        return data;
    }

    public static void setCardData(byte[] value) {
        try {
            int i = stateMarkerA + 19;
            stateMarkerB = i % 128;
            // i1 is 25 when stateMarkerA + 19 is even, and only then does the reflective block
            // below run; the assignment happens first either way.
            int i1 = i % 2 == 0 ? 25 : 57;
            cardData = value;
            if (i1 != 57) {
                try {
                    // Looks up a public no-argument method on Object by the name decodeLookup
                    // builds from seeds 0, invokes it with a null receiver and no arguments, and
                    // unboxes the Integer result without keeping it.
                    Class<Object> c = Object.class;
                    byte b = (byte) 0;
                    byte b1 = b;
                    ((Integer) c.getMethod(decodeLookup(b, b1, b1), null).invoke(null, null)).intValue();
                } catch (Throwable e) {
                    // When the invoked method throws, reflection wraps the exception, so its cause
                    // is thrown instead and callers see the original exception; a throwable
                    // without a cause is rethrown as is.
                    try {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    } catch (Throwable e1) {
                        throw e1;
                    }
                }
            }
        } catch (Throwable undeclared) {
            // rethrow lets a checked Throwable leave a method that declares none.
            throw rethrow(undeclared);
        }
    }

    public static TerminalSnapshot getTerminalConfig() {
        // Trace from stateMarkerB = 1: i is 112, so stateMarkerA is 112; i2 is 125, so
        // stateMarkerB is 125, which is odd, giving 95 and returning config directly.
        int i = stateMarkerB + 111;
        stateMarkerA = i % 128;
        int i1 = i % 2;
        TerminalSnapshot config = terminalConfig;
        int i2 = stateMarkerA + 13;
        stateMarkerB = i2 % 128;
        if ((i2 % 2 == 0 ? 80 : 95) != 80) {
            return config;
        }
        try {
            int length = ((Object[]) null).length;
            return config;
        } catch (Throwable e) {
            throw e;
        }
    }

    public static void setTerminalConfig(TerminalSnapshot value) {
        int i = stateMarkerB + 43;
        stateMarkerA = i % 128;
        int i1 = i % 2;
        // Stored before the parity branch, so the assignment is never skipped.
        terminalConfig = value;
        int i2 = stateMarkerA + 103;
        stateMarkerB = i2 % 128;
        if ((i2 % 2 == 0 ? 0 : 1) != 0) {
            return;
        }
        try {
            int i3 = 5 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    public static byte[] getSessionKey() {
        try {
            int i = stateMarkerA + 63;
            stateMarkerB = i % 128;
            byte[] key;
            // Both branches read sessionKey into key; when stateMarkerA + 63 is even (18) the
            // reflective call also runs before the key is returned.
            if ((i % 2 == 0 ? 18 : 12) != 18) {
                key = sessionKey;
            } else {
                key = sessionKey;
                try {
                    Class<Object> c = Object.class;
                    byte b = (byte) 0;
                    byte b1 = b;
                    ((Integer) c.getMethod(decodeLookup(b, b1, b1), null).invoke(null, null)).intValue();
                } catch (Throwable e) {
                    try {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    } catch (Throwable e1) {
                        throw e1;
                    }
                }
            }
            return key;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public static void setSessionKey(byte[] value) {
        int i = stateMarkerA + 51;
        stateMarkerB = i % 128;
        // i1 is 9 for odd i, so the extra block runs only when stateMarkerA + 51 is even.
        int i1 = i % 2 == 0 ? 15 : 9;
        sessionKey = value;
        if (i1 != 9) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        // The second update recomputes stateMarkerB from the current stateMarkerA after the key is
        // stored.
        int i2 = stateMarkerA + 67;
        stateMarkerB = i2 % 128;
        int i3 = i2 % 2;
    }

    public static int getRetryCount() {
        int i = stateMarkerB + 113;
        stateMarkerA = i % 128;
        int i1 = i % 2;
        // Returns 55 until setRetryCount or reset changes it.
        int count = retryCount;
        int i2 = stateMarkerA + 119;
        stateMarkerB = i2 % 128;
        if ((i2 % 2 == 0 ? 42 : 66) != 42) {
            return count;
        }
        try {
            int i3 = 51 / 0;
            return count;
        } catch (Throwable e) {
            throw e;
        }
    }

    public static void setRetryCount(int value) {
        try {
            int i = stateMarkerA + 87;
            stateMarkerB = i % 128;
            int i1 = i % 2 == 0 ? 46 : 61;
            // No range check: any int, including zero or a negative value, is stored as given.
            retryCount = value;
            if (i1 != 61) {
                try {
                    Class<Object> c = Object.class;
                    byte b = (byte) 0;
                    byte b1 = b;
                    ((Integer) c.getMethod(decodeLookup(b, b1, b1), null).invoke(null, null)).intValue();
                } catch (Throwable e) {
                    try {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    } catch (Throwable e1) {
                        throw e1;
                    }
                }
            }
            int i2 = stateMarkerA + 89;
            stateMarkerB = i2 % 128;
            int i3 = i2 % 2;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public static int getCvmCode() {
        int i = stateMarkerB + 83;
        stateMarkerA = i % 128;
        int i1 = i % 2;
        // 0 until set; reset writes 0 or 1 depending on marker parity.
        int code = cvmCode;
        int i2 = stateMarkerA + 5;
        stateMarkerB = i2 % 128;
        int i3 = i2 % 2;
        return code;
    }

    public static void setCvmCode(int value) {
        try {
            int i = stateMarkerB + 73;
            stateMarkerA = i % 128;
            // i1 is 0 when stateMarkerB + 73 is odd, and only then does the reflective block run.
            int i1 = i % 2 != 0 ? 0 : 1;
            cvmCode = value;
            if (i1 != 1) {
                try {
                    Class<Object> c = Object.class;
                    byte b = (byte) 0;
                    byte b1 = b;
                    ((Integer) c.getMethod(decodeLookup(b, b1, b1), null).invoke(null, null)).intValue();
                } catch (Throwable e) {
                    try {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    } catch (Throwable e1) {
                        throw e1;
                    }
                }
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public static byte getStatusByte() {
        int i = stateMarkerB + 99;
        stateMarkerA = i % 128;
        int i1 = i % 2;
        // 0 until setStatusByte is called; reset writes 0 or 1 depending on marker parity.
        byte status = statusByte;
        int i2 = stateMarkerA + 97;
        stateMarkerB = i2 % 128;
        if ((i2 % 2 == 0 ? 1 : 0) != 0) {
            try {
                int length = ((Object[]) null).length;
                return status;
            } catch (Throwable e) {
                throw e;
            }
        }
        return status;
    }

    public static void setStatusByte(byte value) {
        int i = stateMarkerA + 125;
        stateMarkerB = i % 128;
        int i1 = i % 2;
        // The following marker update starts from stateMarkerB, which was just rewritten from
        // stateMarkerA.
        statusByte = value;
        int i2 = stateMarkerB + 89;
        stateMarkerA = i2 % 128;
        int i3 = i2 % 2;
    }

    public static boolean isActive() {
        int i = stateMarkerA + 57;
        stateMarkerB = i % 128;
        int i1 = i % 2;
        // false until setActive(true); reset always writes false.
        boolean current = active;
        int i2 = stateMarkerB + 39;
        stateMarkerA = i2 % 128;
        int i3 = i2 % 2;
        return current;
    }

    public static void setActive(boolean value) {
        try {
            int i = stateMarkerB + 39;
            stateMarkerA = i % 128;
            int i1 = i % 2 != 0 ? 0 : 1;
            // Stored first, so the flag changes even when the reflective block below throws.
            active = value;
            if (i1 != 1) {
                try {
                    Class<Object> c = Object.class;
                    byte b = (byte) 0;
                    byte b1 = b;
                    ((Integer) c.getMethod(decodeLookup(b, b1, b1), null).invoke(null, null)).intValue();
                } catch (Throwable e) {
                    try {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    } catch (Throwable e1) {
                        throw e1;
                    }
                }
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public static boolean isCardSessionReady() {
        // Returns true exactly when cardSession is non-null; both branches perform that test.
        // Example: with stateMarkerA at 0, i is 21 (odd), i1 is 25, and the else branch tests the
        // field directly.
        try {
            int i = stateMarkerA + 21;
            stateMarkerB = i % 128;
            int i1 = i % 2 == 0 ? 3 : 25;
            boolean ready = true;
            if (i1 != 25) {
                CvmRecord session = cardSession;
                int i2;
                try {
                    Class<Object> c = Object.class;
                    byte b = (byte) 0;
                    byte b1 = b;
                    ((Integer) c.getMethod(decodeLookup(b, b1, b1), null).invoke(null, null)).intValue();
                    // Reached only if the reflective call returns normally; otherwise its
                    // exception propagates in place of a result.
                    i2 = session != null ? 1 : 0;
                } catch (Throwable e) {
                    try {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    } catch (Throwable e1) {
                        throw e1;
                    }
                }
                if (i2 == 0) {
                    return false;
                }
            } else if ((cardSession != null ? 1 : 0) != 1) {
                return false;
            }
            // ready stays true, and this point is reached only with a non-null session.
            int i2 = stateMarkerB + 17;
            stateMarkerA = i2 % 128;
            int i3 = i2 % 2;
            return ready;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public static boolean isFingerprintCvm() {
        // Returns false when no session is held; otherwise true only if the session's getCvmType()
        // equals CvmType.FINGERPRINT.
        try {
            int i = stateMarkerA + 39;
            stateMarkerB = i % 128;
            int i1 = i % 2;
            boolean fingerprint = false;
            int i2;
            if (i1 == 0) {
                CvmRecord session = cardSession;
                try {
                    Class<Object> c = Object.class;
                    byte b = (byte) 0;
                    byte b1 = b;
                    ((Integer) c.getMethod(decodeLookup(b, b1, b1), null).invoke(null, null)).intValue();
                } catch (Throwable e) {
                    try {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    } catch (Throwable e1) {
                        throw e1;
                    }
                }
                // A null session returns false before getCvmType is called.
                if (session == null) {
                    i2 = stateMarkerB + 59;
                    stateMarkerA = i2 % 128;
                    int i3 = i2 % 2;
                    return fingerprint;
                }
            } else if ((cardSession != null ? 22 : 94) != 22) {
                i2 = stateMarkerB + 59;
                stateMarkerA = i2 % 128;
                int i3 = i2 % 2;
                return fingerprint;
            }
            // The parity of stateMarkerB + 93 picks the branch, but both compare
            // cardSession.getCvmType() with CvmType.FINGERPRINT using equals and return false on a
            // mismatch.
            int i3 = stateMarkerB + 93;
            stateMarkerA = i3 % 128;
            if (i3 % 2 != 0) {
                boolean isFingerprint = cardSession.getCvmType().equals(CvmType.FINGERPRINT);
                int i4;
                try {
                    int length = ((Object[]) null).length;
                    i4 = isFingerprint ? 3 : 27;
                } catch (Throwable e) {
                    throw e;
                }
                if (i4 == 27) {
                    i2 = stateMarkerB + 59;
                    stateMarkerA = i2 % 128;
                    int i5 = i2 % 2;
                    return fingerprint;
                }
            } else if (!cardSession.getCvmType().equals(CvmType.FINGERPRINT)) {
                i2 = stateMarkerB + 59;
                stateMarkerA = i2 % 128;
                int i4 = i2 % 2;
                return fingerprint;
            }
            // Reached only on a match, after which fingerprint is set to true.
            int i4 = stateMarkerB + 53;
            stateMarkerA = i4 % 128;
            int i5 = i4 % 2;
            fingerprint = true;
            i2 = stateMarkerB + 39;
            stateMarkerA = i2 % 128;
            int i6 = i2 % 2;
            return fingerprint;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public static void reset() {
        // The parity of stateMarkerB + 73 picks the branch. With stateMarkerB = 1, i is 74 (even),
        // so the first branch writes 0 to cvmCode and statusByte; an odd sum writes 1 to both
        // instead. Both branches set retryCount to 0 and clear the session, card data and terminal
        // config.
        int i = stateMarkerB + 73;
        stateMarkerA = i % 128;
        if ((i % 2 != 0 ? 0 : 1) != 0) {
            retryCount = 0;
            cvmCode = 0;
            cardSession = null;
            cardData = null;
            terminalConfig = null;
            statusByte = 0;
        } else {
            retryCount = 0;
            cvmCode = 1;
            cardSession = null;
            cardData = null;
            terminalConfig = null;
            statusByte = 1;
        }
        // These run after either branch, so the session key and active flag are always cleared.
        sessionKey = null;
        active = false;
    }

    // Builds a string from the lookup table, starting from the given seeds
    private static String decodeLookup(int indexSeed, int valueSeed, short lengthSeed) {
        // Builds a string of lengthSeed * 3 + 8 bytes, starting from a value and index derived
        // from the seeds and walking forward through lookupTable.
        byte[] array = lookupTable;
        // With all three seeds 0, as every caller here passes, the start value is 104, the index 3
        // and the length 8.
        int value = 104 - valueSeed * 3;
        int index = 3 - indexSeed * 4;
        int length = lengthSeed * 3 + 8;
        byte[] chars = new byte[length];
        int last = length - 1;
        int offset;
        // When there is no table, the start value becomes index - value + 3; with seeds 0 that is
        // 3 - 104 + 3 = -98.
        if (array == null) {
            offset = 0;
            value = index + -value + 3;
        } else {
            offset = 0;
        }
        while (true) {
            // The index is incremented before it is used, so with seed 0 the first table entry
            // read is at index 4, while the first output byte is the start value unchanged.
            index++;
            chars[offset] = (byte) value;
            if (offset == last) {
                // String(byte[], int hibyte) gives each char the hibyte 0 in its upper eight bits
                // and the byte's unsigned value in its lower eight bits.
                return new String(chars, 0);
            }
            offset++;
            // Each next byte is the previous value minus the next table entry plus 3, truncated to
            // a byte when stored.
            value = value + -array[index] + 3;
        }
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast is unchecked at run time and a checked exception passes
        // undeclared; callers write "throw rethrow(x)" so the compiler treats the call as ending
        // the method, and nothing is ever returned.
        throw (T) thrown;
    }
}
