/*
 * Sends reporting analytics through one request builder created in the constructor from a
 * REPORTING view event and the session headers. reportAction adds a payload and label and flushes;
 * reportFailure, also reached through onFailure, sets a label and failure and flushes. Both report
 * methods advance the static counters session and flag, and on one parity also invoke a method
 * found by reflection under a name decodeText builds from keyBytes. getId returns the current
 * session's id.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

public abstract class ReportingTracker extends ParameterHolder implements Session2 {

    private static final byte[] keyBytes = { 106, -62, 98, -107, -10, 15, -14, -40, 41, -14, -2 };
    // Counters updated by the control-flow guards
    private static int guardState = 71;
    private static int session = 0;
    private static int flag = 1;
    /**
     * Reused for every report this instance makes.
     */
    private final Analytics.RequestBuilder tracker;

    public ReportingTracker() {
        tracker = Analytics.create(EventCategory.REPORTING, Action.VIEW).setParams(ServiceRegistry.getSession().getHeaders()).build();
    }

    public void reportAction(JsonPayload4 data, String label) {
        try {
            int state = flag;
            int sum = (state & 0x5e) + (state | 0x5e);
            // sum is flag plus 94 and adding sum | -1 subtracts one, so next is flag plus 93; from
            // the start value 1 that is 94, even, so only the flush runs.
            int next = (sum & ~0) + (sum | 0xffffffff);
            session = next % 128;
            if (next % 2 != 0) {
                tracker.put(EventField.PAYLOAD, data).setLabel(label).flush();
                try {
                    Class<Object> objectClass = Object.class;
                    // keyBytes[10] is -2, so first is -1 and second is 0; decodeText then starts
                    // at index 3 and builds 8 bytes.
                    byte first = (byte) (keyBytes[10] + 1);
                    byte second = (byte) (first + 1);
                    ((Integer) objectClass.getMethod(decodeText(first, second, second), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } else {
                tracker.put(EventField.PAYLOAD, data).setLabel(label).flush();
            }
        } catch (Throwable thrown) {
            // Checked throwables from the reflective call leave unchanged through rethrow.
            throw rethrow(thrown);
        }
    }

    /** The gateways' name for {@link #reportFailure}. */
    @Override
    public void onFailure(Failure failure, String cardId) {
        reportFailure(failure, cardId);
    }

    /** The id of the session whose headers the reports carry. */
    @Override
    public String getId() {
        return ServiceRegistry.getSession().getId();
    }

    public void reportFailure(Failure failure, String label) {
        try {
            int state = session;
            int common = state & 0x43;
            int doubled = (state ^ 0x43 | common) << 1;
            int negated = -((state | 0x43) & ~common);
            // next is session plus 0x43 (67), and its parity decides whether the reflective call
            // follows the flush.
            int next = (doubled ^ negated) + ((negated & doubled) << 1);
            flag = next % 128;
            if (next % 2 != 0) {
                tracker.setLabel(label).setFailure(failure).flush();
            } else {
                // The flush comes before the reflective call, so the report is sent even if that
                // call throws.
                tracker.setLabel(label).setFailure(failure).flush();
                try {
                    Class<Object> objectClass = Object.class;
                    byte first = (byte) (keyBytes[10] + 1);
                    byte second = (byte) (first + 1);
                    ((Integer) objectClass.getMethod(decodeText(first, second, second), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Output starts at 104 minus twice seed and has 8 plus 3 times extra bytes; each next byte
     * adds the next keyBytes entry plus 3, with the index raised before each read, so an offset of
     * -1 reads entries 4 through 10.
     */
    private static String decodeText(short offset, int seed, int extra) {
        int current = 104 - seed * 2;
        byte[] data = keyBytes;
        int length = extra * 3 + 8;
        int index = offset + 4;
        byte[] out = new byte[length];
        int written;
        if (data == null) {
            current = length + current + 3;
            written = 0;
        } else {
            written = 0;
        }
        while (true) {
            int nextWritten = written + 1;
            out[written] = (byte) current;
            if (nextWritten == length) {
                return new String(out, 0);
            }
            index++;
            current = current + data[index] + 3;
            written = nextWritten;
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
