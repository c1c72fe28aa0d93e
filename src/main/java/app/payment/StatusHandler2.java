/*
 * Validates a status response held in the shared provider data and records why it was rejected.
 * getInstance keeps one static handler, rebinds it to each caller's byte array through setData,
 * and returns it. process then checks the status, tag, sub-tag, length and value fields through
 * ApduFields and stores a ResultCode only on failure. run and getResult hand that stored code
 * back, and it is null after a passing check. The static loadCount and callCount are rewritten
 * modulo 128 by each method and are read only to pick between branches.
 */
package app.payment;

public final class StatusHandler2 extends BaseProvider {
    private static int loadCount;
    private static int callCount = 1;
    private static final byte TAG_ALLOWED = 22;
    private static final byte TAG_DENIED = -128;
    private static StatusHandler2 instance;
    private static final byte TAG_PENDING = -114;
    /**
     * Null means the last process call passed or process has not run yet; otherwise it names the
     * check that failed.
     */
    private ResultCode result;

    @Override
    public Object run() {
        int step = loadCount + 99;
        callCount = step % 128;
        boolean isEven = step % 2 == 0;
        ResultCode resultCode;

        if (!isEven) {
            resultCode = getResult();
        } else {
            resultCode = getResult();
            try {
                int unused = 61 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }

        return resultCode;
    }

    public static StatusHandler2 getInstance(byte[] data) {
        // Starting from callCount's initial 1, step is 106, so loadCount becomes 106 and the even
        // result sends control to the else-if branch that reuses an existing handler.
        int step = callCount + 105;
        loadCount = step % 128;
        boolean isEven = step % 2 == 0;
        boolean condition = !isEven;

        if (condition) {
            StatusHandler2 existing = instance;
            try {
                int unused = 43 / 0;
            } catch (Throwable e) {
                throw e;
            }

            if (existing != null) {
                instance.setData(data);
                return instance;
            }
        } else if (instance != null) {
            instance.setData(data);
            return instance;
        }

        // Reached only when no handler exists yet; since a single handler is shared, each call
        // rebinds it to the new array before returning it.
        instance = new StatusHandler2();
        int next = loadCount + 25;
        callCount = next % 128;
        boolean isOdd = next % 2 != 0;
        instance.setData(data);
        return instance;
    }

    @Override
    public boolean process() {
        int step = callCount + 71;
        loadCount = step % 128;
        boolean isEven = step % 2 == 0;

        // Cleared first so a code left from an earlier array cannot survive a check that passes.
        result = null;
        byte status = ApduFields.getStatus(data);
        boolean valid = false;
        // The status byte must equal -128; any other value fails at once, before the tag fields
        // are read.
        if (status != -128) {
            int next = callCount + 3;
            loadCount = next % 128;
            boolean nextIsEven = next % 2 == 0;
            result = ResultCode.UNEXPECTED_STATUS;
        } else if (ApduFields.getTag(data) == -114 && ApduFields.getSubTag(data) == -128) {
            if (ApduFields.getLength(data) != 22 || ApduFields.getValue(data).length != 22) {
                result = ResultCode.INVALID_LENGTH;
            }
        } else {
            // The status is correct but the tag or sub-tag differs from -114 and -128.
            result = ResultCode.UNEXPECTED_FORMAT;
        }

        // Success depends only on whether any branch above stored a code.
        if (result != null) {
            int next = callCount + 109;
            loadCount = next % 128;
            boolean nextIsEven = next % 2 == 0;
        } else {
            valid = true;
        }
        return valid;
    }

    public ResultCode getResult() {
        int step = loadCount + 27;
        callCount = step % 128;
        boolean isEven = step % 2 == 0;
        // The stored code is read before the counters change, and the counter update does not
        // alter what is returned.
        ResultCode resultCode = result;
        int next = loadCount + 23;
        callCount = next % 128;
        boolean nextIsEven = next % 2 == 0;
        if (nextIsEven) {
            try {
                int unused = 62 / 0;
                return resultCode;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            return resultCode;
        }
    }
}
