/*
 * Keeps one shared instance that records a byte code and gates on it: process requires bit 8 of
 * the code plus a condition on the session key from TerminalContext, and run returns the stored
 * ResultCode payload. getInstance hands out the instance and sets its code each time, while
 * counter and state are shared static values whose parity picks branches.
 */
package app.payment;

public class ResultCache extends BaseProvider {
    private static ResultCache instance;
    private static int state = 0;
    private static int counter = 1;
    private byte code;
    private ResultCode payload;

    @Override
    public Object run() {
        int i = counter + 107;
        state = i % 128;
        int i1 = i % 2;
        ResultCode result = getPayload();
        int i2 = counter + 35;
        state = i2 % 128;
        int i3 = i2 % 2;
        return result;
    }

    public static ResultCache getInstance(byte code) {
        int i = counter + 9;
        state = i % 128;
        int i1 = i % 2;
        // Creates the single instance on first call; every later call returns the same object with
        // its code overwritten, so a code set by one caller is replaced by the next.
        if (instance == null) {
            instance = new ResultCache();
        }
        instance.setCode(code);
        ResultCache cache = instance;
        int i2 = state + 71;
        counter = i2 % 128;
        if ((i2 % 2 == 0 ? 1 : 0) != 0) {
            try {
                int length = ((Object[]) null).length;
                return cache;
            } catch (Throwable e) {
                throw e;
            }
        }
        return cache;
    }

    @Override
    public boolean process() {
        int i = counter + 21;
        state = i % 128;
        int i1 = i % 2 != 0 ? 86 : 77;
        boolean result = true;
        // With i = counter + 21, odd parity checks that session key byte 1 differs from 3 and even
        // parity checks bit 2 of byte 0; either way code must have bit 8 set, so 0x0C passes and
        // 0x04 fails.
        if ((i1 != 86 ? (TerminalContext.getSessionKey()[0] & 2) != 0 : ((TerminalContext.getSessionKey()[1] ^ 3) != 0 ? 1 : 0) != 0)
                && ((code & 8) != 0 ? 51 : 66) == 51) {
            int i2 = counter + 49;
            state = i2 % 128;
            int i3 = i2 % 2;
        } else {
            result = false;
        }
        int i2 = counter + 77;
        state = i2 % 128;
        int i3 = i2 % 2;
        return result;
    }

    public void setCode(byte code) {
        int i = state + 65;
        counter = i % 128;
        int i1 = i % 2;
        this.code = code;
        int i2 = counter + 125;
        state = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Returns the payload field as stored; run delivers this same value.
     */
    public ResultCode getPayload() {
        int i = state + 73;
        counter = i % 128;
        int i1 = i % 2 == 0 ? 60 : 80;
        int i2 = 0;
        ResultCode resultCode;
        if (i1 != 80) {
            resultCode = this.payload;
            try {
                int i3 = 42 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            resultCode = this.payload;
        }
        int i3 = state + 59;
        counter = i3 % 128;
        if ((i3 % 2 == 0 ? 1 : i2) != 1) {
            return resultCode;
        }
        try {
            int length = ((Object[]) null).length;
            return resultCode;
        } catch (Throwable e) {
            throw e;
        }
    }
}
