/*
 * Response bean whose toString prints a class name, the response code and the rtnCode_ value in a
 * brace block. The Class comes from invoking, on this, a no-argument method of Object whose name
 * decodeString builds from nameBytes. Any failure, including the cause of a failed reflective
 * call, is rethrown unchecked.
 */
package com.huawei.updatesdk.response;

import com.huawei.updatesdk.base.net.store.bean.BaseResponseBean;

public class ResponseBean extends BaseResponseBean {
    private static final byte[] nameBytes = {86, -36, -22, -61, 2, 19, -45, 45, -7, 22, 4};
    private static int seed = 125;

    // Decodes an obfuscated string from the byte table.
    private static String decodeString(int size, byte start, byte value) {
        byte[] secured = nameBytes;
        // Output length is 8 - size * 3 and the first byte is value * 2 + 103. Each later byte
        // adds nameBytes[index] - 4, with index starting at 4 - start * 4. The all-zero call in
        // toString yields 8 bytes, reading nameBytes[4] through nameBytes[10].
        int length = 8 - size * 3;
        int current = value * 2 + 103;
        int index = 3 - start * 4;
        byte[] retval = new byte[length];
        int written = -1;
        int last = length - 1;
        if (secured == null) {
            int saved = index;
            current = last + saved - 4;
        }
        while (true) {
            written++;
            retval[written] = (byte) current;
            if (written == last) {
                return new String(retval, 0);
            }
            index++;
            current = current + secured[index] - 4;
        }
    }

    @Override
    public String toString() {
        try {
            StringBuilder sb = new StringBuilder();
            Class<?> type;
            try {
                type = (Class<?>) Object.class.getMethod(decodeString(0, (byte) 0, (byte) 0), null).invoke(this, null);
            } catch (Throwable th) {
                // Unwraps the reflective call's wrapper, so the invoked method's own exception
                // surfaces; without a cause, the caught throwable itself is rethrown.
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            return sb.append(type.getName()).append(" {\n\tresponseCode: ").append(getResponseCode()).append("\n\trtnCode_: ")
                    .append(getRtnCode()).append("\n}").toString();
        } catch (Throwable throwable) {
            // Rethrows unchecked, so toString keeps its undeclared signature.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
