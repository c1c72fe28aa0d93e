/*
 * Reports whether the terminal's retry count has passed the retry limit held in an EntryRequest's
 * settings. getInstance lazily creates one shared instance and replaces its stored request on
 * every call, so every holder of the instance sees the request from the latest call. process does
 * the comparison, while run and getStatus return ResultCode.LIMIT_EXCEEDED on every path that
 * completes, whatever process returned. The static counters flowSeed and flowState are advanced on
 * each call, and their parity picks which branch runs.
 */
package app.payment;

public class ExpiryChecker extends CheckStep {
    private static int dataOffset = 115;
    /**
     * Shared counters that each method updates with an addition and % 128; they hold no check
     * result.
     */
    private static int flowState = 0;
    private static int flowSeed = 1;
    /**
     * Byte table that decodeName reads as the increments between successive output bytes.
     */
    private static final byte[] NAME_DATA = {};
    /**
     * The single instance returned by getInstance; null until the first call.
     */
    private static ExpiryChecker instance;
    /**
     * Set by setLicense on each getInstance call; process reads its settings, so process needs a
     * prior getInstance call.
     */
    private EntryRequest license;

    private ExpiryChecker() {
    }

    /**
     * Returns the shared instance, creating it if needed and storing lic in it; a later call with
     * a different request changes what earlier callers' references check.
     */
    public static ExpiryChecker getInstance(EntryRequest lic) {
        try {
            int next = flowSeed + 51;
            flowState = next % 128;
            // Leaving the labelled block with break skips construction when an instance already
            // exists.
            ready: {
                if ((next % 2 != 0 ? 0 : 1) != 1) {
                    ExpiryChecker existing = instance;
                    try {
                        int trap = 70 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (existing != null) {
                        break ready;
                    }
                } else if (instance != null) {
                    break ready;
                }
                instance = new ExpiryChecker();
            }
            // Runs on both paths, so the stored request is replaced even when the instance is
            // reused.
            instance.setLicense(lic);
            ExpiryChecker result = instance;
            int after = flowSeed + 93;
            flowState = after % 128;
            if ((after % 2 != 0 ? 3 : 99) != 3) {
                return result;
            }
            try {
                Class<Object> type = Object.class;
                byte zero = (byte) 0;
                byte minusOne = (byte) (zero - 1);
                ((Integer) type.getMethod(decodeName(zero, minusOne, (byte) (minusOne + 1)), null).invoke(null, null)).intValue();
                return result;
            } catch (Throwable failure) {
                try {
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                } catch (Throwable thrown) {
                    throw thrown;
                }
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Stores lic as the request that process reads, and advances flowState.
     */
    private void setLicense(EntryRequest lic) {
        int next = flowSeed + 67;
        flowState = next % 128;
        int marker = next % 2 != 0 ? 61 : 90;
        license = lic;
        if (marker == 61) {
            try {
                int trap = 1 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Both branches set LIMIT_EXCEEDED, so the returned code depends neither on process nor on the
     * stored request.
     */
    public Enum getStatus() {
        try {
            int next = flowSeed + 89;
            flowState = next % 128;
            ResultCode status;
            if ((next % 2 != 0 ? 52 : 44) != 52) {
                status = ResultCode.LIMIT_EXCEEDED;
            } else {
                status = ResultCode.LIMIT_EXCEEDED;
                try {
                    Class<Object> type = Object.class;
                    byte zero = (byte) 0;
                    byte minusOne = (byte) (zero - 1);
                    ((Integer) type.getMethod(decodeName(zero, minusOne, (byte) (minusOne + 1)), null).invoke(null, null)).intValue();
                } catch (Throwable failure) {
                    try {
                        Throwable cause = failure.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw failure;
                    } catch (Throwable thrown) {
                        throw thrown;
                    }
                }
            }
            return status;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // True when the retry count is above the configured limit.
    @Override
    public boolean process() {
        boolean exceeded;
        int next;
        // The test is strict: with a retry limit of 3, a count of 3 returns false and a count of 4
        // returns true.
        if (TerminalContext.getRetryCount() > license.getSettings().getRetryLimit()) {
            exceeded = true;
            next = flowSeed + 79;
            flowState = next % 128;
        } else {
            exceeded = false;
            next = flowState + 105;
            flowSeed = next % 128;
        }
        int parity = next % 2;
        return exceeded;
    }

    // Builds a method name from the encoded byte table.
    private static String decodeName(byte lengthKey, byte offsetKey, byte valueKey) {
        int pos = offsetKey + 4;
        int length = 8 - lengthKey * 2;
        byte[] data = NAME_DATA;
        int value = 104 - valueKey * 4;
        byte[] out = new byte[length];
        int count;
        // A null table makes the first byte pos + length + 3 instead.
        if (data == null) {
            count = 0;
            value = pos + length + 3;
        } else {
            count = 0;
        }
        while (true) {
            int nextCount = count + 1;
            out[count] = (byte) value;
            if (nextCount == length) {
                // The String constructor taking a high byte of 0 maps each byte to the char with
                // the same low eight bits.
                return new String(out, 0);
            }
            pos++;
            byte delta = data[pos];
            count = nextCount;
            value = value + delta + 3;
        }
    }

    /**
     * Returns getStatus on both branches, so run yields LIMIT_EXCEEDED without consulting process.
     */
    @Override
    public Object run() {
        try {
            int next = flowSeed + 91;
            flowState = next % 128;
            Enum result;
            if ((next % 2 != 0 ? 56 : 17) != 17) {
                result = getStatus();
                try {
                    Class<Object> type = Object.class;
                    byte zero = (byte) 0;
                    byte minusOne = (byte) (zero - 1);
                    ((Integer) type.getMethod(decodeName(zero, minusOne, (byte) (minusOne + 1)), null).invoke(null, null)).intValue();
                } catch (Throwable failure) {
                    try {
                        Throwable cause = failure.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw failure;
                    } catch (Throwable thrown) {
                        throw thrown;
                    }
                }
            } else {
                result = getStatus();
            }
            int after = flowSeed + 81;
            flowState = after % 128;
            if ((after % 2 != 0 ? 1 : 0) != 0) {
                try {
                    Class<Object> type = Object.class;
                    byte zero = (byte) 0;
                    byte minusOne = (byte) (zero - 1);
                    ((Integer) type.getMethod(decodeName(zero, minusOne, (byte) (minusOne + 1)), null).invoke(null, null)).intValue();
                    return result;
                } catch (Throwable failure) {
                    try {
                        Throwable cause = failure.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw failure;
                    } catch (Throwable thrown) {
                        throw thrown;
                    }
                }
            }
            return result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
