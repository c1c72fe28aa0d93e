/*
 * Reports whether the device has a connected active network. isNetworkAvailable decodes a service
 * name with decodeChars and a class and method name with decodeBytes. It calls that method
 * reflectively on the application context and queries the ConnectivityManager it returns. Both
 * decoders read static tables filled in by the static block. The static counter and lastValue
 * fields are rewritten modulo 128 as calls proceed, and their parity selects branches.
 */
package app.payment2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cysafen.lclpaiementmobile.app.App;

/**
 * Utility class to check network connectivity availability.
 */
public class NetworkChecker {

    public boolean isNetworkAvailable() {
        int i = lastValue + 0x19;
        counter = i % 128;
        Context context;
        String serviceName;
        if (i % 2 != 0) {
            context = App.getAppContext();
            // counter parity picks the flag that makes decodeChars reverse its characters.
            serviceName = decodeChars(new byte[] {}, new int[] {}, true);
        } else {
            context = App.getAppContext();
            serviceName = decodeChars(new byte[] {}, new int[] {}, false);
        }
        serviceName = serviceName.intern();
        i = lastValue + 101;
        counter = i % 128;

        // The service lookup goes through reflection; failures are rethrown unwrapped.
        Object service;
        try {
            Object[] args = {serviceName};
            i = counter + 39;
            lastValue = i % 128;
            // decodeBytes(0, 1, 1) yields 23 chars, starting at value 97 and table index 4.
            Class<?> contextClass = Class.forName(decodeBytes((byte) 0, (short) 1, (byte) 1));
            // key is 73, so nameSeed is 1. The odd branch calls decodeBytes(1, 1, 1) for 23 chars.
            // The even branch calls decodeBytes(1, 0, 0) for 16 chars read from index 26.
            byte nameSeed = (byte) (key & 7);
            i = counter + 37;
            lastValue = i % 128;
            String methodName;
            if (i % 2 != 0) {
                methodName = decodeBytes(nameSeed, nameSeed, nameSeed);
            } else {
                byte adjusted = (byte) (nameSeed - 1);
                methodName = decodeBytes(nameSeed, adjusted, adjusted);
            }
            Class<?>[] parameterTypes = new Class<?>[1];
            i = counter + 0x6f;
            lastValue = i % 128;
            parameterTypes[0] = String.class;
            service = contextClass.getMethod(methodName, parameterTypes).invoke(context, args);
        } catch (Throwable e) {
            // Method.invoke wraps errors from the invoked method in an InvocationTargetException,
            // and getCause recovers the real error.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw sneakyThrow(cause);
            }
            throw sneakyThrow(e);
        }
        ConnectivityManager cm = (ConnectivityManager) service;

        i = lastValue + 0x4f;
        counter = i % 128;
        if (i % 2 == 0) {
            ((NetworkChecker) null).hashCode();
        }
        // connected is true only when an active NetworkInfo exists and reports isConnected.
        if (cm != null) {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            boolean connected = false;
            if (activeNetwork != null) {
                i = counter + 93;
                lastValue = i % 128;
                if (activeNetwork.isConnected()) {
                    i = lastValue + 0x51;
                    counter = i % 128;
                    i = lastValue + 0x29;
                    counter = i % 128;
                    connected = true;
                }
            }
            if (!connected) {
                i = counter + 15;
                lastValue = i % 128;
            }
            i = counter + 0x11;
            lastValue = i % 128;
            if (i % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            return connected;
        }
        // Without a ConnectivityManager, the result comes from the parity of lastValue + 3, so it
        // is true whenever lastValue is odd.
        i = lastValue + 3;
        counter = i % 128;
        boolean result = i % 2 == 0;
        i = lastValue + 1;
        counter = i % 128;
        return result;
    }

    private static char charTable[];
    private static int counter = 1;
    private static int lastValue;
    private static int key = 73;

    static {
        // Static initializers run in textual order, so counter is already 1 here. i is therefore
        // 88, and lastValue starts at 88.
        initCharTable();
        encoded = (new byte[] {});
        int i = counter + 87;
        lastValue = i % 128;
        if (i % 2 != 0) {
            ((NetworkChecker) null).hashCode();
        }
    }

    /**
     * params holds the start, length, shift and rotation. The chars copied from charTable are
     * chain-decoded when flags is present, then rotated left, then reversed when flag is set, then
     * lowered by shift.
     */
    private static String decodeChars(byte flags[], int params[], boolean flag) {
        int i = counter + 59;
        lastValue = i % 128;
        int start = params[0];
        int length = params[1];
        int shift = params[2];
        int rotation = params[3];
        char chars[] = new char[length];
        System.arraycopy(charTable, start, chars, 0, length);
        if (flags != null) {
            i = lastValue + 27;
            counter = i % 128;
            char decoded[] = new char[length];
            char previous = '\0';
            for (int k = 0; k < length; k++) {
                if (flags[k] != 1) {
                    // Each char derives from the previous decoded one: a stored 98 after a
                    // previous 97 gives 2*98 - 97 = 99.
                    decoded[k] = (char) ((chars[k] << 1) - previous);
                } else {
                    i = lastValue + 103;
                    counter = i % 128;
                    if (i % 2 == 0) {
                        decoded[k] = (char) (chars[k] >> previous);
                    } else {
                        decoded[k] = (char) ((chars[k] << 1) + 1 - previous);
                    }
                }
                previous = decoded[k];
            }
            chars = decoded;
        }

        if (rotation > 0) {
            char copy[] = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            // With length 5 and rotation 2, abcde becomes cdeab.
            int rest = length - rotation;
            System.arraycopy(copy, 0, chars, rest, rotation);
            System.arraycopy(copy, rotation, chars, 0, rest);
        }

        if (flag) {
            char reversed[] = new char[length];
            for (int j = 0; j < length; j++) {
                i = lastValue + 21;
                counter = i % 128;
                reversed[j] = chars[length - j - 1];
            }
            chars = reversed;
        }
        if (shift > 0) {
            i = lastValue + 113;
            counter = i % 128;
            // When lastValue + 113 is even, the shift starts at index 1 and the first char is left
            // unshifted.
            int k = i % 2 == 0 ? 1 : 0;
            for (; k < length; k++)
                chars[k] -= params[2];
        }
        return new String(chars);
    }

    /**
     * The length is lengthSeed*7+16, the first byte is valueSeed*6+97 and the start index is
     * 26-indexSeed*22. Each later byte is the previous one minus table[index] minus 8.
     * String(byte[], 0) maps each byte to the char of its unsigned value.
     */
    private static String decodeBytes(byte valueSeed, short lengthSeed, byte indexSeed) {
        byte table[] = encoded;
        int length = lengthSeed * 7 + 16;
        int value = valueSeed * 6 + 97;
        int index = 26 - indexSeed * 22;
        byte out[] = new byte[length];
        int last = length - 1;
        int position = 0;
        if (table == null) {
            int i = lastValue + 123;
            counter = i % 128;
            index++;
            value = last + -value - 8;
        }
        while (true) {
            out[position] = (byte) value;
            if (position == last) {
                return new String(out, 0);
            }
            byte step = table[index];
            position++;
            int i = counter + 125;
            lastValue = i % 128;
            index++;
            value = value + -step - 8;
        }
    }

    static void initCharTable() {
        charTable = (new char[] {});
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static final byte encoded[];
}
