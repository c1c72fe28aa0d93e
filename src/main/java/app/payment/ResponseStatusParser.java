/*
 * Validates a response byte array and keeps the reason for the first check that failed.
 * getInstance creates one shared instance and passes each new array to the inherited setData.
 * process then reads the tag, flags, check value, length and value bytes through ApduFields, sets
 * status to a ResultCode on failure and returns true only when status stays null. run and
 * getStatus hand back that status, so they reflect the current data only after process has run on
 * it. The static flowSeed and flowState counters are advanced on each call, and their parity
 * selects branches, including which limit getMaxRetries returns.
 */
package app.payment;

public class ResponseStatusParser extends BaseProvider {
    private static int dataOffset = 234;
    private static int flowState = 0;
    private static int flowSeed = 1;
    private static final int NO_RETRIES = 0;
    /**
     * MAX_RETRIES and BLOCK_SIZE hold 13 and 3, the values getMaxRetries returns on an even
     * counter and getBlockSize returns; process calls the getters, not these constants.
     */
    private static final int MAX_RETRIES = 13;
    private static final int BLOCK_SIZE = 3;
    private static final int NO_BLOCKS = 0;
    private static final byte[] NAME_DATA = {};
    private static ResponseStatusParser instance;
    /**
     * Null after a passing check; otherwise the first failure found by the latest process call.
     */
    private ResultCode status;

    /**
     * Returns the status from the latest process call through getStatus, which is null when that
     * call passed.
     */
    @Override
    public Object run() {
        int next = flowState + 85;
        flowSeed = next % 128;
        int parity = next % 2;
        ResultCode result = getStatus();
        int after = flowSeed + 59;
        flowState = after % 128;
        if ((after % 2 != 0 ? 60 : 8) != 60) {
            return result;
        }
        try {
            int trap = 18 / 0;
            return result;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Creates the shared instance on first use and replaces its data on every call, so all holders
     * see the latest response.
     */
    public static ResponseStatusParser getInstance(byte[] resp) {
        int next = flowState + 45;
        flowSeed = next % 128;
        int parity = next % 2;
        if (instance == null) {
            instance = new ResponseStatusParser();
            int after = flowSeed + 63;
            flowState = after % 128;
            int afterParity = after % 2;
        }
        instance.setData(resp);
        return instance;
    }

    // Validates the status entry; on failure the reason is kept in status.
    @Override
    public boolean process() {
        try {
            // Cleared first so that a failure from an earlier response does not carry over to this
            // one.
            status = null;
            byte tag = ApduFields.readTag(data);
            boolean valid = false;
            // The first check requires a tag byte of -128, that is 0x80; any other tag sets
            // INVALID_TAG on both branches.
            if (tag != -128) {
                int next = flowSeed + 45;
                flowState = next % 128;
                if ((next % 2 != 0 ? 0 : 1) != 1) {
                    status = ResultCode.INVALID_TAG;
                    try {
                        Class<Object> type = Object.class;
                        byte zero = (byte) 0;
                        byte same = (byte) zero;
                        ((Integer) type.getMethod(decodeName(zero, same, (byte) same), null).invoke(null, null)).intValue();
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
                    status = ResultCode.INVALID_TAG;
                }
            } else if ((ApduFields.readFlags(data) == 0 ? 29 : 19) != 19 && ApduFields.readCheck(data) == 0) {
                // The length must equal getBlockSize or getMaxRetries, so 3 is accepted, and the
                // second accepted value depends on the counter parity inside getMaxRetries.
                if (ApduFields.readLength(data) != getBlockSize() && ApduFields.readLength(data) != getMaxRetries()) {
                    int next = flowState + 45;
                    flowSeed = next % 128;
                    int parity = next % 2;
                    status = ResultCode.INVALID_LENGTH;
                } else if (ApduFields.readValue(data)[1] != ApduFields.readLength(data) - 2) {
                    status = ResultCode.LENGTH_MISMATCH;
                }
            } else {
                status = ResultCode.INVALID_HEADER;
            }
            // A status that is still null here means every check passed.
            if (status == null) {
                int next = flowState + 53;
                flowSeed = next % 128;
                int parity = next % 2;
                valid = true;
            }
            int after = flowSeed + 21;
            flowState = after % 128;
            int afterParity = after % 2;
            return valid;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Returns the status left by the latest process call; both branches read the same field.
     */
    public ResultCode getStatus() {
        try {
            int next = flowSeed + 21;
            flowState = next % 128;
            ResultCode current;
            if ((next % 2 != 0 ? 0 : 1) != 1) {
                current = status;
                try {
                    Class<Object> type = Object.class;
                    byte zero = (byte) 0;
                    byte same = (byte) zero;
                    ((Integer) type.getMethod(decodeName(zero, same, (byte) same), null).invoke(null, null)).intValue();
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
                current = status;
            }
            int after = flowSeed + 15;
            flowState = after % 128;
            int afterParity = after % 2;
            return current;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Returns 13 when flowSeed + 53 is even and 88 when it is odd; with flowSeed 1 the sum is 54,
     * which gives 13.
     */
    public int getMaxRetries() {
        int next = flowSeed + 53;
        flowState = next % 128;
        return (next % 2 != 0 ? 0 : 1) != 0 ? 13 : 88;
    }

    /**
     * Returns 3 when flowState + 47 is odd.
     */
    public int getBlockSize() {
        int next = flowState + 61;
        flowSeed = next % 128;
        int parity = next % 2;
        int after = flowState + 47;
        flowSeed = after % 128;
        if ((after % 2 == 0 ? 46 : 81) != 46) {
            return 3;
        }
        try {
            int length = ((Object[]) null).length;
            return 3;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Builds a method name from the encoded byte table.
    private static String decodeName(byte valueKey, int offsetKey, int lengthKey) {
        int value = 104 - valueKey * 2;
        int length = 8 - lengthKey * 4;
        byte[] data = NAME_DATA;
        int pos = 3 - offsetKey * 2;
        byte[] out = new byte[length];
        int last = length - 1;
        int count;
        if (data == null) {
            value = pos + value + 3;
            count = 0;
        } else {
            count = 0;
        }
        while (true) {
            pos++;
            out[count] = (byte) value;
            int nextCount = count + 1;
            if (count == last) {
                return new String(out, 0);
            }
            value = value + data[pos] + 3;
            count = nextCount;
        }
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
