/*
 * Rebuilds a message string from a static char table: unpack slices and reshapes it, decode mixes
 * the result, and getMessage chains the two. The static block fills the table first, and the
 * fields declared after it have no initializers, so its assignments stand.
 */
package app.payment;

public class ValidationException2 extends RuntimeException {
    static {
        initTable();
        stream = 0;
        key = (char) 62167;
        mask = 0L;
    }

    private static int stream;
    private static char key;
    private static long mask;
    private static char[] table;

    @Override
    public String getMessage() {
        return decode(unpack(new byte[]{}, new int[]{}, false).intern(), 1223092673, unpack(new byte[]{}, new int[]{}, true).intern(), (char) 59533, unpack(new byte[]{}, new int[]{}, true).intern()).intern();
    }

    // XORs each char of seed with a rolling state produced by CharMixer2 and the static key material
    private static String decode(String table, int key, String seed, char mask, String counter) {
        // The table and counter must be non-null. The table needs at least four chars because the
        // loop reads te up to index 3, and the counter needs at least three because rh[2] is read.
        char[] chars = counter != null ? counter.toCharArray() : null;
        char[] data = seed != null ? seed.toCharArray() : null;
        char[] rt = table != null ? table.toCharArray() : null;
        // The clones let mask and key change working copies while the input strings stay
        // unchanged.
        char[] te = rt.clone();
        char[] rh = chars.clone();
        te[0] = (char) (mask ^ te[0]);
        rh[2] += (char) key;

        char[] plain = new char[data.length];
        for (int i = 0; i < data.length; i++) {
            CharMixer2.mix(te, rh, i);
            // (i + 3) % 4 cycles through 3, 0, 1, 2, so the first char uses te[3] and the second
            // uses te[0].
            plain[i] = (char) (int) (data[i] ^ te[(i + 3) % 4] ^ ValidationException2.mask ^ ValidationException2.stream ^ ValidationException2.key);
        }
        return new String(plain);
    }

    // Copies a slice of the table, then optionally delta-decodes, rotates, reverses and shifts it
    private static String unpack(byte[] mask, int[] keys, boolean isReverse) {
        // keys must hold four entries, and start plus size must fit inside the table, or arraycopy
        // throws.
        int start = keys[0];
        int size = keys[1];
        int key = keys[2];
        int offset = keys[3];

        char[] chars = new char[size];

        System.arraycopy(table, start, chars, 0, size);
        if (mask != null) {
            char[] deltaBuffer = new char[size];
            char last = 0;
            for (int k = 0; k < size; k++) {
                // Each output is twice the char plus the mask bit minus the previous output. For
                // example, chars [3, 5] with mask [1, 0] give 7, then 10 - 7 = 3.
                if (mask[k] == 1)
                    deltaBuffer[k] = (char) ((chars[k] << 1) + 1 - last);
                else
                    deltaBuffer[k] = (char) ((chars[k] << 1) - last);
                last = deltaBuffer[k];
            }
            chars = deltaBuffer;
        }
        if (offset > 0) {
            final char[] buffer = new char[size];
            System.arraycopy(chars, 0, buffer, 0, size);
            // This rotates left by offset, so size 5 with offset 2 turns abcde into cdeab.
            System.arraycopy(buffer, 0, chars, size - offset, offset);
            System.arraycopy(buffer, offset, chars, 0, size - offset);
        }
        if (isReverse) {
            char[] contra = new char[size];
            for (int i = 0; i < size; ++i)
                contra[i] = chars[size - i - 1];
            chars = contra;
        }

        if (key > 0)
            for (int i = 0; i < size; i++)
                chars[i] -= keys[2];
        return new String(chars);
    }

    static void initTable() {
        table = new char[]{
        };
    }
}
