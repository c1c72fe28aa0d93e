/*
 * A CardData whose constructor forwards its three strings to the CardData constructor, with
 * ComponentIdentifier.WALLET.getValue() placed third, so every key built here carries the wallet
 * component identifier. equals, canEqual and hashCode compare no fields of their own, and canEqual
 * accepts any WalletComponentKey in place of a superclass version. Each method steps the shared
 * static flowCounter and flowIndex through sums written as bit expressions, and their parities
 * choose among the branches.
 */
package app.payment;

import com.cysafen.cbp.generic.common.model.ComponentIdentifier;

public class WalletComponentKey extends CardData {
    private static final byte[] ENCODED = {68, -95, 42, 121, -10, 15, -14, -40, 41, -14, -2};
    private static int seed = 200;
    // Counters driving the obfuscated control flow.
    private static int flowCounter = 0;
    private static int flowIndex = 1;

    @Override
    public boolean equals(Object o) {
        int i = flowIndex + 39;
        flowCounter = i % 128;
        int i1 = i % 2;
        boolean z = false;
        // A different reference enters this block; the same reference skips to the true returns at
        // the end.
        if ((o == this ? 0 : 1) != 0) {
            // A WalletComponentKey goes on to the canEqual test; anything else, null included,
            // drops to the return after this block.
            if ((!(o instanceof WalletComponentKey) ? 43 : 95) != 43) {
                // The other key must accept this one; a refusal returns false, so a subclass that
                // narrows canEqual breaks equality both ways.
                if ((!((WalletComponentKey) o).canEqual(this) ? 0 : 1) != 1) {
                    int i2 = flowCounter;
                    int i3 = i2 & 7;
                    // (a ^ 7) + 2 * (a & 7) is a + 7. With flowCounter 3: 4 + 6 = 10.
                    int i4 = ((i2 | 7) & ~i3) + (i3 << 1);
                    flowIndex = i4 % 128;
                    int i5 = i4 % 2;
                    int i6 = flowCounter + 117;
                    flowIndex = i6 % 128;
                    int i7 = i6 % 2;
                    return false;
                }
                int i2 = flowCounter;
                // (a & 0x59) + (a | 0x59) is flowCounter + 89.
                int i3 = (i2 & 0x59) + (i2 | 0x59);
                flowIndex = i3 % 128;
                if ((i3 % 2 == 0 ? 61 : 8) != 8) {
                    try {
                        int i4 = 40 / 0;
                        return true;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                return true;
            }
            int i2 = flowCounter;
            int i3 = (i2 ^ 4) + ((i2 & 4) << 1);
            // i3 is flowCounter + 4 and ~i3 + 2 * i3 is i3 - 1, so i4 is flowCounter + 3. With
            // flowCounter 6: i3 = 2 + 8 = 10, and i4 = -11 + 20 = 9.
            int i4 = ~i3 + ((i3 & ~0) << 1);
            flowIndex = i4 % 128;
            return (i4 % 2 == 0 ? 13 : 19) != 19 ? true : z;
        }
        int i2 = flowIndex;
        int i3 = i2 & 0x1b;
        int i4 = -(-(i2 ^ 0x1b | i3));
        // i5 is flowIndex + 27. With flowIndex 5: i3 = 1, i4 = 31, and 62 - 30 = 32.
        int i5 = ((i3 | i4) << 1) - (i4 ^ i3);
        flowCounter = i5 % 128;
        int i6 = i5 % 2;
        int i7 = flowCounter;
        int i8 = i7 & 0x33;
        int i9 = (i7 | 0x33) & ~i8;
        int i10 = -(-(i8 << 1));
        // i9 is a ^ 0x33 and i10 is twice a & 0x33; the closing expression adds them, giving
        // flowCounter + 51.
        int i11 = ((i9 | i10) << 1) - (i9 ^ i10);
        flowIndex = i11 % 128;
        if ((i11 % 2 == 0 ? 0 : 1) != 1) {
            try {
                int i12 = 71 / 0;
                return true;
            } catch (Throwable e) {
                throw e;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        try {
            int i = flowIndex;
            // (a ^ 0x17) + 2 * (a & 0x17) is flowIndex + 23.
            int i1 = (i ^ 0x17) + ((i & 0x17) << 1);
            flowCounter = i1 % 128;
            int i2;
            if ((i1 % 2 != 0 ? 0 : 1) != 0) {
                i2 = 1;
            } else {
                i2 = 0;
            }
            int i3 = flowIndex;
            int i4 = i3 & 0x39;
            // -(-x) is x and ~x is -x - 1, so i5 is i4 + (i3 | 0x39), that is flowIndex + 57. With
            // flowIndex 2: 0 - (-60) - 1 = 59.
            int i5 = i4 - ~-(-(i3 ^ 0x39 | i4)) - 1;
            flowCounter = i5 % 128;
            if ((i5 % 2 != 0 ? 1 : 0) != 1) {
                return i2;
            }
            try {
                Class<Object> c = Object.class;
                byte b = (byte) 0;
                byte b1 = (byte) b;
                ((Integer) c.getMethod(decodeString(b, b1, (byte) b1), null).invoke(null, null)).intValue();
                return i2;
            } catch (Throwable e) {
                try {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                } catch (Throwable inner) {
                    throw inner;
                }
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public boolean canEqual(Object o) {
        try {
            int i = flowCounter;
            int i1 = i & 0x4d;
            // Since ~(-y) is y - 1, the expression reduces to 2 * (a | 0x4d) - (a ^ 0x4d), which
            // is flowCounter + 77.
            int i2 = ((i ^ 0x4d | i1) << 1) - ~-((i | 0x4d) & ~i1) - 1;
            flowIndex = i2 % 128;
            int i3 = i2 % 2 == 0 ? 1 : 0;
            // Accepts any WalletComponentKey, subclasses included; null gives false.
            boolean result = o instanceof WalletComponentKey;
            if (i3 != 0) {
                try {
                    Class<Object> c = Object.class;
                    byte b = (byte) 0;
                    byte b1 = (byte) b;
                    ((Integer) c.getMethod(decodeString(b, b1, (byte) b1), null).invoke(null, null)).intValue();
                } catch (Throwable e) {
                    try {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    } catch (Throwable inner) {
                        throw inner;
                    }
                }
            }
            int i4 = flowCounter;
            int i5 = ((i4 | 0x52) << 1) - (i4 ^ 0x52);
            // i5 is flowCounter + 82 and ~i5 + 2 * i5 is i5 - 1, so i6 is flowCounter + 81.
            int i6 = ~i5 + ((i5 & ~0) << 1);
            flowIndex = i6 % 128;
            if ((i6 % 2 == 0 ? 1 : 0) != 1) {
                return result;
            }
            try {
                Class<Object> c = Object.class;
                byte b = (byte) 0;
                byte b1 = (byte) b;
                ((Integer) c.getMethod(decodeString(b, b1, (byte) b1), null).invoke(null, null)).intValue();
                return result;
            } catch (Throwable e) {
                try {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                } catch (Throwable inner) {
                    throw inner;
                }
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public WalletComponentKey(String s, String s1, String s2) {
        // The wallet identifier is fixed by this class; callers supply only the other three
        // values, in the order shown.
        super(s, s1, ComponentIdentifier.WALLET.getValue(), s2);
    }

    // Builds a string from the encoded byte table.
    private static String decodeString(byte b, int i, short s) {
        // The output holds 8 - i * 3 bytes. The first byte is s * 4 + 104, and each next one adds
        // the table entry read from position 4 - b * 2 onward, plus 3.
        int i1 = s * 4 + 104;
        int i2 = 4 - b * 2;
        byte[] data = ENCODED;
        int i3 = 8 - i * 3;
        byte[] buffer = new byte[i3];
        int i4;
        if (data == null) {
            i2++;
            i4 = 0;
            i1 = i1 + i3 + 3;
        } else {
            i4 = 0;
        }
        while (true) {
            buffer[i4] = (byte) i1;
            if (++i4 == i3) {
                return new String(buffer, 0);
            }
            byte b1 = data[i2];
            i2++;
            i1 = i1 + b1 + 3;
        }
    }

    /**
     * The unchecked cast lets the Throwable caught in hashCode and canEqual leave them undeclared;
     * callers write throw rethrow$(x).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
