/*
 * Supplies BaseLimits values through overridden getters. Most results depend on two static
 * counters shared by all instances, each stepped modulo 128 on every call, so a getter can return
 * different values on later calls. getVersion and getRetryCount return fixed values. getStatus may
 * route through a reflective call whose method name is assembled by decodeString, and any
 * throwable from it reaches the caller through sneakyThrow.
 */
package app.payment;

public class ConnectionLimits extends BaseLimits {

    private static final int SIZE_SMALL = 2;
    private static final int SIZE_SHORT = 6;
    private static final int SIZE_LARGE = 12;
    private static final int SIZE_MEDIUM = 6;
    private static final int LIMIT_NINETEEN = 19;
    private static final int LIMIT_TWENTY_FIVE = 25;
    private static final int LIMIT_TWENTY_ONE = 21;
    private static final int LIMIT_FOURTEEN = 14;
    private static final int LIMIT_TWENTY_FOUR = 24;

    public static ConnectionLimits create(){
        ConnectionLimits limits = new ConnectionLimits();
        // With counterA still 0, toggle is 49, which is odd, so the new instance is returned and
        // counterB becomes 49.
        int toggle = counterA + 49;
        counterB = toggle % 128;
        if (toggle % 2 == 0) {
            int i = 89 / 0;
        }
        return limits;
    }

    public ConnectionLimits() {}

    private static int counterA = 0;
    private static int counterB = 1;

    @Override
    public int getVersion() {
        int val = counterB;
        counterA = ((61 + val)) % 128;
        if ((val % 2 == 0)) {}
        else {}
        counterB = ((counterA + 45)) % 128;
        int mod = counterB % 2;
        // Evaluates to 0 whatever the counters hold; the updates above only advance the shared
        // counters.
        return 47 - 47;
    }

    @Override
    public int getTimeout() {
        int val = counterA;
        counterB = ((val + 121)) % 128;
        int res = Integer.valueOf((val + 121) % 2);
        // res is the parity of counterA + 121. Odd gives 6, and even gives 0 * 99 + 6 - 7 + 8 + 64
        // = 71; with counterA = 0 the sum is 121, so the result is 6.
        return Integer.parseInt(res == 0 ? "0" : "1") != 0 ? 1 * 6 : (2 - 2) * 99 + 6 - 7 + 8 + 64;
    }

    @Override
    public int getRetryCount() {
        int v = counterA;
        counterB = ((v + 49)) % 128;
        int m = counterB % 2;
        counterA = ((counterB + 45)) % 128;
        m = (counterA % 2 == 0 ? 0 : 1);
        return 12;
    }

    @Override
    public int getStatus() {
        try {
            int v2 = counterA + 47;
            counterB = v2 % 128;
            int res;
            // Odd v2 gives 14 and even gives 58; with counterA = 0, v2 is 47, so res is 14.
            if (v2 % 2 != 0) {
                res = 14;
            } else {
                res = 58;
            }
            int localCounter = counterB + 71;
            counterA = localCounter % 128;
            if (localCounter % 2 == 0) {
                return res;
            }
            // Reflective call through a name built from the encoded bytes
            try {
                Class<Object> clazz = Object.class;
                byte fill = 0;
                String name = decodeString(fill, fill, fill);
                ((Integer) clazz.getMethod(name, (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                return res;
            } catch (Throwable e) {
                // Method.invoke wraps failures in InvocationTargetException, so the cause is
                // rethrown in preference to the wrapper.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }


    @Override
    public int getMaxLength() {
        int test = counterA;
        counterB = ((test + 61)) % 128;
        boolean res = (test + 61) % 2 == 0;
        // Picks 47 when counterA + 61 is even and 19 when it is odd; counterA = 0 gives 61, so 19.
        return res ? 47 : 19;
    }


    @Override
    public int getPort() {
        int gcCount = counterA;
        counterB = ((gcCount + 85)) % 128;
        gcCount = (gcCount + 85) % 2;
        return gcCount == 0 ? 92 : 21;
    }

    @Override
    public int getBufferSize() {
        int pos = counterA;
        counterB = ((pos + 67)) % 128;
        boolean res = (pos + 67) % 2 == 0;
        return res ? 121 : 24;
    }

    @Override
    public int getChannel() {
        // Unlike the other getters this one reads counterB and writes counterA; with counterB = 1
        // the sum is 52, which is even, so it returns 25.
        int byteFlag = counterB;
        counterA = ((byteFlag + 51)) % 128;
        boolean xor = (byteFlag + 51) % 2 != 0;
        return xor ? 43 : 25;
    }

    @Override
    public int getFlags() {
        int index = counterA;
        boolean toggle = false;
        counterB = ((index + 87)) % 128;
        toggle = (((index + 87) % 2 == 0) ? true : false);
        return toggle ? 5 : 2;
    }

    private static final byte[] ENCODED_BYTES = {114, -83, -34, -20, 10, -15, 14, 40, -41, 14, 2};
    private static int methodCounter = 44;

    // Builds a string from ENCODED_BYTES; each step subtracts the next byte and adds 3.
    private static String decodeString(byte lengthSeed, byte offsetSeed, byte valueSeed) {
        // With all seeds 0, length is 8, offset starts at 3 and value at 104. So the first output
        // byte is 104, and the next seven are derived from ENCODED_BYTES indices 4 through 10.
        int length = lengthSeed * 2 + 8;
        int offset = 3 - offsetSeed * 2;
        byte[] buffer = ENCODED_BYTES;
        int value = valueSeed * 2 + 104;
        byte[] resultBuffer = new byte[length];
        int last = length - 1;
        int byteCursor = 0;

        if (buffer == null) {
            value = last - value + 3;
        }

        while (true) {
            offset++;
            resultBuffer[byteCursor] = (byte) value;

            if (byteCursor == last) {
                // The two-argument String constructor uses the int as the high byte of each char,
                // so with 0 each char equals its byte read as unsigned.
                return new String(resultBuffer, 0);
            }

            byte byteVal = buffer[offset];
            byteCursor++;
            value = value - byteVal + 3;
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable propagates unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

}
