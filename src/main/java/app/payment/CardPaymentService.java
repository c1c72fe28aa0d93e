/*
 * Keeps a payment status for each device id in a shared map and ties each status to a timer from
 * RequestTimer. Storing any status other than INACTIVE schedules a timer for that id, storing
 * INACTIVE cancels it, and onTimeout writes INACTIVE back through putStatus. processRequest turns
 * the request arguments into JSON, builds a payment handler, passes it the stored wallet text and
 * reports each failure kind to the tracker. Two static counters advance modulo 128 on most calls,
 * and their parity picks between branches. Strings and reflective method names are rebuilt at run
 * time from static tables, so initTables must run first, as the static block does.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CardPaymentService extends RequestTimer {

    /**
     * VISA and MDES share the code 10; every other scheme gets 5 in getSchemeCode.
     */
    private static final int VISA_SCHEME_CODE = 10;
    /**
     * Offset added to every table index in decodeString; it cancels the large len argument, since
     * -303179509 + 303179509 = 0.
     */
    private static int tableBase;
    private static final int MDES_SCHEME_CODE = 10;
    private static short[] shortTable;
    private static final int DEFAULT_SCHEME_CODE = 5;
    private static byte[] byteTable;
    /**
     * Added to valueAdd to form the first rebuilt char; for the one shown call, 1182691121 -
     * 1182691022 gives 99.
     */
    private static int charBase;
    private static CardPaymentService instance;
    /**
     * Added to decodeString's start argument to give the output length; 23 + 31 = 54 for the call
     * in rejectKey.
     */
    private static int tableKey;
    /**
     * Source deltas for decodeName, read from a start index set by its first argument.
     */
    private static final byte[] METHOD_NAME_DATA = {78, -39, 76, 99, -10, 15, -14, -40, 41, -14, -2, -8, -31, 30, -5, -12, 2, -10};
    /**
     * Only its low bits are used: 27 & 5 = 1, which gives decodeName the arguments 1, 0, 1.
     */
    private static int reflectionSeed = 27;
    // Scrambled counters whose parity steers the guard branches.
    private static int traceCounter = 0;
    private static int stepCounter;

    /**
     * One map shared by every instance; single map calls are synchronized, and the instance
     * methods below also lock the service so a containsKey followed by a get sees one state.
     */
    public static final Map<String, PaymentStatus> STATUSES;

    static {
        stepCounter = 1;
        // The tables must be filled before any decodeString call.
        initTables();
        STATUSES = Collections.synchronizedMap(new HashMap<String, PaymentStatus>());
        // stepCounter is 1 and traceCounter is 0 here, so next is 53, which is odd; the branch
        // body is skipped and stepCounter becomes 53.
        int next = traceCounter + 53;
        stepCounter = next % 128;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    protected CardPaymentService() {
    }

    /**
     * Creates the single instance on first use. Traced from a fresh class: 53 + 63 = 116 is even,
     * so the plain null check runs and the instance is built; stepCounter becomes 63, and 63 + 65
     * = 128 is even, so the trailing branch is skipped.
     */
    public static CardPaymentService getInstance() {
        int next = stepCounter + 63;
        traceCounter = next % 128;
        boolean missing;
        if (next % 2 != 0) {
            CardPaymentService current = instance;
            int trap = 76 / 0;
            missing = current == null;
        } else {
            missing = instance == null;
        }
        if (missing) {
            instance = new CardPaymentService();
            stepCounter = (traceCounter + 75) % 128;
        }
        CardPaymentService result = instance;
        int after = stepCounter + 65;
        traceCounter = after % 128;
        if (after % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return result;
    }

    /**
     * CardScheme is switched on as an enum, so a null scheme fails with NullPointerException
     * before any case runs.
     */
    public int getSchemeCode(final CardScheme cardScheme) {
        int next = stepCounter + 105;
        traceCounter = next % 128;
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        switch (cardScheme) {
            case VISA: {
                int visaNext = traceCounter + 21;
                stepCounter = visaNext % 128;
                if (visaNext % 2 != 0) {
                    return VISA_SCHEME_CODE;
                }
                int trap = 57 / 0;
                return VISA_SCHEME_CODE;
            }
            case MDES: {
                int mdesNext = traceCounter + 97;
                stepCounter = mdesNext % 128;
                if (mdesNext % 2 == 0) {
                    try {
                        Class<Object> objectClass = Object.class;
                        byte first = (byte) (reflectionSeed & 5);
                        byte second = (byte) (first - 1);
                        ((Integer) objectClass.getMethod(decodeName(first, second, (byte) (second + 1)), (Class<?>[]) null)
                                .invoke(null, (Object[]) null)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        // Reflection wraps the target method's exception, so the cause is rethrown
                        // when there is one.
                        throw sneakyThrow(cause != null ? cause : e);
                    }
                }
                return MDES_SCHEME_CODE;
            }
            default: {
                int defaultNext = stepCounter + 21;
                traceCounter = defaultNext % 128;
                return DEFAULT_SCHEME_CODE;
            }
        }
    }

    public boolean rejectKey(String str) {
        // Always throws; the message is rebuilt by decodeString on each call and interned.
        throw new UnsupportedOperationException(decodeString(23, (byte) 71, 303179509, (short) -44, 1182691121).intern());
    }

    /**
     * The parity of traceCounter + 93 picks handler variant 4 or 3; apart from that, the two
     * branches are the same.
     */
    public void processRequest(Transaction3 card, CardSessionParams cardUtils, List<String> deviceMetadataArray, JsonBase requestArgs, ReportingTracker endpointReporter) {
        int next = traceCounter + 93;
        stepCounter = next % 128;
        try {
            JSONObject jSONObject;
            EnrollmentApi.PaymentHandler paymentHandler;
            SecureWalletStore secureStorage;
            if (next % 2 != 0) {
                jSONObject = requestArgs.toJson();
                paymentHandler = (EnrollmentApi.PaymentHandler) EnrollmentApi.PaymentHandler.createFactory().getBuilder().create(4);
                secureStorage = ServiceLocator.getSecureWalletStore();
            } else {
                jSONObject = requestArgs.toJson();
                paymentHandler = (EnrollmentApi.PaymentHandler) EnrollmentApi.PaymentHandler.createFactory().getBuilder().create(3);
                secureStorage = ServiceLocator.getSecureWalletStore();
            }
            // process receives the stored wallet text first, then the card, session params,
            // reporter and JSON; deviceMetadataArray is not passed on.
            paymentHandler.process(secureStorage.readText(), card, cardUtils, endpointReporter, jSONObject);
        } catch (LookupException e) {
            endpointReporter.reportFailure(Failure.INVALID_TYPE, card.getTitle());
        } catch (JSONException e2) {
            endpointReporter.reportFailure(Failure.JSON_ERROR, card.getTitle());
        } catch (Exception e3) {
            endpointReporter.reportFailure(Failure.INTERNAL_ERROR, card.getTitle());
        }
        // This step sits outside the try, so anything it throws reaches the caller, not the
        // reporter.
        int after = stepCounter + 47;
        traceCounter = after % 128;
        if (after % 2 != 0) {
            try {
                Class<Object> objectClass = Object.class;
                byte first = (byte) (reflectionSeed & 5);
                byte second = (byte) (first - 1);
                ((Integer) objectClass.getMethod(decodeName(first, second, (byte) (second + 1)), (Class<?>[]) null)
                        .invoke(null, (Object[]) null)).intValue();
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                throw sneakyThrow(cause != null ? cause : e);
            }
        }
    }

    /**
     * Runs for a device id whose timer has expired; it calls putStatus(false) on the located
     * service, which cancels that id's timer and stores INACTIVE.
     */
    @Override
    protected void onTimeout(String str) {
        int next = stepCounter + 99;
        traceCounter = next % 128;
        ServiceLocator.getCardPaymentService().putStatus(str, false);
        int after = stepCounter + 91;
        traceCounter = after % 128;
    }

    /**
     * Reports whether the device has any status other than INACTIVE; an id missing from the map is
     * treated as INACTIVE, so it yields false.
     */
    public synchronized boolean containsStatus(String deviceId) {
        int next = traceCounter + 37;
        stepCounter = next % 128;
        boolean present;
        if (next % 2 == 0) {
            boolean containsKey = STATUSES.containsKey(deviceId);
            int trap = 31 / 0;
            present = containsKey;
        } else {
            present = STATUSES.containsKey(deviceId);
        }
        PaymentStatus status;
        if (present) {
            status = STATUSES.get(deviceId);
            stepCounter = (traceCounter + 21) % 128;
        } else {
            status = PaymentStatus.INACTIVE;
            traceCounter = (stepCounter + 9) % 128;
        }
        boolean equals;
        if (!PaymentStatus.INACTIVE.equals(status)) {
            stepCounter = (traceCounter + 123) % 128;
            stepCounter = (traceCounter + 111) % 128;
            equals = true;
        } else {
            stepCounter = (traceCounter + 65) % 128;
            equals = false;
        }
        int after = traceCounter + 65;
        stepCounter = after % 128;
        if (after % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return equals;
    }

    /**
     * Maps the flag to ACTIVE or INACTIVE and passes it to putEntry, so the timer and the map are
     * updated together.
     */
    public synchronized void putStatus(String ccnum, boolean isConnected) {
        int next = stepCounter + 13;
        traceCounter = next % 128;
        PaymentStatus connectionStatus;
        if (!isConnected) {
            connectionStatus = PaymentStatus.INACTIVE;
            stepCounter = (traceCounter + 67) % 128;
        } else {
            int activeNext = traceCounter + 53;
            stepCounter = activeNext % 128;
            connectionStatus = PaymentStatus.ACTIVE;
            if (activeNext % 2 == 0) {
                try {
                    Class<Object> objectClass = Object.class;
                    byte first = (byte) (reflectionSeed & 5);
                    byte second = (byte) (first - 1);
                    ((Integer) objectClass.getMethod(decodeName(first, second, (byte) (second + 1)), (Class<?>[]) null)
                            .invoke(null, (Object[]) null)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    throw sneakyThrow(cause != null ? cause : e);
                }
            }
            stepCounter = (traceCounter + 71) % 128;
        }
        putEntry(ccnum, connectionStatus);
        int after = stepCounter + 31;
        traceCounter = after % 128;
        if (after % 2 != 0) {
            try {
                Class<Object> objectClass = Object.class;
                byte first = (byte) (reflectionSeed & 5);
                byte second = (byte) (first - 1);
                ((Integer) objectClass.getMethod(decodeName(first, second, (byte) (second + 1)), (Class<?>[]) null)
                        .invoke(null, (Object[]) null)).intValue();
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                throw sneakyThrow(cause != null ? cause : e);
            }
        }
    }

    /**
     * The timer is scheduled or cancelled before the map is written, and both steps run under this
     * object's lock.
     */
    public synchronized void putEntry(String deviceId, PaymentStatus paymentStatus) {
        traceCounter = (stepCounter + 93) % 128;
        if (!PaymentStatus.INACTIVE.equals(paymentStatus)) {
            stepCounter = (traceCounter + 35) % 128;
            schedule(deviceId);
            traceCounter = (stepCounter + 55) % 128;
        } else {
            cancel(deviceId);
            traceCounter = (stepCounter + 59) % 128;
        }
        STATUSES.put(deviceId, paymentStatus);
        traceCounter = (stepCounter + 115) % 128;
    }

    /**
     * Compares the statuses by identity; an id missing from the map counts as INACTIVE, so
     * matchesStatus(id, INACTIVE) is true for unknown ids.
     */
    public synchronized boolean matchesStatus(String deviceId, PaymentStatus connectionStatus) {
        int next = stepCounter + 41;
        traceCounter = next % 128;
        boolean present;
        if (next % 2 != 0) {
            boolean containsKey = STATUSES.containsKey(deviceId);
            int length = ((Object[]) null).length;
            present = containsKey;
        } else {
            present = STATUSES.containsKey(deviceId);
        }
        PaymentStatus status;
        if (!present) {
            stepCounter = (traceCounter + 81) % 128;
            status = PaymentStatus.INACTIVE;
            traceCounter = (stepCounter + 27) % 128;
        } else {
            status = STATUSES.get(deviceId);
            stepCounter = (traceCounter + 3) % 128;
        }
        boolean equals = status == connectionStatus;
        int after = traceCounter + 21;
        stepCounter = after % 128;
        if (after % 2 == 0) {
            try {
                Class<Object> objectClass = Object.class;
                byte first = (byte) (reflectionSeed & 5);
                byte second = (byte) (first - 1);
                ((Integer) objectClass.getMethod(decodeName(first, second, (byte) (second + 1)), (Class<?>[]) null)
                        .invoke(null, (Object[]) null)).intValue();
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                throw sneakyThrow(cause != null ? cause : e);
            }
        }
        return equals;
    }

    // Rebuilds a string from the byte or short table, reading it backwards.
    private static String decodeString(int start, byte keyIdx, int len, short outputStartIndex, int valueAdd) {
        StringBuilder stringBuilder = new StringBuilder();
        // For the call in rejectKey, 23 + 31 = 54, which is not -1, so the length is used as is
        // and the length lookup in the table is skipped.
        int count = start + tableKey;
        int pos = 1;
        boolean fromTable;
        if (count != -1) {
            stepCounter = (traceCounter + 7) % 128;
            fromTable = false;
        } else {
            fromTable = true;
        }
        if (fromTable) {
            if (byteTable != null) {
                count = (byte) (byteTable[tableBase + len] + tableKey);
            } else {
                count = (short) (shortTable[tableBase + len] + tableKey);
            }
        }
        if (count > 0) {
            // Start index for that call: 303179509 + 54 - 2 - 303179509 = 52, the second-to-last
            // of the 54 table bytes; the loop then walks backwards to index 0 in 53 steps.
            int index = len + count - 2 + tableBase;
            int extra;
            if (!fromTable) {
                stepCounter = (traceCounter + 63) % 128;
                extra = 0;
            } else {
                int step = traceCounter + 71;
                stepCounter = step % 128;
                if (step % 2 != 0) {
                    extra = 1;
                } else {
                    extra = 0;
                }
            }
            int cursor = index + extra;
            // Only the first char comes straight from the arguments; each later one is a running
            // sum built on it.
            char objectAt = (char) (valueAdd + charBase);
            stringBuilder.append(objectAt);
            stepCounter = (traceCounter + 15) % 128;
            for (; pos < count; pos++) {
                stepCounter = (traceCounter + 3) % 128;
                byte[] bytes = byteTable;
                int nextCursor;
                short delta;
                if (bytes != null) {
                    nextCursor = cursor - 1;
                    delta = (byte) (bytes[cursor] + outputStartIndex);
                } else {
                    short[] shorts = shortTable;
                    nextCursor = cursor - 1;
                    delta = (short) (shorts[cursor] + outputStartIndex);
                }
                // Each char is the previous one plus the table entry, offset by outputStartIndex
                // and xored with keyIdx; the char type wraps the sum to 16 bits.
                objectAt += delta ^ keyIdx;
                cursor = nextCursor;
                stringBuilder.append(objectAt);
            }
        }
        try {
            Class<Object> objectClass = Object.class;
            byte zero = (byte) 0;
            // Turns the builder into a String through a method looked up by name; decodeName(0, 0,
            // 0) yields an 8-char name.
            return (String) objectClass.getMethod(decodeName(zero, zero, zero), (Class<?>[]) null)
                    .invoke(stringBuilder, (Object[]) null);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }
    }

    // Builds a reflective method name from METHOD_NAME_DATA.
    private static String decodeName(int offsetStep, int lengthStep, int valueStep) {
        // The arguments scale three bases: value 116 - 12v, length 8 - 3l and start index 11 - 7o.
        // With all zeros these are 116, 8 and 11; with 1, 0, 1 they are 104, 8 and 4.
        byte[] data = METHOD_NAME_DATA;
        int value = 116 - valueStep * 12;
        int length = 8 - lengthStep * 3;
        int index = 11 - offsetStep * 7;
        byte[] out = new byte[length];
        int pos;
        if (data == null) {
            index++;
            pos = 0;
            value = value + length + 3;
        } else {
            pos = 0;
        }
        // Writes the current value, then adds the next data byte plus 3; the loop stops once
        // length bytes are written, so it reads length - 1 data bytes.
        while (true) {
            out[pos] = (byte) value;
            if (++pos == length) {
                // This constructor sets each char's high byte to 0, so every byte maps to one char
                // from 0 to 255.
                return new String(out, 0);
            }
            byte step = data[index];
            index++;
            value = value + step + 3;
        }
    }

    /**
     * Fills the decoding state; tableBase and charBase cancel the large constants passed to
     * decodeString.
     */
    static void initTables() {
        tableKey = 31;
        byteTable = new byte[]{113, -23, -32, 111, 118, -31, 64, 22, 121, 114, -33, 63, 33, 110, 58, 39, -28, -30, 113, 112,
                -28, 115, -24, 113, 64, 23, 110, 114, 53, 39, -28, -32, 122, -22, -21, -128, 46, 31, 120, -21, -34, 109,
                122, 114, -28, -32, 116, 48, 30, 123, -27, -26, 110, 0};
        tableBase = -303179509;
        charBase = -1182691022;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so it never fails, and checked throwables pass
        // through undeclared; the RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
