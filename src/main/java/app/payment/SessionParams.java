package app.payment;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.generic.common.model.CardScreen;

import java.util.Map;

public class SessionParams extends CvmTask {

    private static int keyOffset;
    private static int charOffset;
    private static int keyBase;

    private static short[] encodedShorts;
    private static byte[] encodedBytes6;

    private static long mask;

    private final Map<String, Object> params;
    private  boolean ready;

    public SessionParams(Map<String, Object> params, boolean ready) {
        this.params = params;
        this.ready = ready;
    }

    public SessionParams(String id, Map<String, Object> params, Callback callback) {
        setCards(CardScreen.resolve(CardScreen.BASE, CardScreen.OFFSET, CardScreen.LENGTH, CardScreen.KEY, CardScreen.SEED));
        setCallback(callback);
        setId(id);
        this.params = params;
        this.ready = false;
        setScreen(EventCategory.SESSION_REQUEST);
        // Runs last, after the code, callback, id, params and type are set.
        initialize();
    }

    // Tables read by decodeText.
    static void initStatics() {
        keyBase = 2280;
        keyOffset = 237416311;
        encodedShorts = new short[]{-2273, 21548, 21412, 21567, 21527, 21567, 32363, -2271, -23878, -24150, -23853, -24054, -24120, -23907, -24150, 32426};
        charOffset = 1972191336;
    }

    // The first character is the key for XOR-decoding the remaining ones.
    private static String decodeString(String encoded) {
        char[] charArray = encoded.toCharArray();
        // An empty input throws ArrayIndexOutOfBoundsException here.
        char c = charArray[0];
        char[] cArr = new char[(charArray.length - 1)];
        for (int i = 1; i < charArray.length; i++) {
            cArr[i - 1] = (char) (int) (charArray[i] ^ i * c ^ mask);
        }
        return new String(cArr);
    }

    // Builds a string from the encoded table, walking it backwards; a size of -1 (after adding keyBase)
    // means the length is read from the table itself.
    private static String decodeText(byte key, int codeAddress, int keyAddress, short helper, int size) {
        StringBuilder sb = new StringBuilder();
        // With the size -2281 passed by both callers and keyBase 2280, length is -1, so the length
        // is read from the table at the start offset.
        int length = size + keyBase;
        boolean lengthFromTable = length == -1;
        if (lengthFromTable) {
            if (encodedBytes6 != null) {
                length = (byte) (encodedBytes6[keyOffset + codeAddress] + keyBase);
            } else {
                length = (short) (encodedShorts[keyOffset + codeAddress] + keyBase);
            }
        }
        // A length of zero or less yields an empty string.
        if (length > 0) {
            // The first character comes from keyAddress; each later one adds a table entry to the
            // previous character, reading from the highest index down.
            int index = codeAddress + length - 2 + keyOffset + (lengthFromTable ? 1 : 0);
            char c = (char) (keyAddress + charOffset);
            sb.append(c);
            for (int n = 1; n < length; n++) {
                if (encodedBytes6 != null) {
                    c += (byte) (encodedBytes6[index] + helper) ^ key;
                } else {
                    c += (short) (encodedShorts[index] + helper) ^ key;
                }
                index--;
                sb.append(c);
            }
        }
        return sb.toString();
    }

    static {
        initStatics();
        mask = 2930890851970351582L;
    }

    @Override
    public  boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SessionParams)) {
            return false;
        }
        SessionParams sessionParams = (SessionParams) obj;
        // The check is made on the other object with this as argument, so a subclass overriding
        // matchesType can refuse equality in both directions.
        if (!sessionParams.matchesType(this)) {
            return false;
        }
        Map<String, Object> params2 = getParams();
        Map<String, Object> params3 = sessionParams.getParams();
        if (params2 == null) {
            if (params3 != null) {
                return false;
            }
        } else {
            boolean same;
            try {
                // The method name is decoded at runtime and invoked reflectively.
                same = (Boolean) Object.class
                        .getMethod(decodeString(decodeText((byte) 62, -237416311, -1972169845, (short) 0, -2281).intern()).intern(), Object.class)
                        .invoke(params2, new Object[]{params3});
            } catch (Throwable t) {
                // Reflective calls wrap failures in InvocationTargetException, so the cause is
                // rethrown instead, letting the caller see the original exception.
                Throwable cause = t.getCause();
                throw rethrow(cause != null ? cause : t);
            }
            if (!same) {
                return false;
            }
        }
        return isReady() == sessionParams.isReady();
    }

    protected boolean matchesType(Object obj) {
        return obj instanceof SessionParams;
    }

    @Override
    public  int hashCode() {
        Map<String, Object> params2 = getParams();
        int paramsHash;
        if (params2 == null) {
            paramsHash = 43;
        } else {
            try {
                // The method name is decoded at runtime and invoked reflectively.
                paramsHash = (Integer) Object.class
                        .getMethod(decodeString(decodeText((byte) -4, -237416304, -1972167223, (short) 0, -2281).intern()).intern(), (Class<?>[]) null)
                        .invoke(params2, (Object[]) null);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                throw rethrow(cause != null ? cause : t);
            }
        }
        // With null params: (43 + 59) * 59 = 6018, then 6097 or 6115 depending on ready.
        int result = (paramsHash + 59) * 59;
        return result + (isReady() ? 79 : 97);
    }

    /** The key under which PinFlowController keeps the pending request: this request's id. */
    public String getRequestKey() {
        return getId();
    }

    /** The params that the flow's log record is opened with. */
    public Map<String, String> getAnalyticsParams() {
        return ServiceRegistry.loadAch().getDefaults();
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void setReady(boolean z) {
        ready = z;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Rethrows any Throwable unchecked, without wrapping, so checked exceptions pass through
     * callers that declare none; the return type only lets callers write "throw rethrow(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
