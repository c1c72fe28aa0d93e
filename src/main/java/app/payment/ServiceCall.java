/*
 * Serves as the base for calls handed to a dispatcher. When constructed, each instance builds one
 * analytics request for the main category and view action, using the parameters that the
 * ServiceLocator's provider returns at that moment. execute flushes that request as a success, and
 * fail attaches a Failure before flushing it, so each instance reports through the single request
 * it built. Subclasses override these two methods to report differently. The static counters
 * opIndex and opState are shared by all instances and advanced on each call; their parity decides
 * whether a reflectively looked-up method is also invoked.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

public abstract class ServiceCall extends ParameterHolder {

    private static final byte[] EMPTY_BYTES = {};

    private static int seed = 40;
    private static int opIndex = 0;
    private static int opState = 1;

    /**
     * Built during field initialisation, before the constructor body runs, so parameter changes
     * after construction are not seen by this request.
     */
    private final Analytics.RequestBuilder request = Analytics
            .create(EventCategory.MAIN, Action.VIEW)
            .setParams(ServiceLocator.getParamsProvider().getParams())
            .build();

    public ServiceCall() {
    }

    public void execute() {
        try {
            int state = opIndex;
            int doubled = (state ^ 5 | state & 5) << 1;
            int negated = -(~state & 5 | state & ~5);
            // Worked case: with opIndex at its initial 0, doubled is 10 and negated is -5, so next
            // = (-5<<1) - (-15) = 5; the odd value makes opState 5 and takes the plain flush
            // branch.
            int next = ((doubled | negated) << 1) - (negated ^ doubled);
            opState = next % 128;
            if ((next % 2 == 0 ? 1 : 0) != 1) {
                request.flush();
            } else {
                request.flush();
                try {
                    Class<Object> cls = Object.class;
                    byte zero = (byte) 0;
                    byte b = (byte) zero;
                    ((Integer) cls.getMethod(decodeMethodName(zero, b, (byte) b), null).invoke(null, null)).intValue();
                } catch (Throwable e) {
                    try {
                        // Reflection wraps the invoked method's exceptions, so the cause is
                        // rethrown to let the original exception propagate.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    } catch (Throwable rethrown) {
                        throw rethrown;
                    }
                }
            }
            int current = opIndex;
            int common = current & 115;
            int updated = common - ~(current ^ 115 | common) - 1;
            opState = updated % 128;
            if ((updated % 2 == 0 ? 80 : 31) != 31) {
                try {
                    Class<Object> cls = Object.class;
                    byte zero = (byte) 0;
                    byte b = (byte) zero;
                    ((Integer) cls.getMethod(decodeMethodName(zero, b, (byte) b), null).invoke(null, null)).intValue();
                    return;
                } catch (Throwable e) {
                    try {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    } catch (Throwable rethrown) {
                        throw rethrown;
                    }
                }
            }
        } catch (Throwable undeclared) {
            // Checked throwables from the reflective calls leave unchecked through sneakyThrow.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Attaches the failure to the request and flushes it once on either parity path; only the
     * even-parity path also performs the reflective call afterwards.
     */
    public void fail(Failure failure) {
        try {
            int state = opIndex;
            int common = state & 125;
            int combined = -(-(state ^ 125 | common));
            int next = (common & combined) + (combined | common);
            opState = next % 128;
            if ((next % 2 == 0 ? 68 : 38) != 38) {
                request.setFailure(failure).flush();
                try {
                    Class<Object> cls = Object.class;
                    byte zero = (byte) 0;
                    byte b = (byte) zero;
                    ((Integer) cls.getMethod(decodeMethodName(zero, b, (byte) b), null).invoke(null, null)).intValue();
                } catch (Throwable e) {
                    try {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    } catch (Throwable rethrown) {
                        throw rethrown;
                    }
                }
            } else {
                request.setFailure(failure).flush();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rebuilds the name of a method that is looked up reflectively.
    private static String decodeMethodName(short lengthSeed, byte valueSeed, short indexSeed) {
        // With the zero seeds that every caller passes, index starts at 3 and the output is 8
        // bytes long; each later byte adds the next table entry plus 3.
        int index = 3 - indexSeed * 2;
        int length = lengthSeed * 4 + 8;
        int value = valueSeed * 3 + 104;
        byte[] data = EMPTY_BYTES;
        byte[] out = new byte[length];
        int last = length - 1;
        int pos;
        if (data == null) {
            pos = 0;
            value = value + last + 3;
        } else {
            pos = 0;
        }
        while (true) {
            out[pos] = (byte) value;
            if (pos == last) {
                // A high byte of 0 makes each char the unsigned value of its byte.
                return new String(out, 0);
            }
            index++;
            pos++;
            value = value + data[index] + 3;
        }
    }

    /**
     * Rethrows any throwable without a checked-exception declaration, because the cast to T is
     * erased at runtime.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
