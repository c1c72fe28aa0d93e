/*
 * Reports whether the device has a connected active network, as one check built on BaseChecker.
 * NetworkChecker is a lazily created singleton whose constructor captures the application context.
 * process() fetches a system service through reflection, using class, method and service names
 * rebuilt at runtime by decodeString. decodeString in turn calls decodeName for the name of the
 * method it invokes on its builder. Checked exceptions from these steps are rethrown unchecked
 * through sneakyThrow.
 */
package app.payment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cysafen.cbp.application.Failure;

public class NetworkChecker
extends BaseChecker {
    /**
     * Read by decodeString only while byteTable is null.
     */
    private static short[] shortTable;
    private static NetworkChecker instance;
    private static final byte[] keyBytes = {19, -101, -93, -58, -10, 15, -14, -40, 41, -14, -2, -8, -31, 30, -5, -12, 2, -10};
    private static int methodNameSeed = 199;
    private static int lengthOffset = 16;
    private static byte[] byteTable = {64, 50, 74, 56, 80, 44, 69, 78, 59, 70, 55, 112, -115, 107, -102, 113, -64, -121, 54,
            -102, -93, 107, -102, 113, -96, -89, 102, 117, 118, 111, -94, 106, -97, 94, -42, -51, 96, 103, 110, -62,
            100, -53, 91, -42, -126, -71, 105, -38, 0, 0, 0};
    /**
     * Added to every table index in decodeString; callers pass indexes already offset by its
     * negation, so an index of -92390341 reads byteTable[0].
     */
    private static int tableOffset = 92390341;
    private static int charOffset = 1763495150;
    private Context context;
    private static int stateA = 1;
    private static int stateB = 0;

    private NetworkChecker() {
        this.context = AppContext.getContext();
    }

    /**
     * Does not perform the check; it only returns the failure value this checker stands for.
     */
    @Override
    public Object run() {
        return getFailure();
    }

    /**
     * The result is exactly SignatureChecker.hasValidSignature(context); stateA and stateB are
     * kept below 128 by the modulo steps.
     */
    public static boolean isEnvironmentValid(Context context) {
        stateA = (stateB + 87) % 128;
        boolean hasValidSignature = SignatureChecker.hasValidSignature(context);
        int next = ((stateA | 106) << 1) - (stateA ^ 106) - 1;
        stateB = next % 128;
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return hasValidSignature;
    }

    /**
     * Builds the instance on the first call, capturing the application context at that moment;
     * later calls return the same object.
     */
    public static NetworkChecker getInstance() {
        if (NetworkChecker.instance == null) {
            NetworkChecker.instance = new NetworkChecker();
        }
        return NetworkChecker.instance;
    }

    @Override
    public boolean process() {
        try {
            Context context = this.context;
            String serviceName = decodeString(-4, (byte) 122, -92390341, (short) 63, -1763495051).intern();
            Object service;
            try {
                Object[] arguments = new Object[1];
                arguments[0] = serviceName;
                service = Class.forName(decodeString(7, (byte) -107, -92390330, (short) -7, -1763495053).intern())
                        .getMethod(decodeString(0, (byte) -63, -92390308, (short) 101, -1763495047).intern(), String.class)
                        .invoke(context, arguments);
            } catch (Throwable e) {
                // Reflection wraps exceptions from the invoked method, so the cause is rethrown to
                // surface the original exception when one exists.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Any other result, null included, makes the check fail instead of throwing a
            // ClassCastException.
            if (!(service instanceof ConnectivityManager)) {
                return false;
            }
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) service).getActiveNetworkInfo();
            // No active network, or one that is not connected, gives false.
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public Failure getFailure() {
        return Failure.NETWORK_UNAVAILABLE;
    }

    /*
     * Rebuilds an obfuscated string from the byte (or short) table, walking the table backwards
     * and adding each masked entry to the previous character.
     */
    private static String decodeString(int length, byte mask, int index, short shift, int firstChar) {
        try {
            StringBuilder builder = new StringBuilder();
            int count = length + lengthOffset;
            // A total of -1 selects a length stored in the table entry at index; decoding then
            // starts one entry later.
            boolean lengthFromTable = count == -1;
            if (lengthFromTable) {
                if (byteTable != null) {
                    count = (byte) (byteTable[tableOffset + index] + lengthOffset);
                } else {
                    count = (short) (shortTable[tableOffset + index] + lengthOffset);
                }
            }
            if (count > 0) {
                // Characters come from the table walking backwards from this position; each new
                // one is the previous character plus the shifted and masked entry.
                int position = index + count - 2 + tableOffset + (lengthFromTable ? 1 : 0);
                char c = (char) (firstChar + charOffset);
                builder.append(c);
                for (int i = 1; i < count; i++) {
                    if (byteTable == null) {
                        c += (short) (shortTable[position] + shift) ^ mask;
                    } else {
                        c += (byte) (byteTable[position] + shift) ^ mask;
                    }
                    position--;
                    builder.append(c);
                }
            }
            try {
                Class<Object> objectClass = Object.class;
                // With methodNameSeed 199 the low bit is 1, so offset is 1, shrink is 0 and base
                // is 1, which gives decodeName a length of 8.
                byte offset = (byte) (methodNameSeed & 1);
                byte shrink = (byte) (offset - 1);
                return (String) objectClass.getMethod(decodeName(offset, shrink, (byte) (shrink + 1)), (Class<?>[]) null)
                        .invoke(builder, (Object[]) null);
            } catch (Throwable e) {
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

    /*
     * Rebuilds an obfuscated method name from the key bytes.
     */
    private static String decodeName(byte offset, int shrink, int base) {
        // The first byte is base*12+104; each later byte adds the next key byte plus 3 to the
        // previous value, reading keyBytes from index offset*7+4.
        int value = base * 12 + 104;
        byte[] key = keyBytes;
        int length = 8 - shrink * 4;
        int keyIndex = offset * 7 + 4;
        byte[] bytes = new byte[length];
        int position = -1;
        int last = length - 1;
        if (key == null) {
            keyIndex++;
            position = -1;
            value = value + last + 3;
        }
        while (true) {
            position++;
            bytes[position] = (byte) value;
            if (position == last) {
                // This constructor fills each char's high byte with 0, so each byte maps to one
                // Latin-1 character.
                return new String(bytes, 0);
            }
            byte step = key[keyIndex];
            keyIndex++;
            value = value + step + 3;
        }
    }

    /**
     * The cast to the type parameter lets a checked Throwable leave without being declared; the
     * RuntimeException return type lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
