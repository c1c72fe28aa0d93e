/*
 * Schedules a periodic WorkManager job every six hours and, on each run, logs a WORKER_RUN start
 * event carrying the job's tag, then hands that event's parameters to an anonymous CbpConfigurer.
 * The configurer's prepare hook stores a Marker(true) on the EventBus singleton; when configure
 * calls prepare is decided by CbpConfigurer. The tag comes from decode, and schedule, performWork
 * and decode all update the static stateIndex and stateCounter fields that the class shares.
 */
package com.cysafen.cbp.usecase.secure.channel.update.work.manager;

import payment.CbpConfigurer;
import app.payment.LogLevel;
import app.payment.LogTag;
import app.payment.Marker;
import app.payment.EventBus;
import app.payment.ParamKey;
import app.payment.RequestFactory;

import android.content.Context;

import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkerParameters;

import com.cysafen.cbp.boot.context.work.manager.CbpWorker;

import java.util.concurrent.TimeUnit;

public class RegistrationIdWorker extends CbpWorker {

    public RegistrationIdWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    public static void schedule(Context applicationContext) {
        try {
            // The same decoded string serves as both the request tag and the unique work name; the
            // six-hour period is 21,600,000 milliseconds.
            enqueuePeriodicWork(applicationContext,
                    new PeriodicWorkRequest.Builder(RegistrationIdWorker.class, TimeUnit.MINUTES.toMillis(6 * 60), TimeUnit.MILLISECONDS)
                            .addTag(decode(null, "", null, 127).intern()).build(), decode(null, "", null, 127).intern());
            int state = stateIndex;
            int masked = state & 0x2d;
            // Reduces to stateIndex + 0x2d; from stateIndex 0 next is 45, which is odd, so the
            // reflective block is skipped.
            int next = ((state | 0x2d) & ~masked) - ~(masked << 1) - 1;
            stateCounter = next % 128;
            if (next % 2 == 0) {
                // Reflective call on a decoded method name; its result is discarded.
                try {
                    byte start = (byte) 0;
                    byte step = start;
                    ((Integer) Object.class.getMethod(decodeString(start, step, (byte) (step - 1)), null).invoke(null, null)).intValue();
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
            }
        } catch (Throwable undeclared) {
            // Rethrows the cause unwrapped by the reflective block, or any other Throwable,
            // without declaring it.
            throw rethrow(undeclared);
        }
    }

    @Override
    public void performWork() {

        // execute() yields the builder whose parameters are passed to configure below, linking the
        // configuration step to this run's start event.
        RequestFactory.RequestBuilder builder =
                RequestFactory.create(LogTag.WORKER_RUN, LogLevel.START).send().putString(ParamKey.WORKER_TAG, decode(null, "", null, 127).intern()).execute();

        new CbpConfigurer() {
            // Static, so these counters belong to the anonymous class and carry over between runs
            // instead of starting fresh for each one.
            private static int configState;
            private static int configCounter = 1;

            @Override
            public void prepare() {
                EventBus.getInstance().store(new Marker(true));
                int state = configState;
                int masked = state & 0x29;
                int mixed = state ^ 0x29 | masked;
                // Reduces to configState + 0x29, so from 0 configCounter becomes 41.
                int next = (masked ^ mixed) + ((mixed & masked) << 1);
                configCounter = next % 128;
                int parity = next % 2;
            }
        }.configure(builder.getParams());

        int state = stateIndex;
        int doubled = (state ^ 0x7b | state & 0x7b) << 1;
        int negated = -(~state & 0x7b | state & ~0x7b);
        // The steps collapse to stateIndex + 0x7b, because 2(s | k) - (s ^ k) equals s + k; from
        // stateIndex 0 next is 123, which is odd.
        int next = ((doubled | negated) << 1) - (negated ^ doubled);
        stateCounter = next % 128;
        if (next % 2 == 0) {
            int failure = 90 / 0;
        }
    }

    public static final String tag = null;

    private static final byte[] encodedBytes = {};
    private static int seedOffset = 79;
    private static int stateIndex = 0;
    private static int stateCounter = 1;
    private static int charOffset = 97;
    private static boolean decodeChars = true;
    private static boolean decodeBytes = true;
    private static char[] charTable = {};

    // Maps the reversed input through the character table.
    private static String decode(String charText, String byteText, int[] codes, int offset) {
        try {
            // With stateCounter at its initial 1, next is 114, which is even, so parity is 0 and
            // the else-if branch below converts byteText.
            int next = stateCounter + 113;
            stateIndex = next % 128;
            int parity = next % 2;
            int index = 0;
            byte[] bytes = null;
            if (parity != 0) {
                int failure = 89 / 0;
                if (byteText != null) {
                    // ISO-8859-1 maps each char below 256 to one byte; an
                    // UnsupportedEncodingException from getBytes is checked and leaves through
                    // rethrow.
                    bytes = byteText.getBytes("ISO-8859-1");
                }
            } else if (byteText != null) {
                bytes = byteText.getBytes("ISO-8859-1");
            }
            char[] chars = charText != null ? charText.toCharArray() : null;
            char[] table = charTable;
            int shift = charOffset;
            // decodeBytes starts true, so unless it is changed the char and int-array branches are
            // skipped and the byte loop at the end runs.
            if (!decodeBytes) {
                if (decodeChars) {
                    int step = stateCounter + 113;
                    stateIndex = step % 128;
                    int stepParity = step % 2;
                    int length = chars.length;
                    char[] out = new char[length];
                    for (int position = 0; position < length; position++) {
                        int loopStep = stateCounter + 63;
                        stateIndex = loopStep % 128;
                        int loopParity = loopStep % 2;
                        // Reads the input from its last element to its first, and subtracts offset
                        // so that code values index the table from zero.
                        out[position] = (char) (table[chars[length - 1 - position] - offset] - shift);
                    }
                    return new String(out);
                }
                int length = codes.length;
                char[] out = new char[length];
                for (; index < length; index++) {
                    out[index] = (char) (table[codes[length - 1 - index] - offset] - shift);
                }
                return new String(out);
            }
            int length = bytes.length;
            char[] out = new char[length];
            for (; index < length; index++) {
                // Bytes are signed, so adding offset (127 from every caller) moves -127 to index
                // 0; for example, byte -100 reads table[27], and charOffset (97) is then
                // subtracted.
                out[index] = (char) (table[bytes[length - 1 - index] + offset] - shift);
            }
            return new String(out);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Produces 8 - lengthStep * 2 bytes, starting at 104 - base * 4; each later byte adds 3 plus
     * source[start + 5 + k] to the previous value.
     */
    private static String decodeString(short base, int lengthStep, short start) {
        int index = start + 4;
        int length = 8 - lengthStep * 2;
        byte[] source = encodedBytes;
        int value = 104 - base * 4;
        byte[] bytes = new byte[length];
        int last = length - 1;
        int count;
        if (source == null) {
            value = index + last + 3;
            count = 0;
        } else {
            count = 0;
        }
        while (true) {
            index++;
            bytes[count] = (byte) value;
            int next = count + 1;
            if (count == last) {
                return new String(bytes, 0);
            }
            byte delta = source[index];
            count = next;
            value = value + delta + 3;
        }
    }

    /**
     * Same unchecked rethrow as in the callers: the erased cast throws the original object
     * unchanged.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
