package app.payment;

import java.io.InputStream;

/**
 * Holder for a provider kind, name, value and stream. The constructor is private, so instances
 * come only from createDefault and the with* chain.
 */
public class ResourceDescriptor {
    private static int lengthOffset = 72;
    // Opaque-predicate counters; their parity never changes.
    private static int stateIndex;
    private static int stateCounter = 1;
    private static short[] shortTable;
    private static byte[] byteTable = new byte[]{-39, -12, -10, 36, -18, -14, 2, -6, 0, -5, 21, -5, 66, -69, -2, 7, -12, 18, -18, -4, 15, -1, 2, -7, -2, 45, -33, -14, 2, -6, 0, -5, 21, 27, 119, 92, -83, 86, -86, -82, -68, -65, 69, 93, -83, 85, -81, 84, -70, 84, -27, 90, -55, -7, 0, -13, 21, -8, -14, 37, -31, -1, 5, 37, -25, -11, 5, -3, 7, -4, 18, -4, 77, -14, 111, -77, 67, 76, 65, -98, 96, 64, -70, -67, -102, 91, 76, -68, 68, -66, 69, -85, 69, -12, 75, 0, 0, 0, 0, 0};
    private static int tableOffset = 1673194192;
    private static int charOffset = 354290170;

    private ProviderType kind;

    private String name;

    private String value = null;

    private InputStream stream = null;

    @Override
    public boolean equals(Object obj) {
        stateIndex = (stateCounter + 67) % 128;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ResourceDescriptor)) {
            stateCounter = (stateIndex + 117) % 128;
            return false;
        }
        ResourceDescriptor resourceDescriptor = (ResourceDescriptor) obj;
        // canEqual lets a subclass refuse equality, which keeps equals symmetric.
        if (!resourceDescriptor.canEqual(this)) {
            stateCounter = (stateIndex + 75) % 128;
            return false;
        }
        ProviderType kind = getKind();
        ProviderType kind2 = resourceDescriptor.getKind();
        if (kind == null ? kind2 != null : !kind.equals(kind2)) {
            return false;
        }
        String name = getName();
        String name2 = resourceDescriptor.getName();
        if (name == null ? name2 != null : !name.equals(name2)) {
            return false;
        }
        String value = getValue();
        String value2 = resourceDescriptor.getValue();
        if (value == null ? value2 != null : !value.equals(value2)) {
            return false;
        }
        InputStream stream = getStream();
        InputStream stream2 = resourceDescriptor.getStream();
        // InputStream does not override equals, so streams match only when they are the same
        // object unless a subclass defines otherwise.
        if (stream == null ? stream2 != null : !stream.equals(stream2)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int next = stateCounter + 41;
        stateIndex = next % 128;
        ProviderType kind = getKind();
        // stateCounter stays odd, so next is even and the seed is always 59, meaning equal objects
        // hash equally. Example: with all fields null the result is 59^4 = 12117361.
        int result = next % 2 != 0 ? 46 : 59;
        int kindHash;
        if (kind != null) {
            kindHash = kind.hashCode();
        } else {
            stateIndex = (stateCounter + 79) % 128;
            kindHash = 0;
        }
        result = result + kindHash;
        String name = getName();
        // Repeated multiplication by 59 wraps around in int, which hashing tolerates.
        result = (result * 59) + (name == null ? 0 : name.hashCode());
        String value = getValue();
        result = (result * 59) + (value == null ? 0 : value.hashCode());
        InputStream stream = getStream();
        result = result * 59;
        int streamHash;
        if (stream != null) {
            streamHash = stream.hashCode();
        } else {
            int next2 = stateCounter + 51;
            stateIndex = next2 % 128;
            // By the same parity rule, a null stream always contributes 0.
            streamHash = next2 % 2 != 0 ? 1 : 0;
        }
        return result + streamHash;
    }

    @Override
    public String toString() {
        // Each literal piece comes from decode and is interned. Index arguments are offset by
        // tableOffset, so -1673194192 reads from table position 0.
        String result = decode(-37, (byte) 1, -1673194192, (short) 0, -354290095).intern() + getKind()
                + decode(-53, (byte) -82, -1673194158, (short) 0, -354290126).intern() + getName()
                + decode(-49, (byte) 6, -1673194140, (short) 0, -354290126).intern() + getValue()
                + decode(-50, (byte) -65, -1673194118, (short) 0, -354290126).intern() + getStream()
                + decode(-71, (byte) -62, -1673194097, (short) 0, -354290129).intern();
        stateIndex = (stateCounter + 111) % 128;
        return result;
    }

    protected boolean canEqual(Object obj) {
        int next = stateIndex + 107;
        stateCounter = next % 128;
        boolean isInstance = obj instanceof ResourceDescriptor;
        if (next % 2 == 0) {
            int unused = 42 / 0;
        }
        int next2 = stateIndex + 35;
        stateCounter = next2 % 128;
        if (next2 % 2 == 0) {
            int unused = 47 / 0;
            return isInstance;
        }
        return isInstance;
    }

    public void setKind(ProviderType providerType) {
        stateCounter = (stateIndex + 85) % 128;
        this.kind = providerType;
        int next = stateIndex + 3;
        stateCounter = next % 128;
        if (next % 2 == 0) {
            ((ResourceDescriptor) null).superHashCode();
        }
    }

    public void setStream(InputStream inputStream) {
        int next = stateCounter + 113;
        stateIndex = next % 128;
        boolean odd = next % 2 != 0;
        this.stream = inputStream;
        if (odd) {
            int length = ((Object[]) null).length;
        }
        int next2 = stateCounter + 73;
        stateIndex = next2 % 128;
        if (next2 % 2 != 0) {
            ((ResourceDescriptor) null).superHashCode();
        }
    }

    public void setName(String str) {
        stateIndex = (stateCounter + 31) % 128;
        this.name = str;
        stateIndex = (stateCounter + 63) % 128;
    }

    public void setValue(String str) {
        stateCounter = (stateIndex + 105) % 128;
        this.value = str;
        int next = stateCounter + 39;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            int unused = 49 / 0;
        }
    }

    public ProviderType getKind() {
        stateCounter = (stateIndex + 33) % 128;
        ProviderType providerType = this.kind;
        stateIndex = (stateCounter + 113) % 128;
        return providerType;
    }

    public String getName() {
        int next = stateCounter + 27;
        stateIndex = next % 128;
        String str;
        if (next % 2 != 0) {
            str = this.name;
            int unused = 71 / 0;
        } else {
            str = this.name;
        }
        stateCounter = (stateIndex + 117) % 128;
        return str;
    }

    /**
     * Private, so callers start from createDefault.
     */
    private ResourceDescriptor() {
    }

    public String getValue() {
        stateIndex = (stateCounter + 101) % 128;
        String str = this.value;
        int next = stateIndex + 79;
        stateCounter = next % 128;
        if (next % 2 != 0) {
            return str;
        }
        ((ResourceDescriptor) null).superHashCode();
        return str;
    }

    public InputStream getStream() {
        stateIndex = (stateCounter + 55) % 128;
        InputStream inputStream = this.stream;
        stateCounter = (stateIndex + 17) % 128;
        return inputStream;
    }

    /**
     * Only kind is set here; name, value and stream stay null.
     */
    public static ResourceDescriptor createDefault() {
        ResourceDescriptor withKind = new ResourceDescriptor().withKind(ProviderType.DEFAULT);
        stateIndex = (stateCounter + 63) % 128;
        return withKind;
    }

    /**
     * Each with* method returns this so that calls can be chained.
     */
    public ResourceDescriptor withKind(ProviderType providerType) {
        stateIndex = (stateCounter + 109) % 128;
        setKind(providerType);
        int next = stateCounter + 81;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            ((ResourceDescriptor) null).superHashCode();
            return this;
        }
        return this;
    }

    public ResourceDescriptor withName(String str) {
        stateIndex = (stateCounter + 15) % 128;
        setName(str);
        stateCounter = (stateIndex + 97) % 128;
        return this;
    }

    public ResourceDescriptor withValue(String str) {
        stateCounter = (stateIndex + 93) % 128;
        setValue(str);
        int next = stateIndex + 1;
        stateCounter = next % 128;
        if (next % 2 != 0) {
            return this;
        }
        int unused = 86 / 0;
        return this;
    }

    public ResourceDescriptor withStream(InputStream inputStream) {
        stateIndex = (stateCounter + 25) % 128;
        setStream(inputStream);
        stateCounter = (stateIndex + 9) % 128;
        return this;
    }

    // Rebuilds a string by walking the table backwards and accumulating XORed deltas.
    private static String decode(int lengthSeed, byte mask, int index, short shift, int charSeed) {
        StringBuilder stringBuilder = new StringBuilder();
        int length = lengthSeed + lengthOffset;
        int extra = 0;
        int position = 1;
        // Equals 1 only when length is -1.
        int fromTable = (length == -1 ? 0 : 1) ^ 1;
        if (fromTable != 0) {
            if (byteTable == null) {
                length = (short) (shortTable[tableOffset + index] + lengthOffset);
            } else {
                stateCounter = (stateIndex + 21) % 128;
                // byteTable takes precedence, and shortTable is read only when byteTable is null.
                length = (byte) (byteTable[tableOffset + index] + lengthOffset);
            }
        }
        if (length > 0) {
            int start = index + length - 2 + tableOffset;
            if (fromTable != 0) {
                int next = stateIndex + 21;
                stateCounter = next % 128;
                if (next % 2 != 0) {
                    // stateIndex stays even, so a length read from the table always moves the
                    // start cursor up by one.
                    extra = 1;
                }
            }
            int cursor = start + extra;
            char c = (char) (charSeed + charOffset);
            stringBuilder.append(c);
            for (; position < length; position++) {
                byte[] bytes = byteTable;
                short delta;
                if (bytes != null) {
                    // The cast wraps delta into -128..127 before the XOR.
                    delta = (byte) (bytes[cursor] + shift);
                } else {
                    delta = (short) (shortTable[cursor] + shift);
                }
                // The compound assignment narrows back to char, so sums wrap modulo 65536.
                c += delta ^ mask;
                cursor--;
                stringBuilder.append(c);
            }
        }
        String result = stringBuilder.toString();
        int next = stateIndex + 59;
        stateCounter = next % 128;
        if (next % 2 == 0) {
            int length2 = ((Object[]) null).length;
            return result;
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
