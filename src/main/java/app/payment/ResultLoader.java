/*
 * Keeps a single shared ResultLoader whose byte data is replaced on every getInstance call and
 * judges that data by one bit. process returns true only when bit 0x10 of the second byte is clear
 * and the parity of the shared counter is odd; otherwise it returns false. run and getState return
 * the state field.
 */
package app.payment;

import java.lang.reflect.Method;

public class ResultLoader
        extends BaseProvider {
    /**
     * Created on the first getInstance call and reused by all later calls.
     */
    private static ResultLoader instance;
    private static final byte[] key = {83, 75, 12, 12, 10, -15, 14, 40, -41, 14, 2};
    private static int seed = 61;
    private static int index = 0;
    private static int nextIndex = 1;
    private ResultCode state;

    @Override
    public Object run() {
        int counter = index + 63;
        nextIndex = counter % 128;
        ResultCode result;
        if (counter % 2 != 0) {
            result = this.getState();
        } else {
            result = this.getState();
            // always throws NullPointerException
            int length = ((Object[]) null).length;
        }
        return result;
    }

    /**
     * The bytes replace the shared instance's data even when the instance already existed, so
     * earlier callers see the new data as well.
     */
    public static ResultLoader getInstance(byte[] bytes) {
        if (instance == null) {
            instance = new ResultLoader();
            index = (nextIndex + 57) % 128;
        }
        instance.setData(bytes);
        int counter = nextIndex + 15;
        index = counter % 128;
        if (counter % 2 != 0) {
            // always throws NullPointerException
            int length = ((Object[]) null).length;
        }
        return instance;
    }

    @Override
    public boolean process() {
        index = (nextIndex + 67) % 128;
        boolean retState = true;
        // getBytes() must hold at least two bytes, or indexing [1] throws. & 16 tests bit 0x10:
        // for example, 0x30 has it set, so the result is false, while 0x20 leaves the decision to
        // the counter.
        if ((super.getBytes()[1] & 16) == 0) {
            // index was just set to (nextIndex+67)%128; for example, nextIndex 1 gives index 68
            // and a counter of 177, which is odd, so retState stays true.
            int counter = index + 109;
            nextIndex = counter % 128;
            if (counter % 2 == 0) {
                retState = false;
            }
        } else {
            retState = false;
        }
        nextIndex = (index + 11) % 128;
        return retState;
    }

    public ResultCode getState() {
        try {
            index = (nextIndex + 109) % 128;
            ResultCode rs = this.state;
            int counter = index + 75;
            nextIndex = counter % 128;
            if (counter % 2 == 0) {
                // looks up and invokes a method of Object by a decoded name
                try {
                    Class<Object> c = Object.class;
                    byte b0 = 0;
                    byte b2 = (byte) b0;
                    Method getMethod = c.getMethod(decode(b0, b2, (byte) b2), null);
                    int result = ((Integer) getMethod.invoke(null, null)).intValue();
                    return rs;
                } catch (Throwable throwable) {
                    Throwable cause = throwable.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw throwable;
                }
            }
            return rs;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // decodes a method name from the key bytes
    private static String decode(short key, short seed, byte inc) {
        byte[] key2 = ResultLoader.key;
        int length = 8 - (inc * 4);
        int keyVal = key * 2 + 104;
        int k = 3 - (seed * 4);
        byte[] decoded = new byte[length];
        int i = -1;
        int last = length - 1;
        if (key2 == null) {
            keyVal = keyVal + -last + 3;
            i = -1;
        }
        while (true) {
            i++;
            k++;
            decoded[i] = (byte) keyVal;
            if (i == last) {
                return new String(decoded, 0);
            }
            keyVal += (-1 * key2[k]) + 3;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
