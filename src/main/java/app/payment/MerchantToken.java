package app.payment;

/**
 * Task built from a raw token string, resolved through {@link EventBus} and the service locator's parser.
 */
public class MerchantToken extends CvmTask {

    // table used by decodeString
    private static final byte[] encodedBytes9 = {19, -75, 120, -111, 10, -15, 14, 40, -41, 14, 2};

    private static int decodeSeed = 215;
    private static int stateIndex = 0x0;
    private static int phase = 0x1;

    @Override
    public boolean equals(Object o) {
        try {
            int next = phase + 0x73;
            stateIndex = next % 128;
            // The same reference is equal, and a non-MerchantToken is unequal. Otherwise the other
            // object's canEqual decides.
            if (o != this) {
                if (!(o instanceof MerchantToken)) {
                    int step = stateIndex + 0x73;
                    phase = step % 128;
                    int last = stateIndex + 5;
                    phase = last % 128;
                    return false;
                }
                // Asking the other object lets a subclass that overrides canEqual refuse equality
                // in both directions.
                if (((MerchantToken) o).canEqual(this)) {
                    int step = stateIndex + 89;
                    phase = step % 128;
                    if (step % 2 == 0) {
                        // deliberately throws NullPointerException
                        int length = ((Object[]) null).length;
                    }
                    return true;
                }
                int step = stateIndex + 3;
                phase = step % 128;
                int last = stateIndex + 0x39;
                phase = last % 128;
                if (last % 2 == 0) {
                    // reflective lookup of a decoded method name on Object; any failure is rethrown
                    try {
                        ((Integer) Object.class.getMethod(decodeString((short) 0, 0, (byte) 0)).invoke((Object) null)).intValue();
                    } catch (Throwable t) {
                        if (t.getCause() != null) {
                            throw t.getCause();
                        }
                        throw t;
                    }
                }
                return false;
            }
            int step = phase + 0x63;
            stateIndex = step % 128;
            int last = stateIndex + 0x39;
            phase = last % 128;
            return true;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public int hashCode() {
        // From stateIndex 0, next is 3 and odd, so the first call returns 1.
        int next = stateIndex + 3;
        phase = next % 128;
        return next % 2 != 0 ? 1 : 0;
    }

    /**
     * Any MerchantToken, subclasses included, passes. No fields are compared here or in equals.
     */
    protected boolean canEqual(Object o) {
        int next = phase + 0x41;
        stateIndex = next % 128;
        boolean result = o instanceof MerchantToken;
        int after = phase + 0x7d;
        stateIndex = after % 128;
        return result;
    }

    /**
     * The raw value and category are set first. The parsed value comes from the cached model's
     * key, not from rawToken itself. applyState runs last, after both values are in place.
     */
    private String rawValue;

    public void setRawValue(String rawValue) {
        this.rawValue = rawValue;
    }

    public String getRawValue() {
        return rawValue;
    }

    /** The scheme that the token's card bus names. */
    public void setParsedValue(CardScheme scheme) {
        setScheme(scheme);
    }

    public MerchantToken(String rawToken) {
        setRawValue(rawToken);
        setCategory(EventCategory.MERCHANT_TOKEN);
        CachedModel cached = EventBus.obtain(rawToken);
        setParsedValue(ServiceLocator.getParser().parse(cached.getLabel()));
        applyState();
    }

    // decodes a name from the byte table
    private static String decodeString(short cursor, int offset, byte step) {
        // Starts at 104 when cursor is 0, then subtracts each table byte and adds 3. Mask is
        // incremented before each read, so indices 4 to 10 feed the eight output bytes.
        int mask = 3 - offset * 3;
        int length = 8 - step * 4;
        byte[] source = MerchantToken.encodedBytes9;
        int position = cursor * 2 + 104;
        byte[] result = new byte[length];
        int index;
        if (source == null) {
            position = mask + -position + 3;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            int nextIndex = index + 1;
            result[index] = (byte) position;
            if (nextIndex == length) {
                return new String(result, 0);
            }
            mask++;
            position = position + -source[mask] + 3;
            index = nextIndex;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
