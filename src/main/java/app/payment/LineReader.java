/*
 * Collects the text of an input stream on a background thread. The constructor wraps the stream in
 * a BufferedReader. run reads it line by line, appends each line plus one trailing character to
 * the instance buffer, and closes the reader at end of stream. getText turns that buffer into a
 * String through a no-argument method found by reflection, under a name built by decodeName. The
 * static ints counter, slot, readPos and writePos are shared by every instance, are advanced
 * modulo 128, and the parity of their sums picks branches in each method.
 */
package app.payment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

final class LineReader extends Thread {
    public LineReader(final InputStream stream) {
        // The mod 128 keeps slot in 0..127; with counter at its initial 1 this sets slot to 46.
        slot = (counter + 45) % 128;
        reader = new BufferedReader(new InputStreamReader(stream));
        buffer = new StringBuilder();
    }

    public final String getText() {
        try {
            slot = (counter + 49) % 128;
            // The branch follows the parity of writePos + 47; while writePos is still 0 the sum is
            // 47, which is odd, so the first branch runs.
            int next = writePos + 0x2f;
            readPos = next % 128;
            String text;
            if (next % 2 != 0) {
                StringBuilder builder = buffer;
                int pick = counter + 3;
                slot = pick % 128;
                try {
                    // Both arms look up a public no-arg Object method by a decoded name and invoke
                    // it on the buffer; the parity of counter + 3 decides which name is decoded.
                    text = (String) (pick % 2 == 0
                            ? Object.class
                            .getMethod(decodeName(6,
                            new char[]{}, false,
                            8, 272).intern(), null).invoke(builder, null)
                            : Object.class
                            .getMethod(decodeName(8,
                            new char[]{}, true,
                            81, 18092).intern(), null).invoke(builder, null));
                } catch (Throwable e) {
                    // Reflection wraps a failure of the invoked method in an exception whose cause
                    // is the real error, so the cause is rethrown when present and the wrapper
                    // otherwise.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } else {
                StringBuilder builder = buffer;
                try {
                    text = (String) Object.class
                            .getMethod(decodeName(6,
                            new char[]{}, false,
                            8, 272).intern(), null).invoke(builder, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // always throws NullPointerException
                int length = ((Object[]) null).length;
                counter = (slot + 63) % 128;
            }
            return text;
        } catch (Throwable undeclared) {
            // Any throwable, checked ones included, leaves through rethrow unchanged, so callers
            // see the original type rather than a wrapper.
            throw rethrow(undeclared);
        }
    }

    @Override
    public final void run() {
        try {
            while (true) {
                String line;
                try {
                    // A read error ends the thread without closing the reader or moving the
                    // counters; text read so far stays in the buffer.
                    line = reader.readLine();
                } catch (final IOException ignored) {
                    return;
                }
                // readLine returns null only at end of stream, which leads to the close below.
                if (line == null) {
                    break;
                }
                StringBuilder lineBuilder = new StringBuilder().append(line);
                // readLine strips line terminators, so each line gets one trailing character, by
                // default a newline.
                int lineEnd = '\n';
                byte[] single = new byte[1];
                // the line end byte is replaced when the counter comes out odd
                boolean replaceEnd;
                // emptyBytes is a final non-null array, so in practice the choice rests on whether
                // counter + 19 is odd.
                if (emptyBytes == null) {
                    replaceEnd = true;
                } else {
                    int next = counter + 19;
                    slot = next % 128;
                    replaceEnd = next % 2 != 0;
                }
                if (replaceEnd) {
                    readPos = (writePos + 117) % 128;
                    // -2 narrows to byte 0xFE, so the appended character becomes U+00FE instead of
                    // a newline.
                    lineEnd = -2;
                    counter = (slot + 103) % 128;
                    readPos = (writePos + 85) % 128;
                }
                single[0] = (byte) lineEnd;
                try {
                    // This String constructor makes each char from hibyte shifted left 8 or'ed
                    // with the byte's low 8 bits; with hibyte 0, byte 10 gives a newline and 0xFE
                    // gives U+00FE.
                    StringBuilder joined = lineBuilder.append(new String(single, 0));
                    String text;
                    try {
                        text = (String) Object.class
                                .getMethod(decodeName(6,
                                new char[]{},
                                false, 8, 272).intern(), null).invoke(joined, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // getText later reads back what accumulates here.
                    buffer.append(text);
                } catch (final IOException ignored) {
                    return;
                }
                int next = counter + 121;
                slot = next % 128;
                int pos = readPos;
                if (next % 2 != 0) {
                    // Java uses only the low 5 bits of an int shift count; for pos 5, (5 | 0x77)
                    // is 119 and 5 & 0x77 is 5, so shifted is 119 << 5 = 3808.
                    int shifted = (pos | 0x77) + 0 << (pos & 0x77);
                    // 25552 & 31 is 16, so this is an arithmetic right shift by 16; 3808 >> 16
                    // gives 0.
                    writePos = shifted >> 25552;
                } else {
                    writePos = (pos + 0x51) % 128;
                }
            }
            int next = counter + 117;
            slot = next % 128;
            try {
                reader.close();
            } catch (final IOException ignored) {
                return;
            }
            if (next % 2 != 0) {
                // always throws ArithmeticException
                int trap = 87 / 0;
            }
            readPos = (writePos + 0x1d) % 128;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }
    private final BufferedReader reader;
    private final StringBuilder buffer;
        /**
         * These statics are shared by all instances and threads and are read and written without
         * synchronization.
         */
        private static int counter = 1;
        private static int readPos;
        private static int writePos;
        /**
         * initKey sets this to 165 in the static initializer, and decodeName subtracts it from
         * every character.
         */
        private static int key;
        private static final byte[] emptyBytes = new byte[]{};
        private static int slot;

        /**
         * Builds length chars, each cs[idx] + delta - key narrowed to char, then rotates the array
         * left by rotate places and reverses it when reverse is set; with length 8 and rotate 6,
         * split is 2 and the order becomes tmp[6], tmp[7], tmp[0] to tmp[5].
         */
        private static String decodeName(int rotate, char[] cs, boolean reverse, int length, int delta) {
            char[] out = new char[length];
            // The ternary comparison reduces to idx < length.
            for (int idx = 0; (idx < length ? 90 : 49) == 90; idx++) {
                out[idx] = (char) (cs[idx] + delta);
                out[idx] -= key;
            }
            if (rotate > 0) {
                char[] tmp = new char[length];
                System.arraycopy(out, 0, tmp, 0, length);
                int split = length - rotate;
                System.arraycopy(tmp, 0, out, split, rotate);
                System.arraycopy(tmp, rotate, out, 0, split);
            }
            if (reverse) {
                try {
                    // Only slot changes here; the parity is computed but not used.
                    int next = counter + 115;
                    slot = next % 128;
                    int parity = next % 2;
                } catch (Exception e) {
                    throw e;
                }
                char[] tmp = new char[length];
                for (int idx = 0; (idx < length ? 0 : 1) == 0; idx++) {
                    // Each reversed char also sets counter from slot.
                    int next = slot + 85;
                    counter = next % 128;
                    int parity = next % 2;
                    tmp[idx] = out[length - idx - 1];
                }
                out = tmp;
            }
            return new String(out);
        }

        static void initKey() {
            key = 165;
        }private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    static {
        // initKey runs first so key is set before any name is decoded.
        initKey();
        writePos = 0;
        readPos = 1;
        int next = counter + 101;
        slot = next % 128;
        // With counter at 1, next is 102, which is even, so the test is 1 != 1 and the block is
        // skipped.
        if ((next % 2 == 0 ? 1 : 0) != 1) {
            int length = ((Object[]) null).length;
        }
    }
    }
