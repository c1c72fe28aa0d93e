/*
 * Hashes a string with a MessageDigest whose algorithm name comes from decodeString, then renders
 * the digest as text through a String.format pattern that is also built by decodeString.
 * hashString runs digest and then toHex. decodeString depends on the static key fields that
 * initKeys sets. counter and stateCounter are static and shared, and every method except initKeys
 * rewrites them modulo 128.
 */
package app.payment2;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import vm.CharArrayShuffler;

public final class HashUtil {
    private static String tag;
    private static int counter;
    private static int stateCounter;

    static {
        counter = 1;
        initKeys();
        // stateCounter is still 0 here, so i is 45, counter becomes 45 and the odd branch runs on
        // first load.
        int i = stateCounter + 0x2d;
        counter = i % 128;
        if (i % 2 == 0) {
            tag = DeviceInfo.class.getSimpleName();
            int length = ((Object[]) null).length;
        } else {
            tag = DeviceInfo.class.getSimpleName();
        }
    }

    /**
     * If the decoded algorithm is unavailable, this returns an empty array instead of throwing, so
     * hashString still produces text. getBytes() uses the platform default charset, so the same
     * string can hash differently on different platforms.
     */
    private static byte[] digest(String s) {
        int i = counter + 0x65;
        stateCounter = i % 128;
        MessageDigest messageDigest;
        try {
            char input[] = new char[] {};
            char seedBlock[] = new char[] {};
            char keyBlock[] = new char[] {};
            if (i % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            i = counter + 21;
            stateCounter = i % 128;
            messageDigest =
                    MessageDigest.getInstance(
                            decodeString(-494667509, input, seedBlock, '\0', keyBlock)
                                    .intern());
            i = counter + 0x19;
            stateCounter = i % 128;
        } catch (NoSuchAlgorithmException exception) {
            messageDigest = null;
        }
        if (messageDigest == null) {
            byte empty[] = new byte[0];
            i = stateCounter + 0x7d;
            counter = i % 128;
            return empty;
        }
        i = counter + 0x75;
        stateCounter = i % 128;
        messageDigest.reset();
        byte hash[] = messageDigest.digest(s.getBytes());
        i = counter + 13;
        stateCounter = i % 128;
        if (i % 2 != 0) {
            int failure = 17 / 0;
        }
        return hash;
    }

    /**
     * The pattern is the decoded prefix, then twice the byte count, then the decoded suffix. For a
     * 32-byte digest the middle number is 64. For digest's empty array it is 0, and the value
     * formatted is zero. Signum 1 makes BigInteger read the bytes as an unsigned magnitude.
     */
    private static String toHex(byte hash[]) {
        StringBuilder builder = new StringBuilder();
        char prefix[] = {'\ub9d3', '\ueee2'};
        char prefixSeed[] = {};
        int i = stateCounter + 0x7b;
        counter = i % 128;
        builder.append(decodeString(0, prefix, prefixSeed, '\u25fb', new char[] {})
                               .intern());
        if (i % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        StringBuilder withLength = builder.append(hash.length * 2);
        char suffix[] = {'\ubcd4'};
        i = stateCounter + 0x63;
        counter = i % 128;
        String s = decodeString(125380227, suffix, new char[] {}, '\uf0ef',
                                new char[] {}).intern();
        i = stateCounter + 17;
        counter = i % 128;
        String format = withLength.append(s).toString();
        Object args[] = {new BigInteger(1, hash)};
        i = stateCounter + 0x3b;
        counter = i % 128;
        String result = String.format(format, args);
        if (i % 2 == 0) {
            ((HashUtil) null).hashCode();
        }
        i = stateCounter + 0x75;
        counter = i % 128;
        return result;
    }

    public static String hashString(String s) {
        int i = counter + 1;
        stateCounter = i % 128;
        byte[] hash = digest(s);
        String hex = toHex(hash);
        i = counter + 19;
        stateCounter = i % 128;
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return hex;
    }

    /**
     * Works on clones, so the caller's arrays are left unchanged. It reads keyState indices 0 to 3
     * and seedState index 2 after folding mix and offset into them.
     */
    private static String decodeString(int offset, char[] input, char[] seedBlock, char mix, char[] keyBlock) {
        int i = counter + 51;
        stateCounter = i % 128;
        char keyState[] = (char[]) keyBlock.clone();
        char seedState[] = (char[]) seedBlock.clone();
        keyState[0] = (char) (mix ^ keyState[0]);
        seedState[2] += (char) offset;
        int length = input.length;
        char output[] = new char[length];
        i = counter + 35;
        stateCounter = i % 128;
        for (int k = 0; k < length; k++) {
            // num receives both working arrays and the position before each char is produced.
            // keyState[(k + 3) % 4] is index 3 for k = 0 and index 0 for k = 1. The long XOR
            // result is cast back to char, keeping only its low 16 bits.
            CharArrayShuffler.num(keyState, seedState, k);
            output[k] = (char) (input[k] ^ keyState[(k + 3) % 4] ^ keyLong ^ seed ^ mask);
        }
        return new String(output);
    }

    /**
     * These fields are declared below with no initializers, so the values stored when the static
     * block runs initKeys persist.
     */
    static void initKeys() {
        seed = 0;
        mask = '\0';
        keyLong = -8224324426484805261L;
    }

    private static int seed;
    private static char mask;
    private static long keyLong;

}
