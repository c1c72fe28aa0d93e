package app.payment;

/**
 * Singleton provider bound to the current {@link EntryRequest}.
 */
public class SessionManager5 extends BaseProvider {

    /**
     * One shared instance. It is created on the first getInstance call and never replaced
     * afterwards.
     */
    private static SessionManager5 instance;

    // table used by decodeString
    private static final byte[] encodedBytes = {31, 86, -111, 13, 10, -15, 14, 40, -41, 14, 2};

    private static int decodeSeed = 141;
    private static int phase = 0;
    private static int stateIndex = 0x1;
    private ResultCode result;

    private EntryRequest session;

    @Override
    public Object run() {
        int next = stateIndex + 121;
        phase = next % 128;
        ResultCode value;
        if (next % 2 != 0) {
            value = getResult();
            // deliberately throws ArithmeticException
            int trap = 46 / 0;
        } else {
            value = getResult();
        }
        return value;
    }

    /**
     * Every call rebinds the shared instance to the given entry, so all holders see the most
     * recent session.
     */
    public static SessionManager5 getInstance(EntryRequest entry) {
        if (instance == null) {
            instance = new SessionManager5();
            int created = phase + 41;
            stateIndex = created % 128;
        }
        instance.setSession(entry);
        SessionManager5 current = instance;
        int next = phase + 105;
        stateIndex = next % 128;
        return current;
    }

    @Override
    public boolean process() {
        int next = phase + 33;
        stateIndex = next % 128;
        // Needs a session set through getInstance or setSession, and a header field of at least
        // one byte. An empty field throws ArrayIndexOutOfBoundsException.
        byte[] bytes = session.getContent().getModel().getPayload().getBlock().getBytes();
        boolean flag = false;
        // Only bit value 2 of the first byte matters. Other bits are ignored.
        if ((bytes[0] & 2) != 0) {
            int after = phase + 11;
            stateIndex = after % 128;
            flag = true;
        }
        return flag;
    }

    public void setSession(EntryRequest entry) {
        try {
            int next = stateIndex + 91;
            phase = next % 128;
            boolean odd = next % 2 != 0;
            // Assigned before the lookup, so the session stays set even if the lookup throws.
            this.session = entry;
            if (odd) {
                // reflective lookup of a decoded method name on Object; any failure is rethrown
                try {
                    ((Integer) Object.class.getMethod(decodeString((short) 0, (short) 0, (short) 0)).invoke((Object) null)).intValue();
                } catch (Throwable t) {
                    if (t.getCause() != null) {
                        throw t.getCause();
                    }
                    throw t;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public ResultCode getResult() {
        try {
            int next = stateIndex + 35;
            phase = next % 128;
            // Read before the lookup. The lookup runs only when after is even and does not change
            // the returned value.
            final ResultCode retVal = result;
            int after = phase + 115;
            stateIndex = after % 128;
            if (after % 2 != 0) {
                return retVal;
            }
            try {
                ((Integer) Object.class.getMethod(decodeString((short) 0, (short) 0, (short) 0)).invoke((Object) null)).intValue();
                return retVal;
            } catch (Throwable t) {
                if (t.getCause() != null) {
                    throw t.getCause();
                }
                throw t;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // decodes a name from the byte table
    private static String decodeString(short step, short cursor, short offset) {
        // The first byte is mask (104 when offset is 0). Each following byte is the previous one
        // minus a table byte plus 3, using indices 4 to 10. With step 0 the length is 8.
        int position = cursor * 4 + 4;
        byte[] source = SessionManager5.encodedBytes;
        int length = step * 4 + 8;
        int mask = offset * 2 + 104;
        byte[] result = new byte[length];
        int current = length - 1;
        decode:
        {
            int delta;
            int index;
            int end;
            if (source == null) {
                delta = mask;
                index = 0;
                end = current;
            } else {
                index = 0;
                result[index] = (byte) mask;
                if (index == current) {
                    break decode;
                }
                index++;
                delta = source[position];
                end = current;
                current = mask;
            }
            while (true) {
                position++;
                current = current + -delta + 3;
                result[index] = (byte) current;
                if (index == end) {
                    break;
                }
                index++;
                delta = source[position];
            }
        }
        // Each char takes its byte's unsigned value, since the high byte is 0.
        return new String(result, 0);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
