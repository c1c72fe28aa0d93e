/*
 * Writes FINE-level trace messages for a Record within a TraceContext through the logger held by
 * LoggerRegistry, and times calls with the context's clock. log and logLazy both end in
 * logMessage, which adds the context's log prefix and the record's name. traceCall logs a start
 * message, runs the supplier, then logs the elapsed time rendered by formatDuration. Fixed texts
 * and format strings come from decodeString, which reads a shared character table with a long key.
 * Most methods also step the static counters stepCounter and stepOffset modulo 128.
 */
package app.payment;

import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

import vm.Errors;
import vm.Locales;
import vm.Supplier;
import vm.Tracing;

public final class TraceLog {

    // Opaque branch counters; they only steer dead branches.
    private static int stepCounter = 1;
    private static int stepOffset = 0;

    /**
     * Logs through logMessage without checking the level first. Logger.fine drops the record when
     * FINE is off, but the message string has already been built by then; logLazy avoids building
     * it.
     */
    public static final void log(Record receiver, TraceContext context, String message) {
        int offset = stepOffset;
        int fallback = 75;
        int next = offset + 75;
        stepCounter = next % 128;
        int parity = next % 2;
        try {
            logMessage(receiver, context, message);
        } catch (Exception exception) {
            throw exception;
        }
        int after = stepCounter + 63;
        stepOffset = after % 128;
        if ((after % 2 != 0 ? 93 : fallback) != 93) {
            return;
        }
        try {
            int length = ((Object[]) null).length;
            return;
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    /**
     * Checks all three arguments for null first, so a null supplier fails even when FINE is off.
     * It then calls the supplier only if the registry's logger is loggable at FINE.
     */
    public static final void logLazy(Record receiver, TraceContext context, Supplier<String> f) {
        int offset;
        try {
            offset = stepOffset;
        } catch (Exception exception) {
            throw exception;
        }
        int next = offset + 13;
        int counter = next % 128;
        try {
            stepCounter = counter;
        } catch (Exception exception) {
            throw exception;
        }
        int parity = next % 2;
        int fallback = 4;
        // Each check receives a decoded, interned label alongside the argument it checks.
        Errors.checkParameterNotNull(receiver, decodeString('\ufeb1', 0, 4).intern());
        Errors.checkParameterNotNull(context, decodeString('\0', 4, 5).intern());
        Errors.checkParameterNotNull(f, decodeString('\ud018', 9, 12).intern());
        if ((LoggerRegistry.INSTANCE.getLogger().isLoggable(Level.FINE) ? 1 : 0) == 1) {
            int step = stepOffset + 115;
            stepCounter = step % 128;
            if ((step % 2 == 0 ? 85 : 41) != 85) {
                log(receiver, context, f.invoke());
            } else {
                log(receiver, context, f.invoke());
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable throwable) {
                    throw throwable;
                }
            }
        }
        int after = stepOffset + 117;
        stepCounter = after % 128;
        if ((after % 2 == 0 ? 42 : fallback) != 42) {
            return;
        }
        try {
            int quotient = 9 / 0;
            return;
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    /**
     * Returns the supplier's result. When FINE is on, it logs a start message before the call and
     * the elapsed time after it. The supplier runs whatever the log level.
     */
    public static final <T> T traceCall(Record receiver, TraceContext context, Supplier<? extends T> f) {
        try {
            int next = stepCounter + 71;
            stepOffset = next % 128;
            int parity = next % 2;
            String string;
            Exception exception;
            try {
                string = decodeString('\ufeb1', 0, 4);
            } catch (Exception caught) {
                exception = caught;
                throw exception;
            }
            Errors.checkParameterNotNull(receiver, string.intern());
            Errors.checkParameterNotNull(context, decodeString('\0', 4, 5).intern());
            Errors.checkParameterNotNull(f, decodeString('\u2a4a', 21, 5).intern());
            // -1 is a placeholder start time. It is read only when loggable is true, and in that
            // case the clock reading has already replaced it.
            long l = -1L;
            // The level is sampled once, so the start and end messages are either both written or
            // both skipped, even if the level changes while f runs.
            boolean loggable = LoggerRegistry.INSTANCE.getLogger().isLoggable(Level.FINE);
            if ((loggable ? 1 : 0) != 0) {
                int offset;
                try {
                    offset = stepOffset;
                } catch (Exception caught) {
                    exception = caught;
                    throw exception;
                }
                int step = offset + 85;
                int counter = step % 128;
                try {
                    stepCounter = counter;
                    int stepParity = step % 2;
                } catch (Exception caught) {
                    throw caught;
                }
                l = context.getEnvironment().getClock().now();
                log(receiver, context, decodeString('\0', 26, 8).intern());
                int after = stepOffset + 123;
                stepCounter = after % 128;
                int afterParity = after % 2;
            }
            Object result;
            try {
                // If f fails, this catch logs the elapsed time with a different decoded message,
                // then rethrows the same throwable, so callers see the original exception.
                result = f.invoke();
            } catch (Throwable throwable) {
                // finallyStart(1) and finallyEnd(1) bracket the closing log on both exit paths, in
                // the manner of a finally block.
                Tracing.finallyStart(1);
                if (loggable) {
                    long elapsed = context.getEnvironment().getClock().now() - l;
                    log(receiver, context, decodeString('\udb87', 50, 16).intern() + formatDuration(elapsed));
                }
                Tracing.finallyEnd(1);
                throw throwable;
            }
            Tracing.finallyStart(1);
            if (loggable) {
                long elapsed = context.getEnvironment().getClock().now() - l;
                log(receiver, context, decodeString('\ub934', 34, 16).intern() + formatDuration(elapsed));
            }
            Tracing.finallyEnd(1);
            // Unchecked cast: the value came from a Supplier<? extends T>, so it is already a T.
            return (T) result;
        } catch (Throwable undeclared) {
            // Checked throwables from f reach the caller as they are, not wrapped.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Formats the message with a decoded format string and requires the result to be non-null. It
     * then logs at FINE, in this order: the context prefix, a space, the formatted text, a decoded
     * separator and the record's name.
     */
    private static final void logMessage(Record record, TraceContext context, String message) {
        Logger logger = LoggerRegistry.INSTANCE.getLogger();
        String string = context.getLogPrefix();
        Locales locales = Locales.INSTANCE;
        String string2 = String.format(decodeString('\0', 66, 5).intern(), Arrays.copyOf(new Object[]{message}, 1));
        Errors.checkResultNotNull(string2, decodeString('\0', 71, 38).intern());
        logger.fine(string + " " + string2 + decodeString('\0', 109, 2).intern() + record.getName());
        int next = stepCounter + 65;
        stepOffset = next % 128;
        if ((next % 2 != 0 ? 95 : 94) != 94) {
            try {
                ((TraceLog) null).superHashCode();
                return;
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
    }

    // Rounds the duration to the nearest unit and formats it with that unit's suffix.
    public static final String formatDuration(long ns) {
        int next = stepCounter + 7;
        stepOffset = next % 128;
        int parity = next % 2;
        String string;
        // Negative values subtract half a unit because long division truncates toward zero. For
        // example, -1_500_000_000 ns gives -2_000_000_000 / 1_000_000_000 = -2 seconds, which
        // mirrors the positive side.
        if (ns <= -999_500_000) {
            StringBuilder stringBuilder = new StringBuilder();
            long shifted = ns - 500_000_000;
            long divisor = 1_000_000_000;
            try {
                string = stringBuilder.append(shifted / divisor).append(decodeString('\u1678', 111, 3).intern()).toString();
            } catch (Exception exception) {
                throw exception;
            }
        } else if (ns <= -999_500) {
            string = (ns - 500_000) / 1_000_000 + decodeString('\0', 114, 3).intern();
        } else {
            StringBuilder stringBuilder;
            long shifted;
            // Zero lands here: (0 - 500) / 1000 truncates to 0.
            if (ns <= 0L) {
                stringBuilder = new StringBuilder();
                shifted = ns - 500;
                string = stringBuilder.append(shifted / 1000).append(decodeString('\uc938', 117, 3).intern()).toString();
            } else if (ns >= 999_500) {
                // In the same way, 999_500_000 ns and above round to whole seconds; 1_499_999_999
                // ns gives 1.
                if (ns < 999_500_000) {
                    string = (ns + 500_000) / 1_000_000 + decodeString('\0', 114, 3).intern();
                    int after = stepCounter + 79;
                    stepOffset = after % 128;
                    int afterParity = after % 2;
                } else {
                    string = (ns + 500_000_000) / 1_000_000_000 + decodeString('\u1678', 111, 3).intern();
                }
            } else {
                stringBuilder = new StringBuilder();
                shifted = ns + 500;
                string = stringBuilder.append(shifted / 1000).append(decodeString('\uc938', 117, 3).intern()).toString();
            }
        }
        Locales locales = Locales.INSTANCE;
        // The unit string passes through one more decoded format string, and the result is checked
        // for null.
        String string3 = String.format(decodeString('\0', 120, 3).intern(), Arrays.copyOf(new Object[]{string}, 1));
        Errors.checkResultNotNull(string3, decodeString('\0', 71, 38).intern());
        return string3;
    }

    // Decodes a run of the character table with the given key.
    private static String decodeString(char c, int n, int n2) {
        try {
            Exception exception;
            try {
                int next = stepOffset + 95;
                stepCounter = next % 128;
                int parity = next % 2;
            } catch (Exception caught) {
                exception = caught;
                throw exception;
            }
            // Character i is table[n + i] XOR (i * xorKey) XOR c, cut to its low 16 bits. n is the
            // start offset in charTable and n2 is the count, so n + n2 must not exceed the table
            // length.
            char[] arr = new char[n2];
            int next = stepCounter + 59;
            stepOffset = next % 128;
            int parity = next % 2;
            int n3 = 0;
            while (true) {
                // An n2 of 0 returns an empty string without reading the table.
                if ((n3 < n2 ? 1 : 0) != 1) {
                    return new String(arr);
                }
                char[] table;
                try {
                    table = charTable;
                } catch (Exception caught) {
                    exception = caught;
                    break;
                }
                long value = table[n + n3];
                long position = n3;
                long key;
                try {
                    key = xorKey;
                } catch (Exception caught) {
                    exception = caught;
                    break;
                }
                arr[n3] = (char) (int) (value ^ position * key ^ c);
                n3++;
            }
            throw exception;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    private static char[] charTable = {};

    /**
     * Multiplied by each position, so each character gets a different mask; only the low 16 bits
     * of each product affect the result.
     */
    private static long xorKey = 3721785751751038889L;

    /**
     * Lets checked throwables escape without a throws clause; it never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t)
            throws T
    {
        throw (T)t;
    }

    /**
     * Exposes Object's hashCode, which TraceLog does not override.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
