/*
 * Stand-in for the Huawei update SDK's EncodeUtil (not served by Maven Central): turns bytes such
 * as an encoded public key into text. Only the member that the project's code calls.
 */
package com.huawei.updatesdk.base.common.utils;

public final class EncodeUtil {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private EncodeUtil() {
    }

    /** Lower-case hexadecimal text of the bytes; null for null. */
    public static String encode(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[i * 2] = HEX[(bytes[i] >> 4) & 0xf];
            out[i * 2 + 1] = HEX[bytes[i] & 0xf];
        }
        return new String(out);
    }
}
