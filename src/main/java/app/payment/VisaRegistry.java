package app.payment;

public final class VisaRegistry extends BaseRegistry {
    private static VisaRegistry instance;
    private static final byte[] nameData = {};
    private static int seed = 90;
    private static int branchCounter = 0;
    private static int guardCounter = 1;

    private VisaRegistry() {
        setCardRecord(5, new VisaCardType());
        setCardRecord(6, new RequestTimeout());
        setCardRecord(7, new ChannelLimits());
        setCardRecord(8, new LevelProbe());
    }

    public static VisaRegistry getInstance() {
        try {
            int i = guardCounter;
            int i1 = i & 0x29;
            int i2 = 1;
            int i3 = (i ^ 0x29 | i1) << 1;
            int i4 = -((i | 0x29) & ~i1);
            int i5 = (i3 ^ i4) + ((i4 & i3) << 1);
            branchCounter = i5 % 128;
            l1: {
                if ((i5 % 2 != 0 ? 1 : 0) != 1) {
                    if (instance != null) {
                        break l1;
                    }
                } else {
                    VisaRegistry current = instance;
                    try {
                        Class<Object> objectClass = Object.class;
                        byte zero = (byte) 0;
                        byte index = (byte) zero;
                        ((Integer) objectClass.getMethod(decodeName(zero, index, (byte) index), null).invoke(null, null)).intValue();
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
                    if (current != null) {
                        break l1;
                    }
                }
                instance = new VisaRegistry();
                int i6 = branchCounter;
                int i7 = (i6 ^ 0x54) + ((i6 & 0x54) << 1) - 0 - 1;
                guardCounter = i7 % 128;
                int i8 = i7 % 2;
            }
            VisaRegistry current = instance;
            int i6 = branchCounter + 75 - 1;
            int i7 = ~i6 + ((i6 & ~0) << 1);
            guardCounter = i7 % 128;
            if ((i7 % 2 != 0 ? 0 : i2) != 0) {
                try {
                    Class<Object> objectClass = Object.class;
                    byte zero = (byte) 0;
                    byte index = (byte) zero;
                    ((Integer) objectClass.getMethod(decodeName(zero, index, (byte) index), null).invoke(null, null)).intValue();
                    return current;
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
            return current;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rebuilds a string from the embedded byte table.
    private static String decodeName(short offsetSeed, short lengthSeed, short valueSeed) {
        int pos = offsetSeed * 3 + 4;
        int length = lengthSeed * 4 + 8;
        byte[] table = nameData;
        int value = valueSeed * 4 + 104;
        byte[] out = new byte[length];
        int outIndex;
        if (table == null) {
            int next = pos;
            next++;
            outIndex = 0;
            value = length + pos + 3;
            pos = next;
        } else {
            outIndex = 0;
        }
        while (true) {
            int nextIndex = outIndex + 1;
            out[outIndex] = (byte) value;
            if (nextIndex == length) {
                return new String(out, 0);
            }
            byte delta = table[pos];
            pos++;
            outIndex = nextIndex;
            value = value + delta + 3;
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
