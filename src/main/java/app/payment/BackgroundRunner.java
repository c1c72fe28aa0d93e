/*
 * Runs a Runnable on a worker thread by wrapping it in an AsyncTask, and holds a table-based text
 * decoder whose only caller is the private constructor. That constructor always throws, so the
 * class can't be instantiated. The decoder reads one of three input arrays, chosen by two static
 * flags.
 */
package app.payment;

import android.os.AsyncTask;

/**
 * Runs tasks off the UI thread.
 */
public final class BackgroundRunner {

    /**
     * This constructor always throws, so instances can't be created; its message text is built by
     * decodeText.
     */
    private BackgroundRunner() {
        throw new UnsupportedOperationException(decodeText(127,
                new byte[]{}, null, null).intern());
    }

    public static void runInBackground(Runnable runnable) {
        // doInBackground casts the params to Void[] and passes them to doWork, which runs the
        // runnable and returns true. execute starts the task with an empty argument array, and
        // nothing reads its result.
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                return doWork((Void[]) params);
            }

            protected Boolean doWork(Void... params) {
                runnable.run();
                return Boolean.valueOf(true);
            }
        }.execute(new Void[0]);
    }

    private static boolean useByteInput = true;
    private static boolean useCharInput = true;
    private static int offset = 62;
    private static char[] alphabet = {};

    // Decodes an obfuscated string from the input form selected by the flags.
    private static String decodeText(int shift, byte[] bytes, int[] ints, char[] chars) {
        // Output char i comes from the input element at the mirrored position length-1-i. That
        // value is offset by shift (added for bytes, subtracted for chars and ints), used as an
        // index into table, and base is subtracted from the entry. For example, with length 3,
        // out[0] uses input[2].
        char[] table = alphabet;
        int base = offset;
        // useByteInput starts true, so the byte path runs unless that flag changes. The int path
        // runs only when both flags are false.
        if (useByteInput) {
            int length = bytes.length;
            char[] out = new char[length];
            for (int i = 0; i < length; i++) {
                out[i] = (char) (table[bytes[length - 1 - i] + shift] - base);
            }
            return new String(out);
        }
        if (useCharInput) {
            int length = chars.length;
            char[] out = new char[length];
            for (int i = 0; i < length; i++) {
                out[i] = (char) (table[chars[length - 1 - i] - shift] - base);
            }
            return new String(out);
        }
        int length = ints.length;
        char[] out = new char[length];
        for (int i = 0; i < length; i++) {
            out[i] = (char) (table[ints[length - 1 - i] - shift] - base);
        }
        return new String(out);
    }
}
